package com.wl.orderwaiterkotlin.bean

/**
 * 第三方支付方式bean
 */
class OtherPayTypeBean : ArrayList<OtherPayTypeBeanItem>() {
    /**
     * Each override only calls the ArrayList version, so behaviour equals a plain ArrayList.
     */
    override fun contains(element: OtherPayTypeBeanItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: OtherPayTypeBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: OtherPayTypeBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: OtherPayTypeBeanItem): Boolean {
        return super.remove(element)
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside 0 until size.
     */
    override fun removeAt(index: Int): OtherPayTypeBeanItem {
        return super.removeAt(index)
    }
}
