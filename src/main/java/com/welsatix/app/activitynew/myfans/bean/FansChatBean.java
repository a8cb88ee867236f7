/*
 * Holder for one page of chat history. It has paging counters plus a list of messages, each with
 * sender, receiver, read state and timestamp.
 */
package com.welsatix.app.activitynew.myfans.bean;

import java.util.List;

public class FansChatBean {
    public String msg;
    public int code;
    public int current_page;
    public int total;
    public int total_pages;

    public List<ListBean> list;


    public static class ListBean {
        public int msg_type; //0文本1图片
        public int is_read;    //0未读 1已读
        public String come_from;
        public String content;
        public int create_at;//时间戳
        public int uid;
        public int to_uid;

    }
}
