/*
 * Lists the contact records of one potential customer. The id given to the constructor is kept in
 * the arguments and restored in onCreateView, which also binds the views and gives the
 * RecyclerView a linear layout. Every onResume shows a loading dialog and calls
 * getPotentialContactList. On the main thread its reply either fills a new adapter in reverse
 * order, shows the empty placeholder, asks for a new login or shows the server message as a toast.
 * onDestroyView disposes pending requests before releasing the bound views.
 */
package com.welsatix.app.activitynew.potentialcustomer.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.potentialcustomer.adapter.PotentialRecordAdapter;
import com.welsatix.app.activitynew.potentialcustomer.bean.PotentialContactListBean;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.PotentialApiService;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

@SuppressLint("ValidFragment")
public class PotentialRecordFragment extends Fragment {

    @BindView(R.id.rv_potential_record)
    RecyclerView rvPotentialRecord;
    @BindView(R.id.trl_potential)
    TwinklingRefreshLayout trlPotential;
    /**
     * Set by ButterKnife.bind in onCreateView and used once in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Placeholder shown when a successful reply has no records and hidden when it has some.
     */
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    /**
     * Reassigned from the arguments in onCreateView; that value is the one each request sends.
     */
    private String potentialID;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PotentialRecordFragment() {

    }

    /**
     * potentialID is passed unchanged as the last request parameter. It is also kept in the
     * fragment arguments, so a fragment the system recreates gets it back in onCreateView.
     */
    public PotentialRecordFragment(String potentialID) {
        this.potentialID = potentialID;
        Bundle bundle = new Bundle();
        bundle.putString("potentialID", potentialID);
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_potential_record, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Restores the id saved by the one-argument constructor, which is where this class puts it
        // into the arguments.
        potentialID = getArguments().getString("potentialID");
        // Without a layout manager the RecyclerView lays out no items; LinearLayoutManager gives a
        // vertical list by default.
        rvPotentialRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    /**
     * Builds a service from the shared Retrofit instance on each call and requests the list for
     * potentialID with the logged-in user's sxunionid and access token. The call runs on a new
     * thread and the reply is handled on the main thread.
     */
    private void getPotentialContactList() {

        Retrofit retrofit = NewRetrofitClient.INSTANCE.getRetrofit();
        PotentialApiService potentialApiService = retrofit.create(PotentialApiService.class);
        disposables.add(potentialApiService.getPotentialContactList(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token, potentialID)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PotentialContactListBean>() {
                               @Override
                               public void accept(PotentialContactListBean contactListBean) throws Exception {
                                   LoadingDialog.dismiss();
                                   if (contactListBean.errcode.equals("1")) {
                                       // Under errcode "1", a null or empty data list counts as no
                                       // records.
                                       if (contactListBean.data != null && contactListBean.data.size() > 0) {
                                           llNothing.setVisibility(View.GONE);
                                           // Newest records first
                                           List<PotentialContactListBean.DataBean> contactData = new ArrayList<>();
                                           // Copies from the last index down to 0, so a reply [a,
                                           // b, c] reaches the adapter as [c, b, a]; the reply's
                                           // own list is left unchanged.
                                           for (int i = contactListBean.data.size() - 1; i >= 0; i--) {
                                               contactData.add(contactListBean.data.get(i));
                                           }
                                           // Each refresh that has records installs a new adapter,
                                           // replacing the previous list rather than adding to it.
                                           PotentialRecordAdapter adapter = new PotentialRecordAdapter(R.layout.item_revisit_records, contactData, getActivity());
                                           rvPotentialRecord.setAdapter(adapter);
                                       } else {
                                           llNothing.setVisibility(View.VISIBLE);
                                       }
                                   } else {
                                       // Any other errcode: a message containing the access-token
                                       // text triggers a new login, and any other message is shown
                                       // as a toast.
                                       if (contactListBean.errmsg.contains("access token错误")) {
                                           AccessToken.reLogin(getActivity());
                                       } else {
                                           ToastUtils.displayToast(getActivity(), contactListBean.errmsg);
                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Network or parsing failures replace the loading dialog with an
                                // error status; the placeholder and list are left as they were.
                                LoadingDialog.showErrorWithStatus(getActivity(), "获取跟踪列表失败");
                            }
                        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        LoadingDialog.showWithStatus(getActivity(), "刷新中...");
        getPotentialContactList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposal precedes unbind so no callback touches llNothing or the RecyclerView after
        // their fields are nulled.
        disposables.clear();
        unbinder.unbind();
    }
}
