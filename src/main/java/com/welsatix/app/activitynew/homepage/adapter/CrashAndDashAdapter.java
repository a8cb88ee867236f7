/*
 * Renders income and expense records with category, subcategory, the date part of riQi, a signed
 * amount in colour, and review status.
 */
package com.welsatix.app.activitynew.homepage.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.IncomePayout;

import java.util.List;

public class CrashAndDashAdapter extends BaseQuickAdapter<IncomePayout.DataBean, BaseViewHolder> {
    public CrashAndDashAdapter(int layoutResId, @Nullable List<IncomePayout.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomePayout.DataBean item) {
        // Only the text before the first space is shown. A riQi with no space is shown whole.
        String[] split = item.riQi.split(" ");
        TextView tvPrice = helper.getView(R.id.tv_price);
        helper.setText(R.id.tv_sort, item.leiBie)
                .setText(R.id.tv_item_sort, item.ziLeiBie)
                .setText(R.id.tv_date, split[0]);

        // A zhiChu of exactly "0" after trimming marks income. For example, zhiChu "0" with shouRu
        // "120" shows an orange "+120", while zhiChu "35" shows a black "-35". A value such as
        // "0.00" falls into the expense branch.
        if (item.zhiChu.trim().equals("0")) {
            tvPrice.setText("+" + item.shouRu);
            tvPrice.setTextColor(Color.parseColor("#FF6F28"));
        } else {
            tvPrice.setText("-" + item.zhiChu);
            tvPrice.setTextColor(Color.parseColor("#000000"));
        }

        TextView tvStatus = helper.getView(R.id.tv_status);
        // Only the exact trimmed value "是" shows the reviewed label in blue. Anything else,
        // including an empty value, shows unreviewed in grey.
        if (item.shenHeZhuangTai.trim().equals("是")) {
            tvStatus.setText("已审核");
            tvStatus.setTextColor(Color.parseColor("#2888FF"));
        } else {
            tvStatus.setText("未审核");
            tvStatus.setTextColor(Color.parseColor("#818181"));
        }

    }
}
