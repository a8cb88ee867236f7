/*
 * Gson target for a reply carrying errcode, errmsg and a data list whose entries read only the key
 * 账户名称 into accountName.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentType {


    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean{
        @SerializedName("账户名称")
        public String accountName;
    }
}
