package com.welsatix.app.activitynew.customercontacttask.bean;

public class ContactCustomerListBean {
    public static class DataBean {
        public static class ListsBean {
        }
    }
}
