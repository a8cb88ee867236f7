/*
 * Shows a store-ordering catalog: a two-column product grid, a banner of its first products, and a
 * three-tier picker (collection, collection description, style) whose choices come from the
 * shop-order service. Every product request ends in parseList. parseList replaces the full result
 * in dataBeans and hands it to loadListData, which copies it into productList twenty items at a
 * time as the user pulls up. The tier rows are chained: picking a collection reloads products and
 * fetches the description row, and picking a description reloads products and fetches the style
 * row. Picking a style reloads products again, and each step reads the quoted filter fields set by
 * the steps before it. On start the activity also fetches the user's working areas and, when there
 * is more than one, makes the user pick one in a full-screen popup.
 */
package com.welsatix.app.activity.shopOrder;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.dailygoldmanage.adapter.SortAdapter;
import com.welsatix.app.activity.dailygoldmanage.bean.SortBean;
import com.welsatix.app.activity.sales.adapter.EmployeeAdapter;
import com.welsatix.app.activity.sales.bean.Employee;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activity.shopOption.ProductSearchActivity;
import com.welsatix.app.activity.shopOrder.adapter.ProductListAdapterV2;
import com.welsatix.app.activity.shopOrder.bean.CollectionNameBean;
import com.welsatix.app.activity.shopOrder.bean.ProductListBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.ApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.RetrofitClient;
import com.welsatix.app.network.ShopOrderApiService;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.GlideImageLoader2;
import com.welsatix.app.view.SVProgressHUD;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Views below are bound by ButterKnife in onCreate, so none of them may be touched before bind
 * runs.
 */
