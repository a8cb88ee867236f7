package com.welsatix.app.bean;

public class OpenNCloseBean {
}
