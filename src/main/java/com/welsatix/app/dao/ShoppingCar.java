/*
 * Holds one shopping cart line as a plain mutable bean: member details, stock location, product
 * and stone attributes, gold, labour and diamond prices, discount data and gift data. Apart from
 * id, which is a Long, every value is a String, including prices, weights, quantities and rates,
 * so callers must parse and format numbers themselves. No method computes, validates or
 * cross-checks anything; each getter returns exactly what the matching setter or constructor
 * argument last stored, null included. An instance is either built empty and filled through
 * setters, or built in one call with the all-field constructor, which also overwrites the four
 * fields that otherwise start with defaults.
 */
package com.welsatix.app.dao;

import com.welsatix.app.activity.sales.bean.Empty;

/**
 * 购物车
 */
public class ShoppingCar extends Empty{
    /**
     * A boxed Long, so it stays null until one is set; it is the only field that is not a String.
     */
    private Long id;

    /**
     * 单号
     */
    private String uuId;

    /**
     * 舍入规则    列如:四舍五入,截断,进一 等
     */
    private String roundupType;
    /**
     * 保留小数位数
     */
    private String numDecimal;
    /**
     * 会员ID
     */
    private String memberId;
    /**
     * 会员名字
     */
    private String member;

    /**
     * Separate from the marks field further down; the two are stored and read independently and
     * nothing here copies one into the other.
     */
    private String mark;

    /**
     * 会员级别
     */
    private String memberLevel;
    /**
     * 手机号
     */
    private String phone;
    /**
     * 性别
     */
    private String sex;
    /**
     * 图片地址
     */
    private String imageUrl;

    /**
     * 仓位ID
     */
    private String location_code;

    /**
     * 仓位的Code 显示
     */
    private String tag;
    /**
     * 销售状态
     */
    private String sales_status;
    /**
     * 商品编码
     */
    private String product_id;
    /**
     * 金价
     */
    private String gold_unitPrice;

    /**
     * Kept apart from gold_unitPrice; setting either one leaves the other unchanged, so a caller
     * that wants both filled must set both.
     */
    private String invgold_unitPrice;
    /**
     * 金重
     */
    private String gold_weight;
    /**
     * 数量
     */
    private String qty;
    /**
     * 重量
     */
    private String weight;
    /**
     * 款式描述
     */
    private String partno_desc;

    /**
     * 原始价格
     */
    private String oldInv_shopPrice;

    /**
     * 后台计算的成交价
     */
    private String inv_shopPrice;
    /**
     * 前台计算的成交价
     */
    private String calculate_inv_shopPrice;
    /**
     * 折扣率
     */
    private String discount_rate;

    /**
     * 钻石价格
     */
    private String diamond_price;
    /**
     * 仓库商品钻石的价格
     */
    private String inv_diamond_price;

    /**
     * 工费单价
     */
    private String work_UnitPrice;

    /**
     * 仓库商品管电单价
     */
    private String inv_work_unitprice;
    /**
     * 销售时手输的管电的总价
     */
    private String work_price;
    /**
     * 仓库中的管电的总价
     */
    private String inv_work_price;

    /**
     * 是否是一口价
     */

    private String fix_shopprice;

    /**
     * Stored as text with no link to discount_rate or sale_price; nothing here derives one from
     * another, so a caller changing the rate must also update this value if the two should match.
     */
    private String discount_value;

    /**
     * Like the other price fields, this is a String that is never parsed here; a malformed value
     * only fails in code that later converts it to a number.
     */
    private String sale_price;

    /**
     * 折扣原因
     */
    private String detail_remark;

    /**
     * 购无损耗折率
     */
    private String NoMarksDiscountRate;

    /**
     * 购买时间
     */
    private String buyDate;

    /**
     * Set and read as given; the class never inspects its value.
     */
    private String item_type;

    /**
     * Independent of qty; with qty "2", this still holds whatever was last set, not a computed
     * total.
     */
    private String totalQty;

    /**
     * 计算方法
     */
    private String itemCalMethod;

    /**
     * Stored as given and never compared with item_type or sort_code inside this class.
     */
    private String producttype;

    /**
     * Plain text holder; null until a setter or the full constructor assigns it.
     */
    private String exchange_invoiceno;

    /**
     * 折扣原因
     */
    private String discount_message;

