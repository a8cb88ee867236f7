/*
 * Holds a response made of an error code, an error message and a list of user profile entries
 * whose fields, birthday included, are all public Strings with no parsing or validation.
 */
package com.welsatix.app.bean;

import java.util.List;

public class UserInfo {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean {

        public String sxunionid;
        public String userimageurl;
        public String displayname;
        public String mobile;
        public String userdefinename;
        public String sex;
        public String birthday;
        public String area;
        public String aread;
        public String position;
        public String department;
        public String locationdesc;
        public String feelingmessage;
        public String cellphone_number;
    }
}
