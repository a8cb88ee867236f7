/*
 * Binds one order summary row: order number, date and quantity, each prefixed with a fixed label,
 * then an order-type label and a product picture. The order type depends only on whether
 * stockrelated equals "是". The picture loads through Glide with the stored context, falling back
 * to a small placeholder drawable when the item has no URL.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.ShareOrderInfo;

import java.util.List;

public class ShareOrderAdapter extends BaseQuickAdapter<ShareOrderInfo.DataBean, BaseViewHolder> {
    private Context context;
    public ShareOrderAdapter(int layoutResId, @Nullable List<ShareOrderInfo.DataBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareOrderInfo.DataBean item) {
        helper.setText(R.id.tv_seqnum,"订单号："+item.seqnum);
        helper.setText(R.id.tv_orderdate,"订单日期："+item.orderdate);
        helper.setText(R.id.tv_goods_count,"订单数量："+item.qty);
        // Only the exact string "是" selects the first type label, and any other value selects the
        // second. A null stockrelated throws NullPointerException, because equals is called on it.
        if(item.stockrelated.equals("是")){
            helper.setText(R.id.tv_order_type,"订单类型："+"冗余款订单");
        }else {
            helper.setText(R.id.tv_order_type,"订单类型："+"畅销款订单");
        }
        ImageView iv = helper.getView(R.id.iv_goods);
        if(item.imageurl != null && !item.imageurl.isEmpty()){
            // A new signature on every bind keeps Glide from serving a cached image
            String signature = String.valueOf(System.currentTimeMillis());
            Glide.with(context).load(item.imageurl).signature(new StringSignature(signature)).into(iv);
        }else {
            // Without a URL the small placeholder is loaded, so a recycled row does not keep the
            // previous picture.
            Glide.with(context).load(R.drawable.share_no_img_small).into(iv);
        }
    }
}
