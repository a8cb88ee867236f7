/*
 * Gson target for a purchase-history response: errcode, errmsg and a list of purchase lines. Each
 * line's keys are Chinese names mapped by @SerializedName onto English fields, and all values are
 * kept as strings.
 */
package com.welsatix.app.activitynew.member.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuyingHistoryBean {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {
        // 条码号
        @SerializedName("条码号")
        public String barcode;
        // 收据日期
        @SerializedName("收据日期")
        public String buyDate;
        // 建单日期
        @SerializedName("建单日期")
        public String createDate;
        // 折扣
        @SerializedName("折扣")
        public String discount;
        // 最终售价
        @SerializedName("最终售价")
        public String finalPrice;
        // 金重
        @SerializedName("金重")
        public String goldWight;
        // 标签价
        @SerializedName("标签价")
        public String invPrice;
        // 货品描述
        @SerializedName("货品描述")
        public String productDes;
        // 销售地点
        @SerializedName("销售地点")
        public String saleLocation;
        // 销售单号
        @SerializedName("销售单号")
        public String saleNo;

    }
}
