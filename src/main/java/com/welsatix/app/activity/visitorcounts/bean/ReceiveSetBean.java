/*
 * Holds an error code, an error message and a list of type and description pairs.
 */
package com.welsatix.app.activity.visitorcounts.bean;

import java.util.List;

public class ReceiveSetBean {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {

        public String type;
        public String description;
    }
}
