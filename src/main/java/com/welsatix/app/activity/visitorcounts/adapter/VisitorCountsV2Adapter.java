/*
 * Binds a visitor log row as one summary line of new, old and returning customer counts, a time
 * cut from the receive date, and the client count with a 人 suffix. Counts that are empty or "0"
 * are left out, and a separator is added only between parts that actually appear. The delete view
 * is registered as a child click.
 */
package com.welsatix.app.activity.visitorcounts.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.visitorcounts.bean.GetReceiveLogV2Bean;

import java.util.List;

/**
 * 客流统计适配器
 */

public class VisitorCountsV2Adapter extends BaseQuickAdapter<GetReceiveLogV2Bean.DataBean, BaseViewHolder> {

    public VisitorCountsV2Adapter(@LayoutRes int layoutResId, @Nullable List<GetReceiveLogV2Bean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetReceiveLogV2Bean.DataBean item) {
        // All three count fields are trimmed, so none of them may be null.
        String newNum = item.getNewclient().trim();
        String oldNum = item.getOldclient().trim();
        String returnNum = item.getReturnclient().trim();

        TextView tvInfo = (TextView) helper.getView(R.id.tv_info);
        // 复用的item先清空上次的内容
        tvInfo.setText("");

        if (!newNum.equals("") && !newNum.equals("0")){
            tvInfo.append("新顾客x"+newNum);
            // A separator follows only if a later part will show: new 2, old 0, returning 1 gives
            // "新顾客x2、回头客x1" with no trailing separator.
            if (!(oldNum.equals("") || oldNum.equals("0")) || !(returnNum.equals("") || returnNum.equals("0"))){
                tvInfo.append("、");
            }
        }
        if (!oldNum.equals("") && !oldNum.equals("0")){
            tvInfo.append("老顾客x"+oldNum);
            if (!(returnNum.equals("") || returnNum.equals("0"))){
                tvInfo.append("、");
            }
        }
        if (!returnNum.equals("") && !returnNum.equals("0")){
            tvInfo.append("回头客x" +returnNum);
        }

        String receivedate=item.getReceivedate();
        // Date and time are split on a space; with no space the time stays empty.
        String[] dateAndTime = receivedate.split(" ");
        String time="";
        if (dateAndTime.length > 1){
            time = dateAndTime[1];
            String[] timeParts = time.split(":");
            // Keeps only hours and minutes: "09:30:15" shows as "09:30". The time part must
            // contain a colon, or indexing timeParts[1] throws.
            time=timeParts[0]+":"+timeParts[1];
        }
        helper.setText(R.id.tv_vc_no,item.getSortNum())
                .setText(R.id.tv_vc_time,time)
                .setText(R.id.tv_vc_num,item.getNumberclient()+"人")
                .addOnClickListener(R.id.tv_delete);
    }
}
