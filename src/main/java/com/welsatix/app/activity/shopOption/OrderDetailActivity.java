/*
 * Shows the lines of one order, named by the "OrderNumber" intent extra, and lets the user confirm
 * receipt of all of them. onCreate reads the login user's sxunionid and access token, builds the
 * Retrofit service and starts initData(). initData() fetches the detail off the main thread,
 * copies each returned line into an OrderDetailInfoBean and hands the list to OrderDetailAdapter.
 * Pressing tv_ok opens a confirmation dialog whose positive button calls updateOrderStatus(); that
 * method needs the list to be loaded, joins the lines' xiangmu values into one comma-separated
 * string and sends it with the order number. close() dismisses the progress HUD that initData
 * opened.
 */
package com.welsatix.app.activity.shopOption;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopOrder.bean.OrderDetailBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.ResponseBean;
import com.welsatix.app.adapter.OrderDetailAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.OrderDetailInfo;
import com.welsatix.app.bean.OrderDetailInfoBean;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.ShopOrderApiService;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOK;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private OrderDetailAdapter orderDetailAdapter;
    /**
     * Lines shown in the list; it stays null until a detail response with at least one line
     * arrives, and updateOrderStatus() checks for that null.
     */
    private ArrayList<OrderDetailInfoBean> list;
    /**
     * Read from the "OrderNumber" extra in onCreate and used for both the detail query and the
     * status update.
     */
    private String orderNumber;

    private ShopOrderApiService shopOrderApiService;
    private String sxunionid;
    /**
     * Read once in onCreate from MyApplication's login user and sent with every request from this
     * screen.
     */
    private String access_token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);

        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;

        tvTitle.setText("订单详情");
        tvOK.setText("收货");

        // The starting Intent must carry extras holding an "OrderNumber" string; this is the only
        // place it is read.
        orderNumber = getIntent().getExtras().getString("OrderNumber");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The service has to exist before initData() runs, because initData uses it at once.
        shopOrderApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ShopOrderApiService.class);
        initData();
    }

    private void initData() {
        // On success this HUD stays up until close(); on the error paths it is replaced by an
        // error status rather than closed.
        SVProgressHUD.showWithStatus(this, "加载中...");
        // The request runs on a new thread and both consumers run on the main thread, so they can
        // touch views and the adapter directly.
        shopOrderApiService.getOrderDetail(sxunionid, access_token, orderNumber)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderDetailBean>() {
                    @Override
                    public void accept(OrderDetailBean bean) throws Exception {
                        // Only errcode "1" loads the lines. Any other value shows an error status.
                        if (bean.errcode.equals("1")) {
                            // An errcode of "1" with no lines ends loading with a toast and leaves
                            // list untouched, which is null on a first load, so a later receipt
                            // attempt reports no data.
                            if (bean.data.size() == 0) {
                                close();
                                ToastUtils.displayToast(OrderDetailActivity.this, "未查询的订单数据");
                            } else {
                                // Each server line is copied field by field into a new
                                // OrderDetailInfoBean; for example, a response with three lines
                                // gives a list of three beans in the same order, and
                                // updateOrderStatus() later sends their xiangmu values in that
                                // order.
                                list = new ArrayList<>();
                                for (int i = 0; i < bean.data.size(); i++) {
                                    OrderDetailInfoBean detailInfo = new OrderDetailInfoBean();
                                    detailInfo.setXiangmu(bean.data.get(i).xiangmu);
                                    detailInfo.setMoHao(bean.data.get(i).moHao);
                                    detailInfo.setXiLieMingChen(bean.data.get(i).xiLieMingChen);
                                    detailInfo.setXiLieKuanShi(bean.data.get(i).xiLieKuanShi);
                                    detailInfo.setKuanShi(bean.data.get(i).kuanShi);
                                    detailInfo.setShiLiao(bean.data.get(i).shiLiao);
                                    detailInfo.setHuoPingMingChen(bean.data.get(i).huoPingMingChen);
                                    detailInfo.setXiaDianJianShu(bean.data.get(i).xiaDianJianShu);
                                    detailInfo.setBeiZhu(bean.data.get(i).beiZhu);
                                    detailInfo.setZhuShiShiZhong(bean.data.get(i).zhuShiShiZhong);
                                    detailInfo.setChengSe(bean.data.get(i).chengSe);
                                    detailInfo.setShouCun(bean.data.get(i).shouCun);
                                    detailInfo.setTeBieGuiGe(bean.data.get(i).teBieGuiGe);
                                    detailInfo.setTuPianLianJie(bean.data.get(i).tuPianLianJie);
                                    detailInfo.setJingdu(bean.data.get(i).jingdu);
                                    detailInfo.setYanse(bean.data.get(i).yanse);
                                    list.add(detailInfo);
                                }
                                // The HUD is dismissed before the adapter is attached, and the new
                                // adapter takes the activity as its context.
                                close();
                                orderDetailAdapter = new OrderDetailAdapter(R.layout.order_detail_info, list, OrderDetailActivity.this);
                                recyclerView.setAdapter(orderDetailAdapter);
                            }
                        } else {
                            SVProgressHUD.showErrorWithStatus(OrderDetailActivity.this, "获取详情失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parsing failure shows the throwable's text in an error HUD,
                        // and list stays as it was.
                        SVProgressHUD.showErrorWithStatus(OrderDetailActivity.this, "获取详情异常："+throwable.toString());
                    }
                });
    }

    private void parseData(String json) {
        if (json.equals("{\"Rows\":[]}")) {
            ToastUtils.displayToast(this, "未查询的订单数据");
        } else {
            list = new ArrayList<>();
            Gson gson = new GsonBuilder().serializeNulls().create();
            OrderDetailInfo bean = gson.fromJson(json, OrderDetailInfo.class);

            for (int i = 0; i < bean.Rows.size(); i++) {
                OrderDetailInfoBean detailInfo = new OrderDetailInfoBean();
                detailInfo.setXiangmu(bean.Rows.get(i).xiangmu);
                detailInfo.setMoHao(bean.Rows.get(i).moHao);
                detailInfo.setXiLieMingChen(bean.Rows.get(i).xiLieMingChen);
                detailInfo.setXiLieKuanShi(bean.Rows.get(i).xiLieKuanShi);
                detailInfo.setKuanShi(bean.Rows.get(i).kuanShi);
                detailInfo.setShiLiao(bean.Rows.get(i).shiLiao);
                detailInfo.setHuoPingMingChen(bean.Rows.get(i).huoPingMingChen);
                detailInfo.setXiaDianJianShu(bean.Rows.get(i).xiaDianJianShu);
                detailInfo.setBeiZhu(bean.Rows.get(i).beiZhu);
                detailInfo.setZhuShiShiZhong(bean.Rows.get(i).zhuShiShiZhong);
                detailInfo.setChengSe(bean.Rows.get(i).chengSe);
                detailInfo.setShouCun(bean.Rows.get(i).shouCun);
                detailInfo.setTeBieGuiGe(bean.Rows.get(i).teBieGuiGe);
                detailInfo.setTuPianLianJie(bean.Rows.get(i).tuPianLianJie);
                detailInfo.setJingdu(bean.Rows.get(i).jingdu);
                detailInfo.setYanse(bean.Rows.get(i).yanse);
                list.add(detailInfo);
            }

            close();
            orderDetailAdapter = new OrderDetailAdapter(R.layout.order_detail_info, list, this);
            recyclerView.setAdapter(orderDetailAdapter);
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_ok})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_ok:
                showMyDialog();
                break;
        }
    }

    /**
     * Receipt is sent only after the user confirms; the negative button just dismisses the dialog
     * and sends no request.
     */
    private void showMyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您确定要点收该单吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                updateOrderStatus();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void updateOrderStatus() {
        // list is null when no detail with lines has loaded, either because the request failed or
        // because it returned no lines; nothing is sent then.
        if (list == null) {
            ToastUtils.displayToast(this, "未查询的订单数据");
            return;
        }
        // Joins the xiangmu values with commas and no trailing comma: for lines with xiangmu 3, 5
        // and 7 the loop appends "3,", then "5,", then "7", giving "3,5,7".
        String ordinal = "";
        for (int i = 0; i < list.size(); i++) {
            int xiangmu = list.get(i).getXiangmu();
            if (i == (list.size() - 1)) {
                ordinal += String.valueOf(xiangmu);
            } else {
                ordinal += xiangmu + ",";
            }
        }
        // Sends the joined string with the fixed status argument "F". Only errcode "1" in the
        // reply counts as success, the result is shown only as a toast, and list and the adapter
        // are left unchanged.
        shopOrderApiService.updateOrderStatus(sxunionid, access_token, orderNumber, ordinal, "F")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean bean) throws Exception {
                        if (bean.errcode.equals("1")) {
                            ToastUtils.displayToast(OrderDetailActivity.this, "收货成功");
                        } else {
                            ToastUtils.displayToast(OrderDetailActivity.this, "收货失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast2(OrderDetailActivity.this, "点收异常："+throwable.toString());
                    }
                });
    }

    /**
     * Dismisses the progress HUD only when one is showing for this activity, so callers can call
     * it whether or not loading still shows it.
     */
    public void close() {
        if (SVProgressHUD.isShowing(this)) {
            SVProgressHUD.dismiss(this);
        }
    }

}
