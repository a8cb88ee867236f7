/*
 * Holds a JSON reply made of an error code, an error message and a list of per-row figures, shaped
 * so Gson can fill it by reflection. The outer object carries the status pair and the list. Each
 * DataBean is one row whose fields map to the JSON keys named in their @SerializedName
 * annotations, or to the field name where there is no annotation. Every value, counts, amounts and
 * percentages included, is kept as a String, so callers must parse before doing arithmetic or
 * numeric sorting. No accessor derives or checks a value.
 */
package com.welsatix.app.activitynew.ccp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetCcpInfoBean {

    /**
     * Status code held as text, so checks against it are string comparisons; it stays null when
     * the key is absent from the JSON.
     */
    private String errcode;
    /**
     * Message text paired with errcode; nothing in this class reads it or links it to a particular
     * code value.
     */
    private String errmsg;
    /**
     * Null when the key is missing and an empty list when the JSON array is empty, so callers must
     * handle both cases before indexing.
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
     * Because it is static nested, a row holds no reference to a GetCcpInfoBean and can be
     * serialized alone. Implementing Serializable lets a single row be written through Java
     * serialization, for example as an Intent extra or into a Bundle, which the outer class does
     * not support.
     */
    public static class DataBean implements Serializable {

        /**
         * Even the ordering value is text, so sorting rows by this String puts "10" before "9";
         * parse it first whenever numeric order matters.
         */
        @SerializedName("排序")
        private String rank;
        private String tag;
        private String position;
        @SerializedName("地点描述")
        private String locationDes;
        @SerializedName("职位")
        private String post;

        /**
         * These three fields are plain strings taken as sent; nothing here requires them to be
         * present or unique across the rows of the list.
         */
        @SerializedName("组别")
        private String group;
        @SerializedName("员工编码")
        private String employeeCode;
        @SerializedName("员工姓名")
        private String employeeName;

        /**
         * The three targets arrive as separate values, and the class never checks that the total
         * equals the jewelry and gold parts, so any such rule depends entirely on the sender.
         */
        @SerializedName("总目标")
        private String totalTarget;
        @SerializedName("珠宝目标")
        private String jewelryTarget;
        @SerializedName("素金目标")
        private String goldTarget;

        /**
         * Counts arrive as text; code that derives a rate from them has to guard against null,
         * empty or "0" before dividing.
         */
        @SerializedName("接待台数")
        private String receptionUnits;
        @SerializedName("接待人数")
        private String receptionNum;
        @SerializedName("潜客数量")
        private String potentialNum;
        /**
         * The annotated key ends in a percent sign, but the value is stored as sent; the class
         * neither adds nor strips a % character, so parsing code must accept whatever form the
         * sender uses.
         */
        @SerializedName("命中率%")
        private String receptionTrue;
        @SerializedName("已成交潜客")
        private String potentialFinish;

        /**
         * The average fields are stored already computed and are never recomputed from the totals
         * below, so they can disagree with those totals if the sender's figures do.
         */
        @SerializedName("均天票数")
        private String averageDate;
        @SerializedName("均票件数")
        private String averageQty;
        /**
         * A JSON key must match its annotation character for character, including percent signs
         * and the exact form of each character, or Gson leaves the field null without any error.
         */
        @SerializedName("均件金額")
        private String averageQtyPrice;

        @SerializedName("珠宝均件金額")
        private String jewelryQtyPrice;
        @SerializedName("素金均件金額")
        private String goldQtyPrice;
        /**
         * Rate and price figures are opaque text here; their units and scale come only from the
         * data.
         */
        @SerializedName("折扣率")
        private String discountRate;
        @SerializedName("客单价")
        private String customerPrice;
        @SerializedName("总标价")
        private String totalInv;

        /**
         * Jewelry and gold each arrive as a list-price, turnover and quantity triple, mirrored by
         * the total fields further down; the class does not check that the parts add up.
         */
        @SerializedName("珠宝标价")
        private String jewelryInv;
        @SerializedName("珠宝营业额")
        private String jewelryTurnover;
        @SerializedName("珠宝件数")
        private String jewelryQty;
        @SerializedName("素金标价")
        private String goldInv;
        @SerializedName("素金营业额")
        private String goldTurnover;
        @SerializedName("素金件数")
        private String goldQty;
        /**
         * Totals are taken as sent rather than summed from the jewelry and gold fields, so a
         * change to one part in code does not update them.
         */
        @SerializedName("总营业额")
        private String totalTurnover;
        @SerializedName("总件数")
        private String totalQty;
        @SerializedName("顾客数量")
        private String customerNum;
        /**
         * Order count as text; any per-order figure built from it must guard against null, empty
         * or "0" before dividing.
         */
        @SerializedName("单数")
        private String orders;
        /**
         * Completion percentages are received values, not computed from the targets and turnovers
         * in this row.
         */
        @SerializedName("完成指标%")
        private String finish;
        @SerializedName("珠宝完成指标%")
        private String jewelryFinish;
        @SerializedName("素金完成指标%")
        private String goldFinish;
        /**
         * For comparison, a caller computing the share itself from jewelryTurnover "300" and
         * totalTurnover "1200" gets 25; this field instead holds whatever the sender put under the
         * key, and the class never cross-checks the two.
         */
        @SerializedName("珠宝占营业额%")
        private String jewelryTurnoverRatio;
        @SerializedName("素金占营业额%")
        private String goldTurnoverRatio;

        /**
         * Gson fills fields directly by reflection, so these getters and setters play no part in
         * parsing, and logic added to them would not run during deserialization.
         */
        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getLocationDes() {
            return locationDes;
        }

        public void setLocationDes(String locationDes) {
            this.locationDes = locationDes;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public String getEmployeeCode() {
            return employeeCode;
        }

        public void setEmployeeCode(String employeeCode) {
            this.employeeCode = employeeCode;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getTotalTarget() {
            return totalTarget;
        }

        public void setTotalTarget(String totalTarget) {
            this.totalTarget = totalTarget;
        }

        public String getJewelryTarget() {
            return jewelryTarget;
        }

        public void setJewelryTarget(String jewelryTarget) {
            this.jewelryTarget = jewelryTarget;
        }

        public String getGoldTarget() {
            return goldTarget;
        }

        public void setGoldTarget(String goldTarget) {
            this.goldTarget = goldTarget;
        }

        public String getReceptionUnits() {
            return receptionUnits;
        }

        public void setReceptionUnits(String receptionUnits) {
            this.receptionUnits = receptionUnits;
        }

        public String getReceptionNum() {
            return receptionNum;
        }

        public void setReceptionNum(String receptionNum) {
            this.receptionNum = receptionNum;
        }

        public String getPotentialNum() {
            return potentialNum;
        }

        public void setPotentialNum(String potentialNum) {
            this.potentialNum = potentialNum;
        }

        public String getPotentialFinish() {
            return potentialFinish;
        }

        public void setPotentialFinish(String potentialFinish) {
            this.potentialFinish = potentialFinish;
        }

        public String getOrders() {
            return orders;
        }

        public void setOrders(String orders) {
            this.orders = orders;
        }

        public String getTotalInv() {
            return totalInv;
        }

        public void setTotalInv(String totalInv) {
            this.totalInv = totalInv;
        }

        public String getTotalTurnover() {
            return totalTurnover;
        }

        public void setTotalTurnover(String totalTurnover) {
            this.totalTurnover = totalTurnover;
        }

        public String getTotalQty() {
            return totalQty;
        }

        public void setTotalQty(String totalQty) {
            this.totalQty = totalQty;
        }

        public String getCustomerNum() {
            return customerNum;
        }

        public void setCustomerNum(String customerNum) {
            this.customerNum = customerNum;
        }

        public String getCustomerPrice() {
            return customerPrice;
        }

        public void setCustomerPrice(String customerPrice) {
            this.customerPrice = customerPrice;
        }

        public String getJewelryInv() {
            return jewelryInv;
        }

        public void setJewelryInv(String jewelryInv) {
            this.jewelryInv = jewelryInv;
        }

        public String getJewelryTurnover() {
            return jewelryTurnover;
        }

        public void setJewelryTurnover(String jewelryTurnover) {
            this.jewelryTurnover = jewelryTurnover;
        }

        public String getJewelryQty() {
            return jewelryQty;
        }

        public void setJewelryQty(String jewelryQty) {
            this.jewelryQty = jewelryQty;
        }

        public String getGoldInv() {
            return goldInv;
        }

        public void setGoldInv(String goldInv) {
            this.goldInv = goldInv;
        }

        public String getGoldTurnover() {
            return goldTurnover;
        }

        public void setGoldTurnover(String goldTurnover) {
            this.goldTurnover = goldTurnover;
        }

        public String getGoldQty() {
            return goldQty;
        }

        public void setGoldQty(String goldQty) {
            this.goldQty = goldQty;
        }

        public String getFinish() {
            return finish;
        }

        public void setFinish(String finish) {
            this.finish = finish;
        }

        public String getJewelryFinish() {
            return jewelryFinish;
        }

        public void setJewelryFinish(String jewelryFinish) {
            this.jewelryFinish = jewelryFinish;
        }

        public String getGoldFinish() {
            return goldFinish;
        }

        public void setGoldFinish(String goldFinish) {
            this.goldFinish = goldFinish;
        }

        public String getJewelryTurnoverRatio() {
            return jewelryTurnoverRatio;
        }

        public void setJewelryTurnoverRatio(String jewelryTurnoverRatio) {
            this.jewelryTurnoverRatio = jewelryTurnoverRatio;
        }

        public String getGoldTurnoverRatio() {
            return goldTurnoverRatio;
        }

        public void setGoldTurnoverRatio(String goldTurnoverRatio) {
            this.goldTurnoverRatio = goldTurnoverRatio;
        }

        /**
         * This pair comes after the ratio accessors although its field is declared earlier;
         * accessor order has no effect on mapping, which follows only the field annotations.
         */
        public String getReceptionTrue() {
            return receptionTrue;
        }

        public void setReceptionTrue(String receptionTrue) {
            this.receptionTrue = receptionTrue;
        }

        public String getAverageDate() {
            return averageDate;
        }

        public void setAverageDate(String averageDate) {
            this.averageDate = averageDate;
        }

        public String getAverageQty() {
            return averageQty;
        }

        public void setAverageQty(String averageQty) {
            this.averageQty = averageQty;
        }

        public String getAverageQtyPrice() {
            return averageQtyPrice;
        }

        public void setAverageQtyPrice(String averageQtyPrice) {
            this.averageQtyPrice = averageQtyPrice;
        }

        public String getJewelryQtyPrice() {
            return jewelryQtyPrice;
        }

        public void setJewelryQtyPrice(String jewelryQtyPrice) {
            this.jewelryQtyPrice = jewelryQtyPrice;
        }

        public String getGoldQtyPrice() {
            return goldQtyPrice;
        }

        public void setGoldQtyPrice(String goldQtyPrice) {
            this.goldQtyPrice = goldQtyPrice;
        }

        public String getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(String discountRate) {
            this.discountRate = discountRate;
        }
    }
}
