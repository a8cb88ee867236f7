/*
 * Lists the logged-in employee's follow-up records in reverse of the order the server returns
 * them. A filter button opens SearchDailyContactActivity, and tapping a record opens
 * DailyContactDetailsActivity with that record's customer id. onCreate binds the views, wires both
 * buttons, reads the credentials and then calls getFollowInfo once. The request runs off the main
 * thread and, on success, fills the data list shared by the adapter and the click handler.
 */
package com.welsatix.app.activitynew.dailycontact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class DailyContactActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;

    private String sxUnionID;
    private String access_token;
    private String employeeId;

    /**
     * Created at field initialisation, so it exists before onCreate runs.
     */
    private MemberApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(MemberApiService.class);

    /**
     * Shared by the adapter and the click listener. Nothing clears it, so each successful
     * getFollowInfo appends to the records already there.
     */
    private List<FollowInfoBean.DataBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_contact);

        // Must follow setContentView, because binding looks the views up in the window that the
        // layout has just filled.
        ButterKnife.bind(this);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DailyContactActivity.this, SearchDailyContactActivity.class);
                startActivity(intent);
            }
        });

        // The credentials are read before getFollowInfo, which sends them with the request.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        rvContact.setLayoutManager(new LinearLayoutManager(this));

        //获取 跟进记录（日常联系）
        getFollowInfo();
    }


    private void getFollowInfo() {
        // Only the credentials and employeeId are filled in; the other seven string arguments are
        // sent empty.
        apiService.getFollowInfo(
                sxUnionID,
                access_token,
                "",
                employeeId,
                "",
                "",
                "",
                "",
                "",
                "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FollowInfoBean>() {
                    @Override
                    public void accept(FollowInfoBean followInfoBean) throws Exception {
                        // An errcode of "1" is the success case; anything else shows errmsg.
                        if (followInfoBean.getErrcode().equals("1")) {
                            // Walking from the last index down to 0 reverses the server order: a
                            // response of [A, B, C] adds C, B, A to data.
                            for (int i = followInfoBean.getData().size() - 1; i >= 0; i--) {
                                data.add(followInfoBean.getData().get(i));
                            }

                            // The adapter is built over the same data list the click listener
                            // reads, with the activity passed as its third argument.
                            final DailyContactAdapter adapter = new DailyContactAdapter(R.layout.item_daily_contact, data, DailyContactActivity.this);
                            rvContact.setAdapter(adapter);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                                    Intent intent = new Intent(DailyContactActivity.this, DailyContactDetailsActivity.class);
                                    // Position i indexes the reversed data list, the same one the
                                    // adapter shows, so the tapped row and the customer id sent
                                    // always match.
                                    intent.putExtra("customerId", data.get(i).getCustomerid());
                                    startActivity(intent);
                                }
                            });

                        } else {
                            ToastUtils.displayToast2(DailyContactActivity.this, followInfoBean.getErrmsg());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // e.toString() gives the exception class name as well as its message.
                        LoadingDialog.showErrorWithStatus(DailyContactActivity.this, "获取记录异常：" + e.toString());

                    }
                });


    }
}
