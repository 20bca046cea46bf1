/*
 * Lets a waiter choose a return reason before a return request is sent. clickReturn loads every
 * stored reason, opens a reason dialog on the shared activity and attaches a callback. Once a
 * reason is chosen, the callback either returns the whole table through the table view model, or
 * wraps a single dish in an upload bean and hands that bean's JSON to the food view model.
 */
package com.wl.orderwaiterkotlin.activity

import com.google.gson.Gson
import com.wl.orderwaiterkotlin.bean.AccountTableModel
import com.wl.orderwaiterkotlin.bean.DishBackLst
import com.wl.orderwaiterkotlin.bean.ReturnFoodDaoBean
import com.wl.orderwaiterkotlin.bean.ReturnFoodUploadBean
import com.wl.orderwaiterkotlin.dialog.SelectReturnFoodReasonDialog
import com.wl.orderwaiterkotlin.dialog.UrgeTableDialog

class ClickReturnListener( private val observer: TableOrderObserver): UrgeTableDialog.OnClickReturnListener {
    override fun clickReturn(
        isReturnTable: Boolean,
        tableId: String,
        returnFoodBean: AccountTableModel?,
        userName: String,
        password: String
    ) {
        // Reasons are loaded on every click, so the dialog lists what the DAO holds at that
        // moment; the dialog constructor takes an ArrayList, so the result is cast to one.
        val allReasons =
            observer.activity.returnFoodReasonDao.getAllReturnFoodReason()
        observer.activity.returnFoodReasonDialog = SelectReturnFoodReasonDialog(observer.activity,
            allReasons as ArrayList<ReturnFoodDaoBean>
        )
        observer.activity.returnFoodReasonDialog?.show()
        observer.activity.returnFoodReasonDialog?.onClickReturnFoodReason = object :
            SelectReturnFoodReasonDialog.OnClickReturnFoodReasonListener {
            // Runs once a reason is tapped; isReturnTable chooses between returning the whole
            // table and returning only the dish in returnFoodBean.
            override fun onClickReturnFoodReason(returnReason: String) {
                //选择退菜原因后的回调
                if (isReturnTable) {
                    observer.activity.returnTableViewModel.returnTable(
                        tableId,
                        returnReason,
                        userName,
                        password
                    )
                } else {
                    //退菜
                    if (returnFoodBean != null) {
                        // If returnFoodBean is null, no request is made. Otherwise the one dish is
                        // copied into a DishBackLst and put in a one-element list, because the
                        // upload bean carries a list.
                        val backLst = DishBackLst(
                            returnFoodBean.AccountDishID,
                            returnFoodBean.AccountTableName,
                            returnFoodBean.AccountTableNum,
                            returnFoodBean.AccountTableUnit,
                            returnFoodBean.Sort
                        )
                        val backLsts: MutableList<DishBackLst> =
                            ArrayList()
                        backLsts.add(backLst)
                        val returnFoodUploadBean = ReturnFoodUploadBean(
                            backLsts,
                            returnReason,
                            tableId,
                            userName,
                            password
                        )
                        // The upload bean is sent as Gson JSON.
                        observer.activity.returnFoodViewModel.returnFood(
                            Gson().toJson(
                                returnFoodUploadBean
                            )
                        )
                    }
                }
            }
        }

    }
}
