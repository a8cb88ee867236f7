package com.welsatix.app.lovebank.bean;

public class AccountListBean {
    public static class DataBean {
    }
}
