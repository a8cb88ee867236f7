/*
 * Binds transfer line items like TransferDetailAdapter but with fewer text fields and without
 * handling the checkbox tap itself. The checkbox is registered as a child click, so the listener
 * set on the adapter decides what a tap does, while convert only mirrors the item's isCheck flag.
 */
package com.welsatix.app.activitynew.goodstransfer.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodstransfer.bean.TransferDataBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

import java.util.List;

public class TransferDetailV2Adapter extends BaseQuickAdapter<TransferDataBean.DataBean, BaseViewHolder> {

    private Context context;

    public TransferDetailV2Adapter(int layoutResId, @Nullable List<TransferDataBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TransferDataBean.DataBean item) {
        // addOnClickListener sends taps on cb_product to the adapter's item-child click callback
        // along with this row's position.
        helper.setText(R.id.tv_product_desc, item.productDesc)
                .setText(R.id.tv_status, item.confirmStatus)
                .setText(R.id.tv_barcode, item.barcode)
                .setText(R.id.tv_gold_weight, item.goldWeight)
                .setText(R.id.tv_weight, item.transferWeight)
                .setText(R.id.tv_qty, item.transferQty)
                .setText(R.id.tv_price, item.invPrice)
                .addOnClickListener(R.id.cb_product);

        TextView tvStatus = helper.getView(R.id.tv_status);
        // confirmStatus must not be null; it is trimmed before being compared with the two status
        // literals, and any other value gets the default background.
        if(item.confirmStatus.trim().equals("已点收")) {
            tvStatus.setBackgroundResource(R.drawable.bg_have_inventory);
        } else if(item.confirmStatus.trim().equals("已回收")) {
            tvStatus.setBackgroundResource(R.drawable.bg_gone_inventory);
        } else {
            tvStatus.setBackgroundResource(R.drawable.bg_no_inventory);
        }

        CheckBox cb = helper.getView(R.id.cb_product);
        // The box is set from isCheck on every bind, so a tick changed only on the view is
        // overwritten on the next bind unless the child click handler also updates isCheck.
        if(item.isCheck) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }

        RoundCornerImageView imageView = helper.getView(R.id.iv_picture);
        if (TextUtils.isEmpty(item.imageUrl)) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_no_picture);
            imageView.setImageDrawable(drawable);
        } else {
            // Setting the placeholder first keeps a reused row from showing the previous picture
            // during the load.
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_no_picture);
            imageView.setImageDrawable(drawable);
            // The per-call time signature plus no disk cache forces a fresh fetch from the URL
            // each bind.
            Glide.with(context)
                    .load(item.imageUrl)
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        }
    }

}
