/*
 * Holds a response of errcode, errmsg and rows of two public Strings, which Gson binds from the
 * Chinese keys in their @SerializedName annotations.
 */
package com.welsatix.app.activity.shopOrder.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductOrderConditionBean {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {

        @SerializedName("内容")
        public String content;
        @SerializedName("下单条件")
        public String orderConditions;
    }
}
