/*
 * Holds the text fields of one chat message, from msgContent to para, plus a showTime flag that
 * starts false.
 */
package com.welsatix.app.bean;

public class ShowChatMsg {
    public String msgContent;
    public String displayName;
    public String headImg;
    public String msgType;
    public String createTime;
    public String title;
    public String description;
    public String link;
    public String url;
    public String para;

    public boolean showTime;
}
