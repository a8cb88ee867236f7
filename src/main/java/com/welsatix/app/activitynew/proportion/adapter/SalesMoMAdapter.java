/*
 * Fills one month-on-month row per ProportionBean.DataBean. Four cells show the amount strings as
 * given. The date cell shows either a fixed label for the total row or the invoice date cut at its
 * first space.
 */
package com.welsatix.app.activitynew.proportion.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.proportion.bean.ProportionBean;

import java.util.List;

/**
 * 销售占比 环比
 */
public class SalesMoMAdapter extends BaseQuickAdapter<ProportionBean.DataBean, BaseViewHolder> {

    public SalesMoMAdapter(int layoutResId, @Nullable List<ProportionBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProportionBean.DataBean item) {
        helper.setText(R.id.tv_total, item.getTotal_amount())
                .setText(R.id.tv_sales, item.getSales_amount())
                .setText(R.id.tv_trade, item.getTrade_amount())
                .setText(R.id.tv_change, item.getChange_amount());

        // Only the exact type string "total" picks the label. Any other type is treated as a dated
        // row.
        if (item.getType().equals("total")) {

            helper.setText(R.id.tv_date, "总合计");
        } else {
            // Keeps the text before the first space, so a date followed by a time shows only the
            // date. A value with no space is shown whole.
            helper.setText(R.id.tv_date, item.getInvoice_date().split(" ")[0]);
        }
    }
}
