/*
 * Category chip adapter that behaves like TvClassifyAdapter except for the unchecked text colour,
 * which here is the darker #333333. Checked chips get white text on input_shape4, and taps on
 * R.id.ll go to the item-child-click listener.
 */
package com.welsatix.app.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.ProductClassificationBean;

import java.util.List;

public class TvClassifyAdapter2 extends BaseQuickAdapter<ProductClassificationBean, BaseViewHolder> {

    public TvClassifyAdapter2(int layoutResId, @Nullable List<ProductClassificationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductClassificationBean item) {
        // Both branches set every styled property, so a chip reused for an item with the other
        // check state is fully redrawn.
        if (item.isCheck()) {
            helper.setText(R.id.tv,item.getClassification());
            helper.setTextColor(R.id.tv, Color.parseColor("#FFFFFF"));
            helper.setBackgroundRes(R.id.tv,R.drawable.input_shape4);
        }else{
            helper.setText(R.id.tv, item.getClassification());
            helper.setTextColor(R.id.tv, Color.parseColor("#333333"));
            helper.setBackgroundColor(R.id.tv,Color.parseColor("#FFFFFF"));
        }
        // Taps on the R.id.ll container go to the adapter's OnItemChildClickListener.
        helper.addOnClickListener(R.id.ll);
    }
}
