package com.welsatix.app.activitynew.followtask.bean;

public class FollowTaskDetailBean {
    public static class DataBean {
    }
}
