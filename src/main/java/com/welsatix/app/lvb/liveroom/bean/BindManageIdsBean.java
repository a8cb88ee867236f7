package com.welsatix.app.lvb.liveroom.bean;

import java.util.List;

/**
 * Plain JSON answer of the live-room server: code 1 means success.
 */
public class BindManageIdsBean {
    public int code;
    public String msg;
    public List<String> ids;
}
