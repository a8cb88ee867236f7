package com.welsatix.app.activitynew.homepage.bean;

public class ImageInfoBean {
    public static class DataBean {
    }
}
