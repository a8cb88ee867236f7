/*
 * Holds a response envelope with an error code, a message and a list of item content strings.
 */
package com.welsatix.app.activitynew.goodsmanage.bean;

import java.util.List;

public class ItemContentBean {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {

        public String itemcontent;
    }

}
