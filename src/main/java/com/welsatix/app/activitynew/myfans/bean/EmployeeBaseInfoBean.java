/*
 * Holder for an employee's base info: ids, a customer-service flag, a link list, msg, code and a
 * nested user info block.
 */
package com.welsatix.app.activitynew.myfans.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeBaseInfoBean {
    public int  uid;
    public int  wpid;
    public int  is_customer_service;//是否是客服 1固定客服 2用户客服
    public List<LinkListBean> link_list;//链接列表

    public String msg;
    public int code;

    public UserInfoBean user_info;


    public static class UserInfoBean {
        public String nickname;//昵称
        public String avatar;//头像
        /**
         * Gson reads the JSON key uid into uidX, so this value is kept apart from the outer uid
         * field.
         */
        @SerializedName("uid")
        public int uidX;
    }

    public static class LinkListBean {
        public String type;//cast发券
        public String link;//链接
        public String desc;//描述
    }
}
