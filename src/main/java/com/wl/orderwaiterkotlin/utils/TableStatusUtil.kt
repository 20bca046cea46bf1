/*
 * Maps a one-letter table status code to its label from string resources through
 * StringUtils.getString.
 */
package com.wl.orderwaiterkotlin.utils

import com.wl.orderwaiterkotlin.R

object TableStatusUtil {

    fun returnTableStatusName(tableStatusCode: String): String {
        var tableStatusName = ""

        // Codes are case-sensitive, and any other code, including a lowercase one, leaves the
        // label empty.
        when(tableStatusCode) {
            "V" -> tableStatusName = StringUtils.getString(R.string.string_empty_table)
            "D" -> tableStatusName = StringUtils.getString(R.string.string_dirty_table)
            "N" -> tableStatusName = StringUtils.getString(R.string.string_not_order_table)
            "P" -> tableStatusName = StringUtils.getString(R.string.string_pre_order_table)
            "O" -> tableStatusName = StringUtils.getString(R.string.string_ordered_table)
        }

        return tableStatusName
    }
}
