/*
 * Shows the lines of one transfer order, named by the SeqNum extra, and lets the user confirm or
 * return the selected lines. getData fetches the order; every response body is converted by
 * OutXMLJson and then read with Gson, and errcode "1" means success. parse builds the adapter over
 * the returned line list. Row taps and the tv_right button flip each bean's isCheck in that same
 * list. tv_ok then asks whether to confirm or return, and receiverGood sends the checked lines.
 * Cost columns appear, and "Y" is sent to the server, only when the cached permission string
 * equals "true" in any letter case.
 */
package com.welsatix.app.activity.stockTransfer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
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
import com.welsatix.app.R;
import com.welsatix.app.adapter.TransferList2Adapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.CommonResult;
import com.welsatix.app.bean.TransferData;
import com.welsatix.app.bean.TransferResult;
import com.welsatix.app.common.APIService3;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.TransferApiService;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;
import com.welsatix.app.view.SyncHorizontalScrollView;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 货品调配调货单
 */
public class TransferList2Activity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_ok)
    TextView tvOk;

    @BindView(R.id.header_horizontal)
    SyncHorizontalScrollView headerHorizontal;
    @BindView(R.id.lv_data)
    RecyclerView lvData;
    @BindView(R.id.data_horizontal)
    SyncHorizontalScrollView dataHorizontal;

    APIService3 apiService3 = RetrofitClient.TRANSFER.getRetrofit().create(APIService3.class);
    /**
     * Field initializers run before onCreate, so the service exists when getData is first called.
     */
    TransferApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(TransferApiService.class);
    private ACache aCache;

    @BindView(R.id.view1)
    TextView view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    TextView view3;
    @BindView(R.id.view4)
    View view4;

    /**
     * Sent with the data request and passed to the adapter; "N" unless the cached permission
     * allows cost viewing.
     */
    private String viewNetPriceParams = "N";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_list2);
        ButterKnife.bind(this);
        seqNum = getIntent().getStringExtra("SeqNum");
        aCache = ACache.get(this, "LoginCache");
        /***
         * 是否有查看成本的权限
         * true 有
         * false 没有
         */
        String per = aCache.getAsString("货品调配ViewNetPrice");
        // The null check covers a missing cache entry; equalsIgnoreCase also accepts "TRUE".
        if (per != null && per.equalsIgnoreCase("true")) {
            viewNetPriceParams = "Y";
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
        }
        tvTitle.setText("调货单详情");
        // Each scroll view is handed the other, pairing the column header with the data rows.
        dataHorizontal.setScrollView(headerHorizontal);
        headerHorizontal.setScrollView(dataHorizontal);
        lvData.setLayoutManager(new LinearLayoutManager(this));
        lvData.setNestedScrollingEnabled(false);
        lvData.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        getData();
    }

    /**
     * Stays null until a response parses, which the tv_ok and tv_right guards rely on.
     */
    TransferData transferData;
    TransferList2Adapter adapter;
    private String seqNum;

    private void getData() {
        SVProgressHUD.showWithStatus(this, "加载中...");
        // Both values come from BaseActivity helpers; the order number was read from the intent in
        // onCreate.
        apiService.getStockTransferDataV2(getsxUnionID(this), getaccess_token(this), seqNum, viewNetPriceParams)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        SVProgressHUD.getInstance(TransferList2Activity.this).dismissImmediately();
                        try {
                            // Retrofit returns a null body for unsuccessful responses, so the
                            // resulting exception is caught here, and transferData stays null or
                            // unchanged.
                            String result = response.body().string();
                            String json = OutXMLJson.OutXmlJson(result);
                            parse(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtils.displayToast(TransferList2Activity.this, "请求失败");
                    }
                });

    }

    private void parse(String json) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        transferData = gson.fromJson(json, TransferData.class);
        // On success the adapter holds the same list object that the click handlers mutate, so a
        // flipped isCheck shows after notifyDataSetChanged.
        if (transferData.errcode.equals("1")) {
            adapter = new TransferList2Adapter(R.layout.transfer_item4, transferData.data, viewNetPriceParams);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Toggles one row; the adapter parameter is the one built above.
                    transferData.data.get(position).isCheck = !transferData.data.get(position).isCheck;
                    adapter.notifyDataSetChanged();
                }
            });
            lvData.setAdapter(adapter);
        } else {
            // Falls back to a fixed message when the server sends no errmsg or an empty one.
            String errmag = transferData.errmsg == null || transferData.errmsg.isEmpty() ? "获取调货单详情失败" : transferData.errmsg;
            ToastUtils.displayToast2(this, errmag);
        }

    }


    private void showReceiverDialog() {
        final String[] items = new String[]{"点收货品", "回收货品"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The first item confirms the selection; any other choice returns it.
                if (which == 0) {
                    receiverGood(true);
                } else {
                    receiverGood(false);
                }
            }
        });
        builder.show();
    }

    /**
     * Collects each checked bean's xiangMu into a comma list and posts it to the confirm endpoint
     * when isParams is true, or to the return endpoint otherwise. Both endpoints share
     * parseResult.
     */
    private void receiverGood(boolean isParams) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < transferData.data.size(); i++) {
            TransferData.DataBean dataBean = transferData.data.get(i);
            if (dataBean.isCheck) {
                stringBuilder = stringBuilder.append(dataBean.xiangMu + ",");
            }
        }
        String str = stringBuilder.toString();
        // An empty string means no row was checked, so no request is sent.
        if (str.equals("")) {
            ToastUtils.displayToast(this, "您未选择任何条目");
            return;
        }
        // Drops the trailing comma; for checked values 3 and 5 the builder holds "3,5," and this
        // yields "3,5".
        String seqNums = str.substring(0, str.lastIndexOf(","));
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sxUnionID", getsxUnionID(this));
        hashMap.put("access_token", getaccess_token(this));
        // The order's own number goes beside the list of its selected lines.
        hashMap.put("SeqNum", seqNum);
        hashMap.put("LineNumberList", seqNums);
        hashMap.put("ConfirmBy", getEmployeeName(this));
        hashMap.put("confirmDate", getToday());
        if (isParams) {
            apiService.confirmTransferItemV2(hashMap).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String result = response.body().string();
                        String json = OutXMLJson.OutXmlJson(result);
                        // Only a toast follows; the list is not reloaded, so the checked states
                        // remain as they were.
                        parseResult(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        } else {
            apiService.returnTransferItemV2(hashMap).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String result = response.body().string();
                        String json = OutXMLJson.OutXmlJson(result);
                        parseResult(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }
    }

    private void parseResult(String json) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        CommonResult result = gson.fromJson(json, CommonResult.class);
        if (result.errcode.equals("1")) {
            ToastUtils.displayToast(this, "操作成功");
        } else {
            String errmsg = result.errmsg == null || result.errmsg.isEmpty() ? "操作失败" : result.errmsg;
            ToastUtils.displayToast(this, errmsg);
        }
    }

    /**
     * Flips on every tv_right press and is not derived from the rows. After select-all and one
     * manual uncheck, the next press clears every row.
     */
    private boolean isAllCheck = false;

    @OnClick({R.id.ll_back, R.id.tv_right, R.id.tv_ok})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_ok:
                // Skips the dialog before any data has loaded or when the order has no lines.
                if (transferData == null || transferData.data.size() == 0) return;
                showReceiverDialog();
                break;
            case R.id.tv_right:
                if (transferData == null || transferData.data.size() == 0) return;
                isAllCheck = !isAllCheck;
                // Overwrites every row's isCheck, including rows toggled by hand.
                for (int i = 0; i < transferData.data.size(); i++) {
                    transferData.data.get(i).isCheck = isAllCheck;
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Reads a TransferResult, then reports either success or the server's errmsg (or a fallback
     * message), both through the success-style HUD.
     */
    private void parseTransfer(String json) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        TransferResult result = gson.fromJson(json, TransferResult.class);
        if (result.errcode.equals("1")) {
            SVProgressHUD.showSuccessWithStatus(this, "操作成功");
        } else {
            String errmsg = result.errmsg == null || result.errmsg.isEmpty() ? "操作失败" : result.errmsg;
            SVProgressHUD.showSuccessWithStatus(this, errmsg);
        }
    }
}
