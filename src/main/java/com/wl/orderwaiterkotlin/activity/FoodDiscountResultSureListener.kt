/*
 * Closes the activity's dish discount dialog when the user confirms the dish discount success
 * message. A null dialog is skipped.
 */
package com.wl.orderwaiterkotlin.activity

import com.wl.orderwaiterkotlin.dialog.NormalMsgDialog

class FoodDiscountResultSureListener(private val observer: FoodDiscountResultObserver) :
    NormalMsgDialog.OnClickSureListener {
    override fun onClickSure() {
        observer.activity.discountFoodDialog
            ?.dismiss()
    }
}
