/*
 * DishBasic carries one menu dish as mutable properties so that it can be handed between Android
 * components as a Parcelable. The Parcel constructor reads the values back in the same order that
 * writeToParcel writes them, and CREATOR builds instances through that constructor. copy() returns
 * a separate instance filled field by field. A new property has to be added in four places
 * (declaration, Parcel constructor, writeToParcel and copy), at the same position in both Parcel
 * methods.
 */
package com.wl.orderwaiterkotlin.bean

import android.os.Parcel
import android.os.Parcelable

import com.wl.orderwaiterkotlin.utils.StringUtils

/**
 * The empty primary constructor gives every property its default, so the Parcel constructor and
 * copy() both start from a blank dish and then overwrite each field.
 */
class DishBasic() :Parcelable{

    var AddPrice:String = ""   //加价标志
    var BigImg:String = ""   //菜品大图片名
    var CategoryID:String = ""   //菜品类别 ID
    var CategoryName:String = "" //菜品类别名称
    var ComposeName:String = "" //桌位组成菜名
    var ComposeNum:Int = 0 //桌位组成菜品数量
    var CookRoomNo:String = ""  //菜品打印后厨代码，逗号隔开
    var CookRoomNoBack:String = ""  //此菜品退菜打印后厨代码
    var DishID:String = ""  //菜品 ID
    var DishMark:String = ""  //菜品标志(01 单,02 点,03 推)
    var DishName:String = ""  //菜品名称
    var DishPrice:String = ""  //单价
    var DishQuantity:Double = 0.0 //数量
    var DishUnit:String = ""  //菜品单位
    var DishZJF:String = "" //拼音简码
    var GroupDishFlag:String = "" //标记为组合菜的主菜为"Y"，子菜品为"N"
    var GroupDishId:String = ""  //组合菜品ID（主菜为菜品编号，子菜品为其主菜编号）
    var RecommendDish:String = ""  //推荐标志(Y/N)
    var Remark:String = ""  //菜品备注
    var SaleOutFlag:String = ""  //是否沽清(Y/N)
    var SmallImg:String = ""  //菜品小图片名
    var SpecialFlag:String = ""  //厨师特荐标志(Y/N)
    var dishNumberUpload:Double = 0.0  //点菜上传去掉三种空格后的菜品编号
    var DishRequest:String = ""//菜品要求缓存或保存
    var IsComposeDish = false    //是否组合菜品
    var lstDishInfo:String = ""//套餐下子菜信息

    /**
     * Parcel values have no names, so each read must match writeToParcel in position and type. For
     * example, reading ComposeNum as a String instead of an Int would shift every later field. A
     * null string read back becomes "" through the elvis operator, so no property is left null.
     */
    constructor(parcel:Parcel):this(){
        AddPrice = parcel.readString() ?: ""
        BigImg = parcel.readString() ?: ""
        CategoryID = parcel.readString() ?: ""
        CategoryName = parcel.readString() ?: ""
        ComposeName = parcel.readString() ?: ""
        // ComposeNum is the sixth value, an Int between the ComposeName and CookRoomNo strings,
        // matching writeInt in writeToParcel.
        ComposeNum = parcel.readInt()
        CookRoomNo = parcel.readString() ?: ""
        CookRoomNoBack = parcel.readString() ?: ""
        DishID = parcel.readString() ?: ""
        DishMark = parcel.readString() ?: ""
        DishName = parcel.readString() ?: ""
        DishPrice = parcel.readString() ?: ""
        // DishQuantity is read as a Double in the same slot where writeDouble puts it, right after
        // DishPrice.
        DishQuantity = parcel.readDouble()
        DishUnit = parcel.readString() ?: ""
        DishZJF = parcel.readString() ?: ""
        GroupDishFlag = parcel.readString() ?: ""
        GroupDishId = parcel.readString() ?: ""
        RecommendDish = parcel.readString() ?: ""
        Remark = parcel.readString() ?: ""
        SaleOutFlag = parcel.readString() ?: ""
        SmallImg = parcel.readString() ?: ""
        SpecialFlag = parcel.readString() ?: ""
        dishNumberUpload = parcel.readDouble()
        DishRequest = parcel.readString() ?: ""
        // Parcel.readBoolean and writeBoolean exist only from API level 29, so this pair sets the
        // lowest platform level on which the class can be parcelled.
        IsComposeDish = parcel.readBoolean()
        lstDishInfo = parcel.readString() ?: ""
    }

