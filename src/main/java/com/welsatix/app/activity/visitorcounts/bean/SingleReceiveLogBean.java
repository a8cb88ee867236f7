/*
 * Holds an error code and message, a list of detailed log rows, and a separate list of value, type
 * and description entries. The outer class and both nested classes implement Serializable, so the
 * whole object graph can go through Java serialization.
 */
package com.welsatix.app.activity.visitorcounts.bean;

import java.io.Serializable;
import java.util.List;

public class SingleReceiveLogBean implements Serializable {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;
    public List<JsonDataBean> json_data;

    public static class JsonDataBean implements Serializable {

        public String value;
        public String description;
        public String type;
    }

    public static class DataBean implements Serializable {

        /**
         * Every field is a String, including counts, amounts and flags, so callers must parse any
         * numbers themselves.
         */
        public String receivedate;
        public String location;
        public String remark;
        public String numberclient;
        public String mobile;
        public String customername;
        public String sex;
        public String customerid;
        public String oldclient;
        public String newclient;
        public String returnclient;
        public String idno;
        public String wechat;
        public String relation;
        public String channel;
        public String agerange;
        public String livearea;
        public String purpose;
        public String status;
        public String salesqty;
        public String salesamount;
        public String salesass;
        public String addonsales;
    }
}
