/*
 * Represents one gift entry with a selection state: display fields plus stock, points and price as
 * Strings, a boolean selection flag and an int count of units chosen. There is no logic beyond
 * getters, setters and two constructors.
 */
package com.welsatix.app.activity.sales.bean;

public class Present {

    /**
     * Accessed as isChoose() and setChoose(), so bean-style tools see a property named "choose",
     * not "isChoose".
     */
    private boolean isChoose;//是否选中
    private String imageUrl;//商品图片
    private String type;//类型
    private String name;//名字
    private String integral;//所需积分
    private String giftNum;//库存
    private String price;//所需金额
    private String giftCode;//礼品代码
    private String exchangeNum;//兑换数量
    /**
     * The only numeric field; it starts at 0 with the no-argument constructor, and the setter
     * accepts any int, including negatives or values above giftNum, without comparing them.
     */
    private int chooseNum;//选中数量

    public Present(){}

    /**
     * Copies all ten values in this positional order; swapping two String arguments, such as
     * integral and price, compiles and stores each in the other field.
     */
    public Present(boolean isChoose,String imageUrl,String type,String name,String integral,String giftNum,String price,
                   String giftCode,String exchangeNum,int chooseNum){
        this.isChoose = isChoose;
        this.imageUrl = imageUrl;
        this.type = type;
        this.name = name;
        this.integral = integral;
        this.giftNum = giftNum;
        this.price = price;
        this.giftCode = giftCode;
        this.exchangeNum = exchangeNum;
        this.chooseNum = chooseNum;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public String getExchangeNum() {
        return exchangeNum;
    }

    public void setExchangeNum(String exchangeNum) {
        this.exchangeNum = exchangeNum;
    }

    public int getChooseNum() {
        return chooseNum;
    }

    public void setChooseNum(int chooseNum) {
        this.chooseNum = chooseNum;
    }
}
