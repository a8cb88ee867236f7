/*
 * Renders the not-yet-withdrawn entries of a withdrawal record as a date, an amount and a status
 * title. The adapter-wide canApply flag gates each item's own flag. A row reads "可取款" in #5EBFBA
 * with its arrow shown only when both flags are true; otherwise it reads "未取款" in #333333 with the
 * arrow hidden.
 */
package com.welsatix.app.lovebank.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.lovebank.bean.WithdrawBean;
import com.welsatix.app.utils.MyUtil;

import java.util.List;

public class NoTakeAdapter extends BaseQuickAdapter<WithdrawBean.DataBean.NotakeListBean, BaseViewHolder> {

    private boolean canApply;    //是否可以申请取款

    public NoTakeAdapter(int layoutResId, @Nullable List<WithdrawBean.DataBean.NotakeListBean> data, boolean canApply) {
        super(layoutResId, data);
        this.canApply = canApply;
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawBean.DataBean.NotakeListBean item) {

        String date = item.getDate();
        // Keeps only the text before the first space, so "d t" shows "d". A value without a space
        // is shown unchanged.
        String[] dates = date.split(" ");
        String newData = date;
        if (dates.length > 1) {
            newData = dates[0];
        }

        ImageView ivGo = helper.getView(R.id.iv_go);
        TextView tvTitle = helper.getView(R.id.tv_title);
        // Every branch sets the text, the colour and the arrow visibility, so a recycled view
        // never keeps another row's state.
        if (canApply) {
            if (item.isCanApply()) {
                tvTitle.setText("可取款");
                tvTitle.setTextColor(Color.parseColor("#5EBFBA"));
                ivGo.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setText("未取款");
                tvTitle.setTextColor(Color.parseColor("#333333"));
                ivGo.setVisibility(View.GONE);
            }
        } else {
            tvTitle.setText("未取款");
            tvTitle.setTextColor(Color.parseColor("#333333"));
            ivGo.setVisibility(View.GONE);
        }

        // The amount is trimmed before MyUtil.processingPoint formats it, and "元" is appended
        // after.
        helper.setText(R.id.tv_date, newData)
                .setText(R.id.tv_price, MyUtil.processingPoint(item.getAmount().trim()) + "元");


    }
}
