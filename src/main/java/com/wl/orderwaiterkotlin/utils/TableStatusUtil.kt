package com.wl.orderwaiterkotlin.utils

import com.wl.orderwaiterkotlin.R

object TableStatusUtil {

    fun returnTableStatusName(tableStatusCode: String): String {
        var tableName = ""

        // Status codes other than V, D, N, P and O fall through and return an empty name.
        when(tableStatusCode) {
            "V" -> tableName = StringUtils.getString(R.string.string_empty_table)
            "D" -> tableName = StringUtils.getString(R.string.string_dirty_table)
            "N" -> tableName = StringUtils.getString(R.string.string_not_order_table)
            "P" -> tableName = StringUtils.getString(R.string.string_pre_order_table)
            "O" -> tableName = StringUtils.getString(R.string.string_ordered_table)
        }

        return tableName
    }
}
