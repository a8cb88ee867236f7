/*
 * Binds a visitor log row with its sort number, receive date and client count. The delete and add
 * views are registered as child clicks, so taps on them reach the host screen's child-click
 * handler.
 */
package com.welsatix.app.activity.visitorcounts.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.visitorcounts.bean.GetReceiveLogV4Bean;

import java.util.List;

/**
 * 客流统计适配器
 */

public class VisitorCountsAdapter extends BaseQuickAdapter<GetReceiveLogV4Bean.DataBean,BaseViewHolder> {
    public VisitorCountsAdapter(@LayoutRes int layoutResId, @Nullable List<GetReceiveLogV4Bean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetReceiveLogV4Bean.DataBean item) {
        // Each bind overwrites all three texts, so a recycled row shows only the current item's
        // data.
        helper.setText(R.id.tv_vc_no,item.getSortNum())
                .setText(R.id.tv_vc_time,item.getReceivedate())
                .setText(R.id.tv_vc_num,item.getNumberclient())
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.tv_vc_add);

    }
}
