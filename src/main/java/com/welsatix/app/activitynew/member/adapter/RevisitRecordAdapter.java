/*
 * Binds customer revisit records into list rows, showing each record's date, staff name, sale
 * number, follow-up way and content, plus a shared photo. The owner passes the photo URL, a
 * sales-staff id and an isShow flag at construction, and convert uses them on every bind. When
 * isShow is "true", or the record's trimmed salesId equals the given id, the content is shown.
 * JSON content becomes a three-column picture grid whose taps open ImageActivity, and text content
 * fills tv_description. For any other record the description reads "暂无查看权限" and the grid is
 * hidden.
 */
package com.welsatix.app.activitynew.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.welsatix.app.R;
import com.welsatix.app.activity.cusRevisit.bean.GetCustomerListBean;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.activitynew.member.bean.ImageJsonToData;
import com.welsatix.app.activitynew.potentialcustomer.adapter.PictureAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The base adapter calls convert for each visible row and reuses holders, so each bind must set
 * every view it touches.
 */
public class RevisitRecordAdapter extends BaseQuickAdapter<GetCustomerListBean.DataBean, BaseViewHolder> {


    private final List<GetCustomerListBean.DataBean> data;
    private final Context context;
    /**
     * Loaded into iv_photo on every row; an empty value skips the load.
     */
    private String imageUrl = "";
    private String barcode;
    private String saleNo;
    /**
     * Compared with each record's trimmed salesId when isShow is not "true"; a match unlocks that
     * record's content.
     */
    private String salesId = "";
    /**
     * Only "true", in any letter case, shows every record's content; any other value applies the
     * per-staff check.
     */
    private String isShow = "";


