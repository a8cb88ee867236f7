package com.welsatix.app.lvb.liveroom.bean;

/**
 * Plain JSON answer of the live-room server: code 1 means success.
 */
public class LiveAnchorInfoBean {
    public int code;
    public String msg;
    public InfoBean info;

    public static class InfoBean {
        public String nickname;
        public String avatar_url;
    }
}
