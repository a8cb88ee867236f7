/*
 * Shows visitor statistics for one location as two total figures and two sorted lists. onCreate
 * reads the filter values from the launching Intent, creates the API service and calls
 * getStatistics. getStatistics requests getStatisticsV1B on a new thread and passes the records to
 * initView on the main thread. initView keeps only records whose location description equals
 * locationDesc. It writes "合计" rows into the two total fields and puts the other rows into one of
 * two lists by type. Each list is sorted by description and shown with StatisticsDetailAdapter.
 */
package com.welsatix.app.activity.visitorcounts;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.visitorcounts.adapter.StatisticsDetailAdapter;
import com.welsatix.app.activity.visitorcounts.bean.StatisticsV1Bean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @desc 统计详情
 */

public class StatisticsDetailActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_all_time)
    TextView tvAllTime;
    @BindView(R.id.rv_way)
    RecyclerView rvWay;
    @BindView(R.id.rv_reason)
    RecyclerView rvReason;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    /**
     * Created in onCreate before getStatistics runs, which needs it.
     */
    private NewApiService apiService;
    private String access_token;
    private String sxUnionID;
    /**
     * The "" defaults are replaced in onCreate by the Intent extras, and getStringExtra gives null
     * for any extra the caller did not set.
     */
    private String employeeId = "";
    private String locationCode = "";
    private String locationDesc = "";
    private String shiftGroup = "";
    private String dateFrom = "";
    private String dateTo = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_detail);
        ButterKnife.bind(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The login values are read on each create, after super.onCreate.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        //获取传递的值
        employeeId = getIntent().getStringExtra("employeeId");
        locationCode = getIntent().getStringExtra("locationCode");
        locationDesc = getIntent().getStringExtra("locationDesc");
        shiftGroup = getIntent().getStringExtra("shiftGroup");
        dateFrom = getIntent().getStringExtra("dateFrom");
        dateTo = getIntent().getStringExtra("dateTo");

        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // One request per create; the screen has no refresh.
        getStatistics();
    }

    /**
     * 获取统计数据
     */
    private void getStatistics() {
        // Logs the filter values sent to the server, at error level.
        Log.e("获取访客记录", "\nlocationList = " + locationCode +
                "\nemployeeId = " + employeeId +
                "\nshiftGroup = " + shiftGroup +
                "\nvisitDateFrom = " + dateFrom +
                "\nvisitDateTo = " + dateTo
        );
        apiService.getStatisticsV1B(sxUnionID, access_token, locationCode, employeeId, shiftGroup, dateFrom, dateTo).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<StatisticsV1Bean>() {
            @Override
            public void accept(StatisticsV1Bean statisticsV1Bean) throws Exception {
                // Errcode "1" means success. Otherwise errmsg decides: the access token error text
                // triggers relogin, and anything else opens an error dialog.
                if (statisticsV1Bean.getErrcode().equals("1")) {
                    // The lists are filled before the progress bar is hidden.
                    initView(statisticsV1Bean.getData());
                    pbLoading.setVisibility(View.GONE);
                } else {
                    pbLoading.setVisibility(View.GONE);
                    //access token 错误 重新登陆
                    if (statisticsV1Bean.getErrmsg().contains("access token错误")) {
                        AccessToken.reLogin(StatisticsDetailActivity.this);
                    } else {
                        LoadingDialog.showErrorWithStatus(StatisticsDetailActivity.this, statisticsV1Bean.getErrmsg());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                pbLoading.setVisibility(View.GONE);
                // A transport or parse failure shows the throwable's toString in the error dialog.
                LoadingDialog.showErrorWithStatus(StatisticsDetailActivity.this, "获取数据异常：" + throwable.toString());
            }
        });
    }

    /**
     * 初始化页面
     */
    private void initView(List<StatisticsV1Bean.DataBean> data) {
        List<StatisticsV1Bean.DataBean> datas = new ArrayList<>();
        List<StatisticsV1Bean.DataBean> dataReason = new ArrayList<>();
        for (int j = 0; j < data.size(); j++) {
            // Records for any other location are skipped.
            if (data.get(j).getLocation_desc().equals(locationDesc)) {
                // A "合计" row fills tvAllNum for "总人数" and tvAllTime for "总批次". Any other
                // description is dropped, and if two rows match the same description the later one
                // overwrites the text.
                if (data.get(j).getDisplayname().equals("合计")) {
                    if (data.get(j).getDescription().equals("总人数")) {
                        tvAllNum.setText(data.get(j).getValue());
                    } else if (data.get(j).getDescription().equals("总批次")) {
                        tvAllTime.setText(data.get(j).getValue());
                    }
                } else {
                    // These are two separate checks, so a non-total row whose type is neither
                    // value appears in no list.
                    if (data.get(j).getType().equals("顾客渠道")) {
                        datas.add(data.get(j));
                    }
                    if (data.get(j).getType().equals("购买意向")) {
                        dataReason.add(data.get(j));
                    }
                }
            }
        }
        //从小到大排序
        Collections.sort(datas, new Comparator<StatisticsV1Bean.DataBean>() {
            @Override
            public int compare(StatisticsV1Bean.DataBean o1, StatisticsV1Bean.DataBean o2) {
                // Plain String order, not numeric: for example "10" sorts before "9" because '1'
                // is less than '9'.
                return o1.getDescription().compareTo(o2.getDescription());
            }
        });
        Collections.sort(dataReason, new Comparator<StatisticsV1Bean.DataBean>() {
            @Override
            public int compare(StatisticsV1Bean.DataBean o1, StatisticsV1Bean.DataBean o2) {
                return o1.getDescription().compareTo(o2.getDescription());
            }
        });
        // New layout managers and adapters are created on each call, so a later call replaces both
        // lists.
        rvWay.setLayoutManager(new LinearLayoutManager(this));
        StatisticsDetailAdapter way = new StatisticsDetailAdapter(R.layout.item_statistics_detail, datas);
        rvWay.setAdapter(way);
        rvReason.setLayoutManager(new LinearLayoutManager(this));
        // Both lists use the same item layout and adapter class and differ only in their rows.
        StatisticsDetailAdapter reason = new StatisticsDetailAdapter(R.layout.item_statistics_detail, dataReason);
        rvReason.setAdapter(reason);
    }
}
