/*
 * Binds a flat list of GoldCostBean.DataBean rows showing code, description, calculation method
 * and three cost values. The gold, trade and reclaim cost cells are each registered for child
 * clicks. The reclaim cost block and tv_title become visible only when the permission read at
 * construction has viewnetprice equal to "True".
 */
package com.welsatix.app.activity.dailygoldmanage.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.dailygoldmanage.bean.GoldCostBean;
import com.welsatix.app.activity.sales.bean.PermissionBean;

import java.util.List;

public class SortDatasAdapter extends BaseQuickAdapter<GoldCostBean.DataBean, BaseViewHolder> {

    PermissionBean.DataBean permission = MyApplication.getPermission("APP_每曰金价录入");

    public SortDatasAdapter(int layoutResId, @Nullable List<GoldCostBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldCostBean.DataBean item) {
        helper.setText(R.id.tv_material_code, item.getMaterial_code())
                .setText(R.id.tv_description, item.getDescription())
                .setText(R.id.tv_item_cal_method, item.getItemcalmethod())
                .setText(R.id.tv_gold_cost, item.getGold_cost())
                .setText(R.id.tv_trade_cost, item.getTrade_cost())
                .setText(R.id.tv_reclaim_cost, item.getReclaim_cost()).addOnClickListener(R.id.tv_gold_cost)
                .addOnClickListener(R.id.tv_trade_cost)
                .addOnClickListener(R.id.tv_reclaim_cost)
        ;


        // The null check short-circuits, so a missing permission leaves both views at their layout
        // default; nothing here hides them again.
        if (permission != null && permission.getViewnetprice().equals("True")) {
            helper.getView(R.id.ll_reclaim_cost).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
        }
    }
}
