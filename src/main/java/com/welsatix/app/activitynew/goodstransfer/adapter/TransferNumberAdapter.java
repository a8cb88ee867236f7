/*
 * Binds one transfer order summary per row: order, tracking, quantity, weight, price, location,
 * people and remark text from TransferNumberBean.DataBean, a date cut to its first part, and a
 * status text whose color follows the tag.
 */
package com.welsatix.app.activitynew.goodstransfer.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodstransfer.bean.TransferNumberBean;

import java.util.List;

public class TransferNumberAdapter extends BaseQuickAdapter<TransferNumberBean.DataBean, BaseViewHolder> {

    public TransferNumberAdapter(int layoutResId, @Nullable List<TransferNumberBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferNumberBean.DataBean item) {
        // Keeps only the text before the first space, e.g. "A B" shows as "A"; a value with no
        // space is shown whole, and a null date throws here.
        String[] arrayDate = item.date.split(" ");
        helper.setText(R.id.tv_invoice_no, item.invoiceNo)
                .setText(R.id.tv_tracking_company, item.trackingCompany)
                .setText(R.id.tv_tracking_no, item.trackingNo)
                .setText(R.id.tv_qty, item.qty)
                .setText(R.id.tv_weight, item.weight)
                .setText(R.id.tv_price, item.price)
                .setText(R.id.tv_in_location, item.inLocation)
                .setText(R.id.tv_out_location, item.outLocation)
                .setText(R.id.tv_date, arrayDate[0])
                .setText(R.id.tv_goods_maker, item.goodsMaker)
                .setText(R.id.tv_receive_maker, item.receiveMaker)
                .setText(R.id.tv_remark, item.remark)
                .setText(R.id.tv_status, item.tag);

        TextView tvStatus = helper.getView(R.id.tv_status);
        // Three exact tag literals get black, blue or orange text, and any other tag leaves the
        // view's current color as it was. tag must not be null because equals is called on it.
        if(item.tag.equals("未处理")) {
            tvStatus.setTextColor(Color.parseColor("#000000"));
        } else if(item.tag.equals("已点收")) {
            tvStatus.setTextColor(Color.parseColor("#2888FF"));
        } else if(item.tag.equals("已回收")) {
            tvStatus.setTextColor(Color.parseColor("#FF6F28"));
        }
    }

}
