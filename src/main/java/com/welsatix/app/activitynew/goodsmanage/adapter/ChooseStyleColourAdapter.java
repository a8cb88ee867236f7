/*
 * Lists materials as filter buttons whose label format depends on a mode fixed at construction.
 * Each bind also copies the item's select flag to the button's selected state.
 */
package com.welsatix.app.activitynew.goodsmanage.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.OldMaterial;

import java.util.List;

public class ChooseStyleColourAdapter extends BaseQuickAdapter<OldMaterial, BaseViewHolder> {
    /**
     * Chosen once in the constructor; true puts the major class in front of the description.
     */
    private boolean isColour;

    public ChooseStyleColourAdapter(int layoutResId, @Nullable List<OldMaterial> data, boolean isColour) {
        super(layoutResId, data);
        this.isColour = isColour;
    }

    @Override
    protected void convert(BaseViewHolder helper, OldMaterial item) {
        TextView tvFilter = helper.getView(R.id.btn_filter);
        // For example, major class 18K and description Ring give the label 18K - Ring.
        if (isColour) {
            tvFilter.setText(item.getMajorclass() + " - " + item.getDescription());
        } else {
            tvFilter.setText(item.getDescription());
        }
        tvFilter.setSelected(item.isSelect());
    }
}
