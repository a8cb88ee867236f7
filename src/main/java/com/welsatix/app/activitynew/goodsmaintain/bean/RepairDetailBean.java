/*
 * Holds the parsed form of a JSON reply that carries a status code, a message and a list of repair
 * records, with Gson filling the fields by reflection. Each record is a DataBean whose fields are
 * matched to Chinese JSON keys through @SerializedName, so Java field names can change without
 * touching the wire format. All values, including counts, weights, amounts and dates, are kept as
 * strings, and any parsing or formatting is left to the code that reads them. Gson writes the
 * fields directly and does not call the setters, which only pass values through.
 */
package com.welsatix.app.activitynew.goodsmaintain.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level reply wrapper. It does not implement Serializable, so only the nested records, not the
 * whole reply, can go through Java serialization.
 */
public class RepairDetailBean {

    private String errcode;
    private String errmsg;
    /**
     * Stays null when the reply has no data key or sends null, and becomes an empty list for an
     * empty JSON array, so readers must handle both cases before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so Gson can create instances without an enclosing RepairDetailBean. Java
     * serialization of a record works because every field is a String. With no serialVersionUID
     * declared, the JVM derives one from the class shape, so adding, removing or retyping a field
     * makes earlier serialized copies unreadable.
     */
    public static class DataBean implements Serializable{

        /**
         * Gson matches the annotation value, not the field name, so a renamed field keeps parsing
         * as long as the annotation text stays exactly the same. A key that is absent from a reply
         * leaves its field null.
         */
        @SerializedName("地点描述")
        private String locationDesc;
        @SerializedName("顾客编号")
        private String customerCode;
        @SerializedName("项目")
        private String item;
        @SerializedName("处理日期")
        private String disposeDate;
        @SerializedName("经手人")
        private String taker;
        @SerializedName("调货日期")
        private String transferDate;
        @SerializedName("首饰编码")
        private String partNo;
        @SerializedName("货品描述")
        private String productDesc;
        @SerializedName("条码号")
        private String barcode;
        @SerializedName("改圈")
        private String change;
        @SerializedName("松石")
        private String tophus;
        @SerializedName("翻新")
        private String renovate;
        @SerializedName("焊接")
        private String weld;
        @SerializedName("刻字")
        private String lettering;
        @SerializedName("其他")
        private String other;
        @SerializedName("备注")
        private String remark;
        @SerializedName("维修完成日期")
        private String maintainFinishDate;
        @SerializedName("维修评述")
        private String maintainReview;
        @SerializedName("操作员")
        private String maker;
        @SerializedName("维修要求")
        private String maintainRequest;
        /**
         * Declared as String, so a JSON number for this key is read as its text: 120.5 arrives as
         * "120.5". Any arithmetic needs an explicit parse, which can fail on empty or non-numeric
         * text.
         */
        @SerializedName("维修金额")
        private String maintainPrice;
        @SerializedName("接收日期")
        private String receiverDate;
        @SerializedName("接收人")
        private String receiver;
        @SerializedName("取货日期")
        private String takerDate;
        /**
         * Stone counts and weights are strings, as is the gold weight below, so 2 arrives as "2"
         * and a missing key as null.
         */
        @SerializedName("主石粒数")
        private String mainNo;
        @SerializedName("主石石重")
        private String mainWeight;
        @SerializedName("副石粒数")
        private String pNo;
        @SerializedName("副石石重")
        private String pWeight;
        @SerializedName("颜色")
        private String color;
        @SerializedName("净度")
        private String clarity;
        @SerializedName("金重")
        private String goldWeight;

        @SerializedName("维修进度")
        private String maintainProgress;
        @SerializedName("维修图片")
        private String maintainImage;
        /**
         * Although it reads like a yes/no value, it is a String, and a JSON true or false is
         * stored as "true" or "false". Comparisons must therefore use the text the server actually
         * sends.
         */
        @SerializedName("可修改维修评述")
        private String canAlterReview;
        /**
         * Like the field above, this is plain text rather than a boolean, and it is null when the
         * key is missing.
         */
        @SerializedName("是否自携货品")
        private String isOwnGood;
        /**
         * Neither this key nor the two above it appear in RepairSummaryBean.DataBean, so only a
         * detail record carries them.
         */
        @SerializedName("货品id")
        private String productId;

