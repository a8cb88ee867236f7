/*
 * Maps a Gson-parsed reply that holds the full record of one potential-customer tracking entry,
 * reached through the data list of DataBean. Each field binds to a Chinese JSON key through
 * @SerializedName, and every value, counts and scores included, is kept as a String.
 */
package com.welsatix.app.activitynew.potentialcustomer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SinglePotentialBean {

    /**
     * errcode : 0
     * errmsg : OK
     * data : [{"潜客跟踪编号":"140718000003","顾客编码":"1027000008","顾客姓名":"科技部","移动电话":"","顾客渠道":"LED做单","日期":"2014-07-16","购买意向":"0","下次回访日期":"2014-07-18","重要级别":"5","状态":"失败","跟踪情况":"成功数据已加入单据审核!","回访次数":"1","备注":"test","品牌":"蓝宝石","货品描述":"asdasdas","价格":"10","款式":"0","服务":"0","礼品":"0","其他":"0","不购买原因":"0"}]
     */

    public String errcode;
    public String errmsg;
    /**
     * The sample reply carries a single record, so reading it means taking index 0 after checking
     * that the list is neither null nor empty.
     */
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * 潜客跟踪编号 : 140718000003
         * 顾客编码 : 1027000008
         * 顾客姓名 : 科技部
         * 移动电话 :
         * 顾客渠道 : LED做单
         * 日期 : 2014-07-16
         * 购买意向 : 0
         * 下次回访日期 : 2014-07-18
         * 重要级别 : 5
         * 状态 : 失败
         * 跟踪情况 : 成功数据已加入单据审核!
         * 回访次数 : 1
         * 备注 : test
         * 品牌 : 蓝宝石
         * 货品描述 : asdasdas
         * 价格 : 10
         * 款式 : 0
         * 服务 : 0
         * 礼品 : 0
         * 其他 : 0
         * 不购买原因 : 0
         */

        @SerializedName("潜客跟踪编号")
        public String potentialID;
        @SerializedName("顾客编码")
        public String customerCode;
        @SerializedName("顾客姓名")
        public String customerName;
        @SerializedName("移动电话")
        public String mobilePhone;
        @SerializedName("顾客渠道")
        public String channel;
        @SerializedName("日期")
        public String date;
        @SerializedName("购买意向")
        public String purpose;
        @SerializedName("下次回访日期")
        public String nextDateStr;
        /**
         * Kept as text such as "5", so it must be parsed to a number before it can be compared or
         * sorted numerically.
         */
        @SerializedName("重要级别")
        public String importLevel;
        @SerializedName("状态")
        public String staues;
        @SerializedName("跟踪情况")
        public String tracking;
        /**
         * Arrives as a numeric string such as "1", so Integer.parseInt is needed before it can be
         * incremented.
         */
        @SerializedName("回访次数")
        public String returnVisitNum;
        @SerializedName("备注")
        public String remarks;
        @SerializedName("品牌")
        public String brand;
        @SerializedName("价格")
        public String price;
        @SerializedName("款式")
        public String style;
        @SerializedName("礼品")
        public String gifts;
        @SerializedName("服务")
        public String service;
        @SerializedName("其他")
        public String other;
        /**
         * Like every field here, it has no default, so a key absent from the reply leaves it null.
         */
        @SerializedName("不购买原因")
        public String unBuyReasons;
    }
}
