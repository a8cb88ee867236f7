/*
 * Maps a Gson-parsed reply that lists the goods tied to a potential-customer tracking number, with
 * one DataBean per barcode.
 */
package com.welsatix.app.activitynew.potentialcustomer.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PotentialItemBean {

    /**
     * errcode : 0
     * errmsg : ok
     * data : [{"潜客跟踪编号":"140823000003","条码号":"15CST0U10","货品描述":"POFD18984U","销售类型":"现销","标签价":0},{"潜客跟踪编号":"140823000003","条码号":"4CST0U2","货品描述":"PO00340U","销售类型":"现销","标签价":1000},{"潜客跟踪编号":"140823000003","条码号":"7CST0U3","货品描述":"PO00347U","销售类型":"现销","标签价":0},{"潜客跟踪编号":"140823000003","条码号":"19CST0U3","货品描述":"PO00351U","销售类型":"现销","标签价":0}]
     */

    public String errcode;
    public String errmsg;
    /**
     * Null when the reply has no data key.
     */
    public List<DataBean> data;

    public static class DataBean {
        /**
         * 潜客跟踪编号 : 140823000003
         * 条码号 : 15CST0U10
         * 货品描述 : POFD18984U
         * 销售类型 : 现销
         * 标签价 : 0
         */

        @SerializedName("潜客跟踪编号")
        public String potentialNum;
        @SerializedName("条码号")
        public String barcode;
        @SerializedName("货品描述")
        public String productDes;
        @SerializedName("销售类型")
        public String saleType;
        /**
         * The sample sends this price as a JSON number, and Gson reads a number into this String
         * as its text. So 1000 arrives as "1000" and must be parsed before any arithmetic.
         */
        @SerializedName("标签价")
        public String invPrice;
    }
}
