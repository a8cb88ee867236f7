/*
 * Binds per-shop sales rows. isShow() switches a row between a collapsed divider and an expanded
 * detail block, with an up or down arrow to match. The gold and non-gold totals are then each
 * turned into a share of their sum with BigDecimal, and these shares are shown beside the raw
 * amounts and the labeled breakdown lines.
 */
package com.welsatix.app.activitynew.homepage.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.bean.ShopSalesDetailBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class StoresDetailsAdapter extends BaseQuickAdapter<ShopSalesDetailBean.DataBean, BaseViewHolder> {

    public StoresDetailsAdapter(int layoutResId, @Nullable List<ShopSalesDetailBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopSalesDetailBean.DataBean item) {
        View mView = helper.getView(R.id.view);
        LinearLayout ll_info = (LinearLayout) helper.getView(R.id.ll_info);
        ImageView mIv_Down = (ImageView) helper.getView(R.id.iv_down);
        if(item.isShow()){
            mView.setVisibility(View.GONE);
            ll_info.setVisibility(View.VISIBLE);
            mIv_Down.setImageResource(R.mipmap.ic_up);
        } else {
            mView.setVisibility(View.VISIBLE);
            ll_info.setVisibility(View.GONE);
            mIv_Down.setImageResource(R.mipmap.ic_down);
        }
        // These defaults stay when the sum is zero or when an amount is the literal string "0".
        String s_NonGoldPercent = "（0%）";
        String s_GoldPercent = "（0%）";
        String nongold_total_amount = item.getNongold_total_amount();
        // Both totals are parsed before any check, so a null, empty or non-numeric amount throws
        // here.
        BigDecimal bigDecimal_NonGold = new BigDecimal(nongold_total_amount);
        String gold_total_amount = item.getGold_total_amount();
        BigDecimal bigDecimal_Gold = new BigDecimal(gold_total_amount);
        BigDecimal bigDecimal_SUM = bigDecimal_NonGold.add(bigDecimal_Gold);
        // Guards the divisions below, which would throw ArithmeticException on a zero divisor.
        if(bigDecimal_SUM.signum() != 0){
            // This is a plain string check: "0.00" still goes through the division and yields 0.0.
            if(!nongold_total_amount.equals("0")){
                // Worked case: non-gold 300 and gold 100 give a sum of 400. 300/400 is 0.7500 at
                // four places; times 100 that is 75.0000, scaled to 75.00, and the double prints
                // as "（75.0%）". A one-third share would give 0.3333, then 33.33.
                double f_NonGoldPercent = bigDecimal_NonGold.divide(bigDecimal_SUM, 4, RoundingMode.HALF_UP)
                        .multiply(new BigDecimal("100"))
                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue();
                s_NonGoldPercent = "（"+f_NonGoldPercent+"%）";
            }
            if(!gold_total_amount.equals("0")){
                // Same steps for the gold share, computed and rounded independently of the
                // non-gold one.
                double f_GoldPercent = bigDecimal_Gold.divide(bigDecimal_SUM, 4, RoundingMode.HALF_UP)
                        .multiply(new BigDecimal("100"))
                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue();
                s_GoldPercent = "（"+f_GoldPercent+"%）";
            }
        }
        // The total cells show the raw strings, and the gift-total cell shows total_amount.
        helper.setText(R.id.tv_location, item.getLocation())
                .setText(R.id.tv_non_gold_percent, s_NonGoldPercent)
                .setText(R.id.tv_gold_percent, s_GoldPercent)
                .setText(R.id.tv_non_gold_total, item.getNongold_total_amount())
                .setText(R.id.tv_gold_total, item.getGold_total_amount())
                .setText(R.id.tv_gift_total, item.getTotal_amount())
                .setText(R.id.tv_non_gold_sales, "非素销售："+item.getNongold_sales_amount())
                .setText(R.id.tv_non_gold_old, "非素旧料："+item.getNongold_trade_amount())
                .setText(R.id.tv_gold_sales, "素金销售："+item.getGold_sales_amount())
                .setText(R.id.tv_gold_old, "素金旧料："+item.getGold_trade_amount())
                .setText(R.id.tv_marks, "积分："+item.getMarks_amount())
                .setText(R.id.tv_gift, "礼品/现金券："+item.getGift_coupon_amount());
    }
}
