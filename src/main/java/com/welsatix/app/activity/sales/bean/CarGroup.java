/*
 * Adds a list of CarChild entries, held by reference, to everything ShoppingCart already carries.
 */
package com.welsatix.app.activity.sales.bean;

import java.util.List;

public class CarGroup extends ShoppingCart {

    List<CarChild> childs;


    public List<CarChild> getChilds() {
        return childs;
    }

    public void setChilds(List<CarChild> childs) {
        this.childs = childs;
    }
}
