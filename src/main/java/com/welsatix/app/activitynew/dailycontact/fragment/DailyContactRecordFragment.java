/*
 * Lists the follow-up records of one customer, identified by the customer bean kept in the
 * fragment arguments. onCreateView binds the views and reads the login user's union id, token and
 * trimmed employee id. It then chooses the first load from a permission lookup: an access value of
 * "True" shows the llShow block and requests with an empty employee id, and anything else,
 * including no permission entry, requests with the user's own id. The switch later repeats the
 * request with the own id when checked and the empty id when unchecked. getFollowInfo puts each
 * successful result, reversed, into the shared data list and updates the count label.
 */
package com.welsatix.app.activitynew.dailycontact.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activitynew.dailycontact.adapter.DailyContactRecordAdapter;
import com.welsatix.app.activitynew.dailycontact.bean.FollowInfoBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;
import com.welsatix.app.network.MemberApiService;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DailyContactRecordFragment extends Fragment {

    @BindView(R.id.rv_records)
    RecyclerView rvRecords;
    @BindView(R.id.switch_own)
    Switch switchOwn;
    @BindView(R.id.ll_show)
    LinearLayout llShow;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    Unbinder unbinder;

    /**
     * Customer whose records are shown: getFollowInfo reads its customerCode and getAdminLocation
     * reads its locationCode. It is reloaded from the arguments in onCreateView.
     */
    private CustomerInfoBean.DataBean dataBean;

    private String sxUnionID;
    private String access_token;

    private MemberApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(MemberApiService.class);
    private String employeeId;

    private boolean canViewAll = false;
    private String followEmployeeId = "";

    /**
     * List given to the adapter when the adapter is first built. Later results clear and refill
     * this same object rather than assigning a new list, then call notifyDataSetChanged.
     */
    List<FollowInfoBean.DataBean> data = new ArrayList<>();
    /**
     * Null until the first non-empty result arrives; getFollowInfo checks it to choose between
     * building the adapter and refreshing it.
     */
    private DailyContactRecordAdapter adapter;

    public DailyContactRecordFragment() {

    }

    /**
     * This is the only constructor that sets dataBean. getFollowInfo reads dataBean.customerCode,
     * so dataBean is also kept in the fragment arguments, where a fragment the system recreates
     * through the empty constructor gets it back in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public DailyContactRecordFragment(CustomerInfoBean.DataBean dataBean) {
        this.dataBean = dataBean;
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataBean", dataBean);
        setArguments(bundle);
    }

    /**
     * Defaults to "False", so the own-records path is taken when there is no permission entry. The
     * check below ignores case, so "true" or "TRUE" also count.
     */
    private String canAccess = "False";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_contact_record, container, false);
        unbinder = ButterKnife.bind(this, view);
        dataBean = (CustomerInfoBean.DataBean) getArguments().getSerializable("dataBean");

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid.trim();

        rvRecords.setLayoutManager(new LinearLayoutManager(getActivity()));

        PermissionBean.DataBean permission = MyApplication.getPermission("APP_可查看所有日常联系的回访记录");

        if(permission != null) {
            canAccess = permission.getAccess().trim();
        }

        if(canAccess.equalsIgnoreCase("True")) {
            llShow.setVisibility(View.VISIBLE);
            getFollowInfo("");
        } else {
            getFollowInfo(employeeId);
        }

        // Each toggle sends a fresh request; unchecked returns to the empty id that the initial
        // load uses for permitted users.
        switchOwn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    getFollowInfo(employeeId);
                } else {
                    getFollowInfo("");
                }

            }
        });

        return view;
    }

    /**
     * Chooses the employee filter from the user's managed working areas. It passes an empty id
     * when any area code equals the customer's locationCode after both are trimmed, and the user's
     * own id otherwise. Example: areas "A01" and "B02" with a customer at " B02 " match, so
     * records load with the empty id.
     */
    private void getAdminLocation() {
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .getAdminLocation(sxUnionID, access_token, employeeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean bean) {
                        if (bean.getErrcode().equals("1")) {
                            // An empty area list falls back to own records, the same as the
                            // no-management-scope error below.
                            if (bean.getData().isEmpty()) {
                                getFollowInfo(employeeId);
                            } else {

                                boolean result = false;

                                for (int i = 0; i < bean.getData().size(); i++) {
                                    if (bean.getData().get(i).getCode().trim().equals(dataBean.locationCode.trim())) {
                                        result = true;
                                        break;
                                    }
                                }

                                if (result) {
                                    getFollowInfo("");
                                } else {
                                    getFollowInfo(employeeId);
                                }
                            }
                        } else {
                            // A token error triggers re-login and the exact no-scope message loads
                            // own records; any other message is only toasted, and nothing is
                            // loaded.
                            if (bean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(getActivity());
                            } else if (bean.getErrmsg().equals("没有管理范围")) {
                                getFollowInfo(employeeId);
                            } else {
                                ToastUtils.displayToast(getActivity(),bean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取地点异常：" + throwable.toString());
                    }
                });
    }

    /**
     *
     * 获取回访记录
     */
    private void getFollowInfo(String employeeId) {

        // Shown on every call and hidden again in either callback.
        pbLoading.setVisibility(View.VISIBLE);
        // The employeeId parameter shadows the field, so the caller decides between the own id and
        // an empty string. Every argument besides the union id, token, this id and the customer
        // code is sent as an empty string.
        apiService.getFollowInfo(sxUnionID, access_token, "",
                employeeId,
                dataBean.customerCode, "","","","","")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FollowInfoBean>() {
                    @Override
                    public void accept(FollowInfoBean followInfoBean) throws Exception {
                        pbLoading.setVisibility(View.GONE);

                        // Errcode "1" means success; any other code toasts errmsg and leaves the
                        // list and count as they were.
                        if(followInfoBean.getErrcode().equals("1")) {
                            // An empty result clears the list and refreshes any existing adapter,
                            // so switching to a filter with no records leaves no stale rows; the
                            // count then reads zero.
                            if(followInfoBean.getData().size() == 0) {
                                llNothing.setVisibility(View.VISIBLE);
                                data.clear();
                                if(adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                tvTimes.setText("记录条数：" + data.size());
                            } else {

                                llNothing.setVisibility(View.GONE);

                                // On the first non-empty result, the rows are copied in reverse
                                // and then the adapter is built and attached. Example: server rows
                                // [r1, r2, r3] are shown as [r3, r2, r1].
                                if(adapter == null) {
                                    for (int i = followInfoBean.getData().size() - 1; i >= 0; i--) {
                                        data.add(followInfoBean.getData().get(i));
                                    }
                                    adapter = new DailyContactRecordAdapter(R.layout.item_daily_contact_records, data, getActivity());
                                    rvRecords.setAdapter(adapter);
                                } else {
                                    // Later results refill the same list, again reversed, and
                                    // notify the existing adapter instead of creating another.
                                    data.clear();
                                    for (int i = followInfoBean.getData().size() - 1; i >= 0; i--) {
                                        data.add(followInfoBean.getData().get(i));
                                    }
                                    adapter.notifyDataSetChanged();
                                }

                                tvTimes.setText("记录条数：" + data.size());

                            }
                        } else {
                            ToastUtils.displayToast2(getActivity(), followInfoBean.getErrmsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request only hides the progress bar and shows the error text;
                        // the rows shown earlier stay.
                        pbLoading.setVisibility(View.GONE);
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取记录异常：" + throwable.toString());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