    /**
     * The layout and list go to the base adapter; the three settings stored here apply to every
     * row.
     */
    public RevisitRecordAdapter(int layoutResId, @Nullable List<GetCustomerListBean.DataBean> data, Context context, String imageUrl, String salesId, String isShow) {
        super(layoutResId, data);
        this.data = data;
        this.context = context;

        this.imageUrl = imageUrl;
        this.salesId = salesId;
        this.isShow = isShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCustomerListBean.DataBean item) {

        // Drops the first five characters of saleDate, so a ten-character value keeps its last
        // five; a value shorter than five characters throws StringIndexOutOfBoundsException.
        String date = item.saleDate.substring(5, (item.saleDate).length());

        // Holds the split sale number; index 0 later fills tv_type.
        String[] No = new String[2];

        // Cleared first because a recycled row would otherwise keep the previous record's sale
        // number when this one has none.
        helper.setText(R.id.tv_sale_no, "");
        if (!item.saleNo.equals("")){
            // Text before the first colon becomes the type and the next part becomes the sale
            // number: "A:1:2" gives type "A" and number "1". Without a colon, tv_sale_no stays
            // empty.
            No = item.saleNo.split(":");
            if (No.length > 1) {
                helper.setText(R.id.tv_sale_no, No[1]);
            }
        }

        // tv_time is blanked on every bind.
        helper.setText(R.id.tv_date, date)
                .setText(R.id.tv_item_name, item.sales)
                .setText(R.id.tv_time, "")
                .setText(R.id.tv_type, No[0]);

        // The grid gets a new three-column layout manager on every bind, since the view may come
        // from a recycled row.
        RecyclerView recyclerView = helper.getView(R.id.rv_picture);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // The branch tests below read content, while the chat-record branch displays the separate
        // remark field instead.
        String remark = item.content;
        if (isShow.equalsIgnoreCase("true")) {
            // Content starting with "{" is read as ImageJsonToData, a list of image URLs, and its
            // "data" key must be present for isEmpty. This branch clears tv_description.
            if (remark.startsWith("{")) {
                helper.setText(R.id.tv_follow_way,item.followWay)
                        .setText(R.id.tv_description, "");
                // Malformed JSON makes Gson throw JsonSyntaxException here.
                ImageJsonToData imageJsonToData = new Gson().fromJson(item.content,ImageJsonToData.class);
                // An empty list hides the grid.
                if (!imageJsonToData.data.isEmpty()) {
                    // URLs are copied in list order, so grid position i maps to data.get(i).
                    final List<String> strings = new ArrayList<>();
                    for (int i = 0; i < imageJsonToData.data.size(); i++) {
                        strings.add(imageJsonToData.data.get(i).imageUrl);
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    // A new PictureAdapter is built per bind, so the tap handler below sees this
                    // row's list.
                    final PictureAdapter pictureAdapter = new PictureAdapter(R.layout.item_picture_grid, strings, context, true);
                    recyclerView.setAdapter(pictureAdapter);
                    // The listener captures strings, so position indexes the URLs shown in this
                    // grid; the tapped URL goes to ImageActivity as the "imgUrl" extra.
                    pictureAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            String imgUrl = strings.get(position);
                            Intent intent = new Intent(context, ImageActivity.class);
                            intent.putExtra("imgUrl", imgUrl);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            } else if (remark.startsWith("电话回访")){
                recyclerView.setVisibility(View.GONE);
                // Skips five characters, the four of the "电话回访" prefix and the one after it, so
                // "电话回访：ok" shows "ok".
                String description = remark.substring(5, remark.length());
                helper.setText(R.id.tv_follow_way,item.followWay)
                        .setText(R.id.tv_description, description);
            } else if (remark.contains("请查看聊天记录")) {
                recyclerView.setVisibility(View.GONE);
                helper.setText(R.id.tv_follow_way,item.followWay)
                        .setText(R.id.tv_description, item.remark);
            } else {
                // Plain text content is shown unchanged.
                recyclerView.setVisibility(View.GONE);
                helper.setText(R.id.tv_follow_way,item.followWay)
                        .setText(R.id.tv_description, remark);
            }

        } else {
            // Spaces around the record's id are trimmed, but the stored salesId is compared as is;
            // a match shows the same content as the isShow branch.
            if (item.salesId.trim().equals(salesId)) {
                if (remark.startsWith("{")) {
                    helper.setText(R.id.tv_follow_way,item.followWay)
                            .setText(R.id.tv_description, "");
                    ImageJsonToData imageJsonToData = new Gson().fromJson(item.content,ImageJsonToData.class);
                    if (!imageJsonToData.data.isEmpty()) {
                        final List<String> strings = new ArrayList<>();
                        for (int i = 0; i < imageJsonToData.data.size(); i++) {
                            strings.add(imageJsonToData.data.get(i).imageUrl);
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        final PictureAdapter pictureAdapter = new PictureAdapter(R.layout.item_picture_grid, strings, context, true);
                        recyclerView.setAdapter(pictureAdapter);
                        pictureAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                String imgUrl = strings.get(position);
                                Intent intent = new Intent(context, ImageActivity.class);
                                intent.putExtra("imgUrl", imgUrl);
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                } else if (remark.startsWith("电话回访")){
                    recyclerView.setVisibility(View.GONE);
                    String description = remark.substring(5, remark.length());
                    helper.setText(R.id.tv_follow_way,item.followWay)
                            .setText(R.id.tv_description, description);
                } else if (remark.contains("请查看聊天记录")) {
                    recyclerView.setVisibility(View.GONE);
                    helper.setText(R.id.tv_follow_way,item.followWay)
                            .setText(R.id.tv_description, item.remark);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    helper.setText(R.id.tv_follow_way,item.followWay)
                            .setText(R.id.tv_description, remark);
                }
            } else {
                // Records of other sales staff are hidden
                if (remark.startsWith("{")) {
                    // JSON content is not parsed in this branch, so no pictures load for these
                    // records.
                    recyclerView.setVisibility(View.GONE);
                    helper.setText(R.id.tv_follow_way,item.followWay)
                            .setText(R.id.tv_description, "暂无查看权限");
                } else if (remark.startsWith("电话回访")){
                    recyclerView.setVisibility(View.GONE);
                    helper.setText(R.id.tv_follow_way,item.followWay)
                            .setText(R.id.tv_description, "暂无查看权限");
                } else if (remark.contains("请查看聊天记录")) {
                    recyclerView.setVisibility(View.GONE);
                    helper.setText(R.id.tv_follow_way,item.followWay)
                            .setText(R.id.tv_description, "暂无查看权限");
                } else {
                    recyclerView.setVisibility(View.GONE);
                    helper.setText(R.id.tv_follow_way,item.followWay)
                            .setText(R.id.tv_description, "暂无查看权限");
                }
            }
        }

        // The photo comes from the adapter-wide imageUrl, so every row shows the same picture.
        ImageView imageView = helper.getView(R.id.iv_photo);
        if (!imageUrl.equals("")) {
            Glide.with(context)
                    .load(imageUrl)
                    .into(imageView);
        }

    }
}
