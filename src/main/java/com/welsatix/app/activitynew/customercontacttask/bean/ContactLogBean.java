package com.welsatix.app.activitynew.customercontacttask.bean;

public class ContactLogBean {
    public static class DataBean {
    }
}
