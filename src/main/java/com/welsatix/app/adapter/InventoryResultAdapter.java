/*
 * Shows one four-column row per InventoryResultBean: leiXing, jianShu, and jinZhong and
 * lingShouJiaGe at two decimals. Tapping a row opens TakeResult2Activity with that row's leiXing
 * as the "type" extra and the constructor's takeNum. Rows are recycled through a ViewHolder kept
 * in the view's tag.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsatix.app.R;
import com.welsatix.app.activity.stockTaking.TakeResult2Activity;
import com.welsatix.app.bean.InventoryResultBean;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 盘点结果列表的适配器
 */
public class InventoryResultAdapter extends BaseAdapter {

    Context context;
    ArrayList<InventoryResultBean> mListData;
    /**
     * Passed unchanged to every screen opened from a row, as the "takeNum" extra.
     */
    private String takeNum;

    public InventoryResultAdapter(
            Context context,
            ArrayList<InventoryResultBean> mListData,
            String takeNum) {
        this.context = context;
        this.mListData = mListData;
        this.takeNum = takeNum;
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
            v = LayoutInflater.from(context).inflate(R.layout.inventory_result_item, null);
            vh.tvData1 = (TextView) v.findViewById(R.id.tv_data1);
            vh.tvData2 = (TextView) v.findViewById(R.id.tv_data2);
            vh.tvData3 = (TextView) v.findViewById(R.id.tv_data3);
            vh.tvData4 = (TextView) v.findViewById(R.id.tv_data4);
            v.setTag(vh);
        } else {
            vh = (ViewHolder) v.getTag();
        }
        vh.tvData1.setText((mListData.get(position).leiXing));
        vh.tvData2.setText(String.valueOf(mListData.get(position).jianShu));
        // Locale.CHINA fixes the decimal point as '.', so 12.5 shows as "12.50" whatever the
        // device locale is.
        vh.tvData3.setText(String.format(Locale.CHINA, "%.2f", mListData.get(position).jinZhong));
        vh.tvData4.setText(String.format(Locale.CHINA, "%.2f", mListData.get(position).lingShouJiaGe));

        // A new listener replaces the old one on every bind and captures position, so a recycled
        // row opens the record it shows now. startActivity is called on the adapter's context;
        // outside an Activity context, Android requires FLAG_ACTIVITY_NEW_TASK for this.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TakeResult2Activity.class);
                intent.putExtra("type", mListData.get(position).leiXing);
                intent.putExtra("takeNum", takeNum);
                context.startActivity(intent);
            }
        });


        return v;
    }

    static class ViewHolder {
        TextView tvData1;
        TextView tvData2;
        TextView tvData3;
        TextView tvData4;
    }
}
