package com.welsatix.app.activitynew.member.bean;

public class MemberSummaryBean {
    public static class DataBean {
    }
}
