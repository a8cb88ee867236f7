/*
 * Holds a response made of an error code, a message and a list of message entries, each keeping
 * every attribute as a plain String in a public field.
 */
package com.welsatix.app.bean;

import java.util.List;

public class UnReadMsg {

    public String errcode;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String content;
        public String createtime;
        public String fromusername;
        public String msgid;
        public String msgtype;
        public String tousername;

        public String description;
        public String link;
        public String mediaid;
        public String para;
        public String title;
        public String url;
    }
}
