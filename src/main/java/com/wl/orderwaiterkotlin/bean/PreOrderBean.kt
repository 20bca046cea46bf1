package com.wl.orderwaiterkotlin.bean

class PreOrderBean : ArrayList<PreOrderBeanItem>(){
    override fun remove(element: PreOrderBeanItem): Boolean {
        return super.remove(element)
    }

    /**
     * Removes by position and returns the item; throws outside 0 until size.
     */
    fun remove_2(int:Int):PreOrderBeanItem{
        return super.removeAt(int)
    }
}
