package com.welsatix.app.activity.makeinventory.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of stocktake/default.asmx/getStockTakeResultDetailV4.
 */
public class StockTakeResultDetailBean {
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

    public static class DataBean implements Serializable {
        private String barcode;
        private String productId;
        private String stockweight;
        private String weight;
        private String stockqty;
        private String qty;
        private String remark;
        private String reason;
        private String productDesc;
        private String tag;
        private String location;
        private String goldWeight;
        private String qtyNum;
        private String govBarCode;
        private String salePrice;
        private String maker;
        private String imageurl;

        public String getBarcode() {
            return barcode;
        }

        public String getProductId() {
            return productId;
        }

        public String getStockweight() {
            return stockweight;
        }

        public String getWeight() {
            return weight;
        }

        public String getStockqty() {
            return stockqty;
        }

        public String getQty() {
            return qty;
        }

        public String getRemark() {
            return remark;
        }

        public String getReason() {
            return reason;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public String getTag() {
            return tag;
        }

        public String getLocation() {
            return location;
        }

        public String getGoldWeight() {
            return goldWeight;
        }

        public String getQtyNum() {
            return qtyNum;
        }

        public String getGovBarCode() {
            return govBarCode;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getMaker() {
            return maker;
        }

        public String getImageurl() {
            return imageurl;
        }
    }
}
