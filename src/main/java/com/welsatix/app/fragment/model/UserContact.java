package com.welsatix.app.fragment.model;

public class UserContact {
    public static class DataBean {
    }
}
