/*
 * Binds a list of Sale2 records to rows of the sales_item3 layout for a ListView-style widget.
 * getView inflates a row only when no recycled one is given, caches its five TextViews in a
 * ViewHolder stored as the view's tag, and on every bind reuses that holder to write one record's
 * hpzl text and four amounts. Amounts go through one shared two-decimal DecimalFormat, with an
 * exact zero shown as a bare "0".
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsatix.app.R;
import com.welsatix.app.bean.Sale2;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DataAdapter3 extends BaseAdapter {
    Context                   context;
    ArrayList<Sale2>          mListData;
    /**
     * Pattern "#.00" always prints two decimals but forces no integer digit, so 1234.5 becomes
     * "1234.50" and 0.5 becomes ".50".
     */
    private   DecimalFormat   df;

    public DataAdapter3(Context context, ArrayList<Sale2> mListData) {
        this.context = context;
        this.mListData = mListData;
        this.df = new DecimalFormat("#.00");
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
        // The id is just the position, so it carries no identity of the record beyond its place in
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        /**
         * 第一步：
         * 1.判断convertView是否等于null，
         * 2.如果等于null，创建View对象，并给convertView赋值，并把Holder对应的控件赋值
         * 3.如果不等于null，把holder赋值，并且通过holder对控件进行修改数据
         * 4.最后返回convertView;
         */
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent; the tag set below is what lets a recycled row skip these
            // findViewById lookups on later binds.
            convertView = LayoutInflater.from(context).inflate(R.layout.sales_item3, null);
            holder.tvData1 = (TextView) convertView.findViewById(R.id.tv_hpzl);
            holder.tvData2 = (TextView) convertView.findViewById(R.id.tv_xsje);
            holder.tvData3 = (TextView) convertView.findViewById(R.id.tv_thje);
            holder.tvData4 = (TextView) convertView.findViewById(R.id.tv_dhje);
            holder.tvData5 = (TextView) convertView.findViewById(R.id.tv_hsje);
            convertView.setTag(holder);
        } else {
            // A non-null convertView is taken to be a row this adapter inflated, so its tag is
            // cast straight to ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }


        holder.tvData1.setText(mListData.get(position).getHpzl());
        // Exact zero is special-cased because "#.00" would render it as ".00"; any other value,
        // for example 12.3, goes through the formatter and shows as "12.30".
        if (mListData.get(position).getXsje() == 0) {
            holder.tvData2.setText(0 + "");
        } else {
             holder.tvData2.setText(this.df.format(mListData.get(position).getXsje()) );

        }

        if (mListData.get(position).getThje() == 0) {
            holder.tvData3.setText(0 + "");
        } else {
             holder.tvData3.setText(this.df.format(mListData.get(position).getThje()));

        }
        if (mListData.get(position).getDhje() == 0) {
            holder.tvData4.setText(0 + "");
        } else {
             holder.tvData4.setText(this.df.format(mListData.get(position).getDhje()));

        }
        if (mListData.get(position).getHsje() == 0) {
            holder.tvData5.setText(0 + "");
        } else {
            holder.tvData5.setText(this.df.format(mListData.get(position).getHsje()));

        }

        holder.tvData1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        return convertView;
    }

    /**
     * Holds the row's five TextViews so they are looked up once per inflated row rather than on
     * every bind.
     */
    static class ViewHolder {
        TextView tvData1;
        TextView tvData2;
        TextView tvData3;
        TextView tvData4;
        TextView tvData5;
    }

}
