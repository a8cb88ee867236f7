/*
 * Binds one style tile: a picture from the item's URL, the item name as title and the description.
 * When the URL is null or empty, no load is started. The image view then keeps whatever it showed
 * before.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.ShareStyle;

import java.util.List;

public class ShareStyle2Adapter extends BaseQuickAdapter<ShareStyle.DataBean, BaseViewHolder> {
    private Context context;
    public ShareStyle2Adapter(int layoutResId, @Nullable List<ShareStyle.DataBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareStyle.DataBean item) {
        // With no URL nothing is loaded or cleared, so a recycled tile can still show an earlier
        // item's picture.
        if(item.imageurl != null && !item.imageurl.isEmpty()){
            // A new signature on every bind keeps Glide from serving a cached image
            String signature = String.valueOf(System.currentTimeMillis());
            ImageView imageView = helper.getView(R.id.iv_style_img);
            Glide.with(context).load(item.imageurl).signature(new StringSignature(signature)).into(imageView);
        }
        // The title and description are set on every bind, whatever the image branch did.
        helper.setText(R.id.tv_style_title,item.itemname);
        helper.setText(R.id.tv_style_desc,item.description);
    }
}
