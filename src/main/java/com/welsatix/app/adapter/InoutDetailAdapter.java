/*
 * Feeds a list of IncomePayout.DataBean records to a list view as one wide row per record. getView
 * reuses a recycled row when one is passed in, finding its text views through a ViewHolder stored
 * as the view's tag, and inflates item_inout_detail2 only when none is. Each bind sets the tvData0
 * checkbox background from isCheck, colors the text by shenHeZhuangTai, copies sixteen fields into
 * tvData1–tvData16 and writes xiaoJi with two decimals. Count, items and ids all come from the
 * list given to the constructor.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsatix.app.R;
import com.welsatix.app.bean.IncomePayout;

import java.util.List;

public class InoutDetailAdapter extends BaseAdapter {

    Context context;
    /**
     * This is the caller's list itself, not a copy, and it is read on every call. Changes made to
     * it appear only after the list view is told to refresh, for example through
     * notifyDataSetChanged.
     */
    List<IncomePayout.DataBean> mListData;

    public InoutDetailAdapter(
            Context context,
            List<IncomePayout.DataBean> mListData) {
        this.context = context;
        this.mListData = mListData;

    }


    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int i) {
        return mListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay with a record when rows are inserted
        // or removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View v = view;
        ViewHolder vh = null;
        // A null view means there is no recycled row. A fresh one is inflated and its 18 text
        // views are cached in a holder, which is stored as the view's tag so later binds skip
        // findViewById.
        if (v == null) {
            vh = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_inout_detail2, null);
            vh.tvData0 = (TextView) v.findViewById(R.id.tv_data0);
            vh.tvData1 = (TextView) v.findViewById(R.id.tv_data1);
            vh.tvData2 = (TextView) v.findViewById(R.id.tv_data2);
            vh.tvData3 = (TextView) v.findViewById(R.id.tv_data3);
            vh.tvData4 = (TextView) v.findViewById(R.id.tv_data4);
            vh.tvData5 = (TextView) v.findViewById(R.id.tv_data5);
            vh.tvData6 = (TextView) v.findViewById(R.id.tv_data6);
            vh.tvData7 = (TextView) v.findViewById(R.id.tv_data7);
            vh.tvData8 = (TextView) v.findViewById(R.id.tv_data8);
            vh.tvData9 = (TextView) v.findViewById(R.id.tv_data9);
            vh.tvData10 = (TextView) v.findViewById(R.id.tv_data10);
            vh.tvData11 = (TextView) v.findViewById(R.id.tv_data11);
            vh.tvData12 = (TextView) v.findViewById(R.id.tv_data12);
            vh.tvData13 = (TextView) v.findViewById(R.id.tv_data13);
            vh.tvData14 = (TextView) v.findViewById(R.id.tv_data14);
            vh.tvData15 = (TextView) v.findViewById(R.id.tv_data15);
            vh.tvData16 = (TextView) v.findViewById(R.id.tv_data16);
            vh.tvDataXiaoJi = (TextView) v.findViewById(R.id.tv_data_xiaoji);

            v.setTag(vh);
        } else {
            // The tag must be the holder set above, so any view handed back here must have been
            // created by this method.
            vh = (ViewHolder) v.getTag();
        }
        final IncomePayout.DataBean upLoadGoldBean = mListData.get(position);

        // The background is set in both branches because a recycled row still carries the previous
        // record's check state.
        if(upLoadGoldBean.isCheck){
            vh.tvData0.setBackgroundResource(R.drawable.ic_check_box_black_24dp);
        }else{
            vh.tvData0.setBackgroundResource(R.drawable.ic_check_box_outline_blank_black_24dp);
        }

        //判断是否已审核，已审核文字颜色变绿色
        if(!upLoadGoldBean.shenHeZhuangTai.equals("是")){
            // Only the exact string "是" takes the green branch; any other value, including an
            // empty one, lands here. A null status throws, because equals is called on it.
            // tvDataXiaoJi is recolored in neither branch, so it keeps its layout color.
            vh.tvData0.setTextColor(Color.parseColor("#333333"));
            vh.tvData1.setTextColor(Color.parseColor("#333333"));
            vh.tvData2.setTextColor(Color.parseColor("#333333"));
            vh.tvData3.setTextColor(Color.parseColor("#333333"));
            vh.tvData4.setTextColor(Color.parseColor("#333333"));
            vh.tvData5.setTextColor(Color.parseColor("#333333"));
            vh.tvData6.setTextColor(Color.parseColor("#333333"));
            vh.tvData7.setTextColor(Color.parseColor("#333333"));
            vh.tvData8.setTextColor(Color.parseColor("#333333"));
            vh.tvData9.setTextColor(Color.parseColor("#333333"));
            vh.tvData10.setTextColor(Color.parseColor("#333333"));
            vh.tvData11.setTextColor(Color.parseColor("#333333"));
            vh.tvData12.setTextColor(Color.parseColor("#333333"));
            vh.tvData13.setTextColor(Color.parseColor("#333333"));
            vh.tvData14.setTextColor(Color.parseColor("#333333"));
            vh.tvData15.setTextColor(Color.parseColor("#333333"));
            vh.tvData16.setTextColor(Color.parseColor("#333333"));
        }else{
            vh.tvData0.setTextColor(Color.parseColor("#44bf19"));
            vh.tvData1.setTextColor(Color.parseColor("#44bf19"));
            vh.tvData2.setTextColor(Color.parseColor("#44bf19"));
            vh.tvData3.setTextColor(Color.parseColor("#44bf19"));
            vh.tvData4.setTextColor(Color.parseColor("#44bf19"));
            vh.tvData5.setTextColor(Color.parseColor("#44bf19"));
            vh.tvData6.setTextColor(Color.parseColor("#44bf19"));
            vh.tvData7.setTextColor(Color.parseColor("#44bf19"));
            vh.tvData8.setTextColor(Color.parseColor("#44bf19"));
            vh.tvData9.setTextColor(Color.parseColor("#44bf19"));
            vh.tvData10.setTextColor(Color.parseColor("#44bf19"));
            vh.tvData11.setTextColor(Color.parseColor("#44bf19"));
            vh.tvData12.setTextColor(Color.parseColor("#44bf19"));
            vh.tvData13.setTextColor(Color.parseColor("#44bf19"));
            vh.tvData14.setTextColor(Color.parseColor("#44bf19"));
            vh.tvData15.setTextColor(Color.parseColor("#44bf19"));
            vh.tvData16.setTextColor(Color.parseColor("#44bf19"));
        }
        // Every text is set on each bind for the same recycling reason. tvData0 gets no text, only
        // its background and color.
        vh.tvData1.setText(upLoadGoldBean.xiangMu);
        vh.tvData2.setText(upLoadGoldBean.riQi);
        vh.tvData3.setText(upLoadGoldBean.diDianMiaoShu);
        vh.tvData4.setText(upLoadGoldBean.zhangHu);
        vh.tvData5.setText(upLoadGoldBean.leiBie);
        vh.tvData6.setText(upLoadGoldBean.ziLeiBie);
        vh.tvData7.setText(upLoadGoldBean.shouRu);
        vh.tvData8.setText(upLoadGoldBean.zhiChu);
        vh.tvData9.setText(upLoadGoldBean.beiZhu);
        vh.tvData10.setText(upLoadGoldBean.zhiDanRen);
        vh.tvData11.setText(upLoadGoldBean.zhiDanRiQi);
        vh.tvData12.setText(upLoadGoldBean.xiuGaiRen);
        vh.tvData13.setText(upLoadGoldBean.xiuGaiRiQi);
        vh.tvData14.setText(upLoadGoldBean.shenHeZhuangTai);
        vh.tvData15.setText(upLoadGoldBean.shenHeRen);
        vh.tvData16.setText(upLoadGoldBean.shenHeRiQi);
        // Formatted to two decimals in the device's default locale, so 3.5 shows as "3.50", or
        // "3,50" where that locale uses a decimal comma.
        vh.tvDataXiaoJi.setText(String.format("%.2f", upLoadGoldBean.xiaoJi));

        return v;
    }

    /**
     * Filled once when a row is inflated. tvData0–tvData16 match the ids tv_data0–tv_data16 one to
     * one, and tvDataXiaoJi matches tv_data_xiaoji.
     */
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
        TextView tvData14;
        TextView tvData15;
        TextView tvData16;
        TextView tvDataXiaoJi;
    }
}
