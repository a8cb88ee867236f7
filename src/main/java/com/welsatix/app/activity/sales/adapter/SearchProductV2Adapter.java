/*
 * Binds SearchStockBean.DataBean stock search results to rows through BaseQuickAdapter, putting
 * the bean's public fields straight into the product name, barcode, weight, sale type and price
 * views.
 */
package com.welsatix.app.activity.sales.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

import java.util.List;

public class SearchProductV2Adapter extends BaseQuickAdapter<SearchStockBean.DataBean, BaseViewHolder> {

    private Context context;

    public SearchProductV2Adapter(int layoutResId, @Nullable List<SearchStockBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchStockBean.DataBean item) {

        RoundCornerImageView cornerImageView = helper.getView(R.id.iv_item_product);
        // The placeholder is set first on every bind so a recycled row does not show the previous
        // picture; Glide replaces it only when the picture path is neither null nor empty.
        cornerImageView.setImageResource(R.mipmap.ic_no_picture);
        if(item.tupianlujing!=null && !item.tupianlujing.equals("")){
            Glide.with(context)
                    .load(item.tupianlujing)
                    .into(cornerImageView);
        }

        // Values go in as they are, without labels or formatting.
        helper.setText(R.id.tv_item_product,item.shoushimiaoshu)
                .setText(R.id.tv_bar_code,item.tiaomahao)
                .setText(R.id.tv_item_product_weight,item.jinzhong)
        .setText(R.id.tv_sale_type,item.xiaoshouleixing)
        .setText(R.id.tv_sale_price,item.lingshoujiage);

    }
}
