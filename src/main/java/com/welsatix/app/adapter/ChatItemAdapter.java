/*
 * Renders a chat conversation with three row types. Sent and received messages share one binding
 * path that shows either an image or text, while link messages show a title, description and icon.
 * The constructor registers a layout per type, and convert dispatches on the holder's view type.
 * Both paths read a ShowChatMsg from the item, format its time with one shared formatter and load
 * images through Glide with the stored Context, registering clickable parts as child clicks for
 * the host.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.ChatMultipleItem;
import com.welsatix.app.bean.ShowChatMsg;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChatItemAdapter extends BaseMultiItemQuickAdapter<ChatMultipleItem, BaseViewHolder> {


    private  Context context;
    private SimpleDateFormat simpleDateFormat;
    /**
     * One switch for all rows: when it is non-empty, each message shows its sender's displayName.
     * The value itself is never displayed.
     */
    private String showName;
    public ChatItemAdapter(List<ChatMultipleItem> data, Context c, String SHOW_NAME) {
        super(data);
        context=c;
        showName=SHOW_NAME;
        // These type numbers must match what ChatMultipleItem.getItemType returns; type 1 also
        // selects white text in fillData.
        addItemType(1, R.layout.send_msg_item);//我的消息
        addItemType(2, R.layout.receiver_msg_item);//接受到的消息
        addItemType(3, R.layout.link_msg_item);//图文消息
        // One formatter is reused for every row's timestamp, in the device's default time zone.
        simpleDateFormat  =  new  SimpleDateFormat( "yyyy-MM-dd HH:mm" );
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMultipleItem item) {
        switch (helper.getItemViewType()) {
            case 1:
               fillData(helper,item);
                break;
            case 2:
                fillData(helper,item);
                break;
            case 3:
                showLinkMsg(helper,item);
                break;
        }

    }

    /**
     * 展示消息内容
     * @param helper
     * @param item
     */
    private void fillData(BaseViewHolder helper, ChatMultipleItem item)
    {
        RoundImageView headImg=helper.getView(R.id.iv_head);
        TextView displayname=helper.getView(R.id.tv_displayname);

        ImageView chatImg=helper.getView(R.id.iv_msg);
        TextView chatTxt=helper.getView(R.id.tv_msg);
        TextView timeTxt=helper.getView(R.id.tv_time);
        ShowChatMsg msg=item.getShowChatMsg();

        //设置显示时间
        if (msg.showTime)
        {
            String time=msg.createTime;
            Date date=new Date(Long.valueOf(time));
            timeTxt.setText(simpleDateFormat.format(date));
        }else
        {
            timeTxt.setText("");
        }
        //群消息显示用户名称
        if (showName==null||showName.isEmpty())
        {
            displayname.setVisibility(View.GONE);
        }else {
            displayname.setVisibility(View.VISIBLE);
            displayname.setText(msg.displayName);
        }
        //设置内容
        if (msg.url!=null) {
            helper.addOnClickListener(R.id.iv_msg);
            chatImg.setVisibility(View.VISIBLE);
            // Anything starting with http goes to Glide as a URL; any other string is loaded as a
            // local file path.
            if(msg.url.startsWith("http")) {
                //网络图片
                Glide.with(context).load(msg.url).crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT).fitCenter().into(chatImg);
            }
            else {
                //本地路径
                File file=new File(msg.url);
                Glide.with(context).load(file).crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT).fitCenter().into(chatImg);
            }
            chatTxt.setVisibility(View.GONE);

        }else {
            chatImg.setVisibility(View.GONE);
            chatTxt.setVisibility(View.VISIBLE);
            String msgContent = msg.msgContent;
            chatTxt.setText(msgContent);
            if (msgContent.startsWith("http://") || msgContent.startsWith("https://")) {
                //链接显示蓝色
                chatTxt.setTextColor(Color.parseColor("#3872df"));
                helper.addOnClickListener(R.id.tv_msg);
            } else {
                //区分黑白字显示
                if (item.getItemType() == 1) {
                    chatTxt.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    chatTxt.setTextColor(Color.parseColor("#000000"));
                }
            }
        }


        //用户头像
        if (msg.headImg!=null&&!msg.headImg.isEmpty()) {
            Glide.with(context).load(msg.headImg).crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT).fitCenter().into(headImg);
        }

    }

    /**
     * 展示图文消息
     * @param helper
     * @param item
     */
    private void showLinkMsg(BaseViewHolder helper, ChatMultipleItem item) {
        RoundImageView headImg=helper.getView(R.id.iv_head);
        TextView timeTxt=helper.getView(R.id.tv_time);
        TextView title=helper.getView(R.id.tv_title);
        TextView desc=helper.getView(R.id.tv_desc);
        ImageView ivLinkImg=helper.getView(R.id.iv_link_img);
        // The whole link card is clickable, whatever its content.
        helper.addOnClickListener(R.id.ll_link);
        ShowChatMsg msg=item.getShowChatMsg();
//设置时间
        if (msg.showTime)
        {
            String time=msg.createTime;
            Date date=new Date(Long.valueOf(time));
            timeTxt.setText(simpleDateFormat.format(date));
        }else
        {
            timeTxt.setText("");
        }
        //title
        if (msg.title!=null&&!msg.title.isEmpty())
        {
            title.setText(msg.title);
            title.setVisibility(View.VISIBLE);
        }else {
            title.setVisibility(View.GONE);
        }

        desc.setText(msg.description);
//设置链接图标
        if (msg.url!=null&&!msg.url.isEmpty())
        {
            ivLinkImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(msg.url).crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT).fitCenter().into(ivLinkImg);

        }else
        {
            ivLinkImg.setVisibility(View.GONE);
        }

        //用户头像
        if (msg.headImg!=null&&!msg.headImg.isEmpty()) {
            Glide.with(context).load(msg.headImg).crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT).fitCenter().into(headImg);
        }

    }

}
