/*
 * Carries a reply's error code and message with a list of entries, each holding a server address
 * and an access token; only getters exist, so nothing here changes the values.
 */
package com.welsatix.app.bean;

import java.util.List;

/**
 * Answer of sxbtoken/default.asmx/get_sxbaccesstoken.
 */
public class GetSxbAccessTokenBean {
    private String errcode;
    private String errmsg;
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String wxserverurl;
        private String sxbaccess_token;

        public String getWxserverurl() {
            return wxserverurl;
        }

        public String getSxbaccess_token() {
            return sxbaccess_token;
        }
    }
}
