/*
 * Shows one store-order list screen whose tab rows each select an order status code. onCreate
 * reads the starting code from the "Status" extra. setFragment titles the screen by that code and
 * swaps a fresh ShopOrderListFragment into fl_content. Each tab click stores its code in status
 * before calling setFragment. The fragment is given no arguments, so the current code is held only
 * in the status field and exposed through getStatus.
 */
package com.welsatix.app.activity.shopOrder;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.fragment.ShopOrderListFragment;

/**
 * 门店订单列表
 */

public class MendianOrderListActivity extends BaseActivity {

    private LinearLayout llBack;
    private TextView tvTitle;
    private LinearLayout llDqr;
    private LinearLayout llDfh;
    private LinearLayout llDsh;
    private LinearLayout llYwc;
    private LinearLayout llQbdd;
    private ShopOrderListFragment shopOrderFragment;
    /**
     * Tabs set it to N, P, R, F or A. The intent extra may carry any other string, which
     * setFragment titles as a generic order list.
     */
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mendian_order_list);
        initView();

        // Must run before setFragment below, which writes the title. initView does not look up
        // tvTitle; only its click handlers use it, and only later.
        tvTitle = findViewById(R.id.tv_title);

        status = getIntent().getStringExtra("Status");
        setFragment(status);
    }

    /**
     * Returns the code last passed to setFragment, since every caller assigns status just before
     * that call.
     */
    public String getStatus(){
        return status;
    }

    /**
     * Example: "P" matches the second branch and sets the awaiting-shipment title, while "X" falls
     * to the final else. Each call commits a new fragment instance in place of the old one, even
     * when the same tab is tapped again.
     */
    private void setFragment(String status) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if(status.equals("N")){
            tvTitle.setText("待确认订单");
        }else if(status.equals("P")){
            tvTitle.setText("待发货订单");
        }else if(status.equals("R")){
            tvTitle.setText("待收货订单");
        }else if(status.equals("F")){
            tvTitle.setText("已完成订单");
        }else if(status.equals("A")){
            tvTitle.setText("全部订单");
        }else{
            tvTitle.setText("订单列表");
        }
        shopOrderFragment = null;
        shopOrderFragment = new ShopOrderListFragment();
        transaction.replace(R.id.fl_content, shopOrderFragment);
        transaction.commit();
    }

    private void initView() {

        // Back row closes the screen. Each row below sets the status code, the fragment and the
        // title for its tab.
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llDqr = (LinearLayout) findViewById(R.id.ll_dqr);
        llDqr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTitle.setText("待确认订单");
                status = "N";
                setFragment(status);
            }
        });
        llDfh = (LinearLayout) findViewById(R.id.ll_dfh);
        llDfh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "P";
                setFragment(status);
                tvTitle.setText("待发货订单");
            }
        });
        llDsh = (LinearLayout) findViewById(R.id.ll_dsh);
        llDsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "R";
                setFragment(status);
                tvTitle.setText("待收货订单");
            }
        });
        llYwc = (LinearLayout) findViewById(R.id.ll_ywc);
        llYwc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status="F";
                setFragment(status);
                tvTitle.setText("已完成订单");
            }
        });
        llQbdd = (LinearLayout) findViewById(R.id.ll_qbdd);
        llQbdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status="A";
                setFragment(status);
                tvTitle.setText("全部订单");
            }
        });
    }
}
