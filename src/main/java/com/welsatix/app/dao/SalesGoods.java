/*
 * Holds one sold-goods line as a plain Java object: a Long id plus eighteen String fields with
 * customer, item, price, weight and discount details, each read and written through a matching
 * getter and setter. Nothing here touches a database or checks values. Quantities, prices and
 * weights are kept as text exactly as given, so callers must parse and validate them.
 */
package com.welsatix.app.dao;

public class SalesGoods {

    /**
     * 销售商品部分
     */
    private Long id;
    private String cusName;//客户名称
    private String cusID;//客户ID
    private String tag;//标签图片
    /**
     * No set of allowed values is enforced here; any string, or null, is accepted.
     */
    private String sales_status;
    private String part_no;//货号
    /**
     * Kept as text, so a value like "2" must be parsed before arithmetic, and a non-numeric string
     * is stored without complaint.
     */
    private String qty;//件数
    private String weight;//主石总重
    private String part_desc;//商品描述
    private String lable_price;//标签价格
    private String sale_price;//销售价格
    private String work_price;//工费
    private String discount;//折扣
    private String discount_price;//折后价格
    private String gold_weight;//金重
    private String barCode;//扫码件次
    private String change_invoice_no;//改版单号
    private String change_invoice_lineno;//改版单号行
    private String sxUnionID;

    /**
     * Assigns each of the nineteen arguments to its field as given, with no null checks or
     * conversion. The order is id first, then the String fields in declaration order, so swapping
     * two neighbouring String arguments still compiles but stores values in the wrong fields.
     */
    public SalesGoods(Long id, String cusName, String cusID, String tag,
                      String sales_status, String part_no, String qty, String weight,
                      String part_desc, String lable_price, String sale_price,
                      String work_price, String discount, String discount_price,
                      String gold_weight, String barCode, String change_invoice_no,
                      String change_invoice_lineno, String sxUnionID) {
        this.id = id;
        this.cusName = cusName;
        this.cusID = cusID;
        this.tag = tag;
        this.sales_status = sales_status;
        this.part_no = part_no;
        this.qty = qty;
        this.weight = weight;
        this.part_desc = part_desc;
        this.lable_price = lable_price;
        this.sale_price = sale_price;
        this.work_price = work_price;
        this.discount = discount;
        this.discount_price = discount_price;
        this.gold_weight = gold_weight;
        this.barCode = barCode;
        this.change_invoice_no = change_invoice_no;
        this.change_invoice_lineno = change_invoice_lineno;
        this.sxUnionID = sxUnionID;
    }

    /**
     * Leaves every field null, id included, for callers that fill the object through the setters.
     */
    public SalesGoods() {
    }

    /**
     * id is a boxed Long that stays null until set, so unboxing it into a long without a null
     * check throws NullPointerException.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCusName() {
        return this.cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public String getCusID() {
        return this.cusID;
    }

    public void setCusID(String cusID) {
        this.cusID = cusID;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSales_status() {
        return this.sales_status;
    }

    public void setSales_status(String sales_status) {
        this.sales_status = sales_status;
    }

    public String getPart_no() {
        return this.part_no;
    }

    public void setPart_no(String part_no) {
        this.part_no = part_no;
    }

    public String getQty() {
        return this.qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getWeight() {
        return this.weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPart_desc() {
        return this.part_desc;
    }

    public void setPart_desc(String part_desc) {
        this.part_desc = part_desc;
    }

    public String getLable_price() {
        return this.lable_price;
    }

    public void setLable_price(String lable_price) {
        this.lable_price = lable_price;
    }

    public String getSale_price() {
        return this.sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getWork_price() {
        return this.work_price;
    }

    public void setWork_price(String work_price) {
        this.work_price = work_price;
    }

    public String getDiscount() {
        return this.discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Stored independently of discount and sale_price; nothing here recomputes it when either of
     * those changes.
     */
    public String getDiscount_price() {
        return this.discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getGold_weight() {
        return this.gold_weight;
    }

    public void setGold_weight(String gold_weight) {
        this.gold_weight = gold_weight;
    }

    public String getBarCode() {
        return this.barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getChange_invoice_no() {
        return this.change_invoice_no;
    }

    public void setChange_invoice_no(String change_invoice_no) {
        this.change_invoice_no = change_invoice_no;
    }

    public String getChange_invoice_lineno() {
        return this.change_invoice_lineno;
    }

    public void setChange_invoice_lineno(String change_invoice_lineno) {
        this.change_invoice_lineno = change_invoice_lineno;
    }

    public String getSxUnionID() {
        return this.sxUnionID;
    }

    public void setSxUnionID(String sxUnionID) {
        this.sxUnionID = sxUnionID;
    }

}
