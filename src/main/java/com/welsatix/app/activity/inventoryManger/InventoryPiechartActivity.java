/*
 * Shows three pie chart fragments in a swipeable ViewPager, with a row of circles that tracks and
 * selects the current page. The JSON string from the intent is kept in jsonStr, can be read back
 * through getPiechartStr, and is forwarded unchanged to TotalPricePieActivity when tv_ok is
 * pressed. The fragment list must be filled before the pager adapter is set and before the
 * indicator is built, because both take their page count from its size.
 */
package com.welsatix.app.activity.inventoryManger;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.fragment.inventoryManger.PiechartFragment1;
import com.welsatix.app.fragment.inventoryManger.PiechartFragment2;
import com.welsatix.app.fragment.inventoryManger.PiechartFragment3;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class InventoryPiechartActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Found with findViewById rather than a binding annotation. The indicator's circle clicks also
     * use it.
     */
    private ViewPager mViewPager;
    /**
     * getStringExtra gives null when the extra is absent or was put as null, so this can be null
     * and is forwarded as is.
     */
    private String jsonStr;

    /**
     * Prebuilt fragment instances; pager position i shows element i, so the order they are added
     * in is the page order.
     */
    private List<Fragment> mDataList2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_piechart);
        ButterKnife.bind(this);
        jsonStr = getIntent().getStringExtra("jsonStr");
        tvTitle.setText("件数分析扇形图");


        PiechartFragment1 testFragment = new PiechartFragment1();
        PiechartFragment2 testFragment2 = new PiechartFragment2();
        PiechartFragment3 testFragment3 = new PiechartFragment3();
        mDataList2.add(testFragment);
        mDataList2.add(testFragment2);
        mDataList2.add(testFragment3);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(new MyFragmentPagerAdapter());

        // tv_ok is relabeled, and pressing it opens TotalPricePieActivity with the same JSON.
        tvOk.setText("金重分析");

        initMagicIndicator1();
    }

    /**
     * Public accessor for the JSON received in the intent, for code that holds a reference to this
     * activity.
     */
    public String getPiechartStr() {
        return jsonStr;
    }


    /**
     * Serves the prebuilt fragments through the support fragment manager. FragmentPagerAdapter
     * calls getItem only for a position whose fragment it has not yet added, and keeps added
     * fragments in the manager.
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

    @OnClick({R.id.tv_ok, R.id.ll_back})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_ok:
                //进入金重分析
                Intent intent = new Intent(this, TotalPricePieActivity.class);
                intent.putExtra("jsonStr", jsonStr);
                startActivity(intent);
                break;
        }
    }

    private void initMagicIndicator1() {
        MagicIndicator magicIindicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        // One circle per fragment, and clicking circle i moves the pager to page i.
        // ViewPagerHelper.bind feeds the pager's scrolling and selection back to the indicator, so
        // the highlighted circle follows swipes.
        CircleNavigator circleNavigator = new CircleNavigator(this);
        circleNavigator.setCircleCount(mDataList2.size());
        circleNavigator.setCircleColor(Color.BLUE);
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                mViewPager.setCurrentItem(index);
            }
        });
        magicIindicator.setNavigator(circleNavigator);
        ViewPagerHelper.bind(magicIindicator, mViewPager);
    }
}
