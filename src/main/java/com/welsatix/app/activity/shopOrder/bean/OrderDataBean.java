package com.welsatix.app.activity.shopOrder.bean;

/**
 * 订单内商品信息
 */
public class OrderDataBean {
    //模号
    public String model_no;

    //数量
    public String qty;

    //金重
    public String gold_weight;

    //颜色
    public String color;

    //手寸
    public String cir_lenght;

    //款式
    public String specification;

    //材质
    public String material;

    //成色
    public String clarity;

    //备注
    public String remark;

    //主石石重
    public String diamond_weight;

}
