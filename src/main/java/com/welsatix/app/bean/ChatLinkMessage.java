/*
 * Same shape as the image message: type, time, sender, receiver, URL and media ID.
 */
package com.welsatix.app.bean;

// 微信列表对应的数据
public class ChatLinkMessage {
    public String MsgType;
    public String CreateTime;
    public String FromUserName;
    public String ToUserName;
    public String Url;
    public String Mediaid;
}
