/*
 * Binds one order row of AllOrderInfo: a picture, a check box and up to nine labelled attribute
 * views, each shown only when its value is non-empty. After those come a remark and a description,
 * which are cleared instead of hidden. As in the option-order list, each row switches between the
 * ll panel and the rl panel through tv_edit, tv_complete and tv_delete. Delete casts the stored
 * context to AllOrderActivity and calls its del with the row position, so any other context throws
 * ClassCastException. Check-box taps go to the owner's child-click listener.
 */
package com.welsatix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopOrder.AllOrderActivity;
import com.welsatix.app.bean.AllOrderInfo;

import java.util.List;

public class ShopOrderAdapter extends BaseQuickAdapter<AllOrderInfo, BaseViewHolder> {
    Context context;
    List<AllOrderInfo> data;

    public ShopOrderAdapter(int layoutResId, @Nullable List<AllOrderInfo> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, AllOrderInfo item) {
        ImageView iv = helper.getView(R.id.iv);
        try{
            // A null or empty URL starts no load and clears the picture. Exceptions from Glide are
            // printed so the rest of the row still binds.
            if(item.getImageUrl() != null && !item.getImageUrl().isEmpty()){
                Glide.with(context).load(item.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.RESULT).into(iv);
            }else {
                // Clearing cancels any request still pending for this view, so an earlier row's
                // picture cannot arrive after the view is reused.
                Glide.clear(iv);
                iv.setImageDrawable(null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        // The check state is set from isCheck on every bind, so recycled rows do not keep stale
        // checks.
        if(item.isCheck()){
            ((CheckBox)helper.getView(R.id.cb)).setChecked(true);
        }else {
            ((CheckBox)helper.getView(R.id.cb)).setChecked(false);
        }

        // getModelNo is used without a null check, so a null value throws NullPointerException. An
        // empty value hides the view instead of showing a bare label.
        if(!item.getModelNo().isEmpty()){
            helper.setText(R.id.tv_mohao,"模号："+item.getModelNo());
            ((TextView)helper.getView(R.id.tv_mohao)).setVisibility(View.VISIBLE);
        }else {
            ((TextView)helper.getView(R.id.tv_mohao)).setVisibility(View.GONE);
        }

        // Same rule as the model number: the value must be non-null, and empty hides the view.
        if(!item.getShizhong().isEmpty()){
            helper.setText(R.id.tv_shizhong,"主石石重："+item.getShizhong());
            ((TextView)helper.getView(R.id.tv_shizhong)).setVisibility(View.VISIBLE);
        }else {
            ((TextView)helper.getView(R.id.tv_shizhong)).setVisibility(View.GONE);
        }

        // Same rule: the value must be non-null, and empty hides the view.
        if(!item.getChengse().isEmpty()){
            helper.setText(R.id.tv_chengse,"成色："+item.getChengse());
            ((TextView)helper.getView(R.id.tv_chengse)).setVisibility(View.VISIBLE);
        }else {
            ((TextView)helper.getView(R.id.tv_chengse)).setVisibility(View.GONE);
        }

        // Same rule: the value must be non-null, and empty hides the view.
        if(!item.getShoucun().isEmpty()){
            helper.setText(R.id.tv_shoucun,"手寸"+item.getShoucun());
            ((TextView)helper.getView(R.id.tv_shoucun)).setVisibility(View.VISIBLE);
        }else {
            ((TextView)helper.getView(R.id.tv_shoucun)).setVisibility(View.GONE);
        }

        // Same rule: the value must be non-null, and empty hides the view.
        if(!item.getGuige().isEmpty()){
            helper.setText(R.id.tv_guige,"规格："+item.getGuige());
            ((TextView)helper.getView(R.id.tv_guige)).setVisibility(View.VISIBLE);
        }else {
            ((TextView)helper.getView(R.id.tv_guige)).setVisibility(View.GONE);
        }

        // Here null is checked too, so a null or empty value hides the view. The same holds for
        // the color and gold weight views below.
        if(item.getJingdu() !=null && !item.getJingdu().isEmpty()){
            helper.setText(R.id.tv_jingdu,"净度："+item.getJingdu());
            ((TextView)helper.getView(R.id.tv_jingdu)).setVisibility(View.VISIBLE);
        }else {
            ((TextView)helper.getView(R.id.tv_jingdu)).setVisibility(View.GONE);
        }
        if(item.getYanse() != null && !item.getYanse().isEmpty()){
            helper.setText(R.id.tv_yanse,"颜色："+item.getYanse());
            ((TextView)helper.getView(R.id.tv_yanse)).setVisibility(View.VISIBLE);
        }else {
            ((TextView)helper.getView(R.id.tv_yanse)).setVisibility(View.GONE);
        }
        if(item.getJinZhong() != null && !item.getJinZhong().isEmpty()) {
            helper.setText(R.id.tv_jin_zhong, "金重：" + item.getJinZhong());
            ((TextView)helper.getView(R.id.tv_jin_zhong)).setVisibility(View.VISIBLE);
        }else {
            ((TextView)helper.getView(R.id.tv_jin_zhong)).setVisibility(View.GONE);
        }
        // getJianshu has no null check, so a null value throws NullPointerException. Empty hides
        // the view.
        if(!item.getJianshu().isEmpty()){
            helper.setText(R.id.tv_jianshu,"件数："+item.getJianshu());
            ((TextView)helper.getView(R.id.tv_jianshu)).setVisibility(View.VISIBLE);
        }else {
            ((TextView)helper.getView(R.id.tv_jianshu)).setVisibility(View.GONE);
        }
        // "空值" marks a missing remark
        if(!item.getRemark().equals("空值")){
            // getRemark must not be null. When it is "空值", the remark view is cleared.
            helper.setText(R.id.tv_beizhu,"备注："+item.getRemark());
        }else {
            helper.setText(R.id.tv_beizhu,"");
        }


        // Without a description the view is cleared, not hidden like the attribute views.
        if(item.getMiaoShu() != null && !item.getMiaoShu().isEmpty())
            helper.setText(R.id.tv_miaoShu,"描述："+item.getMiaoShu());
        else
            helper.setText(R.id.tv_miaoShu,"");

        // Check-box taps reach the owner's child-click listener with this row's position.
        helper.addOnClickListener(R.id.cb);
        // Every bind starts the row in the ll panel, so a reused holder never opens in edit mode.
        helper.getView(R.id.rl).setVisibility(View.GONE);
        helper.getView(R.id.ll).setVisibility(View.VISIBLE);
        // The listener is replaced on every bind. Tapping tv_edit swaps the panels to show rl.
        helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.getView(R.id.rl).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll).setVisibility(View.GONE);
            }
        });
        // del receives the holder's position when the tap happens, and the row then returns to the
        // ll panel.
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AllOrderActivity)context).del(helper.getPosition());
                helper.getView(R.id.rl).setVisibility(View.GONE);
                helper.getView(R.id.ll).setVisibility(View.VISIBLE);
            }
        });
        // Done only swaps the panels back and writes nothing to the item.
        helper.getView(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.getView(R.id.rl).setVisibility(View.GONE);
                helper.getView(R.id.ll).setVisibility(View.VISIBLE);
            }
        });
    }
}
