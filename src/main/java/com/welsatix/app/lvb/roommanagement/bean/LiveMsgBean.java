/*
 * Gson target for a paged message-list response: status code, message text, paging values, and one
 * entry per message with sender, content and time.
 */
package com.welsatix.app.lvb.roommanagement.bean;

import java.util.List;

public class LiveMsgBean {

    public int code;
    public String page_size;
    public String page;
    public int total_page;
    public String msg;
    public List<MsgListBean> msg_list;

    public static class MsgListBean {

        public String live_id;
        public String user_id;
        public String nickname;
        public String content;
        public int time;
    }
}
