/*
 * Lists the items inside one record: each GetDataV2Bean.JsonDataBean fills description, barcodes,
 * weight, quantity and price, shows its product picture and exposes a delete control.
 */
package com.welsatix.app.activity.makeinventory.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.bean.GetDataV2Bean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

import java.util.List;

public class RecordDetailsAdapter extends BaseQuickAdapter<GetDataV2Bean.JsonDataBean, BaseViewHolder> {
    private Context context;

    public RecordDetailsAdapter(int layoutResId, @Nullable List<GetDataV2Bean.JsonDataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDataV2Bean.JsonDataBean item) {
        // The placeholder is set as the image's background. Taps on tv_delete go to the adapter's
        // child-click listener rather than to the row click.
        helper.setText(R.id.tv_product_desc, item.partnodesc)
                .setText(R.id.tv_barcode, item.barcode)
                .setText(R.id.tv_govbarcode, item.govbarcode)
                .setText(R.id.tv_gold_weight, item.goldweight)
                .setText(R.id.tv_num, item.qty)
                .setText(R.id.tv_price, item.shopprice)
                .setBackgroundRes(R.id.iv_picture, R.mipmap.ic_no_picture)
                .addOnClickListener(R.id.tv_delete);

        RoundCornerImageView roundCornerImageView = (RoundCornerImageView) helper.getView(R.id.iv_picture);

        if (item.productImage != null && !item.productImage.equals("")) {
            Glide.with(context).load(item.productImage).into(roundCornerImageView);
        } else {
            // A null model still passes through Glide, which drops any earlier request on this
            // recycled view, so a previous row's picture cannot arrive late.
            Glide.with(context).load((String) null).into(roundCornerImageView);
        }
    }
}
