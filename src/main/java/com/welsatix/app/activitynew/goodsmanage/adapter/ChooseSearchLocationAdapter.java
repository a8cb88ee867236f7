/*
 * Shows each searched location as a filter button, taking the label straight from the public
 * location_desc field and the highlight from isSelect. The selected state is set on every bind, so
 * a recycled button never keeps the previous row's highlight.
 */
package com.welsatix.app.activitynew.goodsmanage.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodsmanage.bean.SearchLocationBean;

import java.util.List;

public class ChooseSearchLocationAdapter extends BaseQuickAdapter<SearchLocationBean.DataBean, BaseViewHolder> {
    public ChooseSearchLocationAdapter(int layoutResId, @Nullable List<SearchLocationBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchLocationBean.DataBean item) {
        TextView tvFilter = helper.getView(R.id.btn_filter);
        tvFilter.setText(item.location_desc);
        tvFilter.setSelected(item.isSelect());
    }
}
