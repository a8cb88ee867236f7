/*
 * Hosts two tabs, visitor and statistics, in a TabLayout and shows the matching fragment in
 * fl_content. Each tab has a custom view with an icon and a title. Selecting a tab swaps the icons
 * and, in one transaction, hides whichever fragments exist, then adds the chosen fragment on first
 * use or shows it again afterwards. After recreation, fragments are found again by tag, so they
 * are reused and not added a second time.
 */
package com.welsatix.app.activity.visitorcounts;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsatix.app.R;
import com.welsatix.app.activity.visitorcounts.fragment.StatisticsFragment;
import com.welsatix.app.activity.visitorcounts.fragment.VisitorFragment;
import com.welsatix.app.base.BaseActivity;

/**
 * 访客
 */
public class VisitorCountsV2Activity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * selectImage, unSelectImage and title are indexed by tab position, so each must hold one
     * entry per tab, which is two here.
     */
    private int[] selectImage = new int[]{R.drawable.ic_visitor, R.drawable.ic_ststistic};
    private int[] unSelectImage = new int[]{R.drawable.ic_un_visitor, R.drawable.ic_un_ststistic,};
    private String[] title = new String[]{
            "访客",
            "统计"
    };
    private VisitorFragment visitorFragment = null;
    private StatisticsFragment statisticsFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_counts);
        ButterKnife.bind(this);
        // After recreation the FragmentManager already holds any fragments that were added.
        // Looking them up by the tags used in add keeps the fields pointing at them, so
        // onTabSelected shows them instead of adding duplicates.
        if (savedInstanceState != null) {
            visitorFragment = (VisitorFragment) getSupportFragmentManager().findFragmentByTag("visitor");
            statisticsFragment = (StatisticsFragment) getSupportFragmentManager().findFragmentByTag("statistics");
        }
        // The count of 2 must match the lengths of the three arrays above.
        for (int i = 0; i < 2; i++) {
            View view = getLayoutInflater().inflate(R.layout.tablayout_tab2, null);
            ((ImageView) view.findViewById(R.id.tab_image)).setImageResource(unSelectImage[i]);
            ((TextView) view.findViewById(R.id.tab_text)).setText(title[i]);
            tabLayout.addTab(tabLayout.newTab().setCustomView(view));
        }
        // The listener is attached only after the tabs exist, so adding tabs fires no callback.
        // onTabSelected is then called directly for tab 0 to show the first fragment and its
        // selected icon.
        tabLayout.addOnTabSelectedListener(this);
        onTabSelected(tabLayout.getTabAt(0));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        setSelImage(position);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Every existing fragment is hidden first, so only the chosen one stays visible. For
        // example, the first switch to tab 1 hides visitorFragment and adds statisticsFragment
        // under the tag "statistics".
        hidtFragment(ft);
        switch (position) {
            case 0:
                if (visitorFragment == null) {
                    visitorFragment = new VisitorFragment();
                    ft.add(R.id.fl_content, visitorFragment, "visitor");
                } else {
                    ft.show(visitorFragment);
                }
                break;
            case 1:
                if (statisticsFragment == null) {
                    statisticsFragment = new StatisticsFragment();
                    ft.add(R.id.fl_content, statisticsFragment, "statistics");
                } else {
                    ft.show(statisticsFragment);
                }
                break;
            default:
                break;
        }
        // commit schedules the transaction to run on the main thread rather than applying it
        // immediately.
        ft.commit();//启动提交事务
    }

    private void hidtFragment(FragmentTransaction ft) {
        if (visitorFragment != null) {
            ft.hide(visitorFragment);
        }
        if (statisticsFragment != null) {
            ft.hide(statisticsFragment);
        }
    }

    private void setSelImage(int positon) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // getCustomView is set here because every tab was created with setCustomView in
            // onCreate.
            ImageView iv = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_image);
            if (positon == i) {
                iv.setImageResource(selectImage[i]);
            } else {
                iv.setImageResource(unSelectImage[i]);
            }
        }
    }

    /**
     * The icon reset happens in setSelImage when the next tab is selected, so nothing is needed
     * here.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the current tab leaves both the fragment and the icons unchanged.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
