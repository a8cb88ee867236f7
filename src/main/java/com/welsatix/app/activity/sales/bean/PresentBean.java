/*
 * Wraps an errcode, an errmsg and a list of gift records, each record holding its type, name,
 * code, customer type, image URL, marks, stock quantity and location as Strings. Only getters and
 * setters exist, and all fields start as null. Unlike the DataBean in OldProductBean, neither
 * class here implements Serializable.
 */
package com.welsatix.app.activity.sales.bean;

import java.util.List;

public class PresentBean {

    private String errcode;
    private String errmsg;
    /**
     * Null until setData runs; the setter stores the caller's list reference without copying it,
     * so both sides see later changes.
     */
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has only the implicit no-argument constructor, so records are created empty and filled
     * through setters.
     */
    public static class DataBean {

        private String gifttype;
        private String giftname;
        private String giftcode;
        private String custtype;
        private String imageurl;
        /**
         * marks and stockqty are text; a caller doing arithmetic on them must parse them first and
         * handle null or empty values.
         */
        private String marks;
        private String stockqty;
        private String location;

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getGifttype() {
            return gifttype;
        }

        public void setGifttype(String gifttype) {
            this.gifttype = gifttype;
        }

        public String getGiftname() {
            return giftname;
        }

        public void setGiftname(String giftname) {
            this.giftname = giftname;
        }

        public String getGiftcode() {
            return giftcode;
        }

        public void setGiftcode(String giftcode) {
            this.giftcode = giftcode;
        }

        public String getCusttype() {
            return custtype;
        }

        public void setCusttype(String custtype) {
            this.custtype = custtype;
        }

        public String getMarks() {
            return marks;
        }

        public void setMarks(String marks) {
            this.marks = marks;
        }

        public String getStockqty() {
            return stockqty;
        }

        public void setStockqty(String stockqty) {
            this.stockqty = stockqty;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }
    }
}
