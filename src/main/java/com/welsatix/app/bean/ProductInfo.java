/*
 * Gson target for a product detail reply whose field names match the JSON keys exactly; every
 * value, weights included, stays a String, so arithmetic needs parsing first.
 */
package com.welsatix.app.bean;

import java.util.List;

public class ProductInfo {

    public List<RowsBean> Rows;

    public class RowsBean {
        public String Imageurl;//图片
        public String CollectionName;
        public String Style;//款式
        public String PMaterial;//主石材质
        public String DMaterial;//副石材质
        public String PartNoName;//款号
        public String PartNoDesc;//货品描述
        public String ShopPrice;
        public String MD5Value;
        public String ItemWeight;//总件重
        public String GoldWeight;//主石金重
        public String DiamondNo;//钻石编码
        /**
         * Four numbered pairs, P1 to P4, each made of a No and a Weight field; a pair whose keys
         * are absent stays null.
         */
        public String P1No;
        public String P1Weight;//单粒重
        public String P2No;
        public String P2Weight;//粒数
        public String P3No;
        public String P3Weight;
        public String P4No;
        public String P4Weight;
        public String AvailableWeight;
        public String Status;
        public String ModelNo;//模板号
        public String CollectionName1;
        public String AdvStyleDesc;
    }
}
