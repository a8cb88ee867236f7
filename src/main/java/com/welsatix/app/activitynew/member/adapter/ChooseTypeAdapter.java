/*
 * Shows each goods type from the old-material data as a filter button labelled with its
 * description, selected when the bean's select flag is set.
 */
package com.welsatix.app.activitynew.member.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;

import java.util.List;

/**
 * 选择货品类型
 */
public class ChooseTypeAdapter extends BaseQuickAdapter<OldMaterialBean.DataBean, BaseViewHolder> {
    public ChooseTypeAdapter(int layoutResId, @Nullable List<OldMaterialBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OldMaterialBean.DataBean item) {
        TextView button = helper.getView(R.id.btn_filter);
        button.setText(item.getDescription());
        // Selection is read fresh on every bind, so a recycled button never keeps another item's
        // state.
        button.setSelected(item.isSelect());
    }
}
