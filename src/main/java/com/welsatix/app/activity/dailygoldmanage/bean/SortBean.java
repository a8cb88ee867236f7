/*
 * Holds one sort option label and whether it is chosen; SortAdapter shows the label and maps the
 * flag to the row's selected state.
 */
package com.welsatix.app.activity.dailygoldmanage.bean;

public class SortBean {
    private boolean isChoose;
    private String sort;

    public SortBean(boolean isChoose, String sort) {
        this.isChoose = isChoose;
        this.sort = sort;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
