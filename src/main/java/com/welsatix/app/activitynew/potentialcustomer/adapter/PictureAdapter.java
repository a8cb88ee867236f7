/*
 * Shows a list of image URLs in RecyclerView cells, loading each through Glide into a rounded
 * image. Each cell has a delete icon whose visibility the isShow flag controls.
 */
package com.welsatix.app.activitynew.potentialcustomer.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

import java.util.List;

public class PictureAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private Context context;
    /**
     * When true, the delete icon is hidden on every image cell; when false, it is shown.
     */
    private boolean isShow;
    public PictureAdapter(int layoutResId, @Nullable List<String> data, Context context,boolean isShow) {
        super(layoutResId, data);
        this.context = context;
        this.isShow = isShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundCornerImageView image = (RoundCornerImageView) helper.getView(R.id.iv_picture);
        ImageView ivDelete = (ImageView) helper.getView(R.id.iv_delete);
        // This literal item value marks a placeholder cell, which gets the default image and no
        // delete icon, whatever isShow is.
        if (item.equals("paizhao")){
            image.setImageResource(R.mipmap.ic_picture_default);
            ivDelete.setVisibility(View.GONE);
        } else {
            // The default picture is shown while the image loads and again if loading fails, and
            // the image is center-cropped to the cell.
            Glide.with(context)
                    .load(item)
                    .placeholder(R.mipmap.ic_picture_default)
                    .error(R.mipmap.ic_picture_default).centerCrop()
                    .crossFade()
                    .into(image);
            if (!isShow){
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }
        }

        // This is registered on every cell, including placeholders whose icon is hidden, so delete
        // taps reach the base adapter's child-click listener with the cell's position.
        helper.addOnClickListener(R.id.iv_delete);

    }
}
