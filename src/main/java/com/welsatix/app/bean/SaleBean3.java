/*
 * Same Gson shape as SaleBean2 with rowSum left out: Rows holds RowsBean entries whose four
 * amounts bind to Chinese keys as doubles, so an absent key yields 0.0 and an absent Rows yields
 * null.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaleBean3 {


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
    }
}
