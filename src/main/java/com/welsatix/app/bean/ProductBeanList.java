/*
 * Plain holder for one product row, with private String fields and a getter and setter for each,
 * every field starting as null. Unlike ProductBean.RowsBean, StockQty here is a String, so copying
 * from that class needs a conversion such as String.valueOf(12), which gives "12".
 */
package com.welsatix.app.bean;

/**
 * 货品列表
 */

public class ProductBeanList {

    private String Imageurl;//图片地址
    private String CollectionName;//系列 货号
    private String Style;//款式
    private String DMaterial;//副石材质
    private String PartNoName;//款号
    private String PartNoDesc;//货品描述
    private String ShopPrice;//价格
    private String MD5Value;
    private String Status;
    private String ModelNo;//款式模板
    /**
     * Kept separate from CollectionName; each has its own getter and setter, so setting one leaves
     * the other unchanged.
     */
    private String CollectionName1;//系列名
    private String StockQty;//库存数量

    public String getStockQty() {
        return StockQty;
    }

    public void setStockQty(String stockQty) {
        // The parameter is lower-case stockQty and the field upper-case StockQty, so the bare name
        // here refers to the field; the other setters that drop this. rely on the same case
        // difference.
        StockQty = stockQty;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getModelNo() {
        return ModelNo;
    }

    public void setModelNo(String modelNo) {
        ModelNo = modelNo;
    }

    public String getCollectionName() {
        return CollectionName;
    }

    public void setCollectionName(String collectionName) {
        CollectionName = collectionName;
    }

    public String getCollectionName1() {
        return CollectionName1;
    }

    public void setCollectionName1(String collectionName1) {
        CollectionName1 = collectionName1;
    }

    public String getStyle() {
        return Style;
    }

    public void setStyle(String style) {
        Style = style;
    }

    public String getDMaterial() {
        return DMaterial;
    }

    public void setDMaterial(String DMaterial) {
        // Here the parameter has exactly the field's name, so this. is required; without it the
        // line would assign the parameter to itself and leave the field null.
        this.DMaterial = DMaterial;
    }

    public String getPartNoName() {
        return PartNoName;
    }

    public void setPartNoName(String partNoName) {
        PartNoName = partNoName;
    }

    public String getPartNoDesc() {
        return PartNoDesc;
    }

    public void setPartNoDesc(String partNoDesc) {
        PartNoDesc = partNoDesc;
    }

    public String getShopPrice() {
        return ShopPrice;
    }

    public void setShopPrice(String shopPrice) {
        ShopPrice = shopPrice;
    }

    public String getMD5Value() {
        return MD5Value;
    }

    public void setMD5Value(String MD5Value) {
        // This is the same shadowing as in setDMaterial: only the this. prefix makes the write
        // reach the field.
        this.MD5Value = MD5Value;
    }

    public String getImageurl() {
        return Imageurl;
    }

    public void setImageurl(String imageurl) {
        Imageurl = imageurl;
    }
}
