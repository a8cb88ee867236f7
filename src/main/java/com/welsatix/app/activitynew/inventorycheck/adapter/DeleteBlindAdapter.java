/*
 * Renders inventory-check item rows for bulk deletion. It fills the same description and quantity
 * cells as the check list and ticks each checkbox from the item's select flag. Taps on the
 * quantity cell and the checkbox go to the owner's item-child click listener.
 */
package com.welsatix.app.activitynew.inventorycheck.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.inventorycheck.bean.VerifyMissionDataBean;

import java.util.List;

public class DeleteBlindAdapter extends BaseQuickAdapter<VerifyMissionDataBean.DataBean, BaseViewHolder> {

    public DeleteBlindAdapter(int layoutResId, @Nullable List<VerifyMissionDataBean.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, VerifyMissionDataBean.DataBean item) {
        helper.setText(R.id.tv_sort, item.getSort_desc())
                .setText(R.id.tv_style, item.getStyle_desc())
                .setText(R.id.tv_colour, item.getMaterial_desc())
                .setText(R.id.tv_stock_qty, item.getStock_qty())
                .setText(R.id.tv_verify_qty, item.getVerify_qty())
                .setText(R.id.tv_verify_date, item.getVerify_date())
                .setText(R.id.tv_verify_name, item.getVerify_name())
                .addOnClickListener(R.id.tv_qty)
                .addOnClickListener(R.id.cb_choose);
        CheckBox checkBox = helper.getView(R.id.cb_choose);
        // Set on every bind so a recycled row shows this item's selection, not the previous
        // item's.
        checkBox.setChecked(item.isSelect());
    }
}
