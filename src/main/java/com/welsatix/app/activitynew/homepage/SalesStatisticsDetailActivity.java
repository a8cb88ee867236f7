/*
 * Shows a titled list of sales statistics detail items that the launching Intent passes in. The
 * caller supplies the title as the "itemName" extra and the items as the serializable
 * "salesStatisticsDetailBean" extra. The items go straight into a SalesStatisticsDetailAdapter
 * shown in a vertical RecyclerView, and tapping the back view closes the screen.
 */
package com.welsatix.app.activitynew.homepage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.adapter.SalesStatisticsDetailAdapter;
import com.welsatix.app.base.BaseActivity;

import java.util.List;

public class SalesStatisticsDetailActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_statistics_detail);
        // Must follow setContentView, because binding looks up the views in the content just set;
        // until then the three view fields are null.
        ButterKnife.bind(this);
        rvDetail.setLayoutManager(new LinearLayoutManager(this));
        String itemName = getIntent().getStringExtra("itemName");
        tvTitle.setText(itemName);
        // The raw List cast checks no element type, so the extra must hold the items the adapter
        // expects. The value is null when the caller sent no such extra.
        List salesStatisticsDetailBeans =
                (List) getIntent().getSerializableExtra("salesStatisticsDetailBean");
        SalesStatisticsDetailAdapter mySalesStatisticsDetailAdapter = new SalesStatisticsDetailAdapter(R.layout.item_sales_statistics_detail, salesStatisticsDetailBeans);
        rvDetail.setAdapter(mySalesStatisticsDetailAdapter);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
