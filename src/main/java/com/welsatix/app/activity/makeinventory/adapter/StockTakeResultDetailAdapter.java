/*
 * Binds stock-take result detail records to list rows. The constructor fixes two flags for the
 * adapter's lifetime: one shows or hides each row's delete area, and the other shows or hides the
 * counted and stock quantity and weight lines. convert fills the remaining text fields, registers
 * the delete tap and loads the picture through Glide. The picture goes into the image view cached
 * by the custom holder, which the base adapter builds because it is named as the second type
 * argument.
 */
package com.welsatix.app.activity.makeinventory.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.bean.StockTakeResultDetailBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

import java.util.List;

public class StockTakeResultDetailAdapter extends BaseQuickAdapter<StockTakeResultDetailBean.DataBean, StockTakeResultDetailAdapter.ViewHolder> {

    /**
     * Used only as the Glide.with argument when loading row pictures.
     */
    private Context context;
    private boolean canDel;
    private boolean canShow;
    /**
     * Both flags are private and have no setters, so every row gets the same delete and detail
     * visibility until a new adapter is built.
     */
    public StockTakeResultDetailAdapter(int layoutResId, @Nullable List<StockTakeResultDetailBean.DataBean> data, Context context, boolean canDel,boolean canShow) {
        super(layoutResId, data);
        this.context = context;
        this.canDel = canDel;
        this.canShow = canShow;
    }

    @Override
    protected void convert(ViewHolder helper, StockTakeResultDetailBean.DataBean item) {
        // Visibility is set on every bind in both branches, so the result does not depend on the
        // layout's default.
        if (canDel){
            helper.getView(R.id.ll_delete).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.ll_delete).setVisibility(View.GONE);
        }
        LinearLayout llQty = helper.getView(R.id.ll_qty);
        LinearLayout llWeight = helper.getView(R.id.ll_weight);
        if (canShow){
            llQty.setVisibility(View.VISIBLE);
            llWeight.setVisibility(View.VISIBLE);
            // Labels are joined to the values here, so each view's whole text is replaced on every
            // bind; with canShow false these views are hidden and left untouched.
            helper.setText(R.id.tv_qty,"盘点件数："+item.getQty())
                    .setText(R.id.tv_stock_qty,"库存件数："+item.getStockqty())
                    .setText(R.id.tv_weight,"盘点重量："+item.getWeight())
                    .setText(R.id.tv_stock_weight,"库存重量："+item.getStockweight());
        }else {
            llQty.setVisibility(View.GONE);
            llWeight.setVisibility(View.GONE);
        }
        // addOnClickListener sends taps on tv_delete, with the row position, to the adapter's
        // item-child click listener; the placeholder background is reset on every bind.
        helper.setText(R.id.tv_product_desc,item.getProductDesc())
                .setText(R.id.tv_type,item.getTag())
                .setText(R.id.tv_location_desc,item.getLocation())
                .setText(R.id.tv_gold_weight,item.getGoldWeight())
                .setText(R.id.tv_num,item.getQtyNum())
                .setText(R.id.tv_barcode,item.getBarcode())
                .setText(R.id.tv_gov_barcode,item.getGovBarCode())
                .setText(R.id.tv_price,item.getSalePrice())
                .setText(R.id.tv_maker,item.getMaker())
                .setText(R.id.tv_reason,"差异原因："+item.getReason())
                .setText(R.id.tv_remark,"差异件数："+item.getRemark())
                .setBackgroundRes(R.id.iv_picture,R.mipmap.ic_no_picture)
                .addOnClickListener(R.id.tv_delete);
        // Null and empty URLs both take the clearing branch.
        if (item.getImageurl() != null && !item.getImageurl().equals("")){
            Glide.with(context).load(item.getImageurl()).into(helper.ivPicture);
        }else {
            // A null model cancels any earlier load on this recycled view and clears its image.
            Glide.with(context).load((String) null).into(helper.ivPicture);
        }
    }

    public class ViewHolder extends BaseViewHolder{
        private RoundCornerImageView ivPicture;
        private TextView tvProductDesc,tvLocationDesc,tvType,tvNum,tvBarcode,tvPrice,tvMaker,tvDelete;
        public ViewHolder(View itemView) {
            super(itemView);
            // The cast throws ClassCastException while the holder is built if iv_picture in the
            // row layout is not a RoundCornerImageView.
            ivPicture = (RoundCornerImageView) itemView.findViewById(R.id.iv_picture);
            tvProductDesc = (TextView) itemView.findViewById(R.id.tv_product_desc);
            tvLocationDesc = (TextView) itemView.findViewById(R.id.tv_location_desc);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvBarcode = (TextView) itemView.findViewById(R.id.tv_barcode);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvMaker = (TextView) itemView.findViewById(R.id.tv_maker);
            tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);

        }
    }
}
