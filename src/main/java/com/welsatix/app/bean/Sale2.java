/*
 * Holds one goods category row with four amounts; Gson can map it from Chinese keys, or code can
 * build it directly with the five-argument constructor.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

public class Sale2 {

    @SerializedName("货品种类")
    private String hpzl;
    @SerializedName("销售金额")
    private double xsje;
    @SerializedName("退换金额")
    private double thje;
    @SerializedName("兑换金额")
    private double dhje;
    @SerializedName("回收金额")
    private double hsje;

    public String getHpzl() {
        return hpzl;
    }

    public void setHpzl(String hpzl) {
        this.hpzl = hpzl;
    }

    public double getXsje() {
        return xsje;
    }

    public void setXsje(double xsje) {
        this.xsje = xsje;
    }

    public double getThje() {
        return thje;
    }

    public void setThje(double thje) {
        this.thje = thje;
    }

    public double getDhje() {
        return dhje;
    }

    public void setDhje(double dhje) {
        this.dhje = dhje;
    }

    public double getHsje() {
        return hsje;
    }

    public void setHsje(double hsje) {
        this.hsje = hsje;
    }


    /**
     * This is the only constructor, so code creating one must pass the category and all four
     * amounts, in the order xsje, thje, dhje, hsje; that order differs from Sale3's field order,
     * so check positions when moving values between the two.
     */
    public Sale2(String hpzl, double xsje, double thje, double dhje, double hsje) {
        this.hpzl = hpzl;
        this.xsje = xsje;
        this.thje = thje;
        this.dhje = dhje;
        this.hsje = hsje;
    }
}
