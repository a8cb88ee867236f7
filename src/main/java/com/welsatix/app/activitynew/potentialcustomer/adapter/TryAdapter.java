/*
 * Fills each row with an item's product description, barcode, sale type and price, passing the
 * four values unchanged to their text views.
 */
package com.welsatix.app.activitynew.potentialcustomer.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialItemBean;

import java.util.List;

public class TryAdapter extends BaseQuickAdapter<PotentialItemBean.DataBean, BaseViewHolder> {
    public TryAdapter(int layoutResId, @Nullable List<PotentialItemBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PotentialItemBean.DataBean item) {
        // Each setText returns the holder, so the four calls chain on the same row.
        helper.setText(R.id.tv_description,item.productDes)
                .setText(R.id.tv_bar_code,item.barcode)
                .setText(R.id.tv_sale_type,item.saleType)
                .setText(R.id.tv_sale_price,item.invPrice);
    }
}
