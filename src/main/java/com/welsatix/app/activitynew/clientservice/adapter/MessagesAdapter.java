/*
 * Binds stored customer-service messages to list rows. It shows the send time, an optional title,
 * the body text and an optional image. Approval messages also get a coloured status line and an
 * icon. Every view is set or hidden on each bind, because rows are recycled. The "more" button
 * gets a click listener only when the message carries an invoice number.
 */
package com.welsatix.app.activitynew.clientservice.adapter;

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
import com.welsatix.app.dao.ClientService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessagesAdapter extends BaseQuickAdapter<ClientService, BaseViewHolder> {
    private Context context;
    /**
     * One formatter is shared by every row bind. It uses the "yyyy-MM-dd HH:mm" pattern with the
     * default locale and time zone.
     */
    private SimpleDateFormat simpleDateFormat;
    public MessagesAdapter(int layoutResId, @Nullable List<ClientService> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientService item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_logo = helper.getView(R.id.iv_logo);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_msg_title = helper.getView(R.id.tv_msg_title);
        TextView tv_msg_content = helper.getView(R.id.tv_msg_content);
        ImageView iv_msg_image = helper.getView(R.id.iv_msg_image);
        ImageView iv_status = helper.getView(R.id.iv_status);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_msg_desc = helper.getView(R.id.tv_msg_desc);

        // CreateTime is parsed as epoch milliseconds. A null or non-numeric value throws a
        // NumberFormatException from Long.valueOf.
        Date resultDate=new Date(Long.valueOf(item.getCreateTime()));
        tv_time.setText(simpleDateFormat.format(resultDate));
        Log.d("接收时间","PublicMsgAdapter："+ item.getCreateTime());
        // A null or empty title hides the title view, so the body moves up in the layout.
        if (item.getTitle() != null && !item.getTitle().isEmpty()) {
            tv_msg_title.setVisibility(View.VISIBLE);
            tv_msg_title.setText(item.getTitle());
        } else {
            tv_msg_title.setVisibility(View.GONE);
        }
        // For "link" messages the description becomes the main content text. For every other type
        // it goes to the separate description view, which is cleared to "" when the description is
        // missing, so no text is left over from a recycled row.
        if (item.getMsgType() != null && item.getMsgType().equals("link")) {
            if (item.getDescription() != null && !item.getDescription().isEmpty()) {
                tv_msg_content.setText(item.getDescription());
            }
        } else {
            if (item.getDescription() != null && !item.getDescription().isEmpty()) {
                tv_msg_desc.setText(item.getDescription());
            } else {
                tv_msg_desc.setText("");
            }
        }
        // Runs after the description step, so a non-null content replaces a link message's
        // description in the same view.
        if (item.getContent() != null) {
            tv_msg_content.setText(item.getContent());
        }
        // The image view is shown only for a non-empty URL. Glide's RESULT disk cache stores the
        // resized result, not the source file.
        if (item.getUrl() != null && !item.getUrl().isEmpty()) {
            iv_msg_image.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(item.getUrl())
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .fitCenter()
                    .into(iv_msg_image);
        } else {
            iv_msg_image.setVisibility(View.GONE);
        }

        TextView tv_more = helper.getView(R.id.tv_more);
        // The "more" view shows only when an invoice number exists, and only then is its click
        // sent to the adapter's child-click listener.
        if (item.getInvoiceNo() == null) {
            tv_more.setVisibility(View.GONE);
        } else {
            tv_more.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.tv_more);
        }

        //审核
        if (item.getMsgType() != null && item.getMsgType().equals("approval")) {
            tv_status.setVisibility(View.VISIBLE);
            iv_status.setVisibility(View.VISIBLE);
          // For approval messages the status must be non-null, since equals is called on it. A
          // value outside the six handled strings leaves the status text, colour and icon
          // unchanged.
          String status= item.getStatus();
          if (status.equals("已确认")){
              // Green is used only for the confirmed state and blue for pending review; every
              // error-like state below uses the same red with the error icon.
              tv_status.setTextColor(Color.parseColor("#2aa515"));
              tv_status.setText("已确认审核");
              iv_status.setBackgroundResource(R.drawable.yiqueren2);
          }else if (status.equals("待审核")){
              tv_status.setTextColor(Color.parseColor("#1296db"));
              tv_status.setText("消息待审核");
              iv_status.setBackgroundResource(R.drawable.daiqueren2);
          }else if(status.equals("已修改")){
              tv_status.setTextColor(Color.parseColor("#d81e06"));
              tv_status.setText("该单已修改,请重新发送审核申请");
              iv_status.setBackgroundResource(R.drawable.cuowu);
          }else if (status.equals("已审核")){
              tv_status.setText("该单已经被审核,不能重复审核");
              tv_status.setTextColor(Color.parseColor("#d81e06"));
              iv_status.setBackgroundResource(R.drawable.cuowu);
          } else if (status.equals("无记录")){
              tv_status.setTextColor(Color.parseColor("#d81e06"));
              tv_status.setText("找不到销售单记录");
              iv_status.setBackgroundResource(R.drawable.cuowu);
          }else if(status.equals("不通过")) {
              tv_status.setTextColor(Color.parseColor("#d81e06"));
              tv_status.setText("审核未通过");
              iv_status.setBackgroundResource(R.drawable.cuowu);
          }
        }else {
            // Non-approval rows hide both status views, so a recycled approval row's status does
            // not show through.
            tv_status.setVisibility(View.GONE);
            iv_status.setVisibility(View.GONE);
        }

    }

}
