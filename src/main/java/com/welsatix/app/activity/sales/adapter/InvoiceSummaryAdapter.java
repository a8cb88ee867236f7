/*
 * Binds invoice detail rows from InvoiceDetailBean.DataBean through BaseQuickAdapter's convert
 * callback, which runs once per bound row. Each bind loads the product picture over a placeholder,
 * shows the tag price struck through, and writes description, codes, weight, kind, pricing method,
 * sale price and a line of discount and cost figures.
 */
package com.welsatix.app.activity.sales.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.InvoiceDetailBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.welsatix.app.utils.MyUtil;

import java.util.List;

public class InvoiceSummaryAdapter extends BaseQuickAdapter<InvoiceDetailBean.DataBean, BaseViewHolder> {

    /**
     * Context given to Glide; the placeholder drawables come from the base class's mContext
     * instead.
     */
    private Context context;

    public InvoiceSummaryAdapter(int layoutResId, @Nullable List<InvoiceDetailBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceDetailBean.DataBean item) {

        RoundCornerImageView cornerImageView = helper.getView(R.id.iv_item_product);
        // The placeholder is set in both branches, so a recycled row never keeps the previous
        // item's picture while the new one loads or when there is none.
        if(item.getImageurl().trim().equals("")){
            cornerImageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_no_picture));
        }else{
            cornerImageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_no_picture));
            // A signature built from the current time gives every bind a new cache key, so with
            // disk caching off the picture is fetched again on each bind.
            Glide.with(context)
                    .load(item.getImageurl())
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))//不缓存图片
                    .diskCacheStrategy(DiskCacheStrategy.NONE)//不缓存图片
                    .into(cornerImageView);
        }

        // The s tag makes Html.fromHtml render the formatted tag price with a strikethrough.
        String forceText = "标签价￥<s>"+MyUtil.processingPoint(item.getInvshopprice())+"</s>";

        // The picture is registered as a clickable child, so taps on it reach the base adapter's
        // item-child click listener with this row's position.
        helper.setText(R.id.tv_item_product,item.getPartnodesc())
                .setText(R.id.tv_item_product_code,"条码号："+item.getBarcode()+"      金重："+item.getGoldweight())
                .setText(R.id.tv_item_style,"货品种类："+item.getSort_desc()+"      计价方式："+item.getItemcalmethod())
                .setText(R.id.tv_item_price,MyUtil.processingPoint(item.getSalesprice()))
                .setText(R.id.tv_inv_price, Html.fromHtml(forceText))
        .addOnClickListener(R.id.iv_item_product);

        helper.setText(R.id.tv_other,"折扣："+MyUtil.processingPoint(item.getDiscount())+"   成交金价："+
                MyUtil.processingPoint(item.getGoldunitcost())+"   工费："+MyUtil.processingPoint(item.getWorkcost())+
        "   工费单价："+MyUtil.processingPoint(item.getWorkunitcost()));
    }
}
