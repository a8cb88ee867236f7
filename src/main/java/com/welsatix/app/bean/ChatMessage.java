/*
 * Text message holder whose MsgType starts as "text"; the other fields start null.
 */
package com.welsatix.app.bean;

// 微信列表对应的数据
public class ChatMessage {
    public String MsgType    = "text";
    public String CreateTime;
    public String Content;
    public String FromUserName;
    public String ToUserName;
}
