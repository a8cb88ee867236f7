/*
 * Shows member summary rows, each with a title, an optional description and a count that may carry
 * a percentage.
 */
package com.welsatix.app.activitynew.member.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.member.bean.MemberSummaryBean;

import java.util.List;

public class MemberSummaryAdapter extends BaseQuickAdapter<MemberSummaryBean.DataBean, BaseViewHolder> {
    public MemberSummaryAdapter(int layoutResId, @Nullable List<MemberSummaryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberSummaryBean.DataBean item) {
        String counter = item.getCounter();
        String percentage = item.getPercentage();
        // The percentage must be non-null. When it is non-empty it goes on a second line in
        // parentheses, so counter "12" with "30%" shows as "12" above "(30%)".
        if (!percentage.equals("")){
            counter = item.getCounter() + "\n(" + percentage + ")";
        }
        helper.setText(R.id.tv_member_title, item.getItemname())
                .setText(R.id.tv_member_description, item.getDescription())
                .setText(R.id.tv_member_num, counter);

        TextView textView = helper.getView(R.id.tv_member_description);

        // Both branches set visibility, so a recycled row hides or shows the description for its
        // own item. A null or blank description counts as missing.
        if (item.getDescription() == null || item.getDescription().trim().equals("")){
            textView.setVisibility(View.GONE);
        }else {
            textView.setVisibility(View.VISIBLE);
        }
    }
}
