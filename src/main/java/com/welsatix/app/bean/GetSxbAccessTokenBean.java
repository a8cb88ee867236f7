package com.welsatix.app.bean;

public class GetSxbAccessTokenBean {
    public static class DataBean {
    }
}
