package com.welsatix.app.activitynew.inventorycheck.bean;

public class ScanVerifyResultBean {
}
