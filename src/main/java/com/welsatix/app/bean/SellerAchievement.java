/*
 * Describes a per-staff sales report for Gson. Rows holds one RowsBean per employee; piece counts
 * are kept as strings and money totals are parsed as doubles.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SellerAchievement {


    public List<RowsBean> Rows;

    public static class RowsBean {
        /**
         * This field is not annotated, so it stays 0 unless the reply has a key spelled indexNum.
         */
        public int indexNum;

        @SerializedName("员工编号")
        public String staffNum;

        @SerializedName("员工名称")
        public String staffName;

        @SerializedName("地点描述")
        public String siteDesc;

        @SerializedName("销售件数(主销)")
        public String sellCountMain;

        @SerializedName("销售件数(副销)")
        public String sellCountSecondary;

        @SerializedName("换款件数(主销)")
        public String changCountMain;

        @SerializedName("换款件数(副销)")
        public String changCountSecondary;

        @SerializedName("总件数(主销)")
        public String allCountMain;

        @SerializedName("总件数(副销)")
        public String allCountSecondary;

        /**
         * The amount fields are primitive doubles, so a missing key leaves 0.0, and a real zero
         * cannot be told apart from an absent value.
         */
        @SerializedName("总销售(主销)")
        public double sellMoneyMain;

        @SerializedName("总销售(副销)")
        public double sellMoneySecondary;

        @SerializedName("总换款(主销)")
        public double changeMoneyMain;

        @SerializedName("总换款(副销)")
        public double changeMoneySecondary;

        @SerializedName("总回收(主销)")
        public double recycleMoneyMain;

        @SerializedName("总回收(副销)")
        public double recycleMoneySecondary;

        @SerializedName("主销合计")
        public double allMain;

        @SerializedName("副销合计")
        public double allSecondary;

        /**
         * This field is unannotated: it is read from a key spelled status and is null if that key
         * is absent.
         */
        public String status;

    }
}
