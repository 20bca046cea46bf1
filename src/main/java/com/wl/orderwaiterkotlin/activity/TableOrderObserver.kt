/*
 * Reacts to a table's order data in one of two modes, chosen by activity.isUrgeReturnFood. In
 * urge/return mode it rebuilds the urge dialog for the selected table and attaches the table,
 * return and urge listeners, each of which holds this observer to reach the activity. In the other
 * mode it shows the order details for the queried table.
 */
package com.wl.orderwaiterkotlin.activity

import androidx.lifecycle.Observer
import com.wl.orderwaiterkotlin.bean.TableOrderBean
import com.wl.orderwaiterkotlin.dialog.TableOrderDialog
import com.wl.orderwaiterkotlin.dialog.UrgeTableDialog

class TableOrderObserver(val activity: OrderFoodActivity) : Observer<TableOrderBean> {
        override fun onChanged(t: TableOrderBean?) {
                if (activity.isUrgeReturnFood) {
                        activity.urgeTableDialog?.cancel()
                        // An urge selection takes priority. When it is null, the return selection
                        // must be set and t must be non-null, or !! throws.
                        val table = if(activity.selectUrgeTableBean == null)
                                activity.selectReturnTableBean!!
                        else activity.selectUrgeTableBean!!
                        val isUrge = activity.selectUrgeTableBean != null
                        activity.urgeTableDialog = UrgeTableDialog(activity,
                                table,
                                t!!,
                                isUrge
                        )
                        activity.urgeTableDialog?.show()
                        activity.urgeTableDialog?.onClickTableListener = ClickTableListener(this)
                        activity.urgeTableDialog?.onClickReturnListener = ClickReturnListener(this)
                        activity.urgeTableDialog?.onClickUrgeListener = ClickUrgeListener(this)
                } else {
                        // Without a queried table, nothing is shown.
                        if (activity.selectQueryTableBean != null) {
                                activity.tableOrderDialog = TableOrderDialog(activity,
                                        activity.selectQueryTableBean!!,
                                        t!!
                                )
                                activity.tableOrderDialog?.show()
                        }
                }
        }
}
