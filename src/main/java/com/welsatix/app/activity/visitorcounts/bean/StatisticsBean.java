/*
 * Holds an error code, an error message and a list of type, value and description entries.
 */
package com.welsatix.app.activity.visitorcounts.bean;

import java.util.List;

public class StatisticsBean {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {

        public String type;
        public String value;
        public String description;
    }
}
