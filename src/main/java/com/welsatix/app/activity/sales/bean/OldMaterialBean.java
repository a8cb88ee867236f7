package com.welsatix.app.activity.sales.bean;

public class OldMaterialBean {
    public static class DataBean {
    }
}
