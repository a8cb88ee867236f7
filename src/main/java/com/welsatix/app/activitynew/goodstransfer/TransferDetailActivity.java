/*
 * Loads the rows of one goods transfer, identified by the "SeqNum" extra, and lets the user send
 * chosen rows to the confirmTransfer* or returnTransfer* calls. onCreate reads the net-price
 * permission and starts the load. A successful load splits the rows into transferData and
 * peiJianList, each with its own adapter and header count. Selection lives in each row's isCheck
 * flag: several transferData rows can be checked through cbAll or the scan screen, while at most
 * one peiJianList row is checked. cbAllPeiJian decides which list the two buttons act on, and each
 * successful request calls refreshView to write the new status into the rows it sent.
 */
package com.welsatix.app.activitynew.goodstransfer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activitynew.goodstransfer.adapter.TransferDetailAdapter;
import com.welsatix.app.activitynew.goodstransfer.adapter.TransferDetailV2Adapter;
import com.welsatix.app.activitynew.goodstransfer.bean.TransferDataBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.CommonResult;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.TransferApiService;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TransferDetailActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_transfer_detail)
    RecyclerView rvTransferDetail;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.btn_check)
    Button btnCheck;
    @BindView(R.id.btn_recycle)
    Button btnRecycle;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.rv_transfer_pei_jian)
    RecyclerView rvTransferPeiJian;
    @BindView(R.id.cb_all_pei_jian)
    CheckBox cbAllPeiJian;
    @BindView(R.id.tv_pu_huo_qty)
    TextView tvPuHuoQty;
    @BindView(R.id.tv_pei_jian_qty)
    TextView tvPeiJianQty;

    /**
     * Assigned in onCreate before the first request; every network call in this class goes through
     * it.
     */
    private TransferApiService apiService;
    private String seqNum;
    /**
     * The login-user values are read once, when the activity object is built, and are sent with
     * every request.
     */
    private String sxUnionID = MyApplication.getLoginUser().sxunionid;
    private String access_token = MyApplication.getLoginUser().access_token;
    private String employeeName = MyApplication.getLoginUser().displayname;
    private TransferDetailAdapter adapter;
    private List<TransferDataBean.DataBean> transferData;
    /**
     * Holds the trimmed raw permission text, or null when there is no permission entry, and is
     * passed unchanged to TransferMoreDetailActivity; viewNetPrice is the "Y"/"N" form that the
     * load request sends.
     */
    private String canViewNetPrice;
    private String viewNetPrice = "N";
    /**
     * Rows whose shopSort is "配件"; the click handlers keep at most one of them checked at a time.
     */
    private List<TransferDataBean.DataBean> peiJianList;
    private TransferDetailV2Adapter peiJianAdapter;
    /**
     * Line item of the checked peiJianList row, set by receiverGoodV2 and read again in its
     * success callback; an empty string means nothing is chosen.
     */
    private String chooseItem = "";

    /**
     * Order matters here: views are bound before they are configured, and the permission is read
     * before the load because the load sends viewNetPrice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // trim() is called on the extra directly, so the caller must always supply "SeqNum".
        seqNum = intent.getStringExtra("SeqNum").trim();
        // The dialog stays up until the load callback dismisses it or the error handler replaces
        // it with an error status.
        LoadingDialog.showWithStatus(this, "加载中...");
        rvTransferDetail.setLayoutManager(new LinearLayoutManager(this));
        rvTransferPeiJian.setLayoutManager(new LinearLayoutManager(this));
        // Both lists are created before the load starts, because the success callback appends to
        // them and onClick may loop over them while the request is still in flight.
        peiJianList = new ArrayList<>();
        transferData = new ArrayList<>();
        //获取权限
        PermissionBean.DataBean permission = MyApplication.getPermission("APP_货品调配");
        // Example: a viewnetprice of " True " trims to "True", so viewNetPrice becomes "Y"; any
        // other value, or no permission entry, keeps "N".
        if (permission != null) {
            canViewNetPrice = permission.getViewnetprice().trim();
            if (canViewNetPrice.trim().equals("True")) {
                viewNetPrice = "Y";
            }
        }
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(TransferApiService.class);
        getStockTransferData();
    }

    /**
     * Fetches the transfer rows for seqNum. The request runs on a new thread and the result is
     * handled on the main thread, where views can be touched. It is called only from onCreate, so
     * the lists start empty and are appended to, not replaced.
     */
    private void getStockTransferData() {
        apiService.getStockTransferData(sxUnionID, access_token, seqNum,
                viewNetPrice).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TransferDataBean>() {
                    @Override
                    public void accept(TransferDataBean transferDataBean) throws Exception {
                        LoadingDialog.dismiss();
                        // errcode "1" means success; any other value shows errmsg and leaves both
                        // lists empty with no adapters set.
                        if (transferDataBean.errcode.equals("1")) {
                            // For the peiJian header, qty sums only the whole-number part of each
                            // row's transferQty. For example, "2.00" and "3.5" give 2 + 3 = 5.
                            int qty = 0;
                            for (int i = 0; i < transferDataBean.data.size(); i++) {
                                if (transferDataBean.data.get(i).shopSort.trim().equals("配件")) {
                                    String[] split = transferDataBean.data.get(i).transferQty.split("\\.");
                                    if (split.length > 0) {
                                        qty += Integer.valueOf(split[0]);
                                    } else {
                                        qty += Integer.valueOf("0");
                                    }
                                    peiJianList.add(transferDataBean.data.get(i));
                                } else {
                                    transferData.add(transferDataBean.data.get(i));
                                }
                            }

                            tvPeiJianQty.setText("共" + qty + "件");
                            // This header counts rows, not quantities: three rows show 共3件
                            // whatever their transferQty.
                            tvPuHuoQty.setText("共" + transferData.size() + "件");
                            // The adapters are created only here, after a successful load; onClick
                            // checks them for null because the user can tap before this point.
                            adapter = new TransferDetailAdapter(R.layout.item_transfer_detail, transferData, TransferDetailActivity.this);
                            rvTransferDetail.setAdapter(adapter);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Opens the detail screen for the tapped row. The row travels
                                    // as a Serializable extra, together with the raw permission
                                    // text.
                                    Intent intent = new Intent(TransferDetailActivity.this, TransferMoreDetailActivity.class);
                                    intent.putExtra("dataBean", (Serializable) transferData.get(position));
                                    intent.putExtra("canViewNetPrice", canViewNetPrice);
                                    startActivity(intent);
                                }
                            });

                            // Both lists share the same row layout; taps on a peiJian row's
                            // cb_product arrive through the child-click listener below.
                            peiJianAdapter = new TransferDetailV2Adapter(R.layout.item_transfer_detail, peiJianList, TransferDetailActivity.this);
                            rvTransferPeiJian.setAdapter(peiJianAdapter);
                            peiJianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Intent intent = new Intent(TransferDetailActivity.this, TransferMoreDetailActivity.class);
                                    intent.putExtra("dataBean", (Serializable) peiJianList.get(position));
                                    intent.putExtra("canViewNetPrice", canViewNetPrice);
                                    startActivity(intent);
                                }
                            });
                            // A cb_product tap switches to peiJian mode: cbAllPeiJian is checked
                            // so the buttons route to receiverGoodV2, and only the tapped row
                            // stays checked. For example, tapping row 2 while row 0 was checked
                            // leaves just row 2 checked. setChecked does not fire the @OnClick
                            // handler, so the cb_all_pei_jian branch of onClick does not run here.
                            peiJianAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    switch (view.getId()) {
                                        case R.id.cb_product:
                                            cbAllPeiJian.setChecked(true);
                                            for (int i = 0; i < peiJianList.size(); i++) {
                                                if (i == position) {
                                                    peiJianList.get(i).isCheck = true;
                                                } else {
                                                    peiJianList.get(i).isCheck = false;
                                                }
                                            }
                                            adapter.notifyDataSetChanged();
                                            break;
                                    }
                                }
                            });
                        } else {
                            ToastUtils.displayToast(TransferDetailActivity.this, transferDataBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // On a transport failure the loading dialog switches to an error status
                    // showing the throwable's message, and both lists stay empty.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(TransferDetailActivity.this, "获取详情失败：" + throwable.getMessage());
                    }
                });
    }

    /**
     * For the checkboxes, Android toggles the checked state before the click listener runs, so
     * isChecked() here already returns the new value.
     */
    @OnClick({R.id.ll_back, R.id.ll_check, R.id.btn_check, R.id.btn_recycle, R.id.cb_all, R.id.cb_all_pei_jian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_check:
                // Scanned codes come back in onActivityResult under request code 1000.
                Intent intent = new Intent(this, ScanCheckActivity.class);
                startActivityForResult(intent, 1000);
                break;
            case R.id.btn_check:
                // The dialog opened here is closed by receiverGood or receiverGoodV2, or by their
                // callbacks, including the early return when nothing is selected.
                LoadingDialog.showWithStatus(this, "点收货品中...");
                // cbAllPeiJian doubles as the mode flag: checked means act on the single peiJian
                // row, unchecked means act on the checked transferData rows.
                if (cbAllPeiJian.isChecked()) {
                    receiverGoodV2(true);
                } else {
                    receiverGood(true);
                }
                break;
            case R.id.btn_recycle:
                LoadingDialog.showWithStatus(this, "回收货品中...");
                if (cbAllPeiJian.isChecked()) {
                    receiverGoodV2(false);
                } else {
                    receiverGood(false);
                }
                break;
            // cbAll and cbAllPeiJian exclude each other. Choosing the main list clears peiJian
            // mode and every peiJian check, then doCheckAll applies cbAll's new state to every
            // main row.
            case R.id.cb_all:
                cbAllPeiJian.setChecked(false);
                for (int i = 0; i < peiJianList.size(); i++) {
                    peiJianList.get(i).isCheck = false;
                }
                if (peiJianAdapter != null) {
                    peiJianAdapter.notifyDataSetChanged();
                }
                doCheckAll();
                break;
            // The opposite switch clears every main-row check. If cbAllPeiJian is now checked, it
            // also checks the first peiJian row whose confirmStatus is "未处理". For example,
            // statuses "已点收", "未处理", "未处理" check only row 1. If no row is "未处理", nothing is
            // checked and the buttons report an empty selection.
            case R.id.cb_all_pei_jian:
                cbAll.setChecked(false);
                for (int i = 0; i < transferData.size(); i++) {
                    transferData.get(i).isCheck = false;
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (cbAllPeiJian.isChecked() && peiJianList.size() > 0) {
                    for (int i = 0; i < peiJianList.size(); i++) {
                        if (peiJianList.get(i).confirmStatus.trim().equals("未处理")) {
                            peiJianList.get(i).isCheck = true;
                            break;
                        }
                    }
                    if (peiJianAdapter != null) {
                        peiJianAdapter.notifyDataSetChanged();
                    }
                } else {
                    for (int i = 0; i < peiJianList.size(); i++) {
                        peiJianList.get(i).isCheck = false;
                    }
                    if (peiJianAdapter != null) {
                        peiJianAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Sends the checked main rows to the confirm calls when isReceiver is true, or to the return
     * calls when it is false. One selected row goes to the single-item endpoint under
     * "LineNumber"; two or more go to the list endpoint under "LineNumberList".
     */
    private void receiverGood(boolean isReceiver) {
        List<String> lineNums = new ArrayList<>();
        StringBuilder lineNumberBuilder = new StringBuilder();
        for (int i = 0; i < transferData.size(); i++) {
            TransferDataBean.DataBean dataBean = transferData.get(i);
            if (dataBean.isCheck) {
                // A comma follows each item, so items "1" and "3" build "1,3,", which the
                // substring below trims to "1,3".
                lineNumberBuilder.append(dataBean.item + ",");
                lineNums.add(dataBean.item);
            }
        }
        String lineNumber = lineNumberBuilder.toString();
        // An empty builder means no row is checked: the dialog opened in onClick is closed here
        // and no request is sent.
        if (lineNumber.equals("")) {
            LoadingDialog.dismiss();
            ToastUtils.displayToast(TransferDetailActivity.this, "您未选择任何条目");
            return;
        }
        String lineNumStr = lineNumber.substring(0, lineNumber.lastIndexOf(","));
        Log.d("货品调配点收", lineNumStr);
        HashMap<String, String> params = new HashMap<>();
        params.put("sxUnionID", sxUnionID);
        params.put("access_token", access_token);
        params.put("SeqNum", seqNum);
        params.put("ConfirmBy", employeeName);
        params.put("confirmDate", getToday());
        // lineNums drives this size check and is captured by the callbacks, so refreshView updates
        // exactly the rows that were sent.
        if (lineNums.size() == 1) {
            params.put("LineNumber", lineNumStr);
            if (isReceiver) {
                apiService.confirmTransferItem(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CommonResult>() {
                            @Override
                            public void accept(CommonResult commonResult) throws Exception {
                                LoadingDialog.dismiss();
                                // Rows change status only after the server reports errcode "1"; on
                                // any other code the checks stay as they were.
                                if (commonResult.errcode.equals("1")) {
                                    ToastUtils.displayToast(TransferDetailActivity.this, "点收成功");
                                    refreshView("已点收", lineNums);
                                } else {
                                    ToastUtils.displayToast(TransferDetailActivity.this, commonResult.errmsg);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            // A transport failure turns the dialog into an error status and leaves
                            // the rows and their checks unchanged.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LoadingDialog.showErrorWithStatus(TransferDetailActivity.this, "点收异常：" + throwable.getMessage());
                            }
                        });
            } else {
                apiService.returnTransferItem(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CommonResult>() {
                            @Override
                            public void accept(CommonResult commonResult) throws Exception {
                                LoadingDialog.dismiss();
                                if (commonResult.errcode.equals("1")) {
                                    ToastUtils.displayToast(TransferDetailActivity.this, "回收成功");
                                    refreshView("已回收", lineNums);
                                } else {
                                    ToastUtils.displayToast(TransferDetailActivity.this, commonResult.errmsg);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LoadingDialog.showErrorWithStatus(TransferDetailActivity.this, "回收异常：" + throwable.getMessage());
                            }
                        });
            }
        } else {
            // The list endpoints take the same comma-joined string, only under a different key.
            params.put("LineNumberList", lineNumStr);
            if (isReceiver) {
                apiService.confirmTransferList(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CommonResult>() {
                            @Override
                            public void accept(CommonResult commonResult) throws Exception {
                                LoadingDialog.dismiss();
                                if (commonResult.errcode.equals("1")) {
                                    ToastUtils.displayToast(TransferDetailActivity.this, "点收成功");
                                    refreshView("已点收", lineNums);
                                } else {
                                    ToastUtils.displayToast(TransferDetailActivity.this, commonResult.errmsg);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LoadingDialog.showErrorWithStatus(TransferDetailActivity.this, "点收异常：" + throwable.getMessage());
                            }
                        });
            } else {
                apiService.returnTransferList(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CommonResult>() {
                            @Override
                            public void accept(CommonResult commonResult) throws Exception {
                                LoadingDialog.dismiss();
                                if (commonResult.errcode.equals("1")) {
                                    ToastUtils.displayToast(TransferDetailActivity.this, "回收成功");
                                    refreshView("已回收", lineNums);
                                } else {
                                    ToastUtils.displayToast(TransferDetailActivity.this, commonResult.errmsg);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LoadingDialog.showErrorWithStatus(TransferDetailActivity.this, "回收异常：" + throwable.getMessage());
                            }
                        });
            }
        }
    }

    /**
     * The peiJian counterpart of receiverGood. It takes only the first checked peiJian row and
     * always uses the single-item endpoints.
     */
    private void receiverGoodV2(boolean isReceiver) {
        chooseItem = "";
        for (int i = 0; i < peiJianList.size(); i++) {
            TransferDataBean.DataBean dataBean = peiJianList.get(i);
            if (dataBean.isCheck) {
                chooseItem = dataBean.item;
                break;
            }
        }
        // An empty chooseItem means no peiJian row is checked, so the dialog is closed and no
        // request is sent.
        if (chooseItem.equals("")) {
            LoadingDialog.dismiss();
            ToastUtils.displayToast(TransferDetailActivity.this, "您未选择任何条目");
            return;
        }

        Log.d("货品调配点收", chooseItem);
        HashMap<String, String> params = new HashMap<>();
        params.put("sxUnionID", sxUnionID);
        params.put("access_token", access_token);
        params.put("SeqNum", seqNum);
        params.put("LineNumber", chooseItem);
        params.put("ConfirmBy", employeeName);
        params.put("confirmDate", getToday());
        if (isReceiver) {
            apiService.confirmTransferItem(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CommonResult>() {
                        @Override
                        public void accept(CommonResult commonResult) throws Exception {
                            LoadingDialog.dismiss();
                            if (commonResult.errcode.equals("1")) {
                                ToastUtils.displayToast(TransferDetailActivity.this, "点收成功");
                                // chooseItem is read when the response arrives, not when the
                                // request was built; refreshView then resets it to "".
                                refreshView("已点收", chooseItem);
                            } else {
                                ToastUtils.displayToast(TransferDetailActivity.this, commonResult.errmsg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoadingDialog.showErrorWithStatus(TransferDetailActivity.this, "点收异常：" + throwable.getMessage());
                        }
                    });
        } else {
            apiService.returnTransferItem(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CommonResult>() {
                        @Override
                        public void accept(CommonResult commonResult) throws Exception {
                            LoadingDialog.dismiss();
                            if (commonResult.errcode.equals("1")) {
                                ToastUtils.displayToast(TransferDetailActivity.this, "回收成功");
                                refreshView("已回收", chooseItem);
                            } else {
                                ToastUtils.displayToast(TransferDetailActivity.this, commonResult.errmsg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoadingDialog.showErrorWithStatus(TransferDetailActivity.this, "回收异常：" + throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Marks the row for each sent line number with the new status and unchecks it. Each line
     * number updates only the first transferData row whose item matches it. adapter is non-null
     * here, because rows can only be checked after the successful load that created it.
     */
    private void refreshView(String status, List<String> lineNums) {
        for (int i = 0; i < lineNums.size(); i++) {
            for (int j = 0; j < transferData.size(); j++) {
                TransferDataBean.DataBean dataBean = transferData.get(j);
                if (dataBean.item.equals(lineNums.get(i))) {
                    dataBean.isCheck = false;
                    dataBean.confirmStatus = status;
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
        // cbAll is cleared after every successful batch, whether or not it was the source of the
        // selection.
        cbAll.setChecked(false);
    }

    /**
     * Single-row overload used for peiJianList; it is called with chooseItem.
     */
    private void refreshView(String status, String lineNum) {
        for (int i = 0; i < peiJianList.size(); i++) {
            TransferDataBean.DataBean dataBean = peiJianList.get(i);
            if (dataBean.item.equals(lineNum)) {
                dataBean.isCheck = false;
                dataBean.confirmStatus = status;
                cbAllPeiJian.setChecked(false);
                break;
            }
        }
        peiJianAdapter.notifyDataSetChanged();
        chooseItem = "";
        // cbAllPeiJian is cleared even when no row matched, so the buttons return to main-list
        // mode.
        cbAllPeiJian.setChecked(false);
    }

    /**
     * Copies cbAll's current state onto every main row. With five rows, checking cbAll marks all
     * five and unchecking it clears all five, whatever their confirmStatus.
     */
    private void doCheckAll() {
        for (int i = 0; i < transferData.size(); i++) {
            transferData.get(i).isCheck = cbAll.isChecked();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 matches the scan started from ll_check; resultCode is not examined.
        if (requestCode == 1000) {
            // A null intent, such as after the scan's permissions are denied, leaves the
            // selection unchanged.
            if (data != null) {
                // Each scanned code checks the first main row whose partNo matches it. Codes with
                // no match are ignored, rows that are already checked stay checked, and
                // peiJianList is not touched.
                List<String> productCodes = data.getStringArrayListExtra("productsCode");
                for (int i = 0; i < productCodes.size(); i++) {
                    for (int j = 0; j < transferData.size(); j++) {
                        TransferDataBean.DataBean dataBean = transferData.get(j);
                        if (dataBean.partNo.equals(productCodes.get(i))) {
                            dataBean.isCheck = true;
                            break;
                        }
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
