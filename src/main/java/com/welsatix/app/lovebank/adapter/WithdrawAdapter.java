/*
 * Renders each withdrawal record row shown by WithdrawActivity. A row shows the date without its
 * time part, the amount formatted by MyUtil.processingPoint with "元" appended, and a product
 * photo. The photo starts as a placeholder and is replaced by a Glide load when image_url is
 * non-empty.
 */
package com.welsatix.app.lovebank.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.lovebank.bean.WithdrawBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.welsatix.app.utils.MyUtil;

import java.util.List;

public class WithdrawAdapter extends BaseQuickAdapter<WithdrawBean.DataBean.WithdrawListBean, BaseViewHolder> {

    /**
     * Used only for Glide.with; the placeholder drawable comes from the adapter's own mContext.
     */
    private Context context;

    public WithdrawAdapter(int layoutResId, @Nullable List<WithdrawBean.DataBean.WithdrawListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawBean.DataBean.WithdrawListBean item) {
        String date = item.getDate();
        // A date "d t" splits into two parts and shows "d"; a date with no space is shown whole.
        String[] dates = date.split(" ");
        String newData = date;
        if (dates.length > 1) {
            newData = dates[0];
        }
        helper.setText(R.id.tv_date, newData)
                .setText(R.id.tv_price, MyUtil.processingPoint(item.getAmount().trim()) + "元");
        RoundCornerImageView ivProductPhoto = helper.getView(R.id.riv_product_photo);
        // Null and empty URLs both count as no image. Setting the placeholder in either branch
        // keeps a recycled row from showing an older photo.
        if (TextUtils.isEmpty(item.getImage_url())) {
            ivProductPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_no_picture));
        } else {
            ivProductPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_no_picture));
            // The current-time signature and the NONE disk strategy mean nothing cached is reused,
            // so every bind fetches the image again.
            Glide.with(context).load(item.getImage_url())
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivProductPhoto);
        }
    }
}
