/*
 * Flat goods record read without annotations, so each JSON key must equal the field name exactly,
 * such as "PartNo" or "sale_price". Missing numbers default to 0 and missing strings to null.
 */
package com.welsatix.app.bean;

public class GoodsDatas {

        public int qty;
        public String PartNo;
        public double sale_price;
        public String tag;
        public String sales_status;
        public String trade_material;
        public String trade_style;
        public String trade_sort;
        public String part_desc;
        public double goldweight;
        public double pureweight;
        public double weight;
        public double work_price;
    public double label_price;
}
