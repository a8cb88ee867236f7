package com.welsatix.app.activitynew.followtask.bean;

public class FollowTaskContentBean {
    public static class DataBean {
    }
}
