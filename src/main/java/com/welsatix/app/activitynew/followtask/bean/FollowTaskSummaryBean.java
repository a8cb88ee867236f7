package com.welsatix.app.activitynew.followtask.bean;

public class FollowTaskSummaryBean {
    public static class DataBean {
    }
}
