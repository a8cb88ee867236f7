/*
 * Holds the parsed reply of the category ratio report calls: an error code, a message and a list
 * of DataBean rows, each with sort, tsort, amount and proportion as strings. Only amount and
 * proportion have setters, so a caller can rewrite those two after parsing while sort and tsort
 * stay as received.
 */
package com.welsatix.app.activitynew.proportion.bean;

import java.util.List;

/**
 * Answer of mainpage/ratioreport.asmx/get_sortratio, mainpage/ratioreport.asmx/get_sortratioV2,
 * mainpage/ratioreport.asmx/get_totalsortratioV2.
 */
public class SortRatioBean {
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
        private String sort;
        private String tsort;
        private String amount;
        private String proportion;

        public DataBean() {

        }

        /**
         * Builds a row locally with all four values; the no-argument form leaves them null until
         * they are filled from the reply.
         */
        public DataBean(String sort, String tsort, String amount, String proportion) {
            this.sort = sort;
            this.tsort = tsort;
            this.amount = amount;
            this.proportion = proportion;
        }

        public String getSort() {
            return sort;
        }

        public String getTsort() {
            return tsort;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
    }
}
