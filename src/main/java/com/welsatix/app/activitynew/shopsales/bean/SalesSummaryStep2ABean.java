/*
 * Holds the step 2A sales summary response as Gson fills it: errcode and errmsg plus a list of
 * rows. Each row is keyed by location and goods category and carries sold, exchanged and recycled
 * piece counts, gold weights and amounts, with their totals.
 */
package com.welsatix.app.activitynew.shopsales.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalesSummaryStep2ABean {
    public String errmsg;
    public String errcode;
    public List<DataBean> data;

    public static class DataBean {
        @SerializedName("地点描述")
        public String diDian; //地点描述
        @SerializedName("地点编码")
        public String locationCode; //地点编码
        /**
         * Piece counts for sale, exchange and recycling are int, so a fractional JSON number in
         * these keys fails to parse.
         */
        @SerializedName("销售件数")
        public int xiaoShouJianShu; //销售件数
        @SerializedName("销售金重")
        public double xiaoShouJinZhong; //销售金重
        @SerializedName("销售金额")
        public double xiaoShouJinE; //销售金额
        @SerializedName("换款件数")
        public int huanKuanJianShu; //换款件数
        @SerializedName("换款金重")
        public double huanKuanJinZhong; //换款金重
        @SerializedName("换款金额")
        public double huanKuanJinE; //换款金额
        @SerializedName("回收金费")
        public double huiShouJinFei; //回收金费
        @SerializedName("回收工费")
        public double huiShouGongFei; //回收工费
        @SerializedName("回收件数")
        public int huiShouJianShu; //回收件数
        @SerializedName("回收金重")
        public double huiShouJinZhong; //回收金重
        @SerializedName("回收金额")
        public double huiShouJinE; //回收金额
        @SerializedName("货品种类")
        public String huoPinZhongLei; //货品种类
        @SerializedName("货品种类编码")
        public String sortCode; //货品种类编码
        /**
         * Unlike the other three piece counts, the total count is a double, so a value such as 3
         * reads back as 3.0.
         */
        @SerializedName("合计件数")
        public double heJiJianShu; //合计件数
        @SerializedName("合计金重")
        public double heJiJinZhong; //合计金重
        @SerializedName("合计金额")
        public double heJiJinE; //合计金额
    }
}
