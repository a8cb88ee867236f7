/*
 * Shows a customer list through a plain BaseAdapter backed by the caller's ArrayList, reusing row
 * views through a ViewHolder kept in the view's tag. Each bind fills the name, sale number, phone,
 * date and amount, animates rows past the first seven according to scroll direction, and sets a
 * click that opens either the visit history or the customer detail screen.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsatix.app.R;
import com.welsatix.app.activity.cusRevisit.CusDetailActivity;
import com.welsatix.app.activity.cusRevisit.CusVisitVipHistoryActivity;
import com.welsatix.app.activity.cusRevisit.bean.GetCustomerListBean;

import java.util.ArrayList;

public class CustomerAdapter extends BaseAdapter {

    Context context;
    ArrayList<GetCustomerListBean.DataBean> mListData;
    /**
     * Position of the last animated row, starting at -1; each new position is compared with it to
     * tell scrolling down from scrolling up.
     */
    private int lastPosition = -1;

    public CustomerAdapter(Context context, ArrayList<GetCustomerListBean.DataBean> list) {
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
        // The position doubles as the id, so ids change whenever the list contents shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // Only a fresh view is inflated and searched for its children; a recycled view reuses the
        // holder saved by setTag.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customer, null);

            viewHolder.customName=(TextView)convertView.findViewById(R.id.custom_name);
            viewHolder.orderNum=(TextView)convertView.findViewById(R.id.order_num);
            viewHolder.phone=(TextView)convertView.findViewById(R.id.phone);
            viewHolder.date=(TextView)convertView.findViewById(R.id.date);
            viewHolder.money=(TextView)convertView.findViewById(R.id.money);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.customName.setText(mListData.get(position).custermerName);
        viewHolder.orderNum.setText(mListData.get(position).saleNo);
        viewHolder.phone.setText(mListData.get(position).mobliePhone);
        viewHolder.date.setText(mListData.get(position).saleDate);
        viewHolder.money.setText(mListData.get(position).realPrice);
        // Positions 0 to 6 never animate and never update lastPosition. For example, after row 8
        // animates up_from_bottom and sets lastPosition to 8, binding row 7 plays down_from_top
        // because 7 is less than 8.
        if (position > 6) {
            Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom
                    : R.anim.down_from_top);
            convertView.startAnimation(animation);
            lastPosition = position;
        }

        // A new listener is set on every bind so that it captures this row's position, replacing
        // the one left on a recycled view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetCustomerListBean.DataBean customer = mListData.get(position);
                if (customer.isHistory) {
                    Intent mIntent = new Intent(context, CusVisitVipHistoryActivity.class);
                    mIntent.putExtra("customerid", customer.customerid);
                    context.startActivity(mIntent);

                } else {
                    Intent mIntent = new Intent(context, CusDetailActivity.class);
                    // The whole DataBean goes into the extra, so it must be Serializable or
                    // Parcelable for putExtra to accept it.
                    mIntent.putExtra("customer", customer);
                    context.startActivity(mIntent);
                }

            }
        });

        return convertView;
    }

    static class ViewHolder {

        TextView customName;
        TextView orderNum;
        TextView phone;
        TextView date;
        TextView money;

    }


}
