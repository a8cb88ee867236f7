/*
 * Holds the answer of the withdrawal-detail call: errcode and errmsg, and data, whose DataBean
 * rows each hold withdraw_year, date, amount, mobile and image_url as Strings. The row matches
 * WithdrawBean's WithdrawListBean field for field, plus mobile, so a change to one may need the
 * same change in the other.
 */
package com.welsatix.app.lovebank.bean;

import java.util.List;

/**
 * Answer of LoveBankApiService.getWithdrawDetail: the withdrawal of one year of a contract (the
 * withdrawal record screen).
 */
public class WithdrawDetailBean {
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
        private String withdraw_year;
        private String date;
        private String amount;
        private String mobile;
        private String image_url;

        public String getWithdraw_year() {
            return withdraw_year;
        }

        public String getDate() {
            return date;
        }

        public String getAmount() {
            return amount;
        }

        public String getMobile() {
            return mobile;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
