/*
 * Gson fills this from an order list reply: the JSON key Rows must match the field name exactly,
 * case included, and each annotation maps one Chinese key onto a row field.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListBean {

    public List<RowsBean> Rows;

    /**
     * This is a non-static inner class, so building one in code needs an enclosing instance, as in
     * outer.new RowsBean().
     */
    public class RowsBean {
        @SerializedName("订单编号")
        public String dingDanBianHao;
        @SerializedName("地点描述")
        public String diDianMiaoShu;
        @SerializedName("下单日期")
        public String xiaDanRiQi;
        @SerializedName("下单人")
        public String xiaDanRen;
        @SerializedName("下单数量")
        public String xiaDanShuLiang;
        @SerializedName("已处理件数")
        public String yiChuliJianShu;
        @SerializedName("备注")
        public String beiZhu;
    }
}
