/*
 * Binds one line item of a sale record: product picture, description, barcode, weights, pricing
 * and remark. It also fills cost and margin lines, whose visibility depends on the net-price
 * permission string and the logged-in user's show_contribute setting. Taps on the product picture
 * go to the item-child click listener, which SaleRecordAdapter registers to open the full image.
 */
package com.welsatix.app.activitynew.homepage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.bean.SaleDetailBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

import java.util.List;

public class SaleRecordInfoAdapter extends BaseQuickAdapter<SaleDetailBean.DataBeanX.DataBean, BaseViewHolder> {
    private String canViewNetPrice;
    private Context context;

    public SaleRecordInfoAdapter(int layoutResId, @Nullable List<SaleDetailBean.DataBeanX.DataBean> data, String canViewNetPrice, Context context) {
        super(layoutResId, data);
        this.canViewNetPrice = canViewNetPrice;
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, SaleDetailBean.DataBeanX.DataBean item) {
        RoundCornerImageView iv_product = helper.getView(R.id.iv_product);
        // The no-picture drawable is set in both branches. This clears any image left from a
        // recycled row and shows until Glide finishes; an empty trimmed URL skips loading
        // altogether.
        if (item.getImageUrl().trim().equals("")) {
            iv_product.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_no_picture));
        } else {
            iv_product.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_no_picture));
            // A time-based signature with no disk cache forces a fresh download on every bind.
            Glide.with(context)
                    .load(item.getImageUrl())
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_product);
        }
        helper.setText(R.id.tv_product_desc, item.getProductDesc())
                .setText(R.id.tv_barcode, "条码号：" + item.getBarcode())
                .setText(R.id.tv_gold_weight, "金重：" + item.getGoldWeight())
                .setText(R.id.tv_sale_info, "销售件数：" + item.getSaleQty() + "   销售重量：" + item.getSaleWeight())
                .setText(R.id.tv_product_info, "货品种类：" + item.getSort().trim() + "   含金量：" + item.getGoldContent() + "   计价方式：" + item.getItemType())
                .setText(R.id.tv_price, "成交金价：" + item.getFinishCost() + "   工费单价：" + item.getUntilWage() + "   工费：" + item.getWage())
                .setText(R.id.tv_info, "标签价：" + item.getLabelPrice() + "   折扣：" + item.getCount() + "   实收：" + item.getSalesPrice())
                .setText(R.id.tv_remark, "销售备注：" + item.getRemark())
                .addOnClickListener(R.id.iv_product);
        TextView tv_margin = helper.getView(R.id.tv_margin);
        TextView tv_cost_info = helper.getView(R.id.tv_cost_info);
        String show_contribute = MyApplication.getLoginUser().show_contribute;
        // Only the word false, ignoring case, hides cost details; any other value shows them. For
        // example, "FALSE" hides the cost line, while "no" shows it.
        if (canViewNetPrice.equalsIgnoreCase("false")) {
            // Profit points are shown only when the user's show_contribute equals 是; otherwise the
            // margin line is hidden as well.
            if(show_contribute.equals("是")) {
                tv_margin.setVisibility(View.VISIBLE);
                tv_margin.setText("利润贡献点数：" + item.getProfitPoint());
            }else{
                tv_margin.setVisibility(View.GONE);
            }
            tv_cost_info.setVisibility(View.GONE);
        } else {
            tv_cost_info.setVisibility(View.VISIBLE);
            tv_margin.setVisibility(View.VISIBLE);
            String margin = "";
            // A null margin is shown as empty text rather than the word null.
            if (item.getMargin() != null) {
                margin = item.getMargin();
            }
            // With costs visible, show_contribute only decides whether profit points are appended
            // to the margin line. The cost line is the same in both branches.
            if(show_contribute.equals("是")) {
                tv_cost_info.setText("成本金费单价：" + item.getCostGoldWage() + "   成本工费单价：" + item.getCostUntilWage());
                tv_margin.setText("成本：" + item.getCost() + "   毛利：" + margin + "   利润贡献点数：" + item.getProfitPoint());
            }else {
                tv_cost_info.setText("成本金费单价：" + item.getCostGoldWage() + "   成本工费单价：" + item.getCostUntilWage());
                tv_margin.setText("成本：" + item.getCost() + "   毛利：" + margin);
            }
        }
    }
}
