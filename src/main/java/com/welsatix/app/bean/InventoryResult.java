/*
 * Envelope of errcode, errmsg and a data list of inventory rows. Each RowsBean maps Chinese keys
 * to string fields, except status and xuHao, which are matched by their own names.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InventoryResult {
    public String errcode;

    public String errmsg;
    public List<RowsBean> data;

    public static class RowsBean {
        public String status;
        /**
         * An int without annotation: it is read only from a key named "xuHao" and is otherwise 0.
         */
        public  int xuHao;
        @SerializedName("条码号")
        public String tiaoMaHao;
        @SerializedName("货品编码")
        public String huoPinBianMa;
        @SerializedName("货品种类")
        public String huoPinZhongLei;
        @SerializedName("货品描述")
        public String huoPinMiaoShu;
        @SerializedName("标签")
        public String leiXing;
        @SerializedName("款式")
        public String kuanShi;
        /**
         * Weight, count and price arrive as strings here, whereas InventoryResultBean stores the
         * same three values as doubles.
         */
        @SerializedName("金重")
        public String jinZhong;
        @SerializedName("件数")
        public String jianShu;
        @SerializedName("零售价格")
        public String lingShouJiaGe;
        @SerializedName("计价方式")
        public String jiJiaFangShi;
        @SerializedName("旧料种类")
        public String jiuLiaoZhongLei;
    }
}
