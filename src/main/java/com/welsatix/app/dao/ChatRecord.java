/*
 * A greenDAO entity that stores one message per row, with the message id as its string primary
 * key. The full constructor fills every column in the order the fields are declared, while the
 * no-argument constructor gives an empty record to fill through setters. Every field has a getter
 * and a setter, so any column can be changed after the record is built.
 */
package com.welsatix.app.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One stored chat or notice message. The message id from the server is the key, so a message
 * read back from a push and the stored row are the same record.
 */
@Entity
public class ChatRecord {

    /**
     * The key is a string, so two records with equal msgid values name the same row.
     */
    @Id
    private String msgid;
    private String whostr;
    private String fromusername;
    private String tousername;
    private String msgtype;
    private String para;
    private String createtime;
    private String content;
    private String url;
    private String mediaid;
    private String displayname;
    private String headUrl;
    /**
     * A primitive boolean, so a record made with the no-argument constructor has false here; its
     * getter is named getShowTime rather than isShowTime.
     */
    private boolean showTime;
    /**
     * Free text; no set of values is fixed here.
     */
    private String status;
    private String title;
    private String description;
    private String link;

    /**
     * The seventeen arguments follow the field order, and all except showTime are Strings, so two
     * swapped String arguments still compile and land in the wrong columns.
     */
    public ChatRecord(String msgid, String whostr, String fromusername, String tousername, String msgtype, String para, String createtime, String content, String url, String mediaid, String displayname, String headUrl, boolean showTime, String status, String title, String description, String link) {
        this.msgid = msgid;
        this.whostr = whostr;
        this.fromusername = fromusername;
        this.tousername = tousername;
        this.msgtype = msgtype;
        this.para = para;
        this.createtime = createtime;
        this.content = content;
        this.url = url;
        this.mediaid = mediaid;
        this.displayname = displayname;
        this.headUrl = headUrl;
        this.showTime = showTime;
        this.status = status;
        this.title = title;
        this.description = description;
        this.link = link;
    }

    /**
     * Leaves every String null and showTime false until the setters run.
     */
    public ChatRecord() {
    }

    public String getMsgid() {
        return msgid;
    }

    /**
     * Changing the id changes which row the record stands for.
     */
    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getWhostr() {
        return whostr;
    }

    public void setWhostr(String whostr) {
        this.whostr = whostr;
    }

    public String getFromusername() {
        return fromusername;
    }

    public void setFromusername(String fromusername) {
        this.fromusername = fromusername;
    }

    public String getTousername() {
        return tousername;
    }

    public void setTousername(String tousername) {
        this.tousername = tousername;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getPara() {
        return para;
    }

    public void setPara(String para) {
        this.para = para;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMediaid() {
        return mediaid;
    }

    public void setMediaid(String mediaid) {
        this.mediaid = mediaid;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * Named with get rather than is, unlike the boolean getters in ReceiveMessage.
     */
    public boolean getShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Any string is accepted as it is; nothing here checks it.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
