/*
 * Lists the contact records of one potential customer, whose ID arrives in the intent as
 * PotentialID. onCreate shows a loading HUD, runs the first request and sets up pull-to-refresh,
 * which calls the same request after a delay. Each successful response that contains records
 * replaces both the list data and the adapter. Tapping a row opens ApproveContactActivity with
 * that record and the customer ID.
 */
package com.welsatix.app.activity.tryOn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialContactListBean;
import com.welsatix.app.adapter.PotentialContactAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.RetrofitClient;
import com.welsatix.app.network.StalkingApiService;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ContactListActivity extends BaseActivity {

    @BindView(R.id.recy_list)
    RecyclerView recyList;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Rows currently shown; the item click listener reads from this field, so it must be the same
     * list the current adapter was built with.
     */
    private List<PotentialContactListBean.DataBean> listData;
    private PotentialContactAdapter potentialContactAdapter;
    private String potentialID;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        ButterKnife.bind(this);

        potentialID = getIntent().getStringExtra("PotentialID");
        recyList.setLayoutManager(new LinearLayoutManager(this));

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTitle.setText("联系记录");

        // The success path of request dismisses this HUD, and the failure path replaces it with an
        // error HUD.
        SVProgressHUD.showWithStatus(this, "加载中...");
        request();

        ProgressLayout header = new ProgressLayout(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.setMaxHeadHeight(80);
        // Load-more is off, so onLoadMore below only closes its footer after two seconds if it is
        // ever called.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After one second the request starts and the refresh indicator closes right away,
                // without waiting for the response.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        request();
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });
    }

    private void request() {
        // A new service is created on each call.
        final StalkingApiService service = RetrofitClient.BASE_SERVER.getRetrofit().create(StalkingApiService.class);
        service.getPotentialContactList(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token, potentialID)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PotentialContactListBean>() {
                    @Override
                    public void accept(PotentialContactListBean responseBean) throws Exception {
                        SVProgressHUD.dismiss(ContactListActivity.this);
                        // errcode "1" is success; any other code shows the server's errmsg.
                        if (responseBean.errcode.equals("1")) {
                            // A missing or empty list shows a toast and leaves any existing
                            // adapter in place, so a refresh that returns nothing keeps the old
                            // rows on screen.
                            if (responseBean.data != null && responseBean.data.size() > 0) {
                                listData = responseBean.data;
                                // A new adapter is made for each response, and the old one and its
                                // listener are dropped.
                                potentialContactAdapter = new PotentialContactAdapter(R.layout.contact_item, listData);
                                potentialContactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent intent = new Intent(ContactListActivity.this, ApproveContactActivity.class);
                                        // The keys "potentialContact" and "PotentialID" match the
                                        // ones ApproveContactActivity reads; the record is passed
                                        // as a Serializable extra.
                                        intent.putExtra("potentialContact", listData.get(position));
                                        intent.putExtra("PotentialID", potentialID);
                                        startActivity(intent);
                                    }
                                });
                                recyList.setAdapter(potentialContactAdapter);
                            }
                            else {
                                ToastUtils.displayToast(ContactListActivity.this, "暂无联系记录");
                            }
                        }
                        else {
                            ToastUtils.displayToast(ContactListActivity.this, responseBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure leaves the current list as it is.
                        SVProgressHUD.showErrorWithStatus(ContactListActivity.this, "获取跟踪列表失败");
                    }
                });
    }
}
