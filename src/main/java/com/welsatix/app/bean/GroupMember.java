/*
 * Envelope of errcode, errmsg and a data list of group-member rows. The outer class and the static
 * DataBean are both Serializable, so the whole object graph can pass through Java serialization.
 */
package com.welsatix.app.bean;

import java.io.Serializable;
import java.util.List;

public class GroupMember implements Serializable {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String groupid;
        public String userdefinename;
        public String sxunionid;
        public String displayname;
    }
}
