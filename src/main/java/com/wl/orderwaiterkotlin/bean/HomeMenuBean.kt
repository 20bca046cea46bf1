package com.wl.orderwaiterkotlin.bean

/**
 * 主页菜品类别列表
 */

class HomeMenuBean : ArrayList<HomeMenuBeanItem>() {
    /**
     * These overrides only pass calls to ArrayList and add no behaviour. Lookup and removal use
     * HomeMenuBeanItem equality.
     */
    public override fun contains(element: HomeMenuBeanItem): Boolean {
        return super.contains(element)
    }

    public override val size: Int
        get() = super.size

    public override fun indexOf(element: HomeMenuBeanItem): Int {
        return super.indexOf(element)
    }

    public override fun lastIndexOf(element: HomeMenuBeanItem): Int {
        return super.lastIndexOf(element)
    }


    public override fun remove(element: HomeMenuBeanItem): Boolean {
        return super.remove(element)
    }

    public override fun removeAt(index: Int): HomeMenuBeanItem {
        return super.removeAt(index)
    }

}
