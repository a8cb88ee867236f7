/*
 * Models a response of error code, message and two lists: short entries in data and detailed
 * records in json_data. Fields are public and unannotated, so a reflective mapper binds each one
 * by its exact name, such as json_data or batch_id. Renaming a field changes which key it reads,
 * and a missing key leaves the field null, or zero for the int fields.
 */
package com.welsatix.app.activity.makeinventory.bean;

import java.util.List;

public class GetDataV2Bean {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;
    public List<JsonDataBean> json_data;

    public static class DataBean {
        public String seqnum;
        public String function_name;
        public String batch_id;
        public String sxunionid;
    }

    public static class JsonDataBean {
        public int id;
        public String recordsDate;
        public String name;
        public int allQty;
        public String allItem;
        public String allGoldWeight;
        public String allPrice;
        public String batch_id;
        public String uploadDate;
        public int batch;
        public String time;
        public String maker;
        public String image;
        public String productImage;
        public String goldweight;
        public String qty;
        public String partno;
        public String barcode;
        public String partnodesc;
        public String shopprice;
        public String govbarcode;
        public String imageUrl;
        public String stockTakeNumber;
    }
}
