/*
 * Shows a selectable list of CityBean items. Each row prints the item's area text and marks
 * selection by tinting the row image blue or light gray and by toggling the text view's selected
 * state.
 */
package com.welsatix.app.activity.makeinventory.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.bean.CityBean;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<CityBean, CityAdapter.ViewHolder> {
    public CityAdapter(int layoutResId, @Nullable List<CityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder helper, CityBean item) {
        helper.setText(R.id.tv_city, item.getAread());

        // Both branches set the color and the selected flag, since a recycled row may still carry
        // the previous item's selection.
        if (item.isSelect()) {
            helper.ivCity.setBackgroundColor(Color.parseColor("#2888FF"));
            helper.tvCity.setSelected(true);
        } else {
            helper.ivCity.setBackgroundColor(Color.parseColor("#EEEEEE"));
            helper.tvCity.setSelected(false);
        }
    }

    /**
     * Holds the two views that convert styles directly.
     */
    public class ViewHolder extends BaseViewHolder {
        private TextView tvCity;
        private ImageView ivCity;

        public ViewHolder(View view) {
            super(view);
            tvCity = view.findViewById(R.id.tv_city);
            ivCity = view.findViewById(R.id.iv_city);
        }
    }
}
