/*
 * Shows StockDetailBean items, one item_stock_detail2 row each, copying fourteen bean getters into
 * fourteen TextViews and hiding the cost column when isShowCost is "N". Rows are recycled through
 * a ViewHolder stored as the view tag. Every bind installs a click listener that opens
 * SimpleGoodResultActivity for that row's tiaomahao. The same isShowCost string therefore controls
 * both what the row shows and which cost value the next screen receives.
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

public class StockDetailAdapter extends BaseAdapter {

    Context context;
    ArrayList<StockDetailBean> mListData;
    /**
     * Checked against "N" for visibility and against "Y" for the value passed on click. Any other
     * value, such as this empty default, leaves the cost column visible yet sends an empty cost on
     * click. It must not be null, since both checks call equals on it.
     */
    String isShowCost="";



    /**
     * Keeps the caller's list reference rather than a copy, so getCount and getView always reflect
     * that list's current contents.
     */
    public StockDetailAdapter(Context context, ArrayList<StockDetailBean> mListData,String isShowCost) {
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
        // Position is returned as the id, so ids follow list order rather than the beans
        // themselves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        StockDetailAdapter.ViewHolder holder;
        View view = null;
        // All fourteen TextViews are inflated and cached only when no recycled row is offered. A
        // recycled row must carry the holder set by this branch, because the else branch casts its
        // tag.
        if (convertView == null) {
            holder = new StockDetailAdapter.ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_stock_detail2, null);
            holder.tvData0 = view.findViewById(R.id.tv_data0);
            holder.tvData1 = view.findViewById(R.id.tv_data1);
            holder.tvData2 = view.findViewById(R.id.tv_data2);
            holder.tvData3 = view.findViewById(R.id.tv_data3);
            holder.tvData4 = view.findViewById(R.id.tv_data4);
            holder.tvData5 = view.findViewById(R.id.tv_data5);
            holder.tvData6 = view.findViewById(R.id.tv_data6);
            holder.tvData7 = view.findViewById(R.id.tv_data7);
            holder.tvData8 = view.findViewById(R.id.tv_data8);
            holder.tvData9 = view.findViewById(R.id.tv_data9);
            holder.tvData10 = view.findViewById(R.id.tv_data10);
            holder.tvData11 = view.findViewById(R.id.tv_data11);
            holder.tvData12 = view.findViewById(R.id.tv_data12);
            holder.tvData13 = view.findViewById(R.id.tv_data13);

            view.setTag(holder);
        }else{
            holder = (StockDetailAdapter.ViewHolder) convertView.getTag();
            view=convertView;
        }

        // Every column is filled straight from a getter with no formatting here, so weights and
        // prices appear exactly as the bean holds them.
        holder.tvData0.setText(String.valueOf(mListData.get(position).getIndex()));//序号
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

        // Only "N" hides the cost column; any other value, including the empty default, leaves it
        // as the layout defines it.
        if(isShowCost.equals("N")){
            holder.tvData13.setVisibility(View.GONE);
        }

        // A fresh listener replaces the previous one on each bind. A recycled row therefore always
        // opens the item for its current position, which the anonymous class captures through the
        // final parameter.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows whose tiaomahao is null do nothing on click, since that value is what is
                // passed as the "code" extra.
                if(mListData.get(position).getTiaomahao()!=null){
                    Intent intent=new Intent(context, SimpleGoodResultActivity.class);

                    intent.putExtra("code",mListData.get(position).getTiaomahao());
                    // Only an explicit "Y" forwards zongchengben as "chengbenjia". Every other
                    // value forwards an empty string, so the extra is always present but stays
                    // empty unless cost display was granted.
                    if(isShowCost.equals("Y")) {
                        intent.putExtra("chengbenjia",mListData.get(position).getZongchengben());
                    }else{
                        intent.putExtra("chengbenjia","");
                    }
                    context.startActivity(intent);

                }
            }
        });



        return view;
    }



    static class ViewHolder {
        TextView tvData0;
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
