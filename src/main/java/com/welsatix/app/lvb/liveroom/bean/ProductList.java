package com.welsatix.app.lvb.liveroom.bean;

public class ProductList {
    public static class ProductListBean {
    }
}
