/*
 * Binds repair summary rows: the customer's initial and name, phone, member type, product details,
 * a picture, a sex icon and a status text colored by progress stage. convert runs for every bound
 * row, including recycled ones, so each view is overwritten on each call. The constructor's
 * Context is used only for Glide, while the placeholder drawable comes from the adapter's own
 * mContext.
 */
package com.welsatix.app.activitynew.goodsmaintain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodsmaintain.bean.RepairSummaryBean;

import java.util.List;

public class GoodsMaintainAdapter extends BaseQuickAdapter<RepairSummaryBean.DataBean, BaseViewHolder> {

    private Context context;

    public GoodsMaintainAdapter(int layoutResId, @Nullable List<RepairSummaryBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairSummaryBean.DataBean item) {
        // The name is trimmed once. An empty result leaves the initial blank; otherwise tv_first
        // shows the first character, for example "Ab" shows "A".
        String toString = item.getCustomeName().trim();
        helper.setText(R.id.tv_first, toString.equals("") ? "" : toString.substring(0, 1));
        helper.setText(R.id.tv_item_name, toString).setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_item_member, item.getMemberType())
                .setText(R.id.tv_product_desc, item.getProductDesc())
                .setText(R.id.tv_barcode, "条码号：" + item.getBarcode())
                .setText(R.id.tv_location_desc, "地点描述：" + item.getLocationDesc())
                .setText(R.id.tv_main_no, "主石粒数：" + item.getMainNo())
                .setText(R.id.tv_main_weight, "主石石重：" + item.getMainWeight())
                .setText(R.id.tv_p_no, "副石粒数：" + item.getpNo())
                .setText(R.id.tv_p_weight, "副石石重：" + item.getpWeight())
                .setText(R.id.tv_gold_weight, "金重：" + item.getGoldWeight())
                .setText(R.id.tv_color, "颜色：" + item.getColor())
                .setText(R.id.tv_clarity, "净度：" + item.getClarity());
        ImageView ivPicture = helper.getView(R.id.iv_picture);
        // The placeholder is set before any load, so a recycled row shows it rather than an image
        // from an earlier item when this item has no picture URL.
        ivPicture.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_no_picture));
        if (!TextUtils.isEmpty(item.getMaintainImage())) {
            // Time-based signature with no disk cache so the image is always reloaded
            Glide.with(context).load(item.getMaintainImage())
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivPicture);
        }
        ImageView ivSex = helper.getView(R.id.iv_sex);
        // A trimmed sex value equal to any of three labels selects the women icon; every other
        // value, including an empty one, selects the man icon.
        if (item.getSex().trim().equals("女") || item.getSex().trim().equals("女士") || item.getSex().trim().equals("小姐")) {
            ivSex.setImageResource(R.mipmap.ic_women);
        } else {
            ivSex.setImageResource(R.mipmap.ic_man);
        }
        TextView tvStatus = helper.getView(R.id.tv_status);
        // Stages are checked by substring in this order, so a text containing two stages takes the
        // first match's color. A text matching none leaves the color the view already had from an
        // earlier bind.
        if (item.getMaintainProgress().contains("待确认")) {
            tvStatus.setTextColor(Color.parseColor("#FF6F28"));
        } else if (item.getMaintainProgress().contains("待转移")) {
            tvStatus.setTextColor(Color.parseColor("#2888FF"));
        } else if (item.getMaintainProgress().contains("维修中")) {
            tvStatus.setTextColor(Color.parseColor("#2BD91E"));
        }
        tvStatus.setText(item.getMaintainProgress());
    }
}