    /**
     * 分类编码
     */
    private String sort_code;
    /**
     * 材质代码
     */
    private String material_code;
    /**
     * 款式代码
     */
    private String style_code;
    /**
     * 字段修该的分类编码
     */
    private String changeSort;
    /**
     * 旧的条码
     */
    private String oldBarCode;
    /**
     * 商品旧的条码
     */
    private String productOldBarCode;
    /**
     * 成色
     */
    private String purity;
    /**
     * 纯金重
     */
    private String pure_weight;
    /**
     * 历史记录
     */
    private String old_record;
    /**
     * 钻石的编码
     */
    private String diamond_no;

    /**
     * 钻石的重量
     */
    private String diamond_weight;
    /**
     * 钻石的材质
     */
    private String dMaterial;
    /**
     * 颜色
     */
    private String color;
    /**
     * 净度
     */
    private String clarity;

    /**
     * 配石
     */

    private String peripheral_no;

    /**
     * 配石重量
     */
    private String peripheral_weight;

    /**
     * 配石材质
     */
    private String pMaterial;

    /**
     * 商品重量
     */
    private String item_weight;

    /**
     * Kept separately from oldBarCode and productOldBarCode; each has its own accessor pair.
     */
    private String gov_barCode;
    /**
     * 型号
     */

    private String model_no;
    /**
     * 原始商品ID
     */
    private String ori_productId;

    /**
     * The three gift fields are independent; setting gift_code does not fill gift_type or
     * gift_name.
     */
    private String gift_code;

    private String gift_type;

    private String gift_name;

    /**
     * Distinct from mark and itemMarks; each has its own accessors and none is derived from
     * another.
     */
    private String marks;

    /**
     * 单个 改价过后的售价
     */
    private String exchangPrice;

    /**
     * 改口价的原因
     */
    private String exchangeMark;
    /**
     * 销售时的 日签价
     */
    private String sysDailyPrice;

    /**
     * 销售时数量 * 重量 的值
     */
    private String totalWeight;

    /**
     * Starts as an empty string rather than null, so an instance built with the no-argument
     * constructor returns "" here until it is set.
     */
    private String g5desc = "";


    /**
     * 款式性质 备注
     */
    private String itemMarks = "";

    /**
     * 是否禁止折扣
     */
    private String discontcontrol = "";
    /**
     * 是否自动称重
     */
    private String auto_weight = "否";

    /**
     * Leaves every field null except the four with initializers: g5desc, itemMarks and
     * discontcontrol are "", and auto_weight is "否".
     */
    public ShoppingCar(){

    }


