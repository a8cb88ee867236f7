/*
 * Gson target for the step-one shop sales summary response: an error code and message plus one
 * DataBean per location, whose amounts are bound to the server's Chinese keys.
 */
package com.welsatix.app.activitynew.shopsales.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalesSummaryStep1Bean {
    public String errmsg;
    public String errcode;
    public List<DataBean> data;

    public static class DataBean {
        @SerializedName("地点描述")
        public String siteDescription;
        @SerializedName("地点编码")
        public String locationCode;
        @SerializedName("素金销售")
        public double primeSales;
        @SerializedName("非素销售")
        public double nonSelling;
        @SerializedName("素金旧料")
        public double primeGold;
        @SerializedName("非素旧料")
        public double onoPrimeMaterial;
        @SerializedName("积分礼品")
        public double other;
        /**
         * These last four fields have no SerializedName, so Gson matches the field name itself,
         * and when no such key is present the value stays 0.0.
         */
        public double nonHeji;//非素合计
        public double primeHeji;//素金合计
        public double sumNon;
        public double sum;//合计
    }
}
