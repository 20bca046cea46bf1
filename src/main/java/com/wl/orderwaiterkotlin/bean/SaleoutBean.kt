/*
 * SaleoutBean is simply an ArrayList of SaleoutBeanItem, adding no members.
 */
package com.wl.orderwaiterkotlin.bean

class SaleoutBean : ArrayList<SaleoutBeanItem>()
