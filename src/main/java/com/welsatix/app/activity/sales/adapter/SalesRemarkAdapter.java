/*
 * Binds sales remark phrases to list rows through BaseQuickAdapter's convert callback, showing
 * each phrase's type and subject after fixed text labels and its content unchanged; the base class
 * owns the list, so this adapter keeps no state of its own.
 */
package com.welsatix.app.activity.sales.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.SalesRemarkBean;

import java.util.List;

public class SalesRemarkAdapter extends BaseQuickAdapter<SalesRemarkBean.DataBean, BaseViewHolder> {

    public SalesRemarkAdapter(int layoutResId, @Nullable List<SalesRemarkBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesRemarkBean.DataBean item) {
        helper.setText(R.id.tv_type,"短语类别："+item.getType())
                .setText(R.id.tv_subject,"主题："+item.getSubject())
        .setText(R.id.tv_content,item.getContent());

    }
}
