/*
 * Wraps a single return-food reason so it can be passed between Android components as a
 * Parcelable. The parcel constructor and writeToParcel must read and write exactly this one
 * string, in the same order. copy returns a new instance holding the same reason.
 */
package com.wl.orderwaiterkotlin.bean

import android.os.Parcel
import android.os.Parcelable
import com.wl.orderwaiterkotlin.utils.StringUtils

class ReturnFoodDaoBean() : Parcelable {
    var returnFoodReason: String = ""


    constructor(parcel: Parcel) : this() {
        // A null read from the parcel becomes an empty string, so the field is never null.
        returnFoodReason = parcel.readString()?:""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        StringUtils.parcelWriteNotNullString(parcel, returnFoodReason)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun copy(): ReturnFoodDaoBean {
        val returnFoodDaoBean = ReturnFoodDaoBean()
        returnFoodDaoBean.returnFoodReason = this.returnFoodReason

        return returnFoodDaoBean
    }

    companion object CREATOR : Parcelable.Creator<ReturnFoodDaoBean> {
        override fun createFromParcel(parcel: Parcel): ReturnFoodDaoBean {
            return ReturnFoodDaoBean(parcel)
        }

        override fun newArray(size: Int): Array<ReturnFoodDaoBean?> {
            return arrayOfNulls(size)
        }
    }
}
