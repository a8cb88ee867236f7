package com.welsatix.app.lovebank.bean;

public class WithdrawBean {
    public static class DataBean {
        public static class NotakeListBean {
        }

        public static class WithdrawListBean {
        }
    }
}
