/*
 * Binds a statistics detail row by writing the item's display name, description and value into
 * three text views, with no click handling or state of its own.
 */
package com.welsatix.app.activity.visitorcounts.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.visitorcounts.bean.StatisticsV1Bean;

import java.util.List;

/**
 * 统计 详情页adapter
 */

public class StatisticsDetailAdapter extends BaseQuickAdapter<StatisticsV1Bean.DataBean, BaseViewHolder> {

    public StatisticsDetailAdapter(@LayoutRes int layoutResId, @Nullable List<StatisticsV1Bean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticsV1Bean.DataBean item) {
        // All three values are written exactly as returned, with no trimming or formatting here.
        helper.setText(R.id.tv_display_name,item.getDisplayname())
                .setText(R.id.tv_description,item.getDescription())
                .setText(R.id.tv_value,item.getValue());
    }
}
