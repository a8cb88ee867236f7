package com.welsatix.app.activity.sales.bean;

/**
 * A row of the flattened cart list: a group row (item type 1) or a child row (item type 2).
 */
public class ShoppingCart {
    private int itemId;
    private int itemType;
    private String title;
    private boolean checked;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