    /**
     * Writes 26 values (22 strings, one Int, two Doubles and one Boolean) in declaration order.
     * The flags argument is not used. Strings go through StringUtils.parcelWriteNotNullString, and
     * primitive values are written directly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        StringUtils.parcelWriteNotNullString(parcel, AddPrice)
        StringUtils.parcelWriteNotNullString(parcel, BigImg)
        StringUtils.parcelWriteNotNullString(parcel, CategoryID)
        StringUtils.parcelWriteNotNullString(parcel, CategoryName)
        StringUtils.parcelWriteNotNullString(parcel, ComposeName)
        parcel.writeInt(ComposeNum)
        StringUtils.parcelWriteNotNullString(parcel, CookRoomNo)
        StringUtils.parcelWriteNotNullString(parcel, CookRoomNoBack)
        StringUtils.parcelWriteNotNullString(parcel, DishID)
        StringUtils.parcelWriteNotNullString(parcel, DishMark)
        StringUtils.parcelWriteNotNullString(parcel, DishName)
        StringUtils.parcelWriteNotNullString(parcel, DishPrice)
        parcel.writeDouble(DishQuantity)
        StringUtils.parcelWriteNotNullString(parcel, DishUnit)
        StringUtils.parcelWriteNotNullString(parcel, DishZJF)
        StringUtils.parcelWriteNotNullString(parcel, GroupDishFlag)
        StringUtils.parcelWriteNotNullString(parcel, GroupDishId)
        StringUtils.parcelWriteNotNullString(parcel, RecommendDish)
        StringUtils.parcelWriteNotNullString(parcel, Remark)
        StringUtils.parcelWriteNotNullString(parcel, SaleOutFlag)
        StringUtils.parcelWriteNotNullString(parcel, SmallImg)
        StringUtils.parcelWriteNotNullString(parcel, SpecialFlag)
        parcel.writeDouble(dishNumberUpload)
        StringUtils.parcelWriteNotNullString(parcel, DishRequest)
        parcel.writeBoolean(IsComposeDish)
        StringUtils.parcelWriteNotNullString(parcel, lstDishInfo)
    }

    /**
     * Returns 0 because the parcel carries only strings and primitive values, with no file
     * descriptors.
     */
    override fun describeContents(): Int {
       return 0
    }

    /**
     * DishBasic is not a data class, so this hand-written copy() does not clash with a generated
     * one. Numeric and boolean fields are assigned directly, and most strings pass through
     * StringUtils.getNotNullString. lstDishInfo is assigned as it is.
     */
    fun copy():DishBasic{
        var temp = DishBasic()
        temp.AddPrice =  StringUtils.getNotNullString(AddPrice)
        temp.BigImg =  StringUtils.getNotNullString(BigImg)
        temp.CategoryID =  StringUtils.getNotNullString(CategoryID)
        temp.CategoryName =  StringUtils.getNotNullString(CategoryName)
        temp.ComposeName =  StringUtils.getNotNullString(ComposeName)
        temp.ComposeNum =  ComposeNum
        temp.CookRoomNo =  StringUtils.getNotNullString(CookRoomNo)
        temp.CookRoomNoBack =  StringUtils.getNotNullString(CookRoomNoBack)
        temp.DishID =  StringUtils.getNotNullString(DishID)
        temp.DishMark =  StringUtils.getNotNullString(DishMark)
        temp.DishName =  StringUtils.getNotNullString(DishName)
        temp.DishPrice =  StringUtils.getNotNullString(DishPrice)
        temp.DishQuantity =  DishQuantity
        temp.DishUnit =  StringUtils.getNotNullString(DishUnit)
        temp.DishZJF =  StringUtils.getNotNullString(DishZJF)
        temp.GroupDishFlag =  StringUtils.getNotNullString(GroupDishFlag)
        temp.GroupDishId =  StringUtils.getNotNullString(GroupDishId)
        temp.RecommendDish =  StringUtils.getNotNullString(RecommendDish)
        temp.Remark =  StringUtils.getNotNullString(Remark)
        temp.SaleOutFlag =  StringUtils.getNotNullString(SaleOutFlag)
        temp.SmallImg =  StringUtils.getNotNullString(SmallImg)
        temp.SpecialFlag =  StringUtils.getNotNullString(SpecialFlag)
        temp.dishNumberUpload =  dishNumberUpload
        temp.DishRequest =  StringUtils.getNotNullString(DishRequest)
        temp.IsComposeDish =  IsComposeDish
        temp.lstDishInfo =  lstDishInfo
        return temp
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<DishBasic> {
        override fun createFromParcel(parcel: Parcel): DishBasic {
            return DishBasic(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, to be filled later by
         * createFromParcel results.
         */
        override fun newArray(size: Int): Array<DishBasic?> {
            return arrayOfNulls(size)
        }
    }

}
