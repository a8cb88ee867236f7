/*
 * Binds each RoomInfo to a row showing its title (roomInfo) and roomID, leaving roomCreator out;
 * clicks are handled by whatever listeners are registered on the adapter.
 */
package com.welsatix.app.lvb.liveroom.roomutil.widget;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.roomutil.commondef.RoomInfo;

import java.util.List;

/**
 * Rows of live rooms: the room's title and its id (the anchor's user id).
 */
public class RoomListViewAdapter extends BaseQuickAdapter<RoomInfo, BaseViewHolder> {

    public RoomListViewAdapter(int layoutResId, @Nullable List<RoomInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomInfo item) {
        helper.setText(R.id.tv_title, item.roomInfo).setText(R.id.tv_room_id, item.roomID);
    }
}
