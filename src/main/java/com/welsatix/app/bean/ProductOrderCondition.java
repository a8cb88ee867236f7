/*
 * Gson target for an order-condition reply: errcode, errmsg and a data list whose items map three
 * Chinese keys, while status and conditionvalue are read under their own names.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductOrderCondition {


    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {
        @SerializedName("下单条件")
        public String xiadantiaojian;
        @SerializedName("内容")
        public String neirong;
        @SerializedName("模板")
        public String muban;
        public String status;
        public String conditionvalue;
    }
}
