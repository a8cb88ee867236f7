/*
 * Renders task rows in one of two layouts chosen by mission type. The "库存核查" type uses the check
 * layout, which also shows the task quantity; every other type uses the plain task layout. The
 * row's date is cut to the text before the first space.
 */
package com.welsatix.app.activitynew.inventorycheck.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.inventorycheck.bean.VerifyWorkDataBean;

import java.util.List;

public class TaskCheckListAdapter extends BaseQuickAdapter<VerifyWorkDataBean.DataBean, BaseViewHolder> {
    public TaskCheckListAdapter(int layoutResId, @Nullable List<VerifyWorkDataBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VerifyWorkDataBean.DataBean item) {
        LinearLayout layoutCheck = helper.getView(R.id.ll_task_check);
        LinearLayout layoutTask = helper.getView(R.id.ll_task);

        String taskDate = item.getTask_date();
        // Keeps the part before the first space, so "A B" becomes "A". A value made only of spaces
        // splits into an empty array, and the length check below then leaves it unchanged.
        String[] taskD = taskDate.split(" ");
        if (taskD.length != 0) {
            taskDate = taskD[0];
        }


        TextView tvMissionType = (TextView) helper.getView(R.id.tv_mission_type);
        // Each branch shows one layout and hides the other, so recycled rows switch cleanly. Each
        // branch also picks a matching background for the type label.
        if (item.getMission_type().trim().equals("库存核查")) {
            layoutCheck.setVisibility(View.VISIBLE);
            layoutTask.setVisibility(View.GONE);
            tvMissionType.setBackgroundResource(R.drawable.blue_5dp_0dp_top);

            helper.setText(R.id.tv_mission_type, item.getMission_type().trim())
                    .setText(R.id.tv_task_date_check, taskDate)
                    .setText(R.id.tv_location_desc_check, item.getLocation_desc())
                    .setText(R.id.tv_task_qty_check, item.getTask_qty())
                    .setText(R.id.tv_total_verify_qty_check, item.getTotal_verify_qty());
        } else {
            layoutTask.setVisibility(View.VISIBLE);
            layoutCheck.setVisibility(View.GONE);
            tvMissionType.setBackgroundResource(R.drawable.blue_5dp_0dp);

            helper.setText(R.id.tv_mission_type, item.getMission_type().trim())
                    .setText(R.id.tv_task_date, taskDate)
                    .setText(R.id.tv_location_desc, item.getLocation_desc())
                    .setText(R.id.tv_total_verify_qty, item.getTotal_verify_qty());
        }
    }
}
