/*
 * Shows one nine-column row per InventoryResultBean and opens TakeResult3Activity when a row is
 * tapped. The tap passes the row's leiXing as "type", the constructor's takeNum, and a "sortCode"
 * found by looking up the row's huoPinZhongLei in the map given at construction. Rows are recycled
 * through a ViewHolder stored as the view's tag.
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
import com.welsatix.app.activity.stockTaking.TakeResult3Activity;
import com.welsatix.app.bean.InventoryResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * 盘点结果列表的适配器2,点击跳转到第三级页面
 */
public class InventoryResultAdapter2 extends BaseAdapter {

    Context context;
    ArrayList<InventoryResultBean> mListData;
    private String takeNum;
    private HashMap<String, String> hashMap;//货品种类对应的 sortCode


    /**
     * The map is kept by reference and read only when a row is clicked, so entries added after
     * construction are still found.
     */
    public InventoryResultAdapter2(
            Context context,
            ArrayList<InventoryResultBean> mListData,
            String takeNum, HashMap<String, String> hashMap) {
        this.context = context;
        this.mListData = mListData;
        this.takeNum = takeNum;
        this.hashMap = hashMap;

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
            v = LayoutInflater.from(context).inflate(R.layout.inventory_result_item2, null);
            vh.tvData1 = (TextView) v.findViewById(R.id.tv_data1);
            vh.tvData2 = (TextView) v.findViewById(R.id.tv_data2);
            vh.tvData3 = (TextView) v.findViewById(R.id.tv_data3);
            vh.tvData4 = (TextView) v.findViewById(R.id.tv_data4);
            vh.tvData5 = (TextView) v.findViewById(R.id.tv_data5);
            vh.tvData6 = (TextView) v.findViewById(R.id.tv_data6);
            vh.tvData7 = (TextView) v.findViewById(R.id.tv_data7);
            vh.tvData8 = (TextView) v.findViewById(R.id.tv_data8);
            vh.tvData9 = (TextView) v.findViewById(R.id.tv_data9);
            v.setTag(vh);
        } else {
            vh = (ViewHolder) v.getTag();
        }
        // String.valueOf turns the value into text. An int passed straight to setText would
        // instead be looked up as a string resource id.
        vh.tvData1.setText(String.valueOf((mListData.get(position).xuHao)));
        vh.tvData2.setText((mListData.get(position).leiXing));
        vh.tvData3.setText((mListData.get(position).huoPinZhongLei));
        vh.tvData4.setText((mListData.get(position).kuanShi));
        vh.tvData5.setText((mListData.get(position).jiuLiaoZhongLei));
        vh.tvData6.setText((mListData.get(position).jiJiaFangShi));
        vh.tvData7.setText(String.valueOf(mListData.get(position).jianShu));
        // Locale.CHINA keeps '.' as the decimal point: 7 becomes "7.00" on any device.
        vh.tvData8.setText(String.format(Locale.CHINA, "%.2f", mListData.get(position).jinZhong));
        vh.tvData9.setText(String.format(Locale.CHINA, "%.2f", mListData.get(position).lingShouJiaGe));


        // The listener is replaced on each bind and captures this bind's position, so a recycled
        // row never opens the record it showed before.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TakeResult3Activity.class);
                intent.putExtra("type", mListData.get(position).leiXing);
                intent.putExtra("takeNum", takeNum);
                // If the map has no entry for this kind, the "sortCode" extra is null. A null map
                // throws here when the row is clicked, not when the adapter is built.
                String type = mListData.get(position).huoPinZhongLei;
                intent.putExtra("sortCode", hashMap.get(type));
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
        TextView tvData5;
        TextView tvData6;
        TextView tvData7;
        TextView tvData8;
        TextView tvData9;
    }
}
