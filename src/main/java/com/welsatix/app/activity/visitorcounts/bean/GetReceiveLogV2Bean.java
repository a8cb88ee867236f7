/*
 * Holds the reply of a visitor-log query: an error code, a message and the log rows. Every value
 * in a row is a string, counts included, so a caller that adds them up must parse them first.
 */
package com.welsatix.app.activity.visitorcounts.bean;

import java.util.List;

/**
 * Answer of clientreceive/default.asmx/get_receivelogV5.
 */
public class GetReceiveLogV2Bean {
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
        /**
         * The only field with a setter, so it can be assigned after the reply is read; the rest
         * are read-only.
         */
        private String sortNum;
        private String idno;
        private String numberclient;
        /**
         * Kept as text like the other counts; a missing value stays null rather than zero.
         */
        private String newclient;
        private String oldclient;
        private String returnclient;
        private String receivedate;

        public String getSortNum() {
            return sortNum;
        }

        public void setSortNum(String sortNum) {
            this.sortNum = sortNum;
        }

        public String getIdno() {
            return idno;
        }

        public String getNumberclient() {
            return numberclient;
        }

        public String getNewclient() {
            return newclient;
        }

        public String getOldclient() {
            return oldclient;
        }

        public String getReturnclient() {
            return returnclient;
        }

        public String getReceivedate() {
            return receivedate;
        }
    }
}