        /**
         * Accessors from here on return or assign the matching field with no validation or
         * defaulting, so a null from a missing key passes straight through to callers.
         */
        public String getLocationDesc() {
            return locationDesc;
        }

        public void setLocationDesc(String locationDesc) {
            this.locationDesc = locationDesc;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getDisposeDate() {
            return disposeDate;
        }

        public void setDisposeDate(String disposeDate) {
            this.disposeDate = disposeDate;
        }

        public String getTaker() {
            return taker;
        }

        public void setTaker(String taker) {
            this.taker = taker;
        }

        public String getTransferDate() {
            return transferDate;
        }

        public void setTransferDate(String transferDate) {
            this.transferDate = transferDate;
        }

        public String getPartNo() {
            return partNo;
        }

        public void setPartNo(String partNo) {
            this.partNo = partNo;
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

        public String getChange() {
            return change;
        }

        public void setChange(String change) {
            this.change = change;
        }

        public String getTophus() {
            return tophus;
        }

        public void setTophus(String tophus) {
            this.tophus = tophus;
        }

        public String getRenovate() {
            return renovate;
        }

        public void setRenovate(String renovate) {
            this.renovate = renovate;
        }

        public String getWeld() {
            return weld;
        }

        public void setWeld(String weld) {
            this.weld = weld;
        }

        public String getLettering() {
            return lettering;
        }

        public void setLettering(String lettering) {
            this.lettering = lettering;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getMaintainFinishDate() {
            return maintainFinishDate;
        }

        public void setMaintainFinishDate(String maintainFinishDate) {
            this.maintainFinishDate = maintainFinishDate;
        }

        public String getMaintainReview() {
            return maintainReview;
        }

        public void setMaintainReview(String maintainReview) {
            this.maintainReview = maintainReview;
        }

        public String getMaker() {
            return maker;
        }

        public void setMaker(String maker) {
            this.maker = maker;
        }

        public String getMaintainRequest() {
            return maintainRequest;
        }

        public void setMaintainRequest(String maintainRequest) {
            this.maintainRequest = maintainRequest;
        }

        public String getMaintainPrice() {
            return maintainPrice;
        }

        public void setMaintainPrice(String maintainPrice) {
            this.maintainPrice = maintainPrice;
        }

        public String getReceiverDate() {
            return receiverDate;
        }

        public void setReceiverDate(String receiverDate) {
            this.receiverDate = receiverDate;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getTakerDate() {
            return takerDate;
        }

        public void setTakerDate(String takerDate) {
            this.takerDate = takerDate;
        }

        public String getMainNo() {
            return mainNo;
        }

        public void setMainNo(String mainNo) {
            this.mainNo = mainNo;
        }

        public String getMainWeight() {
            return mainWeight;
        }

        public void setMainWeight(String mainWeight) {
            this.mainWeight = mainWeight;
        }

        /**
         * The lowercase p after get and set follows the field name pNo. Gson ignores accessor
         * names, so renaming these methods does not affect parsing.
         */
        public String getpNo() {
            return pNo;
        }

        public void setpNo(String pNo) {
            this.pNo = pNo;
        }

        public String getpWeight() {
            return pWeight;
        }

        public void setpWeight(String pWeight) {
            this.pWeight = pWeight;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getClarity() {
            return clarity;
        }

        public void setClarity(String clarity) {
            this.clarity = clarity;
        }

        public String getGoldWeight() {
            return goldWeight;
        }

        public void setGoldWeight(String goldWeight) {
            this.goldWeight = goldWeight;
        }

        public String getMaintainProgress() {
            return maintainProgress;
        }

        public void setMaintainProgress(String maintainProgress) {
            this.maintainProgress = maintainProgress;
        }

        public String getMaintainImage() {
            return maintainImage;
        }

        public void setMaintainImage(String maintainImage) {
            this.maintainImage = maintainImage;
        }

        public String getCanAlterReview() {
            return canAlterReview;
        }

        public void setCanAlterReview(String canAlterReview) {
            this.canAlterReview = canAlterReview;
        }

        public String getIsOwnGood() {
            return isOwnGood;
        }

        public void setIsOwnGood(String isOwnGood) {
            this.isOwnGood = isOwnGood;
        }

        /**
         * Returns the id as the raw text from the reply, and any numeric use needs the caller to
         * parse it.
         */
        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }
}
