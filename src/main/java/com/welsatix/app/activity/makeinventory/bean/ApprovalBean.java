package com.welsatix.app.activity.makeinventory.bean;

public class ApprovalBean {
}
