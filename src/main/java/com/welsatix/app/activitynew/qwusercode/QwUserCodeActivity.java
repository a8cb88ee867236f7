/*
 * Lists the logged-in user's locations and lets each one expand on tap to show its employees.
 * onCreate takes sxunionid and access_token from the login user, builds NewApiService and requests
 * the location list. RxJava does the work on a new thread and handles the result on the main
 * thread. On success, LocationInfoAdapter shows the locations, and a click handler toggles each
 * location's choose flag. The employee list is fetched the first time a location is expanded and
 * kept on that location. A token error sends the user to log in again, and other errors show an
 * error dialog.
 */
package com.welsatix.app.activitynew.qwusercode;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.qwusercode.adapter.LocationInfoAdapter;
import com.welsatix.app.activitynew.qwusercode.bean.EmployeeInfoBean;
import com.welsatix.app.activitynew.qwusercode.bean.LocationInfoBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class QwUserCodeActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rv_location_employee)
    RecyclerView rvLocationEmployee;
    /**
     * Kept as a field because the item click handler reuses it for the per-location employee
     * requests.
     */
    private NewApiService newApiService;
    /**
     * Read once in onCreate and passed to both the location request and every employee request.
     */
    private String sxunionid,access_token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qw_user_code);
        ButterKnife.bind(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvLocationEmployee.setLayoutManager(new LinearLayoutManager(this));

        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;

        newApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // The request runs on a fresh thread, and the reply is observed on the main thread so that
        // the views can be touched in accept.
        newApiService.getLocationInfo(sxunionid,access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LocationInfoBean>() {
                    @Override
                    public void accept(final LocationInfoBean locationInfoBean) throws Exception {
                       // The progress bar is hidden as soon as any reply arrives, before errcode
                       // is checked, so it goes away on error replies too.
                       pbLoading.setVisibility(View.GONE);
                        // Success is signalled by the string "1" in errcode.
                        if (locationInfoBean.getErrcode().equals("1")) {
                            LocationInfoAdapter locationInfoAdapter=new LocationInfoAdapter(R.layout.item_location_list,locationInfoBean.getData(),QwUserCodeActivity.this);
                            rvLocationEmployee.setAdapter(locationInfoAdapter);
                            locationInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                                    // The tapped row is looked up in the same list that was handed
                                    // to the adapter, so position indexes both.
                                    final LocationInfoBean.DataBean dataBean = locationInfoBean.getData().get(position);

                                     // Traced example: the first tap on a location fetches its
                                     // employees and opens it, the second tap closes it, and the
                                     // third reopens it from the stored list with no request.
                                     if (!dataBean.isChoose()) {
                                        // Employees of a location are fetched only the first time it is expanded
                                        if (dataBean.getData() == null) {
                                            Log.d("企微用户列表","加载员工列表");
                                            // The employees are requested for the tapped
                                            // location's own location_code.
                                            newApiService.getEmployeeInfo(sxunionid,access_token, dataBean.getLocation_code())
                                                    .subscribeOn(Schedulers.newThread())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Consumer<EmployeeInfoBean>() {
                                                        @Override
                                                        public void accept(EmployeeInfoBean employeeInfoBean) throws Exception {
                                                            if (employeeInfoBean.getErrcode().equals("1")) {
                                                                // The employees are stored on the location object
                                                                // itself, so later expands find data non-null and
                                                                // skip the request. The flag flips only after the
                                                                // data arrives, so a failed request leaves the
                                                                // location closed and the next tap tries again.
                                                                dataBean.setData(employeeInfoBean.getData());
                                                                dataBean.setChoose(!dataBean.isChoose());
                                                                // notifyDataSetChanged rebinds every row, so the
                                                                // changed location is redrawn with its new state.
                                                                adapter.notifyDataSetChanged();
                                                            } else {
                                                                // A non-success reply only shows its errmsg as a
                                                                // toast and leaves the location closed.
                                                                ToastUtils.displayToast2(QwUserCodeActivity.this, employeeInfoBean.getErrmsg());
                                                            }
                                                        }
                                                    }, new Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) throws Exception {
                                                            ToastUtils.displayToast2(QwUserCodeActivity.this, throwable.toString());
                                                        }
                                                    });
                                        } else {
                                            // The employees are already loaded, so opening needs
                                            // only the flag flip and a redraw.
                                            dataBean.setChoose(!dataBean.isChoose());
                                            adapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // Closing keeps the stored employee list and only flips
                                        // the flag back.
                                        dataBean.setChoose(!dataBean.isChoose());
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });

                        } else if (locationInfoBean.getErrmsg().contains("access token错误")) {
                            // A reply whose message contains the access-token error phrase sends
                            // the user back to log in instead of showing an error.
                            AccessToken.reLogin(QwUserCodeActivity.this);
                        } else {
                            LoadingDialog.showErrorWithStatus(QwUserCodeActivity.this, locationInfoBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The success handler never ran on this path, so the progress bar is
                        // hidden here too before the error is shown.
                        pbLoading.setVisibility(View.GONE);
                        LoadingDialog.showErrorWithStatus(QwUserCodeActivity.this, "获取数据异常：" + throwable.toString());
                    }
                });

    }

}
