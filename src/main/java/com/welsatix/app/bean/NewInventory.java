/*
 * Errcode/errmsg/data envelope with the same row keys as MangerGoods2.DataBean except the one
 * behind approvedStatus. Rows parsed here therefore carry no such value.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewInventory {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {

        public String status;
        @SerializedName("盘点单号")
        public String pandiandanhao;
        @SerializedName("操作人员")
        public String caozuorenyuan;
        @SerializedName("盘点日期")
        public String pandianriqi;
        @SerializedName("地点描述")
        public String didianmiaoshu;
    }
}
