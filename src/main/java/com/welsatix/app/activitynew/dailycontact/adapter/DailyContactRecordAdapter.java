/*
 * Binds one follow-up record per row of a contact history: the follow content, the display name of
 * whoever followed up, status, contact method, and the date parts of the follow and next-alert
 * timestamps. follow_data works as in DailyContactAdapter. A value starting with "{" is parsed by
 * Gson into image URLs for a three-column PictureAdapter grid, and tapping a picture opens
 * ImageActivity with its URL. Any other non-empty value is shown on its own line above the content
 * in tv_description. The context from the constructor builds the grid and starts the image screen.
 */
package com.welsatix.app.activitynew.dailycontact.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

public class DailyContactRecordAdapter extends BaseQuickAdapter<FollowInfoBean.DataBean, BaseViewHolder> {
    /**
     * Used for the grid layout manager, the PictureAdapter and starting ImageActivity.
     */
    private Context context;
    private List<FollowInfoBean.DataBean> data;
    private String time;


    public DailyContactRecordAdapter(int layoutResId, @Nullable List<FollowInfoBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowInfoBean.DataBean item) {
        // Only the text before the first space is displayed, e.g. "day time" becomes "day".
        String[] date = item.getFollow_date().split(" ");
        String[] time = item.getNexttimesalert().split(" ");
        helper.setText(R.id.tv_description, item.getFollow_content())
                .setText(R.id.tv_name, item.getFollow_displayname())
                .setText(R.id.tv_next_time, time[0])
                .setText(R.id.tv_date, date[0])
                .setText(R.id.tv_status, item.getStatus())
                .setText(R.id.tv_follow_way, item.getContact_method());
        RecyclerView mRecycleView = helper.getView(R.id.rv_picture);
        // A fresh three-column manager on each bind replaces whatever the recycled RecyclerView
        // held.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        mRecycleView.setLayoutManager(gridLayoutManager);
        String follow_data = item.getFollow_data();
        // follow_data holds either an image JSON object or plain text
        if (follow_data.startsWith("{")) {
            // In the image branch tv_description keeps the follow content set above, and the JSON
            // is not shown as text.
            Gson gson = new Gson();
            ImageJsonToData imageJsonObject = gson.fromJson(follow_data, ImageJsonToData.class);

            // An empty image list hides the grid rather than showing an empty one.
            if (!imageJsonObject.data.isEmpty()) {
                // Final for the listener. Click positions index this list because PictureAdapter
                // receives the same list.
                final List<String> temList = new ArrayList<>();
                for (int j = 0; j < imageJsonObject.data.size(); j++) {
                    temList.add(imageJsonObject.data.get(j).imageUrl);
                }
                // Both branches set visibility because recycled rows keep the last item's state.
                mRecycleView.setVisibility(View.VISIBLE);
                PictureAdapter adapter = new PictureAdapter(R.layout.item_picture_grid, temList, context, true);

                mRecycleView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String mBean = temList.get(position);

                        Intent intent = new Intent(context, ImageActivity.class);
                        // The tapped URL is passed under the extra key "imgUrl".
                        intent.putExtra("imgUrl", mBean);
                        context.startActivity(intent);
                    }
                });
            } else {
                mRecycleView.setVisibility(View.GONE);
            }
        } else {
            // Overrides the description set above, prefixing non-empty text on its own line:
            // "Called" plus "Will visit" gives "Called\nWill visit".
            mRecycleView.setVisibility(View.GONE);
            if (follow_data.equals("")) {
                helper.setText(R.id.tv_description, item.getFollow_content());
            } else {
                helper.setText(R.id.tv_description, follow_data + "\n" + item.getFollow_content());
            }
        }
    }
}
