/*
 * Binds each employee entry to a list row. It fills in the name and phone, and also the shift
 * group with a 组 suffix when that group is not empty.
 */
package com.welsatix.app.activitynew.qwusercode.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.qwusercode.bean.EmployeeInfoBean;

import java.util.List;

public class EmployeeInfoAdapter extends BaseQuickAdapter<EmployeeInfoBean.DataBean, BaseViewHolder> {

    public EmployeeInfoAdapter(int layoutResId, @Nullable List<EmployeeInfoBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeInfoBean.DataBean item) {

        helper.setText(R.id.tv_name, item.getDisplayname())
                .setText(R.id.tv_phone, item.getMobile());

        // An empty shift group skips this call, so tv_group is not set for that row here.
        if (!item.getShiftgroup().equals("")) {
            helper.setText(R.id.tv_group, item.getShiftgroup() + "组");
        }



    }
}
