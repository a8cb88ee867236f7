/*
 * onCreate reads the period and shop codes from the extras and the login user's id and token,
 * shows the period, wires up the list and the switch, then runs the first fetch. Every fetch,
 * including each switch change, sends the same extras with the switch state as includeTrade. On
 * success it replaces dataBeanList in place and recomputes the header sums from it. dataBeanList
 * is shared with the adapter and with the export, so the rows listed are the rows exported. Export
 * needs write access to external storage; the permission answer comes back through EasyPermissions
 * to the two callbacks at the end.
 */
package com.welsatix.app.activitynew.homepage;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopSale.bean.ShopSaleResultBean;
import com.welsatix.app.activitynew.homepage.adapter.StoresDetailsAdapter;
import com.welsatix.app.activitynew.homepage.bean.ShopSalesDetailBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.ReportApiService;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.ExcelUtil;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Sales of each shop for a period (the home dashboard's ranking row and the sales report's
 * 全部门店 row): non-gold, gold and overall totals per shop, with the sales / trade-in / points /
 * gift breakdown folded under each row. The switch chooses whether old-material trade-ins are
 * counted; 汇出 writes the rows to an Excel file.
 * Extras: "startDate", "endDate" (yyyy-MM-dd), "canAccess", "canViewNetPrice" and "location"
 * (quoted shop codes, 'A01','B02').
 */
