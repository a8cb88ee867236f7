/*
 * Shows the user's share orders, one row per distinct sequence number, and opens a detail screen
 * when a row is tapped. Each time the view is created, requestStyle asks the SHARE service for the
 * orders. The XML reply is converted to JSON and passed to parseData, which drops repeated seqnum
 * values and builds a new adapter.
 */
package com.welsatix.app.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.adapter.ShareOrderAdapter;
import com.welsatix.app.base.BaseFragment;
import com.welsatix.app.bean.ShareOrderInfo;
import com.welsatix.app.common.APIService3;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ShareMyOrderFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_order)
    RecyclerView recyclerOrder;
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Inflated once and reused when the view is recreated.
     */
    private View view;
    private MyShareActivity activity;
    private ShareOrderAdapter shareOrderAdapter;
    /**
     * Records seqnum values already seen; cleared at the start of each successful parse.
     */
    private List<String> seqList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null check keeps the first inflation for later onCreateView calls.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fr_share_my_order, null);
        }
        unbinder = ButterKnife.bind(this, view);
        // The host must be a MyShareActivity or this cast throws.
        activity = (MyShareActivity) getActivity();
        tvTitle.setText("我的订单");
        // Runs on every view creation, so returning to this fragment reloads the orders.
        requestStyle();
        return view;
    }

    private void requestStyle() {
        APIService3 apiService3 = RetrofitClient.SHARE.getRetrofit().create(APIService3.class);
        apiService3.getShareWHOrderInfo(getsxUnionID(activity),getaccess_token(activity))
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A null body or parse error is caught and only printed, so nothing is
                            // shown.
                            String xml = response.body().string();
                            String json = OutXMLJson.OutXmlJson(xml);
                            parseData(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtils.displayToast(activity, "请求失败");
                    }
                });
    }

    @OnClick(R.id.ll_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                break;
        }
    }

    private void parseData(String json) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        ShareOrderInfo shareOrderInfo = gson.fromJson(json, ShareOrderInfo.class);
        // Only errcode "1" is treated as success.
        if (shareOrderInfo.errcode.equals("1")) {
            // With no orders only a toast appears; the recycler keeps whatever it had before.
            if (shareOrderInfo.data.size() == 0)
                ToastUtils.displayToast(activity, "没有订单");
            else {
                // Cleared so seqnums from an earlier response do not hide rows.
                seqList.clear();
                final List<ShareOrderInfo.DataBean> mData = new ArrayList<>();
                for (int i = 0; i < shareOrderInfo.data.size(); i++) {
                    ShareOrderInfo.DataBean dataBean = shareOrderInfo.data.get(i);
                    // Keeps the first row for each seqnum in server order. Example: seqnums 7, 7,
                    // 9 give rows 7 and 9.
                    if (!seqList.contains(dataBean.seqnum)) {
                        mData.add(dataBean);
                    }
                    // Added even when already present; the contains check makes the repeats
                    // harmless.
                    seqList.add(dataBean.seqnum);
                }
                // A new adapter is built over mData on each successful response.
                shareOrderAdapter = new ShareOrderAdapter(R.layout.share_order_item, mData, activity);
                shareOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        // mData matches the adapter's positions, so position picks the tapped
                        // order.
                        ShareOrderInfo.DataBean dataBean = mData.get(position);
                        Intent intent = new Intent(activity, ShareOrderActivity.class);
                        intent.putExtra("seqnum", dataBean.seqnum);
                        startActivity(intent);

                    }
                });
                // The layout manager is set here, so the recycler has none until the first
                // non-empty response.
                recyclerOrder.setLayoutManager(new LinearLayoutManager(activity));
                recyclerOrder.setAdapter(shareOrderAdapter);
            }
        } else {
            String errmsg = "获取订单失败";
            // The server's errmsg replaces the default text when it is non-empty.
            if (shareOrderInfo.errmsg != null && !shareOrderInfo.errmsg.isEmpty()) {
                errmsg = shareOrderInfo.errmsg;
            }
            ToastUtils.displayToast2(activity, errmsg);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and back listener; the view object itself is kept.
        unbinder.unbind();
    }
}
