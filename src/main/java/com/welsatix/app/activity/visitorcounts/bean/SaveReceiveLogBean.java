/*
 * Holds the reply of a visitor-log save or edit, with only an error code and a message.
 */
package com.welsatix.app.activity.visitorcounts.bean;

/**
 * Answer of clientreceive/default.asmx/save_receivelog,
 * clientreceive/default.asmx/save_receivelogV1B, clientreceive/default.asmx/save_receivelogV5,
 * clientreceive/default.asmx/edit_receivelogV5.
 */
public class SaveReceiveLogBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
