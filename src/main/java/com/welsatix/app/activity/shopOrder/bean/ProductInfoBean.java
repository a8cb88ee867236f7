/*
 * Holds a response of errcode, errmsg and a list of DataBean rows, read and written only through
 * getters and setters that return or overwrite their field unchanged. Each row has
 * ProductListBean.DataBean's fields minus linenumber, plus four fixed p1 to p4 no/weight pairs,
 * goldweight and itemweight: twenty-four Strings in all.
 */
package com.welsatix.app.activity.shopOrder.bean;

import java.util.List;

public class ProductInfoBean {

    /**
     * A String as in the other beans, so success checks compare text; it is null until setErrcode
     * runs.
     */
    private String errcode;
    private String errmsg;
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
     * Returns the held list, not a copy, and null when none was set. Callers need a null check
     * before looping, and any edits they make change the bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the given reference without copying or checking it, so passing null makes getData
     * return null.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * There is no linenumber here, so code that takes a row from a list bean has nowhere to keep
     * that value on this type.
     */
    public static class DataBean {

        private String imageurl;
        private String modelno;
        private String collectionname;
        private String collectiondesc;
        private String style;
        private String advstyledesc;
        private String dmaterial;
        private String pmaterial;
        private String partnoname;
        private String partnodesc;
        private String availableweight;
        private String diamondno;
        /**
         * p1 to p4 are four fixed no/weight slots with no p5. A name-based binder such as Gson
         * skips any p5 keys, and slots the source leaves out stay null.
         */
        private String p1no;
        private String p1weight;
        private String p2no;
        private String p2weight;
        private String p3no;
        private String p3weight;
        private String p4no;
        private String p4weight;
        /**
         * Nothing in this class derives goldweight or itemweight from each other or from the p
         * weights; each is stored and returned exactly as set.
         */
        private String goldweight;
        private String itemweight;
        /**
         * Text like every field here, so parse it before using it as a number and handle null or
         * malformed input.
         */
        private String shopprice;
        private String md5value;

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

        public String getDiamondno() {
            return diamondno;
        }

        public void setDiamondno(String diamondno) {
            this.diamondno = diamondno;
        }

        /**
         * Each pN pair of accessors touches only its own slot. Setting p1no leaves p2 to p4
         * untouched, and nothing keeps a no and its weight in step.
         */
        public String getP1no() {
            return p1no;
        }

        public void setP1no(String p1no) {
            this.p1no = p1no;
        }

        public String getP1weight() {
            return p1weight;
        }

        public void setP1weight(String p1weight) {
            this.p1weight = p1weight;
        }

        public String getP2no() {
            return p2no;
        }

        public void setP2no(String p2no) {
            this.p2no = p2no;
        }

        public String getP2weight() {
            return p2weight;
        }

        public void setP2weight(String p2weight) {
            this.p2weight = p2weight;
        }

        public String getP3no() {
            return p3no;
        }

        public void setP3no(String p3no) {
            this.p3no = p3no;
        }

        public String getP3weight() {
            return p3weight;
        }

        public void setP3weight(String p3weight) {
            this.p3weight = p3weight;
        }

        public String getP4no() {
            return p4no;
        }

        public void setP4no(String p4no) {
            this.p4no = p4no;
        }

        public String getP4weight() {
            return p4weight;
        }

        public void setP4weight(String p4weight) {
            this.p4weight = p4weight;
        }

        public String getGoldweight() {
            return goldweight;
        }

        public void setGoldweight(String goldweight) {
            this.goldweight = goldweight;
        }

        public String getItemweight() {
            return itemweight;
        }

        public void setItemweight(String itemweight) {
            this.itemweight = itemweight;
        }

        public String getShopprice() {
            return shopprice;
        }

        public void setShopprice(String shopprice) {
            this.shopprice = shopprice;
        }

        public String getMd5value() {
            return md5value;
        }

        public void setMd5value(String md5value) {
            this.md5value = md5value;
        }

        /**
         * Returns imageurl as stored, with no check that it is present or well formed.
         */
        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }
    }
}
