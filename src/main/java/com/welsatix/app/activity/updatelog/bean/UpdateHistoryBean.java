/*
 * Holds an error code, a message and a list of update entries, each with platform, version, time,
 * content and link strings; only the entry type is Serializable.
 */
package com.welsatix.app.activity.updatelog.bean;

import java.io.Serializable;
import java.util.List;

public class UpdateHistoryBean {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String platform;
        public String updateversion;
        public String updatetime;
        public String updatecontent;
        public String updatelink;
    }
}
