/*
 * Binds each backend live-room entry to a list row: the anchor's nickname, the entry's user_id
 * shown as the room ID, the room title, the avatar, the cover image and the live start time. The
 * fragment hands it entries that are index-aligned with its RoomInfo list, and a row's position
 * picks both.
 */
package com.welsatix.app.lvb.roommanagement.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;
import com.welsatix.app.lvb.roommanagement.bean.ManageLiveListBean;
import com.welsatix.app.utils.MyUtil;

import java.util.List;

public class ManageLiveListAdapter extends BaseQuickAdapter<ManageLiveListBean.DataBean.LiveListBean, BaseViewHolder> {
    /**
     * Context used for every Glide request.
     */
    private Context context;

    public ManageLiveListAdapter(int layoutResId, @Nullable List<ManageLiveListBean.DataBean.LiveListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ManageLiveListBean.DataBean.LiveListBean item) {
        helper.setText(R.id.tv_nickname, item.anchor_info.nickname).setText(R.id.tv_room_id, item.user_id)
                .setText(R.id.tv_title, item.room_name);
        RoundImageView iv_icon = (RoundImageView) helper.getView(R.id.iv_avatar);
        // An empty URL clears the image. A signature from the current time, with no disk cache,
        // forces a fresh download on every bind.
        if (!item.anchor_info.avatar_url.equals("")) {
            Glide.with(context).load(item.anchor_info.avatar_url).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_icon);
        } else {
            // Loading a null model into the view replaces any earlier request on that recycled
            // view, so the row doesn't keep showing another entry's image.
            Glide.with(context).load((String) null).into(iv_icon);
        }
        RoundCornerImageView iv_picture = (RoundCornerImageView) helper.getView(R.id.iv_picture);
        if (!item.cover_url.equals("")) {
            Glide.with(context).load(item.cover_url).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_picture);
        } else {
            Glide.with(context).load((String) null).into(iv_picture);
        }
        // When start_live_time is 0, tv_time is cleared.
        if (item.start_live_time!=0){
            // A nonzero start_live_time is turned into text by MyUtil.stampToDate.
            helper.setText(R.id.tv_time, MyUtil.stampToDate(item.start_live_time));
        } else {
            helper.setText(R.id.tv_time, "");
        }
    }
}
