/*
 * Hosts the home page's report tabs. It loads the stores the employee may manage and builds a
 * quoted, comma-separated store-code string from them. It then creates one report fragment for
 * each report permission the login user holds. onCreateView reaches getWorkingArea through
 * lazyLoad; the success path fills shopList, dataBeansList, locationList and salesLocation, then
 * calls initView, which rebuilds the tabs and pager and ends in setTabView. Picking a store in the
 * drop-down popup, or returning from ChooseLocationActivity, rewrites locationList and calls
 * update, which pushes it to each report that exists. The report on the selected tab is updated
 * first.
 */
package com.welsatix.app.activitynew.homepage.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.BaseFragment;
import com.welsatix.app.activity.dailygoldmanage.adapter.LocationAdapter;
import com.welsatix.app.activity.sales.bean.OldMaterial;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activitynew.homepage.ChooseLocationActivity;
import com.welsatix.app.activitynew.homepage.reportfragment.CrashAndDashFragment;
import com.welsatix.app.activitynew.homepage.reportfragment.EmployeeReportFragment;
import com.welsatix.app.activitynew.homepage.reportfragment.InventoryReportFragment;
import com.welsatix.app.activitynew.homepage.reportfragment.SaleReportFragment;
import com.welsatix.app.activitynew.homepage.utils.NoScrollViewPager;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.Sort;
import com.welsatix.app.dao.SortDao;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Owns the shared filter state (locationList, sortList, salesLocation) and hands it to the report
 * fragments, both when they are created and later through their updateData methods.
 */
