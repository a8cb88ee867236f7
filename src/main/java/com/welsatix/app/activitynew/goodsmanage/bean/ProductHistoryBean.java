/*
 * Holds the answer of the get_produdcthistory call: an error code and message, and the history
 * entries of a product. Each entry keeps every value as received text, dates included, and has
 * only getters, so nothing here is parsed or checked.
 */
package com.welsatix.app.activitynew.goodsmanage.bean;

import java.util.List;

/**
 * Answer of product/default.asmx/get_produdcthistory.
 */
public class ProductHistoryBean {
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

    /**
     * One history entry, read-only once filled. Its date, checkDate and status are plain strings,
     * so sorting by time or testing a status means parsing or comparing text first.
     */
    public static class DataBean {
        private String no;
        private String date;
        private String status;
        private String outLocation;
        private String inLocation;
        private String taker;
        private String receiver;
        private String checkDate;
        private String remark;

        public String getNo() {
            return no;
        }

        public String getDate() {
            return date;
        }

        public String getStatus() {
            return status;
        }

        public String getOutLocation() {
            return outLocation;
        }

        public String getInLocation() {
            return inLocation;
        }

        public String getTaker() {
            return taker;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getCheckDate() {
            return checkDate;
        }

        public String getRemark() {
            return remark;
        }
    }
}
