/*
 * Holds a short item record as public String fields. Each field also has a plain getter and setter
 * that store and return the value unchanged, null and empty included. Because the fields are
 * public, writing a field directly has the same effect as calling its setter. Nothing here carries
 * a Gson annotation, so any JSON mapping would use the field names themselves as keys.
 */
package com.welsatix.app.bean;

/**
 * 简单货号信息
 */
public class SimpleInfoBean {
    /**
     * Apart from biaoQianJia and jianZhong, every field name here matches a field of
     * SimplyProductInfo.RowsBean letter for letter.
     */
    public String huopinbianma;//货品编码
    /**
     * The matching field there is biaoqianjia, all lower case, so exact-name matching misses this
     * pair.
     */
    public String biaoQianJia;//标签价
    public String huopinmiaoshu;//货品描述
    public String huopinzhonglei;//货品种类
    public String kuanshimiaoshu;//款式描述
    public String tiaomahao;//条码号
    public String zhengshubianhao;//证书编号
    public String jinzhong;//金重
    public String zhushishizhong;//主钻石重
    public String zhushilishu;//主钻粒数
    public String fushishizhong;//副钻石重总和
    public String fushilishu;//副钻粒数
    public String tupianlujing;//图片路径
    /**
     * The matching field there is jianzhong, all lower case, so exact-name matching misses this
     * pair too.
     */
    public String jianZhong;//件重

    public String getJianZhong() {
        return jianZhong;
    }

    public void setJianZhong(String jianZhong) {
        this.jianZhong = jianZhong;
    }

    public String getBiaoQianJia() {
        return biaoQianJia;
    }

    public void setBiaoQianJia(String biaoQianJia) {
        this.biaoQianJia = biaoQianJia;
    }

    public String getHuopinbianma() {
        return huopinbianma;
    }

    public void setHuopinbianma(String huopinbianma) {
        this.huopinbianma = huopinbianma;
    }

    public String getHuopinmiaoshu() {
        return huopinmiaoshu;
    }

    public void setHuopinmiaoshu(String huopinmiaoshu) {
        this.huopinmiaoshu = huopinmiaoshu;
    }

    public String getHuopinzhonglei() {
        return huopinzhonglei;
    }

    public void setHuopinzhonglei(String huopinzhonglei) {
        this.huopinzhonglei = huopinzhonglei;
    }

    public String getKuanshimiaoshu() {
        return kuanshimiaoshu;
    }

    public void setKuanshimiaoshu(String kuanshimiaoshu) {
        this.kuanshimiaoshu = kuanshimiaoshu;
    }

    public String getTiaomahao() {
        return tiaomahao;
    }

    public void setTiaomahao(String tiaomahao) {
        this.tiaomahao = tiaomahao;
    }

    public String getZhengshubianhao() {
        return zhengshubianhao;
    }

    public void setZhengshubianhao(String zhengshubianhao) {
        this.zhengshubianhao = zhengshubianhao;
    }

    public String getJinzhong() {
        return jinzhong;
    }

    public void setJinzhong(String jinzhong) {
        this.jinzhong = jinzhong;
    }

    public String getZhushishizhong() {
        return zhushishizhong;
    }

    public void setZhushishizhong(String zhushishizhong) {
        this.zhushishizhong = zhushishizhong;
    }

    public String getZhushilishu() {
        return zhushilishu;
    }

    public void setZhushilishu(String zhushilishu) {
        this.zhushilishu = zhushilishu;
    }

    public String getFushishizhong() {
        return fushishizhong;
    }

    public void setFushishizhong(String fushishizhong) {
        this.fushishizhong = fushishizhong;
    }

    public String getFushilishu() {
        return fushilishu;
    }

    public void setFushilishu(String fushilishu) {
        this.fushilishu = fushilishu;
    }

    public String getTupianlujing() {
        return tupianlujing;
    }

    public void setTupianlujing(String tupianlujing) {
        this.tupianlujing = tupianlujing;
    }
}
