/*
 * Lists StockDetailBean records as rows of item_stock_detail2, filling thirteen TextViews per row
 * straight from the bean's getters, and opens SimpleGoodResultActivity when a row with a tiaomahao
 * value is tapped. A flag string given at construction controls the cost column: "N" hides the
 * thirteenth field, and only "Y" forwards the zongchengben value to the detail screen. Rows are
 * recycled with the tag-cached ViewHolder approach, so the thirteen lookups happen once per
 * inflated row.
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
import com.welsatix.app.bean.StockDetailBean;

import java.util.ArrayList;

public class FunsAdapter extends BaseAdapter {
    Context                   context;
    ArrayList<StockDetailBean> mListData;
    /**
     * Expected to be "Y" or "N" and must be non-null, because both getView and the click handler
     * call equals on it. Any other value shows the cost column but sends an empty cost to the
     * detail screen.
     */
    String isShowCost="";
    public FunsAdapter(Context context, ArrayList<StockDetailBean> mListData,String isShowCost) {
        this.context = context;
        this.mListData = mListData;
        this.isShowCost=isShowCost;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stock_detail2, null);
            holder.tvData1 = (TextView) convertView.findViewById(R.id.tv_data1);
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
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // No formatting is applied here; each field shows exactly what the bean returns, in layout
        // order tvData1 to tvData13.
        holder.tvData1.setText(mListData.get(position).getDidianmiaoshu());
        holder.tvData2.setText(mListData.get(position).getHuopinzhonglei());
        holder.tvData3.setText(mListData.get(position).getKuanshi());
        holder.tvData4.setText(mListData.get(position).getHuopinbianhao());
        holder.tvData5.setText(mListData.get(position).getHuopinmiaoshu());
        holder.tvData6.setText(mListData.get(position).getZhengshujinzhong());
        holder.tvData7.setText(mListData.get(position).getJianzhong());
        holder.tvData8.setText(mListData.get(position).getLingshoujiage());
        holder.tvData9.setText(mListData.get(position).getZhengshubianhao());
        holder.tvData10.setText(mListData.get(position).getTiaomahao());
        holder.tvData11.setText(mListData.get(position).getCunfang());
        holder.tvData12.setText(mListData.get(position).getWeizhi());
        holder.tvData13.setText(mListData.get(position).getZongchengben());



        // The column is only ever hidden, never made visible again; recycled rows stay consistent
        // as long as isShowCost is unchanged for the adapter's life, since then every row either
        // hides it or keeps it.
        if (this.isShowCost.equals("N")){
            holder.tvData13.setVisibility(View.GONE);
        }




        // A new listener per bind replaces the one left from the row's previous position; position
        // is final so the handler reads the record this row was bound to.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A tap on a row whose tiaomahao is null does nothing.
                if (mListData.get(position).getTiaomahao()!=null){
                    Intent intent = new Intent(context, SimpleGoodResultActivity.class);
                    intent.putExtra("code", mListData.get(position).getTiaomahao());
                    // The detail screen always receives a chengbenjia extra: the total cost only
                    // when the flag is exactly "Y", otherwise an empty string, so "N" sends "".
                    if (isShowCost.equals("Y")) {
                        intent.putExtra("chengbenjia", mListData.get(position).getZongchengben());
                    }else {
                        intent.putExtra("chengbenjia", "");

                    }
                    context.startActivity(intent);
                }
            }
        });


        return convertView;
    }

    /**
     * Caches all thirteen TextViews of one inflated row.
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
        TextView tvData9;
        TextView tvData10;
        TextView tvData11;
        TextView tvData12;
        TextView tvData13;
    }

}
