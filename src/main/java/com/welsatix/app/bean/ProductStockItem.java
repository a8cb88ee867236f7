/*
 * Gson target for a stock item list, with each Rows element mapping Chinese JSON keys onto String
 * fields and Status read under its own name.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductStockItem {

    public List<RowsBean> Rows;

    /**
     * This is a non-static inner class, so direct construction needs a ProductStockItem instance;
     * its String fields line up by name with ProductStockItemBean.
     */
    public class RowsBean {
        @SerializedName("货品描述")
        public String huoPinMiaoShu;
        @SerializedName("条码号")
        public String tiaoMaHao;
        @SerializedName("手寸")
        public String shouCun;//手寸
        @SerializedName("金重")
        public String jinZhong;//金重
        @SerializedName("总件重")
        public String zongJianZhong;//总件重
        @SerializedName("标签价")
        public String biaoQianJia;//标签价
        @SerializedName("成色")
        public String chengSe;//成色
        @SerializedName("主石石重")
        public String zhuShiShiZhong;//主石石重
        public String Status;
    }
}
