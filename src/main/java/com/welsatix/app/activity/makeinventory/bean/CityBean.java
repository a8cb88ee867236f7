/*
 * Pairs a text value with a selection flag; the constructor sets both, and the setters can change
 * either later with no validation.
 */
package com.welsatix.app.activity.makeinventory.bean;

public class CityBean {
    //标识是否选择了 true为选择了 false为未选择
    private boolean isSelect;

    //品牌名称
    private String aread;

    public CityBean(boolean isSelect, String aread) {
        this.isSelect = isSelect;
        this.aread = aread;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getAread() {
        return aread;
    }

    public void setAread(String aread) {
        this.aread = aread;
    }
}
