/*
 * Holds one dish of a set meal as mutable fields, and implements Parcelable so instances can be
 * written to and rebuilt from an Android Parcel. The parcel constructor and writeToParcel work by
 * position, not by name: each one walks the same field list in the same order, so a field added or
 * moved in one must change the other too. copy builds a separate instance field by field, passing
 * each string through StringUtils.getNotNullString.
 */
package com.wl.orderwaiterkotlin.bean

import android.os.Parcel
import android.os.Parcelable
import com.wl.orderwaiterkotlin.utils.StringUtils

/**
 * 套餐菜品实体类
 */
class GroupComposeDishInfo() : Parcelable {
    /**
     * Every field has a non-null default ("" or 0), so an instance built with the no-argument
     * constructor can be written to a parcel straight away.
     */
    var AddPrice = ""
    var BigImg = ""
    var CategoryID = ""
    var CategoryName = ""
    var ComposeName = ""
    var ComposeNum = 0
    var CookRoomNo = ""
    var CookRoomNoBack = ""
    var DishID = ""
    var DishMark = ""
    var DishName = ""
    var DishPrice = ""
    var DishQuantity = 0
    var DishUnit = ""
    var DishZJF = ""
    var GroupDishFlag = ""
    var GroupDishId = ""
    var RecommendDish = ""
    var Remark = ""
    var SaleOutFlag = ""
    var SmallImg = ""
    var SpecialFlag = ""
    var DishRequest = ""
    var uploadDishNumber = 0
    /**
     * readString can return null, so each string falls back to "" and the fields stay non-null. A
     * Parcel has no field names, so reading one value too many or too few shifts every later
     * field.
     */
    constructor(parcel: Parcel) : this() {
        AddPrice = parcel.readString() ?: ""
        BigImg = parcel.readString() ?: ""
        CategoryID = parcel.readString() ?: ""
        CategoryName = parcel.readString() ?: ""
        ComposeName = parcel.readString() ?: ""
        // ComposeNum is read as an int at this exact point, matching the writeInt that comes after
        // ComposeName in writeToParcel; reading it as a string would put every later field out of
        // line.
        ComposeNum = parcel.readInt()
        CookRoomNo = parcel.readString() ?: ""
        CookRoomNoBack = parcel.readString() ?: ""
        DishID = parcel.readString() ?: ""
        DishMark = parcel.readString() ?: ""
        DishName = parcel.readString() ?: ""
        DishPrice = parcel.readString() ?: ""
        DishQuantity = parcel.readInt()
        DishUnit = parcel.readString() ?: ""
        DishZJF = parcel.readString() ?: ""
        GroupDishFlag = parcel.readString() ?: ""
        GroupDishId = parcel.readString() ?: ""
        RecommendDish = parcel.readString() ?: ""
        Remark = parcel.readString() ?: ""
        SaleOutFlag = parcel.readString() ?: ""
        SmallImg = parcel.readString() ?: ""
        SpecialFlag = parcel.readString() ?: ""
        DishRequest = parcel.readString() ?: ""
        // uploadDishNumber is the last value both read and written, so new fields can be appended
        // after it on both sides.
        uploadDishNumber = parcel.readInt()
    }

