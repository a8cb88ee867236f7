/*
 * Holds one site's sales figures split into five categories plus a separate sum, all as doubles,
 * and supports Java serialization. Every amount starts at 0.0 and changes only through its own
 * setter.
 */
package com.welsatix.app.bean;

import java.io.Serializable;

public class Sale1 implements Serializable {

    private double primeSales;//主销
    private double primeGold;//主金
    private double nonSelling;//非销
    private double onoPrimeMaterial;//非主料
    private double other;//其他

    private String siteDescription;//地点描述
    /**
     * The sum is stored on its own: nothing here adds up the five categories, so getSum returns
     * whatever setSum last stored, e.g. still 0.0 after setPrimeSales(100.0) and setOther(20.0)
     * until a caller sets 120.0.
     */
    private double sum;//总计

    public double getSum() {
        return sum;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    public String getSiteDescription() {
        return siteDescription;
    }

    public void setSiteDescription(String siteDescription) {
        this.siteDescription = siteDescription;
    }

    public double getPrimeSales() {
        return primeSales;
    }

    public void setPrimeSales(double primeSales) {
        this.primeSales = primeSales;
    }

    public double getPrimeGold() {
        return primeGold;
    }

    public void setPrimeGold(double primeGold) {
        this.primeGold = primeGold;
    }

    public double getNonSelling() {
        return nonSelling;
    }

    public void setNonSelling(double nonSelling) {
        this.nonSelling = nonSelling;
    }

    public double getOnoPrimeMaterial() {
        return onoPrimeMaterial;
    }

    public void setOnoPrimeMaterial(double onoPrimeMaterial) {
        this.onoPrimeMaterial = onoPrimeMaterial;
    }

    public double getOther() {
        return other;
    }

    public void setOther(double other) {
        this.other = other;
    }
}
