/*
 * Describes a per-site, per-category report for Gson, with overall, recycling, sales and exchange
 * figures, one RowsBean per row in Rows.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopSale2ABean {

    public List<RowsBean> Rows;

    public static class RowsBean {

        @SerializedName("地点描述")
        public String diDian;
        @SerializedName("货品种类")
        public String huoPinZhongLei;


        /**
         * The overall totals are doubles, heJiJianShu included, whereas huiShouJianShu,
         * xiaoShouJianShu and huanKuanJianShu are ints.
         */
        @SerializedName("合计金重")
        public double heJiJinZhong;

        @SerializedName("合计金额")
        public double heJiJinE;

        @SerializedName("合计件数")
        public double heJiJianShu;


        @SerializedName("回收金重")
        public double huiShouJinZhong;

        @SerializedName("回收金额")
        public double huiShouJinE;

        @SerializedName("回收金费")
        public double huiShouJinFei;

        @SerializedName("回收工费")
        public double huiShouGongFei;

        /**
         * As an int, this field makes Gson fail on a fractional value such as 2.5, while 2 parses;
         * a missing key leaves 0.
         */
        @SerializedName("回收件数")
        public int huiShouJianShu;


        @SerializedName("销售金重")
        public double xiaoShouJinZhong;

        @SerializedName("销售金额")
        public double xiaoShouJinE;

        @SerializedName("销售件数")
        public int xiaoShouJianShu;



        @SerializedName("换款金重")
        public double huanKuanJinZhong;

        @SerializedName("换款金额")
        public double huanKuanJinE;

        @SerializedName("换款件数")
        public int huanKuanJianShu;


        /**
         * This field is unannotated and is read from a key spelled status.
         */
        public String status;


    }
}
