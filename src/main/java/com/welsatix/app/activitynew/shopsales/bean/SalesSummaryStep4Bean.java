/*
 * Describes the step-four response as Gson parses it: errcode, errmsg and a list of per-item sales
 * records, one DataBean each. A record covers the receipt, certificate, barcode, prices, gold
 * weights, stones, salespeople, customer and sale type.
 */
package com.welsatix.app.activitynew.shopsales.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalesSummaryStep4Bean {
    public String errmsg;
    public String errcode;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * The only private field here. Gson still fills it by reflection, but code outside the
         * class cannot read it because no getter is declared.
         */
        @SerializedName("地点编码")
        private String locationCode;
        @SerializedName("地点描述")
        public String didianmiaoshu;
        /**
         * Every field from here on is a String, including prices, weights, discounts and stone
         * counts. A JSON number is accepted and stored as its text, so any arithmetic needs a
         * parse first.
         */
        @SerializedName("收据日期")
        public String shoujuriqi;
        @SerializedName("证书编号")
        public String zhengshubianhao;
        @SerializedName("首饰描述")
        public String shoushimiaoshu;
        @SerializedName("标签价")
        public String biaoqianjia;
        @SerializedName("条码号")
        public String tiaomahao;
        @SerializedName("证书金重")
        public String zhengshujinzhong;
        @SerializedName("实销金价")
        public String shixiaojinjia;
        @SerializedName("旧金金费")
        public String jiujingjinfei;
        @SerializedName("旧金工费")
        public String jiujingongfei;
        @SerializedName("实销金额")
        public String shixiaojine;
        @SerializedName("兑换类别")
        public String duihuanleibie;
        @SerializedName("当天金价")
        public String dangtianjinjia;
        @SerializedName("旧料折后金重")
        public String jiuliaozhehoujinzhong;
        @SerializedName("主销")
        public String zhuxiao;
        @SerializedName("副销")
        public String fuxiao;
        @SerializedName("状态")
        public String zhuangtai;
        @SerializedName("销售类型")
        public String xiaoshouleixing;
        @SerializedName("顾客姓名")
        public String gukexingming;
        @SerializedName("颜色")
        public String yanse;
        @SerializedName("净度")
        public String jingdu;
        @SerializedName("手寸")
        public String shoucun;
        @SerializedName("销售情况")
        public String xiaoshouqingkuang;
        @SerializedName("件重")
        public String jianzhong;
        @SerializedName("折扣")
        public String zhekou;
        @SerializedName("主石粒数")
        public String zhushilishu;
        @SerializedName("最终售价")
        public String zuizhongshoujia;
        @SerializedName("主石石重")
        public String zhushishizhong;
        @SerializedName("副石粒数")
        public String fushilishu;
        @SerializedName("副石石重")
        public String fushishizhong;
        @SerializedName("零售工费")
        public String lingshougongfei;
        /**
         * This key differs from 实销金价 only by its parenthesized suffix, so the price excluding
         * labour fee is held apart from shixiaojinjia.
         */
        @SerializedName("实销金价(不含工费)")
        public String shixiaojinjia2;
        @SerializedName("旧金类别")
        public String jiujinleibie;
        @SerializedName("销售款式")
        public String xiaoshoukuanshi;

    }
}
