/*
 * Renders inventory-check item rows with stock and verified quantities, an optional selection
 * checkbox and an optional colour column. Flags passed to the constructor decide what every row
 * shows: approve controls the verify section, isDeleteNow the checkbox and isShowColour the colour
 * column. A row turns red when its verified quantity is filled in and differs from the stock
 * quantity. Taps on the quantity text and the checkbox are forwarded to the owner's item-child
 * click listener.
 */
package com.welsatix.app.activitynew.inventorycheck.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.inventorycheck.bean.VerifyMissionDataBean;

import java.util.List;

public class CheckBlindAdapter extends BaseQuickAdapter<VerifyMissionDataBean.DataBean, BaseViewHolder> {

    /**
     * Fixed at construction, so changing what the rows show means building a new adapter.
     */
    private boolean isDeleteNow;
    private boolean isShowColour;
    private String approve;

    public CheckBlindAdapter(int layoutResId, @Nullable List<VerifyMissionDataBean.DataBean> data, String approve, boolean isDeleteNow, boolean isShowColour) {
        super(layoutResId, data);
        this.approve = approve;
        this.isDeleteNow = isDeleteNow;
        this.isShowColour = isShowColour;
    }

    @Override
    protected void convert(BaseViewHolder helper, VerifyMissionDataBean.DataBean item) {
        LinearLayout llVerify = helper.getView(R.id.ll_verify);
        // Only the exact string "True" shows the verify section; any other value, including
        // "true", hides it.
        if (approve.equals("True")) {
            llVerify.setVisibility(View.VISIBLE);
        } else {
            llVerify.setVisibility(View.GONE);
        }

        // The quantity cell shows the input quantity unless the item has a non-empty verify status
        // or is marked saved. In either of those cases it shows the fixed text "已点数" instead.
        String qty = item.getInputQty();
        if (item.getVerify_status() != null && !item.getVerify_status().equals("")) {
            qty = "已点数";
        }
        if (item.isSave()) {
            qty = "已点数";
        }


        helper.setText(R.id.tv_sort, item.getSort_desc())
                .setText(R.id.tv_style, item.getStyle_desc())
                .setText(R.id.tv_colour, item.getMaterial_desc())
                .setText(R.id.tv_stock_qty, item.getStock_qty())
                .setText(R.id.tv_verify_qty, item.getVerify_qty())
                .setText(R.id.tv_verify_date, item.getVerify_date())
                .setText(R.id.tv_verify_name, item.getVerify_name())
                .setText(R.id.tv_qty, qty)
                .addOnClickListener(R.id.tv_qty)
                .addOnClickListener(R.id.cb_choose);


        CheckBox checkBox = helper.getView(R.id.cb_choose);
        // The checkbox is only made visible here and never hidden. With isDeleteNow false, its
        // visibility is whatever the layout sets.
        if (isDeleteNow) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(item.isSelect());
        }
        if (isShowColour) {
            TextView tvColour = helper.getView(R.id.tv_colour);
            tvColour.setVisibility(View.VISIBLE);
        }


        TextView tvSort = helper.getView(R.id.tv_sort);
        TextView tvStyle = helper.getView(R.id.tv_style);
        TextView tvColour = helper.getView(R.id.tv_colour);
        TextView tvStockQty = helper.getView(R.id.tv_stock_qty);
        TextView tvVerifyQty = helper.getView(R.id.tv_verify_qty);
        TextView tvVerifyDate = helper.getView(R.id.tv_verify_date);
        TextView tvVerifyName = helper.getView(R.id.tv_verify_name);
        TextView tvQty = helper.getView(R.id.tv_qty);
        // Red needs a non-blank verify quantity that differs from the stock quantity after
        // trimming both. For example, stock "5" with verify "3" is red, while stock "5" with
        // verify " 5 " or an empty verify stays black.
        if (item.getVerify_qty() != null && !item.getVerify_qty().trim().equals("") && !item.getStock_qty().trim().equals(item.getVerify_qty().trim())) {
            tvSort.setTextColor(Color.parseColor("#FF0000"));
            tvStyle.setTextColor(Color.parseColor("#FF0000"));
            tvColour.setTextColor(Color.parseColor("#FF0000"));
            tvStockQty.setTextColor(Color.parseColor("#FF0000"));
            tvVerifyQty.setTextColor(Color.parseColor("#FF0000"));
            tvVerifyDate.setTextColor(Color.parseColor("#FF0000"));
            tvVerifyName.setTextColor(Color.parseColor("#FF0000"));
            tvQty.setTextColor(Color.parseColor("#FF0000"));
        } else {
            // Both branches set every text colour, so a recycled row never keeps red from an
            // earlier item.
            tvSort.setTextColor(Color.parseColor("#000000"));
            tvStyle.setTextColor(Color.parseColor("#000000"));
            tvColour.setTextColor(Color.parseColor("#000000"));
            tvStockQty.setTextColor(Color.parseColor("#000000"));
            tvVerifyQty.setTextColor(Color.parseColor("#000000"));
            tvVerifyDate.setTextColor(Color.parseColor("#000000"));
            tvVerifyName.setTextColor(Color.parseColor("#000000"));
            tvQty.setTextColor(Color.parseColor("#000000"));
        }


    }
}
