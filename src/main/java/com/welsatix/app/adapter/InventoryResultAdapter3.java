/*
 * Shows one read-only twelve-column row per InventoryResultBean, from xuHao through lingShouJiaGe,
 * and sets no click handler. A new row is inflated from inventory_result_item3 only when no view
 * is passed in, and its text views are cached in a ViewHolder kept as the view's tag.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsatix.app.R;
import com.welsatix.app.bean.InventoryResultBean;

import java.util.ArrayList;
import java.util.Locale;

public class InventoryResultAdapter3 extends BaseAdapter {

    Context context;
    /**
     * Held by reference, not copied, so the count and rows follow the list's current contents once
     * the list view refreshes.
     */
    ArrayList<InventoryResultBean> mListData;

    public InventoryResultAdapter3(
            Context context,
            ArrayList<InventoryResultBean> mListData) {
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
        if (v == null) {
            vh = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.inventory_result_item3, null);
            vh.tvData1 = (TextView) v.findViewById(R.id.tv_data1);
            vh.tvData2 = (TextView) v.findViewById(R.id.tv_data2);
            vh.tvData3 = (TextView) v.findViewById(R.id.tv_data3);
            vh.tvData4 = (TextView) v.findViewById(R.id.tv_data4);
            vh.tvData5 = (TextView) v.findViewById(R.id.tv_data5);
            vh.tvData6 = (TextView) v.findViewById(R.id.tv_data6);
            vh.tvData7 = (TextView) v.findViewById(R.id.tv_data7);
            vh.tvData8 = (TextView) v.findViewById(R.id.tv_data8);
            vh.tvData9 = (TextView) v.findViewById(R.id.tv_data9);
            vh.tvData10 = (TextView) v.findViewById(R.id.tv_data10);
            vh.tvData11 = (TextView) v.findViewById(R.id.tv_data11);
            vh.tvData12 = (TextView) v.findViewById(R.id.tv_data12);
            v.setTag(vh);
        } else {
            // This tag must be the holder set when the row was inflated above.
            vh = (ViewHolder) v.getTag();
        }

        // String.valueOf makes these values text. An int passed directly to setText would be
        // treated as a resource id.
        vh.tvData1.setText(String.valueOf((mListData.get(position).xuHao)));
        vh.tvData2.setText((mListData.get(position).leiXing));
        vh.tvData3.setText((mListData.get(position).huoPinBianMa));
        vh.tvData4.setText((mListData.get(position).tiaoMaHao));
        vh.tvData5.setText((mListData.get(position).huoPinMiaoShu));
        vh.tvData6.setText((mListData.get(position).huoPinZhongLei));
        vh.tvData7.setText((mListData.get(position).kuanShi));
        vh.tvData8.setText((mListData.get(position).jiuLiaoZhongLei));
        vh.tvData9.setText((mListData.get(position).jiJiaFangShi));
        vh.tvData10.setText(String.valueOf(mListData.get(position).jianShu));
        // Locale.CHINA fixes '.' as the separator, so 0.5 shows as "0.50" whatever the device
        // setting.
        vh.tvData11.setText(String.format(Locale.CHINA, "%.2f", mListData.get(position).jinZhong));
        vh.tvData12.setText(String.format(Locale.CHINA, "%.2f", mListData.get(position).lingShouJiaGe));

        return v;
    }

    /**
     * Fields map one to one onto the ids tv_data1–tv_data12 in the row layout.
     */
    static class ViewHolder {
        TextView tvData1;
        TextView tvData2;
        TextView tvData3;
        TextView tvData4;
        TextView tvData5;
        TextView tvData6;
        TextView tvData7;
        TextView tvData8;
        TextView tvData9;
        TextView tvData10;
        TextView tvData11;
        TextView tvData12;
    }
}
