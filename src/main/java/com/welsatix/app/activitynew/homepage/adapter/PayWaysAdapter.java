/*
 * Lists payment breakdown rows, each showing a payment type and its amount from
 * TypeSummaryBean.JsonDataBean.
 */
package com.welsatix.app.activitynew.homepage.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.bean.TypeSummaryBean;

import java.util.List;

public class PayWaysAdapter extends BaseQuickAdapter<TypeSummaryBean.JsonDataBean, BaseViewHolder> {
    public PayWaysAdapter(int layoutResId, @Nullable List<TypeSummaryBean.JsonDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeSummaryBean.JsonDataBean item) {

        // Both values are trimmed before display, so padding from the service does not shift the
        // text. A null field would throw here.
        helper.setText(R.id.tv_pay, item.paymenttype.trim())
                .setText(R.id.tv_price, item.payment.trim());
    }
}
