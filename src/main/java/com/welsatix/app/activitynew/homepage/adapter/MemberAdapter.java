/*
 * Binds customer rows with name, an initial letter, phone, member type, total spend, revisit count
 * and registration date, plus an icon chosen from the sex field. Three action views are registered
 * as child clicks, so the hosting screen handles message and call taps through the adapter's
 * child-click listener.
 */
package com.welsatix.app.activitynew.homepage.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;

import java.util.List;

public class MemberAdapter extends BaseQuickAdapter<CustomerInfoBean.DataBean, BaseViewHolder> {
    public MemberAdapter(int layoutResId, @Nullable List<CustomerInfoBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerInfoBean.DataBean item) {
        // The trimmed name supplies the avatar letter. An empty name gives an empty initial, so
        // substring never runs on an empty string. substring(0, 1) takes one UTF-16 unit.
        String name = item.customerName.trim();
        String firstName = "";
        if (!name.equals("")) {
            firstName = name.substring(0, 1);
        }

        helper.setText(R.id.tv_item_name, name)
                .setText(R.id.tv_first, firstName)
                .setText(R.id.tv_phone, item.mobilePhone)
                .setText(R.id.tv_item_member, item.memberType)
                .setText(R.id.tv_all_cost, item.allPayPrice)
                .setText(R.id.tv_revisit_no, item.revisitNo)
                .setText(R.id.tv_date, "注册于  " + item.createDate)
                .addOnClickListener(R.id.tv_send_msg)
                .addOnClickListener(R.id.tv_call_phone)
                .addOnClickListener(R.id.tv_call);

        ImageView ivSex = helper.getView(R.id.iv_sex);
        // The three female forms "女", "女士" and "小姐" select the women icon. Any other value,
        // including empty, shows the man icon, and each bind sets one or the other so recycled
        // rows stay correct.
        if (item.sex.trim().equals("女") || item.sex.trim().equals("女士") || item.sex.trim().equals("小姐")) {
            ivSex.setImageResource(R.mipmap.ic_women);
        } else {
            ivSex.setImageResource(R.mipmap.ic_man);
        }

    }

}
