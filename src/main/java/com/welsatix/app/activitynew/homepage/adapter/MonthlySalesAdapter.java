/*
 * Shows a monthly sales ranking, one row per location with rank, shop, quantity and sales amount.
 */
package com.welsatix.app.activitynew.homepage.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.bean.MonthlySalesBean;

import java.util.List;

public class MonthlySalesAdapter extends BaseQuickAdapter<MonthlySalesBean.DataBean, BaseViewHolder> {
    /**
     * Holds the same list passed to super, so that each rank can be compared with its size.
     */
    private List<MonthlySalesBean.DataBean> data;

    public MonthlySalesAdapter(int layoutResId, @Nullable List<MonthlySalesBean.DataBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthlySalesBean.DataBean item) {
        // rank must parse as an integer. The row whose rank equals the list size loses its
        // divider: with 5 items, the row ranked "5" hides it.
        if (Integer.parseInt(item.rank) == data.size()) {
            helper. getView(R.id.view) .setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_rank, item.rank)
                .setText(R.id.tv_shop, item.location)
                .setText(R.id.tv_num, item.salesqty)
                .setText(R.id.tv_price, item.salesprice);


    }
}
