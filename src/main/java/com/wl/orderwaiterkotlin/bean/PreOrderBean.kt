package com.wl.orderwaiterkotlin.bean

/**
 * A list type for PreOrderBeanItem entries that can be passed anywhere an ArrayList is expected.
 */
class PreOrderBean : ArrayList<PreOrderBeanItem>()
