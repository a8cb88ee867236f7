package com.welsatix.app.activity.sales.bean;

import java.util.List;

/**
 * Answer of sales/default.asmx/get_salesRemark, sales/default.asmx/get_salesRemarkByLocationCode.
 */
public class SalesRemarkBean {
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
        private String content;
        private String subject;
        private String messageid;
        private String type;

        public String getContent() {
            return content;
        }

        public String getSubject() {
            return subject;
        }

        public String getMessageid() {
            return messageid;
        }

        public String getType() {
            return type;
        }
    }
}
