package com.welsatix.app.activity.shopOrder.bean;

public class SaveOrderInfoBean {
}
