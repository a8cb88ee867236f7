/*
 * Binds a sectioned list of gold cost records, where header rows carry a title and data rows wrap
 * a GoldCostBean.DataBean. The trade cost column and its header label are made visible only when
 * the permission read at construction has viewnetprice exactly "True". Otherwise they keep the
 * visibility set in the layout. The gold and trade cost cells report taps through child clicks.
 */
package com.welsatix.app.activity.dailygoldmanage.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.dailygoldmanage.bean.GoldCostBean;
import com.welsatix.app.activity.dailygoldmanage.bean.GoldCostSection;
import com.welsatix.app.activity.sales.bean.PermissionBean;

import java.util.List;

public class GoldCostAdapter extends BaseSectionQuickAdapter<GoldCostSection, BaseViewHolder> {

    /**
     * The field initialiser runs once per adapter instance, so a permission change after that is
     * seen only by a new adapter.
     */
    PermissionBean.DataBean permission = MyApplication.getPermission("APP_每曰金价录入");
    public GoldCostAdapter(int layoutResId, int sectionHeadResId, List<GoldCostSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, GoldCostSection item) {
        // 设置标题
        helper.setText(R.id.tv_head, item.header);
        // The match is exact and case-sensitive; nothing here sets the view back to hidden, so the
        // layout's default applies when the value differs.
        if (permission.getViewnetprice().equals("True")){
            helper.getView(R.id.tv_trade_cost).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldCostSection item) {

        GoldCostBean.DataBean bean = item.t;

        // The gold and trade cost cells are registered as child-click targets and report their
        // view ids to the adapter's child click listener.
        helper.setText(R.id.tv_material_code, bean.getMaterial_code())
                .setText(R.id.tv_description, bean.getDescription())
                .setText(R.id.tv_item_cal_method, bean.getItemcalmethod())
                .setText(R.id.tv_gold_cost, bean.getGold_cost())
                .setText(R.id.tv_trade_cost, bean.getTrade_cost())
                .addOnClickListener(R.id.tv_gold_cost)
                .addOnClickListener(R.id.tv_trade_cost)
        ;
        if (permission.getViewnetprice().equals("True")){
            helper.getView(R.id.ll_trade_cost).setVisibility(View.VISIBLE);
        }

    }
}
