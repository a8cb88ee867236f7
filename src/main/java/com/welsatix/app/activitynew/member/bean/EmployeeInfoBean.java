package com.welsatix.app.activitynew.member.bean;

public class EmployeeInfoBean {
    public static class DataBean {
    }
}
