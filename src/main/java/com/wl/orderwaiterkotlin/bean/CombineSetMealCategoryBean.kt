package com.wl.orderwaiterkotlin.bean

/**
 * Named ArrayList subtype, so Gson reads the element type from the superclass without a TypeToken.
 */
class CombineSetMealCategoryBean : ArrayList<CombineSetMeanCategoryBeantem>(){
    /**
     * Overrides only forward to ArrayList and change no behaviour.
     */
    override fun contains(element: CombineSetMeanCategoryBeantem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: CombineSetMeanCategoryBeantem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: CombineSetMeanCategoryBeantem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: CombineSetMeanCategoryBeantem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): CombineSetMeanCategoryBeantem {
        return super.removeAt(index)
    }
}
