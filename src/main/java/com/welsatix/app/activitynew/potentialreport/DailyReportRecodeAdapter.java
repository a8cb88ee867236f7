/*
 * Binds each follow-up record to a list row: the customer name and its first character, a sex
 * icon, phone, status, contact method, the date part of the follow and next-alert times, and the
 * contact text. The follow_data string decides the rest of the row. Text starting with "{" is
 * parsed by Gson as an image list and shown in a three-column picture grid whose taps open
 * ImageActivity. Any other text is appended to the follow content, and the grid is hidden.
 */
package com.welsatix.app.activitynew.potentialreport;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.activitynew.member.bean.ImageJsonToData;
import com.welsatix.app.activitynew.potentialcustomer.adapter.PictureAdapter;

import java.util.ArrayList;
import java.util.List;

public class DailyReportRecodeAdapter extends BaseQuickAdapter<FollowDetailBean.DataBean,BaseViewHolder>{
    /**
     * Used for the grid's layout manager, for the picture adapter and for starting ImageActivity.
     */
    private Context context;
    public DailyReportRecodeAdapter(int layoutResId, @Nullable List<FollowDetailBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context =context;
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowDetailBean.DataBean followBean) {
        String name_first="";
        String customername = followBean.getCustomername().trim();

        String gender = followBean.getGender();
        ImageView iv_sex = holder.getView(R.id.iv_item_sex);
        // Only an exact match with this literal picks ic_man; any other value, including an empty
        // one, shows ic_women.
        if (gender.equals("男")) {
            iv_sex.setImageResource(R.mipmap.ic_man);
        } else {
            iv_sex.setImageResource(R.mipmap.ic_women);
        }
        // A name that is empty or all spaces leaves name_first as an empty string. The trimmed
        // name is used only here, and the name line shows the untrimmed value.
        if (!customername.equals("")) {
            name_first = customername.substring(0, 1);
        }

        // Only the part before the first space is shown. "day time" gives "day", a value with no
        // space is shown whole, and an empty value gives an empty string.
        String[] date = followBean.getFollow_date().split(" ");
        String[] nexttime = followBean.getNexttimesalert().split(" ");
        holder.setText(R.id.tv_item_name, followBean.getCustomername())
                .setText(R.id.tv_first, name_first)
                .setText(R.id.tv_item_member, followBean.getCusttype())
                .setText(R.id.tv_phone, followBean.getMobile())
                .setText(R.id.tv_status, followBean.getStatus())
                .setText(R.id.tv_next_time, nexttime[0])
                .setText(R.id.tv_date, date[0])
                .setText(R.id.tv_way, followBean.getContact_method());
        RecyclerView gridView = holder.getView(R.id.rv_picture);
        // A new layout manager is set on every bind, because recycled rows reuse the same
        // RecyclerView.
        gridView.setLayoutManager(new GridLayoutManager(context, 3));
        String follow_data = followBean.getFollow_data();

        // A leading brace is the only test for JSON. In that case the contact line comes from
        // contactContent rather than follow_content.
        if (follow_data.startsWith("{")){
            holder.setText(R.id.tv_contact_method, followBean.getContactContent());
            ImageJsonToData bean = new Gson().fromJson(follow_data, ImageJsonToData.class);
            if (!bean.data.isEmpty()){
                // The URLs are collected into a final list so the click listener below maps a
                // tapped position to this row's own images.
                final List<String> list = new ArrayList<>();
                for (int i=0;i<bean.data.size();i++){
                    list.add(bean.data.get(i).imageUrl);
                }
                gridView.setVisibility(View.VISIBLE);
                PictureAdapter adapter=new PictureAdapter(R.layout.item_picture_grid,list,context,true);
                gridView.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String iterm = list.get(position);
                        Intent intent=new Intent(context, ImageActivity.class);
                        intent.putExtra("imgUrl",iterm);
                        context.startActivity(intent);
                    }
                });
            } else {
                // Clearing the adapter stops a recycled row from still showing another record's
                // pictures.
                gridView.setVisibility(View.GONE);
                gridView.setAdapter(null);
            }
        }else {
            gridView.setVisibility(View.GONE);
            if (follow_data.equals("")) {
                holder.setText(R.id.tv_contact_method, followBean.getFollow_content());
            } else {
                // With content "A" and data "B", the text view shows A on one line and B on the
                // next.
                holder.setText(R.id.tv_contact_method, followBean.getFollow_content() + "\n" + follow_data);
            }
        }
    }
}
