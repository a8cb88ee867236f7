/*
 * Renders each line of an invoice's detail. A row shows the product image, description, barcode,
 * gold weight, category, pricing method, sale price, a struck-through tag price, a cost breakdown
 * and a remark. The image, remark and more-button are registered as child click targets, and the
 * more-button also expands the remark in place.
 */
package com.welsatix.app.activitynew.member.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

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

public class BuyingSummaryAdapter extends BaseQuickAdapter<InvoiceDetailBean.DataBean, BaseViewHolder> {
    private Context context;

    public BuyingSummaryAdapter(int layoutResId, @Nullable List<InvoiceDetailBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceDetailBean.DataBean item) {

        final RoundCornerImageView ivItemProduct = helper.getView(R.id.iv_item_product);
        // The image URL must be non-null. A blank or whitespace-only URL shows the no-picture
        // placeholder and starts no load.
        if (item.getImageurl().trim().equals("")) {
            ivItemProduct.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_no_picture));
        } else {
            // 以时间戳作签名并关闭磁盘缓存，每次都重新加载图片
            ivItemProduct.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_no_picture));
            Glide.with(context)
                    .load(item.getImageurl())
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivItemProduct);
        }
        // The <s> tags make Html.fromHtml render the tag price with a strikethrough.
        String invshopprice = "标签价￥<s>" + MyUtil.processingPoint(item.getInvshopprice()) + "</s>";

        helper.setText(R.id.tv_item_product, item.getPartnodesc())
                .setText(R.id.tv_item_product_code, "条码号：" + item.getBarcode() + "      金重：" + item.getGoldweight())
                .setText(R.id.tv_item_style, "货品种类：" + item.getSort_desc() + "      计价方式：" + item.getItemcalmethod())
                .setText(R.id.tv_item_price, MyUtil.processingPoint(item.getSalesprice()))
                .setText(R.id.tv_inv_price, Html.fromHtml(invshopprice))
                .addOnClickListener(R.id.iv_item_product);

        helper.setText(R.id.tv_other, "折扣：" + MyUtil.processingPoint(item.getDiscount()) + "   成交金价：" + MyUtil.processingPoint(item.getGoldunitcost())
                + "   工费：" + MyUtil.processingPoint(item.getWorkcost()) + "   工费单价：" + MyUtil.processingPoint(item.getWorkunitcost()))
                .setText(R.id.tv_detail_remark, "备注：" + item.getDetail_remark())
                .addOnClickListener(R.id.tv_detail_remark)
                .addOnClickListener(R.id.tv_more);

        // Looked up once per bind, and the click handler closes over this row's helper and item.
        final TextView textView = helper.getView(R.id.tv_more);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding hides the more-button and lets the remark wrap to as many as 100
                // lines, then sets the same remark text again.
                textView.setVisibility(View.GONE);
                TextView textView = helper.getView(R.id.tv_detail_remark);
                textView.setSingleLine(false);
                textView.setMaxLines(100);
                textView.setText("备注：" + item.getDetail_remark());
            }
        });
    }
}
