/*
 * Holds the answer of the account-detail call: errcode and errmsg carry its status, and data holds
 * DataBean rows, each describing one account with its two people, its photos, its invoice and the
 * diamond product behind it. Every value is a String, including weights, prices and dates, so a
 * caller that computes with them must parse them first. Only getters exist, so callers can read
 * these values but cannot change them.
 */
package com.welsatix.app.lovebank.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of bol/default.asmx/get_accountinfodetail.
 */
public class AccountInfoDetailBean {
    private String errcode;
    private String errmsg;
    /**
     * This is null if never set, like every reference field here, so a caller that iterates it
     * must treat a null list apart from an empty one.
     */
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

    /**
     * Serializable so one row can be written whole to an object stream; all its fields are
     * Strings, which are Serializable too, so any field of another type added here must be
     * Serializable as well.
     */
    public static class DataBean implements Serializable {
        private String group_photo_url;
        private String marriage_photo_url;
        /**
         * Each share_ field pairs with the unprefixed field of the same name (customer_id with
         * share_customer_id, mobile with share_mobile, idcard with share_idcard), so a change to
         * one side usually needs the same change on the other.
         */
        private String customer_id;
        private String share_customer_id;
        private String customer_name;
        private String share_customer_name;
        private String account_no;
        private String account_date;
        private String barcode;
        private String invoiceno;
        private String commitmentparty;
        private String product_image_url;
        private String partnodesc;
        /**
         * Kept as text, like salesprice: a weight such as "0.50" must be parsed before any
         * arithmetic, and a null or blank value makes Double.parseDouble throw.
         */
        private String diamond_weight;
        private String color;
        private String clarity;
        private String salesprice;
        private String gender;
        private String mobile;
        private String idcard;
        private String share_gender;
        private String share_mobile;
        private String share_idcard;

        public String getGroup_photo_url() {
            return group_photo_url;
        }

        public String getMarriage_photo_url() {
            return marriage_photo_url;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public String getShare_customer_id() {
            return share_customer_id;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getShare_customer_name() {
            return share_customer_name;
        }

        public String getAccount_no() {
            return account_no;
        }

        public String getAccount_date() {
            return account_date;
        }

        public String getBarcode() {
            return barcode;
        }

        public String getInvoiceno() {
            return invoiceno;
        }

        public String getCommitmentparty() {
            return commitmentparty;
        }

        public String getProduct_image_url() {
            return product_image_url;
        }

        public String getPartnodesc() {
            return partnodesc;
        }

        public String getDiamond_weight() {
            return diamond_weight;
        }

        public String getColor() {
            return color;
        }

        public String getClarity() {
            return clarity;
        }

        public String getSalesprice() {
            return salesprice;
        }

        public String getGender() {
            return gender;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getShare_gender() {
            return share_gender;
        }

        public String getShare_mobile() {
            return share_mobile;
        }

        public String getShare_idcard() {
            return share_idcard;
        }
    }
}
