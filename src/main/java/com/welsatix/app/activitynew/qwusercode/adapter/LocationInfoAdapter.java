/*
 * Shows each location entry as a row with its description and a nested list of that location's
 * employees, built from the entry's own data. The row is expanded or collapsed by the entry's
 * chosen flag. Tapping an employee opens QRCodeURLActivity with that employee's id. The
 * constructor stores the context, which convert uses for the nested layout manager and for
 * starting the activity.
 */
package com.welsatix.app.activitynew.qwusercode.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.qwusercode.QRCodeURLActivity;
import com.welsatix.app.activitynew.qwusercode.bean.LocationInfoBean;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;

import java.util.List;

public class LocationInfoAdapter extends BaseQuickAdapter<LocationInfoBean.DataBean, BaseViewHolder> {

    private Context context;
    private String sxunionid;
    private String access_token;
    private NewApiService newApiService;

    public LocationInfoAdapter(int layoutResId, @Nullable List<LocationInfoBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        newApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationInfoBean.DataBean item) {

        helper.setText(R.id.tv_location, item.getLocation_desc());   //地点描述

        LinearLayout llEmployee = helper.getView(R.id.ll_employee);
        RecyclerView employeeRecycler = helper.getView(R.id.rv_employee);
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivDown = helper.getView(R.id.iv_down);

        // A new layout manager and nested adapter are created on every bind, so a recycled row
        // always shows the employees of the item now bound, not the one it showed before.
        employeeRecycler.setLayoutManager(new LinearLayoutManager(context));

        EmployeeInfoAdapter employeeInfoAdapter = new EmployeeInfoAdapter(R.layout.item_employee_list, item.getData());
        employeeRecycler.setAdapter(employeeInfoAdapter);

        // The tapped employee is read from item.getData() at the clicked position. This is the
        // same list handed to the nested adapter, so the positions line up.
        employeeInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent mIntent = new Intent(context, QRCodeURLActivity.class);
                mIntent.putExtra("employeeId", item.getData().get(position).getEmployeeid());
                context.startActivity(mIntent);


            }
        });

        // The title view acts as the empty state: it is shown only when the location has no
        // employees, whether the list is null or empty.
        if (item.getData() == null || item.getData().isEmpty()) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // Expansion state lives on the data item; this method only reads the flag, so a change
        // appears only after the row is bound again.
        if (item.isChoose()) {       //如果选中，展开列表，箭头图标向上
            llEmployee.setVisibility(View.VISIBLE);
            ivDown.setImageResource(R.mipmap.ic_up);

        } else {
            llEmployee.setVisibility(View.GONE);
            ivDown.setImageResource(R.mipmap.ic_down);
        }

    }

}
