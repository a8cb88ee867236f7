/*
 * Gson target for a detail response: Rows holds one RowsBean per sale line, each binding
 * thirty-four Chinese JSON keys through @SerializedName to String fields named like those of
 * Sale4, plus an unannotated status matched by its own name. Every field is a String, so Gson
 * hands over a JSON number as its text, and an absent key leaves its field null.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaleBean4 {


    /**
     * Bound to the JSON key "Rows" by exact, case-sensitive name; null rather than empty when the
     * key is missing.
     */
    private List<RowsBean> Rows;

    public List<RowsBean> getRows() {
        return Rows;
    }

    public void setRows(List<RowsBean> Rows) {
        this.Rows = Rows;
    }

    /**
     * Fields are public and set directly by Gson, so there are no accessors and nothing checks
     * their content.
     */
    public class RowsBean {

        public String status;
        /**
         * Its key differs from that of shixiaojinjia only by the parenthesised suffix, so the two
         * hold separate values.
         */
        @SerializedName("实销金价(不含工费)")
        public String shixiaojinjia2;
        @SerializedName("零售工费")
        public String lingshougongfei;
        @SerializedName("证书编号")
        public String zhengshubianhao;
        @SerializedName("副石石重")
        public String fushishizhong;
        @SerializedName("副石粒数")
        public String fushilishu;
        @SerializedName("主石石重")
        public String zhushishizhong;
        @SerializedName("主石粒数")
        public String zhushilishu;
        @SerializedName("颜色")
        public String yanse;
        @SerializedName("净度")
        public String jingdu;
        @SerializedName("件重")
        public String jianzhong;

        /**
         * Keys are matched on their exact Chinese text; a change of even one character in the
         * response leaves the field null with no error.
         */
        @SerializedName("销售类型")
        public String xiaoshouleixing;
        @SerializedName("销售情况")
        public String xiaoshouqingkuang;
        @SerializedName("首饰描述")
        public String shoushimiaoshu;
        @SerializedName("收据日期")
        public String shoujuriqi;
        @SerializedName("手寸")
        public String shoucun;
        @SerializedName("标签价")
        public String biaoqianjia;
        @SerializedName("当天金价")
        public String dangtianjinjia;
        @SerializedName("地点描述")
        public String didianmiaoshu;
        @SerializedName("兑换类别")
        public String duihuanleibie;
        @SerializedName("副销")
        public String fuxiao;
        @SerializedName("顾客姓名")
        public String gukexingming;
        @SerializedName("旧金金费")
        public String jiujingjinfei;
        @SerializedName("旧金工费")
        public String jiujingongfei;
        @SerializedName("旧金类别")
        public String jiujinleibie;
        @SerializedName("旧料折后金重")
        public String jiuliaozhehoujinzhong;
        @SerializedName("实销金额")
        public String shixiaojine;
        @SerializedName("实销金价")
        public String shixiaojinjia;
        @SerializedName("条码号")
        public String tiaomahao;
        @SerializedName("销售款式")
        public String xiaoshoukuanshi;
        @SerializedName("折扣")
        public String zhekou;
        @SerializedName("证书金重")
        public String zhengshujinzhong;
        @SerializedName("状态")
        public String zhuangtai;
        @SerializedName("主销")
        public String zhuxiao;
        @SerializedName("最终售价")
        public String zuizhongshoujia;

    }
}
