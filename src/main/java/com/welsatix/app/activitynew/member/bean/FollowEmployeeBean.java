package com.welsatix.app.activitynew.member.bean;

public class FollowEmployeeBean {
    public static class DataBean {
    }
}
