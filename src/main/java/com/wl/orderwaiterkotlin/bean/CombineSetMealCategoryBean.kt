package com.wl.orderwaiterkotlin.bean

/**
 * Named ArrayList subtype, so Gson reads the element type from the superclass without a TypeToken.
 */
class CombineSetMealCategoryBean : ArrayList<CombineSetMealCategoryBeanItem>(){
    /**
     * Overrides only forward to ArrayList and change no behaviour.
     */
    override fun contains(element: CombineSetMealCategoryBeanItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: CombineSetMealCategoryBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: CombineSetMealCategoryBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: CombineSetMealCategoryBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): CombineSetMealCategoryBeanItem {
        return super.removeAt(index)
    }
}
