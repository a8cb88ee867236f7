package com.welsatix.app.Items;

/**
 * The data of one tree node: a code (empty for the grouping levels) and the name shown.
 */
public class ItemBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
