/*
 * Binds each summary task into one row. The start and end timestamps, formatted by
 * MyUtil.stampToDateV3, form a date range followed by a coloured status tag. The title, the
 * description and three counts fill the other text views.
 */
package com.welsatix.app.activitynew.customercontacttask.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.customercontacttask.bean.ListBean;
import com.welsatix.app.utils.MyUtil;

import java.util.List;

public class SummaryTaskAdapter extends BaseQuickAdapter<ListBean.DataBean.ListsBean, BaseViewHolder> {

    public SummaryTaskAdapter(int layoutResId, @Nullable List<ListBean.DataBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean.DataBean.ListsBean item) {
        String begin = MyUtil.stampToDateV3(item.getTask_start_time());
        String end = MyUtil.stampToDateV3(item.getTask_end_time());
        // The status string picks the label and colour of the tag. A status matching no case
        // leaves the date view's text unchanged.
        String status = item.getTask_status();
        TextView textView = helper.getView(R.id.tv_date);
        switch (status){
            case "publish":
                // Html.fromHtml renders the font tag, so only the bracketed label is coloured
                // while the date range keeps the view's own colour.
                textView.setText(Html.fromHtml(begin + "～" + end + "    <font color=\"#2888FF\">【进行中】</font>"));
                break;
            case "endding ":
                textView.setText(Html.fromHtml(begin + "～" + end + "    <font color=\"#818181\">【已结束】</font>"));
                break;
            case "cancel":
                textView.setText(Html.fromHtml(begin + "～" + end + "    <font color=\"#FF0000\">【已取消】</font>"));
                break;
        }
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_description, item.getDesc())
                .setText(R.id.tv_need_contact, item.getNeed_contact_total()+"")
                .setText(R.id.tv_contact, item.getContact_count()+"")
                .setText(R.id.tv_not_final, item.getNot_final_count()+"");
    }
}
