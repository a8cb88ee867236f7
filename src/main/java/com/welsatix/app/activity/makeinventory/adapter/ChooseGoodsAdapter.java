/*
 * Renders stock-take result rows for choosing goods: each StockTakeResultBean.DataBean fills text
 * fields, a Glide-loaded picture and a product-type label. The adapter is built with a location
 * code and a list of OldMaterial entries. convert compares each item's location with that code to
 * color the location text, and looks up the item's sort code in the list to pick the label. Each
 * styled view is set in both outcomes because BaseQuickAdapter recycles rows.
 */
package com.welsatix.app.activity.makeinventory.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.bean.StockTakeResultBean;
import com.welsatix.app.activity.sales.bean.OldMaterial;

import java.util.List;

public class ChooseGoodsAdapter extends BaseQuickAdapter<StockTakeResultBean.DataBean, ChooseGoodsAdapter.ViewHolder> {
    /**
     * Location being counted; rows whose own location differs from it are flagged. It is trimmed
     * in convert, so it must not be null.
     */
    private String locationCode;
    private Context context;
    /**
     * Lookup table from sort code to description. It may be null, and then the type label stays
     * empty.
     */
    private List<OldMaterial> olderTypes;

    public ChooseGoodsAdapter(int layoutResId, @Nullable List<StockTakeResultBean.DataBean> data, Context context, String code, List<OldMaterial> olderTypes) {
        super(layoutResId, data);
        this.context = context;
        this.locationCode = code;
        this.olderTypes = olderTypes;
    }

    @Override
    protected void convert(ViewHolder helper, StockTakeResultBean.DataBean item) {
        // Cancels any load still running for this recycled view and shows the placeholder first,
        // so an image from the row's previous item cannot arrive afterwards. A null or empty URL
        // leaves the placeholder in place.
        Glide.clear(helper.ivProduct);
        helper.ivProduct.setImageResource(R.mipmap.ic_no_picture);
        if (item.getImageurl() != null && !item.getImageurl().equals("")) {
            Glide.with(context).load(item.getImageurl()).into(helper.ivProduct);
        }

        helper.setText(R.id.tv_product_name, item.getPartnodesc())
                .setText(R.id.tv_certificate_no, item.getGovbarcode())
                .setText(R.id.tv_location_desc, item.getSchiname())
                .setText(R.id.tv_barcode, item.getBarcode())
                .setText(R.id.tv_special_cost, item.getSpecialcost())
                .setText(R.id.tv_special_unit_cost, item.getSpecialunitcost())
                .setText(R.id.tv_sale_type, item.getItemtype())
                .setText(R.id.tv_part_no, item.getPartno())
                .setText(R.id.tv_gold_weight, item.getGoldweight())
                .setText(R.id.tv_invPrice, item.getShopprice());

        TextView textView = helper.getView(R.id.tv_location_desc);

        // Both sides are trimmed, so a code "A01 " matches a location "A01" and stays black, while
        // any other location turns red. item.getLocation() must not be null.
        if(!locationCode.trim().equals(item.getLocation().trim())){
            textView.setTextColor(Color.RED);
        }else{
            textView.setTextColor(Color.BLACK);
        }

        // Cleared first so a recycled row keeps no old label when the loop is skipped or finds
        // nothing. The first OldMaterial whose trimmed code equals the trimmed sort wins, and
        // break stops there.
        helper.setText(R.id.tv_product_type, "");
        if(olderTypes != null && !item.getSort().trim().equals("")){
            for (int i = 0; i < olderTypes.size(); i++) {
                if (item.getSort().trim().equals(olderTypes.get(i).getCode().trim())) {
                    //商品古旧属性
                    helper.setText(R.id.tv_product_type, olderTypes.get(i).getDescription());
                    break;
                }
            }
        }

    }

    /**
     * Finds the row views once per inflated row. convert reads ivProduct from here and sets text
     * by id through the helper.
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
        private TextView tvSpecialCost;
        private TextView tvSpecialUnitCost;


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
            tvSpecialCost = view.findViewById(R.id.tv_special_cost);
            tvSpecialUnitCost = view.findViewById(R.id.tv_special_unit_cost);
        }
    }
}
