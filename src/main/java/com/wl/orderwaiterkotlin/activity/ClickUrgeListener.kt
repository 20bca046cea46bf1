/*
 * Forwards the urge dialog's two actions to the activity's view models: urging the listed dishes
 * of a table, or urging the whole table.
 */
package com.wl.orderwaiterkotlin.activity

import com.wl.orderwaiterkotlin.dialog.UrgeTableDialog
import com.wl.orderwaiterkotlin.utils.LogUtils

class ClickUrgeListener( private val observer: TableOrderObserver):UrgeTableDialog.OnClickUrgeListener {
    override fun clickUrgeFood(tableId: String, dishInfos: String, userName: String, password: String) {
        observer.activity.urgeFoodViewModel.urgeFood(
            tableId,
            dishInfos,
            userName,
            password
        )
    }

    override fun clickUrgeTable(tableId: String, userName: String, password: String) {
        observer.activity.urgeTableViewModel.urgeTable(tableId, userName, password)
        // Only the table id and the user name are logged, not the password.
        LogUtils.d(
            "clickurgeTable:$tableId--username:$userName"
        )
    }

}