public class StatementFragment extends BaseFragment{

    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.tl_statement_inventory)
    TabLayout tlStatementInventory;
    @BindView(R.id.vp_statement_inventory)
    NoScrollViewPager vpStatementInventory;
    @BindView(R.id.ll_choose_shop)
    LinearLayout llChooseShop;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;

    private View view;
    Unbinder unbinder;

    /**
     * Read from the login user in onCreateView and sent with each API request in this fragment.
     */
    private String sxUnionID;
    private String access_token;
    /**
     * locationCode starts as the login user's trimmed location and is overwritten with the code of
     * the store picked in the popup.
     */
    private String employeeId, locationCode;

    private NewApiService apiService;
    private Disposable workingAreaDisposable;

    /**
     * Reassigned on every tab build and tab event, so it only ever wraps the most recently touched
     * tab view.
     */
    private ViewHolder holder;

    /**
     * tabs and fragments are parallel lists: the title at index i belongs to the fragment at index
     * i, and initView always fills both together.
     */
    private List<String> tabs = new ArrayList<>();  // 选项卡数组
    private List<Fragment> fragments = new ArrayList<>();   // fragment数组

    private CrashAndDashFragment crashAndDashFragment;  // 收支报表
    private EmployeeReportFragment employeeReportFragment;  // 员工报表
    private InventoryReportFragment inventoryReportFragment;    // 库存报表
    private SaleReportFragment saleReportFragment;  // 销售报表

    /**
     * Set in onCreateView before lazyLoad runs, so the request in lazyLoad depends only on
     * isVisible from there on.
     */
    private boolean isPrepared;

    private ACache loginCache;

    /**
     * Index-aligned with shopList; when more than one store exists, both start with the two
     * synthetic entries "all stores" and "custom", so a popup position selects the same store in
     * both lists.
     */
    private List<WorkingAreaBean.DataBean> dataBeansList;   // 地址列表对象
    /**
     * Holds the stores whose flag is "I"; getWorkingArea joins their codes into salesLocation.
     */
    private List<WorkingAreaBean.DataBean> salesLocationList;   // 销售地址列表对象
    private List<String> shopList;   // 地址列表

    private String locationListStr;   // 地址字符串
    private String sortListStr;    // 品种字符串

    /**
     * A quoted, comma-separated code list such as 'A','B', handed to every report as its store
     * filter.
     */
    private String locationList = "";    // 地址号
    /**
     * Stays empty until ChooseLocationActivity returns a category list.
     */
    private String sortList = "";    // 品种号
    private int positionTab = 0;  // Tab位置
    /**
     * Holds the title of the selected tab and drives update; while it is still empty, update
     * matches no case and refreshes nothing.
     */
    private String chooseTab = "";   // 选中的Tab
    /**
     * Built from the "I"-flagged stores in the same quoted form as locationList, and given only to
     * the sales report.
     */
    private String salesLocation = "";    // 销售地址号

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the container's context, so a null container would throw here.
        view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_statement, container, false);
        Log.d("初始化","整体 -- 报表View");

        // Binding must happen before any callback touches tvShop, the tab layout or the pager;
        // onDestroyView releases it.
        unbinder = ButterKnife.bind(this, view);

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        locationCode = MyApplication.getLoginUser().userlocation.trim();
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // Fresh lists on every view creation, so a recreated view does not start from the old
        // store lists.
        dataBeansList = new ArrayList<>();
        salesLocationList = new ArrayList<>();
        isPrepared = true;
        lazyLoad();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the store request keeps its callback from writing to views that unbind has just
        // released.
        if (workingAreaDisposable != null) workingAreaDisposable.dispose();
        unbinder.unbind();
    }

    // 初始化View
    private void initView(){
        Log.d("地址&种类","地址列表：" + locationList + "\n种类列表：" + sortList);
        // Clearing the lists and the tab listeners lets initView run again without doubling the
        // tabs or stacking selection listeners.
        tabs.clear();
        fragments.clear();
        tlStatementInventory.clearOnTabSelectedListeners();
        PermissionBean.DataBean saleStatementAuth = MyApplication.getPermission("APP_门店销售统计"); // 门店销售统计
        // A permission counts only when its access text, trimmed, equals "True" in any letter
        // case. A missing permission skips the tab, so tabs always appear in this fixed order:
        // sales, employee, inventory, cash.
        if (null != saleStatementAuth && saleStatementAuth.getAccess().trim().equalsIgnoreCase("True")){
            saleReportFragment = new SaleReportFragment(locationList, salesLocation, sortList);
            tabs.add("销售报表");
            fragments.add(saleReportFragment);
        }

        PermissionBean.DataBean employeeAuth = MyApplication.getPermission("APP_可查看其他员工销售");  // 可查看其他员工销售
        if (null != employeeAuth && employeeAuth.getAccess().trim().equalsIgnoreCase("True")){
            employeeReportFragment = new EmployeeReportFragment(locationList, sortList);
            tabs.add("员工报表");
            fragments.add(employeeReportFragment);
        }

        PermissionBean.DataBean inventoryAuth = MyApplication.getPermission("APP_库存查询"); // 库存查询
        if (null != inventoryAuth && inventoryAuth.getAccess().trim().equalsIgnoreCase("True")){
            inventoryReportFragment = new InventoryReportFragment(locationList, sortList);
            tabs.add("库存报表");
            fragments.add(inventoryReportFragment);
        }

        PermissionBean.DataBean crashDashStatementAuth = MyApplication.getPermission("APP_收入与支出"); // 报表：收入与支出
        if (null != crashDashStatementAuth && crashDashStatementAuth.getAccess().trim().equalsIgnoreCase("True")){
            crashAndDashFragment = new CrashAndDashFragment(locationList);
            tabs.add("收支报表");
            fragments.add(crashAndDashFragment);
        }

        // With no permitted report, only the "nothing" placeholder is shown and the pager keeps
        // its previous adapter.
        if (tabs.size() > 0){
            llNothing.setVisibility(View.GONE);
            tlStatementInventory.setTabMode(TabLayout.MODE_FIXED);    // 固定模式
            // Uses the activity's fragment manager, not the child manager, so the report fragments
            // are held by the activity.
            vpStatementInventory.setAdapter(new StatementFragmentAdapter(getActivity().getSupportFragmentManager()));
            tlStatementInventory.setupWithViewPager(vpStatementInventory);
            setTabView();
        }else {
            llNothing.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Pages come straight from the fragments list, so the count and the order follow whatever
     * initView last built.
     */
    class StatementFragmentAdapter extends FragmentPagerAdapter{

        public StatementFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags the fragments it caches by item id. Keying on the instance
            // hash gives each newly created report its own id, so the adapter does not reuse an
            // older report instance.
            return fragments.get(position).hashCode();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            
            if (object instanceof Fragment) {

                // A fragment no longer in the list reports POSITION_NONE, which tells the
                // ViewPager to drop its page when the data changes.
                if (fragments.contains(object)) {// 如果fragments集合包含object对象，则返回该对象在集合中的下标，否则表示数据改变过，返回POSITION_NONE
                    return fragments.indexOf(object);
                }

                return POSITION_NONE;} else {
                // 非Fragment对象，交给父类处理
                return super.getItemPosition(object);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    /**
     *  点击事件
     */
    @OnClick({R.id.ll_choose_shop})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_choose_shop:
                // The popup opens only when the list holds more than one entry, i.e. when the "all
                // stores" and "custom" entries were added; a single store gives no choice.
                // initImage flips the arrow up here, and the popup's dismiss listener flips it
                // back.
                if (shopList != null && shopList.size() > 1){
                    initImage();
                    showLocation();
                }
                break;

        }
    }

    /***
     *  获取地址列表
     */
    private void getWorkingArea(){
        // The result is handled on the main thread because the success path writes to tvShop and
        // rebuilds the tabs.
        workingAreaDisposable = apiService.getAdminLocation(sxUnionID, access_token, employeeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean workingAreaBean) {
                        if (workingAreaBean.getErrcode().equals("1")){
                            // An empty store list returns before anything changes, so no tabs are
                            // built and the title keeps its layout text.
                            if (workingAreaBean.getData().isEmpty()) return;
                            List<WorkingAreaBean.DataBean> newList = new ArrayList<>();
                            shopList = new ArrayList<>();

                            // The two synthetic entries are added only when there is more than one
                            // store. For three stores, shopList becomes "all stores", "custom",
                            // then the three store names.
                            if (workingAreaBean.getData().size() > 1 ){
                                newList.add(new WorkingAreaBean.DataBean("全部门店"));
                                shopList.add("全部门店");

                                newList.add(new WorkingAreaBean.DataBean("自定义"));
                                shopList.add("自定义");
                            }
                            // The real stores follow the synthetic entries in the same order in
                            // newList and shopList, which keeps their indexes aligned.
                            newList.addAll(workingAreaBean.getData());
                            // salesLocationList is appended to here rather than rebuilt, so it
                            // holds whatever it already contained plus the new "I" entries.
                            for (int i = 0; i < workingAreaBean.getData().size(); i++){
                                shopList.add(workingAreaBean.getData().get(i).getLocationdesc());

                                // 筛选出标记为I的门店，作为销售地址
                                WorkingAreaBean.DataBean dataBean = workingAreaBean.getData().get(i);
                                if (dataBean.getFlag().trim().equals("I")){
                                    salesLocationList.add(workingAreaBean.getData().get(i));
                                }
                            }
                            dataBeansList = newList;    // 地址列表
                            // Shows "all stores" when there are several stores, or the only
                            // store's name when there is one.
                            tvShop.setText(shopList.get(0));    // 设置标题

                            // 加载销售的地址号
                            StringBuilder salesLocationCode = new StringBuilder();
                            // The first code is written without a leading comma. For "I" stores
                            // with codes X and Y, the result is 'X','Y'; with none, salesLocation
                            // becomes empty.
                            for (int i = 0; i < salesLocationList.size(); i++){
                                String salesLocationStr = salesLocationList.get(i).getCode().trim();
                                if (i == 0){
                                    salesLocationCode.append("'" + salesLocationStr + "'");
                                }else {
                                    salesLocationCode.append(",'" + salesLocationStr + "'");
                                }
                            }
                            salesLocation = salesLocationCode.toString();

                            // 加载默认的地址号
                            StringBuilder stringBuilder = new StringBuilder();
                            // Joins every store code, not only the sales ones. Codes A, B and C
                            // give 'A','B','C', which matches the "all stores" title set above.
                            for (int i = 0; i < workingAreaBean.getData().size(); i++){
                                String locationStr = workingAreaBean.getData().get(i).getCode().trim();
                                if (i == 0){
                                    stringBuilder.append("'" + locationStr + "'");
                                }else {
                                    stringBuilder.append(",'" + locationStr + "'");
                                }
                                locationList = stringBuilder.toString();    // 赋值字符串地址号
                            }

                            // 加载列表
                            initView();
                        }else {
                            // A token error sends the user to log in again; nothing else is
                            // loaded.
                            if (workingAreaBean.getErrmsg().contains("access token错误")){
                                AccessToken.reLogin(getActivity());
                            }else if (workingAreaBean.getErrmsg().equals("没有管理范围")){
                                String locationName = MyApplication.getLoginUser().locationdesc.trim();
                                shopList = new ArrayList<>();
                                shopList.add(locationName);

                                tvShop.setText(locationName);    // 设置标题

                                // 加载默认的地址号
                                locationList = "'" + locationCode + "'";    // 赋值字符串地址号

                                initView();
                            }else {
                                ToastUtils.displayToast(getActivity(), workingAreaBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The failure path also closes any loading dialog that is showing, then
                        // checks the message for a token error the same way the success path does.
                        LoadingDialog.dismiss();
                        if (throwable.getMessage() != null && throwable.getMessage().contains("access token错误")){
                            AccessToken.reLogin(getActivity());
                        }else {
                            ToastUtils.displayToast2(getActivity(), "获取地点异常：" + throwable.getMessage());
                        }
                    }
                });
    }

    /***
     *  获取品种数据
     */
    private void getProductTypeInfo(){
        SortDao sortDao = EntityManager.getInstance().getSortDao();
        // Reads the local category table first and calls the API only when the table is empty.
        if (sortDao.queryBuilder().list().size() > 0){
            Log.d("localData", "查本地 -- 货品种类（报表功能）");
            List<Sort> sorts = sortDao.queryBuilder().list();
            List<OldMaterial> productList = new ArrayList<>();
            StringBuilder sortCode = new StringBuilder();
            for (int i = 0; i < sorts.size(); i++){
                Sort sort = sorts.get(i);
                if (sort.getType().equals("货品种类")){
                    productList.add(new OldMaterial(sort.getType(), sort.getMajorclass(), sort.getCode(), sort.getDescription(), sort.getItemcalmethod()));
                    // Each matching code is written with a leading comma, which the substring
                    // below strips; codes P and Q give 'P','Q'.
                    sortCode.append(",'" + sort.getCode() + "'");
                }
            }
            // The joined category codes are stored in sortListStr, then the tabs are rebuilt.
            this.sortListStr = sortCode.toString().substring(1, sortCode.toString().length());
            initView();
        }else {
            Log.d("localData", "调接口 -- 货品种类（报表功能）");
            apiService.getProductTypeInfo(sxUnionID, access_token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OldMaterialBean>() {
                        @Override
                        public void accept(OldMaterialBean oldMaterialBean) {
                            if (oldMaterialBean.getErrcode().equals("1")){
                                // A null or empty category list returns without touching
                                // sortListStr or the tabs.
                                if (null == oldMaterialBean.getData() || oldMaterialBean.getData().isEmpty()) return;
                                List<OldMaterial> productList = new ArrayList<>();
                                // 种类编码
                                StringBuilder sortCode = new StringBuilder();
                                for (int i = 0; i < oldMaterialBean.getData().size(); i++){
                                    OldMaterialBean.DataBean productBean = oldMaterialBean.getData().get(i);
                                    if (productBean.getType().equals("货品种类")){
                                        productList.add(new OldMaterial(productBean.getType(), productBean.getMajorclass(), productBean.getCode(), productBean.getDescription(), productBean.getItemcalmethod()));
                                        sortCode.append(",'" + productBean.getCode() + "'");
                                    }
                                }
                                sortListStr = sortCode.toString().substring(1, sortCode.toString().length());
                                initView();
                            }else {
                                LoadingDialog.showErrorWithStatus(getActivity(), oldMaterialBean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            LoadingDialog.showErrorWithStatus(getActivity(), "获取种类异常：" + throwable.getMessage());
                        }
                    });
        }
    }

    /**
     *  显示地址
     */
    private void showLocation() {

        View popView = View.inflate(getActivity(), R.layout.item_location, null);

        RecyclerView rvLocation = (RecyclerView) popView.findViewById(R.id.rv_location);

        // The popup is half the screen width and 600 pixels tall; being focusable, it takes key
        // input while it is open.
        PopupWindow popWindow = new PopupWindow(popView, MyUtil.getScreenWidth(getActivity()) / 2, 600);
        popWindow.setAnimationStyle(R.style.AnimBottom);//设置动画
        popWindow.setFocusable(true);//设置可获取焦点
        popWindow.setOutsideTouchable(false);

        rvLocation.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter shows shopList, so a clicked position also indexes dataBeansList, which has
        // the same order.
        LocationAdapter locationAdapter = new LocationAdapter(R.layout.item_area, shopList);
        rvLocation.setAdapter(locationAdapter);

        locationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StringBuilder stringBuilder = new StringBuilder();
                tvShop.setText(shopList.get(position));
                // "All stores" joins every real store code. Index 0 is skipped, and entries whose
                // area matches either synthetic label are also left out.
                if (shopList.get(position).equals("全部门店")){
                    for (int i = 1; i < dataBeansList.size(); i++){
                        WorkingAreaBean.DataBean dataBean = dataBeansList.get(i);
                        if (!dataBean.getArea().equals("全部门店") && !dataBean.getArea().equals("自定义")){
                            stringBuilder.append(",'");
                            stringBuilder.append(dataBean.getCode().trim());
                            stringBuilder.append("'");
                        }
                    }
                    // Removes the leading comma: codes A and B give ",'A','B'" and then "'A','B'".
                    locationList = stringBuilder.toString().substring(1, stringBuilder.length());
                    update();
                    popWindow.dismiss();
                }else if (shopList.get(position).equals("自定义")){
                    popWindow.dismiss();
                    Intent intent = new Intent(getActivity(), ChooseLocationActivity.class);
                    // Passes the full list, including the synthetic entries, plus the current
                    // category filter to the chooser; onActivityResult handles request code 2000.
                    intent.putExtra("dataBeansList", (Serializable) dataBeansList);
                    intent.putExtra("sortList", sortList);
                    startActivityForResult(intent, 2000);
                }else {
                    // Any other position is a real store; its code becomes both locationCode and a
                    // one-item list such as 'S01'.
                    locationCode = dataBeansList.get(position).getCode().trim();
                    locationList = "'" + locationCode + "'";
                    update();
                    popWindow.dismiss();
                }
            }
        });

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initImage();
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable()); // 点击外部消失
        popWindow.showAsDropDown(llChooseShop, 0, 4);

    }

    /**
     *  刷新数据（根据选中的Tab决定优先刷新哪个报表）
     */
    private void update(){
        // The report on the selected tab is updated with true and every other existing report with
        // false. A null check skips reports the user has no permission for. Only locationList is
        // passed; sortList and salesLocation are not.
        switch (chooseTab){
            case "销售报表":
                if (null != saleReportFragment) saleReportFragment.updateData(locationList, true);
                if (null != employeeReportFragment) employeeReportFragment.updateData(locationList, false);
                if (null != inventoryReportFragment) inventoryReportFragment.updateData(locationList, false);
                if (null != crashAndDashFragment) crashAndDashFragment.updateData(locationList, false);
                break;

            case "员工报表":
                if (null != employeeReportFragment) employeeReportFragment.updateData(locationList, true);
                if (null != saleReportFragment) saleReportFragment.updateData(locationList, false);
                if (null != inventoryReportFragment) inventoryReportFragment.updateData(locationList, false);
                if (null != crashAndDashFragment) crashAndDashFragment.updateData(locationList, false);
                break;

            case "库存报表":
                if (null != inventoryReportFragment) inventoryReportFragment.updateData(locationList, true);
                if (null != saleReportFragment) saleReportFragment.updateData(locationList, false);
                if (null != employeeReportFragment) employeeReportFragment.updateData(locationList, false);
                if (null != crashAndDashFragment) crashAndDashFragment.updateData(locationList, false);
                break;

            case "收支报表":
                if (null != crashAndDashFragment) crashAndDashFragment.updateData(locationList, true);
                if (null != saleReportFragment) saleReportFragment.updateData(locationList, false);
                if (null != employeeReportFragment) employeeReportFragment.updateData(locationList, false);
                if (null != inventoryReportFragment) inventoryReportFragment.updateData(locationList, false);
                break;
        }
    }
    /**
     *  设置图标
     */
    private void initImage() {
        // Compares constant states to tell which arrow is showing and swaps it; if neither arrow
        // matches, the icon stays as it is.
        if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_new_down).getConstantState())) {
            // 设置向上的箭头
            ivDown.setImageResource(R.mipmap.ic_new_up);
        } else if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_new_up).getConstantState())) {
            // 设置向下的箭头
            ivDown.setImageResource(R.mipmap.ic_new_down);
        }
    }

    /**
     *  设置Tab
     */
    private void setTabView(){
        holder = null;
        // initView calls this only when tabs is non-empty, so index 0 exists; the first tab starts
        // as selected.
        chooseTab = tabs.get(0);    // 默认选择第一个
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tabAt = tlStatementInventory.getTabAt(i);
            // Each tab gets a custom view whose text holds the title; the selection listener later
            // reads chooseTab back from this text.
            tabAt.setCustomView(R.layout.item_user_defined);
            holder = new ViewHolder(tabAt.getCustomView());
            holder.tvTabName.setText(tabs.get(i));
            // Only the first tab is styled as selected (16 sp); the others keep the layout's
            // default text size.
            if (i == 0){
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(16);
            }
        }

        // Selection enlarges the title to 16 sp and moves the pager; unselection shrinks it to 14
        // sp.
        tlStatementInventory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(16);
                // 操作ViewPager
                vpStatementInventory.setCurrentItem(tab.getPosition());
                positionTab = tab.getPosition();
                // update compares this text against the four tab titles, so the titles set in
                // initView and the cases in update must match exactly.
                chooseTab = holder.tvTabName.getText().toString();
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
     * Wraps the title TextView inside a tab's custom view.
     */
    class ViewHolder{
        TextView tvTabName; // 选项卡名字

        public ViewHolder(View view){
            tvTabName = (TextView) view.findViewById(R.id.tv_tab_name);
        }
    }

    @Override
    protected void lazyLoad() {
        Log.d("懒加载","报表isVisible = " + isVisible);
        // Requests the store list when the fragment is not yet prepared or not visible; the base
        // class supplies isVisible.
        if (!isPrepared || !isVisible){
            Log.d("懒加载","报表");
            getWorkingArea();
        }
    }

    // 对外方法：更新数据
    public void updateData(){
        // Lets a host refresh every report with the current store filter, selected tab first.
        update();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a request-2000 result that carries data replaces the filters. A null intent, for
        // example from a cancelled chooser, falls through to the report fragments instead.
        if (requestCode == 2000 && data != null){
            // Both extras replace the current filters, and the title changes to "custom".
            locationList = data.getStringExtra("locationCode");
            sortList = data.getStringExtra("sortList");
            tvShop.setText("自定义");   // 设置标题
            update();
         }else {
            // 交给子fragment处理结果
            if (null != saleReportFragment){
                saleReportFragment.onActivityResult(requestCode, resultCode, data);
            }

            if (null != employeeReportFragment){
                employeeReportFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
