/*
 * Holds one item record as 32 String fields with a getter and setter each, plus three constructors
 * that fill none, 31 or all 32 of them. Nothing here converts, checks or derives values: weights,
 * purity, prices and quantity are kept as the text given, and any field a constructor skips stays
 * null. The constructor parameter order differs from the field declaration order, so callers must
 * follow the constructor signatures rather than the field list.
 */
package com.welsatix.app.activity.sales.bean;

public class Old {
    /**
     * A free-text field with no allowed values enforced, so comparisons against it depend on exact
     * spelling and case.
     */
    private String tag;
    private String gold_unitPrice;
    private String sort_code;
    private String material_code;
    private String style_code;
    private String changeSort;
    /**
     * oldBarCode and gov_barCode are distinct fields, each set only through its own constructor
     * argument or setter.
     */
    private String oldBarCode;
    private String partno_desc;
    private String gold_weight;
    /**
     * purity, gold_weight and pure_weight are stored independently, and no code here computes one
     * from the others, so a caller that changes gold_weight or purity must also set pure_weight if
     * the three should stay consistent.
     */
    private String purity;
    private String pure_weight;
    /**
     * work_UnitPrice and work_price, like gold_unitPrice, sale_price and inv_shopPrice, sit side
     * by side with no calculation linking them; for example setting qty to "2" leaves work_price
     * unchanged.
     */
    private String work_UnitPrice;
    private String work_price;
    /**
     * Held as text; a count such as "1" must be parsed before use, and a null or non-numeric value
     * fails only where a caller parses it.
     */
    private String qty;
    private String sale_price;
    private String detail_remark;
    private String old_record;
    /**
     * The diamond fields (diamond_no, diamond_weight, dMaterial, color, clarity) and the
     * peripheral fields (peripheral_no, peripheral_weight, pMaterial) are plain Strings with no
     * grouping object, so clearing one group means calling each of its setters with null in turn.
     */
    private String diamond_no;
    private String diamond_weight;
    private String dMaterial;
    private String color;
    private String clarity;
    private String peripheral_no;
    private String peripheral_weight;
    private String pMaterial;
    private String item_weight;
    private String gov_barCode;
    private String inv_shopPrice;
    private String model_no;
    /**
     * ori_productId and product_id are separate fields; the 31-argument constructor sets only
     * ori_productId, so product_id stays null unless the 32-argument constructor or setProduct_id
     * supplies it.
     */
    private String ori_productId;
    /**
     * Declared near the end of the field list but taken as the second constructor argument, right
     * after tag.
     */
    private String sales_status;
    private String product_id;
    /**
     * Leaves every field null, so all getters return null until the matching setters run.
     */
    public Old() {
    }

    /**
     * Takes sales_status second, then follows field order from gold_unitPrice through
     * ori_productId, and leaves product_id null. With 31 String parameters, any two swapped
     * arguments still compile, so a misplaced value shows up only as wrong data at run time.
     */
    public Old(String tag, String sales_status, String gold_unitPrice, String sort_code, String material_code, String style_code,
               String changeSort, String oldBarCode, String partno_desc, String gold_weight, String purity, String pure_weight,
               String work_UnitPrice, String work_price, String qty, String sale_price, String detail_remark, String old_record,
               String diamond_no, String diamond_weight, String dMaterial, String color, String clarity, String peripheral_no,
               String peripheral_weight, String pMaterial, String item_weight, String gov_barCode, String inv_shopPrice, String model_no,
               String ori_productId) {
        this.tag = tag;
        this.sales_status = sales_status;
        this.gold_unitPrice = gold_unitPrice;
        this.sort_code = sort_code;
        this.material_code = material_code;
        this.style_code = style_code;
        this.changeSort = changeSort;
        this.oldBarCode = oldBarCode;
        this.partno_desc = partno_desc;
        this.gold_weight = gold_weight;
        this.purity = purity;
        this.pure_weight = pure_weight;
        this.work_UnitPrice = work_UnitPrice;
        this.work_price = work_price;
        this.qty = qty;
        this.sale_price = sale_price;
        this.detail_remark = detail_remark;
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
        this.inv_shopPrice = inv_shopPrice;
        this.model_no = model_no;
        this.ori_productId = ori_productId;
    }

    /**
     * Matches the 31-argument constructor with product_id added as the last argument, making it
     * the one form that sets all 32 fields.
     */
    public Old(String tag, String sales_status, String gold_unitPrice, String sort_code, String material_code, String style_code,
               String changeSort, String oldBarCode, String partno_desc, String gold_weight, String purity, String pure_weight,
               String work_UnitPrice, String work_price, String qty, String sale_price, String detail_remark, String old_record,
               String diamond_no, String diamond_weight, String dMaterial, String color, String clarity, String peripheral_no,
               String peripheral_weight, String pMaterial, String item_weight, String gov_barCode, String inv_shopPrice, String model_no,
               String ori_productId, String product_id) {
        this.tag = tag;
        this.sales_status = sales_status;
        this.gold_unitPrice = gold_unitPrice;
        this.sort_code = sort_code;
        this.material_code = material_code;
        this.style_code = style_code;
        this.changeSort = changeSort;
        this.oldBarCode = oldBarCode;
        this.partno_desc = partno_desc;
        this.gold_weight = gold_weight;
        this.purity = purity;
        this.pure_weight = pure_weight;
        this.work_UnitPrice = work_UnitPrice;
        this.work_price = work_price;
        this.qty = qty;
        this.sale_price = sale_price;
        this.detail_remark = detail_remark;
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
        this.inv_shopPrice = inv_shopPrice;
        this.model_no = model_no;
        this.ori_productId = ori_productId;
        this.product_id = product_id;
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

    public String getGold_unitPrice() {
        return gold_unitPrice;
    }

    public void setGold_unitPrice(String gold_unitPrice) {
        this.gold_unitPrice = gold_unitPrice;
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

    public void setChangeSort(String changeSort) {
        this.changeSort = changeSort;
    }

    public String getOldBarCode() {
        return oldBarCode;
    }

    public void setOldBarCode(String oldBarCode) {
        this.oldBarCode = oldBarCode;
    }

    public String getPartno_desc() {
        return partno_desc;
    }

    public void setPartno_desc(String partno_desc) {
        this.partno_desc = partno_desc;
    }

    public String getGold_weight() {
        return gold_weight;
    }

    public void setGold_weight(String gold_weight) {
        this.gold_weight = gold_weight;
    }

    public String getPurity() {
        return purity;
    }

    public void setPurity(String purity) {
        this.purity = purity;
    }

    public String getPure_weight() {
        return pure_weight;
    }

    public void setPure_weight(String pure_weight) {
        this.pure_weight = pure_weight;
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

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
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
     * getdMaterial and setdMaterial keep the field's lowercase second letter, as do getpMaterial
     * and setpMaterial, so callers must use this exact capitalisation.
     */
    public String getdMaterial() {
        return dMaterial;
    }

    public void setdMaterial(String dMaterial) {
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

    public String getpMaterial() {
        return pMaterial;
    }

    public void setpMaterial(String pMaterial) {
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

    public String getInv_shopPrice() {
        return inv_shopPrice;
    }

    public void setInv_shopPrice(String inv_shopPrice) {
        this.inv_shopPrice = inv_shopPrice;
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

    /**
     * Returns null for objects built with the no-argument or 31-argument constructor unless
     * setProduct_id has been called.
     */
    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
