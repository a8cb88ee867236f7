/*
 * Binds style-level summary rows, like the category version but keyed by style, and takes
 * hiddenSale from the caller instead of a permission lookup. Net-price permission selects the
 * margin column, and the login user's show_contribute selects the profit point for rows other than
 * old material. Gold weight and sales amount are masked as "--" when hiddenSale is "true" in any
 * case.
 */
package com.welsatix.app.activitynew.homepage.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.bean.TypeSummaryBean;

import java.util.List;

public class NewOldStyleInfoAdapter extends BaseQuickAdapter<TypeSummaryBean.DataBean, BaseViewHolder> {
    private String canViewNetPrice = "False";//默认不可见
    private String hiddenSale = "False";//默认可见

    public NewOldStyleInfoAdapter(int layoutResId, @Nullable List<TypeSummaryBean.DataBean> data, String canViewNetPrice, String hiddenSale) {
        super(layoutResId, data);
        this.canViewNetPrice = canViewNetPrice;
        this.hiddenSale=hiddenSale;
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeSummaryBean.DataBean item) {
        TextView tvMargin = helper.getView(R.id.tv_margin_total);
        TextView tvPoint = helper.getView(R.id.tv_profit_point);
        String shoe_contribute = MyApplication.getLoginUser().show_contribute;
        // canViewNetPrice must be exactly "True". Any other value, including "true", falls through
        // to the profit-point checks.
        if (canViewNetPrice.equals("True")) {
            tvMargin.setVisibility(View.VISIBLE);

            tvMargin.setText(hiddenSale.equalsIgnoreCase("True")?"--":item.profit);
        }else if(!item.sort.trim().equals("旧料") && shoe_contribute.equals("是")){
            tvPoint.setVisibility(View.VISIBLE);
            tvPoint.setText(item.profitpoint);
        }else{
            tvPoint.setVisibility(View.GONE);
        }
        if (item.sort.trim().equals("旧料")) {
            // Old-material rows append status to the style. For example, style "A" with status "B"
            // shows "A (B)".
            helper.setText(R.id.tv_style, item.style + " (" + item.status + ")");

        } else {
            helper.setText(R.id.tv_style, item.style);

        }
        String goldweight = hiddenSale.equalsIgnoreCase("True")?"--":item.goldweight;
        String salesprice = hiddenSale.equalsIgnoreCase("True")?"--":item.salesprice;
        helper.setText(R.id.tv_qty_total, item.qty)
                .setText(R.id.tv_weight_total, goldweight)
                .setText(R.id.tv_real_total, salesprice);

    }

}
