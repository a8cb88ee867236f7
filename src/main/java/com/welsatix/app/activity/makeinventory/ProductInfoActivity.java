/*
 * Shows one stock-take line taken from the intent: onCreate binds the views, copies each getter of
 * the bean into its text view and loads the product picture. The same bean is kept in a field for
 * onClick, which opens the picture full size in ImageActivity. The "dataBean" extra has to be
 * present, because every getter call reads it directly.
 */
package com.welsatix.app.activity.makeinventory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.bean.StockTakeResultDetailBean;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.base.BaseActivity;

/**
 * One line of a stock-take result, as InventoryInfoActivity passes it in "dataBean": the product,
 * what stock holds and what was counted, and who counted it. Tapping the picture shows it full
 * size.
 */
public class ProductInfoActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_product_desc)
    TextView tvProductDesc;
    @BindView(R.id.tv_barcode)
    TextView tvBarcode;
    @BindView(R.id.tv_gov_barcode)
    TextView tvGovBarcode;
    @BindView(R.id.tv_gold_weight)
    TextView tvGoldWeight;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_stock_qty)
    TextView tvStockQty;
    @BindView(R.id.tv_stock_weight)
    TextView tvStockWeight;
    @BindView(R.id.tv_qty)
    TextView tvQty;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_maker)
    TextView tvMaker;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Read once in onCreate and read again in onClick, so a tap opens the same URL that was
     * loaded.
     */
    private StockTakeResultDetailBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_take_product_info);
        ButterKnife.bind(this);
        tvTitle.setText("货品详情");
        // The extra must have been put as a StockTakeResultDetailBean.DataBean; any other
        // Serializable type fails with a ClassCastException at this cast.
        dataBean = (StockTakeResultDetailBean.DataBean) getIntent().getSerializableExtra("dataBean");
        tvProductDesc.setText(dataBean.getProductDesc());
        tvBarcode.setText(dataBean.getBarcode());
        tvGovBarcode.setText(dataBean.getGovBarCode());
        tvGoldWeight.setText(dataBean.getGoldWeight());
        tvPrice.setText(dataBean.getSalePrice());
        tvLocation.setText(dataBean.getLocation());
        tvTag.setText(dataBean.getTag());
        tvStockQty.setText(dataBean.getStockqty());
        tvStockWeight.setText(dataBean.getStockweight());
        tvQty.setText(dataBean.getQty());
        tvWeight.setText(dataBean.getWeight());
        tvMaker.setText(dataBean.getMaker());
        tvReason.setText(dataBean.getReason());
        tvRemark.setText(dataBean.getRemark());
        // Only a non-empty URL goes to Glide. Null or an empty string shows the placeholder
        // directly, and a URL that fails to load falls back to the same placeholder through
        // error().
        if (dataBean.getImageurl() != null && !dataBean.getImageurl().isEmpty()) {
            Glide.with(this).load(dataBean.getImageurl()).error(R.mipmap.ic_no_picture).into(ivPicture);
        } else {
            ivPicture.setImageResource(R.mipmap.ic_no_picture);
        }
    }

    @OnClick({R.id.ll_back, R.id.iv_picture})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back only closes the screen; no result is set for the caller.
                finish();
                break;
            case R.id.iv_picture:
                // Same test as in onCreate, so tapping the placeholder opens nothing;
                // ImageActivity receives the URL under "imgUrl".
                if (dataBean.getImageurl() != null && !dataBean.getImageurl().isEmpty()) {
                    Intent intent = new Intent(this, ImageActivity.class);
                    intent.putExtra("imgUrl", dataBean.getImageurl());
                    startActivity(intent);
                }
                break;
        }
    }
}
