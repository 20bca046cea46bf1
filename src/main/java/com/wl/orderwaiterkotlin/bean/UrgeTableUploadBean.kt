/*
 * Changeable holder of five strings, each set from the matching constructor argument and open to
 * change afterwards.
 */
package com.wl.orderwaiterkotlin.bean

class UrgeTableUploadBean(DishID: String, DishName: String, DishQuantity: String, DishUnit: String, Sort: String) {
   var DishID: String = ""
   var DishName: String = ""
   var DishQuantity: String = ""
   var DishUnit: String = ""
   var Sort: String = ""

   /**
    * The constructor parameters share the property names, so the this. prefix is needed to assign
    * the properties rather than the parameters.
    */
   init {
      this.DishID = DishID
      this.DishName = DishName
      this.DishQuantity = DishQuantity
      this.DishUnit = DishUnit
      this.Sort = Sort
   }

}
