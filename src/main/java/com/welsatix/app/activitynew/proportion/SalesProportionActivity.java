/*
 * Shows sales comparisons in three tabs (month-over-month, year-over-year and share), each a
 * fragment filtered by location codes, category codes and two exclusion flags. On create it
 * fetches the user's working areas from the network and turns them into a quoted, comma-separated
 * code list. It then loads goods categories from the local database or, if that table is empty,
 * from the network. Only after both loads succeed does initView build the fragments and tabs. The
 * filter button opens FilterActivity with the current selections, and its result rewrites the
 * shared filter fields and pushes them to every fragment. The Excel button asks the fragment of
 * the selected tab to export.
 */
package com.welsatix.app.activitynew.proportion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.OldMaterial;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activitynew.homepage.utils.NoScrollViewPager;
import com.welsatix.app.activitynew.proportion.fragment.SalesMoMFragment;
import com.welsatix.app.activitynew.proportion.fragment.SalesYoYFragment;
import com.welsatix.app.activitynew.proportion.fragment.SortRatioV2Fragment;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.Sort;
import com.welsatix.app.dao.SortDao;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 销售对比、占比
 */

public class SalesProportionActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tl_proportion)
    TabLayout tlProportion;
    @BindView(R.id.vp_proportion)
    NoScrollViewPager vpProportion;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.ll_excel)
    LinearLayout llExcel;
    /**
     * Login credentials are read once in onCreate and sent with both network requests.
     */
    private String access_token;
    private String sxUnionID;
    private NewApiService service;

    /**
     * initView fills these two lists, and they are index-aligned: entry i of each belongs to tab
     * i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabs = new ArrayList<>();

    /**
     * These stay null until initView runs, which happens only after both loads succeed, so the
     * click and result handlers null-check them.
     */
    private SalesMoMFragment salesMoMFragment;
    private SalesYoYFragment salesYoYFragment;
    private SortRatioV2Fragment sortRatioFragment;

    private ViewHolder holder;

    /**
     * Quoted code list of every working area, kept as the fallback when the filter returns no
     * location selection; it stays empty when the user has a single area.
     */
    private String location = "";   //位置码
    private String sort = "";       //品类码

    /**
     * Current filter passed to the fragments; sortList starts empty and is set only from a filter
     * result.
     */
    private String locationList = "";  //选择位置码
    private String sortList = "";      //选择品类码

    /**
     * Option lists handed to FilterActivity and replaced by the lists it returns.
     */
    private List<WorkingAreaBean.DataBean> locationBeans;        //工作范围
    private List<OldMaterial> sortBeans;       //品类

    /**
     * Index of the selected tab, kept up to date by the tab listener; it decides which fragment
     * exports and which flag the share fragment receives.
     */
    private int positionTab = 0;

    //筛选条件 不含回购、不含回收（默认false）
    private String jsonData = "{\"不含回收\":false, \"不含回购\":false}";
    /**
     * Stays empty until the first filter result. LinkedHashMap keeps insertion order, so Gson
     * writes 不含回收 before 不含回购, the same order as the initial jsonData string.
     */
    private Map<String, Boolean> map = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_proportion);
        // Binding must follow setContentView so the views exist when the fields are filled.
        ButterKnife.bind(this);

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        service = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);

        // Starts the load chain; the screen has no tabs until getSalesLocation and
        // getProductTypeInfo both finish.
        getSalesLocation();
    }

    private void initView() {
        // Fragments receive the filter values when built; sortList is still empty here, and the
        // share fragment takes only locations.
        salesMoMFragment = new SalesMoMFragment(locationList, sortList);
        salesYoYFragment = new SalesYoYFragment(locationList, sortList);
        sortRatioFragment = new SortRatioV2Fragment(locationList);

        // initView appends to the lists without clearing them, so it expects to run once per
        // activity.
        tabs.add("环比");
        tabs.add("同比");
        tabs.add("占比");

        fragments.add(salesMoMFragment);
        fragments.add(salesYoYFragment);
        fragments.add(sortRatioFragment);

        tlProportion.setTabMode(TabLayout.MODE_FIXED);
        // The tab layout creates one tab per adapter page, so getTabAt in setTabView finds all
        // three; this call must come before setTabView.
        vpProportion.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager()));
        tlProportion.setupWithViewPager(vpProportion);

        setTabView();
    }

    /**
     * @Description: 获取各经营范围
     */

    private void getSalesLocation() {
        // The request runs on a new thread and its result comes back on the main thread, where
        // views and fields can be touched.
        service.getSalesLocation(sxUnionID, access_token, MyApplication.getLoginUser().employeeid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        // For this call, errcode "1" is taken as success.
                        if (bean.getErrcode().equals("1")) {

                            // With exactly one area, the login user's own location code is used,
                            // while location stays empty and locationBeans stays null. For
                            // example, userlocation " 01 " gives locationList "'01'".
                            if (bean.getData().size() == 1) {
                                locationList = "'" + MyApplication.getLoginUser().userlocation.trim() + "'";
                            } else {
                                locationBeans = new ArrayList<>();
                                locationBeans.addAll(bean.getData());
                                // Joins the trimmed codes, each in single quotes, with commas only
                                // between items: " A1 " and "B2" give "'A1','B2'".
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    if (i == bean.getData().size() - 1) {
                                        sb.append("'");
                                        sb.append(bean.getData().get(i).getCode().trim());
                                        sb.append("'");
                                    } else {
                                        sb.append("'");
                                        sb.append(bean.getData().get(i).getCode().trim());
                                        sb.append("'");
                                        sb.append(",");
                                    }
                                }
                                location = sb.toString();
                                locationList = sb.toString();
                            }
                            // Category loading starts only after the locations succeed, which
                            // chains the two loads.
                            getProductTypeInfo();
                        } else {
                            LoadingDialog.showErrorWithStatus(SalesProportionActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(SalesProportionActivity.this, "获取管理范围异常：" + throwable.getMessage());
                    }
                });
    }

    /**
     * @Description: 获取品种类别
     */
    private void getProductTypeInfo() {
        SortDao sortDao = EntityManager.getInstance().getSortDao();
        // The local Sort table is used when it has any rows; otherwise the categories come from
        // the network.
        if (sortDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 货品种类（销售对比）");
            List<Sort> list = sortDao.queryBuilder().list();
            sortBeans = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                Sort sort = list.get(i);
                // Only rows of type 货品种类 become category options; other rows in the table are
                // skipped.
                if (sort.getType().equals("货品种类")) {
                    sortBeans.add(new OldMaterial(sort.getType(), sort.getMajorclass(), sort.getCode(), sort.getDescription(), sort.getItemcalmethod()));
                    String code = sort.getCode().trim();
                    sb.append(",");
                    sb.append("'");
                    sb.append(code);
                    sb.append("'");
                }
            }
            // initView runs even when no row matches, which leaves sortBeans empty.
            initView();
        } else {
            Log.d("localData", "调接口 -- 货品种类（销售对比）");
            service.getProductTypeInfo(sxUnionID, access_token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OldMaterialBean>() {
                        @Override
                        public void accept(OldMaterialBean bean) throws Exception {
                            // For this call, errcode "0" leads to no action, so initView never
                            // runs; any other code goes on if data is present.
                            if (bean.getErrcode().equals("0")) {

                            } else {
                                // Null or empty data also skips initView, so no tabs are built.
                                if (bean.getData() != null && !bean.getData().isEmpty()) {
                                    sortBeans = new ArrayList<>();
                                    StringBuilder sb = new StringBuilder();
                                    for (int i = 0; i < bean.getData().size(); i++) {
                                        OldMaterialBean.DataBean dataBean = bean.getData().get(i);
                                        if (dataBean.getType().equals("货品种类")) {
                                            sortBeans.add(new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(), dataBean.getItemcalmethod()));
                                            String code = bean.getData().get(i).getCode().trim();
                                            sb.append(",");
                                            sb.append("'");
                                            sb.append(code);
                                            sb.append("'");
                                        }
                                    }
                                    initView();
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoadingDialog.showErrorWithStatus(SalesProportionActivity.this, "获取货品种类异常：" + throwable.getMessage());
                        }
                    });
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_filter, R.id.ll_excel})
    public void onClick(View view) {
        // The three ids handled here are those in the annotation; the binding class routes their
        // clicks to this method.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_excel:     //导出表格
                // Export goes to the fragment of the selected tab; each fragment is null-checked
                // because initView may not have run yet.
                switch (positionTab) {
                    case 0:
                        if (salesMoMFragment != null) {
                            salesMoMFragment.exportExcel();
                        }
                        break;
                    case 1:
                        if (salesYoYFragment != null) {
                            salesYoYFragment.exportExcel();
                            break;
                        }
                    case 2:
                        if (sortRatioFragment != null) {
                            sortRatioFragment.exportExcel();
                        }
                        break;
                }

                break;
            case R.id.ll_filter:    //进入筛选页面
                Intent intent = new Intent(SalesProportionActivity.this, FilterActivity.class);
                // The lists and the map are cast to Serializable to travel as extras; the lists
                // may still be null if the loads have not set them.
                intent.putExtra("locationBeans", (Serializable) locationBeans);
                intent.putExtra("sortBeans", (Serializable) sortBeans);
                intent.putExtra("map", (Serializable) map);
                // Request code 1000 is matched in onActivityResult.
                startActivityForResult(intent, 1000);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked, not the result code.
        if (requestCode == 1000 && data != null) {
            locationList = data.getStringExtra("locationList");
            sortList = data.getStringExtra("sortList");

            // An empty location selection falls back to every working area stored in location;
            // with a single area, location is empty, so the result stays empty.
            if (locationList.equals("")) {
                locationList = location;
            }

            locationBeans = (List<WorkingAreaBean.DataBean>) data.getSerializableExtra("locationBeans");
            sortBeans = (List<OldMaterial>) data.getSerializableExtra("sortBeans");

            // Missing extras default to false, the same values as the initial filter.
            boolean isNoReturn = data.getBooleanExtra("isNoReturn", false);
            boolean isNoRebuy = data.getBooleanExtra("isNoRebuy", false);

            // The map is rebuilt and serialized so the JSON carries the latest flags: both true
            // gives {"不含回收":true,"不含回购":true}.
            map.clear();
            map.put("不含回收", isNoReturn);
            map.put("不含回购", isNoRebuy);
            jsonData = new Gson().toJson(map);

            // Pushes the new filter to all three fragments, not only the visible one.
            update();

            Log.d("销售对比", "选择返回\n" + "locationList = " + locationList + "\nsortList = " + sortList
                    + "\njsonData = " + jsonData);
        }
    }

    private void update() {
        // Each case updates the first two fragments the same way; the only difference is the share
        // fragment's boolean, which is true only when tab 2 is selected.
        switch (positionTab) {
            case 0:
                if (salesMoMFragment != null) {
                    salesMoMFragment.updateData(locationList, sortList, jsonData);
                }
                if (salesYoYFragment != null) {
                    salesYoYFragment.updateData(locationList, sortList, jsonData);
                }
                if (sortRatioFragment != null) {
                    sortRatioFragment.updateData(locationList, false, jsonData);
                }
                break;
            case 1:
                if (salesMoMFragment != null) {
                    salesMoMFragment.updateData(locationList, sortList, jsonData);
                }
                if (salesYoYFragment != null) {
                    salesYoYFragment.updateData(locationList, sortList, jsonData);
                }
                if (sortRatioFragment != null) {
                    sortRatioFragment.updateData(locationList, false, jsonData);
                }
                break;
            case 2:
                if (salesMoMFragment != null) {
                    salesMoMFragment.updateData(locationList, sortList, jsonData);
                }
                if (salesYoYFragment != null) {
                    salesYoYFragment.updateData(locationList, sortList, jsonData);
                }
                if (sortRatioFragment != null) {
                    sortRatioFragment.updateData(locationList, true, jsonData);
                }
                break;
        }
    }

    //拼装tabLayout
    private void setTabView() {
        // holder is reused as a scratch reference to each tab's custom view.
        holder = null;
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tlProportion.getTabAt(i);
            // Each tab gets the item_user_defined layout; labels come only from these views
            // because the adapter supplies no page titles.
            tab.setCustomView(R.layout.item_user_defined);

            holder = new ViewHolder(tab.getCustomView());
            holder.tvTabName.setText(tabs.get(i));

            // The first tab is styled as selected here because the listener is added afterwards
            // and is not called for the tab already selected.
            if (i == 0) {
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(16);
            }
        }

        tlProportion.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selected tab text is marked selected and enlarged to 16 sp; onTabUnselected sets
                // it back to 14 sp.
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(16);

                // The tab position is copied into the pager and into positionTab, which export and
                // update read.
                vpProportion.setCurrentItem(tab.getPosition());
                positionTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(false);
                holder.tvTabName.setTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Wraps the text view inside a tab's custom view; a new one is made each time it is needed.
     */
    class ViewHolder {
        TextView tvTabName;

        public ViewHolder(View view) {
            tvTabName = (TextView) view.findViewById(R.id.tv_tab_name);
        }
    }

    /**
     * Serves pages from the activity's fragments list.
     */
    class BaseFragmentAdapter extends FragmentPagerAdapter {

        public BaseFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // A fragment in the list reports its index, and one no longer in it reports
            // POSITION_NONE, so the pager drops it on a data-set change; any other object gets the
            // default.
            if (object instanceof Fragment) {
                if (fragments.contains(object)) {
                    return fragments.indexOf(object);
                } else {
                    return POSITION_NONE;
                }
            } else {
                return super.getItemPosition(object);
            }
        }

        @Override
        public Fragment getItem(int i) {
            // The index must be below fragments.size(), the count that getCount reports.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
