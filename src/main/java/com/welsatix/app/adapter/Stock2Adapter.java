/*
 * Shows stock records as table-like rows in a list, caching each row's text views in a ViewHolder
 * kept in the row's tag. Each bind copies record fields into the cells unformatted, hides the gold
 * weight and total cost cells when the flag is "N", and makes the row open
 * SimpleGoodResultActivity for the record's barcode. The list is held by reference, so its changes
 * appear only after the adapter is told to refresh.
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
import com.welsatix.app.activity.goodsManger.SimpleGoodResultActivity;
import com.welsatix.app.bean.SearchStockBean;

import java.util.ArrayList;

public class Stock2Adapter extends BaseAdapter {

    Context context;
    ArrayList<SearchStockBean.DataBean> mListData;
    /**
     * Read on every bind; only the exact value "N" hides the weight and cost cells, and it must
     * not be null because equals is called on it.
     */
    String isShowCost;

    public Stock2Adapter(Context context, ArrayList<SearchStockBean.DataBean> listData, String isShowCost) {
        this.context = context;
        this.mListData = listData;
        this.isShowCost = isShowCost;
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
        // The id is just the position, so it is not tied to a record.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per inflated row; recycled rows take them back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the root layout params from the item XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stock_22, null);
            holder.tvData1 = (TextView) convertView.findViewById(R.id.tv_data1);
            holder.tvData0 = (TextView) convertView.findViewById(R.id.tv_data0);
            holder.tvData2 = (TextView) convertView.findViewById(R.id.tv_data2);
            holder.tvData3 = (TextView) convertView.findViewById(R.id.tv_data3);
            holder.tvData4 = (TextView) convertView.findViewById(R.id.tv_data4);
            holder.tvData5 = (TextView) convertView.findViewById(R.id.tv_data5);
            holder.tvData6 = (TextView) convertView.findViewById(R.id.tv_data6);
            holder.tvData7 = (TextView) convertView.findViewById(R.id.tv_data7);
            holder.tvData8 = (TextView) convertView.findViewById(R.id.tv_data8);
            holder.tvData9 = (TextView) convertView.findViewById(R.id.tv_data9);
            holder.tvData10 = (TextView) convertView.findViewById(R.id.tv_data10);
            holder.tvData11 = (TextView) convertView.findViewById(R.id.tv_data11);
            holder.tvData12 = (TextView) convertView.findViewById(R.id.tv_data12);
            holder.tvData13 = (TextView) convertView.findViewById(R.id.tv_data13);
            holder.tvData14 = (TextView) convertView.findViewById(R.id.tv_data14);
            holder.tvData15 = (TextView) convertView.findViewById(R.id.tv_data15);
            holder.tvData16 = (TextView) convertView.findViewById(R.id.tv_data16);
            holder.tvData17 = (TextView) convertView.findViewById(R.id.tv_data17);
            holder.tvData18 = (TextView) convertView.findViewById(R.id.tv_data18);
            holder.tvData19 = (TextView) convertView.findViewById(R.id.tv_data19);
            holder.tvData20 = (TextView) convertView.findViewById(R.id.tv_data20);
            holder.tvData21 = (TextView) convertView.findViewById(R.id.tv_data21);
            holder.tvData22 = (TextView) convertView.findViewById(R.id.tv_data22);
            holder.tvData25 = (TextView) convertView.findViewById(R.id.tv_data25);
            holder.tvData26 = (TextView) convertView.findViewById(R.id.tv_data26);
            holder.tvData27 = (TextView) convertView.findViewById(R.id.tv_data27);
            holder.tvData28 = (TextView) convertView.findViewById(R.id.tv_data28);
            holder.tvData29 = (TextView) convertView.findViewById(R.id.tv_data29);
            holder.tvData55 = (TextView) convertView.findViewById(R.id.tv_data55);

            holder.tv_huopinzhonglei = (TextView) convertView.findViewById(R.id.tv_huopinzhonglei);
            holder.tv_kuanshimiaoshu = (TextView) convertView.findViewById(R.id.tv_kuanshimiaoshu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvData1.setText(mListData.get(position).didian);
        // index is converted with String.valueOf so the cell gets text.
        holder.tvData0.setText(String.valueOf(mListData.get(position).index));
        // trim is called on this field, so a record with a null value here throws
        // NullPointerException during binding.
        holder.tvData2.setText(mListData.get(position).shoushibianma.trim());
        holder.tvData3.setText(mListData.get(position).shoushimiaoshu);

        holder.tvData4.setText(mListData.get(position).zhushi);
        holder.tvData5.setText(mListData.get(position).zhushilishu);
        holder.tvData6.setText(mListData.get(position).zhushishizhong);

        holder.tvData7.setText(mListData.get(position).fushi);
        holder.tvData8.setText(mListData.get(position).fushilishu);
        holder.tvData9.setText(mListData.get(position).fushishizhong);

        holder.tvData10.setText(mListData.get(position).jingdu);

        holder.tvData11.setText(mListData.get(position).yanse);
        holder.tvData12.setText(mListData.get(position).gongchangmingchen);
        holder.tvData13.setText(mListData.get(position).mohao);

        // Unlike SimpleGoodResultAdapter, the weights here are shown exactly as received, without
        // four-place rounding.
        holder.tvData14.setText(mListData.get(position).jinzhong);
        holder.tvData15.setText(mListData.get(position).shoucun);
        holder.tvData16.setText(mListData.get(position).zhengshubianhao);

        holder.tvData17.setText(mListData.get(position).tiaomahao);
        holder.tvData18.setText(mListData.get(position).cunfangdidian);

        holder.tvData19.setText(mListData.get(position).cunfangweizhi);
        holder.tvData20.setText(mListData.get(position).waiguanxingzhuang);

        holder.tvData21.setText(mListData.get(position).biaomianchuli);

        // Retail price is shown raw, like the other fields.
        holder.tvData22.setText(mListData.get(position).lingshoujiage);

        holder.tvData25.setText(mListData.get(position).xiaoshouleixing);
        holder.tvData26.setText(mListData.get(position).xiaoshoukuanshi);


        holder.tvData27.setText(mListData.get(position).kucunjianshu);
        holder.tvData28.setText(mListData.get(position).kucunzhongliang);
        // Total cost goes in tvData29, one of the two cells hidden by the "N" flag below.
        holder.tvData29.setText(mListData.get(position).zongchengben);

        holder.tvData55.setText(mListData.get(position).jianzhong);

        holder.tv_kuanshimiaoshu.setText(mListData.get(position).kuanshimiaoshu);
        holder.tv_huopinzhonglei.setText(mListData.get(position).huopinzhonglei);


        // Only "N" hides the two cells, and nothing in this method sets them back to visible.
        if (isShowCost.equals("N")){
            holder.tvData14.setVisibility(View.GONE);
            holder.tvData29.setVisibility(View.GONE);
        }

        // A new listener is set on every bind so that a recycled row opens the record now at this
        // position, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without a barcode do nothing when tapped; otherwise the barcode is sent
                // under the "code" extra.
                if (mListData.get(position).tiaomahao != null) {
                    Intent intent = new Intent(context, SimpleGoodResultActivity.class);
                    intent.putExtra("code", mListData.get(position).tiaomahao);
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    /**
     * Holds one reference per cell so binding does not repeat findViewById on recycled rows.
     */
    static class ViewHolder {
        TextView tvData1;
        TextView tvData0;
        TextView tvData2;
        TextView tvData3;
        TextView tvData4;
        TextView tvData5;

        TextView tvData6;
        TextView tvData7;
        TextView tvData8;

        TextView tvData9;
        TextView tvData10;
        TextView tvData11;
        TextView tvData12;
        TextView tvData13;
        TextView tvData14;
        TextView tvData15;
        TextView tvData16;
        TextView tvData17;
        TextView tvData18;
        TextView tvData19;
        TextView tvData20;
        TextView tvData21;
        TextView tvData22;
        TextView tvData25;
        TextView tvData26;
        TextView tvData27;
        TextView tvData28;
        TextView tvData29;
        TextView tvData55;

        TextView tv_kuanshimiaoshu;
        TextView tv_huopinzhonglei;

    }
}
