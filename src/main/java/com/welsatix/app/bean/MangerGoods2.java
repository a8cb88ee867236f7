/*
 * Holds the same row fields as MangerGoods inside an errcode/errmsg/data envelope. Code that
 * switches between the two classes must read data instead of Rows.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MangerGoods2 {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {

        public String status;
        @SerializedName("盘点单号")
        public String pandiandanhao;
        @SerializedName("地点描述")
        public String didianmiaoshu;
        @SerializedName("操作人员")
        public String caozuorenyuan;
        @SerializedName("盘点日期")
        public String pandianriqi;
        @SerializedName("审核状态")
        public String approvedStatus;
    }
}
