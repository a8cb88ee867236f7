package com.welsatix.app.activity.visitorcounts.bean;

public class DeleteReceiveLogBean {
}
