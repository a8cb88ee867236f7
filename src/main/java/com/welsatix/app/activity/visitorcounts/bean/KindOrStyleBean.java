/*
 * Pairs a text with an optional count and a picked flag, for use as a choice or a counted row.
 * Each constructor sets a different subset, and fields it leaves out keep Java's defaults.
 */
package com.welsatix.app.activity.visitorcounts.bean;

/**
 * A choice or a counted row: its text, a count or code, and whether it is picked.
 */
public class KindOrStyleBean {
    private String description;
    private String count;
    private boolean select;

    public KindOrStyleBean(String description, String count) {
        this.description = description;
        this.count = count;
    }

    /**
     * count stays null here, so a reader of getCount must allow for null.
     */
    public KindOrStyleBean(String description, boolean select) {
        this.description = description;
        this.select = select;
    }

    public KindOrStyleBean(String description, String count, boolean select) {
        this.description = description;
        this.count = count;
        this.select = select;
    }

    public String getDescription() {
        return description;
    }

    public String getCount() {
        return count;
    }

    /**
     * count is held as text, so the setter takes the value already formatted.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
