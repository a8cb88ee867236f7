/*
 * Binds each working-area entry to a filter button in a list, showing its location description as
 * text. It copies the entry's select flag onto the view's selected state, so a state-based
 * background can mark the chosen areas.
 */
package com.welsatix.app.activitynew.goodsmanage.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;

import java.util.List;

public class ChooseLocationAdapter extends BaseQuickAdapter<WorkingAreaBean.DataBean, BaseViewHolder> {
    public ChooseLocationAdapter(int layoutResId, @Nullable List<WorkingAreaBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkingAreaBean.DataBean item) {
        TextView tvFilter = helper.getView(R.id.btn_filter);
        tvFilter.setText(item.getLocationdesc());
        tvFilter.setSelected(item.isSelect());
    }
}
