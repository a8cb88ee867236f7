/*
 * Gson target for a response whose Rows array holds summary rows: each RowsBean binds one text
 * field and four doubles to Chinese JSON keys, with status and rowSum matched by their own names;
 * a key absent from the JSON leaves its double at 0.0.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaleBean2 {


    /**
     * Gson matches this field to the JSON key "Rows" by exact, case-sensitive name, and leaves it
     * null if that key is absent.
     */
    private List<RowsBean> Rows;

    public List<RowsBean> getRows() {
        return Rows;
    }

    public void setRows(List<RowsBean> Rows) {
        this.Rows = Rows;
    }

    public class RowsBean {


        public String status;
        @SerializedName("退换金额")
        public double thje;
        @SerializedName("货品种类")
        public String hpzl;
        @SerializedName("兑换金额")
        public double dhje;
        @SerializedName("回收金额")
        public double hsje;
        @SerializedName("销售金额")
        public double xsje;
        public double rowSum;
    }
}
