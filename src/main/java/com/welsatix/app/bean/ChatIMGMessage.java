/*
 * Public-field message holder with type, creation time, sender, receiver, URL and media ID, all as
 * strings.
 */
package com.welsatix.app.bean;

// 微信列表对应的数据
public class ChatIMGMessage {
    public String MsgType;
    public String CreateTime;
    public String FromUserName;
    public String ToUserName;
    public String Url;
    public String Mediaid;
}
