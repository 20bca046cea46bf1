/*
 * Serializable pay style and amount; PayMoneyNumber starts as "0.0".
 */
package com.wl.orderwaiterkotlin.bean;

import java.io.Serializable;

public class PayMethod implements Serializable {
    public String PayStyle;
    public String PayMoney;
    public String PayMoneyNumber = "0.0";
}
