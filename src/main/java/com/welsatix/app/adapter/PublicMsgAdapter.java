/*
 * Binds chat records into message-list rows, where every row shows the same avatar and display
 * name taken from one contact passed in at construction. For each record it formats the creation
 * time, shows or hides the title, and routes the description into one of two text views depending
 * on the message type. It loads an optional picture with Glide. For approval messages it also
 * shows a status label and icon chosen from the record's status string. No state is kept per row;
 * everything comes from the record and the shared contact.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.welsatix.app.dao.ChatRecord;
import com.welsatix.app.fragment.model.UserContact;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PublicMsgAdapter extends BaseQuickAdapter<ChatRecord,BaseViewHolder>{
    /**
     * Built once in the constructor and reused on every bind; it formats in the device's default
     * locale and time zone.
     */
    private final SimpleDateFormat simpleDateFormatf;
    /**
     * Contact whose avatar and display name appear on every row, whichever record is bound.
     */
    private UserContact.DataBean userInfo;
    private Context context;

    public PublicMsgAdapter(int layoutResId, @Nullable List<ChatRecord> data,UserContact.DataBean userInfo,Context context) {
        super(layoutResId, data);
        this.userInfo=userInfo;
        this.context=context;
        simpleDateFormatf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    }

    /**
     * Called by BaseQuickAdapter for each visible row; views are recycled between records, which
     * is why the title, picture and status views get their visibility set in both branches.
     */
    @Override
    protected void convert(BaseViewHolder helper, ChatRecord item) {
        TextView tvName= (TextView) helper.getView(R.id.tv_name);
        ImageView ivLogo= (ImageView) helper.getView(R.id.iv_logo);
        TextView tvTime= (TextView) helper.getView(R.id.tv_time);
        TextView tvMsgTitle= (TextView) helper.getView(R.id.tv_msg_title);
        TextView tvMsgDesc= (TextView) helper.getView(R.id.tv_msg_content);
        ImageView ivMsgImg= (ImageView) helper.getView(R.id.iv_msg_image);
        ImageView iv_status= (ImageView) helper.getView(R.id.iv_status);
        TextView tv_status= (TextView) helper.getView(R.id.tv_status);
        TextView tv_msg_desc= (TextView) helper.getView(R.id.tv_msg_desc);
        //判断是否为null
        if (userInfo.userimageurl!=null&&!userInfo.userimageurl.isEmpty()){
            Glide.with(context)
                    .load(userInfo.userimageurl)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .fitCenter()
                    .into(ivLogo);
        }
       tvName.setText(userInfo.displayname);
        // createtime holds epoch milliseconds as text; Long.valueOf parses it and throws
        // NumberFormatException when it is null or not numeric, so such a record fails the bind.
        Date date = new Date(Long.valueOf(item.getCreatetime()));
        String format = simpleDateFormatf.format(date);
        tvTime.setText(format);
        Log.d("接收时间","PublicMsgAdapter："+item.getCreatetime());
        if (item.getTitle()==null||item.getTitle().isEmpty()){
            // GONE rather than INVISIBLE, so a missing title takes no space in the row.
            tvMsgTitle.setVisibility(View.GONE);
        }else {
            tvMsgTitle.setVisibility(View.VISIBLE);
            tvMsgTitle.setText(item.getTitle());
        }
        // Link messages put the description in tvMsgDesc; all other types use tv_msg_desc. Both
        // views are cleared first, so an empty description shows nothing.
        tvMsgDesc.setText("");
        tv_msg_desc.setText("");
        if (item.getMsgtype()!=null&&item.getMsgtype().equals("link")){
            if (item.getDescription()!=null&&!item.getDescription().isEmpty()){
                tvMsgDesc.setText(item.getDescription());
            }
        }else {
            if(item.getDescription()!=null&&!item.getDescription().isEmpty()){
                tv_msg_desc.setText(item.getDescription());
            }
        }

        // Any non-null content then overwrites tvMsgDesc, so for a link message with both fields
        // the content wins over the description, and an empty content string clears it.
        if (item.getContent()!=null){
            tvMsgDesc.setText(item.getContent());
        }
        //圖片顯示
        if (item.getUrl()!=null&&!item.getUrl().isEmpty()){
            ivMsgImg.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(item.getUrl())
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .fitCenter()
                    .into(ivMsgImg);
        }else {
            ivMsgImg.setVisibility(View.GONE);
        }
        //将文本转成文本信息显示
        if (item.getMsgtype()!=null&&item.getMsgtype().equals("approval")){
            tv_status.setVisibility(View.VISIBLE);
            iv_status.setVisibility(View.VISIBLE);
            // A null status becomes an empty string so the equals chain cannot throw; the empty
            // string matches none of the six values below.
            String status = item.getStatus() == null ? "" : item.getStatus();
            // Each recognised status sets its own colour, label and icon background; 待审核 and 已审核
            // share one colour and icon, and 已修改, 无记录 and 不通过 share another.
            if (status.equals("已确认")){
                tv_status.setTextColor(Color.parseColor("#2aa515"));
                tv_status.setText("已确认审核");
                iv_status.setBackgroundResource(R.drawable.yiqueren2);

            }else if (status.equals("待审核")){
                tv_status.setTextColor(Color.parseColor("#1296db"));
                tv_status.setText("消息待审核");
                iv_status.setBackgroundResource(R.drawable.daiqueren2);
            }else if (status.equals("已修改")){
                tv_status.setTextColor(Color.parseColor("#d81e06"));
                tv_status.setText("该单已修改,请重新发送审核申请");
                iv_status.setBackgroundResource(R.drawable.cuowu);
            }else if (status.equals("已审核")){
                tv_status.setText("该单已经被审核,不能重复审核");
                tv_status.setTextColor(Color.parseColor("#1296db"));
                iv_status.setBackgroundResource(R.drawable.daiqueren2);
            }else if (status.equals("无记录")){
                tv_status.setTextColor(Color.parseColor("#d81e06"));
                tv_status.setText("找不到销售单记录");
                iv_status.setBackgroundResource(R.drawable.cuowu);
            }else if (status.equals("不通过")){
                tv_status.setTextColor(Color.parseColor("#d81e06"));
                tv_status.setText("审核未通过");
                iv_status.setBackgroundResource(R.drawable.cuowu);
            }
        }else {
            tv_status.setVisibility(View.GONE);
            iv_status.setVisibility(View.GONE);
        }

    }
}
