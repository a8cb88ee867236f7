/*
 * Lists the saved records of one stock take. When its view is created, it requests "盘点小结" data for
 * stockTakeNumber from getDataV2, using the logged-in user's sxunionid and token and an empty
 * batch_id. It fills a RecyclerView from json_data. Tapping an item opens RecordDetailsActivity
 * with stockTakeNumber and that item's batch_id. stockTakeNumber travels in the arguments, so a
 * fragment re-created through the empty constructor still has it. The request's subscription lives
 * in a CompositeDisposable that is cleared in onDestroyView, so a reply that arrives after the
 * view is gone is not delivered.
 */
package com.welsatix.app.activity.makeinventory;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.adapter.LocalRecordsAdapter;
import com.welsatix.app.activity.makeinventory.bean.GetDataV2Bean;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalRecordsFragment extends Fragment {

    /**
     * Set by the constructor and re-read from the arguments in onCreate. It is sent as seqnum and
     * passed on to the details screen.
     */
    private String stockTakeNumber;
    private NewApiService apiService;
    /**
     * Holds the request made in each onCreateView. It is cleared rather than disposed, so it still
     * accepts the request of a later onCreateView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The framework recreates fragments through this constructor. A fragment made this way reads
     * stockTakeNumber back from the arguments in onCreate.
     */
    public LocalRecordsFragment(){

    }

    /**
     * Suppresses the lint warning about a fragment constructor with arguments. stockTakeNumber is
     * also kept in the arguments.
     */
    @SuppressLint("ValidFragment")
    public LocalRecordsFragment(String stockTakeNumber) {
        this.stockTakeNumber = stockTakeNumber;
        Bundle args = new Bundle();
        args.putString("stockTakeNumber", stockTakeNumber);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the empty constructor and never given arguments keeps
        // stockTakeNumber null.
        if (getArguments() != null) {
            stockTakeNumber = getArguments().getString("stockTakeNumber");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_local_records, container, false);
        LinearLayout llNothing = view.findViewById(R.id.ll_nothing);
        RecyclerView rvRecords = view.findViewById(R.id.rv_records);
        rvRecords.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Captured by both callbacks below. Click positions index into it, so it must hold the
        // same entries, in the same order, as the adapter shows.
        List<GetDataV2Bean.JsonDataBean> list = new ArrayList<>();
        Map<String,String> parameterMap = new HashMap<>();
        parameterMap.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        parameterMap.put("access_token",MyApplication.getLoginUser().access_token);
        parameterMap.put("function_name","盘点小结");
        parameterMap.put("seqnum",stockTakeNumber);
        parameterMap.put("batch_id","");
        // A new service instance is created on every onCreateView call.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        disposables.add(apiService.getDataV2(parameterMap).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetDataV2Bean>() {
                    @Override
                    public void accept(GetDataV2Bean getDataV2Bean) throws Exception {
                        if (getDataV2Bean.errcode.equals("1")) {
                            // A success with null json_data changes nothing on screen: llNothing
                            // keeps its current visibility and no adapter is set.
                            if (getDataV2Bean.json_data != null) {
                                llNothing.setVisibility(View.GONE);
                                // Copies the entries in order, so list index i matches adapter
                                // position i.
                                for (int i = 0; i < getDataV2Bean.json_data.size(); i++) {
                                    list.add(getDataV2Bean.json_data.get(i));
                                }
                                LocalRecordsAdapter adapter = new LocalRecordsAdapter(R.layout.item_local_records, list, getActivity());
                                rvRecords.setAdapter(adapter);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Example: tapping position 2 sends list.get(2).batch_id
                                        // together with stockTakeNumber.
                                        String batchId = list.get(position).batch_id;
                                        Intent intent = new Intent(getActivity(), RecordDetailsActivity.class);
                                        intent.putExtra("stockTakeNumber", stockTakeNumber);
                                        intent.putExtra("batchId", batchId);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }else {
                            // Only an errmsg containing "没有保存的资料" counts as an empty result and
                            // shows llNothing. Any other error is shown as a toast.
                            if (getDataV2Bean.errmsg.contains("没有保存的资料")){
                                llNothing.setVisibility(View.VISIBLE);
                            }else {
                                ToastUtils.displayToast(getActivity(),getDataV2Bean.errmsg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Shows a fixed message through LoadingDialog instead of the throwable's
                        // text.
                        LoadingDialog.showErrorWithStatus(getActivity(),"获取云端资料失败");
                    }
                }));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes a still-pending request so its callbacks never touch views of a destroyed
        // hierarchy.
        disposables.clear();
    }

}
