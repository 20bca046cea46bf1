/*
 * Runs when the user confirms the warning that a dish discount clears the chosen payments. It
 * clears the payment amounts first, then opens the dish discount dialog built by
 * DiscountTypeObserver.
 */
package com.wl.orderwaiterkotlin.activity

import com.wl.orderwaiterkotlin.dialog.NormalMsgDialog

class DiscountTypeFoodSureListener(private val observer: DiscountTypeObserver) :
    NormalMsgDialog.OnClickSureListener {
    override fun onClickSure() {
        observer.activity.clearPayMethodMoney()
        observer.activity.discountFoodDialog
            ?.show()
    }
}
