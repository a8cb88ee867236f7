/*
 * Shows stored CustomerVisit records in a ListView, recycling row views through a ViewHolder kept
 * in each view's tag. Each record's getters fill the item_customer_history views. A tap starts
 * CusVisitVipHistoryActivity with getCustomerID under the "customerid" key, the same key
 * CustomerAdapterVip sends, so that screen serves both lists. Unlike the two search adapters, it
 * sets the amount without calling pointsText.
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
import com.welsatix.app.activity.cusRevisit.CusVisitVipHistoryActivity;
import com.welsatix.app.dao.CustomerVisit;

import java.util.List;

/**
 * ListView adapter for the stored history-tab customers (CustomerVisit rows): name, order number,
 * date, amount, phone and shop guide. Tapping a row opens the customer's purchase history, as the
 * history customers of CustomerAdapter do.
 */
public class CustomerVisitAdapter extends BaseAdapter {

    Context context;
    List<CustomerVisit> mListData;

    /**
     * Keeps the caller's list itself, so notifyDataSetChanged is needed after records are added or
     * removed; a null list makes getCount throw.
     */
    public CustomerVisitAdapter(Context context, List<CustomerVisit> list) {
        this.context = context;
        mListData = list;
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
        // The position serves as the id, so it is not tied to a stored record.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New rows inflate the same layout as CustomerAdapterVip2 and cache the same six views. A
        // recycled row reuses the holder from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customer_history, parent, false);
            viewHolder.customName = (TextView) convertView.findViewById(R.id.custom_name);
            viewHolder.orderNum = (TextView) convertView.findViewById(R.id.order_num);
            viewHolder.date = (TextView) convertView.findViewById(R.id.date);
            viewHolder.money = (TextView) convertView.findViewById(R.id.money);
            viewHolder.phone = (TextView) convertView.findViewById(R.id.phone);
            viewHolder.shopGuide = (TextView) convertView.findViewById(R.id.tv_shopGuide);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // getGukexingming fills custom_name, getXiaoshoudanhao fills order_num, getXiaoshouriqi
        // fills date, getShishoujine fills money, getYidongdianhua fills phone and getDaogouyuan
        // fills tv_shopGuide.
        CustomerVisit item = mListData.get(position);
        viewHolder.customName.setText(item.getGukexingming());
        viewHolder.orderNum.setText(item.getXiaoshoudanhao());
        viewHolder.date.setText(item.getXiaoshouriqi());
        // The amount was already put in its shown form when the row was stored.
        viewHolder.money.setText(item.getShishoujine());
        viewHolder.phone.setText(item.getYidongdianhua());
        viewHolder.shopGuide.setText(item.getDaogouyuan());
        // A new listener replaces the row's old one on every bind. It looks the record up again at
        // click time, so the list must still hold that position when the row is tapped.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CusVisitVipHistoryActivity.class);
                intent.putExtra("customerid", mListData.get(position).getCustomerID());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView customName;
        TextView orderNum;
        TextView date;
        TextView money;
        TextView phone;
        TextView shopGuide;
    }
}
