/*
 * Shows three pie chart fragments in a ViewPager with a circle indicator, and exposes the
 * "jsonStr" Intent extra through getPiechartStr. onCreate reads the extra and fills mDataList2
 * before setting the adapter. Only then does initMagicIndicator1 run, because it sizes the
 * navigator from mDataList2. Tapping a circle changes the page, and ViewPagerHelper keeps the
 * indicator in step when the user swipes.
 */
package com.welsatix.app.activity.inventoryManger;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.R;
import com.welsatix.app.fragment.inventoryManger.PiechartFragment4;
import com.welsatix.app.fragment.inventoryManger.PiechartFragment5;
import com.welsatix.app.fragment.inventoryManger.PiechartFragment6;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class TotalPricePieActivity extends AppCompatActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.magic_indicator1)
    MagicIndicator magicIndicator1;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<Fragment> mDataList2 = new ArrayList<>();
    private String jsonStr;
    /**
     * Found by the same view_pager id as the bound viewPager field, so both refer to the same
     * view; this field is the one the adapter and indicator use.
     */
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_price_pie);
        ButterKnife.bind(this);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        tvTitle.setText("金重分析扇形图");
        // getStringExtra gives null when the extra is absent, and getPiechartStr then returns
        // null.
        jsonStr = getIntent().getStringExtra("jsonStr");

        mDataList2.add(new PiechartFragment4());
        mDataList2.add(new PiechartFragment5());
        mDataList2.add(new PiechartFragment6());
        mViewPager.setAdapter(new TotalPricePieActivity.MyFragmentPagerAdapter());
        initMagicIndicator1();
    }

    @OnClick({R.id.ll_back})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Serves fragments from mDataList2 by position; the count equals the list size, three here.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return mDataList2.get(position);
        }

        @Override
        public int getCount() {
            return mDataList2.size();
        }
    }

    private void initMagicIndicator1() {

        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        CircleNavigator circleNavigator = new CircleNavigator(this);
        // The circle count has to match the page count, so it is read from the same list: three
        // circles for three pages.
        circleNavigator.setCircleCount(mDataList2.size());
        circleNavigator.setCircleColor(Color.BLUE);
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                // Circle index i selects page i; both use the order of mDataList2.
                mViewPager.setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(circleNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }

    /**
     * Returns the raw extra unchanged; it may be null.
     */
    public String getPiechartStr() {
        return jsonStr;
    }
}