    /**
     * Takes one parameter per field, in the same order as the fields are declared, with id as a
     * Long and the rest as Strings. Because nearly all of them share one type, swapping two
     * arguments still compiles and silently stores values in the wrong fields. Nulls passed for
     * the last four parameters replace their initializer defaults with null.
     */
    public ShoppingCar(Long id, String uuId, String roundupType, String numDecimal, String memberId, String member, String mark, String memberLevel, String phone, String sex, String imageUrl, String location_code, String tag, String sales_status, String product_id, String gold_unitPrice, String invgold_unitPrice, String gold_weight, String qty, String weight, String partno_desc, String oldInv_shopPrice, String inv_shopPrice, String calculate_inv_shopPrice, String discount_rate, String diamond_price, String inv_diamond_price, String work_UnitPrice, String inv_work_unitprice, String work_price, String inv_work_price, String fix_shopprice, String discount_value, String sale_price, String detail_remark, String noMarksDiscountRate, String buyDate, String item_type, String totalQty, String itemCalMethod, String producttype, String exchange_invoiceno, String discount_message, String sort_code, String material_code, String style_code, String changeSort, String oldBarCode, String productOldBarCode, String purity, String pure_weight, String old_record, String diamond_no, String diamond_weight, String dMaterial, String color, String clarity, String peripheral_no, String peripheral_weight, String pMaterial, String item_weight, String gov_barCode, String model_no, String ori_productId, String gift_code, String gift_type, String gift_name, String marks, String exchangPrice, String exchangeMark, String sysDailyPrice, String totalWeight, String g5desc, String itemMarks, String discontcontrol, String auto_weight) {
        this.id = id;
        this.uuId = uuId;
        this.roundupType = roundupType;
        this.numDecimal = numDecimal;
        this.memberId = memberId;
        this.member = member;
        this.mark = mark;
        this.memberLevel = memberLevel;
        this.phone = phone;
        this.sex = sex;
        this.imageUrl = imageUrl;
        this.location_code = location_code;
        this.tag = tag;
        this.sales_status = sales_status;
        this.product_id = product_id;
        this.gold_unitPrice = gold_unitPrice;
        this.invgold_unitPrice = invgold_unitPrice;
        this.gold_weight = gold_weight;
        this.qty = qty;
        this.weight = weight;
        this.partno_desc = partno_desc;
        this.oldInv_shopPrice = oldInv_shopPrice;
        this.inv_shopPrice = inv_shopPrice;
        this.calculate_inv_shopPrice = calculate_inv_shopPrice;
        this.discount_rate = discount_rate;
        this.diamond_price = diamond_price;
        this.inv_diamond_price = inv_diamond_price;
        this.work_UnitPrice = work_UnitPrice;
        this.inv_work_unitprice = inv_work_unitprice;
        this.work_price = work_price;
        this.inv_work_price = inv_work_price;
        this.fix_shopprice = fix_shopprice;
        this.discount_value = discount_value;
        this.sale_price = sale_price;
        this.detail_remark = detail_remark;
        // The parameter starts with a lowercase letter and the field with an uppercase one, so the
        // bare name on the left refers to the field without needing this.
        NoMarksDiscountRate = noMarksDiscountRate;
        this.buyDate = buyDate;
        this.item_type = item_type;
        this.totalQty = totalQty;
        this.itemCalMethod = itemCalMethod;
        this.producttype = producttype;
        this.exchange_invoiceno = exchange_invoiceno;
        this.discount_message = discount_message;
        this.sort_code = sort_code;
        this.material_code = material_code;
        this.style_code = style_code;
        this.changeSort = changeSort;
        this.oldBarCode = oldBarCode;
        this.productOldBarCode = productOldBarCode;
        this.purity = purity;
        this.pure_weight = pure_weight;
        this.old_record = old_record;
        this.diamond_no = diamond_no;
        this.diamond_weight = diamond_weight;
        this.dMaterial = dMaterial;
        this.color = color;
        this.clarity = clarity;
        this.peripheral_no = peripheral_no;
        this.peripheral_weight = peripheral_weight;
        this.pMaterial = pMaterial;
        this.item_weight = item_weight;
        this.gov_barCode = gov_barCode;
        this.model_no = model_no;
        this.ori_productId = ori_productId;
        this.gift_code = gift_code;
        this.gift_type = gift_type;
        this.gift_name = gift_name;
        this.marks = marks;
        this.exchangPrice = exchangPrice;
        this.exchangeMark = exchangeMark;
        this.sysDailyPrice = sysDailyPrice;
        this.totalWeight = totalWeight;
        // The field initializers have already run before this body, so these last four assignments
        // replace "" and "否" with the caller's values, including null.
        this.g5desc = g5desc;
        this.itemMarks = itemMarks;
        this.discontcontrol = discontcontrol;
        this.auto_weight = auto_weight;
    }

    /**
     * Returns null on an instance built with the no-argument constructor until setId or the full
     * constructor assigns a value.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuId() {
        return uuId;
    }

    /**
     * Accepts any string, null included; nothing here checks its format or that it is unique.
     */
    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public String getRoundupType() {
        return roundupType;
    }

    /**
     * Stores the rule as free text; no rounding is applied anywhere in this class.
     */
    public void setRoundupType(String roundupType) {
        this.roundupType = roundupType;
    }

    public String getNumDecimal() {
        return numDecimal;
    }

    /**
     * Stored as text; nothing here checks that it is a whole number or applies it to any price
     * field.
     */
    public void setNumDecimal(String numDecimal) {
        this.numDecimal = numDecimal;
    }

    public String getMemberId() {
        return memberId;
    }

    /**
     * Updating the id does not touch member, memberLevel or phone, which must be kept in step
     * separately.
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLocation_code() {
        return location_code;
    }

    /**
     * The code and its displayed form in tag are separate fields, and setting one does not update
     * the other.
     */
    public void setLocation_code(String location_code) {
        this.location_code = location_code;
    }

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

    /**
     * Changing the unit price does not recompute inv_shopPrice, calculate_inv_shopPrice or
     * sale_price.
     */
    public void setGold_unitPrice(String gold_unitPrice) {
        this.gold_unitPrice = gold_unitPrice;
    }

    public String getInvgold_unitPrice() {
        return invgold_unitPrice;
    }

