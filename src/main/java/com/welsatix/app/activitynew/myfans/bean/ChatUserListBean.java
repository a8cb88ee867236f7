/*
 * Holder for a chat user list with msg and code. Each ListBean describes one conversation's latest
 * message and is Serializable, so a single entry can be passed on alone.
 */
package com.welsatix.app.activitynew.myfans.bean;

import java.io.Serializable;
import java.util.List;

public class ChatUserListBean {
    public String msg;
    public int code;

    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public int msg_type; //0文本1图片
        public String nickname;
        public String remark; //备注。可能不存在
        public String headimgurl;
        public int create_at;//时间戳  最后一条消息发送时间
        public String come_from;
        public String content;
        public int uid;
        public int new_count;//最后一条消息是否是新的。0否 1是
    }
}
