/*
 * Shows the goods of one share group, named by the idNo extra, and lets the user add them to the
 * share cart. requestData fetches the list, and parseResult fills the list, the nav text and two
 * tap handlers. Tapping a row opens AddShareItem with the whole item. Tapping a row's child view
 * starts a chain: requestGoodInfo looks the barcode up, parseSimplyProduct takes the first row's
 * ProductID, addToShareCar posts it with idNo, and parse reports the outcome. Pull-to-refresh
 * reruns requestData; loading more is turned off.
 */
package com.welsatix.app.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.welsatix.app.R;
import com.welsatix.app.adapter.ShareItemAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.CommonResult;
import com.welsatix.app.bean.ShareGoodItem;
import com.welsatix.app.bean.SimplyProductInfo;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.APIService3;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareWHItemActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_nav)
    TextView tvNav;
    private ShareItemAdapter shareItemAdapter;
    /**
     * Read once in onCreate, sent with the list and cart requests, and passed on to the screens
     * opened from click.
     */
    private String idNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_whitem);
        ButterKnife.bind(this);
        idNo = getIntent().getStringExtra("idNo");
        recyclerView.setLayoutManager(new LinearLayoutManager(ShareWHItemActivity.this));
        SinaRefreshView headerView = new SinaRefreshView(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setMaxHeadHeight(80);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The reload starts after a one-second delay, and the header is closed right after
                // the request is sent rather than when its reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
        tvTitle.setText("货品列表");
        requestData();
    }

    private void requestData() {
        RetrofitClient.SHARE.getRetrofit().create(APIService3.class).getShareWHItem(getsxUnionID(ShareWHItemActivity.this), getaccess_token(ShareWHItemActivity.this), idNo).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    parseResult(OutXMLJson.OutXmlJson(response.body().string()));
                } catch (Exception e) {
                    // Any failure reading, converting or handling the reply is only logged; the
                    // screen keeps what it showed before.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.displayToast(ShareWHItemActivity.this, "请求失败");
            }
        });
    }

    private void parseResult(String data) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        final ShareGoodItem shareGoodItem = gson.fromJson(data, ShareGoodItem.class);
        // errcode "1" with an empty list leaves the previous adapter and nav text in place and
        // shows no message.
        if (shareGoodItem.errcode.equals("1")) {
            if (shareGoodItem.data.size() > 0) {
                // The nav text is taken from the first item only.
                tvNav.setText(shareGoodItem.data.get(0).navbar);
                shareItemAdapter = new ShareItemAdapter(R.layout.share_goods_item, shareGoodItem.data, ShareWHItemActivity.this,false);
                recyclerView.setAdapter(shareItemAdapter);
                shareItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Both handlers read from this reply's list, captured when this adapter
                        // was built; a later refresh replaces adapter and handlers together.
                        ShareGoodItem.DataBean dataBean = shareGoodItem.data.get(position);
                        Intent intent = new Intent(ShareWHItemActivity.this, AddShareItem.class);
                        intent.putExtra("item", dataBean);
                        intent.putExtra("type", "shop");
                        startActivity(intent);
                    }
                });
                shareItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        ShareGoodItem.DataBean dataBean = shareGoodItem.data.get(position);
                        // Only the barcode is sent on; the id added to the cart is the ProductID
                        // that the lookup returns, not the barcode.
                        requestGoodInfo(dataBean.barcode);
                    }
                });
            }
        } else {
            ToastUtils.displayToast2(ShareWHItemActivity.this, shareGoodItem.errmsg != null && !shareGoodItem.errmsg.isEmpty() ? shareGoodItem.errmsg : "获取货品失败");
        }
    }

    private void parse(String data) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        CommonResult commonResult = gson.fromJson(data, CommonResult.class);
        // Only errcode "1" counts as added; otherwise the server's errmsg is shown, or a default
        // text when it is null or empty.
        if (commonResult.errcode.equals("1")) {
            ToastUtils.displayToast(ShareWHItemActivity.this, "添加成功");
        } else {
            ToastUtils.displayToast2(ShareWHItemActivity.this, commonResult.errmsg != null && !commonResult.errmsg.isEmpty() ? commonResult.errmsg : "添加到购物车失败");
        }
    }

    private void addToShareCar(String barCode) {
        // Both the group idNo and the looked-up product id go to the server, and the reply is
        // handled by parse.
        RetrofitClient.SHARE.getRetrofit().create(APIService3.class).addToShareCar(getsxUnionID(ShareWHItemActivity.this), getaccess_token(ShareWHItemActivity.this), idNo, barCode).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    parse(OutXMLJson.OutXmlJson(response.body().string()));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike the other callbacks, an exception while reading or parsing this reply
                    // shows a duplicate-add message instead of only being logged.
                    ToastUtils.displayToast(ShareWHItemActivity.this, "重复添加到购物车");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.displayToast(ShareWHItemActivity.this, "请求失败");
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_share_car, R.id.ll_my_share, R.id.tv_search, R.id.iv_add})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_share_car:
                startActivity(new Intent(this, ShareCarActivity.class));
                break;
            case R.id.ll_my_share:
                Intent intent = new Intent(this, MyShareActivity.class);
                // Sends this group's id with isAdd set to true, whereas ShareStoreActivity opens
                // the same screen with "0" and no isAdd.
                intent.putExtra("idNo", idNo);
                intent.putExtra("isAdd", true);
                startActivity(intent);
                break;
            case R.id.tv_search:
                Intent intent1 = new Intent(this, ShareSearchActivity.class);
                intent1.putExtra("idNo", idNo);
                intent1.putExtra("type", "shop");
                startActivity(intent1);
                break;
            // Opens the same AddShareItem screen as a row tap, but with type "add" and only idNo
            // instead of an item.
            case R.id.iv_add:
                Intent intent2 = new Intent(this, AddShareItem.class);
                intent2.putExtra("idNo", idNo);
                intent2.putExtra("type","add");
                startActivity(intent2);
                break;
        }
    }

    private void requestGoodInfo(String goodCode) {
        // This lookup goes through RetrofitClient.INSTANCE and APIService, unlike the list and
        // cart calls, which use SHARE and APIService3.
        RetrofitClient.INSTANCE.getRetrofit().create(APIService.class).getSimplyProductInfo(getsxUnionID(ShareWHItemActivity.this), getaccess_token(ShareWHItemActivity.this), goodCode).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The raw body is passed on unconverted; parseSimplyProduct does the
                    // conversion itself.
                    String responeJson = response.body().string();
                    parseSimplyProduct(responeJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.displayToast(ShareWHItemActivity.this, "网络连接失败");
            }
        });
    }

    private void parseSimplyProduct(String data) {
        String outJson = "";
        try {
            outJson = OutXMLJson.OutXmlJson(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An exact text match against an empty Rows array means the barcode was not found; any
        // other text is parsed, and only the first row is used.
        if (outJson.equals("{\"Rows\":[]}")) {
            ToastUtils.displayToast(ShareWHItemActivity.this, "未查询到该货品");
        } else {
            Gson gson = new GsonBuilder().serializeNulls().create();
            SimplyProductInfo simplyProductInfo = gson.fromJson(outJson, SimplyProductInfo.class);
            addToShareCar(simplyProductInfo.Rows.get(0).ProductID);
        }
    }
}
