/*
 * Holds one response of errcode, errmsg and a list of DataBean rows, each a flat set of String
 * values. Whatever fills it uses the setters or sets the fields reflectively, and readers pull
 * values back through the getters. Nothing is converted or validated in either direction.
 */
package com.welsatix.app.activity.shopOrder.bean;

import java.util.List;

/**
 * 系列下的货品
 */
public class CollectionProductListBean {

    /**
     * A String, so any check against a success value must compare text, not numbers; it is null
     * until set.
     */
    private String errcode;
    private String errmsg;
    /**
     * Null until setData runs. An empty list and a null list are separate states, and callers must
     * handle both before iterating.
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

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes rows changes
     * this bean too.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of data. All fourteen fields are Strings, so any one used as a number must be
     * parsed first, with null and malformed text handled.
     */
    public static class DataBean {

        private String imageurl;
        private String collectionname;
        private String modelno;
        private String collectiondesc;
        private String style;
        private String advstyledesc;
        private String dmaterial;
        private String pmaterial;
        private String availableweight;
        private String linenumber;
        private String shopprice;
        private String md5value;
        private String partnoname;
        /**
         * Unlike ProductListBean.DataBean, this row type has no diamondno field, so copying such a
         * row into this type drops that value.
         */
        private String partnodesc;

        public String getModelno() {
            return modelno;
        }

        public void setModelno(String modelno) {
            this.modelno = modelno;
        }

        public String getCollectionname() {
            return collectionname;
        }

        public void setCollectionname(String collectionname) {
            this.collectionname = collectionname;
        }

        public String getCollectiondesc() {
            return collectiondesc;
        }

        public void setCollectiondesc(String collectiondesc) {
            this.collectiondesc = collectiondesc;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getAdvstyledesc() {
            return advstyledesc;
        }

        public void setAdvstyledesc(String advstyledesc) {
            this.advstyledesc = advstyledesc;
        }

        public String getDmaterial() {
            return dmaterial;
        }

        public void setDmaterial(String dmaterial) {
            this.dmaterial = dmaterial;
        }

        public String getPmaterial() {
            return pmaterial;
        }

        public void setPmaterial(String pmaterial) {
            this.pmaterial = pmaterial;
        }

        public String getPartnoname() {
            return partnoname;
        }

        public void setPartnoname(String partnoname) {
            this.partnoname = partnoname;
        }

        public String getPartnodesc() {
            return partnodesc;
        }

        public void setPartnodesc(String partnodesc) {
            this.partnodesc = partnodesc;
        }

        public String getAvailableweight() {
            return availableweight;
        }

        public void setAvailableweight(String availableweight) {
            this.availableweight = availableweight;
        }

        public String getShopprice() {
            return shopprice;
        }

        public void setShopprice(String shopprice) {
            this.shopprice = shopprice;
        }

        public String getLinenumber() {
            return linenumber;
        }

        public void setLinenumber(String linenumber) {
            this.linenumber = linenumber;
        }

        public String getMd5value() {
            return md5value;
        }

        public void setMd5value(String md5value) {
            this.md5value = md5value;
        }

        public String getImageurl() {
            return imageurl;
        }

        /**
         * Stores imageurl as given; neither null nor an empty value is rejected.
         */
        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }
    }
}
