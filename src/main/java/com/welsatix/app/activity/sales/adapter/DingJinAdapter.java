/*
 * Fills one BaseQuickAdapter row for each deposit order, with labelled invoice number, date,
 * customer name, phone, store and price. Taps on the choose button are routed through the
 * adapter's child-click callback.
 */
package com.welsatix.app.activity.sales.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.DepositNoBean;

import java.util.List;

public class DingJinAdapter extends BaseQuickAdapter<DepositNoBean.DataBean, BaseViewHolder> {

    public DingJinAdapter(int layoutResId, @Nullable List<DepositNoBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepositNoBean.DataBean item) {
        // getDate must not be null. Only the part before the first space is kept, so a value
        // holding both a date and a time shows just the date, while a value without a space is
        // kept whole.
        String date = item.getDate();
        String[] split = date.split(" ");
        if(split.length>1){
            date = split[0];
        }
        helper.setText(R.id.tv_order_num,"订单号："+item.getInvoiceNo())
                .setText(R.id.tv_order_date,"订单日期："+date)
                .setText(R.id.tv_customer_name,"顾客姓名："+item.getCustomerName())
                .setText(R.id.tv_phone,"联系电话："+item.getPhone())
                .setText(R.id.tv_location,"开单门店："+item.getLocationDesc())
                .setText(R.id.tv_price,item.getPrice())
                .addOnClickListener(R.id.btn_choose);
    }
}
