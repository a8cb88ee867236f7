/*
 * Binds each InvoicenNoList.DataBean to a row through BaseQuickAdapter, which inflates the given
 * layout and calls convert for each bind.
 */
package com.welsatix.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.InvoicenNoList;

import java.util.List;

/**
 * 小票查询列表适配器
 */

public class InvoiceNoAdapter extends BaseQuickAdapter<InvoicenNoList.DataBean, BaseViewHolder> {


    public InvoiceNoAdapter(int layoutResId, @Nullable List<InvoicenNoList.DataBean> data) {
        super(layoutResId, data);


    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InvoicenNoList.DataBean itemBean) {
        // Eight fields map in order onto tv_data0–tv_data7. All of them are set on every bind, so
        // a recycled row keeps no stale text.
        baseViewHolder.setText(R.id.tv_data0, itemBean.riQi);
        baseViewHolder.setText(R.id.tv_data1, itemBean.xiaoShouDanHao);
        baseViewHolder.setText(R.id.tv_data2, itemBean.guKeBianMa);
        baseViewHolder.setText(R.id.tv_data3, itemBean.xiaoShouJinE);
        baseViewHolder.setText(R.id.tv_data4, itemBean.guKeXingMing);
        baseViewHolder.setText(R.id.tv_data5, itemBean.yiDongDianHua);
        baseViewHolder.setText(R.id.tv_data6, itemBean.huiYuanKaHao);
        baseViewHolder.setText(R.id.tv_data7, itemBean.huiYuanLeiXing);

    }
}
