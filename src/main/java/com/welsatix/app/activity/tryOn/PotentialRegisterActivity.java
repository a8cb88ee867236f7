/*
 * Shows two tabs of potential-customer screens, a registration fragment and a list fragment, paged
 * by a ViewPager whose tab labels come from titles. The title-bar back view finishes the activity,
 * and the text button opens TryWearActivity.
 */
package com.welsatix.app.activity.tryOn;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.fragment.PotentiaRegisterFragment;
import com.welsatix.app.fragment.PotentiaRevisitFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 潜在翻页的页面
 */

public class PotentialRegisterActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.vp_view)
    ViewPager vpView;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * list and titles are read by the same index, so they must have the same length and order;
     * getCount uses titles.length while getItem reads list.
     */
    private List<Fragment> list = new ArrayList<>();
    private String[] titles = {"潜在登记", "潜在列表"};
    private MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_potential_register);
        ButterKnife.bind(this);
        tvTitle.setText("潜在顾客");
        tvOk.setText("旧版");
        //添加Fragment
        PotentiaRegisterFragment potentiaRegisterFragment = new PotentiaRegisterFragment();
        list.add(potentiaRegisterFragment);
        PotentiaRevisitFragment potentiaRevisitFragment = new PotentiaRevisitFragment();
        list.add(potentiaRevisitFragment);

        // The fragment manager passed here is the one that holds the pager's fragments.
        adapter = new MyAdapter(getSupportFragmentManager());
        vpView.setAdapter(adapter);
        // The tabs are created from the adapter's getPageTitle values, one for each page.
        tabs.setupWithViewPager(vpView);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PotentialRegisterActivity.this, TryWearActivity.class));
            }
        });
    }

    class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The same two fragment instances made in onCreate are returned on every call.
            return list.get(position);
        }

        @Override
        public int getCount() {
            // Two titles give two pages, matching the two fragments added to list.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
