/*
 * Shows a VIP customer's purchase history row with name, order number, date, amount, phone and
 * shop guide. An amount that mentions points (积分) is rebuilt from the text after its first colon
 * through MyUtil.processingPoint.
 */
package com.welsatix.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.cusRevisit.bean.GetCustomerListBean;
import com.welsatix.app.utils.MyUtil;

import java.util.List;

public class VipCusHistoryAdapter extends BaseQuickAdapter<GetCustomerListBean.DataBean, BaseViewHolder> {

    public VipCusHistoryAdapter(int layoutResId, @Nullable List<GetCustomerListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCustomerListBean.DataBean item) {
        String realPrice = item.realPrice;
        // realPrice must not be null or contains throws. For "积分:120", split(":") gives
        // ["积分","120"] and the text becomes "积分:" plus processingPoint("120"); with no colon the
        // length is 1 and the text is shown unchanged.
        if (item.realPrice.contains("积分")) {
            String[] split = realPrice.split(":");
            if (split.length > 1) {
                // Only split[1] is used, so any text after a second colon is dropped.
                realPrice = "积分:" + MyUtil.processingPoint(split[1]);
            }
        }
        helper.setText(R.id.custom_name, item.custermerName);
        helper.setText(R.id.order_num, item.saleNo);
        helper.setText(R.id.date, item.saleDate);
        helper.setText(R.id.money, realPrice);
        helper.setText(R.id.phone, item.mobliePhone);
        helper.setText(R.id.tv_shopGuide, item.sales);
    }
}
