/*
 * Passes the phone number entered in the preorder search dialog to the activity's query view model
 * to fetch preorders.
 */
package com.wl.orderwaiterkotlin.activity

import com.wl.orderwaiterkotlin.dialog.SearchPreorderDialog

class PreOrderSearchListener(private val observer: PreOrderBeanObserver):
    SearchPreorderDialog.OnClickSearchPreOrder {
    override fun clickSearchPreorder(phone: String) {
        observer.activity.queryPreOrderViewModel.getPreorder(phone)
    }
}
