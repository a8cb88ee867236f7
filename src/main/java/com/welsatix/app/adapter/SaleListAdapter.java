/*
 * Adapts a list of Sale1 records to a BaseAdapter, reading counts and items straight from the list
 * it was given. Rows are split into two view types by position parity, declared through
 * getViewTypeCount and getItemViewType.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsatix.app.bean.Sale1;

import java.util.ArrayList;

public class SaleListAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference; getCount and getItem read it live on every call.
     */
    ArrayList<Sale1> lists;
    static class ViewHolder {
        TextView date;
        TextView shopName;
        TextView orderName;
        TextView orderNO;
        TextView orderNum;
        TextView state;
        TextView phone;
        ImageView imgaeView;

    }

    public SaleListAdapter(ArrayList<Sale1> lists, Context context) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null) {
            if (getItemViewType(position)==0) {
                convertView.setTag(new ViewHolder());
            }else {
                convertView.setTag(new ViewHolder());
            }

        }else {
            ViewHolder holder= (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the range of getItemViewType, which returns only 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions are type 0 and odd ones type 1, e.g. position 5 gives 5 % 2 = 1.
        return position%2;

    }
}
