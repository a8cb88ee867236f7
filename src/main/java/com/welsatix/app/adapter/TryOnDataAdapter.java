/*
 * Fills a plain ListView with try-on follow-up records (TryOnList.RowsBean), using the view-holder
 * pattern to reuse inflated item_tryon rows. getView inflates a row only when no recycled view is
 * offered, caches nine TextViews in a tag, then writes the record's text into them. Tapping a row
 * opens TryWearActivity and passes the record's two identifying fields as intent extras. The
 * adapter holds the caller's list by reference, so its count and contents follow that list.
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
import com.welsatix.app.activity.tryOn.TryWearActivity;
import com.welsatix.app.bean.TryOnList;

import java.util.ArrayList;

public class TryOnDataAdapter extends BaseAdapter {
    /**
     * The caller's list itself, not a copy; getCount and getView read it directly, so edits made
     * by the caller show up on the next redraw.
     */
    ArrayList<TryOnList.RowsBean> mListData;
    Context context;

    public TryOnDataAdapter(Context context, ArrayList<TryOnList.RowsBean> mListData) {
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
        // Ids are just positions, so they shift whenever rows are inserted or removed and cannot
        // identify a record.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A null convertView means no row is free for reuse: inflate one and attach a holder so
        // later reuse skips the findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Passing null as the parent means the root's layout parameters from the XML are not
            // applied when the row is inflated.
            view = LayoutInflater.from(context).inflate(R.layout.item_tryon, null);
            viewHolder.tvData0 = view.findViewById(R.id.tv_data0);
            viewHolder.tvData1 = view.findViewById(R.id.tv_data1);
            viewHolder.tvData3 = view.findViewById(R.id.tv_data3);
            viewHolder.tvData4 = view.findViewById(R.id.tv_data4);
            viewHolder.tvData5 = view.findViewById(R.id.tv_data5);
            viewHolder.tvData6 = view.findViewById(R.id.tv_data6);
            viewHolder.tvData7 = view.findViewById(R.id.tv_data7);
            viewHolder.tvData8 = view.findViewById(R.id.tv_data8);
            viewHolder.tvData9 = view.findViewById(R.id.tv_data9);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvData0.setText(mListData.get(position).getXuHao());
        viewHolder.tvData1.setText(mListData.get(position).getHuiFangRiQi());
        viewHolder.tvData3.setText(mListData.get(position).getJingShouRen());
        viewHolder.tvData4.setText(mListData.get(position).getGuKeXingMing());
        viewHolder.tvData5.setText(mListData.get(position).getGuKeDianHua());
        viewHolder.tvData6.setText(mListData.get(position).getShouShiBianMa());
        viewHolder.tvData7.setText(mListData.get(position).getShouShiMiaoShu());
        viewHolder.tvData8.setText(mListData.get(position).getGuKePingGu());
        viewHolder.tvData9.setText(mListData.get(position).getYuanYin());

        // Set again on every bind because the row view is reused; the new listener captures this
        // call's position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record is looked up at click time by the captured position, so it reads
                // whatever the list holds at that index at that moment.
                String lineNumber = mListData.get(position).getXiangMu();
                String seqNum = mListData.get(position).getShiDaiDanHao();
                Intent intent = new Intent(context, TryWearActivity.class);
                // TryWearActivity receives the two values under the keys "SeqNum" and
                // "LineNumber".
                intent.putExtra("SeqNum",seqNum);
                intent.putExtra("LineNumber",lineNumber);
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Cached view references stored as the row's tag so a recycled row can be refilled without
     * searching its view tree.
     */
    static class ViewHolder {
        TextView tvData0;
        TextView tvData1;
        TextView tvData3;
        TextView tvData4;
        TextView tvData5;
        TextView tvData6;
        TextView tvData7;
        TextView tvData8;
        TextView tvData9;
    }
}
