package com.welsatix.app.activitynew.homepage.bean;

public class ShopAccountBean {
}
