/*
 * Shows the user's shared goods as a grouped list and lets them remove an entry from the
 * warehouse. init takes the id from the host MyShareActivity and looks up the current location's
 * description in the cached location XML. It then either fetches goods through requestData →
 * parseResult, or, when the id is "-1", reuses the activity's own list. parseResult flattens the
 * response into allData, adding a header row whenever navbar changes, and setData binds an adapter
 * over that list. A child click starts a chain of three network calls: requestGoodInfo →
 * parseSimplyProduct → deleteShareItem → parse. Every step reads the shared fields pos and
 * itemIdNo, so those fields hold the last clicked row until parse removes it.
 */
package com.welsatix.app.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.welsatix.app.R;
import com.welsatix.app.adapter.ShareItem2adapter;
import com.welsatix.app.base.BaseFragment;
import com.welsatix.app.bean.CommonResult;
import com.welsatix.app.bean.LocationListBean;
import com.welsatix.app.bean.ShareGoodItem;
import com.welsatix.app.bean.SimplyProductInfo;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.APIService3;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ShareMyGoodsFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_goods)
    RecyclerView recyGoods;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Assigned on every onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Kept across view recreation, so the layout is inflated once and later onCreateView calls
     * rebind the same view.
     */
    private View view;
    /**
     * Used by both requestData and deleteShareItem; it is built on the SHARE client when the
     * fragment is constructed.
     */
    private APIService3 apiService3 = RetrofitClient.SHARE.getRetrofit().create(APIService3.class);
    private ShareItem2adapter shareItem2adapter;
    /**
     * Taken from the activity in init. "0" skips the location lookup, and "-1" makes the list come
     * from the activity, which disables every network reload.
     */
    private String idNO;
    // 所选行的idno，用于移除
    private String itemIdNo;
    /**
     * Set in init by casting the host, so the host must be a MyShareActivity or the cast throws.
     */
    public MyShareActivity activity;
    // 位置名称
    private String locName = "";
    /**
     * Index into allData of the row whose child view was clicked; requestGoodInfo and parse read
     * it again after their network calls.
     */
    private int pos = 0;
    /**
     * True only on the "-1" path; parse then writes the removed row's index back to activity.pos.
     */
    private boolean isDataFromActivity;
    /**
     * Flat list of header rows (itemType 1) and item rows (itemType 2) shown by the adapter; on
     * the "-1" path it is reassigned to the same list object as activity.allData.
     */
    private ArrayList<ShareGoodItem.DataBean> allData = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The null check makes a recreated view reuse the first inflation.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fr_share_my_goods, null);
        }
        // Binding again each time is needed because onDestroyView unbinds.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // Every later step in init depends on the host being MyShareActivity.
        activity = (MyShareActivity) getActivity();
        tvTitle.setText("我的货品");
        recyGoods.setLayoutManager(new LinearLayoutManager(activity));
        idNO = activity.getIdNo();

        // With id "0" locName stays empty, so results are not filtered by location.
        if(!idNO.equals("0"))
        {
            // An empty cache skips the lookup and leaves locName empty.
            String resultLoc = activity.getLoctListCache(activity);
            if (!resultLoc.isEmpty()) {

                // The cache holds XML, so it goes through OutXmlJson before Gson reads it.
                String locationJson = OutXMLJson.OutXmlJson(resultLoc);
                Gson gson = new GsonBuilder().serializeNulls().create();
                LocationListBean locationList = gson.fromJson(locationJson, LocationListBean.class);
                List<LocationListBean.RowsBean> rows = locationList.getRows();
                String curlocationCode = activity.getUserLocation(activity).trim();// 当前位置id
                for (int i = 0; i < rows.size(); i++) {
                    LocationListBean.RowsBean rb = rows.get(i);
                    // Both codes are trimmed before comparing; the first matching row wins and the
                    // loop stops.
                    if (rb.addressCode.trim().equals(curlocationCode)) {
                        locName = rb.describe;
                        break;
                    }
                }
            }
        }


        // 下拉刷新
        SinaRefreshView headerView = new SinaRefreshView(activity);
        // A max header height of 80 and no load-more make this pull-to-refresh only, so onLoadMore
        // stays empty.
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setMaxHeadHeight(80f);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Waits 1000 ms on the main thread before reloading; requestData is asynchronous,
                // so finishRefreshing runs before the new data arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // On the "-1" path a pull only hides the refresh header.
                        if (!idNO.equals("-1"))
                            requestData(idNO);
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
        // 如果数据不是从Activity传递过来的
        if (!idNO.equals("-1"))
            requestData(idNO);
        else {
            // No request is made here; the activity's list is shown as it stands.
            isDataFromActivity = true;
            allData = activity.allData;
            setData(allData);
        }

    }

    private void setData(final ArrayList<ShareGoodItem.DataBean> allData) {
        // A new adapter is built over the given list each time, so adapter positions index the
        // same list.
        shareItem2adapter = new ShareItem2adapter(allData, activity, true);
        shareItem2adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens AddShareItem in "delete" mode with the tapped row. Position maps straight
                // into allData because the adapter holds that list.
                ShareGoodItem.DataBean item = allData.get(position);
                Intent intent = new Intent(activity, AddShareItem.class);
                intent.putExtra("type", "delete");
                intent.putExtra("item", item);
                activity.startActivity(intent);
            }
        });
        shareItem2adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved for the later callbacks; a second click before the chain ends replaces the
                // row they act on.
                pos = position;
                requestGoodInfo();
            }
        });
        recyGoods.setAdapter(shareItem2adapter);
    }

    @OnClick({R.id.ll_back, R.id.tv_search})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                break;
            case R.id.tv_search:
                // The search screen gets the same id, "delete" mode and location name that this
                // list uses.
                Intent intent = new Intent(activity, ShareSearchActivity.class);
                intent.putExtra("idNo", idNO);
                intent.putExtra("type", "delete");
                intent.putExtra("locName", locName);
                startActivity(intent);
                break;
        }
    }


    private void requestData(String idNO) {
        Log.e("传递的idNo",idNO);
        // Returns an XML body that is converted to JSON before parsing.
        apiService3.getShareWHItem(getsxUnionID(activity),getaccess_token(activity),idNO)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A null body or any parse error is caught and only printed, so the
                            // list stays empty after parseResult has cleared it.
                            String xml = response.body().string();
                            String json = OutXMLJson.OutXmlJson(xml);
                            parseResult(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtils.displayToast(activity, "请求失败");
                    }
                });
    }


    private void parseResult(String json) {
        // Clearing and notifying first removes the old rows even when the response is an error or
        // has no items.
        allData.clear();
        if (shareItem2adapter != null)
            shareItem2adapter.notifyDataSetChanged();
        Gson gson = new GsonBuilder().serializeNulls().create();
        ShareGoodItem shareGoodItem = gson.fromJson(json, ShareGoodItem.class);
        // Only errcode "1" is treated as success.
        if (shareGoodItem.errcode.equals("1")) {
            List<ShareGoodItem.DataBean> data = new ArrayList<>();
            if (shareGoodItem.data.size() > 0) {
                // 根据locName筛选
                if (!TextUtils.isEmpty(locName)) {
                    // Keeps items whose schiname equals locName. If the server list is empty or
                    // locName is empty, the server list is used as is.
                    data = new ArrayList<>();
                    for (int i = 0; i < shareGoodItem.data.size(); i++) {
                        if (shareGoodItem.data.get(i).schiname.equals(locName)) {
                            data.add(shareGoodItem.data.get(i));
                        }
                    }
                } else
                    data = shareGoodItem.data;
            } else data = shareGoodItem.data;

            // Example: navbar values A, A, B give [header A, A1, A2, header B, B1]. A header is
            // added only when navbar differs from the previous item, so a later return to A gets a
            // second header.
            if (data.size() > 0) {
                // 获取每组的navbar
                ShareGoodItem.DataBean firstItem = data.get(0);
                // The first group's header is added before the loop, which starts comparing from
                // index 1.
                ShareGoodItem.DataBean headerItem = new ShareGoodItem.DataBean();
                headerItem.navbar = firstItem.navbar;
                headerItem.itemType = 1;
                allData.add(headerItem);
                for (int i = 0; i < data.size(); i++) {
                    ShareGoodItem.DataBean dataBean = data.get(i);
                    // 第1项的组名加了
                    if (i > 0) {
                        ShareGoodItem.DataBean previousItem = data.get(i - 1);
                        if (!dataBean.navbar.equals(previousItem.navbar)) {
                            // 不相同，创建新组
                            ShareGoodItem.DataBean item = new ShareGoodItem.DataBean();
                            item.navbar = dataBean.navbar;
                            item.itemType = 1;
                            allData.add(item);
                        }
                    }
                    // 此项一直添加
                    dataBean.itemType = 2;
                    // Item rows are marked type 2 in place on the parsed beans.
                    allData.add(dataBean);
                }

                // Rebuilds the adapter over allData instead of only notifying.
                setData(allData);
            } else ToastUtils.displayToast(activity, "该分类下暂无我的货品");
        } else {
            String errmsg = "获取货品失败";
            // The server's errmsg replaces the default text when it is non-empty.
            if (shareGoodItem.errmsg != null && !shareGoodItem.errmsg.isEmpty()) {
                errmsg = shareGoodItem.errmsg;
            }
            ToastUtils.displayToast2(activity, errmsg);
        }

    }


    // 根据BarCode查询ProductID
    private void requestGoodInfo() {
        // pos is expected to point at an item row, since header rows carry no idno or barcode.
        ShareGoodItem.DataBean dataBean = allData.get(pos);
        // 记录idNO
        itemIdNo = allData.get(pos).idno;
        // The barcode is the only key sent to the product lookup.
        String BarCode = dataBean.barcode;
        // Dismissed in parseSimplyProduct, in the catch below, or in onFailure.
        SVProgressHUD.showWithStatus(activity, "加载中...");
        // Uses the INSTANCE client, not the SHARE client held in apiService3.
        APIService apiService = RetrofitClient.INSTANCE.getRetrofit().create(APIService.class);
        apiService.getSimplyProductInfo(getsxUnionID(activity),getaccess_token(activity),BarCode)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String xml = response.body().string();
                            // The raw XML is passed on; conversion happens inside
                            // parseSimplyProduct.
                            parseSimplyProduct(xml);
                        } catch (Exception e) {
                            SVProgressHUD.dismiss(activity);
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtils.displayToast(activity, "网络连接失败");
                        SVProgressHUD.dismiss(activity);
                    }
                });
    }

    private void parseSimplyProduct(String xml) {
        // Dismissed before parsing, so the spinner ends whatever the result is.
        SVProgressHUD.dismiss(activity);
        String json = "";

        try {
            json = OutXMLJson.OutXmlJson(xml);//解析自定义的xml格式
        } catch (Exception e) {
            e.printStackTrace();

        }
        // An exact match on an empty Rows array means no product was found for the barcode, and
        // nothing is deleted.
        if (json.equals("{\"Rows\":[]}")) {
            ToastUtils.displayToast(activity, "未查询到该货品");
        } else {
            Gson gson = new GsonBuilder().serializeNulls().create();
            SimplyProductInfo simplyProductInfo = gson.fromJson(json, SimplyProductInfo.class);
            // Only the first returned row's ProductID is used.
            String productID = simplyProductInfo.Rows.get(0).ProductID;
            deleteShareItem(productID);
        }

    }

    // 从仓库移除
    public void deleteShareItem(String ProductID) {
        // itemIdNo here is the value requestGoodInfo just took from the selected row.
        apiService3.deleteShareItem(getsxUnionID(activity),getaccess_token(activity),itemIdNo,ProductID)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String xml = response.body().string();
                            String json = OutXMLJson.OutXmlJson(xml);
                            parse(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtils.displayToast(activity, "请求失败");
                    }
                });
    }

    private void parse(String json) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        CommonResult result = gson.fromJson(json, CommonResult.class);
        // On success, the row at pos is removed locally instead of reloading the list.
        if (result.errcode.equals("1")) {
            ToastUtils.displayToast(activity, "从仓库中移除成功");
            // 更新UI
            ShareGoodItem.DataBean removedItem = allData.get(pos);
            // Only the item row is removed; its group header stays in the list.
            allData.remove(removedItem);
            // Lets the activity know which index was removed from its shared list.
            if (isDataFromActivity)
                activity.pos = pos;
            // Redraws the whole list, because the adapter holds the same allData list.
            shareItem2adapter.notifyDataSetChanged();

        } else {
            String errmsg = "操作失败";
            if (result.errmsg != null && !result.errmsg.isEmpty()) {
                errmsg = result.errmsg;
            }
            ToastUtils.displayToast2(activity, errmsg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners; the view object itself is kept for reuse.
        unbinder.unbind();
    }
}
