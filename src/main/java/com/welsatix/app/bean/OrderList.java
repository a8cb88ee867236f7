/*
 * Holds one order row as seven private String fields with a getter and setter for each. The field
 * names are the same as in OrderListBean.RowsBean, so a parsed row can be copied across field by
 * field. Setters store the argument unchanged with no checks or conversion, and every field stays
 * null until its setter runs.
 */
package com.welsatix.app.bean;

/**
 * 订单列表
 */

public class OrderList {
   private String dingDanBianHao;
    private String diDianMiaoShu;
    private String xiaDanRiQi;
    private String xiaDanRen;
    /**
     * Counts are kept as text, so they must be parsed before any arithmetic or comparison with
     * yiChuliJianShu; for example, Integer.parseInt("5") gives 5, while a null or blank value
     * throws NumberFormatException.
     */
    private String xiaDanShuLiang;
    private String yiChuliJianShu;

    private String beiZhu;//備註

    public String getDingDanBianHao() {
        return dingDanBianHao;
    }

    public void setDingDanBianHao(String dingDanBianHao) {
        this.dingDanBianHao = dingDanBianHao;
    }

    public String getDiDianMiaoShu() {
        return diDianMiaoShu;
    }

    public void setDiDianMiaoShu(String diDianMiaoShu) {
        this.diDianMiaoShu = diDianMiaoShu;
    }

    public String getXiaDanRiQi() {
        return xiaDanRiQi;
    }

    public void setXiaDanRiQi(String xiaDanRiQi) {
        this.xiaDanRiQi = xiaDanRiQi;
    }

    public String getXiaDanRen() {
        return xiaDanRen;
    }

    public void setXiaDanRen(String xiaDanRen) {
        this.xiaDanRen = xiaDanRen;
    }

    public String getXiaDanShuLiang() {
        return xiaDanShuLiang;
    }

    public void setXiaDanShuLiang(String xiaDanShuLiang) {
        this.xiaDanShuLiang = xiaDanShuLiang;
    }

    public String getYiChuliJianShu() {
        return yiChuliJianShu;
    }

    public void setYiChuliJianShu(String yiChuliJianShu) {
        this.yiChuliJianShu = yiChuliJianShu;
    }

    public String getBeiZhu() {
        return beiZhu;
    }

    public void setBeiZhu(String beiZhu) {
        this.beiZhu = beiZhu;
    }
}
