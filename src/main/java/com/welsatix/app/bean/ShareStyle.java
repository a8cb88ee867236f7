/*
 * Holds an errcode and errmsg pair plus a list of entries, each holding parentid, idno and four
 * other fields as strings.
 */
package com.welsatix.app.bean;

import java.util.List;

public class ShareStyle {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {

        public String parentid;
        public String idno;
        public String itemname;
        public String imageurl;
        public String maxuploaditem;
        public String description;
    }
}
