/*
 * Adapter that renders each follow-task detail record as one of three cards held in the same row
 * layout. The card is chosen by the record's trimmed tag: a birthday/anniversary card for "生日" or
 * "结婚纪念日", a potential-customer card for "潜客", and a sale card for any other tag. Each bind sets
 * the visibility of all three containers, so a recycled row never shows a card left over from a
 * previous item. The potential and sale cards cut their date to the part before the first space
 * and color the status text by whether it contains "未".
 */
package com.welsatix.app.activitynew.followtask.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.followtask.bean.FollowTaskDetailBean;

import java.util.List;

public class FollowTaskDetailAdapter extends BaseQuickAdapter<FollowTaskDetailBean.DataBean, BaseViewHolder> {
    public FollowTaskDetailAdapter(int layoutResId, @Nullable List<FollowTaskDetailBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowTaskDetailBean.DataBean item) {
        LinearLayout llSale = helper.getView(R.id.ll_sale);
        LinearLayout llBirthday = helper.getView(R.id.ll_birthday);
        LinearLayout llPotential = helper.getView(R.id.ll_potential);

        // getTag is trimmed before each comparison, so surrounding spaces still select the right
        // card. A tag matching none of the three values falls through to the sale card.
        if(item.getTag().trim().equals("生日") || item.getTag().trim().equals("结婚纪念日")) {
            llSale.setVisibility(View.GONE);
            llBirthday.setVisibility(View.VISIBLE);
            llPotential.setVisibility(View.GONE);

            // Label prefixes are joined by string concatenation, so a null birthday, lunar
            // birthday or marriage date shows as the label followed by "null".
            helper.setText(R.id.tv_birthday_name, item.getCustomername())
                    .setText(R.id.tv_birthday_phone, item.getMobile())
                    .setText(R.id.tv_birthday_cust_type, item.getCusttype())
                    .setText(R.id.tv_birthday, "出生日期：" + item.getBirthday())
                    .setText(R.id.tv_lunar_birthday, "农历生日：" + item.getSmallchinesecalendar())
                    .setText(R.id.tv_marriage_date, "结婚日期：" + item.getMarrydate());
        } else if(item.getTag().trim().equals("潜客")) {
            llSale.setVisibility(View.GONE);
            llBirthday.setVisibility(View.GONE);
            llPotential.setVisibility(View.VISIBLE);

            String issuedate = item.getIssuedate();
            // Splitting on a space keeps only the first token for display. A value of the form
            // "day time" shows just "day", and a value with no space is shown whole.
            String[] s = issuedate.split(" ");

            helper.setText(R.id.tv_potential_name, item.getCustomername())
                    .setText(R.id.tv_potential_type, item.getStatus())
                    .setText(R.id.tv_potential_cust_type, item.getCusttype())
                    .setText(R.id.tv_save_date, s[0])
                    .setText(R.id.tv_channel, item.getChannel())
                    .setText(R.id.tv_purpose, item.getPurpose())
                    .setText(R.id.tv_buy_reason, item.getBuyingreason())
                    .setText(R.id.tv_follow_situation, item.getFollowsituation())
                    .setText(R.id.tv_remark, item.getRemark());

            TextView tvPotentialType = helper.getView(R.id.tv_potential_type);
            // The text color is set in both branches, because a recycled TextView otherwise keeps
            // the color from its last item. Any status containing "未" gets #000000, and all others
            // get #FF6F28.
            if(item.getStatus().contains("未")) {
                tvPotentialType.setTextColor(Color.parseColor("#000000"));
            } else {
                tvPotentialType.setTextColor(Color.parseColor("#FF6F28"));
            }
        } else {
            llSale.setVisibility(View.VISIBLE);
            llBirthday.setVisibility(View.GONE);
            llPotential.setVisibility(View.GONE);

            String invoicedate = item.getInvoicedate();
            // Same first-token rule as the potential card: only the text before the first space of
            // the invoice date is shown.
            String s[] = invoicedate.split(" ");

            helper.setText(R.id.tv_sale_name, item.getCustomername())
                    .setText(R.id.tv_sale_type, item.getStatus())
                    .setText(R.id.tv_sale_cust_type, item.getCusttype())
                    .setText(R.id.tv_buy_time, s[0])
                    .setText(R.id.tv_sale_no, item.getInvoiceno());

            TextView tvSaleType = helper.getView(R.id.tv_sale_type);
            // Same status coloring rule as the potential card, applied to the sale status view.
            if(item.getStatus().contains("未")) {
                tvSaleType.setTextColor(Color.parseColor("#000000"));
            } else {
                tvSaleType.setTextColor(Color.parseColor("#FF6F28"));
            }
        }
    }
}
