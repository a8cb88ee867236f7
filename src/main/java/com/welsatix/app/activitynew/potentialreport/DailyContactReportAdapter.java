/*
 * Fills each list row from one FollowSummaryBean.DataBean.FollowBean, showing the employee name
 * and three count values in the row's text views.
 */
package com.welsatix.app.activitynew.potentialreport;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;

import java.util.List;

public class DailyContactReportAdapter extends BaseQuickAdapter<FollowSummaryBean.DataBean.FollowBean,BaseViewHolder>{

    public DailyContactReportAdapter(int layoutResId, @Nullable List<FollowSummaryBean.DataBean.FollowBean> data) {
        super(layoutResId, data);
    }
    /**
     * Values go straight to setText without any formatting, chained on the same holder.
     */
    @Override
    protected void convert(BaseViewHolder holder, FollowSummaryBean.DataBean.FollowBean followBean) {
        holder.setText(R.id.tv_name,followBean.getEmployeeName())
                .setText(R.id.tv_add_num,followBean.getAddNum())
                .setText(R.id.tv_contact_num,followBean.getContactNum())
                .setText(R.id.tv_contact_count,followBean.getContactCount());


    }
}
