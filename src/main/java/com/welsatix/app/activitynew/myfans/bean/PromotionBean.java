/*
 * Holder for one promotion id, its QR image and the URL it points to.
 */
package com.welsatix.app.activitynew.myfans.bean;

/**
*单点推详细
**/
public class PromotionBean {
    public int promotionid;
    public String image_url;//二维码
    public String url;//二维码指向URL
}
