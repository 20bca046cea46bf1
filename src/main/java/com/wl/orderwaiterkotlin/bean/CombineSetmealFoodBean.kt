/*
 * Named list type holding CombineSetmealFoodBeanItem entries from a JSON array.
 */
package com.wl.orderwaiterkotlin.bean

class CombineSetmealFoodBean : ArrayList<CombineSetmealFoodBeanItem>()
