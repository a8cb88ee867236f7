/*
 * Holds the errcode, errmsg and data list of a bind answer; only getters exist, so values come
 * from parsing, and each data item carries a single phonex string.
 */
package com.welsatix.app.activitynew.homepage.bean;

import java.util.List;

/**
 * Answer of secretphone/default.asmx/bind_secretphone.
 */
public class BindSecretPhoneBean {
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
        private String phonex;

        public String getPhonex() {
            return phonex;
        }
    }
}
