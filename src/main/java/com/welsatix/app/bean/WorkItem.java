package com.welsatix.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cell of the work grid: type 1 is a section title, type 2 an entry with its icon.
 */
public class WorkItem implements MultiItemEntity {
    private int itemType;
    private String text;
    private int imgId;

    public WorkItem(int itemType, String text, int imgId) {
        this.itemType = itemType;
        this.text = text;
        this.imgId = imgId;
    }

    public String getText() {
        return text;
    }

    public int getImgId() {
        return imgId;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
