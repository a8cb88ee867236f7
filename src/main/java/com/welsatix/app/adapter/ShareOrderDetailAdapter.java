/*
 * Binds one detailed order row from the same item type as the order list. It shows the description
 * joined with " | " to the second description, the price, date, order number, barcode, certificate
 * number, gold weight, main-stone weight, color, clarity, model number and finger size. Each value
 * is appended to a fixed label. The picture loads through Glide and uses the larger placeholder
 * drawable when the item has no URL.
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

public class ShareOrderDetailAdapter extends BaseQuickAdapter<ShareOrderInfo.DataBean, BaseViewHolder> {
    private Context context;
    public ShareOrderDetailAdapter(int layoutResId, @Nullable List<ShareOrderInfo.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareOrderInfo.DataBean item) {
        // String concatenation turns any null field into the text "null" rather than failing. For
        // example, a null description shows "... | null".
        helper.setText(R.id.tv_goods_all_desc,"货品描述："+item.partnodesc + " | " + item.description);
        // The price string is shown exactly as stored, after the currency sign, with no number
        // formatting.
        helper.setText(R.id.tv_goods_price,"￥"+item.shopprice);
        helper.setText(R.id.tv_order_date,"订单日期："+item.orderdate);
        helper.setText(R.id.tv_seqnum,"订单号："+item.seqnum);
        helper.setText(R.id.tv_goods_barcode,"条码号："+item.barcode);
        helper.setText(R.id.tv_goods_govbarcode,"证书号："+item.govbarcode);
        helper.setText(R.id.tv_gold_weight,"金重："+item.certweight2);
        helper.setText(R.id.tv_stone_weight,"主石石重："+item.diamondweight);
        helper.setText(R.id.tv_color,"颜色："+item.color);
        helper.setText(R.id.tv_clarity,"净度："+item.clarity);
        helper.setText(R.id.tv_manupartno,"模号："+item.manupartno);
        helper.setText(R.id.tv_cirlenght,"手寸："+item.cirlenght);
        ImageView iv = helper.getView(R.id.iv_goods);
        if(item.imageurl != null && !item.imageurl.isEmpty()){
            // A new signature on every bind keeps Glide from serving a cached image
            String signature = String.valueOf(System.currentTimeMillis());
            Glide.with(context).load(item.imageurl).signature(new StringSignature(signature)).into(iv);
        }else {
            // Unlike the list adapters, this row uses the full-size placeholder drawable.
            Glide.with(context).load(R.drawable.share_no_img).into(iv);
        }
    }
}
