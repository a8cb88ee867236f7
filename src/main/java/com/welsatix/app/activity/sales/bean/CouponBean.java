/*
 * Holds the valid coupons with an error code and message. Each row keeps every value as a String,
 * including dates, amounts, the discount value and the use quantity, so callers must parse them
 * before doing sums or comparing dates.
 */
package com.welsatix.app.activity.sales.bean;

import java.util.List;

/**
 * Answer of coupon/default.asmx/get_validcoupon.
 */
public class CouponBean {
    private String errcode;
    private String errmsg;
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Promotion and coupon each have their own id and name, and couponno is a third field,
         * separate from couponid.
         */
        private String promotionid;
        private String promotionname;
        private String couponname;
        private String couponid;
        private String couponno;
        /**
         * Start and end dates stay as text, and no parsing or range check happens here.
         */
        private String startdate;
        private String enddate;
        /**
         * The coupon amount, discount value, sales amount and use quantity are all strings, so a
         * missing or non-numeric value reaches the caller unchanged.
         */
        private String couponamount;
        private String itemtypename;
        private String sortname;
        private String coupontypename;
        private String discountvalue;
        private String salesamount;
        /**
         * This is a string, not a boolean, and its meaning is left to the caller.
         */
        private String includetrade;
        private String useqty;

        public String getPromotionid() {
            return promotionid;
        }

        public String getPromotionname() {
            return promotionname;
        }

        public String getCouponname() {
            return couponname;
        }

        public String getCouponid() {
            return couponid;
        }

        public String getCouponno() {
            return couponno;
        }

        public String getStartdate() {
            return startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public String getCouponamount() {
            return couponamount;
        }

        public String getItemtypename() {
            return itemtypename;
        }

        public String getSortname() {
            return sortname;
        }

        public String getCoupontypename() {
            return coupontypename;
        }

        public String getDiscountvalue() {
            return discountvalue;
        }

        public String getSalesamount() {
            return salesamount;
        }

        public String getIncludetrade() {
            return includetrade;
        }

        public String getUseqty() {
            return useqty;
        }
    }
}
