package com.welsatix.app.activity.makeinventory.bean;

//汇总总接口
public class SummaryBean {

    //	盘点人 , 批次号，创建时间  ，盘点图片
    public String maker;
    /**
     * batch is an int, while the totals below are strings.
     */
    public int batch;
    public String recordsDate;
    public String imageUrl;
    //	货品件数  货品件重  货品总价
    public String allNum;
    public String allGoldWeight;
    public String allPrice;
}
