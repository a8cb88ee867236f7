/*
 * Binds one follow-up record per list row: the customer name and its first letter, a gender icon,
 * type, phone, status, contact method, and the date parts of the follow and next-alert timestamps.
 * The follow_data string decides the lower part of the row. If it starts with "{", Gson parses it
 * into image entries, their URLs fill a three-column PictureAdapter grid, and tapping a picture
 * opens ImageActivity with that URL. Otherwise the grid is hidden and the text is shown above the
 * follow content. The context passed to the constructor builds the grid and launches the image
 * screen.
 */
package com.welsatix.app.activitynew.dailycontact.adapter;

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
import com.welsatix.app.activitynew.dailycontact.bean.FollowInfoBean;
import com.welsatix.app.activitynew.member.bean.ImageJsonToData;
import com.welsatix.app.activitynew.potentialcustomer.adapter.PictureAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are FollowInfoBean.DataBean items, and BaseQuickAdapter calls convert each time a row is
 * bound to one of them.
 */
public class DailyContactAdapter extends BaseQuickAdapter<FollowInfoBean.DataBean, BaseViewHolder> {
    /**
     * Used to build the layout manager and PictureAdapter and to start ImageActivity from a
     * picture click.
     */
    private Context context;

    public DailyContactAdapter(int layoutResId, @Nullable List<FollowInfoBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowInfoBean.DataBean item) {
        // Trimmed only for the avatar letter, so " Wang" gives "W". The name view below still
        // shows the untrimmed value.
        String custname = item.getCustomername().trim();
        String sex = item.getGender();
        ImageView ivSex = helper.getView(R.id.iv_item_sex);
        // Only the exact value 男 selects ic_man; an empty or any other value falls to ic_women.
        if (sex.equals("男")) {
            ivSex.setImageResource(R.mipmap.ic_man);
        } else {
            ivSex.setImageResource(R.mipmap.ic_women);
        }
        // Stays empty for a blank name, because substring(0, 1) on an empty string would throw.
        String first = "";
        if (!custname.equals("")) {
            first = custname.substring(0, 1);
        }
        // Only the text before the first space is shown, so "day time" gives "day". A value with
        // no space is shown whole.
        String[] date = item.getFollow_date().split(" ");
        String[] time = item.getNexttimesalert().split(" ");
        helper.setText(R.id.tv_item_name, item.getCustomername())
                .setText(R.id.tv_first, first)
                .setText(R.id.tv_item_member, item.getCusttype())
                .setText(R.id.tv_phone, item.getMobile())
                .setText(R.id.tv_status, item.getStatus())
                .setText(R.id.tv_next_time, time[0])
                .setText(R.id.tv_date, date[0])
                .setText(R.id.tv_way, item.getContact_method());
        RecyclerView mRecycleView = helper.getView(R.id.rv_picture);
        // Three pictures per grid row. A new manager is set on every bind and replaces the one a
        // recycled row already held.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        mRecycleView.setLayoutManager(gridLayoutManager);
        String follow_data = item.getFollow_data();
        // follow_data holds either an image JSON object or plain text
        if (follow_data.startsWith("{")) {
            // In the image case only the follow content is shown as text; the JSON itself never
            // reaches the screen.
            helper.setText(R.id.tv_contact_method, item.getFollow_content());
            Gson gson = new Gson();
            // The parsed object exposes a data list whose entries carry imageUrl, which is all
            // this row reads.
            ImageJsonToData imageJsonObject = gson.fromJson(follow_data, ImageJsonToData.class);

            // A JSON object with an empty data list hides the grid, just as plain text does, but
            // keeps the text to follow content alone.
            if (!imageJsonObject.data.isEmpty()) {
                // Final so the click listener can index it. Its order matches the PictureAdapter's
                // positions because the same list is handed to that adapter.
                final List<String> temList = new ArrayList<>();
                for (int j = 0; j < imageJsonObject.data.size(); j++) {
                    temList.add(imageJsonObject.data.get(j).imageUrl);
                }
                // Visibility is set in every branch because a recycled row may still carry the
                // state of the previous item.
                mRecycleView.setVisibility(View.VISIBLE);
                PictureAdapter adapter = new PictureAdapter(R.layout.item_picture_grid, temList, context, true);

                mRecycleView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String mBean = temList.get(position);

                        // The tapped picture's URL travels under the extra key "imgUrl".
                        Intent intent = new Intent(context, ImageActivity.class);
                        intent.putExtra("imgUrl", mBean);
                        context.startActivity(intent);
                    }
                });
            } else {
                mRecycleView.setVisibility(View.GONE);
            }
        } else {
            // Plain text is joined with a newline when present, so "Called" and "Will visit" show
            // as "Called\nWill visit".
            mRecycleView.setVisibility(View.GONE);
            if (follow_data.equals("")) {
                helper.setText(R.id.tv_contact_method, item.getFollow_content());
            } else {
                helper.setText(R.id.tv_contact_method, follow_data + "\n" + item.getFollow_content());
            }
        }
    }
}
