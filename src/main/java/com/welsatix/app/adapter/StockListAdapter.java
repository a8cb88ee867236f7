/*
 * Fills each ProductBeanList row: Glide loads getImageurl into iv_list, and the name, the stock
 * quantity behind a fixed prefix, and the shop price go into their TextViews.
 */
package com.welsatix.app.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.ProductBeanList;

import java.util.List;

public class StockListAdapter extends BaseQuickAdapter<ProductBeanList, BaseViewHolder> {
    public StockListAdapter(int layoutResId, @Nullable List<ProductBeanList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBeanList item) {
        ImageView img_list=helper.getView(R.id.iv_list);
        // skipMemoryCache(false) keeps Glide's memory cache in use for these images.
        Glide.with(mContext).load(item.getImageurl()).skipMemoryCache(false).into(img_list);
        helper.setText(R.id.tv_product_name,item.getPartNoName());
        // String concatenation turns a null stock quantity into the text "null".
        helper.setText(R.id.tv_StockQty,"库存"+(item.getStockQty()));
        Log.e("返回的库存数据",item.getStockQty());
        helper.setText(R.id.tv_product_price,item.getShopPrice());
        // getModelNo must not return null, since isEmpty is called on it directly.
        if (!item.getModelNo().isEmpty()){
            helper.setText(R.id.tv_product_price,item.getShopPrice());
        }
    }
}
