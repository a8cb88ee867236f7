package com.welsatix.app.activity.sales.bean;

/**
 * A child row of the cart list, tied to its group by the item id.
 */
public class CarChild extends ShoppingCart {
    private int groupId;
    private String type;
    private String picture;
    private String price;
    private String weight;

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
