/*
 * Binds one customer record per list row: name, phone, visit count and level, and the saved and
 * next-visit dates cut to the part before the first space. It also derives a status label from the
 * visit status and from the next-visit date compared with the date given to the constructor. Rows
 * with one particular status show an approval block, and every row gets a gender icon.
 */
package com.welsatix.app.activitynew.potentialcustomer.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialCustomerListBean;
import com.welsatix.app.utils.MyUtil;

import java.util.List;

public class PotentialCustomerAdapter extends BaseQuickAdapter<PotentialCustomerListBean.DataBean, BaseViewHolder> {
    /**
     * Reference date that rows are compared with. It is matched against each item's nextDateStr
     * both as a converted timestamp and as raw text, so both need the same format.
     */
    private String dateStr;
    public PotentialCustomerAdapter(int layoutResId, @Nullable List<PotentialCustomerListBean.DataBean> data, String dateStr) {
        super(layoutResId, data);
        this.dateStr = dateStr;
    }

    @Override
    protected void convert(BaseViewHolder helper, PotentialCustomerListBean.DataBean item) {
        helper.setText(R.id.tv_name,item.cusName)
                .setText(R.id.tv_phone,item.mobilePhone)
                .setText(R.id.tv_revisit_no,item.revisitCount)
                .setText(R.id.tv_import_level,item.importLevel);

        TextView tvSaveDate = (TextView) helper.getView(R.id.tv_save_date);
        // This local shadows the field, which is why the comparison below reads this.dateStr
        // explicitly.
        String dateStr = item.dateStr;
        // Only the text before the first space is kept, so a value holding a date and a time shows
        // the date alone. A value with no space is shown whole.
        if (dateStr.contains(" ")){
            tvSaveDate.setText(dateStr.substring(0,dateStr.indexOf(" ")));
        } else {
            tvSaveDate.setText(dateStr);
        }

        TextView tvRevisitDate = (TextView) helper.getView(R.id.tv_revisit_date);
        String nextDateStr = item.nextDateStr;
        if (nextDateStr.contains(" ")){
            tvRevisitDate.setText(nextDateStr.substring(0,nextDateStr.indexOf(" ")));
        } else {
            tvRevisitDate.setText(nextDateStr);
        }

        TextView tvStatus= (TextView) helper.getView(R.id.tv_status);
        // The status label appears only for these two status values after trimming; any other
        // status hides it.
        if (item.revisitStatus.trim().equals("未成交") || item.revisitStatus.trim().equals("未完成")){
            try {
                // An earlier next-visit timestamp selects the first label. Otherwise an exact text
                // match with the reference date selects the second and any other value the third.
                // If the conversion throws, the trace is printed and the label keeps whatever
                // state the view already had.
                if (MyUtil.dateToStampV3(item.nextDateStr) < MyUtil.dateToStampV3(this.dateStr)) {
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setTextColor(Color.parseColor("#FF6F28"));
                    tvStatus.setText("已超时");
                } else {
                    tvStatus.setVisibility(View.VISIBLE);
                    if (item.nextDateStr.equals(this.dateStr)) {
                        tvStatus.setTextColor(Color.parseColor("#2888FF"));
                        tvStatus.setText("今日回访");
                    }else {
                        tvStatus.setTextColor(Color.parseColor("#2BD91E"));
                        tvStatus.setText("待回访");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            tvStatus.setVisibility(View.GONE);
        }


        LinearLayout llFinish = (LinearLayout) helper.getView(R.id.ll_finish);
        // Only this status value shows the approval block, with the approver name and the date
        // part of the approval date.
        if (item.revisitStatus.trim().equals("已完成")){
            llFinish.setVisibility(View.VISIBLE);
            String approvalDate = item.approvalDate;
            String[] splitDate = approvalDate.split(" ");
            // split drops trailing empty strings, so a value made only of spaces gives an empty
            // array and is kept as it is. Otherwise the first piece is used.
            if (splitDate.length>0){
                approvalDate = splitDate[0];
            }
            helper.setText(R.id.tv_approval_name,"审核人："+item.approvalName)
                    .setText(R.id.tv_approval_date,"审核日期："+approvalDate);
        }else {
            llFinish.setVisibility(View.GONE);
        }

        ImageView ivSex = (ImageView) helper.getView(R.id.iv_sex);
        // Any of these three trimmed values selects the first icon. Every other value, including
        // an empty one, selects the second.
        if (item.sex.trim().equals("女")||item.sex.trim().equals("女士")||item.sex.trim().equals("小姐")){
            ivSex.setImageResource(R.mipmap.ic_women);
        } else {
            ivSex.setImageResource(R.mipmap.ic_man);
        }
    }
}
