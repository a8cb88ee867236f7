/*
 * Holder for one fan's details with msg and code. The nested FansInfoBean is Serializable, so it
 * can be handed on without its wrapper.
 */
package com.welsatix.app.activitynew.myfans.bean;

import java.io.Serializable;

/**
 *用户详情
 **/
public class FanInfoBean {
    public int code;
    public String msg;
    public FansInfoBean fans_info;

    public static class FansInfoBean implements Serializable {
        public String truename;
        public String mobile;
        public String cTime;
        public String headimgurl;
        public String nickname;
        public String remark;
    }
}
