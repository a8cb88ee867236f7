/*
 * Lists inventory result rows: each InventoryResultsBean.DataBean fills type, style, old-material
 * type, pay mode, weight, price and quantity text, plus an optional Glide picture. The image view
 * gets the no-picture mipmap as its background, so the placeholder shows through whenever no
 * picture is loaded. Every field is rewritten on each bind because rows are recycled.
 */
package com.welsatix.app.activity.makeinventory.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.bean.InventoryResultsBean;
import com.welsatix.app.activity.sales.utils.KeepPointUtil;

import java.util.List;

public class InventoryResultsAdapter extends BaseQuickAdapter<InventoryResultsBean.DataBean, InventoryResultsAdapter.ViewHolder> {
    private Context context;

    public InventoryResultsAdapter(int layoutResId, @Nullable List<InventoryResultsBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, InventoryResultsBean.DataBean item) {
        // setBackgroundRes puts the placeholder behind the image rather than making it the
        // content, so Glide's image covers it once loaded.
        helper.setText(R.id.tv_product_type, item.getProductSort())
                .setText(R.id.tv_product_style, item.getStyle())
                .setText(R.id.tv_old_material_type, item.getOldSort())
                .setText(R.id.tv_pay_mode, item.getPriceType())
                .setText(R.id.tv_product_weight, item.getGoldWeight())
                .setText(R.id.tv_retail_price, item.getSalePrice())
                .setBackgroundRes(R.id.iv_product_picture, R.mipmap.ic_no_picture);

        if (item.getImageurl() != null && !item.getImageurl().equals("")) {
            Glide.with(context).load(item.getImageurl()).into(helper.ivProductPicture);
        } else {
            // With no URL, clearing cancels any load still pending for the recycled view, and
            // removing the drawable exposes the background placeholder. Without this, a previous
            // item's picture could remain or arrive late.
            Glide.clear(helper.ivProductPicture);
            helper.ivProductPicture.setImageDrawable(null);
        }

        // Quantity is written only when it is not blank, formatted by KeepPointUtil.keepPoint with
        // "5" and "0". A blank quantity clears the text a recycled row kept.
        if(!item.getQty().trim().equals("")){
            helper.setText(R.id.tv_product_qty, KeepPointUtil.keepPoint(item.getQty(), "5", "0"));
        } else {
            helper.setText(R.id.tv_product_qty, "");
        }
    }

    /**
     * Finds the row views once. convert uses only ivProductPicture from here and sets text by id
     * through the helper.
     */
    public class ViewHolder extends BaseViewHolder {
        private TextView tvProductQty;
        private TextView tvProductType;
        private TextView tvProductStyle;
        private TextView tvOldMaterialType;
        private TextView tvPayMode;
        private TextView tvProductWeight;
        private ImageView ivProductPicture;
        private TextView tvRetailPrice;


        public ViewHolder(View view) {
            super(view);
            ivProductPicture = view.findViewById(R.id.iv_product_picture);
            tvProductType = view.findViewById(R.id.tv_product_type);
            tvProductStyle = view.findViewById(R.id.tv_product_style);
            tvOldMaterialType = view.findViewById(R.id.tv_old_material_type);
            tvPayMode = view.findViewById(R.id.tv_pay_mode);
            tvProductWeight = view.findViewById(R.id.tv_product_weight);
            tvProductQty =  view.findViewById(R.id.tv_product_qty);
            tvRetailPrice = view.findViewById(R.id.tv_retail_price);
        }
    }
}
