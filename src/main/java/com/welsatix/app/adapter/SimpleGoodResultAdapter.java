/*
 * Binds a list of stock item records to rows of a list, one record per row, and caches each row's
 * child views in a ViewHolder stored as the row's tag, so recycled rows skip the lookups. getView
 * fills the text fields straight from the record and passes weight fields through resultStr, which
 * rounds values that contain a decimal point to four places. A string flag decides whether the
 * cost and factory name rows are shown. The photo is loaded with Glide while bypassing its disk
 * cache; tapping it opens ImageActivity, and the row's button opens MangerPhotoActivity for the
 * item's barcode.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.welsatix.app.R;
import com.welsatix.app.activity.goodsManger.MangerPhotoActivity;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.bean.SearchStockBean;

import java.util.ArrayList;
import java.util.Locale;

public class SimpleGoodResultAdapter extends BaseAdapter {

    Context context;
    ArrayList<SearchStockBean.DataBean> mListData;
    /**
     * Compared case-insensitively with "true" on every bind, so any other text hides cost and
     * factory name; getView calls a method on it, so it must not be null.
     */
    String viewNetPrice;

    public SimpleGoodResultAdapter(Context context, ArrayList<SearchStockBean.DataBean> listData, String viewNetPrice) {
        this.context = context;
        // The caller's list is kept by reference, not copied, so later changes to it show up only
        // after the adapter is told to refresh.
        this.mListData = listData;
        this.viewNetPrice = viewNetPrice;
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
        // The id is just the position, so ids do not stay with a record if the list is reordered
        // or changed.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no recycled view; otherwise the holder saved in the
        // tag is reused and only the data is rebound below.
        if (convertView == null) {
            holder = new ViewHolder();
            // No parent is passed, so the layout params on the item layout's root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simple_info, null);
            holder.tvData0 = (TextView) convertView.findViewById(R.id.tv_result0);
            holder.tvData1 = (TextView) convertView.findViewById(R.id.tv_result1);
            holder.tvData2 = (TextView) convertView.findViewById(R.id.tv_result2);
            holder.tvData3 = (TextView) convertView.findViewById(R.id.tv_result3);
            holder.tvData5 = (TextView) convertView.findViewById(R.id.tv_result5);

            holder.tvData6 = (TextView) convertView.findViewById(R.id.tv_result6);
            holder.tvData7 = (TextView) convertView.findViewById(R.id.tv_result7);
            holder.tvData8 = (TextView) convertView.findViewById(R.id.tv_result8);

            holder.tvData9 = (TextView) convertView.findViewById(R.id.tv_result9);
            holder.llFactoryName = (LinearLayout) convertView.findViewById(R.id.ll_factory_name);
            holder.tvFactoryName = (TextView) convertView.findViewById(R.id.tv_factory_name);
            holder.imageView = (ImageView) convertView.findViewById(R.id.tv_result10);
            holder.tvData11 = (TextView) convertView.findViewById(R.id.tv_result11);
            holder.btnMangerImage = (Button) convertView.findViewById(R.id.btn_manger_image);
            holder.tvResultCode = (TextView) convertView.findViewById(R.id.tv_result_code);
            holder.tvChengben = (TextView) convertView.findViewById(R.id.tv_chengben);
            holder.llChengben = (LinearLayout) convertView.findViewById(R.id.ll_chengben);
            holder.tvItemWeight = (TextView) convertView.findViewById(R.id.tv_item_weight);
            holder.tvShouCun = (TextView) convertView.findViewById(R.id.tv_shou_cun);
            holder.tvLabelPrice = (TextView) convertView.findViewById(R.id.tv_label_price);

            holder.tvModel = (TextView) convertView.findViewById(R.id.tv_result_model);
            holder.tvColor = (TextView) convertView.findViewById(R.id.tv_color);
            holder.tvNeatness = (TextView) convertView.findViewById(R.id.tv_neatness);

            holder.tvCheGong = (TextView) convertView.findViewById(R.id.tv_che_gong);
            holder.tvDuiChen = (TextView) convertView.findViewById(R.id.tv_dui_chen);
            holder.tvPaoGuang = (TextView) convertView.findViewById(R.id.tv_pao_guang);
            holder.tvYingGuangStro = (TextView) convertView.findViewById(R.id.tv_ying_guang_stro);
            holder.tvYingGuangColor = (TextView) convertView.findViewById(R.id.tv_ying_guang_color);
            holder.tvBiaoMian = (TextView) convertView.findViewById(R.id.tv_biaomianchuli);
            holder.tvWaiGuan = (TextView) convertView.findViewById(R.id.tv_wai_guan);
            holder.tvXiLieName = (TextView) convertView.findViewById(R.id.tv_xi_lie_name);
            holder.tvXiLieStyle = (TextView) convertView.findViewById(R.id.tv_xi_lie_style);
            holder.tvCunFangLoc = (TextView) convertView.findViewById(R.id.tv_cun_fang_loc);
            holder.tvCunFangLPlace = (TextView) convertView.findViewById(R.id.tv_cun_fang_place);
            holder.tvSalesMark = (TextView) convertView.findViewById(R.id.tv_sales_mark);
            holder.tvMark = (TextView) convertView.findViewById(R.id.tv_mark);

            holder.tvArriveDate = (TextView) convertView.findViewById(R.id.tv_arrive_date);

            holder.tvStyle = (TextView)convertView.findViewById(R.id.tv_style);
            // Saving the holder in the tag is what lets the recycled branch below get the child
            // views back without calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvColor.setText(mListData.get(position).yanse);
        holder.tvNeatness.setText(mListData.get(position).jingdu);
        holder.tvData0.setText(mListData.get(position).shoushibianma);
        holder.tvData1.setText(mListData.get(position).shoushimiaoshu);
        holder.tvData2.setText(mListData.get(position).huopinzhonglei);
        holder.tvData3.setText(mListData.get(position).didian);
        // Weights go through resultStr, so "1.5" is shown as "1.5000" while "3" or "0" stays as
        // given.
        holder.tvData5.setText(resultStr(mListData.get(position).jinzhong));
        holder.tvData6.setText(resultStr(mListData.get(position).zhushishizhong));
        holder.tvData7.setText(mListData.get(position).zhushilishu);
        holder.tvData8.setText(resultStr(mListData.get(position).fushishizhong));
        holder.tvData9.setText(mListData.get(position).fushilishu);

        holder.tvResultCode.setText(mListData.get(position).tiaomahao);
        holder.tvItemWeight.setText(resultStr(mListData.get(position).jianzhong));

        holder.tvShouCun.setText(resultStr(mListData.get(position).shoucun));

        // Retail price is shown exactly as received, with no rounding.
        holder.tvLabelPrice.setText(mListData.get(position).lingshoujiage);

        holder.tvModel.setText(mListData.get(position).mohao);


        // Both branches set visibility because a recycled row keeps whatever visibility the
        // previous record left it with.
        if (viewNetPrice.equalsIgnoreCase("true")) {
            holder.llChengben.setVisibility(View.VISIBLE);
            holder.llFactoryName.setVisibility(View.VISIBLE);
            holder.tvChengben.setText(mListData.get(position).zongchengben);//总成本
            holder.tvFactoryName.setText(mListData.get(position).gongchangmingchen);

        }else {
            holder.llChengben.setVisibility(View.GONE);
            holder.llFactoryName.setVisibility(View.GONE);
        }
        // A null or empty image path falls through to the placeholder branch.
        if (mListData.get(position).tupianlujing != null &&
                !mListData.get(position).tupianlujing.isEmpty()) {
            // A new time-based signature on every call, together with no disk cache, makes Glide
            // fetch the image again on each bind instead of reusing a cached copy, so a replaced
            // photo at the same path shows up.
            Glide.with(context).load(mListData.get(position).tupianlujing).
                    signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).
                    into(holder.imageView);   //tv_result10
            // The listener is set again on every bind because the view may be recycled from
            // another record; it reads the path from the list when tapped.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImageActivity.class);
                    intent.putExtra("imgUrl", mListData.get(position).tupianlujing);
                    context.startActivity(intent);
                }
            });
        } else {
            // Clearing cancels any load still pending for this recycled view so that it cannot
            // replace the placeholder, and removing the listener keeps a tap from opening the
            // previous record's image.
            Glide.clear(holder.imageView);
            holder.imageView.setImageResource(R.mipmap.ic_no_picture);
            holder.imageView.setOnClickListener(null);
        }
        holder.tvData11.setText(mListData.get(position).zhengshubianhao);

        // The barcode is passed as "code", the same extra key Stock2Adapter uses when it opens
        // SimpleGoodResultActivity.
        holder.btnMangerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(context, MangerPhotoActivity.class);
                intent1.putExtra("code", mListData.get(position).tiaomahao);
                context.startActivity(intent1);
            }
        });


        holder.tvCheGong.setText(mListData.get(position).cheGong);
        holder.tvDuiChen.setText(mListData.get(position).duiChen);
        holder.tvPaoGuang.setText(mListData.get(position).paoGuang);
        holder.tvYingGuangStro.setText(mListData.get(position).yingGuangQiangDu);
        holder.tvYingGuangColor.setText(mListData.get(position).yingGuangColor);
        holder.tvBiaoMian.setText(mListData.get(position).biaomianchuli);
        holder.tvWaiGuan.setText(mListData.get(position).waiguanxingzhuang);
        holder.tvXiLieName.setText(mListData.get(position).xiLieMingChen);
        holder.tvXiLieStyle.setText(mListData.get(position).xiLieKuanShi);
        holder.tvCunFangLoc.setText(mListData.get(position).cunfangweizhi);
        holder.tvCunFangLPlace.setText(mListData.get(position).cunfangdidian);
        holder.tvSalesMark.setText(mListData.get(position).salesMark);
        holder.tvMark.setText(mListData.get(position).mark);

        holder.tvStyle.setText(mListData.get(position).kuanshimiaoshu);

        String date = mListData.get(position).arriveDate;

        // Only the text before the first space is shown, so "x y" becomes "x"; if the value starts
        // with a space, codes[0] is empty.
        if (date != null && !date.equals("")){

            String[] codes = date.split(" ");
            holder.tvArriveDate.setText(codes[0]);

        } else {
            holder.tvArriveDate.setText("");
        }


        return convertView;
    }

    /**
     * Holds the child views found once per inflated row; tvData4 is never assigned here.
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
        LinearLayout llFactoryName;
        TextView tvFactoryName;
        ImageView imageView;
        TextView tvData11;

        Button btnMangerImage;
        TextView tvResultCode;
        TextView tvChengben;
        LinearLayout llChengben;
        TextView tvItemWeight;

        TextView tvShouCun;

        TextView tvLabelPrice;
        TextView tvModel;
        TextView tvColor;
        TextView tvNeatness;

        TextView tvCheGong;
        TextView tvDuiChen;
        TextView tvPaoGuang;
        TextView tvYingGuangStro;
        TextView tvYingGuangColor;
        TextView tvBiaoMian;
        TextView tvWaiGuan;
        TextView tvXiLieName;
        TextView tvXiLieStyle;
        TextView tvCunFangLoc;
        TextView tvCunFangLPlace;
        TextView tvSalesMark;
        TextView tvMark;

        TextView tvArriveDate;
        TextView tvStyle;
    }


    /**
     * 结果保留四位小数
     *
     * @param result 数据库返回结果
     * @return 处理后的结果
     */
    private String resultStr(String result) {

        // Null is passed straight back, and TextView shows it as an empty field.
        if (result == null) {
            return result;
        }

        // Empty strings, "0" and whole numbers without a dot are returned unchanged, so only
        // decimal values are reformatted.
        if (result.isEmpty() || result.equals("0") || !result.contains(".")) {
            return result;
        }

        // A string that contains a dot but is not a number makes Double.valueOf throw
        // NumberFormatException, which propagates out of getView.
        double numberResult = Double.valueOf(result);

        // Rounds half-up to four places with a dot separator, so "2.34567" becomes "2.3457" and
        // "0.5" becomes "0.5000".
        return String.format(Locale.CHINA, "%.4f", numberResult);
    }
}
