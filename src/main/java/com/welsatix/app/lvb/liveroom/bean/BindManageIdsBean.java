package com.welsatix.app.lvb.liveroom.bean;

public class BindManageIdsBean {
}
