/*
 * Renders a chat conversation as a multi-type list in which item type 1 uses the send layout and
 * type 2 the receive layout. Both types are filled by fillData. fillData shows the message time,
 * then one of four message forms, then the sender's avatar. The four forms are linkified text, an
 * image loaded from a URL, a coupon image taken from JSON content, or plain text. parseCoupon
 * decides whether content beginning with "{" counts as a coupon.
 */
package com.welsatix.app.activitynew.myfans.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.myfans.bean.ChatJsonMessage;
import com.welsatix.app.activitynew.myfans.bean.ChatMultipleBean;
import com.welsatix.app.activitynew.myfans.bean.PromotionBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;
import com.welsatix.app.utils.MyUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class ChattingAdapter extends BaseMultiItemQuickAdapter<ChatMultipleBean, BaseViewHolder> {


    private Context context;
    private SimpleDateFormat simpleDateFormat;

    // item types: 1 = sent message, 2 = received message
    public ChattingAdapter(List<ChatMultipleBean> data, Context context) {
        super(data);
        this.context = context;
        // The item type returned by each ChatMultipleBean's getItemType must be 1 or 2 to get one
        // of these layouts.
        addItemType(1, R.layout.send_msg_item);
        addItemType(2, R.layout.receiver_msg_item);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMultipleBean item) {
        // Both types share fillData because only the layout resource differs; any other type binds
        // nothing.
        switch (helper.getItemViewType()) {
            case 1:
                fillData(helper, item);
                break;
            case 2:
                fillData(helper, item);
                break;
        }
    }

    private void fillData(BaseViewHolder helper, ChatMultipleBean item) {
        RoundImageView photo = helper.getView(R.id.iv_head);
        ImageView ivMsg = helper.getView(R.id.iv_msg);
        TextView tvMsg = helper.getView(R.id.tv_msg);
        TextView tvTime = helper.getView(R.id.tv_time);
        ChatJsonMessage msg = item.chatJsonMessage;
        // A zero sendTime falls back to the preformatted msg.time string.
        if (msg.sendTime == 0) {
            tvTime.setText(msg.time);
        } else {
            tvTime.setText(MyUtil.stampToDateV2(msg.sendTime));
        }
        //初始化为只显示文字
        ivMsg.setVisibility(View.GONE);
        tvMsg.setVisibility(View.VISIBLE);
        String s = msg.content;
        // Content starting with "http" is link text only when msg_type is 0; any other type treats
        // it as an image URL, shows iv_msg and hides the text.
        if (s.startsWith("http")) {
            if (msg.msg_type == 0) {
                //链接
                tvMsg.setAutoLinkMask(Linkify.ALL);
                tvMsg.setText(s);
                tvMsg.setLinkTextColor(Color.parseColor("#255187"));
            } else {
                //图片
                helper.addOnClickListener(R.id.iv_msg);
                ivMsg.setVisibility(View.VISIBLE);
                Log.d("聊天窗口发图片url",msg.content);
                Glide.with(context)
                    .load(msg.content)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .fitCenter()
                    .into(ivMsg);
                tvMsg.setVisibility(View.GONE);
            }

        } else if (s.startsWith("{") && parseCoupon(s) != null) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            PromotionBean bean = gson.fromJson(s, PromotionBean.class);
            //优惠券
            helper.addOnClickListener(R.id.iv_msg);
            ivMsg.setVisibility(View.VISIBLE);
            Log.d("聊天窗口发优惠券url",msg.content);
            Glide.with(context)
                    .load(bean.image_url)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .fitCenter()
                    .into(ivMsg);
            tvMsg.setVisibility(View.GONE);
        } else {
            // Plain text is white on sent rows and black on received rows.
            if (item.getItemType() == 1) {
                tvMsg.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                tvMsg.setTextColor(Color.parseColor("#000000"));
            }
            tvMsg.setText(s);
        }
        //判断头像url是否有问题
        if (msg.head != null && !msg.head.isEmpty()) {
            // Avatar paths without the http prefix get "http:" added, as in the other list
            // adapters.
            if (msg.head.startsWith("http")) {
                Glide.with(context)
                     .load(msg.head)
                     .crossFade()
                     .diskCacheStrategy(DiskCacheStrategy.RESULT)
                     .fitCenter()
                     .into(photo);
            } else {
                String headUrl = "http:" + msg.head;
                Glide.with(context)
                     .load(headUrl)
                     .crossFade()
                     .diskCacheStrategy(DiskCacheStrategy.RESULT)
                     .fitCenter()
                     .into(photo);
            }
        }
    }

    /**
     * Returns null when Gson throws JsonParseException, which also covers its malformed-syntax
     * subclass, so the caller can test the result against null.
     */
    private PromotionBean parseCoupon(String s) {
        try {
            return new GsonBuilder().serializeNulls().create().fromJson(s, PromotionBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
