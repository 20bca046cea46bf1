/*
 * Copies fixed-dish data into set-meal dish objects and strips divider suffixes from set-meal dish
 * IDs, either for one ID or for every item in a JSON array string. The helpers are layered:
 * getSetupListRealId parses the JSON, runs getSetupBeanRealId on each DishID, then serializes the
 * list again. Everything sits on a stateless singleton, so no setup or call order is needed.
 */
package com.wl.orderwaiterkotlin.bean

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.utils.StringUtils

object BeanUtil {
    //将固定菜品bean转变成套餐菜品Bean，只取两者相同的部分
    fun transFixedFoodToSetupMeal(fixedDishInfo: FixedDishInfo): GroupComposeDishInfo {
        // Builds a fresh GroupComposeDishInfo: string fields pass through
        // StringUtils.getNotNullString, while the numeric ComposeNum and DishQuantity are assigned
        // directly.
        return GroupComposeDishInfo().also {
            it.AddPrice=StringUtils.getNotNullString(fixedDishInfo.AddPrice)
            it.BigImg=StringUtils.getNotNullString(fixedDishInfo.BigImg)
            it.CategoryID=StringUtils.getNotNullString(fixedDishInfo.CategoryID)
            it.CategoryName=StringUtils.getNotNullString(fixedDishInfo.CategoryName)
            it.ComposeName=StringUtils.getNotNullString(fixedDishInfo.ComposeName)
            it.ComposeNum=fixedDishInfo.ComposeNum
            it.CookRoomNo=StringUtils.getNotNullString(fixedDishInfo.CookRoomNo)
            it.CookRoomNoBack=StringUtils.getNotNullString(fixedDishInfo.CookRoomNoBack)
            it.DishID=StringUtils.getNotNullString(fixedDishInfo.DishID)
            it.DishMark=StringUtils.getNotNullString(fixedDishInfo.DishMark)
            it.DishName=StringUtils.getNotNullString(fixedDishInfo.DishName)
            it.DishPrice=StringUtils.getNotNullString(fixedDishInfo.DishPrice)
            it.DishQuantity=fixedDishInfo.DishQuantity
            it.DishUnit=StringUtils.getNotNullString(fixedDishInfo.DishUnit)
            it.DishZJF=StringUtils.getNotNullString(fixedDishInfo.DishZJF)
            it.GroupDishFlag=StringUtils.getNotNullString(fixedDishInfo.GroupDishFlag)
            it.GroupDishId=StringUtils.getNotNullString(fixedDishInfo.GroupDishId)
            it.RecommendDish=StringUtils.getNotNullString(fixedDishInfo.RecommendDish)
            it.Remark=StringUtils.getNotNullString(fixedDishInfo.Remark)
            it.SaleOutFlag=StringUtils.getNotNullString(fixedDishInfo.SaleOutFlag)
            it.SmallImg=StringUtils.getNotNullString(fixedDishInfo.SmallImg)
            it.SpecialFlag=StringUtils.getNotNullString(fixedDishInfo.SpecialFlag)
            it.DishRequest=StringUtils.getNotNullString(fixedDishInfo.DishRequest)
            // uploadDishNumber is seeded from DishQuantity, so a converted dish starts with both
            // counts equal.
            it.uploadDishNumber=fixedDishInfo.DishQuantity
        }
    }

    //获取套餐中增加过固定菜品的对象dishId  真实id，取分隔符之前的部分；没有分隔符时返回原id
    fun getSetupBeanRealId(originalId:String):String{
        // substringBefore cuts at the first divider only: with divider D, the ID 12D3D4 gives 12,
        // and an ID without D comes back whole.
        return originalId.substringBefore(StringUtils.getString(R.string.string_divider),originalId)
    }

    //取出dishList中每一项的真实id，返回新的json
    fun getSetupListRealId(originalBeanList: String):String{
        // Empty input skips Gson entirely and yields an empty JSON array.
        if(TextUtils.isEmpty(originalBeanList)) return "[]"
        val list:ArrayList<GroupComposeDishInfo> = Gson().fromJson(originalBeanList, object :
            TypeToken<List<GroupComposeDishInfo?>?>() {}.type)
        list.forEach {
            // Each parsed item is rewritten in place; the caller's JSON string stays unchanged and
            // a new string is built below.
            it.DishID=getSetupBeanRealId(it.DishID)
        }
        return Gson().toJson(list)
    }
}
