/*
 * Loads the order list for the hosting MendianOrderListActivity's current status and shows it in a
 * RecyclerView, with an empty-state text and a tap that opens the order's detail. onCreateView
 * inflates a new view and finds the two views by id. initData then clears list, shows the loading
 * HUD and sends the request with the login user's IDs, the user location and the activity's
 * status. Each response row is copied into an OrderList, and a new adapter is set on each
 * non-empty success. close dismisses the HUD on every outcome.
 */
package com.welsatix.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopOption.OrderDetailActivity;
import com.welsatix.app.activity.shopOrder.MendianOrderListActivity;
import com.welsatix.app.activity.shopOrder.bean.OrderListBean;
import com.welsatix.app.adapter.OrderListAdapter;
import com.welsatix.app.base.BaseFragment;
import com.welsatix.app.bean.OrderList;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.ShopOrderApiService;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ShopOrderListFragment extends BaseFragment {
    private View view;
    RecyclerView orderRecyclerview;
    TextView tvOrderNone;

    /**
     * Shared between loads and item clicks; cleared at the start of each initData so rows do not
     * pile up.
     */
    private ArrayList<OrderList> list = new ArrayList<>();
    private OrderListAdapter orderListAdapter;

    /**
     * Taken from getActivity with a cast, so this fragment works only inside
     * MendianOrderListActivity; any other host throws ClassCastException in onCreateView.
     */
    private MendianOrderListActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new view is inflated on every call, so the lookups and the load run again each time.
        view = View.inflate(getActivity(), R.layout.order_list_fragment, null);
        activity = (MendianOrderListActivity) getActivity();
        // initView must run before initData, since the callbacks write to the views it finds.
        initView();
        initData();
        return view;
    }

    private void initView(){
        orderRecyclerview = view.findViewById(R.id.order_recyclerview);
        tvOrderNone = view.findViewById(R.id.tv_order_none);
    }

    private void initData(){
        list.clear();
        SVProgressHUD.showWithStatus(getActivity(), "加载中...");
        // Network work runs on a new thread and the result is handled on the main thread.
        NewRetrofitClient.INSTANCE.getRetrofit().create(ShopOrderApiService.class)
                .getOrderList(MyApplication.getLoginUser().sxunionid
                        ,MyApplication.getLoginUser().access_token
                        ,getUserLocation(getActivity())
                        ,activity.getStatus())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderListBean>() {
                    @Override
                    public void accept(OrderListBean orderListBean) throws Exception {
                        // Here errcode "1" marks a successful response; any other code shows the
                        // server's errmsg.
                        if (orderListBean.errcode.equals("1")){
                            // Empty success: the HUD is hidden, then the empty text and a toast
                            // are shown.
                            if (orderListBean.data.size()==0){
                                close();
                                tvOrderNone.setVisibility(View.VISIBLE);
                                ToastUtils.displayToast(getActivity(), "未查询到订单数据");
                            }else {
                                tvOrderNone.setVisibility(View.GONE);
                                // Each response row is copied field by field into an OrderList, so
                                // the adapter and the click handler work on list rather than on
                                // the response.
                                for (int i = 0; i < orderListBean.data.size(); i++) {
                                    OrderList orderList = new OrderList();
                                    orderList.setDingDanBianHao(orderListBean.data.get(i).dingDanBianHao);
                                    orderList.setDiDianMiaoShu(orderListBean.data.get(i).diDianMiaoShu);
                                    orderList.setXiaDanRiQi(orderListBean.data.get(i).xiaDanRiQi);
                                    orderList.setXiaDanRen(orderListBean.data.get(i).xiaDanRen);
                                    orderList.setXiaDanShuLiang(orderListBean.data.get(i).xiaDanShuLiang);
                                    orderList.setYiChuliJianShu(orderListBean.data.get(i).yiChuliJianShu);
                                    orderList.setBeiZhu(orderListBean.data.get(i).beiZhu);
                                    list.add(orderList);
                                }
                                close();
                                // The layout manager and the adapter are both set anew on each
                                // non-empty load.
                                orderRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
                                orderListAdapter = new OrderListAdapter(R.layout.order_list_item, list);
                                orderListAdapter.openLoadAnimation(3);
                                orderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent it = new Intent(getActivity(), OrderDetailActivity.class);
                                        // The tapped row's order number is the only data passed to
                                        // the detail screen.
                                        it.putExtra("OrderNumber", list.get(position).getDingDanBianHao());
                                        startActivity(it);
                                    }
                                });
                                orderRecyclerview.setAdapter(orderListAdapter);
                            }
                        }else {
                            close();
                            ToastUtils.displayToast(getActivity(), orderListBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the empty text is shown too, so a failed load looks like an
                        // empty one apart from the toast.
                        close();
                        tvOrderNone.setVisibility(View.VISIBLE);
                        ToastUtils.displayToast(getActivity(), "加载失败，请稍后重试");
                    }
                });
    }

    /**
     * Treats only this exact raw string, an object with an empty Rows array, as no data; any other
     * text, including the same JSON with spaces, does nothing.
     */
    private void parseData(String data) {
        if (data.equals("{\"Rows\":[]}")) {
            close();
            tvOrderNone.setVisibility(View.VISIBLE);
            ToastUtils.displayToast(getActivity(), "未查询到订单数据");
        }
    }


    /**
     * Checks isShowing first, so it can be called on every path even when no HUD is up.
     */
    public void close() {
        // 如果处于显示状态则直接关闭
        if (SVProgressHUD.isShowing(getActivity())) {
            SVProgressHUD.dismiss(getActivity());
        }
    }
}
