/*
 * Shows the stored details of one potential customer. The list item given to the constructor
 * travels through the fragment arguments, and onCreateView binds the text views and builds the API
 * service. Every onResume shows a loading dialog and requests that customer's record by its
 * potentialNum. The reply is handled on the main thread, where the first data entry fills twelve
 * text views through setMessage, with empty strings shown as a grey placeholder. Requests sit in a
 * CompositeDisposable that onDestroyView clears before unbinding the views, so a late reply is not
 * delivered to released views.
 */
package com.welsatix.app.activitynew.potentialcustomer.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialCustomerListBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.SinglePotentialBean;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.PotentialApiService;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@SuppressLint("ValidFragment")
public class PotentialInfoFragment extends Fragment {

    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; a second unbind
     * on the same binding throws.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.tv_situation)
    TextView tvSituation;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_import_level)
    TextView tvImportLevel;
    @BindView(R.id.tv_channel)
    TextView tvChannel;
    @BindView(R.id.tv_purpose)
    TextView tvPurpose;
    /**
     * Rebuilt from the shared NewRetrofitClient instance in each onCreateView, which runs before
     * onResume starts a request.
     */
    private PotentialApiService potentialApiService;
    /**
     * Customer whose details are shown; only its potentialNum is read, as the key of the
     * single-record request.
     */
    private PotentialCustomerListBean.DataBean dataBean;
    /**
     * clear() disposes the pending requests but leaves the container usable, so a view recreated
     * later can add new ones.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * No-argument constructor used when the framework re-creates the fragment; dataBean then comes
     * back from the fragment arguments in onCreateView.
     */
    public PotentialInfoFragment (){

    }


    /**
     * The serialized copy under the key dataBean is the one that counts: onCreateView reads it
     * back and overwrites the field.
     */
    public PotentialInfoFragment(PotentialCustomerListBean.DataBean dataBean) {
        this.dataBean = dataBean;
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataBean", dataBean);
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_potential_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Restores the customer from the arguments, so the value is the same whether the fragment
        // was built with this item or recreated by the system.
        dataBean = (PotentialCustomerListBean.DataBean) getArguments().getSerializable("dataBean");
        NewRetrofitClient newRetrofitClient = NewRetrofitClient.INSTANCE;
        potentialApiService = newRetrofitClient.getRetrofit().create(PotentialApiService.class);
        return view;
    }

    /**
     * Sends the logged-in user's sxunionid and access token with dataBean.potentialNum, runs the
     * call on a new thread and handles the reply on the main thread. The loading dialog shown by
     * onResume is dismissed on a reply and replaced by an error status on failure.
     */
    private void getSinglePotential() {

        disposables.add(potentialApiService.getSinglePotential(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token, dataBean.potentialNum)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SinglePotentialBean>() {
                               @Override
                               public void accept(SinglePotentialBean singlePotentialBean) throws Exception {
                                   LoadingDialog.dismiss();
                                   // errcode is compared as the string "1"; an empty data list
                                   // under that code is checked for the access-token message,
                                   // which sends the user to log in again.
                                   if (singlePotentialBean.errcode.equals("1")) {
                                       if (singlePotentialBean.data.isEmpty()) {
                                           if (singlePotentialBean.errmsg.contains("access token错误")) {
                                               AccessToken.reLogin(getActivity());
                                           }
                                       } else {
                                           // Only the first entry is shown. This local dataBean
                                           // shadows the field, so inside this block it is the
                                           // reply entry, not the list item.
                                           SinglePotentialBean.DataBean dataBean = singlePotentialBean.data.get(0);

                                           setMessage(tvRemark, dataBean.remarks);
                                           setMessage(tvReason, dataBean.unBuyReasons);
                                           setMessage(tvPrice, dataBean.price);
                                           setMessage(tvStyle, dataBean.style);
                                           setMessage(tvBrand, dataBean.brand);
                                           setMessage(tvGift, dataBean.gifts);
                                           setMessage(tvService, dataBean.service);
                                           setMessage(tvOther, dataBean.other);
                                           setMessage(tvSituation, dataBean.tracking);
                                           setMessage(tvImportLevel, dataBean.importLevel);
                                           setMessage(tvChannel, dataBean.channel);
                                           setMessage(tvPurpose, dataBean.purpose);

                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LoadingDialog.showErrorWithStatus(getActivity(), "获取顾客偏好失败");
                            }
                        }));


    }

    /**
     * Writes message into textView, or the placeholder in grey #818181 when message is the empty
     * string. The non-empty branch sets no colour, so the view keeps whatever colour it already
     * has.
     */
    private void setMessage(TextView textView, String message){
        if (message.equals("")){
            textView.setText("暂无");
            textView.setTextColor(Color.parseColor("#818181"));
        } else {
            textView.setText(message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this page fetches and redraws the details again.
        LoadingDialog.showWithStatus(getActivity(), "刷新中...");
        getSinglePotential();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposal comes before unbind so no reply callback reaches the text views after their
        // fields are nulled.
        disposables.clear();
        unbinder.unbind();
    }
}
