/*
 * Pairs an idNo with a styleNav; the constructor takes idNo first, the reverse of the field order.
 */
package com.welsatix.app.bean;

import java.io.Serializable;

public class ShareSimpleInfo implements Serializable {
    public String styleNav;
    public String idNo;

    public ShareSimpleInfo(String idNo, String styleNav) {
        this.idNo = idNo;
        this.styleNav = styleNav;
    }
}
