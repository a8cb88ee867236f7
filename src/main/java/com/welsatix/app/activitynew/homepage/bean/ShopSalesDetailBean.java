/*
 * Models per-location shop sales: an errcode and errmsg pair plus a list of DataBean rows behind
 * getters and setters. Each row splits its amounts into a gold group and a nongold group, each
 * with sales, trade and total values. It then adds marks, gift coupon and overall total amounts,
 * all held as strings. Each row also carries an isShow flag that is not an amount and starts
 * false, so code holding a row can record whether it is shown.
 */
package com.welsatix.app.activitynew.homepage.bean;

import java.util.List;

public class ShopSalesDetailBean {

    private String errcode;
    private String errmsg;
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
     * Amount fields come in parallel gold and nongold triples, so a column added to one group
     * needs its counterpart in the other.
     */
    public static class DataBean {

        private String location;
        private String gold_sales_amount;
        private String gold_trade_amount;
        private String gold_total_amount;
        private String nongold_sales_amount;
        private String nongold_trade_amount;
        private String nongold_total_amount;
        private String marks_amount;
        private String gift_coupon_amount;
        /**
         * total_amount is stored as given, and nothing here recomputes it from the gold, nongold,
         * marks and coupon values.
         */
        private String total_amount;
        /**
         * A boolean field defaults to false, so each row reads false until setShow(true) is called
         * on it.
         */
        private boolean isShow ;

        /**
         * The accessors isShow and setShow form the JavaBean boolean property "show", even though
         * the field itself is named isShow.
         */
        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getGold_sales_amount() {
            return gold_sales_amount;
        }

        public void setGold_sales_amount(String gold_sales_amount) {
            this.gold_sales_amount = gold_sales_amount;
        }

        public String getGold_trade_amount() {
            return gold_trade_amount;
        }

        public void setGold_trade_amount(String gold_trade_amount) {
            this.gold_trade_amount = gold_trade_amount;
        }

        public String getGold_total_amount() {
            return gold_total_amount;
        }

        public void setGold_total_amount(String gold_total_amount) {
            this.gold_total_amount = gold_total_amount;
        }

        public String getNongold_sales_amount() {
            return nongold_sales_amount;
        }

        public void setNongold_sales_amount(String nongold_sales_amount) {
            this.nongold_sales_amount = nongold_sales_amount;
        }

        public String getNongold_trade_amount() {
            return nongold_trade_amount;
        }

        public void setNongold_trade_amount(String nongold_trade_amount) {
            this.nongold_trade_amount = nongold_trade_amount;
        }

        public String getNongold_total_amount() {
            return nongold_total_amount;
        }

        public void setNongold_total_amount(String nongold_total_amount) {
            this.nongold_total_amount = nongold_total_amount;
        }

        public String getMarks_amount() {
            return marks_amount;
        }

        public void setMarks_amount(String marks_amount) {
            this.marks_amount = marks_amount;
        }

        public String getGift_coupon_amount() {
            return gift_coupon_amount;
        }

        public void setGift_coupon_amount(String gift_coupon_amount) {
            this.gift_coupon_amount = gift_coupon_amount;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }
    }
}
