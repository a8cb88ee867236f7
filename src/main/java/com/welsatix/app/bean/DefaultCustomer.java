/*
 * Gson target for a "Rows" array of default-customer rows. The first four fields read Chinese keys
 * through @SerializedName, while status is matched by its own field name.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DefaultCustomer {


    public List<RowsBean> Rows;

    public class RowsBean {
        @SerializedName("顾客姓名")
        public String guKeXingMing;
        @SerializedName("默认顾客类型")
        public String moRenGuKeLeiXing;
        @SerializedName("默认顾默编号")
        public String moRenGuKeBianHao;
        @SerializedName("销售单号")
        public String xiaoshoudanhao;

        public String status;
    }
}
