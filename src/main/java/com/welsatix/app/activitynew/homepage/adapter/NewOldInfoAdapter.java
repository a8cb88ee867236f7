/*
 * Binds category sales summary rows with quantity, gold weight, sales amount, and either a margin
 * or a profit-point column. canViewNetPrice comes from the caller, and hiddenSale comes from an
 * app permission read once at construction. When net price is allowed, the margin shows profit, or
 * "--" if sales are hidden. Otherwise, rows other than old material show the profit point when the
 * login user's show_contribute is "是". Old-material rows ("旧料") label themselves with tsort plus
 * status.
 */
package com.welsatix.app.activitynew.homepage.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activitynew.homepage.bean.TypeSummaryBean;

import java.util.List;

public class NewOldInfoAdapter extends BaseQuickAdapter<TypeSummaryBean.DataBean, BaseViewHolder> {
    /**
     * Matched against "True" case-sensitively, unlike hiddenSale, which ignores case.
     */
    private String canViewNetPrice = "False";//默认不可见
    private String hiddenSale = "False";//默认可见
    private Context context;

    public NewOldInfoAdapter(int layoutResId, @Nullable List<TypeSummaryBean.DataBean> data, String canViewNetPrice,Context context) {
        super(layoutResId, data);
        this.canViewNetPrice = canViewNetPrice;
        this.context = context;
        // hiddenSale takes the permission's trimmed access value. A missing permission leaves it
        // at "False". It is read once here, so the adapter does not see later permission changes.
        PermissionBean.DataBean APP_隐藏销售 = MyApplication.getPermission("APP_隐藏销售报表内统计及分类部份");
        if (APP_隐藏销售 != null)
            hiddenSale = APP_隐藏销售.getAccess().trim();
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeSummaryBean.DataBean item) {
        TextView tvMargin = helper.getView(R.id.tv_margin_total);
        TextView tvPoint = helper.getView(R.id.tv_profit_point);
        String shoe_contribute = MyApplication.getLoginUser().show_contribute;
        // The margin branch never touches the profit-point view, so only one of the two columns is
        // ever made visible for a row.
        if (canViewNetPrice.equals("True")) {
            tvMargin.setVisibility(View.VISIBLE);

            tvMargin.setText(hiddenSale.equalsIgnoreCase("True")?"--":item.profit);
        }else if(!item.sort.trim().equals("旧料") && shoe_contribute.equals("是")){
            tvPoint.setVisibility(View.VISIBLE);
            tvPoint.setText(item.profitpoint);
        }
        if (item.sort.trim().equals("旧料")) {
            // Old material shows tsort with status in parentheses. For example, tsort "X" with
            // status "Y" shows "X (Y)".
            helper.setText(R.id.tv_sort, item.tsort + " (" + item.status + ")");

        } else {
            helper.setText(R.id.tv_sort, item.sort);

        }
        // "true" in any letter case replaces weight and sales amount with "--", while quantity
        // stays visible.
        String goldweight = hiddenSale.equalsIgnoreCase("True")?"--":item.goldweight;
        String salesprice = hiddenSale.equalsIgnoreCase("True")?"--":item.salesprice;
        helper.setText(R.id.tv_qty_total, item.qty)
                .setText(R.id.tv_weight_total, goldweight)
                .setText(R.id.tv_real_total, salesprice);

    }

}
