/*
 * Holds a response of errcode, errmsg and a list of DataBean rows, each a flat set of String
 * values read and written through plain getters and setters. Its row type matches
 * CollectionProductListBean.DataBean field for field, except that it also carries diamondno.
 * Nothing is converted or validated on the way in or out.
 */
package com.welsatix.app.activity.shopOrder.bean;

import java.util.List;

/**
 * 系列列表
 */
public class ProductListBean {

    private String errcode;
    private String errmsg;
    /**
     * Null until setData runs. getData returns this same reference, so changes made through it
     * alter the bean.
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
     * One entry of data. All fifteen fields are Strings, so any value used as a number must be
     * parsed first, with null and malformed text handled.
     */
    public static class DataBean {

        private String imageurl;
        private String collectionname;
        private String modelno;

        public String getModelno() {
            return modelno;
        }

        public void setModelno(String modelno) {
            this.modelno = modelno;
        }

        public String getCollectiondesc() {
            return collectiondesc;
        }

        public void setCollectiondesc(String collectiondesc) {
            this.collectiondesc = collectiondesc;
        }

        /**
         * Declared after the accessors above that use it. Java resolves fields across the whole
         * class body, so this placement changes nothing.
         */
        private String collectiondesc;
        private String style;
        private String advstyledesc;
        private String dmaterial;
        private String pmaterial;
        /**
         * The one field this row has that CollectionProductListBean.DataBean lacks; copying a row
         * into that type loses it.
         */
        private String diamondno;
        private String availableweight;
        /**
         * linenumber exists here and in CollectionProductListBean.DataBean but not in
         * ProductInfoBean.DataBean.
         */
        private String linenumber;
        private String shopprice;
        private String md5value;
        private String partnoname;
        private String partnodesc;

        public String getCollectionname() {
            return collectionname;
        }

        public void setCollectionname(String collectionname) {
            this.collectionname = collectionname;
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

        public String getDiamondno() {
            return diamondno;
        }

        public void setDiamondno(String diamondno) {
            this.diamondno = diamondno;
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
         * Stores the value as given; a null or empty imageurl is not rejected, so display code
         * must handle it.
         */
        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }
    }
}
