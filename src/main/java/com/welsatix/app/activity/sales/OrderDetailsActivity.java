/*
 * Shows one sales order's customer, product, price, order number and sale time, all taken as
 * strings from the launching intent. onCreate reads the extras and init writes them to the views.
 * Glide loads the product image, and the price is drawn with mixed text sizes. Only the back row
 * reacts to clicks.
 */
package com.welsatix.app.activity.sales;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welsatix.app.R;
import com.zrq.spanbuilder.Spans;

/**
 * 订单明细页面
 */
public class OrderDetailsActivity extends AppCompatActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_item_member)
    TextView tvItemMember;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.tv_item_price)
    TextView tvItemPrice;
    @BindView(R.id.ll_discount_coupon)
    LinearLayout llDiscountCoupon;
    @BindView(R.id.ll_gram_type)
    LinearLayout llGramType;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.iv_item_product)
    ImageView ivItemProduct;
    @BindView(R.id.tv_item_product)
    TextView tvItemProduct;
    @BindView(R.id.tv_item_product_code)
    TextView tvItemProductCode;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.btn_alter)
    Button btnAlter;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    /**
     * Pieces of the price after splitting on the decimal point; used only inside init.
     */
    private String[] temp;

    private String name;
    private String level;
    private String phone;
    private String imageUrl;
    private String productName;
    private String productCode;
    private String price;
    private String orderNo;
    private String saleTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // imageUrl and price must be non-null, since init calls equals on them. A missing extra
        // for any other field just shows empty text.
        name = intent.getStringExtra("name");
        level = intent.getStringExtra("level");
        phone = intent.getStringExtra("phone");
        imageUrl = intent.getStringExtra("imageUrl");
        productName = intent.getStringExtra("productName");
        productCode = intent.getStringExtra("productCode");
        price = intent.getStringExtra("price");
        orderNo = intent.getStringExtra("orderNo");
        saleTime = intent.getStringExtra("saleTime");
        init();
    }

    private void init() {
        tvItemName.setText(name);
        tvItemMember.setText(level);
        tvPhone.setText(phone);
        // An empty URL skips loading and leaves the product image as the layout sets it.
        if (!imageUrl.equals("")) {
            Glide.with(this).load(imageUrl).into(ivItemProduct);
        }
        tvItemProduct.setText(productName);
        tvItemProductCode.setText(productCode);
        if (!price.equals("")) {
            // The dot is escaped because split takes a regex. For example, "1299.50" gives "1299"
            // and "50". With more than one dot, only the first two parts are shown.
            temp = price.split("\\.");
            // Shows the integer part at size 17 and the fraction at size 13. A price without a
            // fractional part is shown whole at size 17.
            if (temp.length > 1) {
                tvItemPrice.setText(Spans.builder().text(temp[0]).size(17).text(".").text(temp[1]).size(13).build());
            } else {
                tvItemPrice.setText(Spans.builder().text(price).size(17).build());
            }
        }
        tvOrderNum.setText(orderNo);
        tvBuyTime.setText(saleTime);
    }

    /**
     * Only the back row is bound here; the OK, alter and delete buttons get no click handler in
     * this class.
     */
    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
