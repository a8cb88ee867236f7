/*
 * Shows income and payout records for the location and date range passed in the launching intent,
 * and lets the user mark rows and approve or disapprove them. onCreate reads the extras and calls
 * requestData, whose response text goes through OutXMLJson.OutXmlJson into parseData. parseData
 * builds dataBeanList, each row's xiaoJi and the three totals, then sets the adapter and a totals
 * footer. The action dialog leads to approvalOperate, which joins the checked rows' xiangMu values
 * for requestJournalaccount. On success, parseJournalaccount drops the list and footer and calls
 * requestData again, while permission flags are read as strings from the LoginCache ACache.
 */
package com.welsatix.app.activity.shopSale;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.adapter.InoutDetailAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.IncomePayout;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.NoscrollListView;
import com.welsatix.app.view.SVProgressHUD;
import com.welsatix.app.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class InOutDetailActivity extends BaseActivity {

    private InoutDetailAdapter inoutDetailAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.header_horizontal)
    SyncHorizontalScrollView headerHorizontal;
    @BindView(R.id.lv_data)
    NoscrollListView lvData;
    @BindView(R.id.data_horizontal)
    SyncHorizontalScrollView dataHorizontal;

    /**
     * Holds the permission flags read by approvalOperate and requestData; a flag counts only when
     * its key is present and its value equals "true" ignoring case, so a missing key means no
     * permission.
     */
    private ACache loginCache;
    private String startDate;//开始时间
    private String endDate;//结束时间
    private String location;
    private View footView;
    /**
     * Running totals that parseData resets to zero and rebuilds on every successful load; the
     * footer shows them only when it is created.
     */
    double zongShouRu;
    double zongZhiChu;
    double zongJieYu;

    /**
     * Stays null until the first successful parse and is set back to null after a successful
     * approve or disapprove until the reload finishes; approvalOperate's loops check for null, so
     * that case reads as no selection.
     */
    private List<IncomePayout.DataBean> dataBeanList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inout_detail);

        ButterKnife.bind(this);

        tvTitle.setText("收入与支出");
        tvOk.setText("操作");

        loginCache = ACache.get(this, "LoginCache");


        //联动listview 和 标题
        dataHorizontal.setScrollView(headerHorizontal);
        headerHorizontal.setScrollView(dataHorizontal);

        // Read before requestData because it sends these values; a missing extra is put into the
        // request map as null.
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        location = getIntent().getStringExtra("location");

        requestData();

    }

    @OnClick({R.id.ll_back, R.id.tv_ok})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_ok:
                // In this dialog, tv0 approves, tv1 disapproves and tv2 only closes; each listener
                // dismisses the dialog before acting.
                View mView = View.inflate(this, R.layout.inout_dialog, null);
                TextView tv0 = mView.findViewById(R.id.tv0);
                TextView tv1 = mView.findViewById(R.id.tv1);
                TextView tv2 = mView.findViewById(R.id.tv2);

                final AlertDialog dialog = new AlertDialog.Builder(InOutDetailActivity.this).setView(mView).show();

                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                tv0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        //审核
                        approvalOperate(true);
                    }
                });

                tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        approvalOperate(false);
                    }
                });


                break;
        }
    }


    /**
     * 审核功能，选中一条或多条记录
     * @param isApproval 是否是批准
     */
    private void approvalOperate(boolean isApproval) {

        if (isApproval) { //审核
            // Approval needs this cache flag; without it the user only gets a toast and no request
            // is sent.
            if (loginCache.getAsString("收入与支出Approve") != null && loginCache.getAsString("收入与支出Approve").equalsIgnoreCase("true")) {

                StringBuilder builder = new StringBuilder();
                // Collects the xiangMu of every checked row, each followed by a comma, so rows "A"
                // and "B" give "A,B,".
                for (int i = 0; dataBeanList != null && i < dataBeanList.size(); i++) {
                    IncomePayout.DataBean dataBean = dataBeanList.get(i);
                    if (dataBean.isCheck) {
                        builder.append(dataBean.xiangMu + ",");
                    }
                }

                String finalStr = builder.toString();
                // An empty string means no row is checked, or the list has not loaded yet.
                if (finalStr.equals("")) {
                    ToastUtils.displayToast(InOutDetailActivity.this, "您未选择任何条目");
                } else {
                    // Cuts off the trailing comma, so "A,B," becomes "A,B", which
                    // requestJournalaccount sends as PaymentID.
                    requestJournalaccount(finalStr.substring(0, finalStr.lastIndexOf(",")), true);
                }
            } else {
                ToastUtils.displayToast(InOutDetailActivity.this, "您没有权限审核");
            }

        } else {
            // Mirrors the approve branch, but checks the Disapprove flag and calls the disapproval
            // endpoint.
            if (loginCache.getAsString("收入与支出Disapprove") != null && loginCache.getAsString("收入与支出Disapprove").equalsIgnoreCase("true")) {

                StringBuilder builder = new StringBuilder();
                for (int i = 0; dataBeanList != null && i < dataBeanList.size(); i++) {
                    IncomePayout.DataBean dataBean = dataBeanList.get(i);
                    if (dataBean.isCheck) {
                        builder.append(dataBean.xiangMu + ",");
                    }
                }

                String finalStr = builder.toString();
                if (finalStr.equals("")) {
                    ToastUtils.displayToast(InOutDetailActivity.this, "您未选择任何条目");
                } else {
                    requestJournalaccount(finalStr.substring(0, finalStr.lastIndexOf(",")), false);
                }
            } else {
                ToastUtils.displayToast(InOutDetailActivity.this, "您没有权限取消审核");
            }
        }
    }

    private void requestData() {

        // This indicator is hidden by close(), called first thing in parseData or on either error
        // path below.
        SVProgressHUD.showWithStatus(InOutDetailActivity.this, "加载中...");

        HashMap<String, Object> parameterMap = new HashMap<String, Object>();
        parameterMap.put("sxUnionID", getsxUnionID(this));
        parameterMap.put("access_token", getaccess_token(this));
        parameterMap.put("Location", location);
        parameterMap.put("StartDate", startDate);
        parameterMap.put("EndDate", endDate);

        // The server is told whether this user may see net prices, according to the cached flag.
        if (loginCache.getAsString("收入与支出ViewNetPrice") != null && loginCache.getAsString("收入与支出ViewNetPrice").equalsIgnoreCase("true")) {
            parameterMap.put("canViewNetPrice", true);
        } else {
            parameterMap.put("canViewNetPrice", false);
        }


        Retrofit retrofit = RetrofitClient.INOUT.getRetrofit();
        APIService service = retrofit.create(APIService.class);
        Call<ResponseBody> incomePayout = service.get_journalaccount(parameterMap);

        //异步调用
        incomePayout.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Any exception here, from reading the body, converting it or parsing, hides the
                // loading indicator and shows a message.
                try {
                    // Retrofit gives a null body for a non-success HTTP status, so that case ends
                    // up in the catch below, as does a non-numeric amount in parseData.
                    String json = response.body().string();
                    String xxx = OutXMLJson.OutXmlJson(json);
                    parseData(xxx);

                } catch (Exception e) {
                    e.printStackTrace();
                    close();
                    ToastUtils.displayToast(InOutDetailActivity.this, "加载失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                close();
                ToastUtils.displayToast(InOutDetailActivity.this, "网络连接失败");
            }
        });
    }



    /**
     * Sends the comma-joined ids as PaymentID; is_approve chooses between the approval and
     * disapproval endpoints, and no loading indicator is shown.
     */
    public void requestJournalaccount(String paymantId, boolean is_approve) {

        HashMap<String, Object> parameterMap = new HashMap<String, Object>();
        parameterMap.put("sxUnionID", getsxUnionID(this));
        parameterMap.put("access_token", getaccess_token(this));

        parameterMap.put("PaymentID", paymantId);

        Retrofit retrofit = RetrofitClient.INOUT.getRetrofit();
        APIService service = retrofit.create(APIService.class);
        Call<ResponseBody> journalaccount;
        if (is_approve) {
            journalaccount = service.approval_journalaccount(parameterMap);
        } else {
            journalaccount = service.disapproval_journalaccount(parameterMap);
        }

        //异步调用
        journalaccount.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Any exception here is only printed, and the user sees no message.
                try {
                    String json = response.body().string();
                    String xxx = OutXMLJson.OutXmlJson(json);
                    parseJournalaccount(xxx);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.displayToast(InOutDetailActivity.this, "网络连接失败");
            }
        });

    }

    private void parseData(String json) {
        // Hides the loading indicator first, so it goes away whatever the outcome.
        close();
        // Only this exact text counts as an empty result; any other spacing or field order is
        // parsed by Gson instead.
        if (json.equals("{\"errcode\":\"1\",\"errmsg\":\"\", \"data\":[]}")) {
            ToastUtils.displayToast(InOutDetailActivity.this, "未查询到数据");
        } else {
            //GsonBuilder().serializeNulls().create()不去初始值为null
            Gson gson = new GsonBuilder().serializeNulls().create();
            IncomePayout incomePayout = gson.fromJson(json, IncomePayout.class);
            // Any other errcode leaves the screen and the existing list unchanged, with no
            // message.
            if (incomePayout.errcode.equals("1")) {
                dataBeanList = new ArrayList<>();
                zongShouRu = 0;
                zongZhiChu = 0;
                zongJieYu = 0;

                for (int i = 0; i < incomePayout.data.size(); i++) {
                    IncomePayout.DataBean dataBean = incomePayout.data.get(i);
                    // Empty amounts become "0" so Double.valueOf can parse them; a non-numeric
                    // value still throws.
                    if (dataBean.zhiChu.isEmpty()) {
                        dataBean.zhiChu = "0";
                    }
                    if (dataBean.shouRu.isEmpty()) {
                        dataBean.shouRu = "0";
                    }
                    double dataShouRu = Double.valueOf(dataBean.shouRu);
                    double dataZhiChu = Double.valueOf(dataBean.zhiChu);
                    // Example: shouRu "100" and zhiChu "30" give xiaoJi 70 and add 100, 30 and 70
                    // to the three totals.
                    dataBean.xiaoJi = dataShouRu - dataZhiChu;
                    zongZhiChu += dataZhiChu;
                    zongShouRu += dataShouRu;
                    zongJieYu += dataBean.xiaoJi;

                    // The minus sign is added after the sums are taken, so it only affects
                    // display; "30" becomes "-30", while a text value of exactly "0" stays
                    // unsigned.
                    if (!dataBean.zhiChu.equals("0")) {
                        dataBean.zhiChu = "-" + dataBean.zhiChu;
                    }

                    dataBeanList.add(dataBean);
                }


                // A new adapter is built on every load, so the rows' check flags start from
                // whatever the parsed beans hold.
                inoutDetailAdapter = new InoutDetailAdapter(InOutDetailActivity.this, dataBeanList);
                lvData.setAdapter(inoutDetailAdapter);
                //item选中事件
                lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The footer row's position equals the list size, so tapping the totals
                        // footer is ignored here.
                        if (position >= dataBeanList.size()) return;
                        dataBeanList.get(position).isCheck = !dataBeanList.get(position).isCheck;
                        inoutDetailAdapter.notifyDataSetChanged();
                    }
                });


                //初始化FootView
                if (lvData.getFooterViewsCount() == 0) {
                    footView = View.inflate(InOutDetailActivity.this, R.layout.inout_foot, null);

                    TextView tvIn = footView.findViewById(R.id.tv_in);
                    TextView tvOut = footView.findViewById(R.id.tv_out);
                    TextView tvXiaoji = footView.findViewById(R.id.tv_xiaoji);

                    tvIn.setText(String.format("%.2f", zongShouRu));
                    // The total payout is summed as a positive number, so the sign is prepended
                    // here; 30 shows as "-30.00".
                    tvOut.setText("-" + String.format("%.2f", zongZhiChu));
                    tvXiaoji.setText(String.format("%.2f", zongJieYu));

                    lvData.addFooterView(footView);
                }

            }//else 解析失败

        }
    }

    private void parseJournalaccount(String json) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        IncomePayout incomePayout = gson.fromJson(json, IncomePayout.class);
        if (incomePayout.errcode.equals("1")) {
            ToastUtils.displayToast(InOutDetailActivity.this, "操作成功");

            // Clears the adapter, the list and the footer before requestData rebuilds them from
            // the server.
            inoutDetailAdapter = null;
            dataBeanList.clear();
            dataBeanList = null;
            if (footView != null) lvData.removeFooterView(footView);

            requestData();

        } else {
            // An errmsg containing "access" is shown as an expired login, any other non-empty
            // errmsg is shown as it is, and an empty one gets a generic failure message.
            if (incomePayout.errmsg.contains("access")) {
                ToastUtils.displayToast(InOutDetailActivity.this, "登录过期");
            } else if (!incomePayout.errmsg.equals("")) {
                ToastUtils.displayToast(InOutDetailActivity.this, incomePayout.errmsg);
            } else {
                ToastUtils.displayToast(InOutDetailActivity.this, "操作失败");

            }
        }
    }

    /*****************关闭dialog******************/
    public void close() {
        // Dismisses only when the indicator is showing, so calling this from several paths with
        // nothing shown does nothing.
        if ((SVProgressHUD.isShowing(InOutDetailActivity.this) == true)) {
            SVProgressHUD.dismiss(InOutDetailActivity.this);
        }
    }
}
