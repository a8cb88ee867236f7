/*
 * Mutable holder for one chat message and its display flags. The type field starts as "say" unless
 * the full constructor overrides it.
 */
package com.welsatix.app.activitynew.myfans.bean;

public class ChatJsonMessage {
    public int sendTime;
    public String name;
    public String head;
    public int uid;
    public int wpid;
    public String come_from;
    public String referer;
    /**
     * The no-argument and single-flag constructors keep this default. The full constructor
     * replaces it, even with null.
     */
    public String type="say";
    public String content;
    //客服传用户id 用户传当前用户id
    public int  to_uid;
    public int msg_type;
    public boolean haveUnread;
    public String time;

    /**
     * No constructor sets this, so it stays false until something assigns it.
     */
    public boolean showTime;

    public ChatJsonMessage(){

    }
    public ChatJsonMessage(boolean haveUnread){
        this.haveUnread=haveUnread;
    }

    /**
     * Copies every argument into the field of the same name. showTime is not a parameter and stays
     * false.
     */
    public ChatJsonMessage(boolean haveUnread,int sendTime, String name, String head, int uid,
                           int wpid, String come_from, String referer, String type, String content,
                           int to_uid,int msg_type,String time) {
        this.haveUnread=haveUnread;
        this.sendTime = sendTime;
        this.name = name;
        this.head = head;
        this.uid = uid;
        this.wpid = wpid;
        this.come_from = come_from;
        this.referer = referer;
        this.type = type;
        this.content = content;
        this.to_uid=to_uid;
        this.msg_type=msg_type;
        this.time=time;
    }

}
