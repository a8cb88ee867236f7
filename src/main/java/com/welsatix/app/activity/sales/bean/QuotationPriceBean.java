package com.welsatix.app.activity.sales.bean;

import java.util.List;

/**
 * Answer of itemquotation/default.asmx/get_quotationPrice.
 */
public class QuotationPriceBean {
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
        private String ringprice;
        private String diamondprice;
        private String quotationprice;

        public String getRingprice() {
            return ringprice;
        }

        public String getDiamondprice() {
            return diamondprice;
        }

        public String getQuotationprice() {
            return quotationprice;
        }
    }
}
