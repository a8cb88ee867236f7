/*
 * Login response envelope: errcode and errmsg give the outcome, and data carries DataBean entries
 * with session and user fields. Every field is a string, including expires_in, and each is matched
 * to a JSON key with the identical name.
 */
package com.welsatix.app.bean;

import java.util.List;

public class LoginBean {

        public String errcode;
        public String errmsg;
        public List<DataBean> data;

        public static class DataBean {
            public String secretphone;
            public String employeeid;
            public String csflow_version;
            public String displayname;
            public String userlocation;
            public String access_token;
            public String locationdesc;
            public String sxunionid;
            public String expires_in;
            public String user_id;
            public String appversion;
            public String loginsystem;
            public String show_bindwxwork;
            public String show_contribute;
            public String cellphone_number;



        }
}
