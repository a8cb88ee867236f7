/*
 * Holds an errcode and errmsg pair plus a list of order lines. Every line field, qty and shopprice
 * included, is a String, so numeric use needs parsing and a null check. Unlike ShareCarItem,
 * neither type here implements Serializable.
 */
package com.welsatix.app.bean;

import java.util.List;

public class ShareOrderInfo {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {

        public String productid;
        public String idno;
        public String manupartno;
        public String description;
        public String cirlenght;
        public String clarity;
        public String color;
        public String govbarcode;
        public String shopprice;
        public String imageurl;
        public String qty;

        public String seqnum;   //序列号
        public String orderdate;   //日期
        public String stockrelated;
        public String certweight2;  //钻重
        public String partnodesc; //产品描述
        public String diamondweight; //货品主钻重
        public String barcode;
    }
}
