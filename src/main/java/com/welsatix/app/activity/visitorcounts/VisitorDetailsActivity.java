/*
 * Shows one visitor-flow record. onCreate reads sxUnionID, access_token and IDNo from the
 * launching Intent, builds the API service and calls singleReceiveLog. singleReceiveLog fetches
 * the record off the main thread; when errcode is "1" and data is non-empty, it stores the
 * response in receiveLogBean and calls initView to fill the text views. initView in turn starts
 * getEmployees to turn the sales employee id into a display name, so that view is filled later
 * than the others. The edit button passes the stored record and idNo to
 * AlterVisitorCountsActivity, and onActivityResult blanks most fields and repeats the fetch when
 * that screen returns.
 */
package com.welsatix.app.activity.visitorcounts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.EmployeeBean;
import com.welsatix.app.activity.visitorcounts.bean.SingleReceiveLogBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 客流单条记录查询
 */
public class VisitorDetailsActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_alter)
    LinearLayout llAlter;
    @BindView(R.id.tv_visitor_count) //客流人数
            TextView tvVisitorCount;
    @BindView(R.id.tv_visitor_date) //来访日期
            TextView tvVisitorDate;
    @BindView(R.id.tv_visitor_type) //客流类型
            TextView tvVisitorType;
    @BindView(R.id.tv_visitor_name) //客户姓名
            TextView tvVisitorName;
    @BindView(R.id.tv_visitor_phone) //手机号
            TextView tvVisitorPhone;
    @BindView(R.id.tv_visitor_wx) //微信号
            TextView tvVisitorWx;
    @BindView(R.id.tv_visitor_age) //年龄段
            TextView tvVisitorAge;
    @BindView(R.id.tv_visitor_sex) //性别
            TextView tvVisitorSex;
    @BindView(R.id.tv_visitor_relation) //关系
            TextView tvVisitorRelation;
    @BindView(R.id.tv_visitor_address) //居住区域
            TextView tvVisitorAddress;
    @BindView(R.id.tv_status) //跟进状态
            TextView tvStatus;
    @BindView(R.id.tv_deputy_stone) //销售员工
            TextView tvDeputyStone;
    @BindView(R.id.tv_append) //加购
            TextView tvAppend;
    @BindView(R.id.tv_kind) //接触货品
            TextView tvKind;
    @BindView(R.id.tv_style) //接触款式
            TextView tvStyle;
    @BindView(R.id.tv_reason) //不购买原因
            TextView tvReason;
    @BindView(R.id.tv_remark) //备注
            TextView tvRemark;
    @BindView(R.id.tv_reason_buy) //购买目的
            TextView tvReasonBuy;
    @BindView(R.id.tv_buy_qty) //购买数量
            TextView tvBuyQty;
    @BindView(R.id.tv_buy_amount) //购买金额
            TextView tvBuyAmount;
    @BindView(R.id.tv_channel) //渠道
            TextView tvChannel;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    /**
     * Request parameters copied from the launching Intent in onCreate; both network calls and the
     * edit screen reuse them unchanged.
     */
    private String access_token, sxUnionID, idNo;
    private NewApiService apiService;
    /**
     * Last successful response, set only by singleReceiveLog when errcode is "1" and data is
     * non-empty; initView reads the record from here, and onClick forwards it to the edit screen.
     */
    private SingleReceiveLogBean receiveLogBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_details);
        // Binding has to follow setContentView because it looks the views up in the inflated
        // layout, and the fetch started below writes to those views.
        ButterKnife.bind(this);

        // 获取传过来的 sxUnionID、access_token 和 IDNo
        sxUnionID = getIntent().getStringExtra("sxUnionID");
        access_token = getIntent().getStringExtra("access_token");
        idNo = getIntent().getStringExtra("IDNo");

        // The service must exist before singleReceiveLog runs on the next line, and getEmployees
        // reuses it later.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        singleReceiveLog();
    }

    /**
     * Fetches the record by sxUnionID, access_token and idNo. The request runs on a new thread and
     * results arrive on the main thread, so both callbacks may touch views; each callback hides
     * the progress bar again.
     */
    private void singleReceiveLog() {
        pbLoading.setVisibility(View.VISIBLE);
        apiService.getSingleReceiveLogV5(sxUnionID, access_token, idNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SingleReceiveLogBean>() {
                    @Override
                    public void accept(SingleReceiveLogBean singleReceiveLogBean) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        // errcode "1" means success; any other value shows errmsg as a toast and
                        // leaves the views as they are. A success with empty data changes nothing
                        // except hiding the progress bar.
                        if (singleReceiveLogBean.errcode.equals("1")) {
                            if (!singleReceiveLogBean.data.isEmpty()) {
                                // Stored before initView is called, since initView reads the
                                // record from this field rather than taking it as a parameter.
                                receiveLogBean = singleReceiveLogBean;

                                initView();
                            }
                        } else {
                            ToastUtils.displayToast(VisitorDetailsActivity.this, singleReceiveLogBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        LoadingDialog.showErrorWithStatus(VisitorDetailsActivity.this, "'获取详情异常：" + throwable.getMessage());
                    }
                });
    }


    //获取当前门店员工信息 给销售员工赋值
    private void getEmployees(final String beans) {
        // Loads the store's employees and writes into tvDeputyStone the display name whose trimmed
        // employeeid equals beans; if no id matches, the view keeps its current text. The loop
        // does not stop at a match, so with duplicate ids the last matching name wins. Failures
        // are reported through LoadingDialog rather than a toast.
        apiService.getEmployeeInfo(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EmployeeBean>() {
                    @Override
                    public void accept(EmployeeBean employeeBean) {
                        if (employeeBean.getErrcode().equals("1")) {
                            EmployeeBean.DataBean item;
                            for (int i = 0; i < employeeBean.getData().size(); i++) {
                                item = employeeBean.getData().get(i);
                                String id = item.getEmployeeid().trim();
                                String name = item.getDisplayname().trim();
                                if (id.equals(beans)) {
                                    tvDeputyStone.setText(name);
                                }
                            }
                        } else {
                            LoadingDialog.showErrorWithStatus(VisitorDetailsActivity.this, employeeBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(VisitorDetailsActivity.this, "获取销售员工异常：" + throwable.getMessage());
                    }
                });
    }


    /**
     * Fills the views from the first element of receiveLogBean.data; singleReceiveLog only calls
     * this after checking that data is non-empty, so get(0) has an element to return.
     */
    private void initView() {
        List<SingleReceiveLogBean.DataBean> data = receiveLogBean.data;
        SingleReceiveLogBean.DataBean dataBean = data.get(0);
        tvVisitorCount.setText(dataBean.numberclient); //客流人数

        String date = dataBean.receivedate; //来访日期
        String time = "";
        // Keeps the date part and only hours and minutes of the time: "D 14:30:15" splits into "D"
        // and "14:30:15", then into "14", "30", "15", giving "D 14:30". With no space in the
        // value, time stays empty and the result is the whole value plus a trailing space.
        String[] split = date.split(" ");
        if (split.length > 1) {
            String[] timeParts = split[1].split(":");
            if (timeParts.length > 1) {
                time = timeParts[0] + ":" + timeParts[1];
            }
        }
        String newDate = split[0] + " " + time; //只需要年月日时分，不需要秒
        tvVisitorDate.setText(newDate);

        String new_numberclient = dataBean.newclient.trim(); //新顾客
        String old_numberclient = dataBean.oldclient.trim(); //老顾客
        String return_numberclient = dataBean.returnclient.trim(); //回头客
        // -------客流类型-------
        StringBuilder visitorTypeText = new StringBuilder();
        // A count is shown only when it is neither empty nor "0", and "、" follows a shown part
        // only if a later part will also be shown, so the text never ends with a separator.
        // Example: new "2", old "0", return "1" gives "新顾客x2、回头客x1".
        if (!(new_numberclient.equals("") || new_numberclient.equals("0"))) {
            visitorTypeText.append("新顾客x" + new_numberclient);
            if (!(old_numberclient.equals("") || old_numberclient.equals("0"))
                    || !(return_numberclient.equals("") || return_numberclient.equals("0"))) {
                visitorTypeText.append("、");
            }
        }
        if (!(old_numberclient.equals("") || old_numberclient.equals("0"))) {
            visitorTypeText.append("老顾客x" + old_numberclient);
            if (!(return_numberclient.equals("") || return_numberclient.equals("0"))) {
                visitorTypeText.append("、");
            }
        }
        if (!(return_numberclient.equals("") || return_numberclient.equals("0"))) {
            visitorTypeText.append("回头客x" + return_numberclient);
        }
        tvVisitorType.setText(String.valueOf(visitorTypeText));

        tvVisitorName.setText(dataBean.customername); //客户姓名
        tvVisitorPhone.setText(dataBean.mobile); //手机号
        tvVisitorWx.setText(dataBean.wechat); //微信号
        tvVisitorAge.setText(dataBean.agerange); //年龄段
        tvVisitorSex.setText(dataBean.sex); //性别
        tvVisitorRelation.setText(dataBean.relation); //关系
        tvVisitorAddress.setText(dataBean.livearea); //居住区域

        tvStatus.setText(dataBean.status); //跟进状态
        // Starts a second asynchronous request; tvDeputyStone is filled when it completes, which
        // may be after the rest of this method has run.
        getEmployees(dataBean.salesass.trim()); //销售员工
        // Maps addonsales: "是" becomes "成功", "否" becomes "未成功", and any other value, empty
        // included, becomes "未推销".
        String isAppend = dataBean.addonsales.trim(); //获取的数据是 是/否
        String append = "未推销";
        if (isAppend.equals("是")) {
            append = "成功";
        } else if (isAppend.equals("否")) {
            append = "未成功";
        }
        tvAppend.setText(append); //加购
        tvRemark.setText(dataBean.remark); //备注

        tvBuyQty.setText(dataBean.salesqty); //购买数量
        tvBuyAmount.setText(dataBean.salesamount); //购买金额
        tvChannel.setText(dataBean.channel); //渠道

        // Groups json_data items into four lists by trimmed type; items of any other type are
        // dropped. Only 接触货品 entries carry their value, formatted as description + "x" + value +
        // "件", so "A" with value 2 becomes "Ax2件".
        if (!receiveLogBean.json_data.isEmpty()) {
            List<SingleReceiveLogBean.JsonDataBean> json_data = receiveLogBean.json_data;

            List<String> listKind = new ArrayList<>();
            List<String> listStyle = new ArrayList<>();
            List<String> listReason = new ArrayList<>();
            List<String> listBuy = new ArrayList<>();

            for (int i = 0; i < json_data.size(); i++) {
                String type = json_data.get(i).type.trim();
                // type: "接触货品","接触款式","不购买原因","购买目的"
                if (type.equals("接触货品")) {
                    listKind.add(json_data.get(i).description + "x" + json_data.get(i).value + "件");
                } else if (type.equals("接触款式")) {
                    listStyle.add(json_data.get(i).description);
                } else if (type.equals("不购买原因")) {
                    listReason.add(json_data.get(i).description);
                } else if (type.equals("购买目的")) {
                    listBuy.add(json_data.get(i).description);
                }
            }


            // Each non-empty list is joined with "、" between items and none after the last, so
            // "Ax2件" and "Bx1件" become "Ax2件、Bx1件". An empty list leaves its view untouched, which
            // after onActivityResult means it stays blank.
            if (!listKind.isEmpty()) {
                StringBuilder kindText = new StringBuilder();
                for (int i = 0; i < listKind.size(); i++) {
                    if (i == listKind.size() - 1) {
                        kindText.append(listKind.get(i));
                    } else {
                        kindText.append(listKind.get(i) + "、");
                    }
                }
                tvKind.setText(String.valueOf(kindText));
            }

            if (!listStyle.isEmpty()) {
                StringBuilder styleText = new StringBuilder();
                for (int i = 0; i < listStyle.size(); i++) {
                    if (i == listStyle.size() - 1) {
                        styleText.append(listStyle.get(i));
                    } else {
                        styleText.append(listStyle.get(i) + "、");
                    }
                }
                tvStyle.setText(String.valueOf(styleText));
            }

            if (!listReason.isEmpty()) {
                StringBuilder reasonText = new StringBuilder();
                for (int i = 0; i < listReason.size(); i++) {
                    if (i == listReason.size() - 1) {
                        reasonText.append(listReason.get(i));
                    } else {
                        reasonText.append(listReason.get(i) + "、");
                    }
                }
                tvReason.setText(String.valueOf(reasonText));
            }

            if (!listBuy.isEmpty()) {
                StringBuilder buyText = new StringBuilder();
                for (int i = 0; i < listBuy.size(); i++) {
                    if (i == listBuy.size() - 1) {
                        buyText.append(listBuy.get(i));
                    } else {
                        buyText.append(listBuy.get(i) + "、");
                    }
                }
                tvReasonBuy.setText(String.valueOf(buyText));
            }
        }
    }

    /**
     * Handles both header buttons, telling them apart by view id. The edit button sends the record
     * as last loaded and idNo, and uses request code 1000 so the return lands in onActivityResult.
     */
    @OnClick({R.id.ll_back, R.id.ll_alter})
    public void onClick(View view) {
        int itemId = view.getId();
        if (itemId == R.id.ll_alter) {
            Intent intent = new Intent(VisitorDetailsActivity.this, AlterVisitorCountsActivity.class);
            intent.putExtra("receiveLogBean", receiveLogBean);
            intent.putExtra("idNo", idNo);
            startActivityForResult(intent, 1000);
        } else if (itemId == R.id.ll_back) {
            finish();
        }
    }


    /**
     * Runs for any request and result code, a cancelled edit included: it blanks most detail views
     * and fetches the record again, so the screen shows the server's current state.
     * tvVisitorCount, tvBuyQty, tvBuyAmount and tvChannel are not blanked here and only change
     * once initView runs again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 直接刷新数据
        tvVisitorDate.setText("");
        tvVisitorType.setText("");
        tvVisitorName.setText("");
        tvVisitorPhone.setText("");
        tvVisitorWx.setText("");
        tvVisitorAge.setText("");
        tvVisitorSex.setText("");
        tvVisitorRelation.setText("");
        tvVisitorAddress.setText("");
        tvStatus.setText("");
        tvDeputyStone.setText("");
        tvAppend.setText("");
        tvKind.setText("");
        tvStyle.setText("");
        tvReasonBuy.setText("");
        tvReason.setText("");
        tvRemark.setText("");

        singleReceiveLog();
    }
}
