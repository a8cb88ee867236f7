/*
 * Holds an errcode and errmsg pair plus a list of cart entries. Each entry is a record of string
 * fields for one item, plus a purchase count and a check flag.
 */
package com.welsatix.app.bean;

import java.io.Serializable;
import java.util.List;

public class ShareCarItem implements Serializable {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean  implements Serializable {
        public String barcode;
        public String productid;
        public String idno	;
        public String manupartno	;
        public String partnodesc;
        public String cirlenght	;
        public String clarity	;
        public String color	;
        public String govbarcode;
        public String shopprice	;
        public String adddate	;
        public String imageurl	;
        public String goodsRemark;  //备注
        public String certweight2;
        public String diamondweight;
        public String description ;

        public String stockrelated;

        /**
         * The initializer of 1 remains when parsed JSON has no goodsCount key, because Gson
         * constructs DataBean through its no-argument constructor; isCheck likewise starts false.
         */
        public int goodsCount = 1;  //购买数量
        public boolean isCheck;

    }
}
