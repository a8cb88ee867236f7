/*
 * Lists follow-up employees as filter buttons labelled with their display name and marked selected
 * when the bean's select flag is set.
 */
package com.welsatix.app.activitynew.member.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.member.bean.FollowEmployeeBean;

import java.util.List;

/**
 * 选择跟进员工
 */
public class FollowEmployeeAdapter extends BaseQuickAdapter<FollowEmployeeBean.DataBean, BaseViewHolder> {
    public FollowEmployeeAdapter(int layoutResId, @Nullable List<FollowEmployeeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowEmployeeBean.DataBean item) {
        TextView button = helper.getView(R.id.btn_filter);
        button.setText(item.getDisplayname());
        // Because the state comes from the bean on each bind, a recycled button always reflects
        // its current employee's flag.
        button.setSelected(item.isSelect());
    }
}
