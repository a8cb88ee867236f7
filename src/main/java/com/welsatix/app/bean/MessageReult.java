/*
 * Envelope with msg (not errmsg) and errcode, whose data entries carry a message id, a creation
 * time and a sender id as strings.
 */
package com.welsatix.app.bean;

import java.util.List;

public class MessageReult {

    public String msg;
    public String errcode;
    public List<DataBean> data;

    public static class DataBean {

        public String msgid;
        public String createtime;
        public String sendid;
    }
}
