/*
 * Public fields mirror the answer; the token sits inside each element of the data list, not at the
 * top level.
 */
package com.welsatix.app.activity.memberManger.bean;

import java.util.List;

/**
 * Answer of login/default.asmx/get_wxaccesstoken.
 */
public class WxAccessTokenBean {
    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {
        public String wx_accesstoken;
    }
}
