/*
 * Holds one parsed server answer as plain public fields: an error code and a message as text, and
 * a list of DataBean entries. Each entry carries person fields (name, image, sex, mobile,
 * birthday) next to group fields (id, name, description, image).
 */
package com.welsatix.app.fragment.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of user/default.asmx/get_contactlist, group/default.asmx/get_grouplist.
 */
public class UserContact {
    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    /**
     * Serializable, so a whole entry can be written out, for instance into an Intent extra or a
     * Bundle.
     */
    public static class DataBean implements Serializable {
        public String displayname;
        public String groupid;
        public String sxunionid;
        public String groupname;
        public String groupdesc;
        public String groupimageurl;
        public String lastmsg;
        public String userimageurl;
        public String who;
        public boolean shengxin;
        public String sex;
        public String userdefinename;
        public String feelingmessage;
        public String mobile;
        public String birthday;
        public String locationdesc;
        public String department;
        public String type;
        public String createtime;
        public String user_id;
        /**
         * Private, unlike the other fields, and read and written only through isAdd and setAdd; it
         * is false until setAdd is called.
         */
        private boolean add;

        public boolean isAdd() {
            return add;
        }

        public void setAdd(boolean add) {
            this.add = add;
        }
    }
}
