/*
 * Shows the details of one cart row, handed over by ShareCarActivity as the serializable "item"
 * extra, and opens the image full screen when it is tapped. onCreate reads the row, loads its
 * picture or a placeholder with Glide, and fills each label with a prefix plus the matching field.
 * click then handles the back button and the image tap.
 */
package com.welsatix.app.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.bean.ShareCarItem;

public class ShareCarDetailActivity extends AppCompatActivity {

    @BindView(R.id.iv_goods_image)
    ImageView ivGoodsImage;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_all_desc)
    TextView tvGoodsAllDesc;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_goods_govbarcode)
    TextView tvGoodsGovbarcode;
    @BindView(R.id.tv_gold_weight)
    TextView tvGoldWeight;
    @BindView(R.id.tv_stone_weight)
    TextView tvStoneWeight;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_clarity)
    TextView tvClarity;
    @BindView(R.id.tv_add_date)
    TextView tvAddDate;
    @BindView(R.id.tv_goods_barcode)
    TextView tvGoodsBarcode;
    @BindView(R.id.tv_cirlenght)
    TextView tvCirlenght;
    @BindView(R.id.tv_manupartno)
    TextView tvManupartno;
    /**
     * Set only when the row has a non-empty image URL; click treats null here as the placeholder
     * case and does not open ImageActivity.
     */
    private String imageurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_car_detail);
        ButterKnife.bind(this);
        tvTitle.setText("货品信息");
        Intent intent = getIntent();
        // Expects the extra to be present; ShareCarActivity puts it when a row is clicked.
        ShareCarItem.DataBean dataBean = (ShareCarItem.DataBean) intent.getSerializableExtra("item");
        if (dataBean.imageurl != null && !dataBean.imageurl.equals("")) {
            imageurl = dataBean.imageurl;
            // Using the current time as the Glide signature gives a new cache key on each open, so
            // the image is fetched again rather than taken from Glide's cache.
            String StringSignature = String.valueOf(System.currentTimeMillis());
            Glide.with(this).load(dataBean.imageurl).signature(new StringSignature(StringSignature)).into(ivGoodsImage);
        } else {
            Glide.with(this).load(R.drawable.share_no_img).into(ivGoodsImage);
        }
        // Values are joined by string concatenation, so a null field shows as the text null.
        tvGoodsAllDesc.setText("货品描述：" + dataBean.partnodesc);
        tvGoodsPrice.setText("￥" + dataBean.shopprice);
        tvGoodsBarcode.setText("条码号：" + dataBean.barcode);
        tvGoodsGovbarcode.setText("证书号：" + dataBean.govbarcode);
        tvColor.setText("颜色：" + dataBean.color);
        tvClarity.setText("净度：" + dataBean.clarity);
        tvGoldWeight.setText("金重：" + dataBean.certweight2);
        tvStoneWeight.setText("主石重量：" + dataBean.diamondweight);
        tvAddDate.setText("添加日期：" + dataBean.adddate);
        tvCirlenght.setText("手寸：" + dataBean.cirlenght);
        tvManupartno.setText("模号：" + dataBean.manupartno);
    }

    @OnClick({R.id.ll_back, R.id.iv_goods_image})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_goods_image:
                if (imageurl != null) {
                    // The stored URL is passed to ImageActivity under "imgUrl".
                    Intent intent = new Intent(this, ImageActivity.class);
                    intent.putExtra("imgUrl", imageurl);
                    startActivity(intent);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
