/*
 * Binds member summary detail rows onto the same view ids used for customer rows, reading
 * customername, mobile, custtype, amount, folow_counter, createdate and gender. Send-message and
 * call views are registered as child clicks for the hosting screen to handle.
 */
package com.welsatix.app.activitynew.homepage.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.member.bean.MemberSummaryDetailBean;

import java.util.List;

public class MemberDetailAdapter extends BaseQuickAdapter<MemberSummaryDetailBean.DataBean, BaseViewHolder> {
    public MemberDetailAdapter(int layoutResId, @Nullable List<MemberSummaryDetailBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberSummaryDetailBean.DataBean item) {
        // The initial comes from the trimmed name, and an empty name yields an empty initial
        // rather than a substring call on an empty string. For example, a name with surrounding
        // spaces is trimmed before its first character is taken.
        String name = item.customername.trim();
        String firstName = "";
        if (!name.equals("")) {
            firstName = name.substring(0, 1);
        }

        helper.setText(R.id.tv_item_name, name)
                .setText(R.id.tv_first, firstName)
                .setText(R.id.tv_phone, item.mobile)
                .setText(R.id.tv_item_member, item.custtype)
                .setText(R.id.tv_all_cost, item.amount)
                .setText(R.id.tv_revisit_no, item.folow_counter)
                .setText(R.id.tv_date, "注册于  " + item.createdate)
                .addOnClickListener(R.id.tv_send_msg)
                .addOnClickListener(R.id.tv_call_phone)
                .addOnClickListener(R.id.tv_call);

        ImageView ivSex = helper.getView(R.id.iv_sex);
        // gender is trimmed and compared against three female forms. Anything else, including an
        // empty value, gets the man icon, so every bind overwrites the previous image.
        if (item.gender.trim().equals("女") || item.gender.trim().equals("女士") || item.gender.trim().equals("小姐")) {
            ivSex.setImageResource(R.mipmap.ic_women);
        } else {
            ivSex.setImageResource(R.mipmap.ic_man);
        }

    }

}
