/*
 * Generic dictionary chooser in which each entry becomes a filter button showing its name,
 * highlighted when its select flag is true.
 */
package com.welsatix.app.activitynew.member.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.member.bean.DataDictionaryBean;

import java.util.List;

/**
 * 通用的数据字典
 */
public class DataDictionaryAdapter extends BaseQuickAdapter<DataDictionaryBean.DataBean, BaseViewHolder> {
    public DataDictionaryAdapter(int layoutResId, @Nullable List<DataDictionaryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataDictionaryBean.DataBean item) {
        TextView button = helper.getView(R.id.btn_filter);
        button.setText(item.getName());
        // Both the text and the selected state are rewritten on each bind, so a changed flag shows
        // only after the adapter is notified.
        button.setSelected(item.isSelect());
    }
}
