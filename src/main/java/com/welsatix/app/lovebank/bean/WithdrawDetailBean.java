package com.welsatix.app.lovebank.bean;

public class WithdrawDetailBean {
}
