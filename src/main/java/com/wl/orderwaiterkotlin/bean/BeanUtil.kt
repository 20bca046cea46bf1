package com.wl.orderwaiterkotlin.bean

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.utils.StringUtils

object BeanUtil {
    //将固定菜品bean转变成套餐菜品Bean，只取两者相同的部分
    fun transFixedFoodToSetupMeal(fixedDishInfo: FixedDishInfo): GroupComposeDishInfo {
        // String fields pass through StringUtils.getNotNullString; composeNum and dishQuantity are
        // copied as they are.
        val info=GroupComposeDishInfo().also {
            it.addPrice=StringUtils.getNotNullString(fixedDishInfo.addPrice)
            it.bigImg=StringUtils.getNotNullString(fixedDishInfo.bigImg)
            it.categoryID=StringUtils.getNotNullString(fixedDishInfo.categoryID)
            it.categoryName=StringUtils.getNotNullString(fixedDishInfo.categoryName)
            it.composeName=StringUtils.getNotNullString(fixedDishInfo.composeName)
            it.composeNum=fixedDishInfo.composeNum
            it.cookRoomNo=StringUtils.getNotNullString(fixedDishInfo.cookRoomNo)
            it.cookRoomNoBack=StringUtils.getNotNullString(fixedDishInfo.cookRoomNoBack)
            it.dishID=StringUtils.getNotNullString(fixedDishInfo.dishID)
            it.dishMark=StringUtils.getNotNullString(fixedDishInfo.dishMark)
            it.dishName=StringUtils.getNotNullString(fixedDishInfo.dishName)
            it.dishPrice=StringUtils.getNotNullString(fixedDishInfo.dishPrice)
            it.dishQuantity=fixedDishInfo.dishQuantity
            it.dishUnit=StringUtils.getNotNullString(fixedDishInfo.dishUnit)
            it.dishZJF=StringUtils.getNotNullString(fixedDishInfo.dishZJF)
            it.groupDishFlag=StringUtils.getNotNullString(fixedDishInfo.groupDishFlag)
            it.groupDishId=StringUtils.getNotNullString(fixedDishInfo.groupDishId)
            it.recommendDish=StringUtils.getNotNullString(fixedDishInfo.recommendDish)
            it.remark=StringUtils.getNotNullString(fixedDishInfo.remark)
            it.saleOutFlag=StringUtils.getNotNullString(fixedDishInfo.saleOutFlag)
            it.smallImg=StringUtils.getNotNullString(fixedDishInfo.smallImg)
            it.specialFlag=StringUtils.getNotNullString(fixedDishInfo.specialFlag)
            it.dishRequest=StringUtils.getNotNullString(fixedDishInfo.dishRequest)
            // uploadDishNumber has no source field of its own, so it starts equal to dishQuantity.
            it.uploadDishNumber=fixedDishInfo.dishQuantity
        }
        return info
    }

    //获取套餐中增加过固定菜品的对象dishId  真实id，取分隔符之前的部分；没有分隔符时返回原id
    fun getSetupBeanRealId(originalId:String):String{
        // Only the first divider counts: "a<d>b<d>c" gives "a". An id without the divider comes
        // back unchanged.
        return originalId.substringBefore(StringUtils.getString(R.string.string_divider),originalId)
    }

    //取出dishList中每一项的真实id，返回新的json
    fun getSetupListRealId(originalBeanList: String):String{
        // Empty or null input returns "[]" without parsing, so callers always get a JSON array.
        if(TextUtils.isEmpty(originalBeanList)) return "[]"
        val list:ArrayList<GroupComposeDishInfo> = Gson().fromJson(originalBeanList, object :
            TypeToken<List<GroupComposeDishInfo?>?>() {}.type)
        // Only dishID is rewritten in place; every other field is re-serialized as parsed.
        list.forEach {
            it.dishID=getSetupBeanRealId(it.dishID)
        }
        return Gson().toJson(list)
    }
}
