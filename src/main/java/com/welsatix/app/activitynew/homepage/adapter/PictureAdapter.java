/*
 * Binds each photo entry into a grid cell. A placeholder entry shows a fixed default image with no
 * delete icon. Any other entry loads its URL through Glide and shows or hides the delete icon
 * according to the isShow flag given at construction. Taps on the delete icon go to the adapter's
 * item-child click listener, which the owning screen registers.
 */
package com.welsatix.app.activitynew.homepage.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.bean.ImageInfoBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

import java.util.List;

public class PictureAdapter extends BaseQuickAdapter<ImageInfoBean.DataBean, BaseViewHolder> {
    private Context context;
    /**
     * When true, the delete icon stays hidden on every photo; when false, each real photo shows
     * it.
     */
    private boolean isShow;

    public PictureAdapter(int layoutResId, @Nullable List<ImageInfoBean.DataBean> data, Context context, boolean isShow) {
        super(layoutResId, data);
        this.context = context;
        this.isShow = isShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageInfoBean.DataBean item) {
        RoundCornerImageView iv_picture = helper.getView(R.id.iv_picture);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        // "paizhao" marks the placeholder slot used to take a new photo
        if (item.getImageurl().equals("paizhao")) {
            iv_picture.setImageResource(R.mipmap.ic_picture_default);
            iv_delete.setVisibility(View.GONE);
        } else {
            // The time-based signature gives each bind a new cache key, and disk caching is off,
            // so the image is fetched again on every bind.
            Glide.with(context)
                    .load(item.getImageurl())
                    .placeholder(R.mipmap.ic_loading_picture)
                    .error(R.mipmap.ic_err_picture)
                    .centerCrop()
                    .crossFade()
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_picture);
            if (!isShow) {
                iv_delete.setVisibility(View.VISIBLE);
            } else {
                iv_delete.setVisibility(View.GONE);
            }
        }
        // This is registered on every bind, placeholder included, but a GONE icon cannot be
        // tapped, so only visible delete icons reach the listener.
        helper.addOnClickListener(R.id.iv_delete);
    }
}
