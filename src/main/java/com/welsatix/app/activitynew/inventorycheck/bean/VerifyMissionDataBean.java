/*
 * Holds the goods list of one inventory-check task, as read by
 * TaskCheckListActivity.getVerifyMissionData. It has errcode, where "1" means the list is valid,
 * errmsg, and the rows. Each row holds an item's product type, material, sort and style with their
 * descriptions, part and barcode values, gold weight, shop price, image URL, stock quantity, and
 * verify quantity, date, name and status. It also holds three values that only the app sets.
 */
package com.welsatix.app.activitynew.inventorycheck.bean;

import java.util.List;

/**
 * Answer of stocktake/verify.asmx/get_verify_missiondata.
 */
public class VerifyMissionDataBean {
    private String errcode;
    private String errmsg;
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * isSelect, inputQty and save are the only fields with setters, so they form the row's
         * client-side state; isSelect and save start false, and inputQty is null until it is set.
         */
        private boolean isSelect;
        private String sort_desc;
        private String style_desc;
        private String product_type;
        private String material;
        private String sort;
        private String style;
        private String inputQty;
        private String material_desc;
        /**
         * The quantities, weight and price are Strings, so anything that compares or sums them
         * must parse them first and cope with null or non-numeric text.
         */
        private String stock_qty;
        private String verify_qty;
        private String verify_date;
        private String verify_name;
        private String partnodesc;
        private String barcode;
        private String govbarcode;
        private String goldweight;
        private String shopprice;
        private String imageurl;
        private String verify_status;
        private boolean save;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public String getSort_desc() {
            return sort_desc;
        }

        public String getStyle_desc() {
            return style_desc;
        }

        public String getProduct_type() {
            return product_type;
        }

        public String getMaterial() {
            return material;
        }

        public String getSort() {
            return sort;
        }

        public String getStyle() {
            return style;
        }

        public String getInputQty() {
            return inputQty;
        }

        public void setInputQty(String inputQty) {
            this.inputQty = inputQty;
        }

        public String getMaterial_desc() {
            return material_desc;
        }

        public String getStock_qty() {
            return stock_qty;
        }

        public String getVerify_qty() {
            return verify_qty;
        }

        public String getVerify_date() {
            return verify_date;
        }

        public String getVerify_name() {
            return verify_name;
        }

        public String getPartnodesc() {
            return partnodesc;
        }

        public String getBarcode() {
            return barcode;
        }

        public String getGovbarcode() {
            return govbarcode;
        }

        public String getGoldweight() {
            return goldweight;
        }

        public String getShopprice() {
            return shopprice;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getVerify_status() {
            return verify_status;
        }

        public boolean isSave() {
            return save;
        }

        public void setSave(boolean save) {
            this.save = save;
        }
    }
}
