/*
 * Holds the error code and message of a save answer as two strings, exposed only through getters,
 * with no setters.
 */
package com.welsatix.app.activity.dailygoldmanage.bean;

/**
 * Answer of goldcost/default.asmx/save_goldcost.
 */
public class SaveGoldCostBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
