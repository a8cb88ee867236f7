/*
 * Shows StockSummaryBean totals, one item_stock_summary2 row per bean. Each row has diDianMiaoShu,
 * huoPinZhongLei, chengSe and kuanShi text, plus formatted weight, price, count and cost totals.
 * Rows are recycled through a ViewHolder in the view tag, and isShowCost, set once in the
 * constructor, hides the cost column when it is "N". Numbers are formatted the same way as in
 * StockAddressSumAdapter, but all four text columns are always filled.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsatix.app.R;
import com.welsatix.app.bean.StockSummaryBean;

import java.util.ArrayList;
import java.util.Locale;

public class StockSummaryAdapter extends BaseAdapter {

    Context context;
    ArrayList<StockSummaryBean> mListData;
    /**
     * Must be set to a non-null value by the constructor, as getView calls equals on it. Only "N"
     * hides the cost column, so this empty default would keep it visible.
     */
    String isShowCost="";



    public StockSummaryAdapter(Context context, ArrayList<StockSummaryBean> mListData,String isShowCost) {
        this.context = context;
        this.mListData = mListData;
        this.isShowCost=isShowCost;
    }


    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        StockSummaryAdapter.ViewHolder holder;
        View view = null;
        // Inflation and the ten findViewById lookups happen only for fresh rows; recycled rows
        // reuse the holder from their tag.
        if (convertView == null) {
            holder = new StockSummaryAdapter.ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_stock_summary2, null);
            holder.tvData0 = view.findViewById(R.id.tv_data0);
            holder.tvData1 = view.findViewById(R.id.tv_data1);
            holder.tvData2 = view.findViewById(R.id.tv_data2);
            holder.tvData3 = view.findViewById(R.id.tv_data3);
            holder.tvData4 = view.findViewById(R.id.tv_data4);
            holder.tvData5 = view.findViewById(R.id.tv_data5);
            holder.tvData6 = view.findViewById(R.id.tv_data6);
            holder.tvData7 = view.findViewById(R.id.tv_data7);
            holder.tvData8 = view.findViewById(R.id.tv_data8);
            holder.tvData9 = view.findViewById(R.id.tv_data9);

            view.setTag(holder);
        }else{
            holder = (StockSummaryAdapter.ViewHolder) convertView.getTag();
            view=convertView;
        }

        // The index field is shown as-is; this adapter does not number rows itself.
        holder.tvData0.setText(String.valueOf(mListData.get(position).index));//序号
        holder.tvData1.setText(mListData.get(position).diDianMiaoShu);
        holder.tvData2.setText(mListData.get(position).huoPinZhongLei);
        holder.tvData3.setText(mListData.get(position).chengSe);
        holder.tvData4.setText(mListData.get(position).kuanShi);
        // "%.3f" with Locale.CHINA shows weights to three decimals with '.' as separator, so 5.0
        // becomes "5.000".
        holder.tvData5.setText(String.format(Locale.CHINA,"%.3f",mListData.get(position).zongJinZhong));
        holder.tvData6.setText(String.format(Locale.CHINA,"%.3f",mListData.get(position).zongJianZhong));
        // Retail price and cost use "%.2f", so 88.5 is shown as "88.50".
        holder.tvData7.setText(String.format(Locale.CHINA,"%.2f",mListData.get(position).zongLingShouJia));
        // The int cast discards any fraction of jianShu, so 2.7 shows as 2.
        holder.tvData8.setText(String.valueOf((int)mListData.get(position).jianShu));
        holder.tvData9.setText(String.format(Locale.CHINA,"%.2f",mListData.get(position).zongChengBen));


        // The check runs on every bind and only ever hides, so with "N" the cost column is gone
        // from every row.
        if(isShowCost.equals("N")){
            holder.tvData9.setVisibility(View.GONE);
        }



        return view;
    }



    static class ViewHolder {
        TextView tvData0;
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
