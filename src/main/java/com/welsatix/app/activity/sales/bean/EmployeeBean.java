package com.welsatix.app.activity.sales.bean;

public class EmployeeBean {
    public static class DataBean {
    }
}
