/*
 * Binds each inbound stock summary entry to a row with order-level values, and shows the total
 * cost only when the permission string passed in matches "true" ignoring case.
 */
package com.welsatix.app.activitynew.goodswarehouse.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodswarehouse.bean.StockInSummaryBean;

import java.util.List;

/**
 * 入库汇总适配器
 */

public class StockInSummaryAdapter extends BaseQuickAdapter<StockInSummaryBean.DataBean, BaseViewHolder> {

    private String canViewNetPrice = "false";

    /**
     * The flag is fixed per adapter, so it is the same for all rows.
     */
    public StockInSummaryAdapter(int layoutResId, @Nullable List<StockInSummaryBean.DataBean> data, String canViewNetPrice) {
        super(layoutResId, data);
        this.canViewNetPrice = canViewNetPrice;
    }

    @Override
    protected void convert(BaseViewHolder helper, StockInSummaryBean.DataBean item) {
        // A missing state gives an empty status line; concatenating the label with null would
        // instead print the word "null" after it.
        if (null == item.getState()) {
            helper.setText(R.id.tv_status, "");
        } else {
            helper.setText(R.id.tv_status, "审核状态：" + item.getState());
        }
        helper.setText(R.id.tv_invoice_no, "订单号：" + item.getInvoiceNo())
                .setText(R.id.tv_maker, "建单人：" + item.getMaker())
                .setText(R.id.tv_date, item.getDate())
                .setText(R.id.tv_way, item.getWay())
                .setText(R.id.tv_location_desc, item.getLocationDesc())
                .setText(R.id.tv_sort, item.getSort())
                .setText(R.id.tv_qty, item.getQty())
                .setText(R.id.tv_gold_weight, item.getGoldWeight())
                .setText(R.id.tv_price, item.getPrice())
                .setText(R.id.tv_remark, item.getRemark());

        // Visibility is set in both branches so a recycled row does not keep the total-cost
        // group's state from a previous binding.
        LinearLayout llTotalCost = helper.getView(R.id.ll_total_cost);
        if (canViewNetPrice.equalsIgnoreCase("true")) {
            llTotalCost.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_total_cost, item.getTotalCost());
        } else {
            llTotalCost.setVisibility(View.GONE);
        }

    }
}
