/*
 * Holds one stock item for display together with a selection flag. The eight text fields are
 * public and also have getters and setters, so code may write either way and both reach the same
 * storage. Values are stored as given, with no parsing.
 */
package com.welsatix.app.bean;

public class ProductStockItemBean {

    /**
     * These field names match ProductStockItem.RowsBean one for one, so a parsed row can be copied
     * across field by field.
     */
    public String huoPinMiaoShu;//货品描述
    public String tiaoMaHao;//条形号
    public String shouCun;//手寸
    public String jinZhong;//金重
    public String zongJianZhong;//总件重
    public String biaoQianJia;//标签价
    public String chengSe;//成色
    public String zhuShiShiZhong;//石重
    /**
     * Selection state, false for a new instance; as the only private field, it changes only
     * through setCheck.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }


    public String getHuoPinMiaoShu() {
        return huoPinMiaoShu;
    }

    public void setHuoPinMiaoShu(String huoPinMiaoShu) {
        this.huoPinMiaoShu = huoPinMiaoShu;
    }

    public String getChengSe() {
        return chengSe;
    }

    public void setChengSe(String chengSe) {
        this.chengSe = chengSe;
    }

    public String getTiaoMaHao() {
        return tiaoMaHao;
    }

    public void setTiaoMaHao(String tiaoMaHao) {
        this.tiaoMaHao = tiaoMaHao;
    }

    public String getZhuShiShiZhong() {
        return zhuShiShiZhong;
    }

    public void setZhuShiShiZhong(String zhuShiShiZhong) {
        this.zhuShiShiZhong = zhuShiShiZhong;
    }

    public String getShouCun() {
        return shouCun;
    }

    public void setShouCun(String shouCun) {
        this.shouCun = shouCun;
    }

    public String getZongJianZhong() {
        return zongJianZhong;
    }

    public void setZongJianZhong(String zongJianZhong) {
        this.zongJianZhong = zongJianZhong;
    }

    public String getJinZhong() {
        return jinZhong;
    }

    public void setJinZhong(String jinZhong) {
        this.jinZhong = jinZhong;
    }

    public String getBiaoQianJia() {
        return biaoQianJia;
    }

    public void setBiaoQianJia(String biaoQianJia) {
        this.biaoQianJia = biaoQianJia;
    }
}
