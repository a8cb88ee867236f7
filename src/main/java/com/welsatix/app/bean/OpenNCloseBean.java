/*
 * Carries a reply's error code and message with a list of entries, each holding an opening and a
 * closing balance; only getters exist.
 */
package com.welsatix.app.bean;

import java.util.List;

/**
 * Answer of journalaccount/default.asmx/get_openNcloseBalance.
 */
public class OpenNCloseBean {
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
        /**
         * Both balances are kept as strings; nothing here parses them as numbers.
         */
        private String openbalance;
        private String closebalance;

        public String getOpenbalance() {
            return openbalance;
        }

        public String getClosebalance() {
            return closebalance;
        }
    }
}
