/*
 * Typed counterpart of InventoryResult.RowsBean that uses the same field names but holds weight,
 * count and price as doubles. Copying from the string row therefore needs a numeric conversion.
 */
package com.welsatix.app.bean;

public class InventoryResultBean {

    public int xuHao;
    public String tiaoMaHao;
    public String huoPinBianMa;
    public String huoPinZhongLei;
    public String huoPinMiaoShu;
    public String leiXing;
    public String kuanShi;
    public double jinZhong;
    public double jianShu;
    public double lingShouJiaGe;
    public String jiJiaFangShi;
    public String jiuLiaoZhongLei;
}
