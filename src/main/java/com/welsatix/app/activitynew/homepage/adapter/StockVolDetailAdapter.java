/*
 * Binds each stock detail DataBean into one fixed layout. It loads the product picture with Glide,
 * fills the text cells from the bean's string fields, and picks a background for the status label
 * from the product type.
 */
package com.welsatix.app.activitynew.homepage.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.bean.StockVolDetailBean;

import java.util.List;

public class StockVolDetailAdapter extends BaseQuickAdapter<StockVolDetailBean.DataBean, BaseViewHolder> {
    /**
     * Used as Glide's request context on every bind that has a picture URL.
     */
    private Context context;

    public StockVolDetailAdapter(int layoutResId, @Nullable List<StockVolDetailBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StockVolDetailBean.DataBean item) {
        // A null image URL throws here; a blank one clears the picture instead of loading.
        ImageView mIv_Picture = (ImageView) helper.getView(R.id.iv_picture);
        if(!item.getImageurl().trim().equals("")){
            // Memory and disk caches are both skipped, so each bind fetches the picture again from
            // its URL.
            Glide.with(context)
                    .load(item.getImageurl())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mIv_Picture);
        } else {
            // Clearing cancels any Glide load still pending for a reused view, so an earlier row's
            // picture cannot land here after the drawable is emptied.
            Glide.clear(mIv_Picture);
            mIv_Picture.setImageDrawable(null);
        }
        helper.setText(R.id.tv_product_desc, item.getPartnodesc())//部件介绍
                .setText(R.id.tv_barcode, item.getBarcode())  //电子条码
                .setText(R.id.tv_gold_weight, item.getGoldweight())//金重
                .setText(R.id.tv_gov_barcode, item.getGovbarcode())//条码
                .setText(R.id.tv_special_unit_cost, item.getSpecialunitcost())
                .setText(R.id.tv_special_cost, item.getSpecialcost())
                .setText(R.id.tv_item_weight, item.getItemweight())//重量
                .setText(R.id.tv_qty, item.getStockqty())//数量
                .setText(R.id.tv_weight, item.getStockweight())//重量
                .setText(R.id.tv_price, item.getShopprice());//价格

        TextView mTv_Status = (TextView) helper.getView(R.id.tv_status);
        // The label shows the raw type, while the checks below compare the trimmed value.
        mTv_Status.setText(item.getProduct_type());
        // Only "普货" and "配件" set a background; any other type keeps the background already on the
        // view.
        if(item.getProduct_type().trim().equals("普货")){
            mTv_Status.setBackgroundResource(R.drawable.bg_have_inventory);
        } else if(item.getProduct_type().trim().equals("配件")){
            mTv_Status.setBackgroundResource(R.drawable.bg_gone_inventory);
        }
    }
}
