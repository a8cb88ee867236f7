package com.welsatix.app.activitynew.inventorycheck.bean;

public class VerifyAdminDataBean {
    public static class DataBean {
        public static class EmployeeListBean {
        }

        public static class LocationListBean {
        }

        public static class SortListBean {
        }
    }
}
