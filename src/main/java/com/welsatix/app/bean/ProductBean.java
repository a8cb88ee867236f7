/*
 * Gson target for a product list reply; with no annotations, each field name must match its JSON
 * key exactly, case included.
 */
package com.welsatix.app.bean;

import java.util.List;

public class ProductBean {

    public List<RowsBean> Rows;

    public static class RowsBean {
        public String Imageurl;
        public String CollectionName;
        public String Style;
        public String PMaterial;
        public String DMaterial;
        public String PartNoName;
        public String PartNoDesc;
        public String ShopPrice;
        public String MD5Value;
        /**
         * The one numeric field: Gson fills it from a JSON number or a numeric string, leaves 0
         * when the key is absent or null, and throws JsonSyntaxException on non-numeric text.
         */
        public int StockQty;
        public String Status;
        public String ModelNo;
        public String CollectionDesc;
        public String AdvStyleDesc;
    }
}
