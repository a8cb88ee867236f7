/*
 * Adapter that fills each row with a follow-up record's contact date and remark, then shows the
 * record's data field in one of two ways. Data that begins with a JSON object is parsed into a
 * list of image URLs and shown as a three-column picture grid; any other data is shown as plain
 * text. Tapping a picture starts ImageActivity with that picture's URL, using the context passed
 * to the constructor.
 */
package com.welsatix.app.activitynew.followtask.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.activitynew.followtask.bean.FollowTaskContentBean;
import com.welsatix.app.activitynew.member.bean.ImageJsonToData;
import com.welsatix.app.activitynew.potentialcustomer.adapter.PictureAdapter;

import java.util.ArrayList;
import java.util.List;

public class FollowTaskContentAdapter extends BaseQuickAdapter<FollowTaskContentBean.DataBean, BaseViewHolder> {
    private Context context;

    public FollowTaskContentAdapter(int layoutResId, @Nullable List<FollowTaskContentBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowTaskContentBean.DataBean item) {
        helper.setText(R.id.tv_date, item.getContactdate())
                .setText(R.id.tv_remark, item.getContent());
        //判断是否只有文字
        TextView tvContent = helper.getView(R.id.tv_content);
        RecyclerView rvPicture = helper.getView(R.id.rv_picture);
        // A fresh GridLayoutManager is set on every bind, because the row view is recycled and the
        // grid is rebuilt for each item.
        rvPicture.setLayoutManager(new GridLayoutManager(context, 3));

        // Only a leading "{" decides the branch. Such data is parsed by Gson into ImageJsonToData,
        // and everything else is treated as text.
        if(item.getData().startsWith("{")){//是图片
            // The text view is cleared so a recycled row does not keep text from an earlier item.
            tvContent.setText("");
            Gson gson = new Gson();
            final ImageJsonToData imageJsonToData = gson.fromJson(item.getData(), ImageJsonToData.class);
            if(!imageJsonToData.data.isEmpty()) {
                // imgs is final so the click listener reads the same list the PictureAdapter
                // shows. Tap position N opens imgs.get(N).
                final List<String> imgs=new ArrayList<>();
                for(int i=0;i<imageJsonToData.data.size();i++){
                    String imageUrl = imageJsonToData.data.get(i).imageUrl;
                    imgs.add(imageUrl);
                }
                rvPicture.setVisibility(View.VISIBLE);
                PictureAdapter contentAdapter = new PictureAdapter(R.layout.item_picture_grid, imgs, context, true);
                rvPicture.setAdapter(contentAdapter);
                contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String imgUrl = imgs.get(position);
                        Intent intent = new Intent(context, ImageActivity.class);
                        intent.putExtra("imgUrl", imgUrl);
                        context.startActivity(intent);
                    }
                });
            } else {
                // A JSON object with an empty image list leaves the row with neither text nor
                // pictures.
                rvPicture.setVisibility(View.GONE);
            }
        } else {//是文字
            rvPicture.setVisibility(View.GONE);
            tvContent.setText(item.getData());
        }
    }
}
