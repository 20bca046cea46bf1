/*
 * Non-serializable pair of pay style and amount strings, without defaults.
 */
package com.wl.orderwaiterkotlin.bean;

public class Pay_method {
    public String PayStyle;
    public String PayMoney;
}
