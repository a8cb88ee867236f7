/*
 * Holds one coupon row as fifteen strings plus a boolean selection flag, created only through the
 * fifteen-argument constructor since no no-argument constructor exists. The constructor fills
 * every string field but not the flag, so each new instance starts unselected (false) until
 * setCheck is called. No value is parsed or checked, and the class does not implement
 * Serializable.
 */
package com.welsatix.app.activity.sales.bean;

public class CouponList {
    private String promotionid;
    private String promotionname;
    private String couponname;
    private String couponid;
    private String couponno;
    /**
     * startdate and enddate are plain text; nothing checks that the start precedes the end, and
     * string comparison only matches date order when both use the same zero-padded format.
     */
    private String startdate;
    private String enddate;
    /**
     * couponamount, discountvalue, salesamount and useqty are text with no numeric relation
     * enforced; as strings "100" compares less than "20", so parse before comparing thresholds.
     */
    private String couponamount;
    private String itemtypename;
    private String sortname;
    private String coupontypename;
    private String discountvalue;
    private String salesamount;
    private String includetrade;
    private String useqty;
    /**
     * Follows the boolean property pattern with getter isCheck() and setter setCheck, so a
     * JavaBeans-style reader sees a property named check rather than isCheck.
     */
    private boolean isCheck;

    /**
     * Every parameter is a String, so swapping two, for example couponid and couponno, compiles
     * and silently stores each value in the other's field; pass null for a missing value, since no
     * shorter constructor exists.
     */
    public CouponList(String promotionid, String promotionname, String couponname, String couponid, String couponno, String startdate, String enddate, String couponamount, String itemtypename, String sortname, String coupontypename, String discountvalue, String salesamount, String includetrade, String useqty) {
        this.promotionid = promotionid;
        this.promotionname = promotionname;
        this.couponname = couponname;
        this.couponid = couponid;
        this.couponno = couponno;
        this.startdate = startdate;
        this.enddate = enddate;
        this.couponamount = couponamount;
        this.itemtypename = itemtypename;
        this.sortname = sortname;
        this.coupontypename = coupontypename;
        this.discountvalue = discountvalue;
        this.salesamount = salesamount;
        this.includetrade = includetrade;
        this.useqty = useqty;
    }

    public String getPromotionid() {
        return promotionid;
    }

    public void setPromotionid(String promotionid) {
        this.promotionid = promotionid;
    }

    public String getPromotionname() {
        return promotionname;
    }

    public void setPromotionname(String promotionname) {
        this.promotionname = promotionname;
    }

    public String getCouponname() {
        return couponname;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }

    public String getCouponid() {
        return couponid;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }

    public String getCouponno() {
        return couponno;
    }

    public void setCouponno(String couponno) {
        this.couponno = couponno;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getCouponamount() {
        return couponamount;
    }

    public void setCouponamount(String couponamount) {
        this.couponamount = couponamount;
    }

    public String getItemtypename() {
        return itemtypename;
    }

    public void setItemtypename(String itemtypename) {
        this.itemtypename = itemtypename;
    }

    public String getSortname() {
        return sortname;
    }

    public void setSortname(String sortname) {
        this.sortname = sortname;
    }

    public String getCoupontypename() {
        return coupontypename;
    }

    public void setCoupontypename(String coupontypename) {
        this.coupontypename = coupontypename;
    }

    public String getDiscountvalue() {
        return discountvalue;
    }

    public void setDiscountvalue(String discountvalue) {
        this.discountvalue = discountvalue;
    }

    public String getSalesamount() {
        return salesamount;
    }

    public void setSalesamount(String salesamount) {
        this.salesamount = salesamount;
    }

    public String getIncludetrade() {
        return includetrade;
    }

    public void setIncludetrade(String includetrade) {
        this.includetrade = includetrade;
    }

    public String getUseqty() {
        return useqty;
    }

    public void setUseqty(String useqty) {
        this.useqty = useqty;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
