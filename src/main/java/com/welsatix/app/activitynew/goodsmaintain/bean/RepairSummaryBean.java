/*
 * Holds the parsed form of a JSON reply with a status code, a message and a list of repair records
 * in a shorter form, filled by Gson through @SerializedName keys written in Chinese. Each record
 * adds customer name, sex, phone and member type, which RepairDetailBean.DataBean lacks. It leaves
 * out that class's work-type, request, price, receiver, edit-permission and product-id fields. All
 * values are strings, and nothing here parses, validates or defaults them.
 */
package com.welsatix.app.activitynew.goodsmaintain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has the same wrapper shape as RepairDetailBean, but its data list holds summary records, so the
 * two classes are not interchangeable when parsing a reply.
 */
public class RepairSummaryBean {

    /**
     * Unchecked text, filled only from a JSON key named exactly errcode, and the same rule applies
     * to errmsg and data.
     */
    private String errcode;
    private String errmsg;
    /**
     * Null when the key is missing or null, and empty for an empty array, so both cases need
     * handling before use.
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
     * Static, so Gson can build it without an outer instance. Unlike the detail record it does not
     * implement Serializable, so an attempt to write it with Java serialization fails with
     * NotSerializableException.
     */
    public static class DataBean {

        @SerializedName("地点描述")
        private String locationDesc;
        @SerializedName("顾客编号")
        private String customerCode;
        /**
         * This field and the next three customer fields have no counterpart in
         * RepairDetailBean.DataBean, so they are lost if the same reply is read with that class.
         */
        @SerializedName("顾客姓名")
        private String customeName;
        @SerializedName("性别")
        private String sex;
        /**
         * Kept as a String, so leading zeros or a plus sign survive, and a numeric JSON value is
         * stored as its text.
         */
        @SerializedName("移动电话")
        private String phone;
        @SerializedName("会员类型")
        private String memberType;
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
        /**
         * From here on, each field name and annotation matches RepairDetailBean.DataBean one for
         * one. A change to a shared key must be made in both classes for them to keep reading the
         * same server field.
         */
        @SerializedName("维修完成日期")
        private String maintainFinishDate;
        @SerializedName("维修评述")
        private String maintainReview;
        @SerializedName("取货日期")
        private String takerDate;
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

        /**
         * No set of allowed values is defined here, so any progress text the server sends is
         * stored unchanged.
         */
        @SerializedName("维修进度")
        private String maintainProgress;
        @SerializedName("维修图片")
        private String maintainImage;

        /**
         * Accessors from here on are plain pass-throughs with no copying or defaulting, so null
         * reaches callers for every missing key.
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

        public String getCustomeName() {
            return customeName;
        }

        public void setCustomeName(String customeName) {
            this.customeName = customeName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getMemberType() {
            return memberType;
        }

        public void setMemberType(String memberType) {
            this.memberType = memberType;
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
         * Named after the field pNo. Gson never calls it, so its name has no effect on parsing.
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
    }
}
