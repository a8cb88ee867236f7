package com.welsatix.app.activity.memberManger.bean;

public class IssueCouponBean {
}
