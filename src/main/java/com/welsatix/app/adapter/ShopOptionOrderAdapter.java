/*
 * Binds one order row of AllOrderInfo2: a picture, a check box, name, detail and price. Each row
 * has two panels: ll is shown by default and rl after tapping tv_edit. Tapping tv_complete or
 * tv_delete switches back to ll. Delete casts the stored context to AllOrderActivity2 and calls
 * its del with the row position. The adapter therefore works only when that activity is its
 * context, and a ClassCastException is thrown otherwise. Check-box taps are registered as child
 * clicks for the owner.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopOption.AllOrderActivity2;
import com.welsatix.app.bean.AllOrderInfo2;

import java.util.List;

public class ShopOptionOrderAdapter extends BaseQuickAdapter<AllOrderInfo2, BaseViewHolder> {
    Context context;
    List<AllOrderInfo2> data;

    public ShopOptionOrderAdapter(int layoutResId, @Nullable List<AllOrderInfo2> data,Context context) {
        super(layoutResId, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, AllOrderInfo2 item) {
        ImageView iv = helper.getView(R.id.iv);
        try{
            // RESULT caches the transformed image on disk. Any exception during the load is caught
            // and printed, so the rest of the row still binds.
            Glide.with(context).load(item.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.RESULT).into(iv);
        }catch (Exception e){
            e.printStackTrace();
        }


        // The check state comes from isCheck on every bind, which clears any state left from a
        // recycled row.
        if(item.isCheck()){
            ((CheckBox)helper.getView(R.id.cb)).setChecked(true);
        }else {
            ((CheckBox)helper.getView(R.id.cb)).setChecked(false);
        }
        helper.setText(R.id.tv_name,item.getProdectName());
        helper.setText(R.id.tv_goodStr,item.getDetail());
        helper.setText(R.id.tv_price,item.getPrice());
        // Check-box taps reach the owner's child-click listener, which must update the item's
        // check flag itself.
        helper.addOnClickListener(R.id.cb);
        // Every bind resets the row to the ll panel, so a recycled row never opens with rl
        // showing.
        helper.getView(R.id.rl).setVisibility(View.GONE);
        helper.getView(R.id.ll).setVisibility(View.VISIBLE);
        // The listeners are replaced on every bind. The captured helper always refers to the
        // holder currently being bound.
        helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.getView(R.id.rl).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll).setVisibility(View.GONE);
            }
        });
        // del receives the holder's position at tap time. The row is then switched back to the ll
        // panel.
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AllOrderActivity2)context).del(helper.getPosition());
                helper.getView(R.id.rl).setVisibility(View.GONE);
                helper.getView(R.id.ll).setVisibility(View.VISIBLE);
            }
        });
        // Done only closes the rl panel and saves nothing.
        helper.getView(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.getView(R.id.rl).setVisibility(View.GONE);
                helper.getView(R.id.ll).setVisibility(View.VISIBLE);
            }
        });
    }
}