public class StoresDetailsActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_outward)
    TextView tvOutward;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.switchBtn)
    Switch switchBtn;
    @BindView(R.id.tv_non_gold)
    TextView tvNonGold;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.rv_stores)
    RecyclerView rvStores;

    /**
     * Built once in onCreate; every fetch goes through it.
     */
    private ReportApiService apiService;
    private String sxUnionID;
    private String access_token;
    private String startDate;
    private String endDate;
    private String canAccess = "false";
    private String canViewNetPrice = "false";
    private String location = "";
    /**
     * Handed to the adapter, so it must be changed in place with clear and addAll, not replaced,
     * for the list to update.
     */
    private List<ShopSalesDetailBean.DataBean> dataBeanList = new ArrayList<>();
    private StoresDetailsAdapter adapter;
    /**
     * Checked before export and requested with code 101 when missing.
     */
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stores_details);
        ButterKnife.bind(this);
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ReportApiService.class);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        canAccess = getIntent().getStringExtra("canAccess");
        canViewNetPrice = getIntent().getStringExtra("canViewNetPrice");
        location = getIntent().getStringExtra("location");
        // equals is called on startDate, hence the null check; a one-day period shows a single
        // date, otherwise the text is start 至 end.
        if (startDate != null && startDate.equals(endDate)) {
            tvTime.setText(startDate);
        } else {
            tvTime.setText(startDate + " 至 " + endDate);
        }

        rvStores.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StoresDetailsAdapter(R.layout.item_stores_details, dataBeanList);
        rvStores.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap folds the row's breakdown in or out.
                ShopSalesDetailBean.DataBean dataBean = dataBeanList.get(position);
                dataBean.setShow(!dataBean.isShow());
                // The whole list is redrawn; every other row keeps its fold state, because that
                // state lives in each row's bean.
                adapter.notifyDataSetChanged();
            }
        });
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any change of the switch refetches; the new flag is read from the switch inside
                // getShopSalesDetail, not from isChecked here.
                getShopSalesDetail();
            }
        });
        // The first load uses whatever checked state the switch has after inflation.
        getShopSalesDetail();
    }

    @OnClick({R.id.ll_back, R.id.tv_outward})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_outward:
                // Writing the file needs the storage permission; without it, it is asked for
                // with code 101 and the export runs from the answer.
                if (EasyPermissions.hasPermissions(this, perms)) {
                    exportExcel();
                } else {
                    EasyPermissions.requestPermissions(this, "需要读写SD卡", 101, perms);
                }
                break;
        }
    }

    private void getShopSalesDetail() {
        // The success consumer dismisses this dialog; on failure showErrorWithStatus is called
        // instead.
        LoadingDialog.showWithStatus(this, "加载中...");
        // The API takes the flag as the text true or false, not as a boolean.
        String includeTrade = switchBtn.isChecked() ? "true" : "false";
        // The request runs on a new thread and both consumers run on the main thread, so they can
        // touch views and dataBeanList directly.
        apiService.getShopSalesDetail(sxUnionID, access_token, canViewNetPrice, location, startDate, endDate, includeTrade)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShopSalesDetailBean>() {
                    @Override
                    public void accept(ShopSalesDetailBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        // Only errcode "1" counts as success; a null data list still clears the
                        // rows, so a period with no data shows no shops and zero totals.
                        if (bean.getErrcode().equals("1")) {
                            dataBeanList.clear();
                            if (bean.getData() != null) {
                                dataBeanList.addAll(bean.getData());
                            }
                            adapter.notifyDataSetChanged();
                            showTotals();
                        } else if (bean.getErrmsg().contains("access token错误")) {
                            // A message containing the token error text sends the user to log in
                            // again instead of showing a toast.
                            AccessToken.reLogin(StoresDetailsActivity.this);
                        } else {
                            ToastUtils.displayToast(StoresDetailsActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(StoresDetailsActivity.this, "获取门店销售异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Header figures: the sums over all shops shown.
     */
    private void showTotals() {
        // BigDecimal keeps the decimal amounts exact across many rows, which double addition would
        // not.
        BigDecimal nonGold = BigDecimal.ZERO;
        BigDecimal gold = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        for (ShopSalesDetailBean.DataBean dataBean : dataBeanList) {
            nonGold = nonGold.add(toDecimal(dataBean.getNongold_total_amount()));
            gold = gold.add(toDecimal(dataBean.getGold_total_amount()));
            total = total.add(toDecimal(dataBean.getTotal_amount()));
        }
        // Rounded half-up to two places only for display: a sum of 1.234 and 2.001 is 3.235 and
        // shows as 3.24.
        tvNonGold.setText(nonGold.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        tvGold.setText(gold.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        tvGift.setText(total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
    }

    private BigDecimal toDecimal(String amount) {
        // Missing, blank or non-numeric amounts count as zero, so one bad row cannot stop the
        // totals: "100.5", "" and "abc" sum to 100.50.
        if (amount == null || amount.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(amount.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Writes one line per shop to an .xls file in the app's Excel folder at the storage root.
     */
    private void exportExcel() {
        // With no rows there is nothing to write, so no file is created.
        if (dataBeanList.isEmpty()) {
            ToastUtils.displayToast(this, "暂无数据汇出");
            return;
        }
        // A fixed folder under the external storage root, created on the first export if it is
        // missing.
        String path = Environment.getExternalStorageDirectory() + "/0_AndroidSxAppExcel";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // fileName begins with a slash so that path + fileName forms the full path; the time
        // stamp, down to the second, gives each export its own name.
        String fileName = "/门店销售" + new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.CHINA).format(new Date()) + ".xls";
        // The columns follow the order in which the row fields are filled below.
        String[] title = {"门店", "非素销售", "非素旧料", "非素合计", "素金销售", "素金旧料", "素金合计", "积分", "礼品/现金券", "合计"};
        // Each row is a ShopSaleResultBean, the type passed to writeObjListToExcel; every amount
        // is copied as the server's text without parsing.
        List<ShopSaleResultBean> list = new ArrayList<>();
        for (ShopSalesDetailBean.DataBean dataBean : dataBeanList) {
            ShopSaleResultBean row = new ShopSaleResultBean();
            row.shop = dataBean.getLocation();
            row.noPlainGoldSale = dataBean.getNongold_sales_amount();
            row.noPlainGoldOlder = dataBean.getNongold_trade_amount();
            row.noPlainGoldTotal = dataBean.getNongold_total_amount();
            row.plainGoldSale = dataBean.getGold_sales_amount();
            row.plainGoldOlder = dataBean.getGold_trade_amount();
            row.plainGoldTotal = dataBean.getGold_total_amount();
            row.giftMarks = dataBean.getMarks_amount();
            row.totalWithoutMarks = dataBean.getGift_coupon_amount();
            row.totalWithMarks = dataBean.getTotal_amount();
            list.add(row);
        }
        String filePath = path + fileName;
        // initExcel is called first with the header titles, then the rows are written to the same
        // filePath.
        ExcelUtil.initExcel(filePath, fileName, title, this);
        ExcelUtil.writeObjListToExcel(list, filePath, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the answer to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only code 101 comes from the export button, so only that code runs the export that was
        // waiting on the permission.
        if (requestCode == 101) {
            exportExcel();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shown for any denied request; the export is not retried.
        ToastUtils.displayToast(this, "您已经拒绝的该权限");
    }
}
