/*
 * Holds a list of blind-count rows, each row a product type, material, sort and style with a
 * quantity, every value kept as a String. An instance is built through its setters: each row is
 * filled field by field, and then the list is set with setData.
 */
package com.welsatix.app.activitynew.inventorycheck.bean;

import java.util.List;

/**
 * The data JSON of blind-count results; with no rows it is exactly {"data":[]}.
 */
public class BlindBean {
    private List<DataBean> data;

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String product_type;
        private String material;
        private String sort;
        private String style;
        /**
         * qty is a String, so a count is stored as text, and nothing here checks that it is a
         * number.
         */
        private String qty;

        public String getProduct_type() {
            return product_type;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }
    }
}
