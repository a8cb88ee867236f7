package com.welsatix.app.lvb.liveroom.bean;

/**
 * Plain JSON answer of the live-room server: code 1 means success.
 */
public class ResponseBean {
    public int code;
    public String msg;
    public String qrcode_url;
}
