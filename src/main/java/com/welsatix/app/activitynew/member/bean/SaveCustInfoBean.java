package com.welsatix.app.activitynew.member.bean;

public class SaveCustInfoBean {
}
