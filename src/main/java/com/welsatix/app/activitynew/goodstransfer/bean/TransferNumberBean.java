/*
 * Holds the parsed list of transfer orders with errcode and errmsg; each DataBean maps one order's
 * Chinese JSON keys to String fields for TransferNumberAdapter.
 */
package com.welsatix.app.activitynew.goodstransfer.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransferNumberBean {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {
        @SerializedName("标签价")
        public String price;
        @SerializedName("转出地点")
        public String outLocation;
        @SerializedName("备注")
        public String remark;
        @SerializedName("转入地点")
        public String inLocation;
        @SerializedName("快递公司")
        public String trackingCompany;
        @SerializedName("快递单号")
        public String trackingNo;
        /**
         * TransferNumberAdapter splits this on spaces and shows only the first part, so it must
         * not be null.
         */
        @SerializedName("调货日期")
        public String date;
        @SerializedName("接收人")
        public String receiveMaker;
        @SerializedName("调货数量")
        public String qty;
        @SerializedName("调货人")
        public String goodsMaker;
        @SerializedName("调货单号")
        public String invoiceNo;
        /**
         * Picks the status text color in TransferNumberAdapter, matched exactly with no trimming.
         */
        @SerializedName("标签")
        public String tag;
        @SerializedName("调货重量")
        public String weight;
        @SerializedName("顾客维修")
        public String repair;
    }

}
