package com.welsatix.app.lvb.liveroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Goods on sale in the shop of the live-room server (plain JSON): code 1 means success.
 */
public class ProductList {
    public int code;
    public String msg;
    public List<ProductListBean> product_list;

    public static class ProductListBean implements Serializable {
        public int id;
        public String barcode;
        public String title;
        public String cover;
        public String sale_price;
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
