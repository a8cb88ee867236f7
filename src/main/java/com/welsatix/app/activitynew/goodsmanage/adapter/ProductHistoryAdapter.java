/*
 * Binds product movement history records to list rows. Each record's number, dates, status, source
 * and target locations, handlers and remark are copied into fixed text views.
 */
package com.welsatix.app.activitynew.goodsmanage.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodsmanage.bean.ProductHistoryBean;

import java.util.List;

public class ProductHistoryAdapter extends BaseQuickAdapter<ProductHistoryBean.DataBean, BaseViewHolder> {

    public ProductHistoryAdapter(int layoutResId, @Nullable List<ProductHistoryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductHistoryBean.DataBean item) {
        // Only the record number gets a label prefix; the other values are shown exactly as their
        // getters return them.
        helper.setText(R.id.tv_no,"单号："+item.getNo())
        .setText(R.id.tv_date,item.getDate())
        .setText(R.id.tv_status,item.getStatus())
        .setText(R.id.tv_out,item.getOutLocation())
        .setText(R.id.tv_in,item.getInLocation())
        .setText(R.id.tv_taker,item.getTaker())
        .setText(R.id.tv_receiver,item.getReceiver())
        .setText(R.id.tv_check_date,item.getCheckDate())
        .setText(R.id.tv_remark,item.getRemark());
    }
}
