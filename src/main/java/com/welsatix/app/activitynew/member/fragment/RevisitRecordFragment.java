/*
 * Shows one member's revisit history in a list. onCreateView inflates the layout, restores
 * memberId, invoiceNo and searchType from the arguments, and reads login values and the view-all
 * permission. It then requests the history unless searchType is Birthday or MarryDate.
 * getCustomerList calls getCustomerListV2 with the fixed type VIPHistory off the main thread and
 * handles the reply on the main thread. The reply either fills a RevisitRecordAdapter, shows the
 * empty placeholder, triggers re-login on a token error, or shows a toast or error dialog.
 * onDestroyView disposes the pending request before unbinding, so a late reply does not reach
 * cleared views.
 */
package com.welsatix.app.activitynew.member.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.cusRevisit.bean.GetCustomerListBean;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activitynew.member.adapter.RevisitRecordAdapter;
import com.welsatix.app.network.CustomerRevisitApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RevisitRecordFragment extends Fragment {

    @BindView(R.id.rv_revisit_record)
    RecyclerView rvRevisitRecord;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Login values sent with the request; onCreateView fills them, and the empty defaults hold
     * only before that.
     */
    private String sxUnionID = "";
    private String access_token = "";
    private String employeeID = "";
    private String memberId = "";
    private CustomerRevisitApiService apiService;
    private String invoiceNo = "";
    private String searchType = "";
    /**
     * Kept as a string because the permission's access value is passed to the adapter as is; it
     * stays "false" when the permission is missing.
     */
    private String canAccess="false";
    /**
     * Holds the running request so onDestroyView can cancel it; it stays null when no request was
     * started.
     */
    private Disposable disposable;

    /**
     * The platform uses this constructor when it recreates the fragment. memberId, invoiceNo and
     * searchType then come back from the fragment arguments in onCreateView.
     */
    public RevisitRecordFragment() {
    }

    /**
     * The arguments are also kept in the fragment arguments, so recreation keeps them. The
     * annotation silences the lint check for this constructor.
     */
    @SuppressLint("ValidFragment")
    public RevisitRecordFragment(String memberId, String invoiceNo,String searchType) {
        this.memberId = memberId;
        this.invoiceNo = invoiceNo;
        this.searchType = searchType;
        Bundle bundle = new Bundle();
        bundle.putString("memberId", memberId);
        bundle.putString("invoiceNo", invoiceNo);
        bundle.putString("searchType", searchType);
        setArguments(bundle);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // container itself.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_revisit_record, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Arguments are read again here rather than relying on the constructor fields, because
        // after recreation only the no-argument constructor has run.
        memberId = getArguments().getString("memberId");
        invoiceNo = getArguments().getString("invoiceNo");
        searchType = getArguments().getString("searchType");
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(CustomerRevisitApiService.class);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        // employeeid is trimmed before being sent, while sxunionid and access_token are used
        // exactly as stored.
        employeeID = MyApplication.getLoginUser().employeeid.trim();
        rvRevisitRecord.setLayoutManager(new LinearLayoutManager(getActivity()));

        PermissionBean.DataBean permissionBean = MyApplication.getPermission("APP_可查看所有回访记录");
        if (permissionBean != null) {//读取“可查看所有回访记录”权限，传给适配器
            canAccess = permissionBean.getAccess().trim();
        }

        // For the Birthday and MarryDate types nothing is requested, so the list and placeholder
        // keep their layout defaults.
        if (!searchType.equalsIgnoreCase("Birthday") && !searchType.equalsIgnoreCase("MarryDate")) {
            getCustomerList();
        }

        return view;
    }

    private void getCustomerList() {
        Log.d("顾客回访", "memberId = " + memberId);
        // subscribeOn(newThread) keeps the network call off the main thread. observeOn(mainThread)
        // is needed because both callbacks change view visibility, set the adapter or show UI.
        disposable = apiService.getCustomerListV2(sxUnionID, access_token, "VIPHistory", employeeID, invoiceNo, memberId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetCustomerListBean>() {
                    @Override
                    public void accept(GetCustomerListBean getCustomerListBean) throws Exception {
                        // Only errcode "1" counts as success; any other code goes to the token and
                        // message checks below.
                        if (getCustomerListBean.errcode.equals("1")) {
                            if (!getCustomerListBean.data.isEmpty()) {
                                rvRevisitRecord.setVisibility(View.VISIBLE);
                                llNothing.setVisibility(View.GONE);
                                List<GetCustomerListBean.DataBean> dataBeans = new ArrayList<>();
                                for (int i = 0; i < getCustomerListBean.data.size(); i++) {
                                    String saleNo = getCustomerListBean.data.get(i).saleNo;
                                    //将saleNo改为"saleNo:invoiceNo"的格式
                                    saleNo = saleNo + ":"+invoiceNo;
                                    getCustomerListBean.data.get(i).saleNo = saleNo;
                                    dataBeans.add(getCustomerListBean.data.get(i));
                                }

                                // A new adapter is built for each successful reply instead of
                                // updating an existing one.
                                RevisitRecordAdapter revisitRecordAdapter = new RevisitRecordAdapter(R.layout.item_revisit_record, dataBeans, getActivity(),"",employeeID,canAccess);
                                rvRevisitRecord.setAdapter(revisitRecordAdapter);
                            } else {
                                rvRevisitRecord.setVisibility(View.GONE);
                                llNothing.setVisibility(View.VISIBLE);
                            }
                        } else if (getCustomerListBean.errmsg.contains("access token错误")) {
                            // A token error is recognised by a substring match on errmsg and sends
                            // the user to log in again instead of showing the message.
                            AccessToken.reLogin(getActivity());
                        } else {
                            ToastUtils.displayToast(getActivity(), getCustomerListBean.errmsg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing failures end here and appear in an error dialog with
                        // the throwable's message appended.
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取回访记录异常：" + throwable.getMessage());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // disposable is null when no request was started, as for the Birthday and MarryDate types.
        if (disposable != null) {
            disposable.dispose();
        }
        unbinder.unbind();
    }


}
