/*
 * Pairs a ChatJsonMessage with a layout type, so a multi-item list adapter can choose the send or
 * receive row through getItemType.
 */
package com.welsatix.app.activitynew.myfans.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChatMultipleBean implements MultiItemEntity {
    public static final int SEND_LAYOUT = 1;
    public static final int RECEIVE_LAYOUT = 2;

    private int itemType;
    public   ChatJsonMessage chatJsonMessage;

    public ChatMultipleBean(int itemType,ChatJsonMessage chatJsonMessage){
        this.itemType=itemType;
        this.chatJsonMessage=chatJsonMessage;
    }
    /**
     * Returns the constructor's value unchecked, so values other than SEND_LAYOUT or
     * RECEIVE_LAYOUT pass straight through.
     */
    @Override
    public int getItemType() {
        return this.itemType;
    }
}
