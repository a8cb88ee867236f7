package com.welsatix.app.activity.makeinventory.bean;

//汇总
public class AllInfoBean {
    /**
     * Summary totals. allQty is an int, but the other totals are strings.
     */
    public String name;
    //批次号
    public String batch_id;
    // 货品件数
    public int allQty;
    // 共盘点
    public String allItem;
    // 总金重
    public String allGoldWeight;
    // 总标签价
    public String allPrice;
    // 图片
    public String image;
    // 时间
    public String time;
}
