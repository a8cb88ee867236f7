/*
 * Holds the parsed result of saving a stock transfer: an error code and message plus a list of
 * entries that each carry only a seqnum string.
 */
package com.welsatix.app.activitynew.goodstransfer.bean;

import java.util.List;

public class SaveStockTransferBean {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {
        public String seqnum;
    }

}
