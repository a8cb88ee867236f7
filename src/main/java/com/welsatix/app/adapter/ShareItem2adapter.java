/*
 * Binds a mixed list of section headers and goods cards, with BaseMultiItemQuickAdapter choosing
 * the layout from each item's type: 1 maps to share_goods_item2 and 2 to share_goods_item. Headers
 * show only their navbar text. Goods cards show a description, barcode, star rating, remark,
 * schiname and picture, plus a cart icon whose taps are forwarded as child clicks. One flag given
 * at construction switches that icon between an add and a subtract picture for the whole list.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.ShareGoodItem;

import java.util.List;

public class ShareItem2adapter extends BaseMultiItemQuickAdapter<ShareGoodItem.DataBean, BaseViewHolder> {
    private Context context;
    /**
     * Fixed for the adapter's lifetime; every goods row shows share_car_sub when it is true and
     * share_add_car when it is false.
     */
    private boolean isSubtraction;

    public ShareItem2adapter(List<ShareGoodItem.DataBean> data, Context context, boolean isSubtraction) {
        super(data);
        this.context=context;
        this.isSubtraction=isSubtraction;
        addItemType(1,R.layout.share_goods_item2);
        addItemType(2,R.layout.share_goods_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareGoodItem.DataBean item) {
        // Switching on the holder's view type keeps binding in step with the layout that was
        // inflated; any other type binds nothing.
        switch (helper.getItemViewType()){
            case 1:
                helper.setText(R.id.tv_nav,item.navbar);
                break;
            case 2:
                ImageView imageViewCar= (ImageView) helper.getView(R.id.iv_share_add_car);
               if (isSubtraction){
                    imageViewCar.setImageResource(R.drawable.share_car_sub);
                }else {
                    imageViewCar.setImageResource(R.drawable.share_add_car);
                }
                helper.setText(R.id.tv_good_desc,item.partnodesc);
                helper.setText(R.id.tv_barcode,item.barcode);
                RatingBar ratingBar= (RatingBar) helper.getView(R.id.five_rat_bar);
                if (item.starlevel!=null&&!item.starlevel.isEmpty()){
                    // starlevel is text; Integer.valueOf parses it, e.g. "4" gives four stars, and
                    // throws NumberFormatException for text such as "4.5".
                    ratingBar.setRating(Integer.valueOf(item.starlevel));
                }

                helper.setText(R.id.tv_remark,item.remark);
                helper.setText(R.id.tv_schiname,item.schiname);
                // Registers the cart icon so its taps reach the item-child click listener along
                // with this row's position.
                helper.addOnClickListener(R.id.iv_share_add_car);
                ImageView ivGoodsImg= (ImageView) helper.getView(R.id.iv_goods);
                if (item.imageurl!=null&&!item.imageurl.isEmpty()){
                    // A fresh timestamp signature gives each load a new cache key, so Glide
                    // fetches the picture again on every bind instead of reusing a cached copy.
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    Glide.with(context)
                            .load(item.imageurl)
                            .signature(new StringSignature(timestamp))
                            .into(ivGoodsImg);
                }else {
                    // Without a URL a bundled placeholder is loaded, which also replaces any
                    // picture left in a recycled row.
                    Glide.with(context)
                            .load(R.drawable.share_no_img_small)
                            .into(ivGoodsImg);
                }

                break;
        }
    }
}
