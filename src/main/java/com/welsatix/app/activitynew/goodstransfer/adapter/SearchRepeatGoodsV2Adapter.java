/*
 * Fills selectable stock search rows with a picture, item details and labelled stock quantity and
 * weight, plus a checkbox that mirrors the item's isSelect flag. Taps on the checkbox are sent to
 * the adapter's child-click listener, where the owner can change isSelect and rebind.
 */
package com.welsatix.app.activitynew.goodstransfer.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

import java.util.List;

public class SearchRepeatGoodsV2Adapter extends BaseQuickAdapter<SearchStockBean.DataBean, BaseViewHolder> {


    /**
     * Context passed to Glide.with for every image load.
     */
    private Context context;

    public SearchRepeatGoodsV2Adapter(int layoutResId, @Nullable List<SearchStockBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchStockBean.DataBean item) {
        RoundCornerImageView ivPicture=helper.getView(R.id.iv_product);
        // The placeholder is reset first, so a reused row never keeps an earlier item's picture.
        ivPicture.setImageResource(R.mipmap.ic_no_picture);

        // Glide is skipped for a null or empty tupianlujing.
        if (item.tupianlujing!=null&&!item.tupianlujing.equals("")){
            Glide.with(context).load(item.tupianlujing).into(ivPicture);
        }
        // Quantity and weight use string concatenation, so a null value shows as null after its
        // label; the final call sends cb_choose taps to the child-click listener.
        helper.setText(R.id.tv_product_name,item.shoushimiaoshu)
                .setText(R.id.tv_barcode,item.tiaomahao)
                .setText(R.id.tv_part_no,item.shoushibianma)
                .setText(R.id.tv_gold_weight,item.jinzhong)
                .setText(R.id.tv_invPrice,item.lingshoujiage)
                .setText(R.id.tv_qty,"库存件数："+item.kucunjianshu)
                .setText(R.id.tv_weight,"库存重量："+item.kucunzhongliang)
                .addOnClickListener(R.id.cb_choose);
        // The checked state is set from isSelect on every bind so recycled rows match their item;
        // setChecked does not fire a click listener, so binding is never reported as a tap.
        CheckBox cbChoose = helper.getView(R.id.cb_choose);
        cbChoose.setChecked(item.isSelect);
    }
}
