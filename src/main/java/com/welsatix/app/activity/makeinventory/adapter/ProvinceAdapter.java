/*
 * Binds WorkingAreaBean.DataBean items into a plain list and shows only each item's area in
 * tv_province. It uses the same bean type as the area list but reads a different field.
 */
package com.welsatix.app.activity.makeinventory.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<WorkingAreaBean.DataBean, BaseViewHolder> {
    public ProvinceAdapter(int layoutResId, @Nullable List<WorkingAreaBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkingAreaBean.DataBean item) {
        helper.setText(R.id.tv_province, item.getArea());
    }
}
