/*
 * Fetches a sales summary for either one store or a set of selected stores, turns it into a text
 * table and shows it in a LockTableView, where tapping a category row opens
 * ShopSalesResultV3Activity for that category. onCreate reads the login user and the intent
 * extras, then calls request(), whose success callback fills shopSale2ABean and calls parse().
 * parse() builds mTableDatas as a header row, data rows and a total row, then calls setData() to
 * render it and attach the row-click handler. The isSum flag is set once in onCreate and read by
 * every later step: it picks the title, the location argument, how rows are grouped and what
 * location is passed on.
 */
package com.welsatix.app.activitynew.shopsales;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.shopsales.bean.SalesSummaryStep2ABean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.locktableview.LockTableView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ShopSalesResultV2Activity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.ll_shopName)
    LinearLayout llShopName;

    private String access_token;
    private String sxUnionID;
    private String employeeId;

    /**
     * Read from the "isSum" extra, defaulting to false. When true, several stores are summarised
     * per category and the store-name row is hidden, so its click handler, which sends
     * locationCode, cannot be reached. When false, a single store identified by locationCode is
     * shown.
     */
    private boolean isSum;

    private String siteDescription;
    private String locationCode;
    /**
     * Positional list passed in by the caller. Only indices 2 (category list), 3 (start), 4 (end)
     * and, in sum mode, 5 (location list) are read, so a shorter list throws
     * IndexOutOfBoundsException on first use.
     */
    private ArrayList<String> allData;
    /**
     * Maps a category display name to its code; its keys define the rows in sum mode, and the
     * row-click handler uses it to turn the clicked name back into a code.
     */
    private HashMap<String, String> sortmap;

    /**
     * Raw response rows; recreated on each request so data from an earlier call is not summed
     * again.
     */
    private List<SalesSummaryStep2ABean.DataBean> shopSale2ABean;
    /**
     * Table model: index 0 is the header, then data rows, then one total row; the click handler in
     * setData depends on this layout.
     */
    private ArrayList<ArrayList<String>> mTableDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_sale2a);
        ButterKnife.bind(this);

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        isSum = getIntent().getBooleanExtra("isSum", false);
        if (isSum){
            llShopName.setVisibility(View.GONE);
            tvTitle.setText("所选门店销售统计");
        }else {
            llShopName.setVisibility(View.VISIBLE);
            tvTitle.setText("门店销售统计摘要");
            locationCode = getIntent().getStringExtra("locationCode");
        }

        siteDescription = getIntent().getStringExtra("siteDescription");
        allData = (ArrayList<String>) getIntent().getSerializableExtra("allData");
        sortmap = (HashMap<String, String>) getIntent().getSerializableExtra("sortmap");

        tvShopName.setText(siteDescription);
        // Runs last because request() reads isSum, locationCode and allData, which are all set
        // above.
        request();
    }

    /**
     * The store-name row opens the detail screen for the whole store with the unchanged category
     * list from allData, while the back row closes this screen.
     */
    @OnClick({R.id.ll_shopName, R.id.ll_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_shopName:
                Intent in = new Intent(this, ShopSalesResultV3Activity.class);
                in.putExtra("localCode", locationCode);
                in.putExtra("sortCode", allData.get(2));
                in.putExtra("start", allData.get(3));
                in.putExtra("end", allData.get(4));
                in.putExtra("title", siteDescription);
                startActivity(in);
                break;
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }



    /**
     * Shows a loading dialog that both the success and error callbacks dismiss, then calls the
     * summary endpoint with the login credentials and the date range taken from allData.
     */
    private void request() {
        LoadingDialog.showWithStatus(this, "加载中...");
        String location;
        if (isSum){
            location = allData.get(5);
        }else {
            // A single store code is wrapped in single quotes, so A01 is sent as 'A01'; in sum
            // mode allData.get(5) is sent as-is.
            location = "'" + locationCode + "'";
        }
        shopSale2ABean = new ArrayList<>();
        NewApiService newApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        Log.d("旧版门店销售", "locationList = " + location + "\n" + "sortList = " + allData.get(2));
        // The last argument is passed as an empty string. Work runs on a new thread and the
        // callbacks are delivered on the main thread, because they touch dialogs, toasts and
        // views.
        newApiService.getSalesSummaryStep2A(sxUnionID, access_token, location, allData.get(2), allData.get(3), allData.get(4), "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SalesSummaryStep2ABean>() {
                    @Override
                    public void accept(SalesSummaryStep2ABean bean) throws Exception {
                        LoadingDialog.dismiss();
                        // errcode "1" is the success case; an empty data list only shows a toast,
                        // so no table is built. Any other errcode whose errmsg contains the
                        // access-token error text sends the user to log in again.
                        if (bean.errcode.equals("1")) {
                            if (bean.data.size() == 0) {
                                ToastUtils.displayToast(ShopSalesResultV2Activity.this, "未查询到结果");
                            } else {
                                shopSale2ABean.addAll(bean.data);
                                parse();
                            }
                        } else {
                            if (bean.errmsg.contains("access token错误")) {
                                AccessToken.reLogin(ShopSalesResultV2Activity.this);
                            } else {
                                ToastUtils.displayToast(ShopSalesResultV2Activity.this, bean.errmsg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Called for network or conversion failures; the exception text is shown
                        // to the user.
                        LoadingDialog.dismiss();
                        ToastUtils.displayToast(ShopSalesResultV2Activity.this, "获取数据异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Builds mTableDatas from shopSale2ABean; it runs only after a successful, non-empty response.
     */
    private void parse() {
        mTableDatas = new ArrayList<>();

        ArrayList<String> title = new ArrayList<>();
        title.add("地点描述");
        title.add("货品种类");
        title.add("销售金额");
        title.add("换款金额");
        title.add("回收工费");
        title.add("回收金费");
        title.add("回收金额");
        title.add("合计金额");
        title.add("销售件数");
        title.add("换款件数");
        title.add("回收件数");
        title.add("合计件数");
        title.add("销售金重");
        title.add("换款金重");
        title.add("回收金重");
        title.add("合计金重");
        mTableDatas.add(title);
        // Running totals for the final row, summed over every data row added below; money and
        // weight use double, counts use int.
        double totalXiaoShouJinE = 0;
        double totalHuanKuanJinE = 0;
        double totalHuiShouGongFei = 0;
        double totalHuiShouJinFei =0;
        double totalHuiShouJinE =0;
        double totalHeJiJinE = 0;
        int totalXiaoShouJianShu = 0;
        int totalHuanKuanJianShu = 0;
        int totalHuiShouJianShu = 0;
        int totalHeJiJianShu = 0;
        double totalXiaoShouJinZhong = 0;
        double totalHuanKuanJinZhong = 0;
        double totalHuiShouJinZhong = 0;
        double totalHeJiJinZhong = 0;
        // Sum mode emits one row per sortmap key, in HashMap iteration order, adding up every
        // response row whose huoPinZhongLei equals that key. Rows with a null or unmatched
        // category add nothing, and a key with no matches still gets a row of zeros. For example,
        // two rows for one key with xiaoShouJinE 100.5 and 200 produce "300.50".
        if (isSum){
            for (String key : sortmap.keySet()) {
                double xiaoShouJinE = 0;
                double huanKuanJinE = 0;
                double huiShouGongFei = 0;
                double huiShouJinFei =0;
                double huiShouJinE =0;
                double heJiJinE = 0;
                int xiaoShouJianShu = 0;
                int huanKuanJianShu = 0;
                int huiShouJianShu = 0;
                int heJiJianShu = 0;
                // The per-key weight sums are kept as float and only widened to double when added
                // to the totals.
                float xiaoShouJinZhong = 0;
                float huanKuanJinZhong = 0;
                float huiShouJinZhong = 0;
                float heJiJinZhong = 0;

                for (int i = 0; i < shopSale2ABean.size(); i++) {
                    SalesSummaryStep2ABean.DataBean data = shopSale2ABean.get(i);
                    if (data.huoPinZhongLei!=null&&data.huoPinZhongLei.equals(key)){
                        xiaoShouJinE += data.xiaoShouJinE;
                        huanKuanJinE += data.huanKuanJinE;
                        huiShouGongFei += data.huiShouGongFei;
                        huiShouJinFei += data.huiShouJinFei;
                        huiShouJinE += data.huiShouJinE;
                        heJiJinE += data.heJiJinE;
                        xiaoShouJianShu += data.xiaoShouJianShu;
                        huanKuanJianShu += data.huanKuanJianShu;
                        huiShouJianShu += data.huiShouJianShu;
                        heJiJianShu += data.heJiJianShu;
                        xiaoShouJinZhong += data.xiaoShouJinZhong;
                        huanKuanJinZhong += data.huanKuanJinZhong;
                        huiShouJinZhong += data.huiShouJinZhong;
                        heJiJinZhong += data.heJiJinZhong;
                    }
                }
                ArrayList<String> data = new ArrayList<>();
                // In sum mode the first column holds fixed text for the selected stores rather
                // than a store's own description.
                data.add("所选门店");
                data.add(key);
                data.add(String.format(Locale.CHINA, "%.2f", xiaoShouJinE));
                data.add(String.format(Locale.CHINA, "%.2f", huanKuanJinE));
                data.add(String.format(Locale.CHINA, "%.2f", huiShouGongFei));
                data.add(String.format(Locale.CHINA, "%.2f", huiShouJinFei));
                data.add(String.format(Locale.CHINA, "%.2f", huiShouJinE));
                data.add(String.format(Locale.CHINA, "%.2f", heJiJinE));
                data.add(String.valueOf(xiaoShouJianShu));
                data.add(String.valueOf(huanKuanJianShu));
                data.add(String.valueOf(huiShouJianShu));
                data.add(String.valueOf(heJiJianShu));
                data.add(String.format(Locale.CHINA, "%.2f", xiaoShouJinZhong));
                data.add(String.format(Locale.CHINA, "%.2f", huanKuanJinZhong));
                data.add(String.format(Locale.CHINA, "%.2f", huiShouJinZhong));
                data.add(String.format(Locale.CHINA, "%.2f", heJiJinZhong));
                mTableDatas.add(data);
                totalXiaoShouJinE+=xiaoShouJinE;
                totalHuanKuanJinE+=huanKuanJinE;
                totalHuiShouGongFei+=huiShouGongFei;
                totalHuiShouJinFei+=huiShouJinFei;
                totalHuiShouJinE+=huiShouJinE;
                totalHeJiJinE+=heJiJinE;
                totalXiaoShouJianShu+=xiaoShouJianShu;
                totalHuanKuanJianShu+=huanKuanJianShu;
                totalHuiShouJianShu+=huiShouJianShu;
                totalHeJiJianShu+=heJiJianShu;
                totalXiaoShouJinZhong+=xiaoShouJinZhong;
                totalHuanKuanJinZhong+=huanKuanJinZhong;
                totalHuiShouJinZhong+=huiShouJinZhong;
                totalHeJiJinZhong+=heJiJinZhong;
            }

        }else {
            // Single-store mode copies each response row as it is, with diDian in the first
            // column, and skips rows whose category is null or empty.
            for (int i = 0; i < shopSale2ABean.size(); i++) {
                String s = shopSale2ABean.get(i).huoPinZhongLei;
                ArrayList<String> data = new ArrayList<>();
                if (s == null || s.isEmpty()) {
                    continue;
                }
                data.add(shopSale2ABean.get(i).diDian);
                data.add(s);
                // Amounts and weights use two decimals, and Locale.CHINA gives '.' as the
                // separator, so 1234.5 becomes "1234.50"; counts are printed as plain integers.
                data.add(String.format(Locale.CHINA, "%.2f", shopSale2ABean.get(i).xiaoShouJinE));
                data.add(String.format(Locale.CHINA, "%.2f", shopSale2ABean.get(i).huanKuanJinE));
                data.add(String.format(Locale.CHINA, "%.2f", shopSale2ABean.get(i).huiShouGongFei));
                data.add(String.format(Locale.CHINA, "%.2f", shopSale2ABean.get(i).huiShouJinFei));
                data.add(String.format(Locale.CHINA, "%.2f", shopSale2ABean.get(i).huiShouJinE));
                data.add(String.format(Locale.CHINA, "%.2f", shopSale2ABean.get(i).heJiJinE));
                data.add(String.valueOf(shopSale2ABean.get(i).xiaoShouJianShu));
                data.add(String.valueOf(shopSale2ABean.get(i).huanKuanJianShu));
                data.add(String.valueOf(shopSale2ABean.get(i).huiShouJianShu));
                data.add(String.valueOf(shopSale2ABean.get(i).heJiJianShu));
                data.add(String.format(Locale.CHINA, "%.2f", shopSale2ABean.get(i).xiaoShouJinZhong));
                data.add(String.format(Locale.CHINA, "%.2f", shopSale2ABean.get(i).huanKuanJinZhong));
                data.add(String.format(Locale.CHINA, "%.2f", shopSale2ABean.get(i).huiShouJinZhong));
                data.add(String.format(Locale.CHINA, "%.2f", shopSale2ABean.get(i).heJiJinZhong));
                totalXiaoShouJinE += shopSale2ABean.get(i).xiaoShouJinE;
                totalHuanKuanJinE += shopSale2ABean.get(i).huanKuanJinE;
                totalHuiShouGongFei += shopSale2ABean.get(i).huiShouGongFei;
                totalHuiShouJinFei += shopSale2ABean.get(i).huiShouJinFei;
                totalHuiShouJinE += shopSale2ABean.get(i).huiShouJinE;
                totalHeJiJinE += shopSale2ABean.get(i).heJiJinE;
                totalXiaoShouJianShu += shopSale2ABean.get(i).xiaoShouJianShu;
                totalHuanKuanJianShu += shopSale2ABean.get(i).huanKuanJianShu;
                totalHuiShouJianShu += shopSale2ABean.get(i).huiShouJianShu;
                totalHeJiJianShu += shopSale2ABean.get(i).heJiJianShu;
                totalXiaoShouJinZhong += shopSale2ABean.get(i).xiaoShouJinZhong;
                totalHuanKuanJinZhong += shopSale2ABean.get(i).huanKuanJinZhong;
                totalHuiShouJinZhong += shopSale2ABean.get(i).huiShouJinZhong;
                totalHeJiJinZhong += shopSale2ABean.get(i).heJiJinZhong;
                mTableDatas.add(data);
            }
        }
        // Reached with only the header when every row was skipped or sortmap is empty; then no
        // total row is added and setData is never called, so nothing is shown.
        if (mTableDatas==null||mTableDatas.size()<=1){
            return;
        }
        // The total row copies column 0 of the first data row and labels column 1 as the total;
        // the click handler ignores this row.
        ArrayList<String> data = new ArrayList<>();
        data.add(mTableDatas.get(1).get(0));
        data.add("合计");
        data.add(String.format(Locale.CHINA,"%.2f",totalXiaoShouJinE));
        data.add(String.format(Locale.CHINA,"%.2f",totalHuanKuanJinE));
        data.add(String.format(Locale.CHINA,"%.2f",totalHuiShouGongFei));
        data.add(String.format(Locale.CHINA,"%.2f",totalHuiShouJinFei));
        data.add(String.format(Locale.CHINA,"%.2f",totalHuiShouJinE));
        data.add(String.format(Locale.CHINA,"%.2f",totalHeJiJinE));
        data.add(String.valueOf(totalXiaoShouJianShu));
        data.add(String.valueOf(totalHuanKuanJianShu));
        data.add(String.valueOf(totalHuiShouJianShu));
        data.add(String.valueOf(totalHeJiJianShu));
        data.add(String.format(Locale.CHINA,"%.2f",totalXiaoShouJinZhong));
        data.add(String.format(Locale.CHINA,"%.2f",totalHuanKuanJinZhong));
        data.add(String.format(Locale.CHINA,"%.2f",totalHuiShouJinZhong));
        data.add(String.format(Locale.CHINA,"%.2f",totalHeJiJinZhong));
        mTableDatas.add(data);
        setData();
    }

    /**
     * Renders mTableDatas into contentView with the first row locked as a header and column and
     * row size bounds, and wires row clicks to the category detail screen.
     */
    private void setData() {
        LockTableView mLockTableView = new LockTableView(this, contentView, mTableDatas);

        mLockTableView
                .setLockFristColumn(false)
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(100)//列最大宽度
                .setMinColumnWidth(20)//列最小宽度
                .setMinRowHeight(10)//行最小高度
                .setMaxRowHeight(40)//行最大高度
                .setTextViewSize(13) //单元格字体大小
                .setFristRowBackGroudColor(R.color.black3)  //表头背景色
                .setTableHeadTextColor(R.color.white) //表头字体颜色
                .setTableContentTextColor(R.color.black_deep) //单元格字体颜色
                .setNullableString("")
                .setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                    @Override
                    public void onItemClick(View item, int position) {
                        //最后一行是合计行，不跳转
                        if (position==mTableDatas.size() - 1){
                            return;
                        }
                        // Looks up the category code by the name in column 1. If the name is not
                        // found and contains "AU", every "AU" is replaced with "Au" and the lookup
                        // is tried again, so "AUxx" is retried as "Auxx".
                        String sortCode = sortmap.get(mTableDatas.get(position).get(1));
                        if (sortCode==null){
                            String sortName = mTableDatas.get(position).get(1);
                            if (sortName.contains("AU")){
                                String name = sortName.replace("AU", "Au");
                                sortCode = sortmap.get(name);
                            }
                        }
                        if (sortCode != null) {
                            Intent in = new Intent(ShopSalesResultV2Activity.this, ShopSalesResultV3Activity.class);
                            // Sum mode passes the same location list as the request; single mode
                            // passes locationCode without quotes, while the category code below is
                            // quoted.
                            if (isSum){
                                in.putExtra("localCode", allData.get(5));
                            }else {
                                in.putExtra("localCode", locationCode);
                            }
                            in.putExtra("sortCode", "'" + sortCode + "'");
                            in.putExtra("start", allData.get(3));
                            in.putExtra("end", allData.get(4));
                            // The detail screen is titled with the clicked category name.
                            in.putExtra("title", mTableDatas.get(position).get(1));
                            startActivity(in);

                        } else {
                            ToastUtils.displayToast(ShopSalesResultV2Activity.this, "未查询到该货品种类");
                        }
                    }
                })
                .setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
                    // Long presses are accepted but do nothing.
                    @Override
                    public void onItemLongClick(View item, int position) {
                    }
                })
                .setOnItemSeletor(R.color.dashline_color)
                .show();

        // Pull-to-refresh and load-more are turned off because the table holds the whole response
        // from one request.
        mLockTableView.getTableScrollView().setPullRefreshEnabled(false);
        mLockTableView.getTableScrollView().setLoadingMoreEnabled(false);
    }
}
