/*
 * Holds one sale record as a mutable bean: an int index plus thirty-four String fields, each read
 * and written through a plain get/set pair with no validation, conversion or link between fields.
 * The String fields have the same names, one for one, as the public fields of SaleBean4.RowsBean,
 * where Gson binds each to a Chinese JSON key. That class also has a status field, which has no
 * counterpart here, and index has no counterpart there. Since every field but index is text, any
 * value a caller treats as a number must be parsed by that caller.
 */
package com.welsatix.app.bean;

/**
 * No constructor is declared, so the implicit no-argument one leaves index at 0 and every String
 * field null until a setter runs; nothing is final, so one instance can be refilled and reused.
 */
public class Sale4 {

    /**
     * The only primitive field, and the only one with no same-named field in SaleBean4.RowsBean;
     * whatever number it holds comes from the caller, since nothing in this class derives or
     * increments it.
     */
    private int index;
    /**
     * From here on each field is a String stored exactly as set: an empty string and null stay
     * distinct, and no trimming or format check takes place.
     */
    private String didianmiaoshu;
    private String shoujuriqi;
    private String gukexingming;
    private String zhuxiao;
    private String fuxiao;
    private String zhuangtai;
    private String xiaoshouqingkuang;
    private String shoushimiaoshu;
    private String biaoqianjia;
    private String zhekou;
    private String zuizhongshoujia;
    private String dangtianjinjia;
    /**
     * shixiaojinjia and shixiaojinjia2 are separate values; in SaleBean4 the second binds to the
     * first one's JSON key followed by a parenthesised qualifier, so the two come from different
     * keys and are not interchangeable.
     */
    private String shixiaojinjia;
    private String shixiaojinjia2;
    private String lingshougongfei;
    private String jiujingongfei;
    private String jiujingjinfei;
    private String shixiaojine;
    private String tiaomahao;
    private String zhengshubianhao;
    private String zhushilishu;
    private String zhushishizhong;
    private String fushilishu;
    private String fushishizhong;
    private String yanse;
    private String jingdu;
    private String jianzhong;
    private String zhengshujinzhong;
    private String jiuliaozhehoujinzhong;
    private String jiujinleibie;
    private String duihuanleibie;
    private String shoucun;
    private String xiaoshouleixing;
    private String xiaoshoukuanshi;

    /**
     * Returns 0 when setIndex has never been called, which can't be told apart from an explicit 0.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Accepts any int, negatives included, with no bounds check.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Like every String getter below, returns null until the matching setter runs.
     */
    public String getDidianmiaoshu() {
        return didianmiaoshu;
    }

    /**
     * Like every setter below, keeps the given reference as is; Strings are immutable, so the
     * caller can't change the stored value afterwards, and null is accepted.
     */
    public void setDidianmiaoshu(String didianmiaoshu) {
        this.didianmiaoshu = didianmiaoshu;
    }

    public String getShoujuriqi() {
        return shoujuriqi;
    }

    public void setShoujuriqi(String shoujuriqi) {
        this.shoujuriqi = shoujuriqi;
    }

    public String getGukexingming() {
        return gukexingming;
    }

    public void setGukexingming(String gukexingming) {
        this.gukexingming = gukexingming;
    }

    public String getZhuxiao() {
        return zhuxiao;
    }

    public void setZhuxiao(String zhuxiao) {
        this.zhuxiao = zhuxiao;
    }

    public String getFuxiao() {
        return fuxiao;
    }

    public void setFuxiao(String fuxiao) {
        this.fuxiao = fuxiao;
    }

    public String getZhuangtai() {
        return zhuangtai;
    }

    public void setZhuangtai(String zhuangtai) {
        this.zhuangtai = zhuangtai;
    }

    public String getXiaoshouqingkuang() {
        return xiaoshouqingkuang;
    }

    public void setXiaoshouqingkuang(String xiaoshouqingkuang) {
        this.xiaoshouqingkuang = xiaoshouqingkuang;
    }

    public String getShoushimiaoshu() {
        return shoushimiaoshu;
    }

    public void setShoushimiaoshu(String shoushimiaoshu) {
        this.shoushimiaoshu = shoushimiaoshu;
    }

    public String getBiaoqianjia() {
        return biaoqianjia;
    }

    public void setBiaoqianjia(String biaoqianjia) {
        this.biaoqianjia = biaoqianjia;
    }

    public String getZhekou() {
        return zhekou;
    }

    public void setZhekou(String zhekou) {
        this.zhekou = zhekou;
    }

