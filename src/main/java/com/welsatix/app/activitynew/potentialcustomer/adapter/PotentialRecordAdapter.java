/*
 * Binds one contact record per timeline row: follow-up person, contact and next dates cut before
 * the first space, importance level, and a marker for entries that share the first entry's date.
 * The description depends on the form of contactData. Data starting with a brace is parsed into
 * image URLs, shown in a nested three-column grid through PictureAdapter, and tapping an image
 * opens ImageActivity with its URL. Any other data hides the grid and joins contactContent and
 * contactData as text.
 */
package com.welsatix.app.activitynew.potentialcustomer.adapter;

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
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialContactListBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class PotentialRecordAdapter extends BaseQuickAdapter<PotentialContactListBean.DataBean, BaseViewHolder> {
    private Context context;
    /**
     * This is the same list passed to the base adapter, and its first element is the reference for
     * the line marker.
     */
    private List<PotentialContactListBean.DataBean> data;
    private String time;

    public PotentialRecordAdapter(int layoutResId, @Nullable List<PotentialContactListBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PotentialContactListBean.DataBean item) {
        // This is refreshed from the first item on every bind, so the list must be non-empty
        // whenever a row binds. Each item whose contactDate text equals it gets the highlighted
        // line.
        time =data.get(0).contactDate;
        String[] contactSplit = item.contactDate.split(" ");
        String[] nextSplit = item.nextDateStr.split(" ");
        // The description set here is overwritten by whichever branch below runs.
        helper.setText(R.id.tv_description,item.contactContent)
                .setText(R.id.tv_name,item.followName)
                .setText(R.id.tv_next_time,nextSplit[0])
                .setText(R.id.tv_date,contactSplit[0])
                .setText(R.id.tv_import_level,"重要级别："+item.importLevel);

        RoundImageView image = (RoundImageView) helper.getView(R.id.iv_photo);
        ImageView ivLine = (ImageView) helper.getView(R.id.iv_line);
        if (item.contactDate.equals(time)){
            ivLine.setImageResource(R.mipmap.ic_line_now);
        } else {
            ivLine.setImageResource(R.mipmap.ic_line);
        }
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_picture);
        // A new three-column grid manager is set on every bind, including when a recycled row is
        // bound again.
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        String contactData = item.contactData;
        // Data starting with a brace is parsed as JSON, and the description then shows
        // contactContent alone.
        if (contactData.startsWith("{")){
            helper.setText(R.id.tv_follow_way,item.contactWay)
                    .setText(R.id.tv_description,item.contactContent);

            Gson gson = new Gson();
            ImageJsonToData imageJson = gson.fromJson(item.contactData, ImageJsonToData.class);
            if (!imageJson.data.isEmpty()){
                final List<String> listUrls = new ArrayList<>();
                for (int i = 0; i < imageJson.data.size(); i++) {
                    listUrls.add(imageJson.data.get(i).imageUrl);
                }
                recyclerView.setVisibility(View.VISIBLE);
                // Passing true hides every delete icon, so the images in this grid are view-only.
                PictureAdapter pictureAdapter = new PictureAdapter(R.layout.item_picture_grid, listUrls, context,true);
                recyclerView.setAdapter(pictureAdapter);
                pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // listUrls belongs to this row's bind, so the tapped position maps to one
                        // of this row's images.
                        String url = listUrls.get(position);
                        Intent intent = new Intent(context, ImageActivity.class);
                        intent.putExtra("imgUrl", url);
                        context.startActivity(intent);
                    }
                });
            } else {
                recyclerView.setVisibility(View.GONE);
            }


        } else if (contactData.startsWith("电话回访")) {
            recyclerView.setVisibility(View.GONE);
            // The prefix is four characters, so substring(5) drops it plus the character after it.
            // What remains follows contactContent on a new line when contactContent is not empty.
            String followData = contactData.substring(5,contactData.length());
            if (!item.contactContent.equals("")){
                followData = item.contactContent+"\n"+followData;
            }
            helper.setText(R.id.tv_follow_way,item.contactWay)
                    .setText(R.id.tv_description,followData);
        } else if(contactData.contains("请查看聊天记录") ) {
            recyclerView.setVisibility(View.GONE);
            String followData = contactData;
            if (!item.contactContent.equals("")){
                followData = item.contactContent+"\n"+followData;
            }
            helper.setText(R.id.tv_follow_way,item.contactWay)
                    .setText(R.id.tv_description,followData);
        }else {
            recyclerView.setVisibility(View.GONE);
            String followData = contactData;
            if (!item.contactContent.equals("")){
                followData = item.contactContent+"\n"+followData;
            }
            helper.setText(R.id.tv_follow_way,item.contactWay)
                    .setText(R.id.tv_description,followData);
        }

    }
}
