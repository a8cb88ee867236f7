/*
 * Fills each row of a chat contact list from a ChatUserListBean.ListBean: a parenthesised remark,
 * a formatted time, the nickname, a last-message preview, an avatar and an unread badge.
 * BaseQuickAdapter calls convert for each row it binds, and the stored Context is used only for
 * Glide loads.
 */
package com.welsatix.app.activitynew.myfans.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.myfans.bean.ChatUserListBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;
import com.welsatix.app.utils.MyUtil;

import java.util.List;

public class ChatUserListAdapter extends BaseQuickAdapter<ChatUserListBean.ListBean, BaseViewHolder> {
    private Context context;


    public ChatUserListAdapter(int layoutResId, @Nullable List<ChatUserListBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatUserListBean.ListBean item) {
        //备注
        if (item.remark == null || item.remark.trim().equals("")) {
            helper.setText(R.id.tv_remark, "");
        } else {
            helper.setText(R.id.tv_remark, "（" + item.remark + "）");
        }
        // A zero create_at skips setting tv_time altogether.
        if (item.create_at != 0) {
            helper.setText(R.id.tv_time, MyUtil.stampToDateV2(item.create_at));
        }
        if (item.msg_type == 1) {
            item.content = "[图片]";
        } else if (item.msg_type == 2) {
            item.content = "[优惠券]";
        } else if(item.content.startsWith("http://") || item.content.startsWith("https://")){
            item.content = "[链接]";
        }
        helper.setText(R.id.tv_nickname, item.nickname)
              .setText(R.id.tv_msg, item.content);
        RoundImageView photo = helper.getView(R.id.iv_picture);
        //判断头像url是否有问题
        if (item.headimgurl != null && !item.headimgurl.isEmpty()) {
            if (item.headimgurl.startsWith("http")) {
                Glide.with(context)
                     .load(item.headimgurl)
                     .crossFade()
                     .diskCacheStrategy(DiskCacheStrategy.RESULT)
                     .fitCenter()
                     .into(photo);
            } else {
                String headUrl = "http:" + item.headimgurl;
                Glide.with(context)
                     .load(headUrl)
                     .crossFade()
                     .diskCacheStrategy(DiskCacheStrategy.RESULT)
                     .fitCenter()
                     .into(photo);
            }
        } else {
            // Clearing cancels any pending load on this recycled view and removes its drawable, so
            // a missing avatar shows blank rather than another contact's picture.
            Glide.clear(photo);
            photo.setImageDrawable(null);
        }
        //显示粉丝未读消息数
        TextView tvNew=helper.getView(R.id.tv_new);
        // The count is always written, but the badge is visible only above zero; a count of 0
        // hides it.
        tvNew.setText(String.valueOf(item.new_count));
        if(item.new_count>0){
            tvNew.setVisibility(View.VISIBLE);
        }else {
            tvNew.setVisibility(View.GONE);
        }

    }

}
