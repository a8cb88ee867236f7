/*
 * Describes a per-site sales report for Gson, with one RowsBean per row in Rows.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopSale1Bean {

    public List<RowsBean> Rows;

    public static class RowsBean {


        @SerializedName("地点描述")
        public String siteDescription;

        @SerializedName("素金旧料")
        public double primeGold;

        @SerializedName("\u975e\u7d20\u65e7\u6599")
        public double onoPrimeMaterial;

        @SerializedName("积分礼品")
        public double other;

        @SerializedName("素金销售")
        public double primeSales;

        @SerializedName("非素销售")
        public double nonSelling;

        public String status;
        /**
         * These four totals have no annotation, so they stay 0.0 after parsing unless the reply
         * has keys spelled like their names or other code sets them.
         */
        public double sumNon;
        public double sum;
        public double nonHeji;
        public double primeHeji;
    }
}
