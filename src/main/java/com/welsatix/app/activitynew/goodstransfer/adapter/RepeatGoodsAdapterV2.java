/*
 * Fills product rows with a picture, description, barcode, product code, gold weight and price,
 * reading the item through its getters and loading the image URL with Glide through the stored
 * context.
 */
package com.welsatix.app.activitynew.goodstransfer.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.bean.GetSimplyProductInfoBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

import java.util.List;

public class RepeatGoodsAdapterV2 extends BaseQuickAdapter<GetSimplyProductInfoBean.DataBean, BaseViewHolder> {


    /**
     * Context passed to Glide.with for every image load.
     */
    private Context context;

    public RepeatGoodsAdapterV2(int layoutResId, @Nullable List<GetSimplyProductInfoBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetSimplyProductInfoBean.DataBean item) {
        RoundCornerImageView ivPicture=helper.getView(R.id.iv_product);
        // The placeholder is set first, so a reused row cannot show the last item's picture while
        // a load is pending or when no URL exists.
        ivPicture.setImageResource(R.mipmap.ic_no_picture);

        // getImageUrl is called twice; a null or empty result skips Glide and leaves the
        // placeholder.
        if (item.getImageUrl()!=null&&!item.getImageUrl().equals("")){
            Glide.with(context).load(item.getImageUrl()).into(ivPicture);
        }
        // The getters' values go into the same view ids that the SearchStockBean adapters use, so
        // the same row layout can serve both.
        helper.setText(R.id.tv_product_name,item.getProductDesc())
                .setText(R.id.tv_barcode,item.getBarcode())
                .setText(R.id.tv_part_no,item.getProductCode())
                .setText(R.id.tv_gold_weight,item.getGoldWeight())
                .setText(R.id.tv_invPrice,item.getInvPrice());
    }
}
