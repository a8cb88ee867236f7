/*
 * Binds WorkingAreaBean.DataBean items into a BaseQuickAdapter list and shows only each item's
 * location description in tv_area; the library base class supplies all other row behavior.
 */
package com.welsatix.app.activity.makeinventory.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<WorkingAreaBean.DataBean, BaseViewHolder> {
    public AreaAdapter(int layoutResId, @Nullable List<WorkingAreaBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkingAreaBean.DataBean item) {
        helper.setText(R.id.tv_area, item.getLocationdesc());
    }
}
