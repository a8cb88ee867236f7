/*
 * Holds the reply of a visitor-log delete, with only an error code and a message.
 */
package com.welsatix.app.activity.visitorcounts.bean;

/**
 * Answer of clientreceive/default.asmx/delete_receivelog.
 */
public class DeleteReceiveLogBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
