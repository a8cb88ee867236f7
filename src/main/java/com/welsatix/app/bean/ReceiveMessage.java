/*
 * Holds one chat message: sender and receiver names, type, content, time, links, media id and
 * message id, together with display flags. showRed, createtime, chat, content, showTime, headUrl,
 * displayName and whoStr have setters and can be changed on the phone. The rest, such as msgtype,
 * url, para, tousername, title, description, link, fromusername, mediaid and msgid, have only
 * getters, so they keep whatever values they were given when the object was built.
 */
package com.welsatix.app.bean;

/**
 * A chat message pushed to the phone (one element of the JSON array in the push extra), also made
 * on the phone for messages the user sends.
 */
public class ReceiveMessage {
    /**
     * The three boolean flags here are primitives, so each is false until its setter is called.
     */
    private boolean showRed;
    private String createtime;
    private boolean chat;
    private String content;
    private boolean showTime;
    private String headUrl;
    /**
     * The type is plain text; nothing here restricts it to fixed values.
     */
    private String msgtype;
    private String url;
    private String para;
    private String tousername;
    private String displayName;
    private String title;
    private String description;
    private String link;
    private String fromusername;
    private String whoStr;
    private String mediaid;
    /**
     * Read-only here, like the other fields without setters.
     */
    private String msgid;

    public boolean isShowRed() {
        return showRed;
    }

    public void setShowRed(boolean showRed) {
        this.showRed = showRed;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public boolean isChat() {
        return chat;
    }

    public void setChat(boolean chat) {
        this.chat = chat;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public String getUrl() {
        return url;
    }

    public String getPara() {
        return para;
    }

    public String getTousername() {
        return tousername;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getFromusername() {
        return fromusername;
    }

    public String getWhoStr() {
        return whoStr;
    }

    public void setWhoStr(String whoStr) {
        this.whoStr = whoStr;
    }

    public String getMediaid() {
        return mediaid;
    }

    public String getMsgid() {
        return msgid;
    }
}
