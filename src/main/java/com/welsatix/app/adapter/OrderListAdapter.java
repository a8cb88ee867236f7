/*
 * Binds each order to one row by joining a fixed label to each getter's value; creating and
 * recycling rows is left to BaseQuickAdapter.
 */
package com.welsatix.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.OrderList;

import java.util.List;

/**
 * Shop orders: number, shop, date, who ordered, how many pieces were ordered and how many are
 * handled, and the remark.
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderList, BaseViewHolder> {

    public OrderListAdapter(int layoutResId, @Nullable List<OrderList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderList item) {
        // Only the remark is turned from null into an empty string; the other values are joined to
        // their labels exactly as the getters return them.
        helper.setText(R.id.tv_order_number, "订单编号：" + item.getDingDanBianHao())
                .setText(R.id.tv_order_location, "下单地点：" + item.getDiDianMiaoShu())
                .setText(R.id.tv_order_date, "下单日期：" + item.getXiaDanRiQi())
                .setText(R.id.tv_order_person, "下单人：" + item.getXiaDanRen())
                .setText(R.id.tv_order_qty, "下单数量：" + item.getXiaDanShuLiang())
                .setText(R.id.tv_order_done_qty, "已处理件数：" + item.getYiChuliJianShu())
                .setText(R.id.tv_order_remark, "备注：" + (item.getBeiZhu() == null ? "" : item.getBeiZhu()));
    }
}
