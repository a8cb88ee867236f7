/*
 * Holds a response of errcode, errmsg and a list of rows with seven public String fields. Gson
 * fills each field from the Chinese JSON key in its @SerializedName, so renaming a field keeps its
 * binding, while editing an annotation changes which key it reads.
 */
package com.welsatix.app.activity.shopOrder.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListBean {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {

        @SerializedName("地点描述")
        public String diDianMiaoShu;
        @SerializedName("下单日期")
        public String xiaDanRiQi;
        @SerializedName("下单人")
        public String xiaDanRen;
        @SerializedName("订单编号")
        public String dingDanBianHao;
        @SerializedName("下单数量")
        public String xiaDanShuLiang;
        @SerializedName("已处理件数")
        public String yiChuliJianShu;
        @SerializedName("备注")
        public String beiZhu;
    }
}
