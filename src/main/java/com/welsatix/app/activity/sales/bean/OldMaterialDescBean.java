/*
 * A list of part descriptions with an error code and message. Each row holds one description
 * string.
 */
package com.welsatix.app.activity.sales.bean;

import java.util.List;

/**
 * Answer of sales/default.asmx/get_tradePartNoDesc.
 */
public class OldMaterialDescBean {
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
        private String partnodesc;

        public String getPartnodesc() {
            return partnodesc;
        }
    }
}
