package com.welsatix.app.activity.shopOrder.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopOrder.bean.ProductListBean;

import java.util.List;

/**
 * Products of the head-office catalogue in ShopOrderActivityV2's grid: picture, name, model
 * number, series, weight and price.
 */
public class ProductListAdapterV2 extends BaseQuickAdapter<ProductListBean.DataBean, BaseViewHolder> {

    /** The login's customer code (dbName); the rows show the same for every code. */
    private String dbName;

    public ProductListAdapterV2(int layoutResId, @Nullable List<ProductListBean.DataBean> data, String dbName) {
        super(layoutResId, data);
        this.dbName = dbName;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListBean.DataBean item) {
        ImageView ivProduct = helper.getView(R.id.iv_product);
        // The placeholder is set first, so a recycled row never shows another product's picture.
        Glide.clear(ivProduct);
        ivProduct.setImageResource(R.mipmap.ic_no_picture);
        if (item.getImageurl() != null && !item.getImageurl().isEmpty()) {
            Glide.with(mContext).load(item.getImageurl()).error(R.mipmap.ic_no_picture).into(ivProduct);
        }
        String name = item.getPartnodesc() != null && !item.getPartnodesc().isEmpty() ? item.getPartnodesc() : item.getPartnoname();
        String series = text(item.getCollectionname());
        if (item.getCollectiondesc() != null && !item.getCollectiondesc().isEmpty()) {
            series = series + " " + item.getCollectiondesc();
        }
        helper.setText(R.id.tv_product_name, text(name))
                .setText(R.id.tv_model_no, "模号：" + text(item.getModelno()))
                .setText(R.id.tv_collection, "系列：" + series)
                .setText(R.id.tv_stock, "重量：" + text(item.getAvailableweight()))
                .setText(R.id.tv_price, "￥" + text(item.getShopprice()));
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
