/*
 * Gson target for replies that carry only errcode and errmsg.
 */
package com.welsatix.app.bean;

public class PublicMsg {

    public String errcode;
    public String errmsg;
}
