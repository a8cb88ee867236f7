/*
 * Holds one record as 25 String fields covering names, ids, status values, item and trade details,
 * weights, unit prices, costs, discount and amount, with no parsing, validation or computation.
 * Numeric-looking values such as quantities, weights and prices are kept as text, so any
 * arithmetic needs parsing by the caller. An instance is built either in one step through the
 * 25-argument constructor or empty and then filled through setters, and every getter returns
 * exactly what was last stored.
 */
package com.welsatix.app.dao;

public class Customer {
    /**
     * Fields are upper-case and match the accessor suffixes; any field not set stays null.
     */
    private String CurrentTime, CusName, Status, SalesStatus, PartNo, ItemCalMethod, InvQty, InvWeight, TradeType,
            Material, Style, GoldWeight, PureWeight, InvShopPrice, WorkUnitPrice, WorkCost, GoldUnitPrice, GoldCost,
            DiamondCost, DiscountValue, Amount,
            Remark, Code, Desc, CusID;

    /**
     * All 25 parameters are Strings taken by position, so the compiler cannot detect swapped
     * arguments; passing goldWeight and pureWeight in each other's places compiles and silently
     * exchanges them.
     */
    public Customer(String currentTime, String cusName, String status, String salesStatus,
                    String partNo, String itemCalMethod, String invQty, String invWeight,
                    String tradeType, String material, String style, String goldWeight,
                    String pureWeight, String invShopPrice, String workUnitPrice, String workCost,
                    String goldUnitPrice, String goldCost, String diamondCost, String discountValue,
                    String amount, String remark, String code, String desc, String cusID) {
        // The unqualified assignments work only because parameter names are lower case and field
        // names upper case; renaming a parameter to match its field would turn the line into a
        // self-assignment and leave the field null.
        CurrentTime = currentTime;
        CusName = cusName;
        Status = status;
        SalesStatus = salesStatus;
        PartNo = partNo;
        ItemCalMethod = itemCalMethod;
        InvQty = invQty;
        InvWeight = invWeight;
        TradeType = tradeType;
        Material = material;
        Style = style;
        GoldWeight = goldWeight;
        PureWeight = pureWeight;
        InvShopPrice = invShopPrice;
        WorkUnitPrice = workUnitPrice;
        WorkCost = workCost;
        GoldUnitPrice = goldUnitPrice;
        GoldCost = goldCost;
        DiamondCost = diamondCost;
        DiscountValue = discountValue;
        Amount = amount;
        Remark = remark;
        Code = code;
        Desc = desc;
        CusID = cusID;
    }

    /**
     * Leaves all 25 fields null for callers that fill the object through setters.
     */
    public Customer() {
    }

    public String getStatus() {
        return Status;
    }

    /**
     * Setters accept null or any text without trimming or checking format.
     */
    public void setStatus(String status) {
        Status = status;
    }

    public String getSalesStatus() {
        return SalesStatus;
    }

    public void setSalesStatus(String salesStatus) {
        SalesStatus = salesStatus;
    }

    public String getPartNo() {
        return PartNo;
    }

    public void setPartNo(String partNo) {
        PartNo = partNo;
    }

    public String getItemCalMethod() {
        return ItemCalMethod;
    }

    public void setItemCalMethod(String itemCalMethod) {
        ItemCalMethod = itemCalMethod;
    }

    public String getInvQty() {
        return InvQty;
    }

    public void setInvQty(String invQty) {
        InvQty = invQty;
    }

    public String getInvWeight() {
        return InvWeight;
    }

    public void setInvWeight(String invWeight) {
        InvWeight = invWeight;
    }

    public String getTradeType() {
        return TradeType;
    }

    public void setTradeType(String tradeType) {
        TradeType = tradeType;
    }

    public String getMaterial() {
        return Material;
    }

    public void setMaterial(String material) {
        Material = material;
    }

    public String getStyle() {
        return Style;
    }

    public void setStyle(String style) {
        Style = style;
    }

    public String getGoldWeight() {
        return GoldWeight;
    }

    public void setGoldWeight(String goldWeight) {
        GoldWeight = goldWeight;
    }

    public String getPureWeight() {
        return PureWeight;
    }

    public void setPureWeight(String pureWeight) {
        PureWeight = pureWeight;
    }

    public String getInvShopPrice() {
        return InvShopPrice;
    }

    public void setInvShopPrice(String invShopPrice) {
        InvShopPrice = invShopPrice;
    }

    public String getWorkUnitPrice() {
        return WorkUnitPrice;
    }

    public void setWorkUnitPrice(String workUnitPrice) {
        WorkUnitPrice = workUnitPrice;
    }

    public String getWorkCost() {
        return WorkCost;
    }

    public void setWorkCost(String workCost) {
        WorkCost = workCost;
    }

    public String getGoldUnitPrice() {
        return GoldUnitPrice;
    }

    public void setGoldUnitPrice(String goldUnitPrice) {
        GoldUnitPrice = goldUnitPrice;
    }

    public String getGoldCost() {
        return GoldCost;
    }

    public void setGoldCost(String goldCost) {
        GoldCost = goldCost;
    }

    public String getDiamondCost() {
        return DiamondCost;
    }

    public void setDiamondCost(String diamondCost) {
        DiamondCost = diamondCost;
    }

    public String getDiscountValue() {
        return DiscountValue;
    }

    public void setDiscountValue(String discountValue) {
        DiscountValue = discountValue;
    }

    /**
     * Amount is stored as given; nothing here derives it from the cost fields or DiscountValue, so
     * keeping them consistent is up to the caller.
     */
    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public String getCusID() {
        return CusID;
    }

    public void setCusID(String cusID) {
        CusID = cusID;
    }

    public String getCusName() {
        return CusName;
    }

    public void setCusName(String cusName) {
        CusName = cusName;
    }

    /**
     * The time is kept as a plain String, with no format enforced or parsed.
     */
    public String getCurrentTime() {
        return CurrentTime;
    }

    public void setCurrentTime(String currentTime) {
        CurrentTime = currentTime;
    }
}
