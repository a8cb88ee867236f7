/*
 * Draws product categories as selectable chips: a checked item gets white text on the input_shape4
 * drawable, an unchecked item gets grey #666666 text on plain white. Clicks on the row container
 * R.id.ll go through the adapter's item-child-click listener.
 */
package com.welsatix.app.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.ProductClassificationBean;

import java.util.List;

public class TvClassifyAdapter extends BaseQuickAdapter<ProductClassificationBean, BaseViewHolder> {

    public TvClassifyAdapter(int layoutResId, @Nullable List<ProductClassificationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductClassificationBean item) {
        // Both branches set the text, colour and background, so a recycled chip never keeps the
        // look of an earlier item.
        if (item.isCheck()) {
            helper.setText(R.id.tv,item.getClassification());
            helper.setTextColor(R.id.tv, Color.parseColor("#FFFFFF"));
            helper.setBackgroundRes(R.id.tv,R.drawable.input_shape4);
        }else{
            helper.setText(R.id.tv, item.getClassification());
            helper.setTextColor(R.id.tv, Color.parseColor("#666666"));
            helper.setBackgroundColor(R.id.tv,Color.parseColor("#FFFFFF"));
        }
        // Registering the container as a child-click target sends its taps to the adapter's
        // OnItemChildClickListener rather than the item click listener.
        helper.addOnClickListener(R.id.ll);
    }
}
