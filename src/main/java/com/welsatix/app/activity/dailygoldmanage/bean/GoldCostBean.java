/*
 * Models a response holding an error code, an error message and a list of gold cost records, with
 * every value stored as a String, even the numeric-looking costs. GoldCostAdapter and
 * SortDatasAdapter read DataBean getters straight into row text. GoldCostSection wraps one
 * DataBean per data row.
 */
package com.welsatix.app.activity.dailygoldmanage.bean;

import java.io.Serializable;
import java.util.List;

public class GoldCostBean {

    /**
     * Both the code and the message are plain text, so callers compare them as strings; no code
     * values are defined here.
     */
    private String errcode;
    private String errmsg;
    /**
     * Null until setData runs; getData hands back the stored list reference itself.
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
     * All of its fields are Strings, so its instances serialise with no custom handling.
     */
    public static class DataBean implements Serializable {
        private String gold_date;
        private String location_code;
        private String major_classes;
        private String material_code;
        private String fineness;
        private String description;
        private String itemcalmethod;
        private String gold_cost;
        private String trade_cost;
        /**
         * Only SortDatasAdapter shows this value; GoldCostAdapter shows gold and trade cost only.
         */
        private String reclaim_cost;

        /**
         * Fills six fields; location_code, fineness, description and itemcalmethod stay null until
         * their setters run.
         */
        public DataBean(String gold_date, String major_classes, String material_code, String gold_cost, String trade_cost, String reclaim_cost) {
            this.gold_date = gold_date;
            this.major_classes = major_classes;
            this.material_code = material_code;
            this.gold_cost = gold_cost;
            this.trade_cost = trade_cost;
            this.reclaim_cost = reclaim_cost;
        }

        public String getGold_date() {
            return gold_date;
        }

        public void setGold_date(String gold_date) {
            this.gold_date = gold_date;
        }

        public String getLocation_code() {
            return location_code;
        }

        public void setLocation_code(String location_code) {
            this.location_code = location_code;
        }

        public String getMajor_classes() {
            return major_classes;
        }

        public void setMajor_classes(String major_classes) {
            this.major_classes = major_classes;
        }

        public String getMaterial_code() {
            return material_code;
        }

        public void setMaterial_code(String material_code) {
            this.material_code = material_code;
        }

        public String getFineness() {
            return fineness;
        }

        public void setFineness(String fineness) {
            this.fineness = fineness;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getItemcalmethod() {
            return itemcalmethod;
        }

        public void setItemcalmethod(String itemcalmethod) {
            this.itemcalmethod = itemcalmethod;
        }

        /**
         * Returned as stored text, so a value such as "352.50" is shown as-is with no parsing or
         * rounding.
         */
        public String getGold_cost() {
            return gold_cost;
        }

        public void setGold_cost(String gold_cost) {
            this.gold_cost = gold_cost;
        }

        public String getTrade_cost() {
            return trade_cost;
        }

        public void setTrade_cost(String trade_cost) {
            this.trade_cost = trade_cost;
        }

        public String getReclaim_cost() {
            return reclaim_cost;
        }

        public void setReclaim_cost(String reclaim_cost) {
            this.reclaim_cost = reclaim_cost;
        }

    }
}
