/*
 * Turns the list of stock search hits into rows of the picker popup: convert fills each row from
 * one DataBean, and the ViewHolder looks up the row's views when it is created. Each row first
 * gets the no-picture placeholder and then, when an image path is present, a Glide load on top.
 */
package com.welsatix.app.activity.stockTransfer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsatix.app.R;
import com.welsatix.app.bean.SearchStockBean;

import java.util.List;

public class StartTransferAdapter  extends BaseQuickAdapter<SearchStockBean.DataBean, StartTransferAdapter.ViewHolder> {
    /**
     * Context used for Glide loads; the activity passes itself.
     */
    private Context context;
    public StartTransferAdapter(int layoutResId, @Nullable List<SearchStockBean.DataBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, SearchStockBean.DataBean dataBean) {
        // Rows are reused, so resetting first keeps an item without an image path from showing the
        // picture of the item that used the row before.
        helper.ivProduct.setImageResource(R.mipmap.ic_no_picture);
        if (dataBean.tupianlujing !=null && !dataBean.tupianlujing.equals("")) {
            Glide.with(context).load(dataBean.tupianlujing).into(helper.ivProduct);
        }
        // Text values are set by view id through the holder rather than through its cached fields.
        helper.setText(R.id.tv_product_name, dataBean.shoushimiaoshu)
                .setText(R.id.tv_certificate_no, dataBean.zhengshubianhao)
                .setText(R.id.tv_location_desc, dataBean.didian)
                .setText(R.id.tv_barcode,dataBean.tiaomahao)
                .setText(R.id.tv_sale_type, dataBean.xiaoshouleixing)
                .setText(R.id.tv_part_no, dataBean.shoushibianma)
                .setText(R.id.tv_gold_weight,dataBean.jinzhong)
                .setText(R.id.tv_product_type, dataBean.huopinzhonglei)
                .setText(R.id.tv_invPrice, dataBean.lingshoujiage);
    }

    public class ViewHolder extends BaseViewHolder {
        private ImageView ivProduct;
        private TextView tvProductName, tvCertificateNo, tvLocationDes, tvBarcode, tvPartNo, tvGoldWeight,  tvInvPrice;
        /**
         * Looks up the row's views once, when the holder is created.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ivProduct = (ImageView) itemView.findViewById(R.id.iv_product);
            tvProductName = (TextView) itemView.findViewById(R.id.tv_product_name);
            tvCertificateNo = (TextView) itemView.findViewById(R.id.tv_certificate_no);
            tvLocationDes = (TextView) itemView.findViewById(R.id.tv_location_desc);
            tvBarcode = (TextView) itemView.findViewById(R.id.tv_barcode);
            tvPartNo = (TextView) itemView.findViewById(R.id.tv_part_no);
            tvGoldWeight = (TextView) itemView.findViewById(R.id.tv_gold_weight);
            tvInvPrice = (TextView) itemView.findViewById(R.id.tv_invPrice);
        }
    }
}
