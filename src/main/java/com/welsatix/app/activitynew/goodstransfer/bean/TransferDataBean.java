/*
 * Holds the parsed response for a transfer's line items: errcode and errmsg plus a list of
 * DataBean records whose fields Gson fills from Chinese JSON keys named by SerializedName. Every
 * value is kept as a String, weights, counts and prices included, so the adapters show them as
 * text with no conversion. DataBean also carries a local isCheck flag that the list adapters read
 * and flip to track selection.
 */
package com.welsatix.app.activitynew.goodstransfer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TransferDataBean {

    public String errcode;
    public String errmsg;
    /**
     * Gson leaves this null when the response has no data key.
     */
    public List<DataBean> data;

    /**
     * Serializable so a record can be written with Java serialization, for example into an Intent
     * extra; the outer response class is not.
     */
    public static class DataBean implements Serializable{
        /**
         * Each annotation gives the exact JSON key, so renaming a Java field keeps the mapping,
         * but changing an annotation string breaks it for that value.
         */
        @SerializedName("状态")
        public String status;
        @SerializedName("顾客维修")
        public String repair;
        @SerializedName("货品种类")
        public String productSort;
        @SerializedName("计价方式")
        public String priceType;
        @SerializedName("成本单价")
        public String costUnitPrice;
        @SerializedName("存放位置")
        public String depositPlace;
        @SerializedName("入库备注")
        public String remark;
        @SerializedName("件重")
        public String itemWeight;
        @SerializedName("颜色")
        public String color;
        @SerializedName("调货件数")
        public String transferQty;
        @SerializedName("商品类别")
        public String shopSort;
        @SerializedName("主石粒数")
        public String mNum;
        @SerializedName("模号")
        public String modle;
        @SerializedName("副石粒数")
        public String pNum;
        @SerializedName("条码号")
        public String barcode;
        @SerializedName("零售价格")
        public String invPrice;
        @SerializedName("首饰编码")
        public String partNo;
        @SerializedName("系列款式")
        public String seriesStyle;
        @SerializedName("旧料货品种类")
        public String oldSort;
        @SerializedName("调货重量")
        public String transferWeight;
        @SerializedName("入库日期")
        public String date;
        @SerializedName("物料描述")
        public String productDesc;
        @SerializedName("手寸")
        public String ringSize;
        @SerializedName("金重")
        public String goldWeight;
        /**
         * An empty or null value makes the adapters show the no-picture image instead of loading
         * anything.
         */
        @SerializedName("图片路径")
        public String imageUrl;
        @SerializedName("库存重量")
        public String inventoryWeight;
        @SerializedName("证书编号")
        public String govbarcode;
        @SerializedName("库存件数")
        public String inventoryQty;
        @SerializedName("项目")
        public String item;
        @SerializedName("表面处理")
        public String dispose;
        @SerializedName("地点描述")
        public String location;
        @SerializedName("形状")
        public String shape;
        @SerializedName("主石石重")
        public String mWeight;
        @SerializedName("材质")
        public String material;
        @SerializedName("模号图片路径")
        public String modleImageUrl;
        @SerializedName("旧料原价")
        public String oldPrice;
        @SerializedName("系列名称")
        public String seriesName;
        @SerializedName("工厂名称")
        public String factoryName;
        @SerializedName("存放地点")
        public String depositLocation;
        @SerializedName("售卖系列")
        public String SaleSeries;
        @SerializedName("售卖类别")
        public String saleSort;
        @SerializedName("款式")
        public String style;
        @SerializedName("净度")
        public String clarity;
        @SerializedName("成本总价")
        public String costTotalPrice;
        @SerializedName("副石石重")
        public String pWeight;
        @SerializedName("主石石号")
        public String mNo;
        @SerializedName("精品工费")
        public String specialcost;
        @SerializedName("精品工费单价")
        public String specialunitcost;
        /**
         * The adapters trim this and compare it with two fixed status literals to pick the badge
         * background.
         */
        @SerializedName("确认状态")
        public String confirmStatus;
        @SerializedName("折前金重")
        public String beforeWeight;

        /**
         * Has no SerializedName, so Gson fills it only from a key named isCheck and otherwise
         * leaves it false; as selection state it lasts as long as this object.
         */
        public boolean isCheck = false;
    }

}
