/*
 * Lists InvoiceAmountBean records as three labeled text lines per row: getZhuangtai, getMiaoshu
 * and getJine, each after a fixed prefix. Rows are recycled through a ViewHolder stored as the
 * view's tag.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsatix.app.R;
import com.welsatix.app.bean.InvoiceAmountBean;

import java.util.ArrayList;

/**
 * 发票金额适配器
 */
public class InvoicAdapter extends BaseAdapter {

    Context context;

    /**
     * Held by reference and read on every call.
     */
    ArrayList<InvoiceAmountBean> mListData;

    public InvoicAdapter(
            Context context,
            ArrayList<InvoiceAmountBean> mListData) {
        this.context = context;
        this.mListData = mListData;

    }


    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int i) {
        return mListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View v = view;
        ViewHolder vh = null;
        // The three text views are inflated and looked up only for a fresh row. Recycled rows
        // reuse the holder in their tag.
        if (v == null) {
            vh = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.invoice_amount_layout, null);
            vh.tvData1 = (TextView) v.findViewById(R.id.tv_data1);
            vh.tvData2 = (TextView) v.findViewById(R.id.tv_data2);
            vh.tvData3 = (TextView) v.findViewById(R.id.tv_data3);


            v.setTag(vh);
        } else {
            vh = (ViewHolder) v.getTag();
        }

        // Prefix and value are joined by string concatenation, so a null value appears literally,
        // as in "描述：null".
        vh.tvData1.setText("类别：" + mListData.get(position).getZhuangtai());
        vh.tvData2.setText("描述：" + mListData.get(position).getMiaoshu());
        vh.tvData3.setText("金额：" + mListData.get(position).getJine());


        return v;
    }

    static class ViewHolder {

        TextView tvData1;
        TextView tvData2;
        TextView tvData3;

    }
}
