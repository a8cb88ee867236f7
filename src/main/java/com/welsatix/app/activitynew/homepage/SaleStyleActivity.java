/*
 * Lists sales figures per style for one goods category, using the date range, locations, category
 * code and flags passed in the launching Intent. onCreate reads those extras and the logged-in
 * user, maps the type extra to a trade flag, chooses which header note to show and then calls
 * getTypeSummary once. getTypeSummary sends every filter as a field map, drops the total row from
 * a successful reply and hands the remaining rows, together with canViewNetPrice and isHiddenSale,
 * to NewOldStyleInfoAdapter. There is no paging; the list is built from that single response.
 */
package com.welsatix.app.activitynew.homepage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.adapter.NewOldStyleInfoAdapter;
import com.welsatix.app.activitynew.homepage.bean.TypeSummaryBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.ReportApiService;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleStyleActivity extends BaseActivity {

    //返回按钮
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_sale_style)
    RecyclerView rvSaleStyle;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_margin_info)
    TextView tvMarginInfo;
    @BindView(R.id.tv_profit_point)
    TextView tvProfitPoint;

    private ReportApiService apiService;

    //开始结束时间
    private String startDate = "";
    private String endDate = "";
    /**
     * Like the other string fields, this default is overwritten from the Intent in onCreate.
     */
    private String canAccess = "false";
    //canViewNetPrice能否查看毛利、毛利率
    private String canViewNetPrice = "false";
    //地点
    private String locationList = "";
    private String sortCode = "";
    /**
     * Set in onCreate from type and sent as the Trade field.
     */
    private String trade = "";
    private String sxUnionID;
    private String access_token;
    /**
     * Passed through unchanged to the adapter along with canViewNetPrice.
     */
    private String isHiddenSale = "false";
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_style);
        ButterKnife.bind(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ReportApiService.class);
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        canAccess = getIntent().getStringExtra("canAccess");
        canViewNetPrice = getIntent().getStringExtra("canViewNetPrice");
        locationList = getIntent().getStringExtra("locationList");
        sortCode = getIntent().getStringExtra("sortCode");
        isHiddenSale = getIntent().getStringExtra("isHiddenSale");
        type = getIntent().getStringExtra("type");
        // sort is only shown in the header; the request filters by sortCode instead.
        String sort = getIntent().getStringExtra("sort");
        tvSort.setText("货品种类：" + sort);

        // For example, type "旧料" gives trade "Y", while any other type, including an empty string,
        // gives "N".
        if (type.equals("旧料")) {
            trade = "Y";
        } else {
            trade = "N";
        }

        // show_contribute from the logged-in user matters only when canViewNetPrice is not "True".
        String showContribute = MyApplication.getLoginUser().show_contribute;
        // The match is case-sensitive, so only "True" reveals the margin note; because of the
        // else-if, this code makes at most one of the two notes visible.
        if (canViewNetPrice.equals("True")) {
            tvMarginInfo.setVisibility(View.VISIBLE);
        } else if (showContribute.equals("是")) {
            tvProfitPoint.setVisibility(View.VISIBLE);
        }
        rvSaleStyle.setLayoutManager(new LinearLayoutManager(this));
        getTypeSummary();
    }

    private void getTypeSummary() {
        // The dialog is dismissed on any server reply, success or not; a thrown error replaces it
        // with an error status.
        LoadingDialog.showWithStatus(SaleStyleActivity.this, "加载中...");
        Log.d("SaleStyleActivity", "canAccess = " + canAccess + "\n" + "canViewNetPrice = " + canViewNetPrice + "\n" + "location = " + locationList + "\n"
                + "startDate = " + startDate + "\n" + "endDate = " + endDate + "\n" + "trade = " + trade + "\n" + "sortCode = " + sortCode);
        // The keys mix casings (StartDate, location_list, sort_code) and are sent exactly as
        // written, so renaming one changes the request.
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", access_token);
        map.put("canAccess", canAccess);
        map.put("canViewNetPrice", canViewNetPrice);
        map.put("location_list", locationList);
        map.put("StartDate", startDate);
        map.put("EndDate", endDate);
        map.put("Trade", trade);
        map.put("sort_code", sortCode);
        apiService.getStyleSummaryV3(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TypeSummaryBean>() {
                    @Override
                    public void accept(TypeSummaryBean typeSummaryBean) throws Exception {
                        LoadingDialog.dismiss();
                        // errcode "1" is success; otherwise an "access token错误" message triggers
                        // re-login, and any other message is toasted.
                        if (typeSummaryBean.errcode.equals("1")) {
                            // rows whose location is the "total" row are left out
                            List data = new ArrayList<>();
                            // Location is trimmed before the comparison, so a total row padded
                            // with spaces is still dropped; every other row keeps its server
                            // order.
                            for (int i = 0;i < typeSummaryBean.data.size(); i++) {
                                if (!typeSummaryBean.data.get(i).location.trim().equals("合计")) {
                                    data.add(typeSummaryBean.data.get(i));
                                }
                            }
                            // A new adapter is created on each successful reply rather than
                            // updating an existing one.
                            NewOldStyleInfoAdapter adapter = new NewOldStyleInfoAdapter(R.layout.item_sale_style, data, canViewNetPrice, isHiddenSale);
                            rvSaleStyle.setAdapter(adapter);
                        } else if (typeSummaryBean.errmsg.contains("access token错误")) {
                            AccessToken.reLogin(SaleStyleActivity.this);
                        } else {
                            ToastUtils.displayToast(SaleStyleActivity.this, typeSummaryBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure shows the exception's text in the error dialog and leaves the
                        // list untouched.
                        LoadingDialog.showErrorWithStatus(SaleStyleActivity.this, "获取款式摘要异常：" + throwable.toString());
                    }
                });
    }
}
