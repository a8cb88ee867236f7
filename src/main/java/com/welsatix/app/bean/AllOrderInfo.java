/*
 * Serializable order line with private fields and plain getters and setters, so it can be passed
 * whole in an Intent or Bundle. Every value is kept as a String, counts and prices such as jianshu
 * and allPrice included, so callers parse numbers themselves and must expect null for any field
 * never set. The check flag is the only value that isn't a String.
 */
package com.welsatix.app.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping a field changes the computed
 * one, and copies serialized before the change no longer read back.
 */
public class AllOrderInfo implements Serializable {
    private String imageUrl;
    private String modelNo;
    private String guige;
    private String shizhong;
    private String jinZhong;
    private String shoucun;
    private String chengse;
    private String allPrice;
    private String jianshu;
    private String yanse;
    private String jingdu;
    private String miaoShu;
    private String tag;
    /**
     * Starts false and changes only through setCheck; no method here flips it or ties it to other
     * fields.
     */
    private boolean check;

    /**
     * Set only through setRemark; like the other String fields, it starts null.
     */
    private String remark;//备注
    public String getJinZhong() {
        return jinZhong;
    }

    public void setJinZhong(String jinZhong) {
        this.jinZhong = jinZhong;
    }



    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    public String getMiaoShu() {
        return miaoShu;
    }

    public void setMiaoShu(String miaoShu) {
        this.miaoShu = miaoShu;
    }

    public String getJingdu() {
        return jingdu;
    }

    public void setJingdu(String jingdu) {
        this.jingdu = jingdu;
    }

    public String getYanse() {
        return yanse;
    }

    public void setYanse(String yanse) {
        this.yanse = yanse;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public String getGuige() {
        return guige;
    }

    public void setGuige(String guige) {
        this.guige = guige;
    }

    public String getShoucun() {
        return shoucun;
    }

    public void setShoucun(String shoucun) {
        this.shoucun = shoucun;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck( boolean check ) {
        this.check = check;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl( String imageUrl ) {
        this.imageUrl = imageUrl;
    }

    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo( String modelNo ) {
        this.modelNo = modelNo;
    }

    public String getShizhong() {
        return shizhong;
    }

    public void setShizhong( String shizhong ) {
        this.shizhong = shizhong;
    }

    public String getChengse() {
        return chengse;
    }

    public void setChengse( String chengse ) {
        this.chengse = chengse;
    }

    public String getJianshu() {
        return jianshu;
    }

    public void setJianshu( String jianshu ) {
        this.jianshu = jianshu;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark( String remark ) {
        this.remark = remark;
    }
}
