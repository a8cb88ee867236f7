/*
 * Holds one product record as 36 String fields, filled through one of two constructors and then
 * read or changed through plain getters and setters. The 15-argument constructor fills an
 * identity, price and stone subset and leaves the other 21 fields null. The 31-argument
 * constructor fills everything except material, diamondNo, diamondWeight, color and clarity, which
 * stay null. No accessor parses, trims or validates, so prices, weights and qty are kept exactly
 * as passed, and whether a field can be null depends on which constructor built the object.
 */
package com.welsatix.app.activity.sales.bean;


/**
 * There is no no-argument constructor, so every instance comes from one of the two constructors
 * below. A new field therefore needs a decision about which constructor, if either, should set it.
 */
public class Product {

    /**
     * Set by both constructors, as are imageurl, productName, productWeight, the two shopping
     * prices, barCode, priceType, sortDesc and itemCalMethod; these ten are the only fields filled
     * whichever constructor is used.
     */
    private  String productId;
    private  String imageurl;
    private  String productName;
    private  String productWeight;

    /**
     * Both prices are Strings, so any arithmetic needs parsing by the caller, and an empty or
     * non-numeric value is stored unchanged.
     */
    private String invShoppingPrice;
    private String shoppingPrice;

    private  String barCode;
        /**
         * material, diamondNo, diamondWeight, color and clarity are set only by the 15-argument
         * constructor or their setters; an object built by the 31-argument constructor has them
         * null.
         */
        private  String material;
        private  String diamondNo;
        private  String diamondWeight;
        private  String color;
        private  String clarity;
      private  String priceType;
    private String sortDesc;
    private String itemCalMethod;




    /**
     * This field and every field declared after it are set only by the 31-argument constructor or
     * by setters; the 15-argument constructor leaves all 21 of them null.
     */
    private  String locationCode;

    private  String productSpec;
    private String type;
    private String weightPrice;
    private String wagePrice;
    private String stonePrice;
    private String specialUnitCost;
    private String specialCost;
    private String discount;
    private String qty;
    private String nomarksdiscountrate;
    private String itemtype;
    private String stockweight;
    private String producttype;
    private String oldBarCode;
    private String dailygoldcost;

    private String fix_shopprice;
    private String g5desc;
    private String itemMarks;
    private String auto_weight;
    private String govbarcode;



        /**
         * Fills the 15 fields from productId down to itemCalMethod in declaration order. Every
         * parameter is a String, so a swapped pair of arguments still compiles and lands in the
         * wrong field; for example, a weight passed where shoppingPrice is expected is stored as
         * the price.
         */
        public Product(String productId, String imageurl, String productName, String productWeight, String invShoppingPrice, String shoppingPrice, String barCode, String material, String diamondNo, String diamondWeight, String color, String clarity, String priceType, String sortDesc, String itemCalMethod) {
       this.productId=productId;
            this.imageurl = imageurl;
            this.productName = productName;
            this.productWeight = productWeight;
            this.invShoppingPrice = invShoppingPrice;
            this.shoppingPrice = shoppingPrice;
            this.barCode = barCode;
            this.material = material;
            this.diamondNo = diamondNo;
            this.diamondWeight = diamondWeight;
            this.color = color;
            this.clarity = clarity;
            this.priceType = priceType;
            this.sortDesc = sortDesc;
            this.itemCalMethod = itemCalMethod;
        }
    /**
     * Parameter order does not follow field declaration order: productSpec comes right after
     * productWeight, priceType sits between stonePrice and specialUnitCost, and barCode comes
     * late, between producttype and oldBarCode. Because all 31 parameters are Strings, callers
     * must match positions exactly, and the compiler cannot catch a misplaced argument.
     */
    public Product(String locationCode,String productId, String imageurl, String productName, String productWeight,String productSpec, String invShoppingPrice, String shoppingPrice, String type, String weightPrice, String wagePrice, String stonePrice, String priceType, String specialUnitCost, String specialCost, String discount, String qty, String nomarksdiscountrate, String itemtype, String stockweight, String producttype, String barCode, String oldBarCode, String dailygoldcost, String sortDesc, String fix_shopprice, String g5desc, String itemMarks, String itemCalMethod, String auto_weight, String govbarcode) {
        this.locationCode=locationCode;
        this.productId = productId;
        this.imageurl = imageurl;
        this.productName = productName;
        this.productWeight = productWeight;
        this.productSpec = productSpec;
        this.invShoppingPrice = invShoppingPrice;
        this.shoppingPrice = shoppingPrice;
        this.type = type;
        this.weightPrice = weightPrice;
        this.wagePrice = wagePrice;
        this.stonePrice = stonePrice;
        this.priceType = priceType;
        this.specialUnitCost = specialUnitCost;
        this.specialCost = specialCost;
        this.discount = discount;
        this.qty = qty;
        this.nomarksdiscountrate = nomarksdiscountrate;
        this.itemtype = itemtype;
        this.stockweight = stockweight;
        this.producttype = producttype;
        this.barCode = barCode;
        this.oldBarCode = oldBarCode;
        this.dailygoldcost = dailygoldcost;
        this.sortDesc = sortDesc;
        this.fix_shopprice = fix_shopprice;
        this.g5desc = g5desc;
        this.itemMarks = itemMarks;
        this.itemCalMethod = itemCalMethod;
        this.auto_weight = auto_weight;
        this.govbarcode = govbarcode;
    }

