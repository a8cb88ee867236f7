package com.welsatix.app.activity.makeinventory.bean;

import java.util.List;

/**
 * Answer of stocktake/default.asmx/get_stocktakeinfo.
 */
public class StockTakeInfoBean {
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
        private String barcode;
        private String productid;
        private String product_type;
        private String partnodesc;
        private String partno;
        private String govbarcode;
        private String itemcalmethod;
        private String imageurl;
        private String diamondweight;
        private String diamondno;
        private String color;
        private String clarity;

        public String getBarcode() {
            return barcode;
        }

        public String getProductid() {
            return productid;
        }

        public String getProduct_type() {
            return product_type;
        }

        public String getPartnodesc() {
            return partnodesc;
        }

        public String getPartno() {
            return partno;
        }

        public String getGovbarcode() {
            return govbarcode;
        }

        public String getItemcalmethod() {
            return itemcalmethod;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getDiamondweight() {
            return diamondweight;
        }

        public String getDiamondno() {
            return diamondno;
        }

        public String getColor() {
            return color;
        }

        public String getClarity() {
            return clarity;
        }
    }
}
