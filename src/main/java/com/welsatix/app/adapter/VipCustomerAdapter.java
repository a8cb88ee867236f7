package com.welsatix.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.cusRevisit.bean.GetCustomerListBean;
import com.welsatix.app.utils.MyUtil;

import java.util.List;

/**
 * Shows a shorter VIP customer row with name, date, amount and phone. It uses the same points
 * rewrite as VipCusHistoryAdapter: an amount containing 积分 keeps the prefix and passes the part
 * after the first colon to MyUtil.processingPoint.
 */
public class VipCustomerAdapter extends BaseQuickAdapter<GetCustomerListBean.DataBean, BaseViewHolder> {

    public VipCustomerAdapter(int layoutResId, @Nullable List<GetCustomerListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCustomerListBean.DataBean item) {
        String realPrice = item.realPrice;
        // A null realPrice throws here. An amount such as "积分:80" is rebuilt as "积分:" plus
        // processingPoint("80"); a value without a colon is displayed as given.
        if (realPrice.contains("积分")) {
            String[] split = realPrice.split(":");
            if (split.length > 1) {
                realPrice = "积分:" + MyUtil.processingPoint(split[1]);
            }
        }
        helper.setText(R.id.custom_name, item.custermerName);
        helper.setText(R.id.date, item.saleDate);
        helper.setText(R.id.money, realPrice);
        helper.setText(R.id.phone, item.mobliePhone);
    }
}
