/*
 * Loads a customer's purchase history, shows it as a list, and lets a button inside a row resend
 * coupons for that row's invoice. The flow starts in onCreate and init, which read the customer id
 * from the intent, then getBuyHistory fetches the history asynchronously. parseResult turns the
 * reply into CusBuyHistory and builds the adapter. A row click first stores the invoice number in
 * the invoiceNo field, then calls getWxAccessToken, which on success calls
 * issueCouponNoV2ByInvoiceNo. That last call reads the field, so the field is the only state
 * linking the click to the final request.
 */
package com.welsatix.app.activity.memberManger;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.memberManger.bean.IssueCouponBean;
import com.welsatix.app.activity.memberManger.bean.WxAccessTokenBean;
import com.welsatix.app.adapter.BuyHistoryAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.CusBuyHistory;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyHistoryActivity extends BaseActivity {

    /**
     * Read from the "customerId" intent extra. When the extra is absent, no history request is
     * sent and the list stays empty.
     */
    private String customerId;
    LinearLayout llBack;
    TextView tvTitle;
    private RecyclerView recyclerView;
    /**
     * Holds the sales invoice number of the most recently clicked row. issueCouponNoV2ByInvoiceNo
     * reads this field when it runs, not when the click happens, so a later click before the token
     * reply arrives changes which invoice is used.
     */
    private String invoiceNo="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_buy_history);

        init();
    }

    /**
     * Binds the views by hand and sets the screen title. The back row just finishes the activity.
     * The history is loaded only when a customer id was supplied.
     */
    private void init() {
        recyclerView=findViewById(R.id.result_recycler_view);
        tvTitle=findViewById(R.id.tv_title);
        tvTitle.setText("顾客购买记录");
        llBack=findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        customerId = getIntent().getStringExtra("customerId");

        if(customerId!=null){
            getBuyHistory();
        }

    }

    /**
     * Uses the CUSTOMER Retrofit client and passes the union id and access token from the
     * BaseActivity helpers along with customerId. enqueue makes the call asynchronous, and the
     * result arrives in the callback below.
     */
    private void getBuyHistory() {
        APIService apiService = RetrofitClient.CUSTOMER.getRetrofit().create(APIService.class);
        apiService.getBuyingHistory(getsxUnionID(this), getaccess_token(this),customerId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-null error body means a non-2xx status. The raw error text is appended
                    // to the toast.
                    if (response.errorBody()!=null) {
                        ToastUtils.displayToast2(BuyHistoryActivity.this,"未能找到该顾客的购买记录"+response.errorBody().string());
                    } else {
                        // The body is first passed through OutXMLJson to get JSON text for Gson.
                        // Read or parse exceptions are only printed, so the user sees nothing.
                        String outXmlJson = OutXMLJson.OutXmlJson(response.body().string());
                        parseResult(outXmlJson);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * An errcode of "1" counts as success. An empty data list then shows a no-data toast and
     * leaves the RecyclerView without an adapter. Any other errcode shows errmsg, or a generic
     * failure text when errmsg is null or empty.
     */
    private void parseResult(String outXmlJson) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        final CusBuyHistory cusBuyHistory = gson.fromJson(outXmlJson, CusBuyHistory.class);

        if (cusBuyHistory.errcode.equals("1")) {
            if(cusBuyHistory.data.isEmpty()){
                ToastUtils.displayToast(BuyHistoryActivity.this,"未查询到数据");
                return;
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter gets the same list that click positions are looked up in, so position N
            // maps to data.get(N).
            BuyHistoryAdapter buyHistoryAdapter=new BuyHistoryAdapter(R.layout.item_buy_history,cusBuyHistory.data);
            recyclerView.setAdapter(buyHistoryAdapter);

            buyHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Saves the invoice number first, because the token reply that follows does
                    // not carry it.
                    invoiceNo=cusBuyHistory.data.get(position).xiaoShouDanHao;
                    getWxAccessToken();
                }
            });

        } else {
            String errmsg = cusBuyHistory.errmsg;
            if (errmsg == null || errmsg.isEmpty()) {
                ToastUtils.displayToast(BuyHistoryActivity.this,"查询失败");
                return;
            }
            ToastUtils.displayToast(BuyHistoryActivity.this, errmsg);
        }

    }

    /**
     * Takes credentials from MyApplication.getLoginUser() instead of the BaseActivity helpers. The
     * request runs on a new thread and the result is delivered on the main thread. On success,
     * only the first element's wx_accesstoken is used.
     */
    private void getWxAccessToken() {
        NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        apiService.getWxAccessToken(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WxAccessTokenBean>() {
                    @Override
                    public void accept(WxAccessTokenBean wxAccessTokenBean) throws Exception {
                        if (wxAccessTokenBean.errcode.equals("1")) {
                            issueCouponNoV2ByInvoiceNo(wxAccessTokenBean.data.get(0).wx_accesstoken);
                        }else {
                            ToastUtils.displayToast(BuyHistoryActivity.this, wxAccessTokenBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                             @Override
                             public void accept(Throwable throwable) throws Exception {
                                 // Network or parse errors show an error HUD instead of a toast.
                                 SVProgressHUD.showErrorWithStatus(BuyHistoryActivity.this, "获取token失败");
                             }
                         }
                );
    }

    /**
     * 根据小票号重新发放优惠券
     */
    private void issueCouponNoV2ByInvoiceNo(String wx_token){
        // Sends the WeChat token together with the invoiceNo field. Threading matches
        // getWxAccessToken, with work on a new thread and results on the main thread.
        NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        apiService.issueCouponNoV2ByInvoiceNo(wx_token,invoiceNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IssueCouponBean>() {
                    @Override
                    public void accept(IssueCouponBean issueCouponBean) throws Exception {
                        String errmsg = issueCouponBean.errmsg;
                        // Success with errmsg "ok" shows a fixed success toast. Success with any
                        // other errmsg shows that text. Failure also shows errmsg, so the server
                        // text is displayed in both of those cases.
                        if (issueCouponBean.errcode.equals("1")) {
                            if (errmsg.equals("ok")) {
                                ToastUtils.displayToast(BuyHistoryActivity.this, "发送成功");
                            } else {
                                ToastUtils.displayToast(BuyHistoryActivity.this, errmsg);
                            }
                        } else {
                            ToastUtils.displayToast(BuyHistoryActivity.this, errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the resend request show their own HUD message.
                        SVProgressHUD.showErrorWithStatus(BuyHistoryActivity.this, "重发现金券失败");
                    }
                });
    }
}
