package com.welsatix.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.OrderDetailInfoBean;

import java.util.List;

/**
 * The lines of one shop order: picture, goods name, model number, series and style, material,
 * count, and the ordered specification (stone weight, fineness, ring size, clarity, colour,
 * special size) with the remark.
 */
public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailInfoBean, BaseViewHolder> {

    private Context context;

    public OrderDetailAdapter(int layoutResId, @Nullable List<OrderDetailInfoBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailInfoBean item) {
        ImageView ivImage = helper.getView(R.id.iv_order_image);
        // Any pending load is cleared and the placeholder set first, so a recycled row never shows another line's picture.
        Glide.clear(ivImage);
        ivImage.setImageResource(R.mipmap.ic_no_picture);
        if (item.getTuPianLianJie() != null && !item.getTuPianLianJie().isEmpty()) {
            Glide.with(context).load(item.getTuPianLianJie()).error(R.mipmap.ic_no_picture).into(ivImage);
        }
        helper.setText(R.id.tv_order_goods_name, item.getXiangmu() + "  " + text(item.getHuoPingMingChen()))
                .setText(R.id.tv_order_mohao, "模号：" + text(item.getMoHao()))
                .setText(R.id.tv_order_series, "系列：" + text(item.getXiLieMingChen()) + " " + text(item.getXiLieKuanShi()))
                .setText(R.id.tv_order_style, "款式：" + text(item.getKuanShi()))
                .setText(R.id.tv_order_material, "石料：" + text(item.getShiLiao()))
                .setText(R.id.tv_order_count, "下单件数：" + text(item.getXiaDianJianShu()))
                .setText(R.id.tv_order_stone_weight, "主石石重：" + text(item.getZhuShiShiZhong()))
                .setText(R.id.tv_order_chengse, "成色：" + text(item.getChengSe()))
                .setText(R.id.tv_order_shoucun, "手寸：" + text(item.getShouCun()))
                .setText(R.id.tv_order_jingdu, "净度：" + text(item.getJingdu()))
                .setText(R.id.tv_order_yanse, "颜色：" + text(item.getYanse()))
                .setText(R.id.tv_order_guige, "特别规格：" + text(item.getTeBieGuiGe()))
                .setText(R.id.tv_order_remark, "备注：" + text(item.getBeiZhu()));
    }

    /** A missing value is shown empty. */
    private static String text(String value) {
        return value == null ? "" : value;
    }
}
