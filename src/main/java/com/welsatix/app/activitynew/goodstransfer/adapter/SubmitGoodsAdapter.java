/*
 * Fills rows for goods queued for a transfer submission from GoodsTransfer records, showing a
 * picture, description, barcode, gold weight, quantity, weight, price and shop sort. Taps on the
 * delete text go to the adapter's child-click listener, which is where removal from the list would
 * be handled.
 */
package com.welsatix.app.activitynew.goodstransfer.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.dao.GoodsTransfer;

import java.util.List;

public class SubmitGoodsAdapter extends BaseQuickAdapter<GoodsTransfer, BaseViewHolder> {

    /**
     * Context passed to Glide.with for image loads.
     */
    private Context context;

    public SubmitGoodsAdapter(int layoutResId, @Nullable List<GoodsTransfer> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTransfer item) {
        ImageView ivPicture=helper.getView(R.id.iv_product);
        // The placeholder is reset on every bind, so a recycled row cannot keep the picture of the
        // item it showed before.
        ivPicture.setImageResource(R.mipmap.ic_no_picture);

        // Glide loads only a non-null, non-empty getProductImage value; otherwise the placeholder
        // stays.
        if (item.getProductImage()!=null&&!item.getProductImage().equals("")){
            Glide.with(context).load(item.getProductImage()).into(ivPicture);
        }
        // The getters feed the text views in order, and the final call sends tv_delete taps to the
        // child-click listener rather than handling them here.
        helper.setText(R.id.tv_product_name,item.getProductDesc())
                .setText(R.id.tv_barcode,item.getBarcode())
                .setText(R.id.tv_gold_weight,item.getGoldWeight())
                .setText(R.id.tv_qty,item.getQty())
                .setText(R.id.tv_weight,item.getWeight())
                .setText(R.id.tv_invPrice,item.getPrice())
                .setText(R.id.tv_type,item.getShopSort())
                .addOnClickListener(R.id.tv_delete);
    }

}
