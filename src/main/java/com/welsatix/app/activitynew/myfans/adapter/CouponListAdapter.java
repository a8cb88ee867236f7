/*
 * Shows each coupon in a list as an image that Glide loads from the item's image_url into
 * iv_coupon.
 */
package com.welsatix.app.activitynew.myfans.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.myfans.bean.CouponListBean;

import java.util.List;

public class CouponListAdapter extends BaseQuickAdapter<CouponListBean.ListBean, BaseViewHolder> {
    private Context context;

    public CouponListAdapter(int layoutResId, @Nullable List<CouponListBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListBean.ListBean item) {
        ImageView ivCoupon=helper.getView(R.id.iv_coupon);
        // An empty URL skips the load; image_url must not be null, since equals is called on it
        // directly.
        if(!item.image_url.equals("")){
            Glide.with(context).load(item.image_url).into(ivCoupon);
        }

    }

}
