/*
 * Fills stock rows with a picture, description, barcode, part number, gold weight and price,
 * taking the text straight from the item's fields and loading the picture with Glide through the
 * stored context.
 */
package com.welsatix.app.activitynew.goodstransfer.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

import java.util.List;

public class RepeatGoodsAdapter extends BaseQuickAdapter<SearchStockBean.DataBean, BaseViewHolder> {


    /**
     * Context passed to Glide.with for every image load.
     */
    private Context context;

    public RepeatGoodsAdapter(int layoutResId, @Nullable List<SearchStockBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchStockBean.DataBean item) {
        RoundCornerImageView ivPicture=helper.getView(R.id.iv_product);
        // The placeholder is set first, so a recycled row does not show the previous item's
        // picture when the new item has no image or its load is still pending.
        ivPicture.setImageResource(R.mipmap.ic_no_picture);

        // Only a non-null, non-empty tupianlujing is loaded; otherwise the placeholder stays.
        if (item.tupianlujing!=null&&!item.tupianlujing.equals("")){
            Glide.with(context).load(item.tupianlujing).into(ivPicture);
        }
        helper.setText(R.id.tv_product_name,item.shoushimiaoshu)
                .setText(R.id.tv_barcode,item.tiaomahao)
                .setText(R.id.tv_part_no,item.shoushibianma)
                .setText(R.id.tv_gold_weight,item.jinzhong)
                .setText(R.id.tv_invPrice,item.lingshoujiage);
    }
}