    public void setInvgold_unitPrice(String invgold_unitPrice) {
        this.invgold_unitPrice = invgold_unitPrice;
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

    /**
     * Stored as text with no parsing; a value such as "2" is kept as is and totalWeight is not
     * updated from it.
     */
    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Does not update totalWeight; with qty "2" and weight "3.5" the caller must set totalWeight
     * to "7" itself if the two are to agree.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPartno_desc() {
        return partno_desc;
    }

    public void setPartno_desc(String partno_desc) {
        this.partno_desc = partno_desc;
    }

    public String getOldInv_shopPrice() {
        return oldInv_shopPrice;
    }

    public void setOldInv_shopPrice(String oldInv_shopPrice) {
        this.oldInv_shopPrice = oldInv_shopPrice;
    }

    public String getInv_shopPrice() {
        return inv_shopPrice;
    }

    /**
     * Independent of calculate_inv_shopPrice; the two can hold different values and this class
     * never compares them.
     */
    public void setInv_shopPrice(String inv_shopPrice) {
        this.inv_shopPrice = inv_shopPrice;
    }

    public String getCalculate_inv_shopPrice() {
        return calculate_inv_shopPrice;
    }

    /**
     * Holds whatever value is passed; it is not checked against inv_shopPrice.
     */
    public void setCalculate_inv_shopPrice(String calculate_inv_shopPrice) {
        this.calculate_inv_shopPrice = calculate_inv_shopPrice;
    }

    public String getDiscount_rate() {
        return discount_rate;
    }

    /**
     * Stored as text; it is not applied to any price field here.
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

    public String getInv_diamond_price() {
        return inv_diamond_price;
    }

    public void setInv_diamond_price(String inv_diamond_price) {
        this.inv_diamond_price = inv_diamond_price;
    }

    public String getWork_UnitPrice() {
        return work_UnitPrice;
    }

    public void setWork_UnitPrice(String work_UnitPrice) {
        this.work_UnitPrice = work_UnitPrice;
    }

    public String getInv_work_unitprice() {
        return inv_work_unitprice;
    }

    public void setInv_work_unitprice(String inv_work_unitprice) {
        this.inv_work_unitprice = inv_work_unitprice;
    }

    public String getWork_price() {
        return work_price;
    }

    /**
     * Independent of work_UnitPrice and inv_work_price; nothing multiplies or compares them.
     */
    public void setWork_price(String work_price) {
        this.work_price = work_price;
    }

    public String getInv_work_price() {
        return inv_work_price;
    }

    public void setInv_work_price(String inv_work_price) {
        this.inv_work_price = inv_work_price;
    }

    public String getFix_shopprice() {
        return fix_shopprice;
    }

    /**
     * Holds the flag as a free string; nothing here reads it to decide how prices are treated.
     */
    public void setFix_shopprice(String fix_shopprice) {
        this.fix_shopprice = fix_shopprice;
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

    /**
     * Writes the capitalised field; the getter and setter names start with getNo and setNo, so
     * property-based tools see the name noMarksDiscountRate.
     */
    public void setNoMarksDiscountRate(String noMarksDiscountRate) {
        NoMarksDiscountRate = noMarksDiscountRate;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getTotalQty() {
        return totalQty;
    }

    /**
     * Not derived from qty; the caller must keep the two consistent.
     */
    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }

    public String getItemCalMethod() {
        return itemCalMethod;
    }

    public void setItemCalMethod(String itemCalMethod) {
        this.itemCalMethod = itemCalMethod;
    }

    public String getProducttype() {
        return producttype;
    }

    public void setProducttype(String producttype) {
        this.producttype = producttype;
    }

    public String getExchange_invoiceno() {
        return exchange_invoiceno;
    }

    public void setExchange_invoiceno(String exchange_invoiceno) {
        this.exchange_invoiceno = exchange_invoiceno;
    }

    public String getDiscount_message() {
        return discount_message;
    }

    public void setDiscount_message(String discount_message) {
        this.discount_message = discount_message;
    }

    public String getSort_code() {
        return sort_code;
    }

    public void setSort_code(String sort_code) {
        this.sort_code = sort_code;
    }

    public String getMaterial_code() {
        return material_code;
    }

    public void setMaterial_code(String material_code) {
        this.material_code = material_code;
    }

    public String getStyle_code() {
        return style_code;
    }

    public void setStyle_code(String style_code) {
        this.style_code = style_code;
    }

    public String getChangeSort() {
        return changeSort;
    }

    /**
     * Sort_code keeps its value when this is set; the two are held side by side.
     */
    public void setChangeSort(String changeSort) {
        this.changeSort = changeSort;
    }

    public String getOldBarCode() {
        return oldBarCode;
    }

    public void setOldBarCode(String oldBarCode) {
        this.oldBarCode = oldBarCode;
    }

    public String getProductOldBarCode() {
        return productOldBarCode;
    }

    public void setProductOldBarCode(String productOldBarCode) {
        this.productOldBarCode = productOldBarCode;
    }

    public String getPurity() {
        return purity;
    }

    public void setPurity(String purity) {
        this.purity = purity;
    }

    /**
     * Not computed from purity and gold_weight; the value is held as given.
     */
    public String getPure_weight() {
        return pure_weight;
    }

    public void setPure_weight(String pure_weight) {
        this.pure_weight = pure_weight;
    }

    public String getOld_record() {
        return old_record;
    }

    public void setOld_record(String old_record) {
        this.old_record = old_record;
    }

    public String getDiamond_no() {
        return diamond_no;
    }

    public void setDiamond_no(String diamond_no) {
        this.diamond_no = diamond_no;
    }

    public String getDiamond_weight() {
        return diamond_weight;
    }

    public void setDiamond_weight(String diamond_weight) {
        this.diamond_weight = diamond_weight;
    }

    /**
     * The accessor name capitalises the first letter, so getDMaterial and setDMaterial map to the
     * field dMaterial.
     */
    public String getDMaterial() {
        return dMaterial;
    }

    public void setDMaterial(String dMaterial) {
        this.dMaterial = dMaterial;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getClarity() {
        return clarity;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public String getPeripheral_no() {
        return peripheral_no;
    }

    public void setPeripheral_no(String peripheral_no) {
        this.peripheral_no = peripheral_no;
    }

    public String getPeripheral_weight() {
        return peripheral_weight;
    }

    public void setPeripheral_weight(String peripheral_weight) {
        this.peripheral_weight = peripheral_weight;
    }

    /**
     * Named like getDMaterial, with the leading letter in upper case for the field pMaterial.
     */
    public String getPMaterial() {
        return pMaterial;
    }

    public void setPMaterial(String pMaterial) {
        this.pMaterial = pMaterial;
    }

    public String getItem_weight() {
        return item_weight;
    }

    public void setItem_weight(String item_weight) {
        this.item_weight = item_weight;
    }

    public String getGov_barCode() {
        return gov_barCode;
    }

    public void setGov_barCode(String gov_barCode) {
        this.gov_barCode = gov_barCode;
    }

    public String getModel_no() {
        return model_no;
    }

    public void setModel_no(String model_no) {
        this.model_no = model_no;
    }

    public String getOri_productId() {
        return ori_productId;
    }

    public void setOri_productId(String ori_productId) {
        this.ori_productId = ori_productId;
    }

    public String getGift_code() {
        return gift_code;
    }

    public void setGift_code(String gift_code) {
        this.gift_code = gift_code;
    }

    public String getGift_type() {
        return gift_type;
    }

    public void setGift_type(String gift_type) {
        this.gift_type = gift_type;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getExchangPrice() {
        return exchangPrice;
    }

    /**
     * Stored independently of sale_price and inv_shopPrice; setting it does not change either one.
     */
    public void setExchangPrice(String exchangPrice) {
        this.exchangPrice = exchangPrice;
    }

    public String getExchangeMark() {
        return exchangeMark;
    }

    public void setExchangeMark(String exchangeMark) {
        this.exchangeMark = exchangeMark;
    }

    public String getSysDailyPrice() {
        return sysDailyPrice;
    }

    /**
     * Holds the value as given; it is not compared with gold_unitPrice.
     */
    public void setSysDailyPrice(String sysDailyPrice) {
        this.sysDailyPrice = sysDailyPrice;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    /**
     * Accepts any string; nothing checks it against qty times weight.
     */
    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getG5desc() {
        return g5desc;
    }

    /**
     * Passing null replaces the initial "" with null, so code that relies on a non-null value must
     * not pass null here.
     */
    public void setG5desc(String g5desc) {
        this.g5desc = g5desc;
    }

    public String getItemMarks() {
        return itemMarks;
    }

    public void setItemMarks(String itemMarks) {
        this.itemMarks = itemMarks;
    }

    /**
     * Returns "" on an instance built with the no-argument constructor until a value is set.
     */
    public String getDiscontcontrol() {
        return discontcontrol;
    }

    /**
     * Any string is accepted; the class itself never reads this flag to block a discount.
     */
    public void setDiscontcontrol(String discontcontrol) {
        this.discontcontrol = discontcontrol;
    }

    /**
     * Returns "否" until setAuto_weight or the full constructor replaces it, possibly with null.
     */
    public String getAuto_weight() {
        return auto_weight;
    }

    /**
     * Accepts any string or null; no check limits it to particular values.
     */
    public void setAuto_weight(String auto_weight) {
        this.auto_weight = auto_weight;
    }
}
