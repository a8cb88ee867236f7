/*
 * Plain holder with the same jine, miaoshu and zhuangtai fields as InvoiceAmount.RowsBean, minus
 * status. The fields are public and are also exposed through getters and setters that only read or
 * assign them.
 */
package com.welsatix.app.bean;

public class InvoiceAmountBean {

    public String jine;
    public String miaoshu;
    public String zhuangtai;

    public String getZhuangtai() {
        return zhuangtai;
    }

    public void setZhuangtai(String zhuangtai) {
        this.zhuangtai = zhuangtai;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public String getJine() {
        return jine;
    }

    public void setJine(String jine) {
        this.jine = jine;
    }
}
