/*
 * Binds each contact record of a customer to a row, joining a fixed label to every field. The two
 * date fields pass through datePart, which drops anything after the first space; every other field
 * passes through text, which turns null into an empty string, so no null value is joined to a
 * label.
 */
package com.welsatix.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialContactListBean;

import java.util.List;

/**
 * The contact records of one potential customer: when and how, by whom, what was said, the buying
 * intention, the next visit, the importance and the state.
 */
public class PotentialContactAdapter extends BaseQuickAdapter<PotentialContactListBean.DataBean, BaseViewHolder> {

    public PotentialContactAdapter(int layoutResId, @Nullable List<PotentialContactListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PotentialContactListBean.DataBean item) {
        helper.setText(R.id.tv_contact_date, "联系日期：" + datePart(item.contactDate))
                .setText(R.id.tv_contact_way, "联系方式：" + text(item.contactWay))
                .setText(R.id.tv_contact_follow_name, "跟踪员工：" + text(item.followName))
                .setText(R.id.tv_contact_content, "联系内容：" + text(item.contactContent))
                .setText(R.id.tv_contact_purpose, "购买意向：" + text(item.purpose))
                .setText(R.id.tv_contact_next_date, "下次回访：" + datePart(item.nextDateStr))
                .setText(R.id.tv_contact_import_level, "重要级别：" + text(item.importLevel))
                .setText(R.id.tv_contact_status, "状态：" + text(item.revisitStatus));
    }

    /** The date before any time part ("2023-09-30 00:00:00" shows as "2023-09-30"). */
    private static String datePart(String value) {
        if (value == null) {
            return "";
        }
        // Only the first space counts: for "ab cd ef" indexOf gives 2 and the result is "ab". A
        // value with no space comes back whole, and an empty string stays empty.
        int space = value.indexOf(' ');
        return space < 0 ? value : value.substring(0, space);
    }

    /**
     * Null becomes an empty string; any other value is returned unchanged.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }
}
