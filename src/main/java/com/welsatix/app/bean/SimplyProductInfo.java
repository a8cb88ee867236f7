/*
 * Describes a product lookup reply for Gson: Rows holds one RowsBean per product, with all fields
 * as strings.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SimplyProductInfo {

    public List<RowsBean> Rows;

    public static class RowsBean {

        /**
         * ProductID, type and status have no annotation, so Gson matches only keys spelled exactly
         * like them, case included.
         */
        public String ProductID;
        public String type;
        public String status;

        /**
         * This key is the one on shoushibianma in SearchStockBean.DataBean. The next key matches
         * huopinzhonglei there, and tiaomahao, tupianlujing and zhengshubianhao share keys with
         * their namesakes there.
         */
        @SerializedName("\u8d27\u54c1\u7f16\u7801")
        public String huopinbianma;
        @SerializedName("\u8d27\u54c1\u79cd\u7c7b")
        public String huopinzhonglei;
        @SerializedName("\u8d27\u54c1\u63cf\u8ff0")
        public String huopinmiaoshu;
        @SerializedName("\u5546\u54c1\u79cd\u7c7b")
        public String shangPinZhongLei;
        @SerializedName("\u6b3e\u5f0f\u63cf\u8ff0")
        public String kuanshimiaoshu;
        @SerializedName("\u6761\u7801\u53f7")
        public String tiaomahao;
        @SerializedName("\u56fe\u7247\u8def\u5f84")
        public String tupianlujing;
        @SerializedName("\u8bc1\u4e66\u7f16\u53f7")
        public String zhengshubianhao;
        @SerializedName("\u6807\u7b7e\u4ef7")
        public String biaoqianjia;
        @SerializedName("\u4ef6\u91cd")
        public String jianzhong;
        @SerializedName("\u91d1\u91cd")
        public String jinzhong;
        @SerializedName("\u91d1\u4ef7")
        public String jinjia;
        @SerializedName("\u89c4\u683c")
        public String guige;
        /**
         * Same key as itemcalmethod in SearchStockBean.DataBean, but this field has no
         * initializer, so it is null rather than empty when the key is missing.
         */
        @SerializedName("\u8ba1\u4ef7\u65b9\u5f0f")
        public String jijiafangshi;
        /**
         * This key matches wage in SearchStockBean.DataBean, and gongfeidanjia below matches
         * wageUntil there.
         */
        @SerializedName("\u7cbe\u54c1\u5de5\u8d39")
        public String jingpingongfei;
        @SerializedName("\u7cbe\u54c1\u5de5\u8d39\u5355\u4ef7")
        public String gongfeidanjia;
        @SerializedName("\u4e3b\u77f3\u77f3\u91cd")
        public String zhushishizhong;
        @SerializedName("\u4e3b\u77f3\u7c92\u6570")
        public String zhushilishu;
        @SerializedName("\u526f\u77f3\u77f3\u91cd")
        public String fushishizhong;
        @SerializedName("\u526f\u77f3\u7c92\u6570")
        public String fushilishu;


    }
}
