/*
 * Takes the list passed under "dataBeans" and shows only its first element. It fills the text rows
 * and loads the picture with Glide when a URL is present. Back closes with no result set. 确定
 * returns the same list with result code 111.
 */
package com.welsatix.app.activity.sales;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.OldProductBean;
import com.welsatix.app.base.BaseActivity;

import java.util.ArrayList;

/**
 * Shows the old-material item picked in SearchOldMaterialActivity ("dataBeans" extra, one item).
 * 确定 hands the item back under "dataBeans" with this screen's tag.
 */
public class OldMaterialDetailsActivity extends BaseActivity {
    /**
     * Sent back as the "tag" extra, so the caller can tell which screen produced the result.
     */
    private static String TAG = "OldMaterialDetailsActivity";

    private ArrayList<OldProductBean.DataBean> dataBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_material_details);

        // Unchecked cast of the extra. A null or empty list skips all filling, leaving the
        // layout's own texts, yet 确定 still returns that null or empty list.
        dataBeans = (ArrayList<OldProductBean.DataBean>) getIntent().getSerializableExtra("dataBeans");
        if (dataBeans != null && !dataBeans.isEmpty()) {
            OldProductBean.DataBean dataBean = dataBeans.get(0);
            ((TextView) findViewById(R.id.tv_product_name)).setText(dataBean.getPartnodesc());
            ((TextView) findViewById(R.id.tv_bar_code)).setText("条码：" + dataBean.getBarcode());
            ((TextView) findViewById(R.id.tv_sort)).setText("类别：" + dataBean.getSort());
            ((TextView) findViewById(R.id.tv_colour)).setText("成色：" + dataBean.getMaterial());
            ((TextView) findViewById(R.id.tv_style)).setText("款式：" + dataBean.getItemstyle());
            ((TextView) findViewById(R.id.tv_weight)).setText("金重：" + dataBean.getGoldweight());
            ((TextView) findViewById(R.id.tv_price)).setText("售价：" + dataBean.getShopprice());
            String imageUrl = dataBean.getImageurl();
            // A null URL or one that is blank after trimming skips Glide, so the layout's default
            // image stays in place.
            if (imageUrl != null && !imageUrl.trim().equals("")) {
                Glide.with(this).load(imageUrl).into((ImageView) findViewById(R.id.iv_product));
            }
        }

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("tag", TAG);
                intent.putExtra("dataBeans", dataBeans);
                // Result code 111 rather than RESULT_OK. The caller must test for 111 to accept
                // the item, and back yields no result at all.
                setResult(111, intent);
                finish();
            }
        });
    }
}
