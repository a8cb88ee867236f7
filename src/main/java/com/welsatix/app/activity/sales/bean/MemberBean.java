/*
 * Member lookup result, shared by a member lookup and a default-customer endpoint, with an error
 * code and message. The rows implement Serializable so a single member can be written with Java
 * serialization, but the outer class does not.
 */
package com.welsatix.app.activity.sales.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of sales/default.asmx/get_memberinfo, sales/default.asmx/get_defaultCustomerInfo.
 */
public class MemberBean {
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

    public static class DataBean implements Serializable {
        private String locationdesc;
        private String avamarks;
        /**
         * customerid and memberid are two distinct ids held side by side.
         */
        private String customerid;
        private String customername;
        /**
         * custtype and newcusttype are separate fields, and neither is derived from the other
         * here.
         */
        private String custtype;
        private String mobile;
        private String gender;
        private String memberid;
        /**
         * This is kept as text with no format check.
         */
        private String wechatid;
        private String location;
        private String newcusttype;

        public String getLocationdesc() {
            return locationdesc;
        }

        public String getAvamarks() {
            return avamarks;
        }

        public String getCustomerid() {
            return customerid;
        }

        public String getCustomername() {
            return customername;
        }

        public String getCusttype() {
            return custtype;
        }

        public String getMobile() {
            return mobile;
        }

        public String getGender() {
            return gender;
        }

        public String getMemberid() {
            return memberid;
        }

        public String getWechatid() {
            return wechatid;
        }

        public String getLocation() {
            return location;
        }

        public String getNewcusttype() {
            return newcusttype;
        }
    }
}
