/*
 * Holds a bare status reply: errcode, errmsg and an untyped data list.
 */
package com.welsatix.app.activitynew.homepage.bean;

import java.util.List;

public class StatusBean {

    public String errcode;
    public String errmsg;
    public List<?> data;
}
