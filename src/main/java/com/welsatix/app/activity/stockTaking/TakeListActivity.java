/*
 * Loads this month's stock-take documents from the server and lists the ones still awaiting
 * approval. onCreate sets the title, starts an empty result list and calls getStockTakeNumberV2.
 * That method sends the login user's credentials and location in an RxJava request and handles the
 * reply on the main thread. Matching entries are added to result as TestModels, and
 * initRecylerView shows them with a MainRecyclerAdapter and an ItemTouchHelperExtension.
 * requestData and createTestDatas2 form a second path, which loads a raw Retrofit body, passes it
 * through OutXMLJson.OutXmlJson and parses it with Gson.
 */
package com.welsatix.app.activity.stockTaking;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.bean.StockTakeBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.MangerGoods2;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.itemhelp.DividerItemDecoration;
import com.welsatix.app.itemhelp.ItemTouchHelperCallback;
import com.welsatix.app.itemhelp.MainRecyclerAdapter;
import com.welsatix.app.itemhelp.TestModel;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TakeListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    public ItemTouchHelperExtension.Callback mCallback;
    public ItemTouchHelperExtension mItemTouchHelper;
    private RecyclerView mRecyclerView;
    private MainRecyclerAdapter mAdapter;
    /**
     * Both loading paths use this list: getStockTakeNumberV2 appends to it, while createTestDatas2
     * replaces it with a new list.
     */
    private List<TestModel> result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_manger_goods_inventory);
        ButterKnife.bind(this);
        tvTitle.setText("盘点历史列表");
        result = new ArrayList<>();
        getStockTakeNumberV2();
    }

    /**
     * 获取盘点单数据
     */
    private void getStockTakeNumberV2() {
        // The pattern yyyy/MM gives the year and two-digit month, and "/01" is appended, so every
        // day of a month sends the same first-of-month value.
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM", Locale.CHINA);
        Date date = new Date();
        String d = df.format(date);
        NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        HashMap<String, String> map = new HashMap<>();
        // getLoginUser() must return a user here because its fields are read directly.
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("Flag", "Edit");
        map.put("Location", MyApplication.getLoginUser().userlocation);
        map.put("StockTakeMonth", d + "/01");
        map.put("ForceCreateNew", "");
        // The request runs on a new thread and the consumer runs on the main thread, so it can
        // safely fill the list and show toasts.
        apiService.getStockTakeNumberV2(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StockTakeBean>() {
                    @Override
                    public void accept(StockTakeBean stockTakeBean) throws Exception {
                        // Errcode "1" means success. Any other code goes to the error branches: a
                        // message containing "access" triggers a re-login, other messages become a
                        // toast, and a null message gives a generic failure toast.
                        if (stockTakeBean.getErrcode().equals("1")) {
                            for (int i = 0; i < stockTakeBean.getData().size(); i++) {
                                StockTakeBean.DataBean dataBean = stockTakeBean.getData().get(i);
                                String state = dataBean.getState();
                                // Only entries whose state is exactly 未审核 are kept, and the null
                                // check avoids calling equals on a missing state. The id is the
                                // index in the full reply, so ids can skip numbers: if items 0 and
                                // 2 match, the ids are 0 and 2.
                                if (state != null && state.equals("未审核")) {
                                    TestModel model = new TestModel(i, dataBean.getInvNo(), dataBean.getMaker(), dataBean.getLocationdes(), dataBean.getDate(), state);
                                    result.add(model);
                                }
                            }
                            // This runs after the loop even when nothing matched, so a month with
                            // no pending documents ends in the no-data toast.
                            initRecylerView();
                        } else if (stockTakeBean.getErrmsg() != null) {
                            String errorString = stockTakeBean.getErrmsg();
                            if (errorString.contains("access")) {
                                // token 重新登陆
                                AccessToken.reLogin(TakeListActivity.this);
                            } else {
                                ToastUtils.displayToast(TakeListActivity.this, errorString);
                            }
                        } else {
                            ToastUtils.displayToast(TakeListActivity.this, "获取盘点单失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }


    /**
     * Another loader that uses RetrofitClient.STOCK_TAKE and gets its credentials from
     * getsxUnionID, getaccess_token and getUserLocation, with an empty last argument.
     */
    private void requestData() {
        Retrofit retrofit = RetrofitClient.STOCK_TAKE.getRetrofit();
        APIService apiService = retrofit.create(APIService.class);

        Call<ResponseBody> mangerGoodsCall = apiService.getStockTakeNumber(getsxUnionID(TakeListActivity.this), getaccess_token(TakeListActivity.this)
                , "Edit", getUserLocation(TakeListActivity.this), "");

        mangerGoodsCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String allstring;
                try {
                    // Any exception here, such as a null body or a parse failure, is caught and
                    // only printed, so initRecylerView is skipped and the screen shows no data.
                    allstring = response.body().string();
                    createTestDatas2(OutXMLJson.OutXmlJson(allstring));  //调用json数据解析
                    initRecylerView();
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
     * 初始化 RecylerView
     */
    private void initRecylerView() {
        // Returns before touching the RecyclerView when no entry matched, leaving mAdapter,
        // mCallback and mItemTouchHelper null.
        if (result.isEmpty()) {
            ToastUtils.displayToast(TakeListActivity.this, "暂无数据");
            return;
        }

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_main);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MainRecyclerAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        mAdapter.updateData(result);
        mCallback = new ItemTouchHelperCallback();

        mItemTouchHelper = new ItemTouchHelperExtension(mCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        mAdapter.setItemTouchHelperExtension(mItemTouchHelper);
    }

    /**
     * Parses the text with Gson, set to serialize nulls, and builds result from scratch, keeping
     * only entries whose approvedStatus is 未审核, with the index i as each model's id. Error codes
     * are handled the same way as in the RxJava path. The returned list is the same object now
     * stored in result.
     */
    private List<TestModel> createTestDatas2(String allString) {
        result = new ArrayList<TestModel>();
        MangerGoods2 goods;
        Gson gson = new GsonBuilder().serializeNulls().create();
        goods = gson.fromJson(allString, MangerGoods2.class);
        if (goods.errcode.equals("1")) {
            int size = goods.data.size();
            for (int i = 0; i < size; i++) {
                String state = goods.data.get(i).approvedStatus;
                if (state != null && state.equals("未审核")) {
                    TestModel model = new TestModel(i, goods.data.get(i).pandiandanhao, goods.data.get(i).caozuorenyuan,
                            goods.data.get(i).didianmiaoshu, goods.data.get(i).pandianriqi, state);
                    result.add(model);
                }
            }
        } else {
            if (goods.errmsg != null) {
                String errorString = goods.errmsg;
                if (errorString.contains("access")) {
                    // token 重新登陆
                    AccessToken.reLogin(TakeListActivity.this);
                } else {
                    ToastUtils.displayToast(this, errorString);
                }
            } else {
                ToastUtils.displayToast(TakeListActivity.this, "获取盘点单失败");
            }
        }
        return result;
    }

    @OnClick(R.id.ll_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
