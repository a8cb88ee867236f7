/*
 * Fills each row of a sales-statistics detail list with one invoice's number, customer, phone,
 * location, date, amount and count. It copies the bean's values into text views, with no
 * formatting or click handling.
 */
package com.welsatix.app.activitynew.homepage.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.bean.SalesStatisticsDetailBean;

import java.util.List;

public class SalesStatisticsDetailAdapter extends BaseQuickAdapter<SalesStatisticsDetailBean.DataBean, BaseViewHolder> {
    public SalesStatisticsDetailAdapter(int layoutResId, @Nullable List<SalesStatisticsDetailBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesStatisticsDetailBean.DataBean item) {
        // Each value goes to setText as the bean returns it, so the bean's getters decide how
        // numbers and dates read.
        helper.setText(R.id.tv_sale_no, item.getInvoiceno())
                .setText(R.id.tv_customer_name, item.getCustomername())
                .setText(R.id.tv_customer_phone, item.getPhone())
                .setText(R.id.tv_sale_location, item.getLoction_desc())
                .setText(R.id.tv_sale_date, item.getInvoicedate())
                .setText(R.id.tv_sale_price, item.getRealamount())
                .setText(R.id.tv_sale_num, item.getInv_counter());
    }
}
