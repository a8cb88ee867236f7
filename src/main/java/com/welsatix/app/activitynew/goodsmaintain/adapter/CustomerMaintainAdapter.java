/*
 * Shows each product a searched customer bought as a card of labelled text lines, one line per
 * bean getter, through BaseQuickAdapter's convert callback. Each value is appended to a fixed
 * label, so a null getter result appears as the text null. The more link is registered as a child
 * click, so the owning screen receives it through the adapter's child-click listener rather than
 * its item-click listener.
 */
package com.welsatix.app.activitynew.goodsmaintain.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodsmaintain.bean.SearchCustomerBuyProductBean;

import java.util.List;

public class CustomerMaintainAdapter extends BaseQuickAdapter<SearchCustomerBuyProductBean.DataBean, BaseViewHolder> {

    public CustomerMaintainAdapter(int layoutResId, @Nullable List<SearchCustomerBuyProductBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCustomerBuyProductBean.DataBean item) {
        // Each setter returns the same holder, so all labels and the child-click registration are
        // applied in one chain per bound row.
        helper.setText(R.id.tv_product_desc, "货品描述：" + item.getProductDesc())
                .setText(R.id.tv_barcode, "条码号：" + item.getBarcode())
                .setText(R.id.tv_gov_barcode, "证书编号：" + item.getGovBarcode())
                .setText(R.id.tv_maintain, "维修种类：" + item.getMaintainType())
                .setText(R.id.tv_gold_weight, "金重：" + item.getGoldWeight())
                .setText(R.id.tv_inv_price, "标签价：" + item.getInvPrice())
                .setText(R.id.tv_main_no, "主石粒数：" + item.getMainNo())
                .setText(R.id.tv_main_weight, "主石石重：" + item.getMainWeight())
                .setText(R.id.tv_p_no, "副石粒数：" + item.getpNo())
                .setText(R.id.tv_p_weight, "副石石重：" + item.getpWeight())
                .addOnClickListener(R.id.tv_more);
    }
}
