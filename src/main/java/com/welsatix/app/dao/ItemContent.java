/*
 * Pairs a name string with a list of strings as one greenDAO entity. The @Convert annotation makes
 * the list persist as a single String column, turned into text on write and back into a List on
 * read through StringConverter.
 */
package com.welsatix.app.dao;

import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The choices of one goods attribute (colour, clarity, ...) named by itemname. The list is kept
 * in one column through StringConverter.
 */
@Entity
public class ItemContent {

    @Id
    private Long id;
    private String itemname;
    /**
     * The list is stored and returned as given, without a copy, so changes made through the
     * getter's result alter this entity's list.
     */
    @Convert(converter = StringConverter.class, columnType = String.class)
    private List<String> itemcontent;

    public ItemContent(Long id, String itemname, List<String> itemcontent) {
        this.id = id;
        this.itemname = itemname;
        this.itemcontent = itemcontent;
    }

    public ItemContent() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public List<String> getItemcontent() {
        return itemcontent;
    }

    public void setItemcontent(List<String> itemcontent) {
        this.itemcontent = itemcontent;
    }
}
