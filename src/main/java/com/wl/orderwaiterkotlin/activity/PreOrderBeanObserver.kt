/*
 * Shows preorder search results. Each new PreOrderBean closes the previous dialog, opens a new one
 * with the items, and connects its search action to the activity's query view model through
 * PreOrderSearchListener.
 */
package com.wl.orderwaiterkotlin.activity

import androidx.lifecycle.Observer
import com.wl.orderwaiterkotlin.bean.PreOrderBean
import com.wl.orderwaiterkotlin.bean.PreOrderBeanItem
import com.wl.orderwaiterkotlin.dialog.SearchPreorderDialog

class PreOrderBeanObserver(val activity: OrderFoodActivity) :Observer<PreOrderBean>{
    override fun onChanged(t: PreOrderBean?) {
        activity.preOrderResultDialog?.cancel()
        activity.preOrderResultDialog= SearchPreorderDialog(activity,t as ArrayList<PreOrderBeanItem>)
        activity.preOrderResultDialog?.show()
        activity.preOrderResultDialog?.onClickSearchPreorder = PreOrderSearchListener(this)

    }
}