public class ShopOrderActivityV2 extends BaseActivity {
    @BindView(R.id.recyclerview_shop)
    RecyclerView recyclerviewShop;
    @BindView(R.id.collection_list)
    ListView collectionList;
    @BindView(R.id.tv_change_status)
    TextView tvChangeStatus;
    @BindView(R.id.ll_series)
    LinearLayout llSeries;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.rv_first)
    RecyclerView rvFirst;
    @BindView(R.id.rv_second)
    RecyclerView rvSecond;
    @BindView(R.id.rv_third)
    RecyclerView rvThird;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * Created in onCreate and used for every catalog request; the working-area call uses a
     * separate client.
     */
    private ShopOrderApiService shopOrderApiService;
    /**
     * Credentials read once in onCreate from the logged-in user and sent with each catalog
     * request.
     */
    private String sxUnionID;
    private String accessToken;
    /**
     * Top-tier filter sent to product requests. The unquoted label 所有系列 selects the unfiltered
     * endpoint in getProductList; otherwise it holds the collection name wrapped in single quotes,
     * so Classic becomes 'Classic'.
     */
    private String collectionStr = "所有系列";
    /**
     * Second-tier filter, set by a description click to the quoted description and sent along with
     * collectionStr.
     */
    private String collectionDesc = "";
    /**
     * Third-tier filter, set by a style click to the quoted style and sent with both higher tiers.
     */
    private String style = "";
    /**
     * Adapter and backing list for the description row; both lower lists are cleared and their
     * adapters dropped before each new fetch, so a new row is never appended to an old one.
     */
    private SortAdapter secondAdapter;
    private List<SortBean> secondSortBeans = new ArrayList<>();
    private SortAdapter thirdAdapter;
    private List<SortBean> thirdSortBeans = new ArrayList<>();
    /**
     * Unquoted labels of the chosen first and second tiers, joined with dashes in tvChangeStatus
     * as a breadcrumb such as A-B-C.
     */
    private String firstStr = "所有系列";
    private String secondStr = "";
    /**
     * Loop variable of the working-area response; after the loop it holds the last entry.
     */
    private WorkingAreaBean.DataBean workingArea;
    /**
     * Areas offered in the picker popup, each an Employee built from the area code (null mapped to
     * empty) and its description.
     */
    private ArrayList<Employee> workingAreaBeans;
    /**
     * Area chosen in the popup, or the value returned by getUserLocation when there is at most one
     * area.
     */
    private String locationCode = "";
    /**
     * Kept so onDestroy can dispose the working-area request and stop its callbacks from touching
     * a finished activity.
     */
    private Disposable workingAreaDisposable;
    /**
     * Parallel lists for the banner: images[i] is shown, and modelNoList[i] is opened when that
     * slide is clicked, so both must be filled together.
     */
    ArrayList<String> images = new ArrayList<>();
    ArrayList<String> modelNoList = new ArrayList<>();
    /**
     * Full product list of the latest response; only its first maxCount entries are copied into
     * productList.
     */
    private List<ProductListBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Grid adapter over productList; parseList sets it to null so loadListData builds and attaches
     * a fresh one instead of notifying the old one.
     */
    private ProductListAdapterV2 productListAdapter;
    private List<ProductListBean.DataBean> productList = new ArrayList<>();
    /**
     * Paging state: page is the zero-based page of twenty items last loaded, maxCount is the
     * exclusive end index copied so far, and isBottom is true once every entry of dataBeans is
     * shown.
     */
    private int page = 0;
    private int maxCount = 0;
    private boolean isBottom = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order);
        ButterKnife.bind(this);
        recyclerviewShop.setNestedScrollingEnabled(false);
        recyclerviewShop.setLayoutManager(new GridLayoutManager(this, 2));
        // The service must exist before getCollection and getProductList below, which use it at
        // once.
        shopOrderApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ShopOrderApiService.class);
        // Read before the first requests, as both send these values.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        // The collection row and the product grid load in parallel; the loading HUD shown by
        // getProductList is dismissed through close() by whichever successful response arrives
        // first.
        getCollection();
        getProductList();
        refreshLayout.setHeaderView(new SinaRefreshView(this));
        refreshLayout.setMaxHeadHeight(80);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Pull-down refresh waits 2000 ms, then clears the image disk cache and reloads
                // the current top-tier product list; the second- and third-tier filters are not
                // reapplied.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearGlideCache();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Pull-up waits 500 ms, then appends the next twenty items from dataBeans, which
                // is already in memory; no request is made, so finishLoadmore can run straight
                // after loadListData.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // loadListData sets isBottom once the last item is copied; after that only
                        // a toast is shown and page stays put.
                        if (!isBottom) {
                            page++;
                            loadListData();
                            refreshLayout.finishLoadmore();
                        } else {
                            ToastUtils.displayToast(ShopOrderActivityV2.this, "没有更多数据了");
                            refreshLayout.finishLoadmore();
                        }
                    }
                }, 500);
            }
        });
        // Working areas are fetched after the catalog requests are started, and the three
        // responses may arrive in any order.
        getWorkingArea();
    }


    //工作区域
    private void getWorkingArea() {
        // Fetches the user's working areas from a separate client, sending the login user's id,
        // token and employee id.
        workingAreaDisposable = RetrofitClient.WORKINGAREA.getRetrofit().create(ApiService.class)
                .getWorkingArea(MyApplication.getLoginUser().sxunionid,
                        MyApplication.getLoginUser().access_token,
                        MyApplication.getLoginUser().employeeid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean workingAreaBean) throws Exception {
                        // Dismisses the HUD, which may be the one shown by getProductList.
                        SVProgressHUD.dismiss(ShopOrderActivityV2.this);
                        workingAreaBeans = new ArrayList<>();
                        for (int i = 0; i < workingAreaBean.getData().size(); i++) {
                            workingArea = workingAreaBean.getData().get(i);
                            String code = workingArea.getCode();
                            // A null code is stored as empty so the later trim() in the popup
                            // click has a string to work on.
                            if (code == null) {
                                code = "";
                            }
                            workingAreaBeans.add(new Employee(code, workingArea.getLocationdesc()));
                        }
                        // With two or more areas the user must choose one; with zero or one, the
                        // stored location is read instead and no popup appears.
                        if (workingAreaBeans.size() > 1) {
                            showWorkingArea();
                        } else {
                            locationCode = getUserLocation(ShopOrderActivityV2.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SVProgressHUD.dismiss(ShopOrderActivityV2.this);
                        // Only an error message containing this token text sends the user to log
                        // in again; other failures just close the HUD.
                        if (throwable.getMessage() != null && throwable.getMessage().contains("access token错误")) {
                            //跳到登录界面
                            AccessToken.reLogin(ShopOrderActivityV2.this);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing before super keeps the working-area callback from running against a destroyed
        // activity.
        if (workingAreaDisposable != null) {
            workingAreaDisposable.dispose();
        }
        super.onDestroy();
    }

    //工作区域
    private void showWorkingArea() {
        // The popup is anchored to the first child of the content frame, the activity's root
        // layout.
        View reload_theme_view = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View reload_theme_menuView = View.inflate(this, R.layout.item_working_area, null);
        RecyclerView workingAreaList = reload_theme_menuView.findViewById(R.id.rv_working_area);
        LinearLayout llTopNothing = reload_theme_menuView.findViewById(R.id.ll_top_nothing);
        LinearLayout llButtomNothing = reload_theme_menuView.findViewById(R.id.ll_buttom_nothing);
        // The popup fills the screen, so the area list is shown over a backdrop that covers the
        // whole activity.
        final PopupWindow mPopWindow = new PopupWindow(reload_theme_menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setAnimationStyle(R.style.AnimBottom);
        mPopWindow.setFocusable(true);//如果不设置PopupWindow中的焦点获取不到
        mPopWindow.setOutsideTouchable(false);//点击外部PopupWindow是否消失,这样不会让别的地方点击
        workingAreaList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        EmployeeAdapter employeeAdapter = new EmployeeAdapter(workingAreaBeans);
        workingAreaList.setAdapter(employeeAdapter);
        employeeAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The trimmed area code is kept for this screen and written to the LoginCache
                // store under userLocation, then the popup closes; this is the only place in this
                // code that dismisses it.
                locationCode = workingAreaBeans.get(position).getId().trim();
                ACache aCache = ACache.get(ShopOrderActivityV2.this, "LoginCache");
                aCache.put("userLocation", locationCode);
                mPopWindow.dismiss();
            }
        });
        // Both cases are empty; attaching the listener makes the blank top and bottom areas
        // clickable, so taps there are consumed and do nothing.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_top_nothing:
                        break;
                    case R.id.ll_buttom_nothing:
                        break;
                }
            }
        };
        llTopNothing.setOnClickListener(click);
        llButtomNothing.setOnClickListener(click);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        mPopWindow.showAtLocation(reload_theme_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The banner is configured and started only when parseBanner collected at least one image; an
     * empty list leaves the banner as it was.
     */
    private void initBanner() {
        if (!images.isEmpty()) {
            banner.setBannerStyle(1);    //设置banner样式
            banner.setIndicatorGravity(6);  //设置指示器位置
            banner.isAutoPlay(true);      //设置自动轮播
            banner.setDelayTime(2000);        //设置轮播间隔时间
            banner.setImages(images);      //设置轮播要显示的图片
            banner.setImageLoader(new GlideImageLoader2());     //设置图片加载器
            banner.setDelayTime(3000);      //设置轮播时间
            //设置点击事件
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    //根据轮播图的顺序去获取不同的数据，然后使用Activity跳转
                    String modelNo = modelNoList.get(position);
                    Intent intent = new Intent(ShopOrderActivityV2.this, ProductInfoActivity.class);
                    intent.putExtra("ModelNo", modelNo);
                    startActivity(intent);
                }
            });
            banner.start();      //开始进行banner渲染
        }
    }

    /**
     * Dismisses the progress HUD only if one is showing, so every response handler can call it
     * freely.
     */
    private void close() {
        if (SVProgressHUD.isShowing(ShopOrderActivityV2.this)) {
            SVProgressHUD.dismiss(ShopOrderActivityV2.this);
        }
    }

    /**
     * Loads the first-tier row; it is built once here, and its click handler drives all later
     * filtering.
     */
    private void getCollection() {
        shopOrderApiService.getCollectionName(sxUnionID, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CollectionNameBean>() {
                    @Override
                    public void accept(CollectionNameBean collectionNameBean) throws Exception {
                        close();
                        // The service marks success with errcode 1; any other code shows the
                        // server's errmsg.
                        if (collectionNameBean.getErrcode().equals("1")) {//表示成功
                            // With no collections the row is hidden and the default
                            // all-collections filter stays in place.
                            if (collectionNameBean.getData().isEmpty()) {
                                rvFirst.setVisibility(View.GONE);
                                ToastUtils.displayToast(ShopOrderActivityV2.this, "暂无系列名称");
                                return;
                            }
                            rvFirst.setVisibility(View.VISIBLE);
                            final List<SortBean> sortBeans = new ArrayList<>();
                            // The first chip is the preselected all-collections entry, which maps
                            // back to the unfiltered product request.
                            sortBeans.add(new SortBean(true, "所有系列"));
                            for (int i = 0; i < collectionNameBean.getData().size(); i++) {
                                // Entries with a null name are skipped, and an empty name is shown
                                // as 其他, which the click handler turns back into an empty quoted
                                // filter.
                                if (collectionNameBean.getData().get(i).getCollectionname() != null) {
                                    if (collectionNameBean.getData().get(i).getCollectionname().equals("")) {
                                        sortBeans.add(new SortBean(false, "其他"));
                                    } else {
                                        sortBeans.add(new SortBean(false, collectionNameBean.getData().get(i).getCollectionname()));
                                    }
                                }
                            }
                            final SortAdapter firstAdapter = new SortAdapter(R.layout.item_series, sortBeans);
                            rvFirst.setLayoutManager(new LinearLayoutManager(ShopOrderActivityV2.this, LinearLayoutManager.HORIZONTAL, false));
                            rvFirst.setAdapter(firstAdapter);
                            firstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Single selection: only the tapped chip is marked chosen,
                                    // then the whole row redraws.
                                    for (int i = 0; i < sortBeans.size(); i++) {
                                        if (i == position) {
                                            sortBeans.get(i).setChoose(true);
                                        } else {
                                            sortBeans.get(i).setChoose(false);
                                        }
                                    }
                                    firstAdapter.notifyDataSetChanged();
                                    // The lower rows are hidden at once; getCollectionDesc shows
                                    // the second row again only if the new collection has
                                    // descriptions.
                                    rvSecond.setVisibility(View.GONE);
                                    rvThird.setVisibility(View.GONE);
                                    String sort = sortBeans.get(position).getSort();
                                    if (!sort.isEmpty()) {
                                        tvChangeStatus.setText(sort);
                                        firstStr = sort;
                                    } else if (sort.isEmpty()) {
                                        tvChangeStatus.setText("其他");
                                        firstStr = "其他";
                                    } else {
                                        tvChangeStatus.setText("所有系列");
                                        firstStr = "所有系列";
                                    }
                                    // Maps the chip text to the request filter: 其他 becomes '' (two
                                    // quotes, the empty name), 所有系列 stays as the unquoted
                                    // sentinel, and anything else is quoted, so Gold becomes
                                    // 'Gold'.
                                    if (sort.equals("其他")) {
                                        collectionStr = "''";
                                    } else if (sort.equals("所有系列")) {
                                        collectionStr = "所有系列";
                                        rvSecond.setVisibility(View.GONE);
                                        rvThird.setVisibility(View.GONE);
                                    } else {
                                        collectionStr = "'" + sort + "'";
                                    }
                                    Log.d("门店下单系统", "已选一级系列：" + collectionStr);
                                    // getProductList resets paging and reads the collectionStr
                                    // just set, so it must come after the mapping above.
                                    getProductList();
                                    // The second tier is requested with the unquoted name, so "其他"
                                    // becomes the empty name. The product-list calls use the quoted
                                    // collectionStr.
                                    getCollectionDesc(sort.equals("其他") ? "" : sort);
                                }
                            });
                        } else {
                            ToastUtils.displayToast(ShopOrderActivityV2.this, collectionNameBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SVProgressHUD.showErrorWithStatus(ShopOrderActivityV2.this, "获取一级系列异常：" + throwable.getMessage());
                    }
                });
    }

    /**
     * Clears both lower tiers before the request so the new rows are built from empty lists; the
     * adapters are rebuilt on success.
     */
    private void getCollectionDesc(String collectionName) {
        secondSortBeans.clear();
        secondAdapter = null;
        thirdSortBeans.clear();
        thirdAdapter = null;
        shopOrderApiService.getCollectionDesc(sxUnionID, accessToken, collectionName)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CollectionNameBean>() {
                    @Override
                    public void accept(CollectionNameBean collectionNameBean) throws Exception {
                        if (collectionNameBean.getErrcode().equals("1")) {//表示成功
                            // With no descriptions the second row stays hidden, and no style row
                            // is requested.
                            if (collectionNameBean.getData().isEmpty()) {
                                rvSecond.setVisibility(View.GONE);
                                return;
                            }
                            rvSecond.setVisibility(View.VISIBLE);
                            for (int i = 0; i < collectionNameBean.getData().size(); i++) {
                                secondSortBeans.add(new SortBean(false, collectionNameBean.getData().get(i).getCollectiondesc()));
                            }
                            // A new adapter is built on each fetch over the same secondSortBeans
                            // list, and rvSecond is pointed at it.
                            secondAdapter = new SortAdapter(R.layout.item_series, secondSortBeans);
                            rvSecond.setLayoutManager(new LinearLayoutManager(ShopOrderActivityV2.this, LinearLayoutManager.HORIZONTAL, false));
                            rvSecond.setAdapter(secondAdapter);
                            secondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    for (int i = 0; i < secondSortBeans.size(); i++) {
                                        if (i == position) {
                                            secondSortBeans.get(i).setChoose(true);
                                        } else {
                                            secondSortBeans.get(i).setChoose(false);
                                        }
                                    }
                                    secondAdapter.notifyDataSetChanged();
                                    // sort is the unquoted description: its quoted form goes into
                                    // collectionDesc for the product request, while the unquoted
                                    // one is passed to getStyleList.
                                    String sort = secondSortBeans.get(position).getSort();
                                    secondStr = sort;
                                    tvChangeStatus.setText(firstStr + "-" + sort);
                                    // The third row stays hidden until getStyleList returns styles
                                    // for this description.
                                    rvThird.setVisibility(View.GONE);
                                    collectionDesc = "'" + sort + "'";
                                    Log.d("门店下单系统", "已选二级系列款式：" + collectionDesc);
                                    // The product request and the style request run in parallel;
                                    // the product request reads collectionStr and collectionDesc
                                    // as set by the two clicks so far.
                                    getCollectionDescProductList();// 获取二级
                                    // collectionName is this method's argument, the unquoted
                                    // first-tier name captured when the row was built.
                                    getStyleList(collectionName, secondSortBeans.get(position).getSort());
                                }
                            });
                        } else {
                            ToastUtils.displayToast(ShopOrderActivityV2.this, collectionNameBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SVProgressHUD.showErrorWithStatus(ShopOrderActivityV2.this, "获取二级系列款式异常：" + throwable.getMessage());
                    }
                });
    }

    /**
     * Fetches products matching the quoted first- and second-tier filters; an empty result keeps
     * the current grid on screen.
     */
    private void getCollectionDescProductList() {
        shopOrderApiService.getCollectionDescProductList(sxUnionID, accessToken, collectionStr, collectionDesc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductListBean>() {
                    @Override
                    public void accept(ProductListBean collectionNameBean) throws Exception {
                        if (collectionNameBean.getErrcode().equals("1")) {
                            if (collectionNameBean.getData().isEmpty()) {
                                return;
                            }
                            Log.d("门店下单系统", "获取二级货品列表：\n" +
                                    "货品总数 = " + collectionNameBean.getData().size() + "\n" +
                                    "collectionName = " + collectionStr + "\n" +
                                    "collectionDesc = " + collectionDesc);
                            parseList(collectionNameBean);
                        } else {
                            ToastUtils.displayToast(ShopOrderActivityV2.this, collectionNameBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SVProgressHUD.showErrorWithStatus(ShopOrderActivityV2.this, "获取二级货品列表异常：" + throwable.getMessage());
                    }
                });
    }

    /**
     * The parameter collectionDesc hides the field of the same name, so the style request gets the
     * unquoted description while the field keeps its quoted form for getStyleProductList.
     */
    private void getStyleList(String collectionName, String collectionDesc) {
        // The third tier is cleared before the request so a new description never shows styles
        // from the previous one.
        thirdSortBeans.clear();
        thirdAdapter = null;
        shopOrderApiService.getStyleList(sxUnionID, accessToken, collectionName, collectionDesc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CollectionNameBean>() {
                    @Override
                    public void accept(CollectionNameBean collectionNameBean) throws Exception {
                        if (collectionNameBean.getErrcode().equals("1")) {//表示成功
                            if (collectionNameBean.getData().isEmpty()) {
                                rvThird.setVisibility(View.GONE);
                                return;
                            }
                            rvThird.setVisibility(View.VISIBLE);
                            for (int i = 0; i < collectionNameBean.getData().size(); i++) {
                                // Each style value becomes an unchosen chip.
                                thirdSortBeans.add(new SortBean(false, collectionNameBean.getData().get(i).getStyle()));
                            }
                            thirdAdapter = new SortAdapter(R.layout.item_series, thirdSortBeans);
                            rvThird.setLayoutManager(new LinearLayoutManager(ShopOrderActivityV2.this, LinearLayoutManager.HORIZONTAL, false));
                            rvThird.setAdapter(thirdAdapter);
                            thirdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    for (int i = 0; i < thirdSortBeans.size(); i++) {
                                        if (i == position) {
                                            thirdSortBeans.get(i).setChoose(true);
                                        } else {
                                            thirdSortBeans.get(i).setChoose(false);
                                        }
                                    }
                                    thirdAdapter.notifyDataSetChanged();
                                    String sort = thirdSortBeans.get(position).getSort();
                                    // The breadcrumb uses the unquoted first and second labels
                                    // saved by the earlier clicks.
                                    tvChangeStatus.setText(firstStr + "-" + secondStr + "-" + sort);
                                    // Quoted like the other tiers, so Ring becomes 'Ring'.
                                    style = "'" + sort + "'";
                                    Log.d("门店下单系统", "已选三级系列款式：" + style);
                                    getStyleProductList();

                                }
                            });
                        } else {
                            ToastUtils.displayToast(ShopOrderActivityV2.this, collectionNameBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SVProgressHUD.showErrorWithStatus(ShopOrderActivityV2.this, "获取三级款式异常：" + throwable.getMessage());
                    }
                });
    }

    /**
     * Sends all three quoted filters; as with the other product requests, an empty list leaves the
     * grid unchanged and a non-empty one replaces it through parseList.
     */
    private void getStyleProductList() {
        shopOrderApiService.getStyleProductList(sxUnionID, accessToken, collectionStr, collectionDesc, style)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductListBean>() {
                    @Override
                    public void accept(ProductListBean collectionNameBean) throws Exception {
                        if (collectionNameBean.getErrcode().equals("1")) {
                            if (collectionNameBean.getData().isEmpty()) {
                                return;
                            }
                            Log.d("门店下单系统", "获取三级货品列表：\n" +
                                    "货品总数 = " + collectionNameBean.getData().size() + "\n" +
                                    "collectionName = " + collectionStr + "\n" +
                                    "collectionDesc = " + collectionDesc + "\n" +
                                    "style = " + style);
                            parseList(collectionNameBean);
                        } else {
                            ToastUtils.displayToast(ShopOrderActivityV2.this, collectionNameBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SVProgressHUD.showErrorWithStatus(ShopOrderActivityV2.this, "获取三级货品列表异常：" + throwable.getMessage());
                    }
                });
    }

    /**
     * Top-tier product load, used on start, on a first-row click and on pull-down refresh.
     */
    private void getProductList() {
        Log.e("这个方法执行了", "getProductList");
        // Paging is reset before the request, and parseList resets it again when data arrives.
        page = 0;
        maxCount = 0;
        isBottom = false;
        SVProgressHUD.showWithStatus(this, "加载中...");
        // The unquoted sentinel selects the unfiltered endpoint; every other value is a quoted
        // collection name for the filtered one.
        if (collectionStr.equals("所有系列")) {
            shopOrderApiService.getProductList(sxUnionID, accessToken)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ProductListBean>() {
                        @Override
                        public void accept(ProductListBean collectionNameBean) throws Exception {
                            close();
                            if (collectionNameBean.getErrcode().equals("1")) {
                                // close() has already run, so an empty result just leaves the
                                // previous grid and banner on screen.
                                if (collectionNameBean.getData().isEmpty()) {
                                    return;
                                }
                                Log.d("门店下单系统", "获取一级货品列表：\n" +
                                        "货品总数 = " + collectionNameBean.getData().size());
                                // 数据处理
                                parseList(collectionNameBean);
                            } else {
                                ToastUtils.displayToast(ShopOrderActivityV2.this, collectionNameBean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            SVProgressHUD.showErrorWithStatus(ShopOrderActivityV2.this, "获取所有货品列表异常：" + throwable.getMessage());
                        }
                    });
        } else {
            shopOrderApiService.getCollectionProductList(sxUnionID, accessToken, collectionStr)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ProductListBean>() {
                        @Override
                        public void accept(ProductListBean collectionNameBean) throws Exception {
                            close();
                            if (collectionNameBean.getErrcode().equals("1")) {
                                if (collectionNameBean.getData().isEmpty()) {
                                    return;
                                }
                                Log.d("门店下单系统", "获取一级货品列表：\n" +
                                        "货品总数 = " + collectionNameBean.getData().size() + "\n" +
                                        "collectionName = " + collectionStr);
                                parseList(collectionNameBean);
                            } else {
                                ToastUtils.displayToast(ShopOrderActivityV2.this, collectionNameBean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            SVProgressHUD.showErrorWithStatus(ShopOrderActivityV2.this, "获取货品列表异常：" + throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Glide's disk cache must be cleared off the main thread, so it runs on a new thread while the
     * reload starts here without waiting for it.
     */
    private void clearGlideCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(ShopOrderActivityV2.this).clearDiskCache();
            }
        }).start();
        getProductList();
        // The refresh header closes right away, and the HUD from getProductList covers the network
        // wait.
        refreshLayout.finishRefreshing();
    }

    /**
     * The banner shows the first five items of productList, or all of them if there are fewer; 3
     * products give 3 slides, and 45 give 5.
     */
    private void parseBanner() {
        // Both lists are cleared together to keep their indexes aligned.
        images.clear();
        modelNoList.clear();
        int max = 5;
        if (productList.size() < 5) {
            max = productList.size();
        }
        for (int i = 0; i < max; i++) {
            images.add(productList.get(i).getImageurl());
            modelNoList.add(productList.get(i).getModelno());
        }
        initBanner();
    }

    /**
     * Replaces the whole grid with a response: paging state is reset, old lists are emptied and
     * the adapter is dropped so loadListData attaches a new one.
     */
    private void parseList(ProductListBean collectionNameBean) {
        close();
        page = 0;
        maxCount = 0;
        isBottom = false;
        // dataBeans.clear() empties the previous response's list before the field is pointed at
        // the new one.
        dataBeans.clear();
        productList.clear();
        productListAdapter = null;
        dataBeans = collectionNameBean.getData();
        // The first page must be copied before parseBanner runs, because parseBanner reads from
        // productList.
        loadListData();
        parseBanner();
    }

    // 每页 20 条，分页追加到 productList
    private void loadListData() {
        // With 45 items, page 0 gives maxCount 20 (items 0 to 19) and page 1 gives 40 (items 20 to
        // 39). On page 2 the test fails because 60 is not below 45, so maxCount is 45, items 40 to
        // 44 are added and isBottom is set. With exactly 20 items the test 20 < 20 fails, so the
        // first page is already the last.
        if ((page + 1) * 20 < dataBeans.size() && dataBeans.size() > 20) {
            maxCount = (page + 1) * 20;
        } else {
            maxCount = dataBeans.size();
            isBottom = true;
        }
        // Copies only the new page, starting at page*20, so earlier items are not added twice.
        for (int i = page * 20; i < maxCount; i++) {
            productList.add(dataBeans.get(i));
        }
        // dbName from the LoginCache store is passed to the adapter only when the adapter is
        // created.
        ACache aCache = ACache.get(ShopOrderActivityV2.this, "LoginCache");
        final String logindbName = aCache.getAsString("dbName");
        if (productListAdapter == null) {
            productListAdapter = new ProductListAdapterV2(R.layout.product_list_item, productList, logindbName);
            recyclerviewShop.setAdapter(productListAdapter);
            productListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads productList, the same list the adapter shows, so position maps to the
                    // tapped product; items without a model number do nothing.
                    String modelno = productList.get(position).getModelno();
                    if (modelno != null && !modelno.isEmpty()) {
                        Intent intent = new Intent(ShopOrderActivityV2.this, ProductInfoActivity.class);
                        intent.putExtra("ModelNo", productList.get(position).getModelno());
                        startActivity(intent);
                    }
                }
            });
        } else {
            // The adapter already holds productList, so notifying it is enough to show the
            // appended items.
            productListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The order-list buttons open MendianOrderListActivity with a one-letter Status extra; the
     * other ids open search, open the order activity, close this screen or toggle the series
     * panel.
     */
    @OnClick({R.id.ll_back, R.id.ll_status, R.id.ll_search, R.id.ll_qbdd, R.id.ll_dqr,
            R.id.ll_dfh, R.id.ll_dsh, R.id.ll_ywc, R.id.ll_car})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(this, ProductSearchActivity.class));
                break;
            case R.id.ll_car:
                startActivity(new Intent(this, AllOrderActivity.class));
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_status:
                setImage();
                break;
            case R.id.ll_qbdd:
                Intent intent1 = new Intent(this, MendianOrderListActivity.class);
                intent1.putExtra("Status", "A");
                startActivity(intent1);
                break;
            case R.id.ll_dqr:
                Intent intent2 = new Intent(this, MendianOrderListActivity.class);
                intent2.putExtra("Status", "N");
                startActivity(intent2);
                break;
            case R.id.ll_dfh:
                Intent intent3 = new Intent(this, MendianOrderListActivity.class);
                intent3.putExtra("Status", "P");
                startActivity(intent3);
                break;
            case R.id.ll_dsh:
                Intent intent4 = new Intent(this, MendianOrderListActivity.class);
                intent4.putExtra("Status", "R");
                startActivity(intent4);
                break;
            case R.id.ll_ywc:
                Intent intent5 = new Intent(this, MendianOrderListActivity.class);
                intent5.putExtra("Status", "F");
                startActivity(intent5);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the three-row series panel and sets the arrow to match: arrow_up when the panel is
     * visible, arrow_down when it is hidden.
     */
    private void setImage() {
        if (llSeries.getVisibility() == View.VISIBLE) {
            llSeries.setVisibility(View.GONE);
            ivStatus.setImageResource(R.drawable.arrow_down);
        } else {
            llSeries.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.drawable.arrow_up);
        }
    }
}
