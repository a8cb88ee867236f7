/*
 * Binds the conversation list: each UserContactlist row shows a time, a group or personal avatar
 * and name, the last message and an unread red dot. The time column compares the message time with
 * today's local midnight from getTodayZero to choose a date or a clock format. Each row registers
 * both a click and a long click on ll_item for the host to handle.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.dao.UserContactlist;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ContanctListAdapter extends BaseQuickAdapter<UserContactlist, BaseViewHolder> {


    private Context context;
    private final SimpleDateFormat sdf;
    private final SimpleDateFormat sdf2;

    public ContanctListAdapter(int layoutResId, @Nullable List<UserContactlist> data, Context c) {
        super(layoutResId, data);
        context=c;
        sdf= new SimpleDateFormat("yyyy-MM-dd");
        sdf2= new SimpleDateFormat("HH:mm");
    }

    @Override
    protected void convert(BaseViewHolder helper, UserContactlist item) {
        RoundImageView headImg=(RoundImageView)helper.getView(R.id.iv_head);
        ImageView redImg=(ImageView)helper.getView(R.id.iv_red);
        TextView time=(TextView) helper.getView(R.id.tv_time);
        // A null or "0" createTime means no message time and clears the field; any other value
        // must parse as epoch milliseconds. Messages from before today show yyyy-MM-dd and today's
        // show HH:mm, so yesterday 23:10 shows the date while today 09:05 shows 09:05.
        if(item.getCreateTime()!=null&&!item.getCreateTime().equals("0")) {
            Long lastTime=Long.valueOf(item.getCreateTime());
            // SimpleDateFormat.format accepts the Long as a Number of milliseconds.
            if (lastTime<getTodayZero())
               time.setText(sdf.format(lastTime));
            else
                time.setText(sdf2.format(lastTime));
        }else{
            time.setText("");
        }
        if (item.getGroupid()!=null) {
            //群
            if (!item.getGroupimageurl().isEmpty())
            {
                Glide.with(context).load(item.getGroupimageurl()).crossFade().error(R.drawable.defult_group).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(headImg);
            }else {
                helper.setImageResource(R.id.iv_head, R.drawable.defult_group);
            }
            helper.setText(R.id.tv_name, item.getGroupname());
        }else
        {
            //个人
            if(!item.getUserimageurl().isEmpty())
            {
                Glide.with(context).load(item.getUserimageurl()).crossFade().error(R.drawable.default_head).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(headImg);
            }else
            {
                String imgUrl="";
                // Default avatar choice: sex exactly 女 gives one URL and anything else gives the
                // other; a failed load shows default_head.
                if (item.sex.equals("女"))
                    imgUrl="http://images.example/avatars/girl.jpg";
                else
                    imgUrl="http://images.example/avatars/boy.jpg";
                Glide.with(context).load(imgUrl).crossFade().error(R.drawable.default_head).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(headImg);
            }
            helper.setText(R.id.tv_name, item.getDisplayname());
        }
      //点击事件
        helper.addOnClickListener(R.id.ll_item);
        helper.addOnLongClickListener(R.id.ll_item);
        //最后一条消息
        if (item.getLastmsg()!=null)
        helper.setText(R.id.tv_last_msg,item.getLastmsg());
        else{
            helper.setText(R.id.tv_last_msg,"");
        }
        //是否显示未读红点
        if (item.getShowred())
        {
            redImg.setVisibility(View.VISIBLE);
        }else
        {
            redImg.setVisibility(View.GONE);
        }
        //打印最后接收消息时间
        Log.d("接收时间","ContanctListAdapter："+item.getCreateTime());
    }

    /**
     * Returns the epoch milliseconds of the start of today in the default time zone, found by
     * taking the current time and zeroing the hour, minute and second.
     */
    public long getTodayZero()
    {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        return calendar.getTimeInMillis();

    }
}
