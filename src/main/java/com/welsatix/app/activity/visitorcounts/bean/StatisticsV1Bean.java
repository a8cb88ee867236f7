/*
 * Holds the reply of a statistics query as flat rows. Each row carries its location's text, a
 * display name, a description, a value and a type, so a caller that wants one entry per location
 * has to group the rows itself.
 */
package com.welsatix.app.activity.visitorcounts.bean;

import java.util.List;

/**
 * Answer of clientreceive/default.asmx/get_statisticsV1B.
 */
public class StatisticsV1Bean {
    private String errcode;
    private String errmsg;
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String location_desc;
        private String displayname;
        private String description;
        private String value;
        /**
         * Shows which kind of figure the row holds; the shown code does not interpret it.
         */
        private String type;

        public String getLocation_desc() {
            return location_desc;
        }

        public String getDisplayname() {
            return displayname;
        }

        public String getDescription() {
            return description;
        }

        public String getValue() {
            return value;
        }

        public String getType() {
            return type;
        }
    }
}
