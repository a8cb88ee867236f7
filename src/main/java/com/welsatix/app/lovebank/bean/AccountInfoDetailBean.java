package com.welsatix.app.lovebank.bean;

public class AccountInfoDetailBean {
    public static class DataBean {
    }
}
