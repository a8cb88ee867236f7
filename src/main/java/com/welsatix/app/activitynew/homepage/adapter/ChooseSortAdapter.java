/*
 * Binds SortBean items so that each row's btn_filter shows the name and carries the item's
 * selected flag.
 */
package com.welsatix.app.activitynew.homepage.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.bean.SortBean;

import java.util.List;

public class ChooseSortAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {
    public ChooseSortAdapter(int layoutResId, @Nullable List<SortBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortBean item) {
        TextView tv = helper.getView(R.id.btn_filter);
        tv.setText(item.getName());
        // Selection is set on every bind, including false, so a recycled row never keeps a
        // previous item's highlight.
        tv.setSelected(item.isSelect());
    }

}
