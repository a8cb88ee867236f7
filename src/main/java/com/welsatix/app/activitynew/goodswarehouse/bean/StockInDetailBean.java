/*
 * Holds one parsed inbound stock detail response: an error code and message plus a list of
 * DataBean rows. Each row carries the descriptive, stone, weight, price and cost values that
 * StockInDetailAdapter writes into its row views. Gson fills the rows, matching most fields by the
 * Chinese JSON keys in @SerializedName and the unannotated fields by their Java names. Every value
 * is a String, so the adapter can pass it straight to a text view without number formatting.
 * isShow is not a response value but per-row view state read by the adapter.
 */
package com.welsatix.app.activitynew.goodswarehouse.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 入库详情bean
 */

public class StockInDetailBean {

    /**
     * With no SerializedName, Gson matches these three by the JSON keys errcode, errmsg and data
     * exactly as spelled. The code stays as text, and nothing here interprets it.
     */
    private String errcode;
    private String errmsg;
    /**
     * A response without a data key leaves this null, which is not the same as an empty list.
     */
    private List<DataBean> data;

    /**
     * Returns the raw text, or null if the response omitted errcode.
     */
    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it change the bean's rows.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested so Gson can create it without an outer StockInDetailBean instance. The
     * implicit no-arg constructor lets field initialisers such as isShow = true take effect before
     * the JSON values are applied.
     */
    public static class DataBean {

        /**
         * Per-row view state, not a server value: true means the extra section is collapsed. Being
         * unannotated, it would only be overwritten if the JSON carried a key named isShow.
         */
        private boolean isShow = true;
        /**
         * Each key must match the server's Chinese label character for character. On a mismatch
         * the field silently stays null, because Gson skips keys it does not know and leaves
         * fields with no key at their initial value.
         */
        @SerializedName("订单号")
        private String invoiceNo;
        @SerializedName("地点描述")
        private String locationDesc;
        @SerializedName("首饰编码")
        private String partNo;
        @SerializedName("货品种类")
        private String sort;
        @SerializedName("序号")
        private String no;
        @SerializedName("成色")
        private String colour;
        @SerializedName("款式")
        private String style;
        @SerializedName("首饰描述")
        private String productDesc;
        @SerializedName("条码号")
        private String barcode;

        @SerializedName("证书类型")
        private String govType;
        @SerializedName("证书编号")
        private String govbarcode;
        @SerializedName("工厂名称")
        private String factoryName;
        @SerializedName("工厂模号")
        private String factoryModel;
        /**
         * Counts and weights are Strings too: Gson reads a JSON number into a String field as its
         * text, so a count of 3 arrives as "3" and is shown as is.
         */
        @SerializedName("主石粒数")
        private String mNum;
        /**
         * The field and its accessors keep the spelling mWight, and the adapter calls getmWight(),
         * so renaming one side alone breaks the binding.
         */
        @SerializedName("主石石重")
        private String mWight;
        @SerializedName("净度")
        private String clarity;
        @SerializedName("颜色")
        private String color;
        @SerializedName("副石粒数")
        private String pNum;
        @SerializedName("副石石重")
        private String pWight;
        @SerializedName("副石净度")
        private String pClarity;
        @SerializedName("副石颜色")
        private String pColor;
        @SerializedName("证书金重")
        private String govGoldWeight;
        @SerializedName("件重")
        private String itemWeight;
        @SerializedName("手寸")
        private String shouCun;
        @SerializedName("配件名称")
        private String accessoriesName;
        @SerializedName("配件重量")
        private String accessoriesWeight;
        @SerializedName("外观形状")
        private String shape;
        @SerializedName("货品规格")
        private String specifications;
        @SerializedName("工艺")
        private String process;
        /**
         * A separate field and key from invoiceNo, which the adapter shows in its own view.
         */
        @SerializedName("工厂出货单号")
        private String factoryInvoiceNo;
        @SerializedName("计价方式")
        private String saleWay;
        @SerializedName("主石零售价")
        private String mPrice;
        @SerializedName("副石零售价")
        private String pPrice;
        @SerializedName("零售工费")
        private String saleWage;
        @SerializedName("零售金费")
        private String saleGoldPrice;
        @SerializedName("精品工费单价")
        private String untilWage;
        @SerializedName("精品工费")
        private String wage;
        @SerializedName("零售价格")
        private String salePrice;
        /**
         * Most cost fields from here on are shown only when the adapter's canViewNetPrice flag
         * matches "true". Parsing does not depend on that flag, so the values are held in memory
         * either way.
         */
        @SerializedName("主石成本")
        private String mCost;
        @SerializedName("副石成本")
        private String pCost;
        @SerializedName("工费成本")
        private String wageCost;
        @SerializedName("金费成本")
        private String goldPriceCost;
        @SerializedName("营运成本")
        private String operatingCost;
        @SerializedName("配件成本")
        private String accessoriesCost;
        @SerializedName("证书成本")
        private String govCost;
        @SerializedName("超镶嵌费")
        private String inlayPrice;
        @SerializedName("工艺费")
        private String processPrice;
        @SerializedName("其他成本单价")
        private String otherUntilCost;
        @SerializedName("其他成本")
        private String otherCost;
        @SerializedName("总成本")
        private String totalCost;
        /**
         * cost and totalCost are bound in the same permission-gated block. Both are kept exactly
         * as received, so nothing here checks that totalCost agrees with the parts above it.
         */
        @SerializedName("成本倍率")
        private String cost;
        @SerializedName("销售类型")
        private String saleType;
        @SerializedName("销售款式")
        private String saleStyle;
        @SerializedName("备注")
        private String remark;
        /**
         * Declared last, but the adapter shows it near the top as the labelled line next to the
         * order number.
         */
        @SerializedName("建单人")
        private String maker;

