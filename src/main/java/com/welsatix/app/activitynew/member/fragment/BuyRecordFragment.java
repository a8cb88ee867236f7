/*
 * Loads one customer's purchase records from the member API and lists them, newest index of the
 * response first, in a RecyclerView. The one-argument constructor stores the customer id in the
 * fragment arguments, and onCreateView reads it back, binds the views and starts the request. The
 * success callback either shows the empty placeholder or builds an adapter over the reversed
 * records. Tapping a row opens BuyingSummaryActivity for that invoice. onDestroyView cancels the
 * pending request before the bound views are released.
 */
package com.welsatix.app.activitynew.member.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.member.BuyingSummaryActivity;
import com.welsatix.app.activitynew.member.adapter.BuyingHistoryAdapter;
import com.welsatix.app.activitynew.member.bean.CustomerBuyingSummaryBean;
import com.welsatix.app.network.MemberApiService;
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

public class BuyRecordFragment extends Fragment {

    @BindView(R.id.rv_buy_record)
    RecyclerView rvBuyRecord;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    /**
     * Returned by ButterKnife.bind in onCreateView; unbinding it in onDestroyView clears the three
     * bound view fields.
     */
    Unbinder unbinder;

    /**
     * Customer whose records are requested; the value that counts is the one onCreateView reads
     * back from the arguments.
     */
    private String customerId;
    /**
     * Holds the single buying-history request so onDestroyView can cancel it; it is replaced each
     * time the view is created.
     */
    private Disposable disposable;

    /**
     * Needed so the system can re-create the fragment; such an instance relies on arguments
     * already holding "customerId", otherwise getArguments() in onCreateView returns null.
     */
    public BuyRecordFragment() {

    }

    /**
     * Putting the id in a Bundle lets it survive re-creation, which the field alone would not.
     */
    @SuppressLint("ValidFragment")
    public BuyRecordFragment(String customerId) {
        this.customerId = customerId;
        Bundle bundle = new Bundle();
        bundle.putString("customerId", customerId);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the container's context and attachToRoot false, so the container must be
        // non-null here; the fragment manager attaches the returned view itself.
        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_buy_record, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Overwrites the field with the saved argument, so a re-created fragment with an unset
        // field still requests the right customer.
        customerId = getArguments().getString("customerId");

        rvBuyRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Runs on every view creation, for example after returning from the back stack, so the
        // list is always refetched.
        getCustomerBuyingHistory();

        return v;
    }

    private void getCustomerBuyingHistory() {
        // The call runs on a new thread and its result is delivered on the main thread, so the
        // callbacks below may touch views directly.
        disposable = NewRetrofitClient.INSTANCE.getRetrofit().create(MemberApiService.class)
                .getCustomerBuyingSummary(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token, customerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CustomerBuyingSummaryBean>() {
                    @Override
                    public void accept(CustomerBuyingSummaryBean customerBuyingSummaryBean) throws Exception {
                        // An errcode of "1" is the success case; only then is the loading dialog
                        // dismissed and the list filled.
                        if (customerBuyingSummaryBean.getErrcode().equals("1")) {
                            LoadingDialog.dismiss();
                            // An empty list shows the placeholder and leaves any earlier adapter
                            // in place.
                            if (customerBuyingSummaryBean.getData().isEmpty()) {
                                llNothing.setVisibility(View.VISIBLE);
                                return;
                            }
                            llNothing.setVisibility(View.GONE);
                            // Show the records in reverse order of the response
                            List<CustomerBuyingSummaryBean.DataBean> dataBeans = new ArrayList<>();
                            // Copies the records back to front, for example a response of [A, B,
                            // C] becomes [C, B, A], so row 0 shows C.
                            for (int i = customerBuyingSummaryBean.getData().size() - 1; i >= 0; i--) {
                                dataBeans.add(customerBuyingSummaryBean.getData().get(i));
                            }
                            BuyingHistoryAdapter buyingHistoryAdapter = new BuyingHistoryAdapter(R.layout.item_buy_record, dataBeans, getActivity());
                            rvBuyRecord.setAdapter(buyingHistoryAdapter);
                            // Positions index dataBeans, the reversed copy, so with [C, B, A] a
                            // tap on row 0 sends C's invoice number.
                            buyingHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                    Intent intent = new Intent(getActivity(), BuyingSummaryActivity.class);
                                    intent.putExtra("invoiceNo", dataBeans.get(i).getInvoiceno());
                                    startActivity(intent);
                                }
                            });

                        } else if (customerBuyingSummaryBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(getActivity());
                        } else {
                            ToastUtils.displayToast(getActivity(), customerBuyingSummaryBean.getErrmsg());
                        }
                    }

                }, new Consumer<Throwable>() {
                    // Network or parsing failures end here and show a fixed error status rather
                    // than the server message.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取购买记录失败");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling first stops a late response from writing to views that unbind() is about to
        // null out.
        if (disposable != null) {
            disposable.dispose();
        }
        unbinder.unbind();
    }

}
