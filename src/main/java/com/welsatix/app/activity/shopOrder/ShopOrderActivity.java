/*
 * Shows a two-column product grid with a banner of the first products, a series drop-down that
 * filters the grid, and shortcuts to order lists. On creation it requests series names and the
 * full product list through Retrofit callbacks. Each response body is unwrapped by OutXMLJson and
 * parsed with Gson. Product rows are then paged into the displayed list twenty at a time as the
 * user pulls up to load more. The fields page, maxCount, isBottom, rows and productList hold that
 * paging state, and getProductList resets it before every fresh request. A separate RxJava call
 * fetches working areas and, when more than one comes back, asks the user to pick one in a
 * full-screen popup.
 */
package com.welsatix.app.activity.shopOrder;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.EmployeeAdapter;
import com.welsatix.app.activity.sales.bean.Employee;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activity.shopOption.ProductSearchActivity;
import com.welsatix.app.adapter.ListDropDownAdapter2;
import com.welsatix.app.adapter.ProductListAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.CollectionName;
import com.welsatix.app.bean.ProductBean;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClientSXOrder;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.OutXMLJson;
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

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopOrderActivity extends BaseActivity {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerview_shop)
    RecyclerView recyclerviewShop;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.collection_list)
    ListView collectionList;
    @BindView(R.id.tv_change_status)
    TextView tvChangeStatus;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    private ProductListAdapter productListAdapter;
    private APIService apiService;

    /**
     * Current series filter. The value 所有系列 means no filter. Any other value is a quoted name
     * passed as the series argument, such as 'X', or two single quotes for the 其他 entry.
     */
    private String collectionStr = "所有系列";//所有系列

    /**
     * Location code picked in the popup or read back through getUserLocation. The picker also
     * stores it in the LoginCache under userLocation.
     */
    private String locationCode = "";//高位所编号
    private WorkingAreaBean.DataBean workingArea;//工作区域
    /**
     * Working areas turned into Employee items, with the code as id and the description as name,
     * so EmployeeAdapter can list them.
     */
    private ArrayList<Employee> workingAreaBeans; //工作区域集合
    private Disposable workingAreaDisposable;


    /**
     * Banner image URLs and model numbers, filled together by parseBanner so index i in one list
     * matches index i in the other.
     */
    ArrayList<String> images = new ArrayList<>();
    ArrayList<String> modelNoList = new ArrayList<>();
    /**
     * rows is the full result of the last product request. productList is the part of it shown so
     * far, grown one page of twenty at a time.
     */
    private List<ProductBean.RowsBean> rows = new ArrayList<>();
    private List<ProductBean.RowsBean> productList = new ArrayList<>();
    /**
     * page is the zero-based page last appended, maxCount is the exclusive end index of the rows
     * shown, and isBottom turns true once the last row is shown.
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
        // The service field is set before getProductList runs, because that method uses it
        // directly.
        apiService = RetrofitClientSXOrder.INSTANCE.getRetrofit().create(APIService.class);
        // Both requests are enqueued asynchronously, so their callbacks may arrive in either
        // order; each one touches only its own views.
        getCollection();
        getProductList();
        refreshLayout.setHeaderView(new SinaRefreshView(this));
        refreshLayout.setMaxHeadHeight(80);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A pull-down refresh waits 2000 ms on the main thread, then clears the Glide disk
                // cache and reloads from page zero.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //清空Glide缓存
                        clearGlideCache();
                    }
                }, 2000);
            }
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more waits 500 ms. If rows remain, the next twenty are appended
                        // from the rows already fetched, with no new request. finishLoadmore is
                        // called in both branches so the footer always closes.
                        if (!isBottom) {
                            page++;
                            loadListData();
                            refreshLayout.finishLoadmore();
                        } else {
                            ToastUtils.displayToast(ShopOrderActivity.this, "没有更多数据了");
                            refreshLayout.finishLoadmore();
                        }
                    }
                }, 500);
            }
        });
        getWorkingArea();//获取高位所
    }

    //获取高位所
    private void getWorkingArea() {
        // Working areas come from a second Retrofit client, called with the login user's union id,
        // token and employee id.
        NewApiService apiService2 = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        String sxUnionId = MyApplication.getLoginUser().sxunionid;
        String access_token = MyApplication.getLoginUser().access_token;
        String employeeid = MyApplication.getLoginUser().employeeid;

        // The request runs on a new thread and its results arrive on the main thread, so the
        // consumer can touch views and show the popup. The disposable is kept so onDestroy can
        // cancel it.
        workingAreaDisposable = apiService2.getWorkingArea(sxUnionId, access_token, employeeid).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean workingAreaBean) {
                        SVProgressHUD.dismiss(ShopOrderActivity.this);
                        workingAreaBeans = new ArrayList();
                        for (int i = 0; i < workingAreaBean.getData().size(); i++) {
                            workingArea = workingAreaBean.getData().get(i);
                            // A null code becomes an empty string, so every Employee id can be
                            // trimmed safely when the user picks it.
                            String locationCode = workingArea.getCode();

                            if (locationCode == null) {
                                locationCode = "";
                            }
                            workingAreaBeans.add(new Employee(locationCode, workingArea.getLocationdesc()));
                        }
                        // With two or more areas the user must choose one. With zero or one, the
                        // location comes from getUserLocation instead. The loop's local variable
                        // is out of scope here, so this assignment sets the field.
                        if (workingAreaBeans.size() > 1) {
                            showWorkingArea();
                        } else {
                            locationCode = getUserLocation(ShopOrderActivity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        SVProgressHUD.dismiss(ShopOrderActivity.this);
                        // Only an error whose message contains the token error text sends the user
                        // to log in again. Any other error is dropped after the progress HUD is
                        // hidden.
                        if (e.getMessage() != null && e.getMessage().contains("access token错误")) {
                            AccessToken.reLogin(ShopOrderActivity.this);
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Disposing the subscription stops the working-area consumer from running on a destroyed
        // activity.
        if (workingAreaDisposable != null) {
            workingAreaDisposable.dispose();
        }
        super.onDestroy();
    }

    //加载高位所
    private void showWorkingArea() {
        // 利用layoutInflater获得View
        View decorView = ShopOrderActivity.this.getWindow().getDecorView();
        // The first child of the content frame is the root of the activity layout, and it serves
        // as the popup's anchor.
        ViewGroup content = decorView.findViewById(android.R.id.content);
        View parentView = content.getChildAt(0);
        View view = View.inflate(ShopOrderActivity.this, R.layout.item_working_area, null);
        final RecyclerView rvWorkingArea = view.findViewById(R.id.rv_working_area);
        LinearLayout llTopNothing = view.findViewById(R.id.ll_top_nothing);
        LinearLayout llButtomNothing = view.findViewById(R.id.ll_buttom_nothing);

        // 创建PopupWindow对象，指定宽度和高度
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // 设置可以获取焦点
        popupWindow.setFocusable(true);
        // 设置不可触摸弹出框以外的区域
        popupWindow.setOutsideTouchable(false);

        /*加载工作区域*/
        rvWorkingArea.setLayoutManager(new LinearLayoutManager(ShopOrderActivity.this, OrientationHelper.VERTICAL, false));
        // The adapter shows the same workingAreaBeans list, so the click position indexes that
        // list directly.
        EmployeeAdapter employeeAdapter = new EmployeeAdapter(workingAreaBeans);
        rvWorkingArea.setAdapter(employeeAdapter);
        employeeAdapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The chosen code is trimmed and written to the LoginCache before the popup
                // closes. For example, " A01 " is stored and used as "A01".
                locationCode = workingAreaBeans.get(position).getId().trim();
                ACache aCache = ACache.get(ShopOrderActivity.this ,"LoginCache");
                aCache.put("userLocation",locationCode);
                popupWindow.dismiss();
            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_top_nothing:
                    case R.id.ll_buttom_nothing:
                        break;
                }
            }
        };
        llTopNothing.setOnClickListener(clickListener);
        llButtomNothing.setOnClickListener(clickListener);

        // 设置背景颜色
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));

        // 设置好参数之后再show，设置parent，grivity，x偏移，y偏移
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Configures and starts the carousel only when parseBanner collected at least one image; an
     * empty list leaves the banner untouched. Of the two delay calls, the later one (3000 ms) is
     * the value in effect when start runs.
     */
    private void initBanner() {
        if (!images.isEmpty()) {
            //设置banner样式
            banner.setBannerStyle(1);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(6);
            //设置是否允许自动播放
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(2000);
            //设置图片资源
            banner.setImages(images);
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader2());
            //设置轮播时间
            banner.setDelayTime(3000);
            //设置点击事件
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Slide positions line up with modelNoList because parseBanner filled both
                    // lists in one loop.
                    String modelNo = modelNoList.get(position);
                    Intent intent = new Intent(ShopOrderActivity.this, ProductInfoActivity.class);
                    intent.putExtra("ModelNo", modelNo);
                    startActivity(intent);
                }
            });
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        }
    }

    /**
     * Hides the progress HUD only when it is showing. The network callbacks call this on their
     * error paths, and parseList calls it on success.
     */
    private void close() {
        if (SVProgressHUD.isShowing(this)) {
            SVProgressHUD.dismiss(this);
        }
    }

    /**
     * Loads series names. The raw body is unwrapped by OutXMLJson and handed to parseCollection.
     * Any exception, including one from a missing body, only hides the HUD and prints the stack
     * trace.
     */
    private void getCollection() {
        apiService = RetrofitClientSXOrder.INSTANCE.getRetrofit().create(APIService.class);
        String sxUnionID = getsxUnionID(this);
        String access_token = getaccess_token(this);
        apiService.getCollectionName(sxUnionID, access_token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String str = response.body().string();
                    str = OutXMLJson.OutXmlJson(str);
                    parseCollection(str);
                } catch (Exception e) {
                    close();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure a toast is shown and the series drop-down keeps whatever
                // adapter it had, or none at all.
                close();
                ToastUtils.displayToast(ShopOrderActivity.this, "网络连接失败");
            }
        });
    }

    /**
     * Restarts paging and shows the HUD, then picks the endpoint from collectionStr: the plain
     * list for 所有系列, otherwise the series list with the quoted name. Both responses go through
     * parseList.
     */
    private void getProductList() {
        Log.e("这个方法执行了", "getProductList");
        // These are reset before the request so that loadListData, called from parseList, starts
        // at the first twenty rows and load-more is no longer blocked by an earlier isBottom.
        page = 0;
        maxCount = 0;
        isBottom = false;
        SVProgressHUD.showWithStatus(ShopOrderActivity.this, "加载中...");
        String sxUnionID = getsxUnionID(ShopOrderActivity.this);
        String access_token = getaccess_token(ShopOrderActivity.this);
        if (collectionStr.equals("所有系列")) {

            apiService.getProductList(sxUnionID, access_token).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String str = response.body().string();
                        str = OutXMLJson.OutXmlJson(str);
                        parseList(str);
                    } catch (Exception e) {
                        close();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    close();
                    ToastUtils.displayToast(ShopOrderActivity.this, "网络连接失败");
                }
            });

        } else {
            apiService.getCollectionProductList(sxUnionID, access_token, collectionStr).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String str = response.body().string();
                        str = OutXMLJson.OutXmlJson(str);
                        parseList(str);
                    } catch (Exception e) {
                        close();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    close();
                    ToastUtils.displayToast(ShopOrderActivity.this, "网络连接失败");
                }
            });
        }
    }

    /**
     * description:  清除缓存
     */
    private void clearGlideCache() {

        // The disk cache is cleared on a separate thread. The list reload below does not wait for
        // it to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(ShopOrderActivity.this).clearDiskCache();
            }
        }).start();
        getProductList();
        // The refresh header closes right after the request is enqueued, not when the data
        // arrives.
        refreshLayout.finishRefreshing();
    }

    /**
     * Takes up to five of the shown products. For example, 3 products give 3 slides and 12 give 5.
     * It runs after loadListData, so productList holds the first page.
     */
    private void parseBanner() {
        images.clear();
        modelNoList.clear();
        int count = 5;
        if (productList.size() < 5) {
            count = productList.size();
        }
        for (int i = 0; i < count; i++) {
            images.add(productList.get(i).Imageurl);
            modelNoList.add(productList.get(i).ModelNo);
        }
        initBanner();
    }

    /**
     * Replaces the list with a new response. Clearing both lists and nulling the adapter makes
     * loadListData build a fresh adapter. The literal empty-rows JSON is checked first because the
     * status test reads Rows.get(0). A first row whose Status is not success triggers a re-login
     * instead of showing data.
     */
    private void parseList(String json) {
        close();
        rows.clear();
        productList.clear();
        productListAdapter = null;
        if (json.equals("{\"Rows\":[]}")) {
            ToastUtils.displayToast(ShopOrderActivity.this, "未查询到结果");
            return;
        }
        Gson gson = new GsonBuilder().serializeNulls().create();
        final ProductBean productBean = gson.fromJson(json, ProductBean.class);
        if (productBean.Rows.get(0).Status != null && productBean.Rows.get(0).Status.equals("success")) {
            rows = productBean.Rows;
            loadListData();
            parseBanner();
        } else {
            AccessToken.reLogin(ShopOrderActivity.this);
        }
    }

    /**
     * Appends rows from page*20 up to maxCount onto productList. With 45 rows: page 0 adds rows
     * 0–19 and page 1 adds 20–39. On page 2, b is 60, which is not below 45, so maxCount becomes
     * 45, rows 40–44 are added and isBottom turns true. With exactly 20 rows, b is 20, which is
     * not below 20, so the first page is also the last.
     */
    private void loadListData() {
        int a = page * 20;
        int b = (page + 1) * 20;
        if (b < rows.size() && rows.size() > 20) {

            maxCount = (page + 1) * 20;
        } else {
            maxCount = rows.size();
            isBottom = true;
        }

        for (int i = a; i < maxCount; i++) {
            productList.add(rows.get(i));
        }
        ACache aCache = ACache.get(ShopOrderActivity.this , "LoginCache");
        // The dbName string from the LoginCache is passed to the adapter along with the list.
        String isget = aCache.getAsString("dbName");

        // The adapter is given productList itself, so later pages only need notifyDataSetChanged.
        // A new adapter is built only after parseList has nulled the old one.
        if (productListAdapter == null) {
            productListAdapter = new ProductListAdapter(R.layout.product_list_item, productList ,isget);
            recyclerviewShop.setAdapter(productListAdapter);
            productListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                    String modelNo = (productList.get(i)).ModelNo;

                    // Items with a null or empty ModelNo do not open a detail page.
                    if (modelNo!=null && !modelNo.isEmpty()) {
                        Intent intent = new Intent(ShopOrderActivity.this, ProductInfoActivity.class);
                        intent.putExtra("ModelNo", (productList.get(i)).ModelNo);
                        startActivity(intent);
                    }
                }
            });
        } else {
            productListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the series drop-down. Null names are skipped and empty names are listed as 其他. 所有系列 is
     * inserted at index 0 after the loop, so position 0 always means no filter. If the first row's
     * Status is not success, nothing is set up.
     */
    private void parseCollection(String json) {

        if (json.equals("{\"Rows\":[]}")) {
            ToastUtils.displayToast(ShopOrderActivity.this, "未请求到系列名称");
            return;
        }
        Gson gson = new GsonBuilder().serializeNulls().create();
        final CollectionName collectionName = gson.fromJson(json, CollectionName.class);
        if (collectionName.Rows.get(0).Status != null && collectionName.Rows.get(0).Status.equals("success")) {
            final ArrayList<String> strings = new ArrayList<>();
            for (int i = 0; i < collectionName.Rows.size(); i++) {
                if (collectionName.Rows.get(i).CollectionName != null) {
                    if (collectionName.Rows.get(i).CollectionName.equals("")) {
                        strings.add("其他");
                    } else {
                        strings.add(collectionName.Rows.get(i).CollectionName);

                    }
                }

            }
            strings.add(0, "所有系列");
            final ListDropDownAdapter2 listDropDownAdapter = new ListDropDownAdapter2(this, strings);
            collectionList.setAdapter(listDropDownAdapter);
            collectionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    listDropDownAdapter.setSelectPosition(position);
                    if (!strings.get(position).isEmpty()) {
                        tvChangeStatus.setText(strings.get(position));
                    } else if (strings.get(position).isEmpty()) {
                        tvChangeStatus.setText("其他");
                    } else {
                        tvChangeStatus.setText("所有系列");
                    }

                    // Maps the picked label to the query argument. 其他 becomes two single quotes,
                    // 所有系列 clears the filter, and any other name is wrapped in single quotes, so X
                    // becomes 'X'.
                    if (strings.get(position).equals("其他")) {
                        collectionStr = "''";
                    } else if (strings.get(position).equals("所有系列")) {
                        collectionStr = "所有系列";
                    }
                    else {
                        collectionStr = "'" + strings.get(position) + "'";
                    }
                    // Reloads from page zero with the new filter. setImage then hides the
                    // drop-down, which is visible while its item is being tapped.
                    getProductList();
                    setImage();
                }
            });
        }

    }

    /**
     * Handles the bound buttons. Each of the five order-status buttons opens
     * MendianOrderListActivity with its own one-letter Status extra (A, N, R, P or F). ll_car
     * opens AllOrderActivity.
     */
    @OnClick({R.id.ll_back, R.id.ll_search, R.id.ll_status,
            R.id.ll_qbdd, R.id.ll_dqr, R.id.ll_dsh, R.id.ll_dfh, R.id.ll_ywc, R.id.ll_car})
    public void click(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.ll_search:
                startActivity(new Intent(ShopOrderActivity.this, ProductSearchActivity.class));
                break;
            case R.id.ll_status:
                // Opens or closes the series drop-down.
                setImage();
                break;
            case R.id.ll_qbdd:
                intent = new Intent(ShopOrderActivity.this, MendianOrderListActivity.class);
                intent.putExtra("Status", "A");
                startActivity(intent);
                break;
            case R.id.ll_dqr:
                intent = new Intent(ShopOrderActivity.this, MendianOrderListActivity.class);
                intent.putExtra("Status", "N");
                startActivity(intent);
                break;
            case R.id.ll_dsh:
                intent = new Intent(ShopOrderActivity.this, MendianOrderListActivity.class);
                intent.putExtra("Status", "R");
                startActivity(intent);
                break;
            case R.id.ll_dfh:
                intent = new Intent(ShopOrderActivity.this, MendianOrderListActivity.class);
                intent.putExtra("Status", "P");
                startActivity(intent);
                break;
            case R.id.ll_ywc:
                intent = new Intent(ShopOrderActivity.this, MendianOrderListActivity.class);
                intent.putExtra("Status", "F");
                startActivity(intent);
                break;
            case R.id.ll_car:
                startActivity(new Intent(ShopOrderActivity.this, AllOrderActivity.class));
                break;
        }
    }

    /**
     * Toggles the series list and flips the arrow. A visible list becomes GONE with the down
     * arrow; otherwise it becomes VISIBLE with the up arrow.
     */
    private void setImage() {
        if (collectionList.getVisibility() == View.VISIBLE) {
            collectionList.setVisibility(View.GONE);
            ivStatus.setImageResource(R.drawable.arrow_down);
        } else {
            collectionList.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.drawable.arrow_up);
        }
    }
}
