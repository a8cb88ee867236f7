/*
 * Fills each row of a RecyclerView list of update entries with the entry's version and a date
 * reformatted from its updatetime.
 */
package com.welsatix.app.activity.updatelog.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.updatelog.bean.UpdateHistoryBean;

import java.util.List;

public class UpdateLogAdapter extends BaseQuickAdapter<UpdateHistoryBean.DataBean, BaseViewHolder> {


    public UpdateLogAdapter(int layoutResId, @Nullable List<UpdateHistoryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpdateHistoryBean.DataBean item) {
        // Uses the same conversion as the detail screen: "2021/5/7 14:30" gives "2021年5月7日".
        // updatetime needs three slash-separated parts before any space.
        String updateTime = item.updatetime.split(" ")[0];
        String timeString[] = updateTime.split("/");
        String date = timeString[0] + "年" + timeString[1] + "月" + timeString[2] + "日";
        // setText returns the holder, so the two calls chain.
        helper.setText(R.id.tv_version, item.updateversion)
                .setText(R.id.tv_update_date, date);
    }
}
