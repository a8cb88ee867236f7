/*
 * Shows each room message as nickname, time formatted by MyUtil.stampToDate and text. The muted
 * marker is decided per row by looking the sender's user_id up in the muted id list.
 * setMutedUserIds replaces that list as a whole and redraws every row, so the markers follow the
 * new list.
 */
package com.welsatix.app.lvb.liveroom.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.lvb.roommanagement.bean.LiveMsgBean;
import com.welsatix.app.utils.MyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages of a live room: sender, time and text; senders in the muted list are marked.
 */
public class RoomMsgAdapter extends BaseQuickAdapter<LiveMsgBean.MsgListBean, BaseViewHolder> {
    /**
     * Starts empty, so no row shows the marker until a list is given.
     */
    private List<String> mutedUserIds = new ArrayList<>();

    public RoomMsgAdapter(int layoutResId, @Nullable List<LiveMsgBean.MsgListBean> data) {
        super(layoutResId, data);
    }

    public void setMutedUserIds(List<String> mutedUserIds) {
        // The caller must pass a non-null list, because convert calls contains on it for every
        // row.
        this.mutedUserIds = mutedUserIds;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveMsgBean.MsgListBean item) {
        helper.setText(R.id.tv_nickname, item.nickname)
                .setText(R.id.tv_time, MyUtil.stampToDate(item.time))
                .setText(R.id.tv_content, item.content);
        helper.getView(R.id.tv_muted).setVisibility(mutedUserIds.contains(item.user_id) ? View.VISIBLE : View.GONE);
    }
}
