/*
 * Binds each sold goods entry into one row, filling six text views with its description, tag,
 * barcode, final price, label price and discount.
 */
package com.welsatix.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.dao.SalesGoods;

import java.util.List;

public class SalesInvoiceAdapter extends BaseQuickAdapter<SalesGoods, BaseViewHolder> {
    public SalesInvoiceAdapter(int layoutResId, @Nullable List<SalesGoods> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesGoods item) {

        helper.setText(R.id.tv_good_desc,item.getPart_desc());
        helper.setText(R.id.tv_type,item.getTag());
        // Labels are prefixed by concatenation, which turns a null reference into the text "null";
        // the discount also gets a trailing percent sign, e.g. a discount of 85 shows as 折扣率：85%.
        helper.setText(R.id.tv_code,"条码号：" + item.getBarCode());
        helper.setText(R.id.tv_price,"最终售价：￥" + item.getSale_price());
        helper.setText(R.id.tv_label_price,"标签价：￥" + item.getLable_price());
        helper.setText(R.id.tv_discount,"折扣率：" + item.getDiscount() + "%");
    }


}
