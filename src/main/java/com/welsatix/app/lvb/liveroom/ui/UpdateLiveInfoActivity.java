/*
 * Shows the shop-choosing layout and binds its eight views to fields, with no further behaviour.
 */
package com.welsatix.app.lvb.liveroom.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsatix.app.R;

public class UpdateLiveInfoActivity extends AppCompatActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_iv_search)
    LinearLayout llIvSearch;
    @BindView(R.id.ll_choose_shops)
    LinearLayout llChooseShops;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv_choose_shops)
    RecyclerView rvChooseShops;
    @BindView(R.id.btn_choose)
    Button btnChoose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every bound id must exist in this layout, or the binding fails.
        setContentView(R.layout.activity_choose_shops);
        // Binding must follow setContentView so the views exist.
        ButterKnife.bind(this);
    }
}
