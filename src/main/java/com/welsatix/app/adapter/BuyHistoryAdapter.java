/*
 * Binds each purchase history record to a list row by copying its receipt number, place, date,
 * barcode, description, gold weight, label price, discount and final price into text views.
 */
package com.welsatix.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.CusBuyHistory;

import java.util.List;

public class BuyHistoryAdapter extends BaseQuickAdapter<CusBuyHistory.DataBean, BaseViewHolder> {


    public BuyHistoryAdapter(int layoutResId, @Nullable List<CusBuyHistory.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CusBuyHistory.DataBean item) {
        helper.setText(R.id.tv_sell_num, item.xiaoShouDanHao);
        helper.setText(R.id.tv_sell_address, item.xiaoShouDiDian);
        helper.setText(R.id.tv_sell_date, item.shouJuRiQi);
        helper.setText(R.id.tv_code, item.tiaoMaHao);
        helper.setText(R.id.tv_desc, item.huoPinMiaoShu);
        helper.setText(R.id.tv_gold, item.jinZhong);
        helper.setText(R.id.tv_label_price, item.biaoQianJia);
        helper.setText(R.id.tv_discount, item.zheKou);
        helper.setText(R.id.tv_final_price, item.zuiZhongShouJia);

        // Registers the coupon button as a child click. Taps reach the adapter's item-child click
        // listener with this row's position instead of triggering the row click.
        helper.addOnClickListener(R.id.tv_issue_coupon);

    }
}
