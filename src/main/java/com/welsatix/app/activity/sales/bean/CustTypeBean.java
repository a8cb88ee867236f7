/*
 * A list of customer types with an error code and message. Each row adds a select flag that the
 * app can flip, so the same object also serves as a pickable list item.
 */
package com.welsatix.app.activity.sales.bean;

import java.util.List;

/**
 * Answer of sales/default.asmx/get_custType.
 */
public class CustTypeBean {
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
        private boolean select;
        private String custType;
        private String defaultCustType;

        /**
         * The no-argument constructor leaves select false and both strings null.
         */
        public DataBean() {

        }

        /**
         * Builds a row directly, so a type list can be made in code without a server answer.
         */
        public DataBean(boolean select, String custType, String defaultCustType) {
            this.select = select;
            this.custType = custType;
            this.defaultCustType = defaultCustType;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * This is the only setter, so custType and defaultCustType cannot change after a row is
         * created.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getCustType() {
            return custType;
        }

        public String getDefaultCustType() {
            return defaultCustType;
        }
    }
}
