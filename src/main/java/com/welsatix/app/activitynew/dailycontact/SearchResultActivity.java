/*
 * Shows the daily contact records that match the filters passed in by SearchDailyContactActivity.
 * onCreate reads the store list, employee ids and dates from the Intent, then one request fetches
 * the records, and an adapter lists them in reverse of the order the server sent. The back row
 * only finishes the activity.
 */
package com.welsatix.app.activitynew.dailycontact;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.dailycontact.adapter.DailyContactAdapter;
import com.welsatix.app.activitynew.dailycontact.bean.FollowInfoBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.MemberApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_contact)
    RecyclerView rvContact;

    private String sxUnionID;
    private String access_token;
    /**
     * These defaults are overwritten in onCreate by getStringExtra, which gives null for any extra
     * the caller did not put in.
     */
    private String locationList = "";
    private String employeeId = "";
    private String startDate = "";
    private String endDate = "";

    /**
     * The service is created when the activity object is built, so it is ready before onCreate
     * calls getFollowInfo.
     */
    private MemberApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(MemberApiService.class);
    /**
     * Records are appended to this list, and the adapter is given the same list once it is filled.
     */
    private List<FollowInfoBean.DataBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        locationList = getIntent().getStringExtra("locationList");
        employeeId = getIntent().getStringExtra("employeeId");
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");

        rvContact.setLayoutManager(new LinearLayoutManager(this));
        getFollowInfo();
    }

    private void getFollowInfo() {
        // Sends the store list, employee ids and dates as received, and empty strings for the
        // remaining filter arguments.
        apiService.getFollowInfo(sxUnionID, access_token, locationList, employeeId, "", "", startDate, endDate, "", "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FollowInfoBean>() {
                               @Override
                               public void accept(FollowInfoBean bean) throws Exception {
                                   if (bean.getErrcode().equals("1")) {
                                       // Walks the response backwards, so records r1, r2, r3 from
                                       // the server are shown as r3, r2, r1.
                                       for (int i = (bean.getData().size() - 1); i >= 0; i--) {
                                           data.add(bean.getData().get(i));
                                       }
                                       // The adapter is created only after a successful response,
                                       // so the list stays empty on any error.
                                       DailyContactAdapter adapter = new DailyContactAdapter(R.layout.item_daily_contact, data,SearchResultActivity.this);
                                       rvContact.setAdapter(adapter);
                                   } else {
                                       // A non-"1" errcode shows the server's message as a toast.
                                       ToastUtils.displayToast2(SearchResultActivity.this, bean.getErrmsg());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Network or parsing failures are shown in an error dialog
                                // together with the exception text.
                                LoadingDialog.showErrorWithStatus(SearchResultActivity.this, "获取记录异常：" + throwable.toString());
                            }
                        });
    }

}
