/*
 * Plain getter/setter holder for one stock item, using the same pinyin field names as
 * StockDetail.RowsBean minus status, plus an int index. Nothing here is annotated, so if Gson
 * reads or writes this class, the JSON keys are the field names themselves and not the Chinese
 * column keys.
 */
package com.welsatix.app.bean;

import java.io.Serializable;

public class StockDetailBean implements Serializable {

    /**
     * 总成本
     */
    private String zongchengben;
    /**
     * 地点描述
     */
    private String didianmiaoshu;

    /**
     * This name matches the field that StockDetail.RowsBean reads from key 货品种类. Setters here
     * store values exactly as given, with no trimming or checks.
     */
    private String huopinzhonglei;

    private String kuanshi;

    private String huopinbianhao;

    private String huopinmiaoshu;

    private String zhengshujinzhong;

    private String jianzhong;

    /**
     * Every field here except index is a String, so any arithmetic on this price needs the caller
     * to parse it first and to handle null or non-numeric text.
     */
    private String lingshoujiage;

    private String zhengshubianhao;

    private String tiaomahao;

    private String cunfang;

    private String weizhi;

    /**
     * This is the only primitive field, so it starts at 0 until setIndex is called. Nothing here
     * reads or changes it besides its getter and setter.
     */
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getZongchengben() {
        return zongchengben;
    }

    public void setZongchengben(String zongchengben) {
        this.zongchengben = zongchengben;
    }

    public String getDidianmiaoshu() {
        return didianmiaoshu;
    }

    public void setDidianmiaoshu(String didianmiaoshu) {
        this.didianmiaoshu = didianmiaoshu;
    }

    public String getHuopinzhonglei() {
        return huopinzhonglei;
    }

    public void setHuopinzhonglei(String huopinzhonglei) {
        this.huopinzhonglei = huopinzhonglei;
    }

    public String getKuanshi() {
        return kuanshi;
    }

    public void setKuanshi(String kuanshi) {
        this.kuanshi = kuanshi;
    }

    public String getHuopinbianhao() {
        return huopinbianhao;
    }

    public void setHuopinbianhao(String huopinbianhao) {
        this.huopinbianhao = huopinbianhao;
    }

    public String getHuopinmiaoshu() {
        return huopinmiaoshu;
    }

    public void setHuopinmiaoshu(String huopinmiaoshu) {
        this.huopinmiaoshu = huopinmiaoshu;
    }

    public String getZhengshujinzhong() {
        return zhengshujinzhong;
    }

    public void setZhengshujinzhong(String zhengshujinzhong) {
        this.zhengshujinzhong = zhengshujinzhong;
    }

    public String getJianzhong() {
        return jianzhong;
    }

    public void setJianzhong(String jianzhong) {
        this.jianzhong = jianzhong;
    }

    public String getLingshoujiage() {
        return lingshoujiage;
    }

    public void setLingshoujiage(String lingshoujiage) {
        this.lingshoujiage = lingshoujiage;
    }

    public String getZhengshubianhao() {
        return zhengshubianhao;
    }

    public void setZhengshubianhao(String zhengshubianhao) {
        this.zhengshubianhao = zhengshubianhao;
    }

    public String getTiaomahao() {
        return tiaomahao;
    }

    public void setTiaomahao(String tiaomahao) {
        this.tiaomahao = tiaomahao;
    }

    public String getCunfang() {
        return cunfang;
    }

    public void setCunfang(String cunfang) {
        this.cunfang = cunfang;
    }

    public String getWeizhi() {
        return weizhi;
    }

    public void setWeizhi(String weizhi) {
        this.weizhi = weizhi;
    }
}
