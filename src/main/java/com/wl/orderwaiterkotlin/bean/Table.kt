/*
 * Holds one dining table as Gson reads it from the server, and lets it travel between screens as a
 * Parcelable written and read as six strings in a fixed order.
 */
package com.wl.orderwaiterkotlin.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * TableStatus and TableNo are strings; no values are checked here.
 */
data class Table(
   @SerializedName("AccountNo") val accountNo: String,
   @SerializedName("Barbecue") val barbecue: String,
   @SerializedName("Floor") val floor: String,
   @SerializedName("TableName") val tableName: String,
   @SerializedName("TableNo") val tableNo: String,
   @SerializedName("TableStatus") val tableStatus: String
) : Parcelable {
   /**
    * Reads the fields back in writeToParcel's order; a null read becomes an empty string.
    */
   constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "",
      parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "")

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      // Must keep the constructor's order, or the fields come back swapped.
      listOf(accountNo, barbecue, floor, tableName, tableNo, tableStatus).forEach { parcel.writeString(it) }
   }

   override fun describeContents(): Int = 0

   /**
    * Named CREATOR because Android's Parcelable mechanism looks up that field.
    */
   companion object CREATOR : Parcelable.Creator<Table> {
      override fun createFromParcel(parcel: Parcel): Table = Table(parcel)
      override fun newArray(size: Int): Array<Table?> = arrayOfNulls(size)
   }
}
