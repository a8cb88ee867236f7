/*
 * Hub screen for the love bank. It inflates its layout, binds four rows and turns a tap on each
 * row into either closing the screen or starting one of three activities. Each activity is started
 * with a plain intent that carries no extras.
 */
package com.welsatix.app.lovebank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;

/**
 * 爱情银行, opened from the home menus: registering a contract (AlterContractActivity without a
 * contract), looking contracts up (SearchContractActivity) and applying for a withdrawal
 * (ApplyActivity).
 */
public class LoveBankActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_register)
    LinearLayout llRegister;
    @BindView(R.id.ll_search_contract)
    LinearLayout llSearchContract;
    @BindView(R.id.ll_apply)
    LinearLayout llApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_bank);
        // Binding must follow setContentView, because the rows are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all four rows and branches on the tapped view's id; only these ids are
     * bound, and any other id would fall through with no action.
     */
    @OnClick({R.id.ll_back, R.id.ll_register, R.id.ll_search_contract, R.id.ll_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_register:
                startActivity(new Intent(this, AlterContractActivity.class));
                break;
            case R.id.ll_search_contract:
                startActivity(new Intent(this, SearchContractActivity.class));
                break;
            case R.id.ll_apply:
                startActivity(new Intent(this, ApplyActivity.class));
                break;
        }
    }
}
