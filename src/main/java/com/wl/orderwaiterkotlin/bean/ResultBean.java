/*
 * Result flag with error and info text; fields start unset.
 */
package com.wl.orderwaiterkotlin.bean;

public class ResultBean {

    public boolean Result;
    public String ErrorInfo;
    public String Info;
}
