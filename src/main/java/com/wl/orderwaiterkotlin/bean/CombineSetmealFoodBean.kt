package com.wl.orderwaiterkotlin.bean

/**
 * Named ArrayList subtype, so Gson resolves CombineSetmealFoodBeanItem from the superclass.
 */
class CombineSetmealFoodBean:ArrayList<CombineSetmealFoodBeanItem>() {
    /**
     * Each override here only forwards to ArrayList.
     */
    override fun contains(element: CombineSetmealFoodBeanItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: CombineSetmealFoodBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: CombineSetmealFoodBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: CombineSetmealFoodBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): CombineSetmealFoodBeanItem {
        return super.removeAt(index)
    }
}
