/*
 * Binds a product category or style row with its description and count. The add and subtract areas
 * are registered as child clicks, so the host screen changes the count and rebinds the row.
 */
package com.welsatix.app.activity.visitorcounts.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.visitorcounts.bean.KindOrStyleBean;

import java.util.List;

/**
 * 产品大类或风格
 */

public class KindAdapter extends BaseQuickAdapter<KindOrStyleBean, BaseViewHolder> {
    public KindAdapter(@LayoutRes int layoutResId, @Nullable List<KindOrStyleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KindOrStyleBean item) {
        // The count shown is whatever getCount returns; this adapter never changes it itself.
        helper.setText(R.id.tv_style,item.getDescription())
                .setText(R.id.tv_num,item.getCount())
                .addOnClickListener(R.id.ll_add)
                .addOnClickListener(R.id.ll_subtract);
    }
}
