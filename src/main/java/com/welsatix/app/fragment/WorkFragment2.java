/*
 * Builds a grid of work shortcuts from the user's server-side permissions. onCreateView reads the
 * stored login credentials and starts three requests. Two of them only cache raw sort and location
 * lists. The third fetches access rights, then a second token, and, when a token comes back,
 * employee info, before parse3 turns the rights into tiles. The calls are chained through Rx and
 * Retrofit callbacks, so parse3 runs only after the last reply in the chain. parse3 fills six
 * section lists and funcMap (tile label to activity) and caches finer sub-rights as "true"/"false"
 * strings. initRecyclerView then lays out the sections and routes clicks by label.
 */
package com.welsatix.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.HomeActivity;
import com.welsatix.app.activity.cusRevisit.CusVisitActivity;
import com.welsatix.app.activity.dailygoldmanage.DailyGoldManageActivity;
import com.welsatix.app.activity.goodsManger.GoodSearchActivity;
import com.welsatix.app.activity.inventoryManger.InventorySearchActivity;
import com.welsatix.app.activity.makeinventory.MakeInventoryActivity;
import com.welsatix.app.activity.memberManger.MemberEntryActivity;
import com.welsatix.app.activity.offer.MakeOffersActivity;
import com.welsatix.app.activity.olddocument.BindOldDocumentActivity;
import com.welsatix.app.activity.other.SqlMangerActivity;
import com.welsatix.app.activity.sales.GoodsSaleV7Activity;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.share.ShareStoreActivity;
import com.welsatix.app.activity.shopOrder.ShopOrderActivityV2;
import com.welsatix.app.activity.shopSale.ShopSaleActivity;
import com.welsatix.app.activity.stockTransfer.StockTransferActivity;
import com.welsatix.app.activity.tryOn.PotentialRegisterActivity;
import com.welsatix.app.activity.visitorcounts.VisitorCountsActivity;
import com.welsatix.app.activity.visitorcounts.VisitorCountsV2Activity;
import com.welsatix.app.activitynew.myfans.MyFansActivity;
import com.welsatix.app.activitynew.myfans.bean.EmployeeBaseInfoBean;
import com.welsatix.app.adapter.WorkItemAdapter;
import com.welsatix.app.base.BaseFragment;
import com.welsatix.app.bean.GetSxbAccessTokenBean;
import com.welsatix.app.bean.WorkItem;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.lovebank.LoveBankActivity;
import com.welsatix.app.network.ApiService;
import com.welsatix.app.network.FansApiService;
import com.welsatix.app.network.LiveRoomRetrofitUtil;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.ACache2;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkFragment2 extends BaseFragment {
    @BindView(R.id.recycler_1)
    RecyclerView recycler1;
    /**
     * Released in onDestroyView. After that, ButterKnife clears the bound views, which is why
     * parse3 checks recycler1 for null before building the grid.
     */
    Unbinder unbinder;
    /**
     * Kept after the view is destroyed, so the layout is inflated once per fragment instance and
     * only rebound on later onCreateView calls.
     */
    private View view;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private APIService apiService;
    /**
     * Read from the "LoginCache" store in onCreateView and sent, together with access_token, as
     * credentials on every request made here.
     */
    private String sxUnionID;
    private ACache loginAcache;
    private String access_token;
    private ACache loginCache;
    private ACache2 loginCache2;
    private WorkItemAdapter workItemAdapter;
    /**
     * Maps each tile's display text to the activity it opens. The click handler looks a class up
     * by the tile's text, so a key must match the WorkItem label exactly, not the permission
     * description.
     */
    private HashMap<String, Class> funcMap = new HashMap<>();
    /**
     * Evaluated when the fragment object is constructed, so a logged-in user must already exist at
     * that point. It is sent to the employee-info request.
     */
    private String employeeId = MyApplication.getLoginUser().employeeid;

    public WorkFragment2() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating only when no view is cached keeps the same view tree when the fragment's view
        // is recreated.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_all_fun, container, false);
        }
        // Binding runs on every call because onDestroyView unbinds. The bound fields are used
        // right below.
        unbinder = ButterKnife.bind(this, view);
        tvTitle.setText("工作");
        // Two columns: section titles are paired with a blank title item, and odd tile counts are
        // padded, so every section starts on a fresh row.
        recycler1.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Both values may be absent from the cache. They are passed to the requests as they are.
        loginAcache = ACache.get(getActivity(), "LoginCache");
        sxUnionID = loginAcache.getAsString("sxUnionID");
        access_token = loginAcache.getAsString("access_token");
        apiService = RetrofitClient.INSTANCE.getRetrofit().create(APIService.class);
        // All three requests are started only when a network is available. Otherwise a toast is
        // shown and the grid stays empty.
        if (isNetWorkAvailable(getActivity())) {
            doRequest();
            getLocationList();
            getSortList();
        } else {
            ToastUtils.displayToast(getActivity(), "网络未连接");
        }

        return view;
    }

    /**
     * Stores the raw body of the sort-list response in the login cache under "sortList", without
     * parsing it. This call is independent of the permission chain.
     */
    private void getSortList() {
        Call<ResponseBody> sortList = apiService.getSortList(sxUnionID, access_token);
        sortList.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any exception while reading the body is only printed, so the cache keeps
                // whatever value it held before.
                try {
                    String string = response.body().string();
                    loginAcache.put("sortList", string);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, leaving any earlier cached list in place.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Same pattern as getSortList: the raw response text is cached under "locList" and failures
     * are dropped.
     */
    private void getLocationList() {
        apiService.getLocationList(sxUnionID, access_token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String string = response.body().string();
                    loginAcache.put("locList", string);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * First step of the permission chain. It fetches the user's access rights and hands them,
     * unparsed, to getSxbAccessToken, which decides when parse3 builds the tiles.
     */
    private void doRequest() {
        com.welsatix.app.network.RetrofitClient.DEFAULTURL.getRetrofit()
                .create(ApiService.class)
                .getUserAccessRight(sxUnionID, access_token, "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PermissionBean>() {
                    @Override
                    public void accept(PermissionBean p) {
                        getSxbAccessToken(p);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors only produce a toast with the message. The chain stops, so no
                        // tiles are built.
                        ToastUtils.displayToast2(getActivity(), "getUserAccessRight：" + throwable.getMessage());
                    }
                });
    }

    /**
     * Each list is one section of the grid, emitted by initRecyclerView in the order 1 to 6. They
     * are cleared in getSxbAccessToken before each rebuild, so repeated replies do not duplicate
     * tiles.
     */
    LinkedList<WorkItem> funList1 = new LinkedList<>();
    LinkedList<WorkItem> funList2 = new LinkedList<>();
    LinkedList<WorkItem> funList3 = new LinkedList<>();
    LinkedList<WorkItem> funList4 = new LinkedList<>();
    LinkedList<WorkItem> funList5 = new LinkedList<>();
    LinkedList<WorkItem> funList6 = new LinkedList<>();
    /**
     * Token from the second request, stored here so getEmployeeBaseInfo can send it.
     */
    private String accessToken;

    /**
     * Turns the permission list into the grid. It does this only when errcode is "1" and the
     * fragment is still attached. The permission map it builds is published to MyApplication, and
     * the sub-right flags go to the login cache.
     */
    private void parse3(PermissionBean p) {
        // Replies can arrive after the fragment has detached. Returning early avoids a null
        // context for the caches and the host cast.
        if (getActivity() == null) {
            return;
        }
        loginCache = ACache.get(getActivity(), "LoginCache");
        loginCache2 = ACache2.get(getActivity(), "LoginCache");
        // Any other error code leaves the grid and the published permission map untouched.
        if (p.getErrcode().equals("1")) {

            HashMap<String, PermissionBean.DataBean> hashMap = new HashMap<>();
            for (int a = 0; a < p.getData().size(); a++) {
                PermissionBean.DataBean dataBean = p.getData().get(a);
                // Names are trimmed before the "APP_" prefix test, so surrounding spaces in server
                // data do not hide a permission.
                String functionName = dataBean.getFunctionname().trim();
                if (functionName.startsWith("APP_")) {
                    String functionDesc = dataBean.getFunctiondesc().trim();
                    // This description is recorded, and its flag cached, even when access is not
                    // granted. The next check would otherwise skip it, and the cached flag then
                    // reads "false".
                    if (functionDesc.equals("员工销售统计-可查看其他员工")) {
                        hashMap.put(functionName, dataBean);
                        String access3 = p.getData().get(a).getAccess();
                        loginAcache.put("员工销售统计-可查看其他员工Access", getBoolStr(access3));
                    }
                    // The comparison is exact and case-sensitive, so only "True" grants a tile. A
                    // value such as "true" or null-free " True" is skipped.
                    if (!dataBean.getAccess().equals("True")) {
                        continue;
                    }
                    // Only granted APP_ entries reach the shared permission map from here.
                    hashMap.put(functionName, dataBean);
                    // Matched on the trimmed description. Descriptions with no case here still
                    // enter the permission map but add no tile.
                    switch (functionDesc) {
                        case "门店销售统计":
                            funcMap.put("门店销售统计", ShopSaleActivity.class);
                            funList4.add(new WorkItem(2, "门店销售统计", R.drawable.mendiantongji));
                            break;
                        case "员工销售统计":
                            funcMap.put("员工销售统计", ShopSaleActivity.class);
                            funList4.add(new WorkItem(2, "员工销售统计", R.drawable.yuangongtongji));

                            // The host must be a HomeActivity for this cast. The null checks only
                            // skip the visibility change when its fragment or row is not ready.
                            HomeActivity activity = (HomeActivity) getActivity();
                            if (activity != null && activity.myFragment != null
                                    && activity.myFragment.rl_sale != null) {
                                activity.myFragment.rl_sale.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "收入与支出":
                            funcMap.put("收入与支出", ShopSaleActivity.class);
                            // Sub-rights are converted by getBoolStr and cached under the
                            // description plus a suffix, so screens opened later can read them as
                            // "true"/"false".
                            String access = p.getData().get(a).getApprove();
                            String disapprove = p.getData().get(a).getDisapprove();
                            String viewnetprice = p.getData().get(a).getViewnetprice();
                            loginAcache.put("收入与支出Approve", getBoolStr(access));
                            loginAcache.put("收入与支出Disapprove", getBoolStr(disapprove));
                            loginAcache.put("收入与支出ViewNetPrice", getBoolStr(viewnetprice));

                            funList6.add(new WorkItem(2, "收入与支出", R.drawable.income));
                            break;
                        case "顾客回访":
                            funcMap.put("顾客回访", CusVisitActivity.class);
                            // addLast and add both append. Ordering within funList1 comes from the
                            // server order, except for the entry below that uses addFirst.
                            funList1.addLast(new WorkItem(2, "顾客回访", R.drawable.huifang));
                            break;
                        case "货品调配":
                            funcMap.put("货品调配", StockTransferActivity.class);
                            funList2.add(new WorkItem(2, "货品调配", R.drawable.huopindiaopei));
                            String viewnetprice2 = p.getData().get(a).getViewnetprice();
                            loginAcache.put("货品调配ViewNetPrice", getBoolStr(viewnetprice2));
                            break;
                        case "会员资料管理":
                            funcMap.put("会员资料管理", MemberEntryActivity.class);
                            String add = p.getData().get(a).getAdd();
                            loginAcache.put("会员资料管理Add", getBoolStr(add));
                            String change = p.getData().get(a).getChange();
                            loginAcache.put("会员资料管理Change", getBoolStr(change));
                            String view = p.getData().get(a).getView();
                            loginAcache.put("会员资料管理View", getBoolStr(view));
                            funList1.add(new WorkItem(2, "会员资料管理", R.drawable.huiyuan));
                            break;
                        case "货品销售":
                            funcMap.put("货品销售", GoodsSaleV7Activity.class);
                            funList2.add(new WorkItem(2, "货品销售", R.drawable.kaidan));
                            break;
                        case "拍照上传旧有销售记录":
                            // The label differs from the description here. The funcMap key and the
                            // tile text both use the short label, which keeps the click lookup
                            // working.
                            funcMap.put("绑定旧单据", BindOldDocumentActivity.class);
                            funList2.add(new WorkItem(2, "绑定旧单据", R.drawable.bangdingdanju));
                            break;
                        case "货品盘点":
                            funcMap.put("货品盘点", MakeInventoryActivity.class);
                            String add3 = p.getData().get(a).getAdd();
                            loginAcache.put("货品盘点Add", getBoolStr(add3));
                            String approve = p.getData().get(a).getApprove();
                            loginAcache.put("货品盘点Approve", getBoolStr(approve));
                            funList2.add(new WorkItem(2, "货品盘点", R.drawable.pandian));
                            break;
                        case "货品查询":
                            funcMap.put("货品查询", GoodSearchActivity.class);
                            funList2.add(new WorkItem(2, "货品查询", R.drawable.kucunchaxun));
                            String change3 = p.getData().get(a).getChange();
                            loginAcache.put("货品查询Change", getBoolStr(change3));
                            String viewNetPrice3 = p.getData().get(a).getViewnetprice().trim();
                            // This cached key has no suffix, and it holds the view-net-price flag,
                            // not the access flag.
                            loginAcache.put("货品查询", getBoolStr(viewNetPrice3));
                            break;
                        case "库存查询":
                            funcMap.put("库存查询", InventorySearchActivity.class);
                            funList3.add(new WorkItem(2, "库存查询", R.drawable.kucunsouxun));
                            String viewnetprice4 = p.getData().get(a).getViewnetprice();
                            loginAcache.put("库存查询", getBoolStr(viewnetprice4));
                            break;

                        case "潜在顾客":
                            funcMap.put("潜在顾客", PotentialRegisterActivity.class);
                            // addFirst puts this tile at the head of the member section whatever
                            // its position in the server list. A fans tile added earlier by
                            // getEmployeeBaseInfo moves after it.
                            funList1.addFirst(new WorkItem(2, "潜在顾客", R.drawable.qzge));
                            String change2 = p.getData().get(a).getChange();
                            loginAcache.put("潜在顾客Change", getBoolStr(change2));
                            String approve2 = p.getData().get(a).getApprove();
                            loginAcache.put("潜在顾客Approve", getBoolStr(approve2));
                            break;
                        case "门店下单系统":
                            funcMap.put("门店下单系统", ShopOrderActivityV2.class);
                            funList5.add(new WorkItem(2, "门店下单系统", R.drawable.xiadan));
                            break;
                        case "共享仓库":
                            funcMap.put("共享仓库", ShareStoreActivity.class);
                            funList5.add(new WorkItem(2, "共享仓库", R.drawable.share_store));
                            break;
                        case "数据库管理":
                            funcMap.put("数据库管理", SqlMangerActivity.class);
                            String approve5 = p.getData().get(a).getApprove();
                            loginAcache.put("数据库管理Approve", getBoolStr(approve5));
                            String add5 = p.getData().get(a).getAdd();
                            loginAcache.put("数据库管理Add", getBoolStr(add5));

                            funList6.add(new WorkItem(2, "数据库管理", R.drawable.shujukuguanli));
                            break;
                        case "每曰金价录入(可看成本:可以录入工厂回收金价)":
                            funcMap.put("每日金价", DailyGoldManageActivity.class);
                            funList6.add(new WorkItem(2, "每日金价", R.drawable.daily_gold_manger));
                            break;
                        case "每日接待客户台数":
                            // Chooses the visitor-count screen by the login user's csflow_version.
                            // A null version or one without "版本二" opens VisitorCountsActivity.
                            if (MyApplication.getLoginUser().csflow_version != null
                                    && MyApplication.getLoginUser().csflow_version.contains("版本二")) {
                                funcMap.put("访客统计", VisitorCountsV2Activity.class);
                            } else {
                                funcMap.put("访客统计", VisitorCountsActivity.class);
                            }
                            funList6.add(new WorkItem(2, "访客统计", R.mipmap.ic_visitor_counts));
                            break;
                    }
                } else {
                    // Non-APP permissions are matched by function name
                    switch (functionName) {
                        // These three non-APP rights are stored in the permission map without
                        // checking access, so consumers must inspect the stored bean's own access
                        // value.
                        case "ALL_frmCustInfo_ChangeCustTypeDeny":
                        case "POS_frmCustInfo_CreateNormalCustOnly":
                        case "POS_frmSaleOrder_Refund":
                            hashMap.put(functionName, dataBean);
                            break;
                        case "ERP_frmItemQuotationSetting":
                            // Like the APP_ branch, these two rights add a goods-section tile only
                            // when access is exactly "True".
                            if (p.getData().get(a).getAccess().equals("True")) {
                                hashMap.put(functionName, dataBean);
                                funcMap.put("货品报价", MakeOffersActivity.class);
                                funList2.add(new WorkItem(2, "货品报价", R.drawable.huopinbaojia));
                            }
                            break;
                        case "ERP_frmBankofLove":
                            if (p.getData().get(a).getAccess().equals("True")) {
                                hashMap.put(functionName, dataBean);
                                funcMap.put("爱情银行", LoveBankActivity.class);
                                funList2.add(new WorkItem(2, "爱情银行", R.mipmap.ic_love));
                            }
                            break;
                    }
                }

            }
            // Replaces the application-wide permission map with this pass's entries. Other screens
            // read granted rights from here.
            MyApplication.setPermissionMap(hashMap);

            // recycler1 is null once the view has been unbound, so a late reply updates the caches
            // and map but skips the layout.
            if (recycler1 != null) {
                initRecyclerView();
            }
        }

    }

    /**
     * Second step: fetches the token used for the employee-info call. On errcode "1" it resets the
     * six lists and continues either straight to parse3 or via getEmployeeBaseInfo.
     */
    private void getSxbAccessToken(PermissionBean p) {
        com.welsatix.app.network.RetrofitClient.BASE_SERVER.getRetrofit()
                .create(ApiService.class)
                .getSxbAccessToken(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<GetSxbAccessTokenBean>() {
                            @Override
                            public void accept(GetSxbAccessTokenBean getSxbAccessTokenBean) throws Exception {
                                if (getSxbAccessTokenBean.getErrcode().equals("1")) {
                                    // Clearing here, before either path, means the fans tile added
                                    // in getEmployeeBaseInfo survives into parse3.
                                    funList1.clear();
                                    funList2.clear();
                                    funList3.clear();
                                    funList4.clear();
                                    funList5.clear();
                                    funList6.clear();


                                    // With no token record, the employee-info call is skipped, so
                                    // the fans tile never appears and parse3 builds the grid
                                    // directly.
                                    if (getSxbAccessTokenBean.getData().isEmpty()) {
                                        parse3(p);
                                    } else {
                                        GetSxbAccessTokenBean.DataBean dataBean =
                                                getSxbAccessTokenBean.getData().get(0);
                                        // Only the first record's token is used.
                                        accessToken = dataBean.getSxbaccess_token();
                                        getEmployeeBaseInfo(p);
                                    }

                                } else {
                                    // A non-"1" code dismisses any progress HUD and shows the
                                    // server message. No tiles are built.
                                    SVProgressHUD.dismiss(getActivity());
                                    ToastUtils.displayToast(getActivity(), getSxbAccessTokenBean.getErrmsg());
                                }
                            }
                        },

                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Transport or parsing failures end the chain with an error HUD.
                                SVProgressHUD.showErrorWithStatus(getActivity(), "获取星联token失败，请重新登录：" + throwable.getMessage());
                            }
                        });

    }

    /**
     * Third step, run only when a token exists. It adds the fans tile when the service answers
     * code 1, then calls parse3. Retrofit delivers these callbacks on the Android main thread.
     */
    private void getEmployeeBaseInfo(PermissionBean p) {
        LiveRoomRetrofitUtil.getLiveRoomRetrofit().create(FansApiService.class).getEmployeeBaseInfo(accessToken, employeeId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    EmployeeBaseInfoBean employeeBaseInfoBean = gson.fromJson(string, EmployeeBaseInfoBean.class);
                    // Any other code just omits the fans tile. parse3 still runs.
                    if (employeeBaseInfoBean.code == 1) {
                        funcMap.put("我的粉丝", MyFansActivity.class);
                        funList1.add(new WorkItem(2, "我的粉丝", R.mipmap.ic_my_fans));
                    }
                    // Called after the fans tile is added, so that tile lands in funList1 before
                    // parse3 appends the permission tiles.
                    parse3(p);
                } catch (Exception e) {
                    e.printStackTrace();
                    SVProgressHUD.showErrorWithStatus(getActivity(), e.toString());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a failed call, parse3 is never reached, so the grid stays empty.
                SVProgressHUD.showErrorWithStatus(getActivity(), "获取id&wpid异常，请重新登录：" + t.getMessage());
            }
        });
    }

    /**
     * Maps the server's flag strings to lowercase strings for the cache. "True" becomes "true".
     * Null, "true", "False" or anything else becomes "false", because the comparison is exact.
     */
    private String getBoolStr(String access) {
        String access1 = "false";
        if (access != null) {
            access1 = access.equals("True") ? "true" : "false";
        }
        return access1;
    }

    /**
     * Flattens the six lists into one adapter list. Each non-empty section emits a type-1 title, a
     * blank type-1 partner and its tiles. Empty sections are left out entirely.
     */
    private void initRecyclerView() {
        List<WorkItem> workItems = new LinkedList<>();
        if (!funList1.isEmpty()) {
            workItems.add(new WorkItem(1, "■  会员管理", 0));
            // The blank partner fills the second column, so the section's tiles start on a new
            // row.
            workItems.add(new WorkItem(1, "", 0));
            workItems.addAll(funList1);
            // An odd count gets one blank type-2 cell. For example, 3 tiles become 4 cells, so the
            // next title starts on its own row.
            if (funList1.size() % 2 != 0) {
                workItems.add(new WorkItem(2, "", 0));
            }
        }
        if (!funList2.isEmpty()) {
            workItems.add(new WorkItem(1, "■  货品管理", 0));
            workItems.add(new WorkItem(1, "", 0));
            workItems.addAll(funList2);
            if (funList2.size() % 2 != 0) {
                workItems.add(new WorkItem(2, "", 0));
            }
        }
        if (!funList3.isEmpty()) {
            workItems.add(new WorkItem(1, "■  库存查询", 0));
            workItems.add(new WorkItem(1, "", 0));
            workItems.addAll(funList3);
            // This section pads when its size is not a multiple of three. For example, 1 tile gets
            // one blank and 3 tiles get none.
            if (funList3.size() % 3 != 0) {
                workItems.add(new WorkItem(2, "", 0));
            }
        }

        if (!funList4.isEmpty()) {
            workItems.add(new WorkItem(1, "■  销售统计", 0));
            workItems.add(new WorkItem(1, "", 0));
            workItems.addAll(funList4);
            if (funList4.size() % 2 != 0) {
                workItems.add(new WorkItem(2, "", 0));
            }
        }

        if (!funList5.isEmpty()) {
            workItems.add(new WorkItem(1, "■  门店下单管理", 0));
            workItems.add(new WorkItem(1, "", 0));
            workItems.addAll(funList5);
            if (funList5.size() % 2 != 0) {
                workItems.add(new WorkItem(2, "", 0));
            }
        }

        if (!funList6.isEmpty()) {
            workItems.add(new WorkItem(1, "■  管理工具", 0));
            workItems.add(new WorkItem(1, "", 0));
            workItems.addAll(funList6);
            if (funList6.size() % 2 != 0) {
                workItems.add(new WorkItem(2, "", 0));
            }
        }
        workItemAdapter = new WorkItemAdapter(workItems);
        recycler1.setAdapter(workItemAdapter);
        // The listener captures workItems, so positions index that local list, not the adapter's
        // copy.
        workItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String text = workItems.get(position).getText();
                // Titles and padding have imgId 0, and padding has empty text, so neither opens
                // anything. Only real tiles pass this test.
                if (!text.isEmpty() && workItems.get(position).getImgId() != 0) {
                    // Looked up by the tile text. Every real tile's label was put into funcMap
                    // together with its WorkItem, so the class is found.
                    Class aClass = funcMap.get(text);
                    Intent intent = new Intent(getActivity(), aClass);
                    // Both sales-statistics tiles and the income tile open ShopSaleActivity. The
                    // extras and cache flag set here tell that screen which mode to show.
                    switch (text) {
                        case "员工销售统计":
                            ACache loginCache = ACache.get(getActivity(), "LoginCache");
                            // The mode is passed both as an intent extra and in the login cache
                            // under "isEmployee".
                            intent.putExtra("isEmployee", true);
                            loginCache.put("isEmployee", "true");
                            break;
                        case "门店销售统计":
                            ACache loginCache1 = ACache.get(getActivity(), "LoginCache");
                            intent.putExtra("isEmployee", false);
                            loginCache1.put("isEmployee", "false");
                            break;
                        case "收入与支出":
                            // Only the extra is set here. The cached "isEmployee" flag keeps
                            // whatever value it had last.
                            intent.putExtra("inOut", true);

                            break;
                    }
                    startActivity(intent);

                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views. The cached view field is kept, so the next onCreateView
        // reuses it and binds again.
        unbinder.unbind();
    }
}
