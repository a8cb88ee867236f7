/*
 * Shows one summary row per transfer order (TransferNumber.DataBean), writing thirteen bean fields
 * into tv_data0 to tv_data12 and the item's invPrice into tv_invPrice; nothing is hidden or
 * formatted.
 */
package com.welsatix.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.TransferNumber;

import java.util.List;

public class TransferListAdapter extends BaseQuickAdapter<TransferNumber.DataBean,BaseViewHolder> {
    public TransferListAdapter(int layoutResId, @Nullable List<TransferNumber.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferNumber.DataBean item) {
        helper.setText(R.id.tv_data0,item.index);
        helper.setText(R.id.tv_data1,item.diaoHuoDanHao);
        helper.setText(R.id.tv_data2,item.kuaiDiGongSi);
        helper.setText(R.id.tv_data3,item.kuaiDiDanHao);
        helper.setText(R.id.tv_data4,item.zhuanChuDiDian);
        helper.setText(R.id.tv_data5,item.zhuanRuDiDian);
        helper.setText(R.id.tv_data6,item.diaoHuoRiQi);
        helper.setText(R.id.tv_data7,item.diaoHuoRen);
        helper.setText(R.id.tv_data8,item.jieShouRen);
        helper.setText(R.id.tv_data9,item.guKeWeiXiu);
        helper.setText(R.id.tv_data10,item.diaoHuoShuLiang);
        helper.setText(R.id.tv_data11,item.diaoHuoZhongLiang);
        helper.setText(R.id.tv_data12,item.beiZhu);
        // The only column bound to a named view id instead of the numbered tv_data series.
        helper.setText(R.id.tv_invPrice,item.invPrice);

    }
}
