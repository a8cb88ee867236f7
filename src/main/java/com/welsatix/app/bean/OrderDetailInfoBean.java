/*
 * Encapsulated copy of an OrderDetailInfo row, with the same sixteen field names, xiangmu as an
 * int and the rest as strings. All fields are private and are reached only through getter and
 * setter pairs that read or assign the field with no checks or conversion. Field declarations are
 * interleaved with the accessors, so several fields are declared below the methods that use them.
 */
package com.welsatix.app.bean;

public class OrderDetailInfoBean {
    private String beiZhu;

    /**
     * Returns 0 until the setter runs, the default value for an int field.
     */
    public int getXiangmu() {
        return xiangmu;
    }

    public void setXiangmu(int xiangmu) {
        this.xiangmu = xiangmu;
    }

    /**
     * Declared after the accessors that use it. Java allows this, since declaration order within a
     * class matters only for initializers.
     */
    private int xiangmu;
    private String huoPingMingChen;
    private String yanse;
    private String jingdu;
    private String xiaDianJianShu;
    private String shiLiao;
    private String moHao;
    private String teBieGuiGe;
    private String chengSe;
    private String zhuShiShiZhong;
    private String shouCun;

    /**
     * Returns null until setTuPianLianJie is called, as for every String field here.
     */
    public String getTuPianLianJie() {
        return tuPianLianJie;
    }

    public void setTuPianLianJie(String tuPianLianJie) {
        this.tuPianLianJie = tuPianLianJie;
    }

    /**
     * kuanShi and tuPianLianJie are declared here, after getTuPianLianJie already refers to the
     * latter.
     */
    private String kuanShi;
    private String tuPianLianJie;

    public String getMoHao() {
        return moHao;
    }

    public void setMoHao(String moHao) {
        this.moHao = moHao;
    }

    public String getXiLieMingChen() {
        return xiLieMingChen;
    }

    public void setXiLieMingChen(String xiLieMingChen) {
        this.xiLieMingChen = xiLieMingChen;
    }

    public String getXiLieKuanShi() {
        return xiLieKuanShi;
    }

    public void setXiLieKuanShi(String xiLieKuanShi) {
        this.xiLieKuanShi = xiLieKuanShi;
    }

    /**
     * Backs getXiLieMingChen and getXiLieKuanShi above it, and stays null until the matching
     * setter runs.
     */
    private String xiLieMingChen ;
    private String xiLieKuanShi;

    public String getKuanShi() {
        return kuanShi;
    }

    public void setKuanShi(String kuanShi) {
        this.kuanShi = kuanShi;
    }

    public String getShiLiao() {
        return shiLiao;
    }

    public void setShiLiao(String shiLiao) {
        this.shiLiao = shiLiao;
    }

    public String getHuoPingMingChen() {
        return huoPingMingChen;
    }

    public void setHuoPingMingChen(String huoPingMingChen) {
        this.huoPingMingChen = huoPingMingChen;
    }

    public String getXiaDianJianShu() {
        return xiaDianJianShu;
    }

    public void setXiaDianJianShu(String xiaDianJianShu) {
        this.xiaDianJianShu = xiaDianJianShu;
    }

    public String getBeiZhu() {
        return beiZhu;
    }

    /**
     * Stores the reference as given, including null or an empty string.
     */
    public void setBeiZhu(String beiZhu) {
        this.beiZhu = beiZhu;
    }

    public String getZhuShiShiZhong() {
        return zhuShiShiZhong;
    }

    public void setZhuShiShiZhong(String zhuShiShiZhong) {
        this.zhuShiShiZhong = zhuShiShiZhong;
    }

    public String getChengSe() {
        return chengSe;
    }

    public void setChengSe(String chengSe) {
        this.chengSe = chengSe;
    }

    public String getShouCun() {
        return shouCun;
    }

    public void setShouCun(String shouCun) {
        this.shouCun = shouCun;
    }

    public String getTeBieGuiGe() {
        return teBieGuiGe;
    }

    public void setTeBieGuiGe(String teBieGuiGe) {
        this.teBieGuiGe = teBieGuiGe;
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

    /**
     * Like every setter in this class, it assigns without validation, so whatever the caller
     * passes is what the getter returns.
     */
    public void setYanse(String yanse) {
        this.yanse = yanse;
    }
}