    /**
     * Must write the same sequence of strings and ints, in the same order, that the parcel
     * constructor reads. Strings go through StringUtils.parcelWriteNotNullString.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        StringUtils.parcelWriteNotNullString(parcel,AddPrice)
        StringUtils.parcelWriteNotNullString(parcel,BigImg)
        StringUtils.parcelWriteNotNullString(parcel,CategoryID)
        StringUtils.parcelWriteNotNullString(parcel,CategoryName)
        StringUtils.parcelWriteNotNullString(parcel,ComposeName)
        // This writeInt must stay in the same position as parcel.readInt() for ComposeNum in the
        // parcel constructor.
        parcel.writeInt(ComposeNum)
        StringUtils.parcelWriteNotNullString(parcel,CookRoomNo)
        StringUtils.parcelWriteNotNullString(parcel,CookRoomNoBack)
        StringUtils.parcelWriteNotNullString(parcel,DishID)
        StringUtils.parcelWriteNotNullString(parcel,DishMark)
        StringUtils.parcelWriteNotNullString(parcel,DishName)
        StringUtils.parcelWriteNotNullString(parcel,DishPrice)
        parcel.writeInt(DishQuantity)
        StringUtils.parcelWriteNotNullString(parcel,DishUnit)
        StringUtils.parcelWriteNotNullString(parcel,DishZJF)
        StringUtils.parcelWriteNotNullString(parcel,GroupDishFlag)
        StringUtils.parcelWriteNotNullString(parcel,GroupDishId)
        StringUtils.parcelWriteNotNullString(parcel,RecommendDish)
        StringUtils.parcelWriteNotNullString(parcel,Remark)
        StringUtils.parcelWriteNotNullString(parcel,SaleOutFlag)
        StringUtils.parcelWriteNotNullString(parcel,SmallImg)
        StringUtils.parcelWriteNotNullString(parcel,SpecialFlag)
        StringUtils.parcelWriteNotNullString(parcel,DishRequest)
        parcel.writeInt(uploadDishNumber)
    }

    /**
     * A hand-written copy, not a data-class copy: a new field left out here keeps its default in
     * the copy. The Int fields are copied by value, so changing a quantity on the copy does not
     * change the original.
     */
    fun copy(): GroupComposeDishInfo {
        val dishBasic= GroupComposeDishInfo()
        dishBasic.AddPrice = StringUtils.getNotNullString(AddPrice)
        dishBasic.BigImg = StringUtils.getNotNullString(BigImg)
        dishBasic.CategoryID = StringUtils.getNotNullString(CategoryID)
        dishBasic.CategoryName = StringUtils.getNotNullString(CategoryName)
        dishBasic.ComposeName = StringUtils.getNotNullString(ComposeName)
        dishBasic.ComposeNum = ComposeNum
        dishBasic.CookRoomNo = StringUtils.getNotNullString(CookRoomNo)
        dishBasic.CookRoomNoBack = StringUtils.getNotNullString(CookRoomNoBack)
        dishBasic.DishID = StringUtils.getNotNullString(DishID)
        dishBasic.DishMark = StringUtils.getNotNullString(DishMark)
        dishBasic.DishName = StringUtils.getNotNullString(DishName)
        dishBasic.DishPrice = StringUtils.getNotNullString(DishPrice)
        dishBasic.DishQuantity = DishQuantity
        dishBasic.DishUnit = StringUtils.getNotNullString(DishUnit)
        dishBasic.DishZJF = StringUtils.getNotNullString(DishZJF)
        dishBasic.GroupDishFlag = StringUtils.getNotNullString(GroupDishFlag)
        dishBasic.GroupDishId = StringUtils.getNotNullString(GroupDishId)
        dishBasic.RecommendDish = StringUtils.getNotNullString(RecommendDish)
        dishBasic.Remark = StringUtils.getNotNullString(Remark)
        dishBasic.SaleOutFlag = StringUtils.getNotNullString(SaleOutFlag)
        dishBasic.SmallImg = StringUtils.getNotNullString(SmallImg)
        dishBasic.SpecialFlag = StringUtils.getNotNullString(SpecialFlag)
        dishBasic.DishRequest = StringUtils.getNotNullString(DishRequest)
        dishBasic.uploadDishNumber = uploadDishNumber
        return dishBasic
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR gives the class a static CREATOR field, which Parcel
     * unmarshalling looks up to rebuild GroupComposeDishInfo instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<GroupComposeDishInfo> {
        override fun createFromParcel(parcel: Parcel): GroupComposeDishInfo {
            return GroupComposeDishInfo(parcel)
        }

        /**
         * Returns an array of nulls, one slot per element, which the caller fills.
         */
        override fun newArray(size: Int): Array<GroupComposeDishInfo?> {
            return arrayOfNulls(size)
        }
    }


}
