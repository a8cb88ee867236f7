/*
 * Binds ranking rows that show an amount, a rank, a second rank and a proportion. The isTrade flag
 * is fixed for the adapter's lifetime at construction. It decides whether the divider view and the
 * second-rank cell are made visible, while tv_t_sort receives its text either way.
 */
package com.welsatix.app.activitynew.proportion.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.proportion.bean.SortRatioBean;

import java.util.List;

/**
 * 排名占比
 */
public class SortRatioAdapter extends BaseQuickAdapter<SortRatioBean.DataBean, BaseViewHolder> {
    private boolean isTrade;

    public SortRatioAdapter(int layoutResId, @Nullable List<SortRatioBean.DataBean> data, boolean isTrade) {
        super(layoutResId, data);
        this.isTrade = isTrade;
    }

    @Override
    protected void convert(BaseViewHolder helper, SortRatioBean.DataBean item) {
        // Only makes the two views visible and never hides them. Without the flag they keep
        // whatever visibility the item layout declares, and since the flag is constant, recycled
        // rows all agree.
        if (isTrade) {
            View view = helper.getView(R.id.view);
            TextView t_sort = helper.getView(R.id.tv_t_sort);
            view.setVisibility(View.VISIBLE);
            t_sort.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_sale, item.getAmount())
                .setText(R.id.tv_sort, item.getSort())
                .setText(R.id.tv_t_sort, item.getTsort())
                .setText(R.id.tv_proportion, item.getProportion());
    }
}
