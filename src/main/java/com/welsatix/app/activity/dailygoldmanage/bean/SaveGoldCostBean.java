package com.welsatix.app.activity.dailygoldmanage.bean;

public class SaveGoldCostBean {
}
