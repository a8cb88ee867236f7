/*
 * Renders one sold product per row from SaveInfoBean.DataBean: image, description, barcode, main
 * stone, colour, clarity, price, order number, and customer name with phone. The image starts as a
 * placeholder and, when a URL is present, is replaced by a Glide load. The text fields are set in
 * one chained call, each with its Chinese label in front.
 */
package com.welsatix.app.lovebank.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.lovebank.bean.SaveInfoBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.welsatix.app.utils.MyUtil;

import java.util.List;

public class SearchProductInfoAdapter extends BaseQuickAdapter<SaveInfoBean.DataBean, BaseViewHolder> {
    private Context context;

    public SearchProductInfoAdapter(int layoutResId, @Nullable List<SaveInfoBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SaveInfoBean.DataBean item) {
        RoundCornerImageView ivProductPhoto = helper.getView(R.id.riv_product_photo);
        // TextUtils.isEmpty treats both null and "" as no image, so only a non-empty URL starts a
        // load. The placeholder set in both branches stops a recycled row from showing an older
        // image.
        if (TextUtils.isEmpty(item.getImageurl())) {
            ivProductPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_no_picture));
        } else {
            ivProductPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_no_picture));
            // A time-based signature plus no disk caching means each bind downloads the image
            // again instead of reusing a cached copy.
            Glide.with(context).load(item.getImageurl())
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivProductPhoto);
        }

        // The price is trimmed and formatted by MyUtil.processingPoint before "￥" is put in front.
        // The customer name and mobile are joined by two tab characters.
        helper.setText(R.id.tv_product_desc, item.getPartnodesc())
                .setText(R.id.tv_barcode, "条码号：" + item.getBarcode())
                .setText(R.id.tv_main_stone, "主石：" + item.getDiamondweight())
                .setText(R.id.tv_color, "颜色：" + item.getColor())
                .setText(R.id.tv_clarity, "净度：" + item.getClarity())
                .setText(R.id.tv_price, "￥" + MyUtil.processingPoint(item.getSalesprice().trim()))
                .setText(R.id.tv_order_num, "订单号：" + item.getInvoiceno())
                .setText(R.id.tv_customer_info, "顾客信息：" + item.getCustomername() + "\t\t" + item.getMobile());
    }
}
