/*
 * Lists StockHistory records, one item_take_detail row per record, placing eight of each record's
 * values into eight TextViews. getCount, getItem and getItemId all index the shared mListData.
 * getView recycles rows through a ViewHolder stored in each view's tag.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsatix.app.R;
import com.welsatix.app.dao.StockHistory;

import java.util.List;

/**
 * 历史盘点记录单据详情
 */

public class TakeHistoryDetailAdapter extends BaseAdapter {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    Context context;
    /**
     * Read by position on every call. The adapter holds the caller's list itself rather than a
     * copy, so that list must not shrink below a position the list view still asks for.
     */
    List<StockHistory> mListData;



    public TakeHistoryDetailAdapter(Context context, List<StockHistory> mListData) {
        this.context = context;
        this.mListData = mListData;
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
        // Position is the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        TakeHistoryDetailAdapter.ViewHolder holder;
        View view = null;
        // Only a missing convertView costs an inflate and eight lookups; otherwise the cached
        // holder is reused.
        if (convertView == null) {
            holder = new TakeHistoryDetailAdapter.ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_take_detail, null);
            holder.tvData1 = view.findViewById(R.id.tv_data1);
            holder.tvData2 = view.findViewById(R.id.tv_data2);
            holder.tvData3 = view.findViewById(R.id.tv_data3);
            holder.tvData4 = view.findViewById(R.id.tv_data4);
            holder.tvData5 = view.findViewById(R.id.tv_data5);
            holder.tvData6 = view.findViewById(R.id.tv_data6);
            holder.tvData7 = view.findViewById(R.id.tv_data7);
            holder.tvData8 = view.findViewById(R.id.tv_data8);

            view.setTag(holder);
        }else{
            holder = (TakeHistoryDetailAdapter.ViewHolder) convertView.getTag();
            view=convertView;
        }

        // Every value goes through String.valueOf, so numbers become their decimal text, and a
        // null object value appears as the text "null" instead of failing.
        holder.tvData1.setText(String.valueOf(mListData.get(position).getBatchNum()));
        holder.tvData2.setText(String.valueOf(mListData.get(position).getStockNum()));
        holder.tvData3.setText(String.valueOf(mListData.get(position).getUploadContent()));
        holder.tvData4.setText(String.valueOf(mListData.get(position).getUploadDate()));
        holder.tvData5.setText(String.valueOf(mListData.get(position).getPairedWay()));
        holder.tvData6.setText(String.valueOf(mListData.get(position).getUploadCount()));
        holder.tvData7.setText(String.valueOf(mListData.get(position).getOperaPerson()));
        holder.tvData8.setText(String.valueOf(mListData.get(position).getAddressDesc()));

        return view;
    }



    /**
     * Holds the eight cached TextViews; numbering starts at 1 to match the tv_data1 to tv_data8
     * ids.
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
    }




}
