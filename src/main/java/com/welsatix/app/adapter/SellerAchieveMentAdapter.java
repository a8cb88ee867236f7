/*
 * Renders seller performance rows into an eighteen-column table row, using the ViewHolder pattern.
 * A row view is inflated and its TextViews looked up only when no recycled view is offered; the
 * holder is kept in the view's tag and read back on reuse. Each bind then fills the columns from
 * the row bean: an index, site, staff number and name, then a block of fields suffixed Main and a
 * matching block suffixed Secondary, with money figures shown to two decimals.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsatix.app.R;
import com.welsatix.app.bean.SellerAchievement;

import java.util.List;
import java.util.Locale;

public class SellerAchieveMentAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference; getCount, getItem and getView all index into it directly, so a position
     * must be below its current size.
     */
    List<SellerAchievement.RowsBean> mListData;
    public SellerAchieveMentAdapter(Context context, List<SellerAchievement.RowsBean> mListData) {
        this.context = context;
        this.mListData = mListData;
    }

    @Override
    public int getCount() {
        return  mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return  mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not tied to a particular seller.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and the eighteen findViewById lookups happen only for a new row; recycled rows
        // skip them by reading the tag.
        if (null == convertView) {
            holder = new ViewHolder();
            // Inflated with a null parent, so layout parameters declared on the item root are not
            // applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_seller2, null);
            holder.tv0 = (TextView)convertView.findViewById(R.id.tv0);
            holder.tv1 = (TextView)convertView.findViewById(R.id.tv1);
            holder.tv2 = (TextView)convertView.findViewById(R.id.tv2);
            holder.tv3 = (TextView)convertView.findViewById(R.id.tv3);
            holder.tv4= (TextView)convertView.findViewById(R.id.tv4);
            holder.tv5= (TextView)convertView.findViewById(R.id.tv5);
            holder.tv6= (TextView)convertView.findViewById(R.id.tv6);
            holder.tv7= (TextView)convertView.findViewById(R.id.tv7);
            holder.tv8= (TextView)convertView.findViewById(R.id.tv8);
            holder.tv9= (TextView)convertView.findViewById(R.id.tv9);
            holder.tv10= (TextView)convertView.findViewById(R.id.tv10);
            holder.tv11= (TextView)convertView.findViewById(R.id.tv11);
            holder.tv12= (TextView)convertView.findViewById(R.id.tv12);
            holder.tv13= (TextView)convertView.findViewById(R.id.tv13);
            holder.tv14= (TextView)convertView.findViewById(R.id.tv14);
            holder.tv15= (TextView)convertView.findViewById(R.id.tv15);
            holder.tv16= (TextView)convertView.findViewById(R.id.tv16);
            holder.tv17= (TextView)convertView.findViewById(R.id.tv17);
            // The tag must be set here because the else branch casts getTag back to ViewHolder.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv0.setText(String.valueOf(mListData.get(position).indexNum));
        holder.tv1.setText(mListData.get(position).siteDesc);
        holder.tv2.setText(mListData.get(position).staffNum);
        holder.tv3.setText(mListData.get(position).staffName);
        // Money columns go through Double.valueOf and %.2f under Locale.CHINA, which uses a dot
        // separator; e.g. 1234.5 shows as 1234.50 and 3 as 3.00.
        holder.tv4.setText(String.format(Locale.CHINA,"%.2f",Double.valueOf(mListData.get(position).sellMoneyMain)));
        holder.tv5.setText(String.format(Locale.CHINA,"%.2f",Double.valueOf(mListData.get(position).changeMoneyMain)));
        holder.tv6.setText(String.format(Locale.CHINA,"%.2f",Double.valueOf(mListData.get(position).recycleMoneyMain)));
        // Count columns are set as they are, with no number formatting.
        holder.tv7.setText(mListData.get(position).sellCountMain);
        holder.tv8.setText(mListData.get(position).changCountMain);
        holder.tv9.setText(mListData.get(position).allCountMain);
        holder.tv10.setText(String.format(Locale.CHINA,"%.2f",Double.valueOf(mListData.get(position).allMain)));
        // tv11 to tv17 repeat the tv4 to tv10 pattern for the Secondary fields: three money
        // figures, three counts, then a two-decimal total.
        holder.tv11.setText(String.format(Locale.CHINA,"%.2f",Double.valueOf(mListData.get(position).sellMoneySecondary)));
        holder.tv12.setText(String.format(Locale.CHINA,"%.2f",Double.valueOf(mListData.get(position).changeMoneySecondary)));
        holder.tv13.setText(String.format(Locale.CHINA,"%.2f",Double.valueOf(mListData.get(position).recycleMoneySecondary)));
        holder.tv14.setText(mListData.get(position).sellCountSecondary);
        holder.tv15.setText(mListData.get(position).changCountSecondary);
        holder.tv16.setText(mListData.get(position).allCountSecondary);
        holder.tv17.setText(String.format(Locale.CHINA,"%.2f",Double.valueOf(mListData.get(position).allSecondary)));

        return convertView;
    }

    /**
     * Caches one row's column views; tv0 to tv17 map to the ids of the same names in item_seller2.
     */
    static class ViewHolder {
        TextView tv0;
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
        TextView tv6;
        TextView tv7;
        TextView tv8;
        TextView tv9;
        TextView tv10;
        TextView tv11;
        TextView tv12;
        TextView tv13;
        TextView tv14;
        TextView tv15;
        TextView tv16;
        TextView tv17;
    }
}
