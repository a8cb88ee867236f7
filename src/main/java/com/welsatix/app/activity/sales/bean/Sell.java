/*
 * Carries one sale line as text: the gold, work, stone and discount price parts, together with
 * quantity, weight, remarks and an exchange reference. Callers fill it either through one of four
 * constructors, which differ in which fields they accept, or through setters on an empty instance.
 * Nothing here computes or checks any value. How the original and new prices relate, and what the
 * status and type codes mean, is left to the code that builds and reads the object.
 */
package com.welsatix.app.activity.sales.bean;

import java.io.Serializable;

/**
 * Every field is a String, which is itself Serializable, so Java serialization writes the full
 * state without any custom handling.
 */
public class Sell implements Serializable {

    /**
     * tag : ZA
     * sales_status : 售卖方式:0 打折 1:不打折
     * product_id : 产品编号
     * gold_unitPrice : 金价
     * gold_weight : 金重
     * qty : 数量
     * weight : 总重
     * partno_desc : 主石信息
     * inv_shopPrice : 原售价
     * discount_rate : 折扣
     * diamond_price : 主石价格
     * work_UnitPrice : 工费单价
     * work_price : 工费
     * discount_value : 抹零
     * sale_price : 售价
     * detail_remark : 备注
     * NoMarksDiscountRate : 不打折的折扣率
     * item_type : 合约类型:0：合约销售 - 发货单
     */

    private String tag;
    /**
     * All fields start null and stay null unless a constructor or a setter assigns them. No
     * constructor here supplies default values.
     */
    private String sales_status;
    private String product_id;
    private String gold_unitPrice;
    private String gold_weight;
    private String qty;
    private String weight;
    private String partno_desc;
    private String inv_shopPrice;
    private String discount_rate;
    private String diamond_price;
    private String work_UnitPrice;
    private String work_price;
    private String discount_value;
    private String sale_price;
    private String detail_remark;
    /**
     * This field name starts with a capital letter, while the constructor parameters and the
     * setter argument start lower case. Because the two names differ, they do not shadow each
     * other, which is why every assignment to this field works without a "this." prefix.
     */
    private String NoMarksDiscountRate;
    private String item_type;
    /**
     * Assigned only by the three longer constructors and by its setter. The 19-argument
     * constructor leaves it null.
     */
    private String invgold_unitPrice;

    public String getInvgold_unitPrice() {
        return invgold_unitPrice;
    }

    public void setInvgold_unitPrice(String invgold_unitPrice) {
        this.invgold_unitPrice = invgold_unitPrice;
    }

    public String getDiscount_message() {
        return discount_message;
    }

    public void setDiscount_message(String discount_message) {
        this.discount_message = discount_message;
    }

    /**
     * Declared after its accessors. Java lets methods use a field declared later in the class, so
     * this order has no effect. Every constructor assigns it.
     */
    private String discount_message;
    /**
     * Set only by the three longer constructors and by setExchange_invoiceno. The 19-argument
     * constructor leaves it null.
     */
    private String exchange_invoiceno;//换货的单号
    /**
     * This field and the two after it are assigned only by the 24-argument and 25-argument
     * constructors. The other constructors leave all three null.
     */
    private String inv_work_price;//原销售工费
    private String inv_work_unitprice;//原销售工费单价
    private String inv_diamond_price;//原销售主石成本

    public String getDiscontcontrol() {
        return discontcontrol;
    }

    public void setDiscontcontrol(String discontcontrol) {
        this.discontcontrol = discontcontrol;
    }

    /**
     * Assigned only by the 25-argument constructor and setDiscontcontrol. Nothing here compares
     * sale_price with inv_shopPrice to derive it, so whoever builds the object must supply a value
     * that matches them.
     */
    private String discontcontrol;//售价和原售价是否一样,用来控制折扣