    public String getZuizhongshoujia() {
        return zuizhongshoujia;
    }

    public void setZuizhongshoujia(String zuizhongshoujia) {
        this.zuizhongshoujia = zuizhongshoujia;
    }

    public String getDangtianjinjia() {
        return dangtianjinjia;
    }

    public void setDangtianjinjia(String dangtianjinjia) {
        this.dangtianjinjia = dangtianjinjia;
    }

    public String getShixiaojinjia() {
        return shixiaojinjia;
    }

    public void setShixiaojinjia(String shixiaojinjia) {
        this.shixiaojinjia = shixiaojinjia;
    }

    /**
     * Returns only what setShixiaojinjia2 stored, never the value of shixiaojinjia; each getter
     * reads just its own field.
     */
    public String getShixiaojinjia2() {
        return shixiaojinjia2;
    }

    public void setShixiaojinjia2(String shixiaojinjia2) {
        this.shixiaojinjia2 = shixiaojinjia2;
    }

    public String getLingshougongfei() {
        return lingshougongfei;
    }

    public void setLingshougongfei(String lingshougongfei) {
        this.lingshougongfei = lingshougongfei;
    }

    public String getJiujingongfei() {
        return jiujingongfei;
    }

    public void setJiujingongfei(String jiujingongfei) {
        this.jiujingongfei = jiujingongfei;
    }

    public String getJiujingjinfei() {
        return jiujingjinfei;
    }

    public void setJiujingjinfei(String jiujingjinfei) {
        this.jiujingjinfei = jiujingjinfei;
    }

    public String getShixiaojine() {
        return shixiaojine;
    }

    public void setShixiaojine(String shixiaojine) {
        this.shixiaojine = shixiaojine;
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

    public String getZhushilishu() {
        return zhushilishu;
    }

    public void setZhushilishu(String zhushilishu) {
        this.zhushilishu = zhushilishu;
    }

    public String getZhushishizhong() {
        return zhushishizhong;
    }

    public void setZhushishizhong(String zhushishizhong) {
        this.zhushishizhong = zhushishizhong;
    }

    public String getFushilishu() {
        return fushilishu;
    }

    public void setFushilishu(String fushilishu) {
        this.fushilishu = fushilishu;
    }

    public String getFushishizhong() {
        return fushishizhong;
    }

    public void setFushishizhong(String fushishizhong) {
        this.fushishizhong = fushishizhong;
    }

    public String getYanse() {
        return yanse;
    }

    public void setYanse(String yanse) {
        this.yanse = yanse;
    }

    public String getJingdu() {
        return jingdu;
    }

    public void setJingdu(String jingdu) {
        this.jingdu = jingdu;
    }

    public String getJianzhong() {
        return jianzhong;
    }

    public void setJianzhong(String jianzhong) {
        this.jianzhong = jianzhong;
    }

    public String getZhengshujinzhong() {
        return zhengshujinzhong;
    }

    public void setZhengshujinzhong(String zhengshujinzhong) {
        this.zhengshujinzhong = zhengshujinzhong;
    }

    public String getJiuliaozhehoujinzhong() {
        return jiuliaozhehoujinzhong;
    }

    public void setJiuliaozhehoujinzhong(String jiuliaozhehoujinzhong) {
        this.jiuliaozhehoujinzhong = jiuliaozhehoujinzhong;
    }

    public String getJiujinleibie() {
        return jiujinleibie;
    }

    public void setJiujinleibie(String jiujinleibie) {
        this.jiujinleibie = jiujinleibie;
    }

    public String getDuihuanleibie() {
        return duihuanleibie;
    }

    public void setDuihuanleibie(String duihuanleibie) {
        this.duihuanleibie = duihuanleibie;
    }

    public String getShoucun() {
        return shoucun;
    }

    public void setShoucun(String shoucun) {
        this.shoucun = shoucun;
    }

    public String getXiaoshouleixing() {
        return xiaoshouleixing;
    }

    public void setXiaoshouleixing(String xiaoshouleixing) {
        this.xiaoshouleixing = xiaoshouleixing;
    }

    public String getXiaoshoukuanshi() {
        return xiaoshoukuanshi;
    }

    /**
     * Last of the pairs; a new field needs its own hand-written get/set pair here and a same-named
     * field in SaleBean4.RowsBean for the two classes to stay aligned.
     */
    public void setXiaoshoukuanshi(String xiaoshoukuanshi) {
        this.xiaoshoukuanshi = xiaoshoukuanshi;
    }
}
