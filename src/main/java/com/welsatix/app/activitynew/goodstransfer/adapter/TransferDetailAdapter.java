/*
 * Binds one transfer line item per list row from a TransferDataBean.DataBean: text fields, a
 * status badge background chosen from the confirmation status, a checkbox that flips the item's
 * own isCheck flag, and a product picture loaded by Glide. Selection is stored on the data item
 * rather than the view, so a reused row shows the right tick each time convert runs again.
 */
package com.welsatix.app.activitynew.goodstransfer.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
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

public class TransferDetailAdapter extends BaseQuickAdapter<TransferDataBean.DataBean, BaseViewHolder> {

    /**
     * Used only as the Glide request context for the picture load.
     */
    private Context context;

    public TransferDetailAdapter(int layoutResId, @Nullable List<TransferDataBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Runs on every bind, including when a row view is reused for another item, so each view state
     * set here is set on every path.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final TransferDataBean.DataBean item) {
        helper.setText(R.id.tv_product_desc, item.productDesc)
                .setText(R.id.tv_status, item.confirmStatus)
                .setText(R.id.tv_barcode, item.barcode)
                .setText(R.id.tv_gold_weight, item.goldWeight)
                .setText(R.id.tv_weight, item.transferWeight)
                .setText(R.id.tv_special_unit_cost, item.specialunitcost)
                .setText(R.id.tv_special_cost, item.specialcost)
                .setText(R.id.tv_qty, item.transferQty)
                .setText(R.id.tv_price, item.invPrice)
                .setText(R.id.tv_remark, item.remark);

        TextView tvStatus = helper.getView(R.id.tv_status);
        // confirmStatus must not be null, since trim is called on it. Trimming lets a value with
        // stray whitespace still match one of the two literals, and any other value gets the third
        // background.
        if(item.confirmStatus.trim().equals("已点收")) {
            tvStatus.setBackgroundResource(R.drawable.bg_have_inventory);
        } else if(item.confirmStatus.trim().equals("已回收")) {
            tvStatus.setBackgroundResource(R.drawable.bg_gone_inventory);
        } else {
            tvStatus.setBackgroundResource(R.drawable.bg_no_inventory);
        }

        CheckBox cb = helper.getView(R.id.cb_product);
        // The tick is always reset from isCheck because a reused checkbox would otherwise keep the
        // last item's state.
        if(item.isCheck) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
        // Each bind replaces the previous listener, so a click always acts on the item currently
        // bound to this row.
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap has already flipped the box; flipping isCheck and re-applying it keeps
                // model and view equal, e.g. false becomes true and the box is set ticked.
                item.isCheck = !item.isCheck;
                cb.setChecked(item.isCheck);
            }
        });

        RoundCornerImageView imageView = helper.getView(R.id.iv_picture);
        if (TextUtils.isEmpty(item.imageUrl)) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_no_picture);
            imageView.setImageDrawable(drawable);
        } else {
            // The placeholder goes in first so a reused row does not show the previous item's
            // picture while the new one loads.
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_no_picture);
            imageView.setImageDrawable(drawable);
            // The time-based signature gives every load a fresh cache key and disk caching is off,
            // so the picture is fetched from the URL again on each bind.
            Glide.with(context)
                    .load(item.imageUrl)
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        }
    }

}
