package com.welsatix.app.activity.sales.bean;

public class OldMaterialDescBean {
}
