/*
 * Shows the stock transfer list for a date range and an open-only flag that arrive as Intent
 * extras, and opens TransferList2Activity for a tapped row. onCreate reads the extras, links the
 * header and data scroll views, shows a progress HUD and sends the request asynchronously. The
 * response callback hides the HUD, runs the body through OutXMLJson and hands the result to
 * parseData. parseData numbers the rows, fills the RecyclerView and sets the row click handler.
 */
package com.welsatix.app.activity.stockTransfer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.adapter.TransferListAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.TransferNumber;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.TransferApiService;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;
import com.welsatix.app.view.SyncHorizontalScrollView;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.header_horizontal)
    SyncHorizontalScrollView headerHorizontal;
    @BindView(R.id.lv_data)
    RecyclerView lvData;
    @BindView(R.id.data_horizontal)
    SyncHorizontalScrollView dataHorizontal;
    @BindView(R.id.lin_data_content)
    LinearLayout linDataContent;

    private TransferListAdapter transferListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_list);
        ButterKnife.bind(this);
        tvTitle.setText("调货单列表");

        // TransferSearchActivity puts these three extras. It sets "ShowOSOnly" to "Y" or "N".
        String startDate = getIntent().getStringExtra("startDate");
        String endDate = getIntent().getStringExtra("endDate");
        String ShowOSOnly = getIntent().getStringExtra("ShowOSOnly");
        // Each horizontal scroll view is handed the other, so the header and data scroll views are
        // linked both ways.
        dataHorizontal.setScrollView(headerHorizontal);
        headerHorizontal.setScrollView(dataHorizontal);
        lvData.setLayoutManager(new LinearLayoutManager(this));
        lvData.setNestedScrollingEnabled(false);
        lvData.addItemDecoration(new DividerItemDecoration(this, LinearLayout.VERTICAL));

        // Both onResponse and onFailure dismiss this HUD, so it never outlives the request.
        SVProgressHUD.showWithStatus(this, "加载中");
        TransferApiService transferApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(TransferApiService.class);
        // The argument order is union ID, access token, ShowOSOnly, start date, end date; the
        // first two come from the BaseActivity helpers.
        Call<ResponseBody> deliverDetails = transferApiService.getStockTransferNumber(getsxUnionID(this), getaccess_token(this), ShowOSOnly, startDate, endDate);
        // Retrofit on Android delivers these callbacks on the main thread, so parseData can touch
        // views directly.
        deliverDetails.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                SVProgressHUD.dismiss(TransferListActivity.this);
                try {
                    // Retrofit returns a null body for a non-success response, so this line then
                    // throws and ends in the catch block. Malformed data from the conversion or
                    // from Gson ends there too.
                    String data = response.body().string();
                    parseData(OutXMLJson.OutXmlJson(data));
                } catch (Exception e) {
                    SVProgressHUD.dismiss(TransferListActivity.this);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only hides the HUD and shows no message.
                SVProgressHUD.dismiss(TransferListActivity.this);
            }
        });
    }

    /**
     * errcode "1" means success; an empty list gives a toast and leaves the list empty.
     */
    private void parseData(String data) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        final TransferNumber transferNumber = gson.fromJson(data, TransferNumber.class);
        // errcode is compared as a string, so any value other than "1" goes to the error branch.
        if (transferNumber.errcode.equals("1")) {
            if (transferNumber.data.size() == 0) {
                ToastUtils.displayToast(this, "未查询到调货单");
            } else {
                // Gives each row a 1-based display number as a string: the first row gets "1" and
                // the third "3".
                for (int i = 0; i < transferNumber.data.size(); i++) {
                    transferNumber.data.get(i).index = i + 1 + "";
                }
                transferListAdapter = new TransferListAdapter(R.layout.transfer_item2, transferNumber.data);
                lvData.setAdapter(transferListAdapter);
                transferListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position indexes the same list the adapter was built from, so it maps
                        // directly to that row's transfer number, which is sent as "SeqNum".
                        String diaoHuoDanHao = transferNumber.data.get(position).diaoHuoDanHao;
                        Intent intent = new Intent(TransferListActivity.this, TransferList2Activity.class);
                        intent.putExtra("SeqNum",diaoHuoDanHao);
                        startActivity(intent);
                    }
                });
            }

        } else {
            // Falls back to a fixed message when errmsg is null or empty.
            ToastUtils.displayToast2(this, transferNumber.errmsg == null || transferNumber.errmsg.isEmpty() ? "获取调货单失败" : transferNumber.errmsg);
        }
    }

    /**
     * ll_back is the only bound id, so this always finishes the screen.
     */
    @OnClick(R.id.ll_back)
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
