package com.welsatix.app.lovebank.bean;

public class SaveInfoBean {
    public static class DataBean {
    }
}
