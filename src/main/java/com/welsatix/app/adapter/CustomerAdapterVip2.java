/*
 * Shows GetCustomerListBean rows in a ListView with the six item_customer_history columns,
 * recycling row views through a ViewHolder kept in each view's tag. The amount goes through
 * CustomerAdapterVip.pointsText, so points read the same as in the VIP search list. Unlike
 * CustomerAdapterVip and CustomerVisitAdapter, it sets no click listener on a row.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsatix.app.R;
import com.welsatix.app.activity.cusRevisit.bean.GetCustomerListBean;

import java.util.ArrayList;

/**
 * ListView adapter for purchases found by a search in one VIP customer's history: the
 * VipCusHistoryAdapter columns (name, order number, date, amount, phone, shop guide). The rows are
 * the history itself, so they open nothing.
 */
public class CustomerAdapterVip2 extends BaseAdapter {

    Context context;
    ArrayList<GetCustomerListBean.DataBean> mListData;

    /**
     * Keeps the caller's list, not a copy, so notifyDataSetChanged is needed after that list
     * changes; a null list makes getCount throw.
     */
    public CustomerAdapterVip2(Context context, ArrayList<GetCustomerListBean.DataBean> list) {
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
        // The position serves as the id, so ids do not stay with a purchase when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row is inflated and has its six views looked up. A recycled row takes its
        // holder from the tag, so every row view must come from this method.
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
        GetCustomerListBean.DataBean item = mListData.get(position);
        viewHolder.customName.setText(item.custermerName);
        viewHolder.orderNum.setText(item.saleNo);
        viewHolder.date.setText(item.saleDate);
        // The order number, phone and shop guide are set as received, and only the amount is
        // reformatted. For example, "消费积分:30" becomes "积分:" plus the processed 30.
        viewHolder.money.setText(CustomerAdapterVip.pointsText(item.realPrice));
        viewHolder.phone.setText(item.mobliePhone);
        viewHolder.shopGuide.setText(item.sales);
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
