/*
 * Binds one shopping-cart row: description, date added, barcode, tag price, a stock type label,
 * quantity, remark, picture and check box. Six child views are registered for clicks, so quantity
 * changes, checking and remark editing are all handled by the owner's child-click listener, which
 * tells them apart by view id. The row only reflects goodsCount, goodsRemark and isCheck as stored
 * on the item. Any change to them must be written back to the item before the row is rebound.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.ShareCarItem;

import java.util.List;

public class ShareShopCarAdapter extends BaseQuickAdapter<ShareCarItem.DataBean, BaseViewHolder> {
    private Context context;
    public ShareShopCarAdapter(int layoutResId, @Nullable List<ShareCarItem.DataBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareCarItem.DataBean item) {
        helper.setText(R.id.tv_good_desc,"货品描述："+item.partnodesc);
        helper.setText(R.id.tv_add_date,"添加日期："+item.adddate);
        helper.setText(R.id.tv_barcode,"条码号："+item.barcode);
        helper.setText(R.id.tv_price,"标签价："+"￥"+item.shopprice);
        // "是" selects the first type label and any other value the second. A null stockrelated
        // throws NullPointerException.
        if(item.stockrelated.equals("是")){
            helper.setText(R.id.tv_type,"类型："+"冗余款");
        }else {
            helper.setText(R.id.tv_type,"类型："+"畅销款");
        }
        // The count is converted to a String first. BaseViewHolder also has a setText overload
        // taking an int, which it reads as a string resource id.
        helper.setText(R.id.tv_count,String.valueOf(item.goodsCount));
        helper.setText(R.id.edt_goods_remark,item.goodsRemark);
        // The owner's child-click listener receives each of these six view ids with the row
        // position.
        helper.addOnClickListener(R.id.iv_sub);
        helper.addOnClickListener(R.id.tv_minus);
        helper.addOnClickListener(R.id.cb);
        helper.addOnClickListener(R.id.tv_add);
        helper.addOnClickListener(R.id.tv_count);
        helper.addOnClickListener(R.id.edt_goods_remark);
        ImageView iv = helper.getView(R.id.iv_goods);
        if(item.imageurl != null && !item.imageurl.isEmpty()){
            // A new signature on every bind keeps Glide from serving a cached image
            String signature = String.valueOf(System.currentTimeMillis());
            Glide.with(context).load(item.imageurl).signature(new StringSignature(signature)).into(iv);
        }else {
            Glide.with(context).load(R.drawable.share_no_img_small).into(iv);
        }
        // The check state is set on every bind from isCheck, so a recycled row never shows the
        // previous item's state.
        if(item.isCheck){
            ((CheckBox)helper.getView(R.id.cb)).setChecked(true);
        }else {
            ((CheckBox)helper.getView(R.id.cb)).setChecked(false);
        }
    }
}
