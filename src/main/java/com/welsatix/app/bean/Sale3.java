/*
 * Gson target for the same five Chinese keys as Sale2, but with hsje declared before thje and
 * dhje; Gson matches fields by key, so declaration order does not affect parsing.
 */
package com.welsatix.app.bean;

import com.google.gson.annotations.SerializedName;

public class Sale3 {

    /**
     * With only the default constructor, a row built in code starts with a null category and 0.0
     * amounts until the setters run, and absent JSON keys leave the same defaults.
     */
    @SerializedName("货品种类")
    private String hpzl;
    @SerializedName("销售金额")
    private double xsje;
    @SerializedName("回收金额")
    private double hsje;
    @SerializedName("退换金额")
    private double thje;
    @SerializedName("兑换金额")
    private double dhje;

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
}
