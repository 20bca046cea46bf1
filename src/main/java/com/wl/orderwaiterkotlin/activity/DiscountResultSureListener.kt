/*
 * Closes the activity's order discount dialog when the user confirms the whole-order discount
 * success message. A null dialog is skipped.
 */
package com.wl.orderwaiterkotlin.activity

import com.wl.orderwaiterkotlin.dialog.NormalMsgDialog

class DiscountResultSureListener(private val observer: DiscountResultObserver) :
    NormalMsgDialog.OnClickSureListener {
    override fun onClickSure() {
        observer.activity.discountOrderDialog?.dismiss()
    }
}
