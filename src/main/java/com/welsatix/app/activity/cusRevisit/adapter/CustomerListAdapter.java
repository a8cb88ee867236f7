/*
 * Binds each customer-list record to one row: the quick-adapter base class supplies the row layout
 * and the data list, and convert copies five string fields of the record into the row's text
 * views.
 */
package com.welsatix.app.activity.cusRevisit.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.cusRevisit.bean.GetCustomerListBean;

import java.util.List;

public class CustomerListAdapter extends BaseQuickAdapter<GetCustomerListBean.DataBean, BaseViewHolder> {

    public CustomerListAdapter(@LayoutRes int layoutResId, @Nullable List<GetCustomerListBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only custermerName, saleNo, mobliePhone, saleDate and realPrice are shown; the record's
     * other fields are not used here.
     */
    @Override protected void convert(BaseViewHolder helper, GetCustomerListBean.DataBean item) {
        helper.setText(R.id.custom_name, item.custermerName)
                .setText(R.id.order_num, item.saleNo)
                .setText(R.id.phone, item.mobliePhone)
                .setText(R.id.date, item.saleDate)
                .setText(R.id.money, item.realPrice);
    }
}
