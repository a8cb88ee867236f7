/*
 * Shows customer revisit lists in ten pager tabs, one fragment per tab, and searches the selected
 * tab's list by customer name or phone. onCreate builds the fragments in page order and hands them
 * to a ViewPager adapter. Each tab selection records a visit-type key under "VisitType" in the
 * "LoginCache" cache and updates position. In startSear, position picks the fragment whose list
 * addData filters, and matches go to SeachResActivity; the last tab passes the query to
 * SeachVisitActivity instead. Search terms are stored as one comma-joined string in the "history"
 * cache and listed in the recycler view.
 */
package com.welsatix.app.activity.cusRevisit;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.R;
import com.welsatix.app.activity.cusRevisit.bean.GetCustomerListBean;
import com.welsatix.app.adapter.RvAdapter;
import com.welsatix.app.adapter.SearchViewUtils;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.fragment.cusRevisit.Tab1Fragment;
import com.welsatix.app.fragment.cusRevisit.Tab2Fragment;
import com.welsatix.app.fragment.cusRevisit.Tab3Fragment;
import com.welsatix.app.fragment.cusRevisit.Tab4Fragment;
import com.welsatix.app.fragment.cusRevisit.Tab5Fragment;
import com.welsatix.app.fragment.cusRevisit.Tab6Fragment;
import com.welsatix.app.fragment.cusRevisit.Tab7Fragment;
import com.welsatix.app.fragment.cusRevisit.TabFragment;
import com.welsatix.app.fragment.cusRevisit.ThreeYearFragment;
import com.welsatix.app.fragment.cusRevisit.TwoYearFragment;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CusVisitActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.vp_view)
    ViewPager vpView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.cardView_search)
    CardView mCardViewSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;

    /**
     * Tab labels in page order. The length of this array sets the page count, and index i must
     * match list index i and the case values in onTabSelected, startSear and getItem.
     */
    private String[] titles = {"已成交顾客(3天)", "已成交顾客(3周)", "已成交顾客(3个月)", "已成交顾客(半年)",
            "已成交顾客(1年)", "已成交顾客(2年)", "已成交顾客(3年)", "生日/纪念日", "VIP顾客", "回访记录"};

    private MyAdapter adapter;
    /**
     * Fragments in page order. Pages 5 and 6 hold the two-year and three-year fragments, so the
     * TabN names do not follow page numbers: tab5 is page 7 and tab7 is page 9.
     */
    private List<Fragment> list;
    TabFragment tab;
    Tab1Fragment tab1;
    Tab2Fragment tab2;
    Tab3Fragment tab3;
    Tab4Fragment tab4;
    TwoYearFragment twoYearTab;
    ThreeYearFragment threeYearTab;
    Tab5Fragment tab5;
    Tab6Fragment tab6;
    Tab7Fragment tab7;
    /**
     * arrayList holds the list last taken from a fragment for a search. resultList is created once
     * and cleared at the start of each search, so a later search replaces earlier results.
     */
    ArrayList<GetCustomerListBean.DataBean> arrayList;
    ArrayList<GetCustomerListBean.DataBean> resultList;
    /**
     * Index of the selected tab. It starts at 0, which matches the "ThreeDays" default written in
     * onCreate.
     */
    private int position;
    /**
     * The "history" cache is opened only in the iv_search branch of doClick; initResultItem and
     * the clearSearch branch read it afterwards.
     */
    private ACache aCache;
    /**
     * One Bundle per page, created on first use in getItem and reused after that; twobundle and
     * threebundle belong to pages 5 and 6.
     */
    private Bundle bundle;
    private Bundle bundle2;
    private Bundle bundle3;
    private Bundle bundle4;
    private Bundle bundle5;
    private Bundle bundle6;
    private Bundle bundle7;
    private Bundle bundle8;
    private Bundle twobundle;
    private Bundle threebundle;
    private ACache loginCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_visit);
        ButterKnife.bind(this);
        // Writes page 0's visit type up front, because the selection listener added below is not
        // called for the tab that is already selected when it is attached.
        loginCache = ACache.get(this, "LoginCache");
        loginCache.put("VisitType", "ThreeDays");
        tvTitle.setText("顾客回访");
        list = new ArrayList<>();
        tab = new TabFragment();
        list.add(tab);
        tab1 = new Tab1Fragment();
        list.add(tab1);
        tab2 = new Tab2Fragment();
        list.add(tab2);
        tab3 = new Tab3Fragment();
        list.add(tab3);
        tab4 = new Tab4Fragment();
        list.add(tab4);
        twoYearTab = new TwoYearFragment();
        list.add(twoYearTab);
        threeYearTab = new ThreeYearFragment();
        list.add(threeYearTab);
        tab5 = new Tab5Fragment();
        list.add(tab5);
        tab6 = new Tab6Fragment();
        list.add(tab6);
        tab7 = new Tab7Fragment();
        list.add(tab7);
        adapter = new MyAdapter(getSupportFragmentManager());
        vpView.setAdapter(adapter);
        // setupWithViewPager builds one tab per adapter page, labelled by getPageTitle.
        tabs.setupWithViewPager(vpView);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps the tab index to the same visit-type key that getItem gives that page's
                // fragment; for example, tab 5 stores "TwoYear", and the two-year fragment
                // receives "TwoYear" too.
                position = tab.getPosition();
                switch (position) {
                    case 0:
                        loginCache.put("VisitType", "ThreeDays");
                        break;
                    case 1:
                        loginCache.put("VisitType", "ThreeWeeks");
                        break;
                    case 2:
                        loginCache.put("VisitType", "ThreeMonths");
                        break;
                    case 3:
                        loginCache.put("VisitType", "HalfYear");
                        break;
                    case 4:
                        loginCache.put("VisitType", "OneYear");
                        break;
                    case 5:
                        loginCache.put("VisitType", "TwoYear");
                        break;
                    case 6:
                        loginCache.put("VisitType", "ThreeYear");
                        break;
                    case 7:
                        loginCache.put("VisitType", "Birthday");
                        break;
                    case 8:
                        loginCache.put("VisitType", "VIP");
                        break;
                    case 9:
                        loginCache.put("VisitType", "History");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    /**
     * All four ids are routed to this one method and handled by their view id.
     */
    @OnClick({R.id.ll_back,R.id.iv_search,R.id.clearSearch,R.id.iv_search_back})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_search:
                mEtSearch.setFocusable(true);
                mEtSearch.setFocusableInTouchMode(true);
                mEtSearch.requestFocus();
                // Opens the history cache, then fills the recycler view with past searches before
                // the search bar is toggled.
                aCache = ACache.get(this,"history");
                initResultItem();
                SearchViewUtils.handleToolBar(getApplicationContext(), mCardViewSearch, mEtSearch);
                break;
            case R.id.iv_search_back:
                SearchViewUtils.handleToolBar(getApplicationContext(), mCardViewSearch, mEtSearch);
break;
            case R.id.clearSearch:
                // This branch saves the trimmed query to history and runs the search; a blank
                // query shows a toast and returns before history is touched.
                String toString = mEtSearch.getText().toString().trim();
                if (toString.isEmpty()) {
                    ToastUtils.displayToast(this, "请输入有效内容");
                    return;
                }
                // The new term is put in front of the existing history; for example, a history of
                // "b,a" and a query of "c" gives "c,b,a". Repeated terms are kept, and a term that
                // contains a comma becomes several entries when it is split later.
                if (aCache.getAsString("history") != null) {
                    String text = aCache.getAsString("history");
                    StringBuilder stringBuilder = new StringBuilder(toString);
                    stringBuilder.append("," + text)
                    ;
                    aCache.put("history", stringBuilder.toString());
                } else {
                    aCache.put("history", toString);
                }
                startSear(toString);

                break;
        }
    }

    /**
     * Chooses the source list by the current page: pages 0 to 8 filter a fragment's list locally,
     * page 8 marks the results as VIP, and page 9 sends the query as the "value" extra to
     * SeachVisitActivity. Any other position does nothing.
     */
    private void startSear(String toString) {
        switch (position) {
            case 0:
                arrayList = tab.getTabList();
                addData(toString, arrayList , false);
                break;
            case 1:
                arrayList = tab1.getTab1List();
                addData(toString, arrayList , false);
                break;
            case 2:
                arrayList = tab2.getTab2List();
                addData(toString, arrayList , false);
                break;
            case 3:
                arrayList = tab3.getTab3List();
                addData(toString, arrayList , false);
                break;
            case 4:
                arrayList = tab4.getTab4List();
                addData(toString, arrayList , false);
                break;
            case 5:
                arrayList = twoYearTab.getTwoTabList();
                addData(toString, arrayList , false);
                break;
            case 6:
                arrayList = threeYearTab.getThreeTabList();
                addData(toString, arrayList , false);
                break;
            case 7:
                arrayList = tab5.getTab5List();
                addData(toString, arrayList , false);
                break;
            case 8:
                arrayList = tab6.getTab6List();

                addData(toString, arrayList , true);
                break;
            case 9:
                Intent intent = new Intent(this,SeachVisitActivity.class);
                intent.putExtra("value",toString);
                startActivity(intent);
                break;
        }
    }

    /**
     * Rebuilds the history list from the cache each time it is called. Page 7 also gets a
     * date-or-name hint. A stored "c,b,a" yields three entries, followed by one fixed label item
     * that is always last.
     */
    private void initResultItem() {
        if (position == 7) {
            mEtSearch.setHint("请输入日期(xxxx/xx)或者姓名");
        }
        ArrayList<String> objects = new ArrayList<>();

        if (aCache.getAsString("history") != null) {
            String text = aCache.getAsString("history");

           String[] split = text.split(",");
            for (int i = 0;i<split.length;i++){
                objects.add(split[i]);
            }
        }
        objects.add("历史记录");
        RvAdapter objectRvAdapter = new RvAdapter(objects, new RvAdapter.IListener() {
            @Override
            public void normalItemClick(String s) {
                // Tapping a history entry runs the search again with that entry's text on the
                // current page.
                startSear(s);
            }

            @Override
            public void clearItemClick() {
                // clear empties the whole "history" cache, and the rebuild then shows only the
                // fixed label item.
                aCache.clear();
                initResultItem();
            }
        });
        recyclerView.setAdapter(objectRvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        objectRvAdapter.notifyDataSetChanged();
    }

    /**
     * Collects every customer whose name contains the query as a substring, or whose phone equals
     * the query exactly. For example, "138" matches the name "张138" but matches the phone
     * "13800000000" only if the phone is exactly "138". An empty source list and an empty result
     * both end in the same toast, with no activity started.
     */
    private void addData(String toString , ArrayList<GetCustomerListBean.DataBean> tabList , boolean isVip) {
        if (resultList == null) {
            resultList = new ArrayList<>();
        } else {
            resultList.clear();
        }
        if (tabList.isEmpty()) {
            ToastUtils.displayToast(this, "未搜询到结果");
            return;
        }
        for (int i = 0; i < tabList.size(); i++) {
            if (tabList.get(i).custermerName.contains(toString) || tabList.get(i).mobliePhone.equals(toString)) {
                resultList.add(tabList.get(i));
            }
        }
        if (!resultList.isEmpty()) {
            Intent intent = new Intent(this, SeachResActivity.class);
            // The ArrayList goes through the Serializable overload of putExtra, so its DataBean
            // elements must be serializable for the intent to be delivered.
            intent.putExtra("list", resultList);
            // The "vip" extra is always set, so SeachResActivity can read it with any default
            // value; it is true only for page 8.
            if (isVip){
                intent.putExtra("vip",true);
            }else {
                intent.putExtra("vip",false);
            }
            startActivity(intent);
        } else {
            ToastUtils.displayToast(this, "未搜询到结果");
        }

    }

    /**
     * Serves the fragments built in onCreate. Before a fragment is returned, getItem attaches a
     * Bundle with that page's "visitType".
     */
    class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each case reuses its own Bundle and overwrites the same "visitType" key, so calling
            // this again for a page leaves the same argument in place.
            switch (position) {
                case 0:
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putString("visitType", "ThreeDays");
                    tab.setArguments(bundle);
                    break;
                case 1:
                    if (bundle2 == null) {
                        bundle2 = new Bundle();
                    }
                    bundle2.putString("visitType", "ThreeWeeks");
                    tab1.setArguments(bundle2);
                    break;
                case 2:
                    if (bundle3 == null) {
                        bundle3 = new Bundle();
                    }
                    bundle3.putString("visitType", "ThreeMonths");
                    tab2.setArguments(bundle3);
                    break;
                case 3:
                    if (bundle4 == null) {
                        bundle4 = new Bundle();
                    }
                    bundle4.putString("visitType", "HalfYear");
                    tab3.setArguments(bundle4);
                    break;
                case 4:
                    if (bundle5 == null) {
                        bundle5 = new Bundle();
                    }
                    bundle5.putString("visitType", "OneYear");
                    tab4.setArguments(bundle5);
                    break;
                case 5:
                    if (twobundle == null) {
                        twobundle = new Bundle();
                    }
                    twobundle.putString("visitType", "TwoYear");
                    twoYearTab.setArguments(twobundle);
                    break;
                case 6:
                    if (threebundle == null) {
                        threebundle = new Bundle();
                    }
                    threebundle.putString("visitType", "ThreeYear");
                    threeYearTab.setArguments(threebundle);
                    break;
                case 7:
                    if (bundle6 == null) {
                        bundle6 = new Bundle();
                    }
                    bundle6.putString("visitType", "Birthday");
                    tab5.setArguments(bundle6);
                    break;
                case 8:
                    if (bundle7 == null) {
                        bundle7 = new Bundle();
                    }
                    bundle7.putString("visitType", "VIP");
                    tab6.setArguments(bundle7);
                    break;
                case 9:
                    if (bundle8 == null) {
                        bundle8 = new Bundle();
                    }
                    bundle8.putString("visitType", "History");
                    tab7.setArguments(bundle8);
                    break;
            }
            // Returns the very instance held in list, so the pager and the tab fields point to one
            // fragment.
            return list.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the fragment manager may return a restored fragment without calling
            // getItem, so the fields and list are pointed at the fragment actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Keeping list and the typed fields in step means the list getters in startSear read
            // the fragment that is actually shown. Each cast holds only while page order matches
            // the order used in onCreate.
            list.set(position, fragment);
            switch (position) {
                case 0: tab = (TabFragment) fragment; break;
                case 1: tab1 = (Tab1Fragment) fragment; break;
                case 2: tab2 = (Tab2Fragment) fragment; break;
                case 3: tab3 = (Tab3Fragment) fragment; break;
                case 4: tab4 = (Tab4Fragment) fragment; break;
                case 5: twoYearTab = (TwoYearFragment) fragment; break;
                case 6: threeYearTab = (ThreeYearFragment) fragment; break;
                case 7: tab5 = (Tab5Fragment) fragment; break;
                case 8: tab6 = (Tab6Fragment) fragment; break;
                case 9: tab7 = (Tab7Fragment) fragment; break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count comes from titles, so titles must have as many entries as list (ten);
            // otherwise list.get in getItem would go out of range.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The label is read by the same page index as list, so index 5 is the two-year tab.
            return titles[position];
        }
    }
}