    /**
     * Empty constructor for callers that fill the object field by field through the setters. Every
     * field is null afterwards.
     */
    public Sell(){}
    /**
     * This 19-argument form sets every field except invgold_unitPrice, exchange_invoiceno,
     * inv_work_price, inv_work_unitprice, inv_diamond_price and discontcontrol, which stay null.
     * All arguments are Strings, so the compiler cannot catch two swapped values, and callers must
     * follow the parameter order exactly.
     */
    public Sell(String tag, String sales_status, String product_id, String gold_unitPrice, String gold_weight, String qty, String weight, String partno_desc, String inv_shopPrice, String discount_rate, String diamond_price, String work_UnitPrice, String work_price, String discount_value, String sale_price, String detail_remark, String noMarksDiscountRate, String item_type,String discount_message) {
        this.tag = tag;
        this.sales_status = sales_status;
        this.product_id = product_id;
        this.gold_unitPrice = gold_unitPrice;
        this.gold_weight = gold_weight;
        this.qty = qty;
        this.weight = weight;
        this.partno_desc = partno_desc;
        this.inv_shopPrice = inv_shopPrice;
        this.discount_rate = discount_rate;
        this.diamond_price = diamond_price;
        this.work_UnitPrice = work_UnitPrice;
        this.work_price = work_price;
        this.discount_value = discount_value;
        this.sale_price = sale_price;
        this.detail_remark = detail_remark;
        NoMarksDiscountRate = noMarksDiscountRate;
        this.item_type = item_type;
        this.discount_message = discount_message;
    }

    /**
     * Takes 21 arguments. invgold_unitPrice comes right after gold_unitPrice, which shifts every
     * later argument one place compared with the 19-argument form, and exchange_invoiceno sits
     * just before discount_message. Code moved from the shorter form must insert both values, or
     * every price after gold_unitPrice lands in the wrong field. inv_work_price,
     * inv_work_unitprice, inv_diamond_price and discontcontrol stay null.
     */
    public Sell(String tag, String sales_status, String product_id, String gold_unitPrice, String invgold_unitPrice, String gold_weight, String qty, String weight, String partno_desc, String inv_shopPrice, String discount_rate, String diamond_price, String work_UnitPrice, String work_price, String discount_value, String sale_price, String detail_remark, String noMarksDiscountRate, String item_type, String exchange_invoiceno,String discount_message) {
        this.tag = tag;
        this.sales_status = sales_status;
        this.product_id = product_id;
        this.gold_unitPrice = gold_unitPrice;
        this.invgold_unitPrice = invgold_unitPrice;
        this.gold_weight = gold_weight;
        this.qty = qty;
        this.weight = weight;
        this.partno_desc = partno_desc;
        this.inv_shopPrice = inv_shopPrice;
        this.discount_rate = discount_rate;
        this.diamond_price = diamond_price;
        this.work_UnitPrice = work_UnitPrice;
        this.work_price = work_price;
        this.discount_value = discount_value;
        this.sale_price = sale_price;
        this.detail_remark = detail_remark;
        NoMarksDiscountRate = noMarksDiscountRate;
        this.item_type = item_type;
        this.exchange_invoiceno = exchange_invoiceno;
        this.discount_message = discount_message;
    }

    /**
     * Extends the 21-argument list by appending inv_work_price, inv_work_unitprice and
     * inv_diamond_price at the end, for 24 in all. Only discontcontrol stays null.
     */
    public Sell(String tag, String sales_status, String product_id, String gold_unitPrice, String invgold_unitPrice, String gold_weight, String qty, String weight, String partno_desc, String inv_shopPrice,
                String discount_rate, String diamond_price, String work_UnitPrice, String work_price, String discount_value, String sale_price, String detail_remark, String noMarksDiscountRate, String item_type, String exchange_invoiceno,
                String discount_message, String inv_work_price, String inv_work_unitprice, String inv_diamond_price) {
        this.tag = tag;
        this.sales_status = sales_status;
        this.product_id = product_id;
        this.gold_unitPrice = gold_unitPrice;
        this.invgold_unitPrice = invgold_unitPrice;
        this.gold_weight = gold_weight;
        this.qty = qty;
        this.weight = weight;
        this.partno_desc = partno_desc;
        this.inv_shopPrice = inv_shopPrice;
        this.discount_rate = discount_rate;
        this.diamond_price = diamond_price;
        this.work_UnitPrice = work_UnitPrice;
        this.work_price = work_price;
        this.discount_value = discount_value;
        this.sale_price = sale_price;
        this.detail_remark = detail_remark;
        NoMarksDiscountRate = noMarksDiscountRate;
        this.item_type = item_type;
        this.exchange_invoiceno = exchange_invoiceno;
        this.discount_message = discount_message;
        this.inv_work_price = inv_work_price;
        this.inv_work_unitprice = inv_work_unitprice;
        this.inv_diamond_price = inv_diamond_price;
    }

