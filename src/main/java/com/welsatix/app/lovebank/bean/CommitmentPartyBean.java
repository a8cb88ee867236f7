package com.welsatix.app.lovebank.bean;

import java.util.List;

/**
 * Answer of LoveBankApiService.getCommitmentParty: the parties a contract can be committed with
 * (the contract form's picker).
 */
public class CommitmentPartyBean {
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
        private String commitmentparty;

        public String getCommitmentparty() {
            return commitmentparty;
        }
    }
}
