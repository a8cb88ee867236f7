/*
 * Holds the answer of the account-list and account-search calls: errcode and errmsg carry the
 * status, and data holds one DataBean per account with its status, number, date, name, group photo
 * and withdrawal status, all as Strings.
 */
package com.welsatix.app.lovebank.bean;

import java.util.List;

/**
 * Answer of bol/default.asmx/get_accountlist, bol/default.asmx/search_account.
 */
public class AccountListBean {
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
        private String status;
        private String account_no;
        private String group_photo_url;
        private String account_date;
        private String account_name;
        private String withdraw_status;

        public String getStatus() {
            return status;
        }

        public String getAccount_no() {
            return account_no;
        }

        public String getGroup_photo_url() {
            return group_photo_url;
        }

        /**
         * This is the only setter in the row, so group_photo_url is the one field a caller can
         * change after the answer is read; the others stay as received.
         */
        public void setGroup_photo_url(String group_photo_url) {
            this.group_photo_url = group_photo_url;
        }

        public String getAccount_date() {
            return account_date;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getWithdraw_status() {
            return withdraw_status;
        }
    }
}
