/*
 * Serializable, mutable login reply: a boolean Result, then string fields for the user, role,
 * shop, menu version and authority values. Every authority field is a String, not a boolean, so
 * callers must compare its text.
 */
package com.wl.orderwaiterkotlin.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {
    public boolean Result;
    public String UserID;
    public String UserName;
    public String RoleName;
    public String Message;
    public String RoleDiscount;
    public String SystemTime;
    public String LoginFlag;
    public String MobilePayPower;
    public String OrganizationName;
    public String BankBillAuthority;
    public String OutlayAuthority;
    public String ReturnDishAuthority;
    public String OtherIncomeAuthority;
    public String GiftDishAuthority;
    public String DoShiftAuthority;
    public String ShopNo;
    public String UserPass;
    public String MenuVersion;

}
