/*
 * Renders ProductStockItemBean items through BaseQuickAdapter, whose convert callback fills each
 * row with three label-plus-value lines and a price. The item's isCheck flag selects the look: a
 * drawable background with "#FF4081" text when checked, and a white background with "#333333" text
 * otherwise. Taps on the ll container are reported through the adapter's child-click callback to
 * whoever registers for it.
 */
package com.welsatix.app.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.ProductStockItemBean;

import java.util.List;

public class StockInfoAdapter extends BaseQuickAdapter<ProductStockItemBean, BaseViewHolder> {
    public StockInfoAdapter(int layoutResId, @Nullable List<ProductStockItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductStockItemBean item) {
        // Logs the check state on every bind at error level under the "helper" tag.
        Log.e("helper","点击事件"+item.isCheck());
        // Both branches set the background, text and text colour, because a recycled row may still
        // carry the other state's look. Only the background and colours differ; the text is
        // identical.
        if(item.isCheck()){

            LinearLayout mWindow=(LinearLayout)helper.getView(R.id.ll);
            mWindow.setBackgroundResource(R.drawable.rect_shaixuan); // 设置颜色

            // TextUtils.concat joins the label and value pieces, and trim strips whitespace only
            // from the two ends of the combined text.
            helper.setText(R.id.tv1, TextUtils.concat("条码号：",item.getTiaoMaHao(),"，成色：",item.getChengSe()).toString().trim());
            helper.setTextColor(R.id.tv1, Color.parseColor("#FF4081"));//设置字体颜色
            helper.setText(R.id.tv2, TextUtils.concat("主石石重：",item.getZhuShiShiZhong(),"，手寸：",item.getShouCun()).toString().trim());
            helper.setTextColor(R.id.tv2, Color.parseColor("#FF4081"));//设置字体颜色
            helper.setText(R.id.tv3, TextUtils.concat("总件重：",item.getZongJianZhong(),"，金重：",item.getJinZhong()).toString().trim());
            helper.setTextColor(R.id.tv3, Color.parseColor("#FF4081"));//设置字体颜色
        }else{
            LinearLayout mWindow=(LinearLayout)helper.getView(R.id.ll);
            mWindow.setBackgroundColor(Color.parseColor("#FFFFFF")); // 设置颜色
            helper.setText(R.id.tv1, TextUtils.concat("条码号：",item.getTiaoMaHao(),"，成色：",item.getChengSe()).toString().trim());
            helper.setTextColor(R.id.tv1, Color.parseColor("#333333"));//设置字体颜色
            helper.setText(R.id.tv2, TextUtils.concat("主石石重：",item.getZhuShiShiZhong(),"，手寸：",item.getShouCun()).toString().trim());
            helper.setTextColor(R.id.tv2, Color.parseColor("#333333"));//设置字体颜色
            helper.setText(R.id.tv3, TextUtils.concat("总件重：",item.getZongJianZhong(),"，金重：",item.getJinZhong()).toString().trim());
            helper.setTextColor(R.id.tv3, Color.parseColor("#333333"));//设置字体颜色
        }
        // The price is outside the highlight and is shown with a leading "¥" in both states; a
        // null price would read "¥null".
        helper.setText(R.id.tv_price,"¥"+item.getBiaoQianJia());
        // Registering ll here routes taps on it to the child-click callback instead of handling
        // them inside convert.
        helper.addOnClickListener(R.id.ll);


    }
}
