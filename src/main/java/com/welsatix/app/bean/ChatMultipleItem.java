/*
 * Pairs a ShowChatMsg with a layout type for a multi-type list adapter through MultiItemEntity.
 * getItemType returns the value passed to the constructor, and the class defines SEND_LAYOUT (1),
 * RECEIVE_LAYOUT (2) and LINK_LAYOUT (3) for it; the value is not checked and cannot change after
 * construction.
 */
package com.welsatix.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChatMultipleItem implements MultiItemEntity {
	public static final int SEND_LAYOUT    = 1;
	public static final int RECEIVE_LAYOUT = 2;
    public static final int LINK_LAYOUT = 3;
    private int itemType;
	private ShowChatMsg showChatMsg;

	//获取发送的资讯
	public ShowChatMsg getShowChatMsg() {
		return showChatMsg;
	}

	public ChatMultipleItem( int itemType, ShowChatMsg showChatMsg ) {
		this.itemType = itemType;
		this.showChatMsg = showChatMsg;
	}

	@Override
	public int getItemType() {
		return this.itemType;
	}
}
