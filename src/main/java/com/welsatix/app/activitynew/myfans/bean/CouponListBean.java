/*
 * Holder for a coupon list with msg and code. Each Serializable ListBean carries an id, a
 * promotion id and an image address.
 */
package com.welsatix.app.activitynew.myfans.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 单点推优惠券列表
 **/
public class CouponListBean {

    public String msg;
    public int code;

    public List<ListBean> list;


    public static class ListBean implements Serializable {
        public int id;
        public int promotionid;//推广ID
        public String image_url;
    }
}
