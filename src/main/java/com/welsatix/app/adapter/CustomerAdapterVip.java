/*
 * Shows GetCustomerListBean rows in a ListView, reusing row views through a ViewHolder kept in
 * each view's tag. A tap on a row starts CusVisitVipHistoryActivity with that row's customerid
 * under the "customerid" key. The amount column goes through pointsText, which CustomerAdapterVip2
 * also calls, so both lists render points alike. The adapter reads the caller's list directly, so
 * notifyDataSetChanged is needed after that list changes.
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
import com.welsatix.app.activity.cusRevisit.bean.GetCustomerListBean;
import com.welsatix.app.utils.MyUtil;

import java.util.ArrayList;

/**
 * ListView adapter for VIP customers found by a search: name, date, amount and phone, as on the
 * VIP tab. Tapping a row opens that customer's purchase history.
 */
public class CustomerAdapterVip extends BaseAdapter {

    Context context;
    ArrayList<GetCustomerListBean.DataBean> mListData;

    /**
     * Keeps the caller's list itself; a null list makes getCount throw on first use.
     */
    public CustomerAdapterVip(Context context, ArrayList<GetCustomerListBean.DataBean> list) {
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
        // The position serves as the id, so ids shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle: inflate one and cache its four
        // TextViews in the tag, so later binds skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customer3, parent, false);
            viewHolder.customName = (TextView) convertView.findViewById(R.id.custom_name);
            viewHolder.date = (TextView) convertView.findViewById(R.id.date);
            viewHolder.money = (TextView) convertView.findViewById(R.id.money);
            viewHolder.phone = (TextView) convertView.findViewById(R.id.phone);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GetCustomerListBean.DataBean item = mListData.get(position);
        viewHolder.customName.setText(item.custermerName);
        viewHolder.date.setText(item.saleDate);
        viewHolder.money.setText(pointsText(item.realPrice));
        viewHolder.phone.setText(item.mobliePhone);
        // A fresh listener is set on every bind and replaces the one from the row's previous
        // position. It reads mListData at click time, so the list must still hold that position
        // when the row is tapped.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CusVisitVipHistoryActivity.class);
                intent.putExtra("customerid", mListData.get(position).customerid);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * A points amount such as "消费积分:30" is shown as "积分:" and the processed value, as on the
     * VIP tab; any other amount as it is.
     */
    static String pointsText(String realPrice) {
        // For "消费积分:30" the split gives ["消费积分", "30"], so the result is "积分:" followed by
        // processingPoint("30"). Text containing 积分 but no ASCII colon splits into one part and is
        // returned unchanged. With more than one colon, only the second part is used. Null is
        // returned as null.
        if (realPrice != null && realPrice.contains("积分")) {
            String[] split = realPrice.split(":");
            if (split.length > 1) {
                return "积分:" + MyUtil.processingPoint(split[1]);
            }
        }
        return realPrice;
    }

    static class ViewHolder {
        TextView customName;
        TextView date;
        TextView money;
        TextView phone;
    }
}
