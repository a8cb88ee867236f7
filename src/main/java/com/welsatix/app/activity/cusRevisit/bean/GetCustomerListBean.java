/*
 * Gson model for the customer-list response: errcode and errmsg carry the status, data holds the
 * records, and json_data is kept untyped. Most DataBean fields map to the JSON keys named in
 * @SerializedName rather than to their Java names; custname, customerid and hidden_mobile map by
 * their own names.
 */
package com.welsatix.app.activity.cusRevisit.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetCustomerListBean implements Serializable {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;
    public List<?> json_data;

    public static class DataBean implements Serializable {

        @SerializedName("顾客姓名")
        public String custermerName;
        @SerializedName("销售单号")
        public String saleNo;
        @SerializedName("移动电话")
        public String mobliePhone;
        public String custname;
        public String customerid;
        public String hidden_mobile;
        @SerializedName("销售日期")
        public String saleDate;
        @SerializedName("会员类型")
        public String type;
        @SerializedName("标签")
        public String tag;
        @SerializedName("微信号")
        public String weChat;
        @SerializedName("备注")
        public String remark;
        @SerializedName("跟进方式")
        public String followWay;
        @SerializedName("回访类型")
        public String revisitType;
        @SerializedName("性别")
        public String sex;
        @SerializedName("员工编码")
        public String salesId;
        @SerializedName("导购员")
        public String sales;
        @SerializedName("实收金额")
        public String realPrice;
        @SerializedName("回访内容")
        public String content;
        /**
         * isHistory has no annotation and maps by its own name; when the JSON lacks it, the field
         * keeps Java's default of false.
         */
        public boolean isHistory;
    }
}
