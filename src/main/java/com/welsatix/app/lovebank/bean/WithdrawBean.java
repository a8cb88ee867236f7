/*
 * Holds the answer of the withdrawal call: errcode and errmsg, and data, whose DataBean rows each
 * carry two lists. withdraw_list holds withdrawals with their year, date, amount and image;
 * notake_list holds amounts not yet taken with their date. Only NotakeListBean is Serializable,
 * and only its canApply can be changed.
 */
package com.welsatix.app.lovebank.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of bol/default.asmx/get_withdraw.
 */
public class WithdrawBean {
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
        private List<WithdrawListBean> withdraw_list;
        private List<NotakeListBean> notake_list;

        public List<WithdrawListBean> getWithdraw_list() {
            return withdraw_list;
        }

        public List<NotakeListBean> getNotake_list() {
            return notake_list;
        }

        public static class NotakeListBean implements Serializable {
            private String date;
            /**
             * Unlike the other fields, this is a boolean, false until set. It is the one field
             * here with a setter, so a caller can change whether the row can be applied for after
             * the answer is read.
             */
            private boolean canApply;
            private String amount;

            public String getDate() {
                return date;
            }

            public boolean isCanApply() {
                return canApply;
            }

            public void setCanApply(boolean canApply) {
                this.canApply = canApply;
            }

            public String getAmount() {
                return amount;
            }
        }

        public static class WithdrawListBean {
            private String withdraw_year;
            private String date;
            private String amount;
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

            public String getImage_url() {
                return image_url;
            }
        }
    }
}
