/*
 * Binds each product bean to a row: title, barcode and price text, a cover loaded by Glide, and a
 * check button whose label follows the bean's selection flag. The adapter only reads isSelect and
 * reports clicks on the button, so changing the flag and redrawing the row is up to the listener
 * of the child click.
 */
package com.welsatix.app.lvb.liveroom.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.lvb.liveroom.bean.ProductList;

import java.util.List;

/**
 * Goods of the shop to feature in a live: cover, title, barcode and price, and a check button
 * (btn_check, the child click) that shows whether the product is chosen.
 */
public class ProductListAdapter extends BaseQuickAdapter<ProductList.ProductListBean, BaseViewHolder> {
    private Context context;

    public ProductListAdapter(int layoutResId, @Nullable List<ProductList.ProductListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductList.ProductListBean item) {
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_barcode, item.barcode)
                .setText(R.id.tv_price, item.sale_price == null ? "" : "¥" + item.sale_price)
                .setText(R.id.btn_check, item.isSelect() ? "已选" : "选择");
        ImageView ivCover = helper.getView(R.id.iv_cover);
        if (item.cover != null && !item.cover.isEmpty()) {
            Glide.with(context).load(item.cover).into(ivCover);
        } else {
            // Loading a null String makes Glide clear the view, so a reused row does not keep the
            // previous product's cover.
            Glide.with(context).load((String) null).into(ivCover);
        }
        // Registered on every bind so that taps on btn_check reach the adapter's child-click
        // listener with the row's position.
        helper.addOnClickListener(R.id.btn_check);
    }
}
