package com.welsatix.app.activitynew.member.bean;

public class DataDictionaryBean {
    public static class DataBean {
    }
}
