/*
 * Named list type for a JSON array of CombineSetMealCategoryBeanItem entries.
 */
package com.wl.orderwaiterkotlin.bean

class CombineSetMealCategoryBean : ArrayList<CombineSetMealCategoryBeanItem>()
