/*
 * Holds one changeable tasteContent string that can be passed through an Android Parcel and
 * duplicated with copy(). writeToParcel and the Parcel constructor must stay in step: both handle
 * that single string, in the same order.
 */
package com.wl.orderwaiterkotlin.bean

import android.os.Parcel
import android.os.Parcelable
import com.wl.orderwaiterkotlin.utils.StringUtils

class TasteDaoBean() : Parcelable {
    var tasteContent: String = ""

    constructor(parcel: Parcel) : this() {
        // A null read from the parcel becomes an empty string, so tasteContent is never null after
        // unparceling.
        tasteContent = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        StringUtils.parcelWriteNotNullString(parcel, tasteContent)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns a separate instance with the same tasteContent, so later changes to the copy leave
     * this one unchanged.
     */
    fun copy(): TasteDaoBean {
        val dao1 = TasteDaoBean()
        dao1.tasteContent = tasteContent
        return dao1
    }

    companion object CREATOR : Parcelable.Creator<TasteDaoBean> {
        override fun createFromParcel(parcel: Parcel): TasteDaoBean {
            return TasteDaoBean(parcel)
        }

        override fun newArray(size: Int): Array<TasteDaoBean?> {
            return arrayOfNulls(size)
        }
    }
}
