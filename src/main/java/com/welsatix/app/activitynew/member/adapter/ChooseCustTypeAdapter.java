/*
 * Shows each customer type as a filter button whose text is the type name and whose selected state
 * follows the bean's select flag.
 */
package com.welsatix.app.activitynew.member.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.CustTypeBean;

import java.util.List;

/**
 * 选择客户类型
 */
public class ChooseCustTypeAdapter extends BaseQuickAdapter<CustTypeBean.DataBean, BaseViewHolder> {
    public ChooseCustTypeAdapter(int layoutResId, @Nullable List<CustTypeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustTypeBean.DataBean item) {
        TextView button = helper.getView(R.id.btn_filter);
        button.setText(item.getCustType());
        // Set on every bind, so after a bean's flag is toggled the adapter must be notified before
        // the button changes.
        button.setSelected(item.isSelect());
    }
}
