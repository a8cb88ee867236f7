/*
 * Envelope of errcode, errmsg and a data list of sales-order rows. Each DataBean reads ten
 * Chinese-keyed string fields, so amounts and dates must be parsed by callers.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvoicenNoList {


    public String errcode;

    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {
        @SerializedName("销售金额")
        public String xiaoShouJinE;
        @SerializedName("销售单号")
        public String xiaoShouDanHao;
        @SerializedName("参考编号")
        public String canKaoBianHao;
        @SerializedName("日期")
        public String riQi;
        @SerializedName("称胄")
        public String chengWei;
        @SerializedName("移动电话")
        public String yiDongDianHua;
        @SerializedName("会员类型")
        public String huiYuanLeiXing;
        /**
         * The Java name here does not mirror the key it reads, so trace this value by the
         * annotation string rather than the field name.
         */
        @SerializedName("顾客编号")
        public String guKeBianMa;
        @SerializedName("会员卡号")
        public String huiYuanKaHao;
        @SerializedName("顾客姓名")
        public String guKeXingMing;
    }
}
