package com.welsatix.app.activitynew.customercontacttask.bean;

public class ListBean {
    public static class DataBean {
        public static class ListsBean {
        }
    }
}
