/*
 * Binds each product row of a live: title, barcode, price with a yuan sign, and the cover loaded
 * with Glide. A recommend marker shows only on the row whose id equals recommendedId, which
 * setRecommendedId stores before redrawing every row.
 */
package com.welsatix.app.lvb.liveroom.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.lvb.roommanagement.bean.ProductListByIdsBean;

import java.util.List;

/**
 * The products of a live: cover, title, barcode and price; the one the anchor recommends now is
 * marked.
 */
public class LiveProductAdapter extends BaseQuickAdapter<ProductListByIdsBean.ListBean, BaseViewHolder> {
    private Context context;
    /**
     * This starts at 0, so no row is marked until it is set, unless a product has id 0.
     */
    private int recommendedId;

    public LiveProductAdapter(int layoutResId, @Nullable List<ProductListByIdsBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setRecommendedId(int recommendedId) {
        this.recommendedId = recommendedId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListByIdsBean.ListBean item) {
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_barcode, item.barcode)
                .setText(R.id.tv_price, item.sale_price == null ? "" : "¥" + item.sale_price);
        helper.getView(R.id.tv_recommend).setVisibility(item.id == recommendedId ? View.VISIBLE : View.GONE);
        ImageView ivCover = helper.getView(R.id.iv_cover);
        if (item.cover != null && !item.cover.isEmpty()) {
            Glide.with(context).load(item.cover).into(ivCover);
        } else {
            // Loading null, instead of leaving the view alone, clears the cover a recycled row
            // showed for an earlier product.
            Glide.with(context).load((String) null).into(ivCover);
        }
    }
}