        /**
         * Uses the JavaBean boolean form isShow()/setShow() for a field that is itself named
         * isShow. Gson works on fields, not accessors, so the name mismatch does not affect
         * parsing.
         */
        public boolean isShow() {
            return isShow;
        }

        /**
         * Setting it alone redraws nothing: the row changes only when the adapter binds it again
         * and convert reads this flag.
         */
        public void setShow(boolean show) {
            isShow = show;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public void setInvoiceNo(String invoiceNo) {
            this.invoiceNo = invoiceNo;
        }

        public String getLocationDesc() {
            return locationDesc;
        }

        public void setLocationDesc(String locationDesc) {
            this.locationDesc = locationDesc;
        }

        public String getPartNo() {
            return partNo;
        }

        public void setPartNo(String partNo) {
            this.partNo = partNo;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getColour() {
            return colour;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getGovType() {
            return govType;
        }

        public void setGovType(String govType) {
            this.govType = govType;
        }

        public String getGovbarcode() {
            return govbarcode;
        }

        public void setGovbarcode(String govbarcode) {
            this.govbarcode = govbarcode;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public String getFactoryModel() {
            return factoryModel;
        }

        public void setFactoryModel(String factoryModel) {
            this.factoryModel = factoryModel;
        }

        /**
         * Accessors keep a lowercase letter after get/set (getmNum, getpNum and the like),
         * matching the field names; the adapter calls these exact names.
         */
        public String getmNum() {
            return mNum;
        }

        public void setmNum(String mNum) {
            this.mNum = mNum;
        }

        public String getmWight() {
            return mWight;
        }

        public void setmWight(String mWight) {
            this.mWight = mWight;
        }

        public String getClarity() {
            return clarity;
        }

        public void setClarity(String clarity) {
            this.clarity = clarity;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getpNum() {
            return pNum;
        }

        public void setpNum(String pNum) {
            this.pNum = pNum;
        }

        public String getpWight() {
            return pWight;
        }

        public void setpWight(String pWight) {
            this.pWight = pWight;
        }

        public String getpClarity() {
            return pClarity;
        }

        public void setpClarity(String pClarity) {
            this.pClarity = pClarity;
        }

        public String getpColor() {
            return pColor;
        }

        public void setpColor(String pColor) {
            this.pColor = pColor;
        }

        public String getGovGoldWeight() {
            return govGoldWeight;
        }

        public void setGovGoldWeight(String govGoldWeight) {
            this.govGoldWeight = govGoldWeight;
        }

        public String getItemWeight() {
            return itemWeight;
        }

        public void setItemWeight(String itemWeight) {
            this.itemWeight = itemWeight;
        }

        public String getShouCun() {
            return shouCun;
        }

        public void setShouCun(String shouCun) {
            this.shouCun = shouCun;
        }

        public String getAccessoriesName() {
            return accessoriesName;
        }

        public void setAccessoriesName(String accessoriesName) {
            this.accessoriesName = accessoriesName;
        }

        public String getAccessoriesWeight() {
            return accessoriesWeight;
        }

        public void setAccessoriesWeight(String accessoriesWeight) {
            this.accessoriesWeight = accessoriesWeight;
        }

        public String getShape() {
            return shape;
        }

        public void setShape(String shape) {
            this.shape = shape;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public String getProcess() {
            return process;
        }

        public void setProcess(String process) {
            this.process = process;
        }

        public String getFactoryInvoiceNo() {
            return factoryInvoiceNo;
        }

        public void setFactoryInvoiceNo(String factoryInvoiceNo) {
            this.factoryInvoiceNo = factoryInvoiceNo;
        }

        public String getSaleWay() {
            return saleWay;
        }

        public void setSaleWay(String saleWay) {
            this.saleWay = saleWay;
        }

        public String getmPrice() {
            return mPrice;
        }

        public void setmPrice(String mPrice) {
            this.mPrice = mPrice;
        }

        public String getpPrice() {
            return pPrice;
        }

        public void setpPrice(String pPrice) {
            this.pPrice = pPrice;
        }

        public String getSaleWage() {
            return saleWage;
        }

        public void setSaleWage(String saleWage) {
            this.saleWage = saleWage;
        }

        public String getSaleGoldPrice() {
            return saleGoldPrice;
        }

        public void setSaleGoldPrice(String saleGoldPrice) {
            this.saleGoldPrice = saleGoldPrice;
        }

        public String getUntilWage() {
            return untilWage;
        }

        public void setUntilWage(String untilWage) {
            this.untilWage = untilWage;
        }

        public String getWage() {
            return wage;
        }

        public void setWage(String wage) {
            this.wage = wage;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        /**
         * Read only inside the adapter's permission-gated branch.
         */
        public String getmCost() {
            return mCost;
        }

        public void setmCost(String mCost) {
            this.mCost = mCost;
        }

        public String getpCost() {
            return pCost;
        }

        public void setpCost(String pCost) {
            this.pCost = pCost;
        }

        public String getWageCost() {
            return wageCost;
        }

        public void setWageCost(String wageCost) {
            this.wageCost = wageCost;
        }

        public String getGoldPriceCost() {
            return goldPriceCost;
        }

        public void setGoldPriceCost(String goldPriceCost) {
            this.goldPriceCost = goldPriceCost;
        }

        public String getOperatingCost() {
            return operatingCost;
        }

        public void setOperatingCost(String operatingCost) {
            this.operatingCost = operatingCost;
        }

        public String getAccessoriesCost() {
            return accessoriesCost;
        }

        public void setAccessoriesCost(String accessoriesCost) {
            this.accessoriesCost = accessoriesCost;
        }

        public String getGovCost() {
            return govCost;
        }

        public void setGovCost(String govCost) {
            this.govCost = govCost;
        }

        public String getInlayPrice() {
            return inlayPrice;
        }

        public void setInlayPrice(String inlayPrice) {
            this.inlayPrice = inlayPrice;
        }

        public String getProcessPrice() {
            return processPrice;
        }

        public void setProcessPrice(String processPrice) {
            this.processPrice = processPrice;
        }

        /**
         * otherUntilCost and otherCost map to two different keys and are shown in two views; this
         * bean does not relate them.
         */
        public String getOtherUntilCost() {
            return otherUntilCost;
        }

        public void setOtherUntilCost(String otherUntilCost) {
            this.otherUntilCost = otherUntilCost;
        }

        public String getOtherCost() {
            return otherCost;
        }

        public void setOtherCost(String otherCost) {
            this.otherCost = otherCost;
        }

        public String getTotalCost() {
            return totalCost;
        }

        public void setTotalCost(String totalCost) {
            this.totalCost = totalCost;
        }

        /**
         * Maps to a different key from totalCost; the two are distinct values despite their
         * similar names.
         */
        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getSaleType() {
            return saleType;
        }

        public void setSaleType(String saleType) {
            this.saleType = saleType;
        }

        public String getSaleStyle() {
            return saleStyle;
        }

        public void setSaleStyle(String saleStyle) {
            this.saleStyle = saleStyle;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getMaker() {
            return maker;
        }

        public void setMaker(String maker) {
            this.maker = maker;
        }
    }

}
