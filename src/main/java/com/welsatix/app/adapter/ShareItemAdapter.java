/*
 * Binds one row of a shared-goods list: an add or subtract icon, the description, barcode, star
 * rating, remark, schiname text and a product picture. The constructor flag fixes which icon
 * drawable every row uses, while each item's hideIcon decides whether the icon shows at all. Icon
 * taps are not handled here; they go to whatever child-click listener the owner sets on the
 * adapter. Pictures load through Glide with the stored context, and a small placeholder drawable
 * is shown when the item has no URL.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.ShareGoodItem;

import java.util.List;

public class ShareItemAdapter extends BaseQuickAdapter<ShareGoodItem.DataBean, BaseViewHolder> {
    private Context context;
    /**
     * Chosen once at construction: true gives every visible icon the subtract drawable, false the
     * add drawable.
     */
    private boolean isSubtraction;

    public ShareItemAdapter(int layoutResId, @Nullable List<ShareGoodItem.DataBean> data,Context context,boolean isSubtraction) {
        super(layoutResId, data);
        this.context = context;
        this.isSubtraction = isSubtraction;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareGoodItem.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_share_add_car);
        // When hideIcon is set, the icon is hidden and no icon resource is assigned in this bind.
        if(!item.hideIcon){
            imageView.setVisibility(View.VISIBLE);
            if(isSubtraction){
                imageView.setImageResource(R.drawable.share_car_sub);
            }else {
                imageView.setImageResource(R.drawable.share_add_car);
            }
        }else {
            imageView.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_good_desc,item.partnodesc);
        helper.setText(R.id.tv_barcode,item.barcode);
        RatingBar ratingBar = helper.getView(R.id.five_rat_bar);
        // Null or empty starlevel skips setRating, so a recycled row keeps the rating it last
        // showed. Non-numeric text makes Integer.valueOf throw NumberFormatException. For example,
        // "4" sets four stars.
        if(item.starlevel != null && !item.starlevel.isEmpty())
            ratingBar.setRating(Integer.valueOf(item.starlevel));
        helper.setText(R.id.tv_remark,item.remark);
        helper.setText(R.id.tv_schiname,item.schiname);
        // Registers the icon so that taps reach the adapter's child-click listener with this row's
        // position.
        helper.addOnClickListener(R.id.iv_share_add_car);

        ImageView iv = helper.getView(R.id.iv_goods);
        if(item.imageurl != null && !item.imageurl.isEmpty()){
            // A new signature on every bind keeps Glide from serving a cached image
            String signature = String.valueOf(System.currentTimeMillis());
            Glide.with(context).load(item.imageurl).signature(new StringSignature(signature)).into(iv);
        }else {
            Glide.with(context).load(R.drawable.share_no_img_small).into(iv);
        }
    }
}
