/*
 * Lists candidate referrers, filling each row with the customer's name, mobile phone, weiXin value
 * and member card number. These come straight from the bean's public fields, with no formatting or
 * visibility logic.
 */
package com.welsatix.app.activitynew.member.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;

import java.util.List;

public class ReferrerAdapter extends BaseQuickAdapter<CustomerInfoBean.DataBean, BaseViewHolder> {
    public ReferrerAdapter(int layoutResId, @Nullable List<CustomerInfoBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerInfoBean.DataBean item) {
        helper.setText(R.id.tv_name, item.customerName)
                .setText(R.id.tv_phone,item.mobilePhone)
                .setText(R.id.tv_wx,item.weiXin)
                .setText(R.id.tv_card_no,item.memberCard);
    }
}