     /**
      * Returns null for an object built with the 15-argument constructor unless setSpecialCost was
      * called first.
      */
     public   String getSpecialCost() {
        return specialCost;
    }

    public void setSpecialCost(String specialCost) {
        this.specialCost = specialCost;
    }

    /**
     * Only the 15-argument constructor sets this value; after the 31-argument constructor it stays
     * null until setDiamondNo runs.
     */
    public String getDiamondNo() {
            return diamondNo;
        }

        public void setDiamondNo(String diamondNo) {
            this.diamondNo = diamondNo;
        }

        public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductWeight() {
        return productWeight;
    }

    public void setProductWeight(String productWeight) {
        this.productWeight = productWeight;
    }

    public String getProductSpec() {
        return productSpec;
    }

    public void setProductSpec(String productSpec) {
        this.productSpec = productSpec;
    }

    public String getInvShoppingPrice() {
        return invShoppingPrice;
    }

    public void setInvShoppingPrice(String invShoppingPrice) {
        this.invShoppingPrice = invShoppingPrice;
    }

    public String getShoppingPrice() {
        return shoppingPrice;
    }

    public void setShoppingPrice(String shoppingPrice) {
        this.shoppingPrice = shoppingPrice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWeightPrice() {
        return weightPrice;
    }

    public void setWeightPrice(String weightPrice) {
        this.weightPrice = weightPrice;
    }

    public String getWagePrice() {
        return wagePrice;
    }

    public void setWagePrice(String wagePrice) {
        this.wagePrice = wagePrice;
    }

    public String getStonePrice() {
        return stonePrice;
    }

    public void setStonePrice(String stonePrice) {
        this.stonePrice = stonePrice;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getSpecialUnitCost() {
        return specialUnitCost;
    }

    public void setSpecialUnitCost(String specialUnitCost) {
        this.specialUnitCost = specialUnitCost;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * qty is text, so a caller that needs a count must parse it and handle null or non-numeric
     * values itself.
     */
    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getNomarksdiscountrate() {
        return nomarksdiscountrate;
    }

    public void setNomarksdiscountrate(String nomarksdiscountrate) {
        this.nomarksdiscountrate = nomarksdiscountrate;
    }

    public String getItemtype() {
        return itemtype;
    }

    public void setItemtype(String itemtype) {
        this.itemtype = itemtype;
    }

    public String getStockweight() {
        return stockweight;
    }

    public void setStockweight(String stockweight) {
        this.stockweight = stockweight;
    }

    public String getProducttype() {
        return producttype;
    }

    public void setProducttype(String producttype) {
        this.producttype = producttype;
    }

    /**
     * barCode is filled by both constructors, while oldBarCode and govbarcode come only from the
     * 31-argument one. Code that compares codes should not assume the latter two are present.
     */
    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getOldBarCode() {
        return oldBarCode;
    }

    public void setOldBarCode(String oldBarCode) {
        this.oldBarCode = oldBarCode;
    }

    public String getDailygoldcost() {
        return dailygoldcost;
    }

    public void setDailygoldcost(String dailygoldcost) {
        this.dailygoldcost = dailygoldcost;
    }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public String getDiamondWeight() {
            return diamondWeight;
        }

        public void setDiamondWeight(String diamondWeight) {
            this.diamondWeight = diamondWeight;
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

        public String getSortDesc() {
            return sortDesc;
        }

        public void setSortDesc(String sortDesc) {
            this.sortDesc = sortDesc;
        }

    public String getFix_shopprice() {
        return fix_shopprice;
    }

    /**
     * Like every setter here, this overwrites the stored reference with no checks, so passing null
     * clears the value and later getter calls return null.
     */
    public void setFix_shopprice(String fix_shopprice) {
        this.fix_shopprice = fix_shopprice;
    }

    public String getG5desc() {
        return g5desc;
    }

    public void setG5desc(String g5desc) {
        this.g5desc = g5desc;
    }

    public String getItemMarks() {
        return itemMarks;
    }

    public void setItemMarks(String itemMarks) {
        this.itemMarks = itemMarks;
    }

    public String getItemCalMethod() {
        return itemCalMethod;
    }

    public void setItemCalMethod(String itemCalMethod) {
        this.itemCalMethod = itemCalMethod;
    }

    public String getAuto_weight() {
        return auto_weight;
    }

    public void setAuto_weight(String auto_weight) {
        this.auto_weight = auto_weight;
    }

    public String getGovbarcode() {
        return govbarcode;
    }

    /**
     * govbarcode is the last parameter of the 31-argument constructor and is otherwise set only
     * here.
     */
    public void setGovbarcode(String govbarcode) {
        this.govbarcode = govbarcode;
    }
}
