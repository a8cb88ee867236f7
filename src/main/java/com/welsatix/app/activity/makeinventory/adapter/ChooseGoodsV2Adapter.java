/*
 * Renders stock-take info rows for a second goods picker: each StockTakeInfoBean.DataBean fills
 * product text fields and a Glide-loaded picture. Several views keep older ids but show diamond
 * data: the gold-weight slot shows the diamond weight and the price slot shows the diamond number.
 * Rows are recycled, so every bound view is rewritten on each bind.
 */
package com.welsatix.app.activity.makeinventory.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.bean.StockTakeInfoBean;

import java.util.List;

public class ChooseGoodsV2Adapter extends BaseQuickAdapter<StockTakeInfoBean.DataBean, ChooseGoodsV2Adapter.ViewHolder> {
    private Context context;

    public ChooseGoodsV2Adapter(int layoutResId, @Nullable List<StockTakeInfoBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, StockTakeInfoBean.DataBean item) {
        // The placeholder is set at once, then Glide loads either the URL or the same placeholder
        // resource. Going through Glide in both branches replaces any earlier request on this
        // recycled view, so a previous row's image cannot land late.
        helper.ivProduct.setImageResource(R.mipmap.ic_no_picture);
        if (item.getImageurl() != null && !item.getImageurl().equals("")) {
            Glide.with(context).load(item.getImageurl()).into(helper.ivProduct);
        } else {
            Glide.with(context).load(R.mipmap.ic_no_picture).into(helper.ivProduct);
        }

        // tv_sale_type shows the calculation method, and tv_color and tv_clarity are filled here
        // too. No location text is set for these rows.
        helper.setText(R.id.tv_product_name, item.getPartnodesc())
                .setText(R.id.tv_certificate_no, item.getGovbarcode())
                .setText(R.id.tv_barcode, item.getBarcode())
                .setText(R.id.tv_sale_type, item.getItemcalmethod())
                .setText(R.id.tv_part_no, item.getPartno())
                .setText(R.id.tv_gold_weight, item.getDiamondweight())
                .setText(R.id.tv_invPrice, item.getDiamondno())
                .setText(R.id.tv_color, item.getColor())
                .setText(R.id.tv_clarity, item.getClarity());

    }

    /**
     * Finds the row views once per inflated row. convert reads only ivProduct from it and sets
     * text by id through the helper.
     */
    public class ViewHolder extends BaseViewHolder {
        private ImageView ivProduct;
        private TextView tvProductName;
        private TextView tvCertificateNo;
        private TextView tvLocationDes;
        private TextView tvBarcode;
        private TextView tvPartNo;
        private TextView tvGoldWeight;
        private TextView tvInvPrice;
        private TextView tvColor;
        private TextView tvClarity;


        public ViewHolder(View view) {
            super(view);
            ivProduct = view.findViewById(R.id.iv_product);
            tvProductName = view.findViewById(R.id.tv_product_name);
            tvCertificateNo = view.findViewById(R.id.tv_certificate_no);
            tvLocationDes = view.findViewById(R.id.tv_location_desc);
            tvBarcode = view.findViewById(R.id.tv_barcode);
            tvPartNo = view.findViewById(R.id.tv_part_no);
            tvGoldWeight = view.findViewById(R.id.tv_gold_weight);
            tvInvPrice = view.findViewById(R.id.tv_invPrice);
            tvColor = view.findViewById(R.id.tv_color);
            tvClarity = view.findViewById(R.id.tv_clarity);
        }
    }
}
