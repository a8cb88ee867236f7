/*
 * Holds the answer of the get_mysearchLocation call: an error code and message, and a list of
 * locations. Only each location's selection flag has a setter, so a list screen can mark choices
 * while the code and description stay as received.
 */
package com.welsatix.app.activitynew.goodsmanage.bean;

import java.util.List;

/**
 * Answer of product/default.asmx/get_mysearchLocation.
 */
public class MySearchLocationBean {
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
        private boolean isSelect;
        private String code;
        private String location_desc;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public String getCode() {
            return code;
        }

        public String getLocation_desc() {
            return location_desc;
        }
    }
}
