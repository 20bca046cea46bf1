/*
 * Two public string fields, T and D, with no logic.
 */
package com.wl.orderwaiterkotlin.bean;

public class EncryptionBean {

    public String T;
    public String D;
}
