package com.welsatix.app.activitynew.qwusercode.bean;

public class EmployeeInfoBean {
    public static class DataBean {
    }
}