    /**
     * The only constructor that assigns all 25 fields: the 24-argument list followed by
     * discontcontrol. For example, passing "1" last stores "1" as given, with no check against
     * sale_price or inv_shopPrice.
     */
    public Sell(String tag, String sales_status, String product_id, String gold_unitPrice, String invgold_unitPrice, String gold_weight, String qty, String weight, String partno_desc, String inv_shopPrice,
                String discount_rate, String diamond_price, String work_UnitPrice, String work_price, String discount_value, String sale_price, String detail_remark, String noMarksDiscountRate, String item_type, String exchange_invoiceno,
                String discount_message, String inv_work_price, String inv_work_unitprice, String inv_diamond_price, String discontcontrol) {
        this.tag = tag;
        this.sales_status = sales_status;
        this.product_id = product_id;
        this.gold_unitPrice = gold_unitPrice;
        this.invgold_unitPrice = invgold_unitPrice;
        this.gold_weight = gold_weight;
        this.qty = qty;
        this.weight = weight;
        this.partno_desc = partno_desc;
        this.inv_shopPrice = inv_shopPrice;
        this.discount_rate = discount_rate;
        this.diamond_price = diamond_price;
        this.work_UnitPrice = work_UnitPrice;
        this.work_price = work_price;
        this.discount_value = discount_value;
        this.sale_price = sale_price;
        this.detail_remark = detail_remark;
        NoMarksDiscountRate = noMarksDiscountRate;
        this.item_type = item_type;
        this.exchange_invoiceno = exchange_invoiceno;
        this.discount_message = discount_message;
        this.inv_work_price = inv_work_price;
        this.inv_work_unitprice = inv_work_unitprice;
        this.inv_diamond_price = inv_diamond_price;
        this.discontcontrol = discontcontrol;
    }

    /**
     * The getters and setters below read and write the fields directly, without trimming or
     * conversion. A value set as " 0.95 " is returned with its spaces intact.
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSales_status() {
        return sales_status;
    }

    public void setSales_status(String sales_status) {
        this.sales_status = sales_status;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getGold_unitPrice() {
        return gold_unitPrice;
    }

    public void setGold_unitPrice(String gold_unitPrice) {
        this.gold_unitPrice = gold_unitPrice;
    }

    public String getGold_weight() {
        return gold_weight;
    }

    public void setGold_weight(String gold_weight) {
        this.gold_weight = gold_weight;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPartno_desc() {
        return partno_desc;
    }

    public void setPartno_desc(String partno_desc) {
        this.partno_desc = partno_desc;
    }

    public String getInv_shopPrice() {
        return inv_shopPrice;
    }

    public void setInv_shopPrice(String inv_shopPrice) {
        this.inv_shopPrice = inv_shopPrice;
    }

    public String getDiscount_rate() {
        return discount_rate;
    }

    /**
     * Setting the discount rate does not recompute sale_price, discount_value or any other part.
     * Callers must update the related fields themselves.
     */
    public void setDiscount_rate(String discount_rate) {
        this.discount_rate = discount_rate;
    }

    public String getDiamond_price() {
        return diamond_price;
    }

    public void setDiamond_price(String diamond_price) {
        this.diamond_price = diamond_price;
    }

    public String getWork_UnitPrice() {
        return work_UnitPrice;
    }

    public void setWork_UnitPrice(String work_UnitPrice) {
        this.work_UnitPrice = work_UnitPrice;
    }

    public String getWork_price() {
        return work_price;
    }

    public void setWork_price(String work_price) {
        this.work_price = work_price;
    }

    public String getDiscount_value() {
        return discount_value;
    }

    public void setDiscount_value(String discount_value) {
        this.discount_value = discount_value;
    }

    public String getSale_price() {
        return sale_price;
    }

    /**
     * Changing the sale price leaves discount_rate, discount_value and the other price parts
     * untouched. Keeping them consistent is up to the caller.
     */
    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getDetail_remark() {
        return detail_remark;
    }

    public void setDetail_remark(String detail_remark) {
        this.detail_remark = detail_remark;
    }

    public String getNoMarksDiscountRate() {
        return NoMarksDiscountRate;
    }

    public void setNoMarksDiscountRate(String noMarksDiscountRate) {
        NoMarksDiscountRate = noMarksDiscountRate;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getExchange_invoiceno() {
        return exchange_invoiceno;
    }

    /**
     * This setter is the only way to give an exchange reference to an object built with the empty
     * or the 19-argument constructor.
     */
    public void setExchange_invoiceno(String exchange_invoiceno) {
        this.exchange_invoiceno = exchange_invoiceno;
    }

}
