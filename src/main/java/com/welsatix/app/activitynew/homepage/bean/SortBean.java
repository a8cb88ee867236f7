package com.welsatix.app.activitynew.homepage.bean;

/**
 * A category choice: its name and whether it is picked.
 */
public class SortBean {
    private String name;
    private boolean isSelect;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }
}
