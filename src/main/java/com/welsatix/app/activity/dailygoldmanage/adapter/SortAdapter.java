/*
 * Binds SortBean rows, showing each label and mapping the chosen flag to the view's selected
 * state, which state-list resources can style.
 */
package com.welsatix.app.activity.dailygoldmanage.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.dailygoldmanage.bean.SortBean;

import java.util.List;

public class SortAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {

    public SortAdapter(int layoutResId, @Nullable List<SortBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortBean item) {
        helper.setText(R.id.tv_sort, item.getSort());
        // Both states are set because views are recycled; the adapter itself does not limit how
        // many rows are chosen.
        if (item.isChoose()) {
            helper.getView(R.id.tv_sort).setSelected(true);
        } else {
            helper.getView(R.id.tv_sort).setSelected(false);
        }
    }
}
