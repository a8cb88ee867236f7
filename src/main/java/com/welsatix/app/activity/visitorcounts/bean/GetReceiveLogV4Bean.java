/*
 * Holds the reply of a visitor-log query whose rows carry a channel and a purpose. All row values
 * are strings, and only sortNum can be changed after the reply is read.
 */
package com.welsatix.app.activity.visitorcounts.bean;

import java.util.List;

/**
 * Answer of clientreceive/default.asmx/get_receivelogV4.
 */
public class GetReceiveLogV4Bean {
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
         * The one settable field, so a caller can number rows after they arrive.
         */
        private String sortNum;
        private String channel;
        private String purpose;
        private String idno;
        /**
         * Text, not a number; parse it before any sum.
         */
        private String numberclient;
        private String receivedate;

        public String getSortNum() {
            return sortNum;
        }

        public void setSortNum(String sortNum) {
            this.sortNum = sortNum;
        }

        public String getChannel() {
            return channel;
        }

        public String getPurpose() {
            return purpose;
        }

        public String getIdno() {
            return idno;
        }

        public String getNumberclient() {
            return numberclient;
        }

        public String getReceivedate() {
            return receivedate;
        }
    }
}
