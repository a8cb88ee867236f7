/*
 * Binds each potential customer to a row and shows a today marker when the customer's next-visit
 * string equals the date string given to the constructor. The test is exact text equality, so both
 * strings must be written in the same form.
 */
package com.welsatix.app.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialCustomerListBean;

import java.util.List;

/**
 * Potential customers to visit again: name, phone, dates, intention, importance and state. A
 * customer whose next visit is today (the date given, in the same form as nextDateStr) is marked.
 */
public class PotentialListAdapter extends BaseQuickAdapter<PotentialCustomerListBean.DataBean, BaseViewHolder> {

    /**
     * Set only by the constructor; when null, the marker is hidden on every row.
     */
    private String today;

    public PotentialListAdapter(int layoutResId, @Nullable List<PotentialCustomerListBean.DataBean> data, String today) {
        super(layoutResId, data);
        this.today = today;
    }

    @Override
    protected void convert(BaseViewHolder helper, PotentialCustomerListBean.DataBean item) {
        // The name is set as it is; the other fields are labelled and pass through text.
        helper.setText(R.id.tv_potential_name, item.cusName)
                .setText(R.id.tv_potential_phone, "电话：" + text(item.mobilePhone))
                .setText(R.id.tv_potential_date, "登记日期：" + text(item.dateStr))
                .setText(R.id.tv_potential_next_date, "下次回访：" + text(item.nextDateStr))
                .setText(R.id.tv_potential_purpose, "购买意向：" + text(item.purpose))
                .setText(R.id.tv_potential_import_level, "重要级别：" + text(item.importLevel))
                .setText(R.id.tv_potential_status, "状态：" + text(item.revisitStatus));
        // Visibility is set on every bind, both ways, so a recycled row marked for one customer is
        // cleared for the next; GONE also frees the marker's space.
        helper.getView(R.id.tv_potential_today).setVisibility(
                today != null && today.equals(item.nextDateStr) ? View.VISIBLE : View.GONE);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
