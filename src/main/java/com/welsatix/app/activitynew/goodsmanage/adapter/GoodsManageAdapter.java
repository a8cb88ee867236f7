/*
 * Fills each stock search result row with product text fields, a price, an optional model number
 * and a picture. The constructor reads a permission once and keeps its access string, so every row
 * built by one adapter follows the same rule for the model number. A flag given at construction
 * chooses which price field is shown. Pictures load through Glide into the row's rounded image
 * view after a placeholder is drawn.
 */
package com.welsatix.app.activitynew.goodsmanage.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;

import java.util.List;

public class GoodsManageAdapter extends BaseQuickAdapter<SearchStockBean.DataBean, BaseViewHolder> {
    private Context context;
    private boolean isSearchSales = false;
    /**
     * Stays "false" when the permission is missing, which leaves the model number shown.
     */
    private String canAccess = "false";

    public GoodsManageAdapter(int layoutResId, @Nullable List<SearchStockBean.DataBean> data, Context context, boolean isSearchSales) {
        super(layoutResId, data);
        this.context = context;
        this.isSearchSales = isSearchSales;
        // Surrounding spaces are trimmed so that the case-insensitive comparison in convert
        // matches padded values.
        PermissionBean.DataBean permission = MyApplication.getPermission("POS_HiddenManuPartNo");
        if (permission != null) {
            this.canAccess = permission.getAccess().trim();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchStockBean.DataBean item) {
        helper.setText(R.id.tv_product_desc, item.shoushimiaoshu)
                .setText(R.id.tv_location, item.didian)
                .setText(R.id.tv_barcode, item.tiaomahao)
                .setText(R.id.tv_sort, "货品种类：" + item.huopinzhonglei)
                .setText(R.id.tv_style, "款式：" + item.kuanshimiaoshu)
                .setText(R.id.tv_second_style, "二级款式：" + item.secondStyle)
                .setText(R.id.tv_gold_weight, item.jinzhong)
                .setText(R.id.tv_shou_cun, "手寸/圈口：" + item.shoucun)
                .setText(R.id.tv_main_weight, "主石石重：" + item.zhushishizhong)
                .setText(R.id.tv_item_cal_method, "/" + item.itemcalmethod.trim())
                .setText(R.id.tv_num, item.kucunjianshu);
        // Sales searches show the old sales price; any other search shows the retail price field.
        // Both are trimmed.
        if (isSearchSales) {
            helper.setText(R.id.tv_price, item.oldSalesPrice.trim());
        } else {
            helper.setText(R.id.tv_price, item.lingshoujiage.trim());
        }
        RoundCornerImageView ivPictrue = helper.getView(R.id.iv_picture);
        TextView tvModelNo = helper.getView(R.id.tv_model_no);
        // Only an access value equal to false, ignoring case, shows the model number. Anything
        // else, including true or an empty string, hides it with GONE so it takes no space.
        if (canAccess.equalsIgnoreCase("false")) {
            tvModelNo.setVisibility(View.VISIBLE);
            tvModelNo.setText("模号：" + item.mohao);
        } else {
            tvModelNo.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(item.tupianlujing)) {
            ivPictrue.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_no_picture));//没上传就显示一个框框
        } else {
            // The placeholder is set first so a recycled view does not keep the previous row's
            // picture while the new one loads.
            ivPictrue.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_no_picture));
            // A signature built from the current time, together with no disk cache, gives a new
            // cache key on every bind, so the picture is fetched from its path again each time the
            // row is shown.
            Glide.with(context)
                    .load(item.tupianlujing)
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivPictrue);
        }
    }
}
