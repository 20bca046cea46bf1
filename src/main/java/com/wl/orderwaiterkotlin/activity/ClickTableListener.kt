/*
 * Opens the table chooser for a result when the urge dialog's table is tapped, and passes a flag
 * that asks for ordered tables.
 */
package com.wl.orderwaiterkotlin.activity

import android.content.Intent
import com.wl.orderwaiterkotlin.dialog.UrgeTableDialog
import com.wl.orderwaiterkotlin.utils.AppConstants

class ClickTableListener( private val observer: TableOrderObserver): UrgeTableDialog.OnClickTableListener{
    override fun onClickTable() {
            val intent = Intent(observer.activity, TableActivity::class.java)
            intent.putExtra(AppConstants.TRANS_IS_NEED_TABLE_ORDERED, true)
            // The request code tells the result handler which flow started the chooser: return
            // when no urge table is selected, urge otherwise.
            observer.activity.startActivityForResult(intent,
                    if( observer.activity.selectUrgeTableBean == null)
                            AppConstants.REQUEST_CODE_RETURN_ORDER
                    else  AppConstants.REQUEST_CODE_URGE_ORDER_TABLE )
    }
}
