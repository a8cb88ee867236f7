/*
 * Parsed rows of an employee sales list; each row holds identity, picture and sex fields plus
 * several sales totals and gold weights.
 */
package com.welsatix.app.activitynew.homepage.bean;

import java.util.List;

/**
 * Answer of mainpage/employee.asmx/get_salesvolV2.
 */
public class SalesVolBean {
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

    /**
     * All ten fields are strings; no is the only one with a setter, so it alone can be changed
     * after parsing.
     */
    public static class DataBean {
        private String displayname;
        private String employeeid;
        /**
         * totalsales, nongoldsales and goldsales are separate strings; nothing here checks that
         * they add up.
         */
        private String totalsales;
        private String no;
        private String imageurl;
        private String sex;
        private String nongoldsales;
        private String goldsales;
        /**
         * salesgoldweight and tradegoldweight are also strings, so any arithmetic on them needs
         * parsing first.
         */
        private String salesgoldweight;
        private String tradegoldweight;

        public String getDisplayname() {
            return displayname;
        }

        public String getEmployeeid() {
            return employeeid;
        }

        public String getTotalsales() {
            return totalsales;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getSex() {
            return sex;
        }

        public String getNongoldsales() {
            return nongoldsales;
        }

        public String getGoldsales() {
            return goldsales;
        }

        public String getSalesgoldweight() {
            return salesgoldweight;
        }

        public String getTradegoldweight() {
            return tradegoldweight;
        }
    }
}
