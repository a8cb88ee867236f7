/*
 * Holds one row of the CLIENT_SERVICE table as a plain mutable bean that greenDAO reads and fills
 * through its getters and setters. The Long id stays null until the row is inserted;
 * ClientServiceDao then writes the row id SQLite assigned back into it. Every other field is a
 * free-form string that is stored and returned without parsing or checks.
 */
package com.welsatix.app.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One stored client-service message (approval requests and links) for the user named by
 * toUserName. status holds the approval state shown in the list.
 */
@Entity
public class ClientService {

    /**
     * A boxed Long so that null can mean the row has not been stored yet, which is exactly what
     * ClientServiceDao.hasKey tests.
     */
    @Id
    private Long id;
    private String toUserName;
    private String msgType;
    private String invoiceNo;
    private String title;
    private String description;
    private String content;
    private String url;
    private String link;
    private String para;
    private String status;
    /**
     * Kept as text and never converted to a date here, so sorting on this column in SQL compares
     * strings.
     */
    private String createTime;

    /**
     * The parameter order matches the column order used by ClientServiceDao.readEntity, from id
     * first to createTime last. Every parameter after id is a String, so reordering them would
     * compile and silently store values under the wrong fields.
     */
    public ClientService(Long id, String toUserName, String msgType, String invoiceNo, String title, String description, String content, String url, String link, String para, String status, String createTime) {
        this.id = id;
        this.toUserName = toUserName;
        this.msgType = msgType;
        this.invoiceNo = invoiceNo;
        this.title = title;
        this.description = description;
        this.content = content;
        this.url = url;
        this.link = link;
        this.para = para;
        this.status = status;
        this.createTime = createTime;
    }

    /**
     * Leaves every field null, including id, so inserting such a bean lets SQLite choose the key.
     */
    public ClientService() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPara() {
        return para;
    }

    public void setPara(String para) {
        this.para = para;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        // Like every setter here, stores the reference exactly as passed, with no validation.
        this.createTime = createTime;
    }
}
