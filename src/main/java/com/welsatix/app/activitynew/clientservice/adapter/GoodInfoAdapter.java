/*
 * Binds each sale-detail row from an approval response to one list item. It sets the product
 * picture, then fills several text views, each with labelled price, weight, discount and
 * received-amount values. The picture first gets the no-picture icon; when the row has an image
 * address, Glide then loads that image over it. Taps on the picture are passed on to the hosting
 * screen through the adapter's child-click mechanism.
 */
package com.welsatix.app.activitynew.clientservice.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.clientservice.bean.ApprovalMessageBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

import java.util.List;

public class GoodInfoAdapter extends BaseQuickAdapter<ApprovalMessageBean.DataBean, BaseViewHolder> {
    /**
     * Context used to resolve the placeholder drawable and to start Glide requests; it is held for
     * the adapter's lifetime.
     */
    private Context context;
    public GoodInfoAdapter(int layoutResId, @Nullable List<ApprovalMessageBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalMessageBean.DataBean item) {
        RoundCornerImageView iv_product = helper.getView(R.id.iv_product);
        // getImage() must not be null, since trim() is called on it; a blank or whitespace-only
        // address shows only the no-picture icon.
        if (item.getImage().trim().equals("")) {
            iv_product.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_no_picture));
        } else {
            // The placeholder is set before the load starts, so a recycled row does not keep
            // showing the previous item's picture while the new image downloads.
            iv_product.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_no_picture));
            // The signature is the current time in milliseconds, so every bind gets a new cache
            // key; with disk caching off, each bind downloads the image again.
            Glide.with(context).load(item.getImage())
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_product);
        }
        // Each value is joined to a fixed Chinese label with string concatenation, so a null field
        // shows as the text "null". getSort() is trimmed and must not be null.
        helper.setText(R.id.tv_product_desc, item.getDescription())
                .setText(R.id.tv_barcode, "条码号：" + item.getBarcode())
                .setText(R.id.tv_gold_weight, "金重：" + item.getGoldWeight())
                .setText(R.id.tv_remark, "销售明细备注：" + item.getRemark())
                .setText(R.id.tv_product_info, "货品种类：" + item.getSort().trim() + "   计价方式：" + item.getItemcalmethod())
                .setText(R.id.tv_inv_info, "标签工费单价：" + item.getInvWageUntil() + "   标签工费：" + item.getInvWage() + "   当天金价：" + item.getGoldPrice()
                        + "   标签石费：" + item.getInvStonePrice() + "   标签价：" + item.getInvPrice())
                .setText(R.id.tv_discount_info, "工费折扣：" + item.getWageDiscount() + "   金价折扣：" + item.getGoldPriceDiscount() + "   折扣：" + item.getDiscount())
                .setText(R.id.tv_real_info, "实收工费单价：" + item.getRealWageUntil() + "   实收工费：" + item.getRealWage() + "   实收金价：" + item.getRealGoldPrice()
                        + "   实收石费：" + item.getRealStoneWagePrice() + "   实收金额：" + item.getRealPrice())
                .addOnClickListener(R.id.iv_product);
    }

}
