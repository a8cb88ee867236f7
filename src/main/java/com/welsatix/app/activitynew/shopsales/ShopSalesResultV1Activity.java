/*
 * Shows a per-store sales summary for the date range and store and category filters passed in the
 * Intent. onCreate fetches rows from the sales summary service, initView derives per-store
 * subtotals and grand totals, and setData renders them in a LockTableView. arrayList holds the
 * computed rows sorted by total-with-points, highest first, followed by one grand-total row.
 * mTableDatas mirrors those rows as strings with a header row in front, and locationCodeList stays
 * index-aligned with mTableDatas so a tapped row maps to its location code. Tapping a row opens
 * ShopSalesResultV2Activity, and the buttons open a chart screen or export arrayList to an .xls
 * file once storage write permission is held.
 */
package com.welsatix.app.activitynew.shopsales;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopSale.bean.ShopSaleResultBean;
import com.welsatix.app.activitynew.shopsales.bean.SalesSummaryStep1Bean;
import com.welsatix.app.activitynew.shopsales.bean.SalesSummaryStep1Bean.DataBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.ExcelUtil;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.locktableview.LockTableView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

public class ShopSalesResultV1Activity extends BaseActivity implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_excel)
    TextView tvExcel;
    @BindView(R.id.contentView)
    LinearLayout contentView;

    /**
     * Raw rows as returned by the server, filled in the success callback before initView reads
     * them.
     */
    private List<SalesSummaryStep1Bean.DataBean> shopSale1Bean;
    /**
     * Table cells: a header row, one row per store in sorted order, then the grand-total row.
     */
    private ArrayList<ArrayList<String>> mTableDatas;
    /**
     * Computed rows that feed the Excel export. initView only appends to this list, and the
     * grand-total bean is added after sorting so it always ends up last.
     */
    private ArrayList<SalesSummaryStep1Bean.DataBean> arrayList = new ArrayList<>();
    /**
     * Set from the first cell of the tapped row and forwarded to the detail screen.
     */
    private String siteDescription = "";
    private String sxUnionID;
    private String access_token;
    private String employeeId;
    private String startDate;
    private String endDate;
    /**
     * Read from the Intent and passed unchanged to ShopSalesResultV2Activity on every row tap.
     */
    public ArrayList<String> allData;
    public HashMap<String, String> sortmap;
    /**
     * exportExcel writes under external storage, so this permission is checked before each export.
     */
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String sortList = "";
    private String locationList = "";
    /**
     * Kept the same length and order as mTableDatas, with a placeholder entry for the header and
     * total rows, so a row position indexes both lists.
     */
    private List<String> locationCodeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_sales_result_v1);
        ButterKnife.bind(this);
        // The login credentials are read once here and sent with the summary request below.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;

        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        sortList = getIntent().getStringExtra("sortList");
        locationList = getIntent().getStringExtra("locationList");
        // These unchecked casts yield null if the extras are absent, and the values are only
        // forwarded to the next screen.
        allData = (ArrayList<String>) getIntent().getSerializableExtra("allData");
        sortmap = (HashMap<String, String>) getIntent().getSerializableExtra("sortmap");
        shopSale1Bean = new ArrayList<>();
        NewApiService service = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        Log.d("旧版门店销售", "locationList = " + locationList + "\nsortList = " + sortList);
        // The request runs on a new thread and the result is observed on the main thread, because
        // the callbacks touch views and show toasts.
        service.getSalesSummaryStep1(sxUnionID, access_token, locationList, sortList, startDate, endDate, "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SalesSummaryStep1Bean>() {

            public void accept(SalesSummaryStep1Bean salesSummaryStep1Bean) throws Exception {
                // An errcode of "1" is the success path. An empty data list shows a toast and
                // leaves the table undrawn.
                if (salesSummaryStep1Bean.errcode.equals("1")) {
                    if (salesSummaryStep1Bean.data.size() == 0) {
                        ToastUtils.displayToast(ShopSalesResultV1Activity.this, "未查询到结果");
                    } else {
                        ShopSalesResultV1Activity.this.shopSale1Bean.addAll(salesSummaryStep1Bean.data);
                        initView();
                        // initView always adds a header row and a total row, so this check passes
                        // whenever initView has run.
                        if(mTableDatas !=null && mTableDatas.size()>0){
                        setData();
                        }
                    }
                } else {
                    // An errmsg containing the token error text sends the user to re-login. Any
                    // other error message is shown as a toast.
                    if (salesSummaryStep1Bean.errmsg.contains("access token错误")) {
                        AccessToken.reLogin(ShopSalesResultV1Activity.this);
                    } else {
                        ToastUtils.displayToast(ShopSalesResultV1Activity.this, salesSummaryStep1Bean.errmsg);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            // Network or parsing failures end here and show the exception text.
            public void accept(Throwable e) throws Exception {
                ToastUtils.displayToast(ShopSalesResultV1Activity.this, "获取数据异常：" + e.toString());
            }
        });
    }

    /**
     * Builds both the display table and arrayList from shopSale1Bean. The derived subtotals are
     * computed per store and also summed into running column totals.
     */
    private void initView() {
        mTableDatas = new ArrayList<>();
        locationCodeList = new ArrayList<>();
        ArrayList<String> arrTt = new ArrayList<>();
        arrTt.add("门店");
        arrTt.add("非素销售");
        arrTt.add("非素旧料");
        arrTt.add("非素合计");
        arrTt.add("素金销售");
        arrTt.add("素金旧料");
        arrTt.add("素金合计");
        arrTt.add("积分礼品");
        arrTt.add("合计(不含积分)");
        arrTt.add("合计(含积分)");
        mTableDatas.add(arrTt);
        // Placeholder so index 0 lines up with the header row of mTableDatas.
        locationCodeList.add("地点编码");

        // Running grand totals, one per displayed numeric column.
        double fsxs = 0;
        double fsjl = 0;
        double fsheji = 0;
        double ssxs = 0;
        double ssjl = 0;
        double ssheji = 0;
        double jflp = 0;
        double zjbhjfheji = 0;
        double zjhjfheji = 0;

        for (int i = 0; i < shopSale1Bean.size(); i++) {
            // A new DataBean is filled instead of changing the server row, so shopSale1Bean keeps
            // the raw values.
            DataBean dataBean = new DataBean();
            String siteDescription = shopSale1Bean.get(i).siteDescription; //门店
            double noPlainGoldSale = shopSale1Bean.get(i).nonSelling; //非素销售
            double noPlainGoldOlder = shopSale1Bean.get(i).onoPrimeMaterial; //非素旧料
            double plainGoldSale = shopSale1Bean.get(i).primeSales; //素金销售
            double plainGoldOlder = shopSale1Bean.get(i).primeGold; //素金旧料
            double other = shopSale1Bean.get(i).other; //积分礼品
            // Worked example: nonSelling 300, onoPrimeMaterial 50, primeSales 200, primeGold 40
            // and other 10 give a plain-gold total of 240, a total without points of
            // 240+300+50=590, a total with points of 600, and a non-plain total of 350.
            double plainGoldTotal = plainGoldSale + plainGoldOlder; //素金合计
            double totalWithoutMarks = plainGoldTotal + noPlainGoldSale + noPlainGoldOlder; //合计（不含积分）
            double totalWithMarks = totalWithoutMarks + other; // 合计（含积分）
            double noPlainGoldTotal = noPlainGoldSale + noPlainGoldOlder ; //非素合计

            dataBean.siteDescription = siteDescription;
            dataBean.nonSelling = noPlainGoldSale;
            dataBean.onoPrimeMaterial = noPlainGoldOlder;
            dataBean.primeSales = plainGoldSale;
            dataBean.primeGold = plainGoldOlder;
            dataBean.other = other;
            dataBean.sum = totalWithMarks;
            dataBean.sumNon = totalWithoutMarks;
            dataBean.nonHeji = noPlainGoldTotal;
            dataBean.primeHeji =  plainGoldTotal;
            dataBean.locationCode = shopSale1Bean.get(i).locationCode;

            arrayList.add(dataBean);

            // Each store's values, including its derived totals, are added into the grand totals.
            fsxs += noPlainGoldSale;
            fsjl += noPlainGoldOlder;
            fsheji += noPlainGoldTotal;
            ssxs += plainGoldSale;
            ssjl += plainGoldOlder;
            ssheji += plainGoldTotal;
            jflp +=other;
            zjbhjfheji += totalWithoutMarks;
            zjhjfheji += totalWithMarks;
        }
        // 按合计（含积分）从高到低排序
        Collections.sort(arrayList, new Comparator<DataBean>() {
            @Override
            public int compare(DataBean o1, DataBean o2) {

                // Putting o2 first makes the order descending, so sums of 500 and 800 sort as 800,
                // then 500. Collections.sort is stable, so stores with equal sums keep their
                // server order.
                return Double.compare(o2.sum, o1.sum);
            }
        });
        // Rows are emitted in sorted order, with each amount formatted to two decimals using a '.'
        // separator.
        for (int i = 0; i < arrayList.size(); i++) {
            DataBean aaa = arrayList.get(i);
            ArrayList<String> arrTr = new ArrayList<>();
            arrTr.add(aaa.siteDescription);
            arrTr.add(String.format(Locale.CHINA, "%.2f", (aaa.nonSelling))); //非素销售
            arrTr.add(String.format(Locale.CHINA, "%.2f", (aaa.onoPrimeMaterial))); //非素旧料
            arrTr.add(String.format(Locale.CHINA, "%.2f", (aaa.nonHeji))); //非素合计
            arrTr.add(String.format(Locale.CHINA, "%.2f", (aaa.primeSales))); //素金销售
            arrTr.add(String.format(Locale.CHINA, "%.2f", (aaa.primeGold))); //素金旧料
            arrTr.add(String.format(Locale.CHINA, "%.2f", (aaa.primeHeji))); //素金合计
            arrTr.add(String.format(Locale.CHINA, "%.2f", (aaa.other)));      //积分礼品
            arrTr.add(String.format(Locale.CHINA, "%.2f", (aaa.sumNon)));    //合计不含积分
            arrTr.add(String.format(Locale.CHINA, "%.2f", (aaa.sum)));    //合计含积分

            mTableDatas.add(arrTr);

            // Appended in the same loop as the table row, which keeps the two lists aligned.
            locationCodeList.add(aaa.locationCode);
        }
        // The grand-total row goes last in the table, after all store rows.
        ArrayList<String> arrProduct = new ArrayList<>();
        arrProduct.add("合计");
        arrProduct.add(String.format(Locale.CHINA, "%.2f", (fsxs)));
        arrProduct.add(String.format(Locale.CHINA, "%.2f", (fsjl)));
        arrProduct.add(String.format(Locale.CHINA, "%.2f", (fsheji)));
        arrProduct.add(String.format(Locale.CHINA, "%.2f", (ssxs)));
        arrProduct.add(String.format(Locale.CHINA, "%.2f", (ssjl)));
        arrProduct.add(String.format(Locale.CHINA, "%.2f", (ssheji)));
        arrProduct.add(String.format(Locale.CHINA, "%.2f", (jflp)));
        arrProduct.add(String.format(Locale.CHINA, "%.2f", (zjbhjfheji)));
        arrProduct.add(String.format(Locale.CHINA, "%.2f", (zjhjfheji)));


        mTableDatas.add(arrProduct);
        // Placeholder for the total row keeps locationCodeList the same size as mTableDatas. The
        // total-row tap path does not read it.
        locationCodeList.add("地点编码");
        // The total bean is appended after sorting, so it stays at the end of the export instead
        // of being ranked among the stores.
        SalesSummaryStep1Bean.DataBean bean = new SalesSummaryStep1Bean.DataBean();
        bean.siteDescription = "合计";
        bean.nonSelling = fsxs;
        bean.onoPrimeMaterial = fsjl;
        bean.primeSales = ssxs;
        bean.primeGold = ssjl;
        bean.other = jflp;
        bean.sum = zjhjfheji;
        bean.sumNon = zjbhjfheji;
        bean.nonHeji = fsheji;
        bean.primeHeji = ssheji;
        arrayList.add(bean);

    }

    /**
     * Renders mTableDatas into contentView, with the header row locked at the top and
     * pull-to-refresh and load-more turned off.
     */
    private void setData() {
        LockTableView mLockTableView = new LockTableView(this, contentView, mTableDatas);
        mLockTableView.setLockFristColumn(false) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(100) //列最大宽度
                .setMinColumnWidth(20)    //列最小宽度
                .setMinRowHeight(10) //行最小高度
                .setMaxRowHeight(40) //行最大高度
                .setTextViewSize(13) //单元格字体大小
                .setFristRowBackGroudColor(R.color.black3) //表头背景色
                .setTableHeadTextColor(R.color.white) //表头字体颜色
                .setTableContentTextColor(R.color.black_deep) //单元格字体颜色
                .setNullableString("")
                .setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The tap position is used directly as an index into mTableDatas and
                        // locationCodeList.
                        ArrayList<String> sss = mTableDatas.get(position);
                        siteDescription = sss.get(0);
                        // The last index is the grand-total row. It opens the detail screen with
                        // isSum set to true and no location code.
                        if (position == mTableDatas.size() - 1) {
                            Intent intent0 = new Intent(ShopSalesResultV1Activity.this, ShopSalesResultV2Activity.class);
                            intent0.putExtra("siteDescription", siteDescription);
                            intent0.putExtra("allData", allData);
                            intent0.putExtra("sortmap", sortmap);
                            intent0.putExtra("isSum", true);
                            startActivity(intent0);
                        } else {
                            // A store row passes its own location code, taken from the aligned
                            // list, with isSum set to false.
                            Intent intent1 = new Intent(ShopSalesResultV1Activity.this, ShopSalesResultV2Activity.class);
                            intent1.putExtra("siteDescription", siteDescription);
                            intent1.putExtra("locationCode", locationCodeList.get(position));
                            intent1.putExtra("allData", allData);
                            intent1.putExtra("sortmap", sortmap);
                            intent1.putExtra("isSum", false);
                            startActivity(intent1);
                        }
                    }
                }).setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
            @Override
            public void onItemLongClick(View view, int position) {
            }
        })
                .setOnItemSeletor(R.color.dashline_color)
                .show();


        //禁止下拉刷新
        mLockTableView.getTableScrollView().setPullRefreshEnabled(false);
        //禁止上拉刷新
        mLockTableView.getTableScrollView().setLoadingMoreEnabled(false);


    }

    @OnClick({R.id.ll_back, R.id.tv_ok, R.id.tv_excel})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_ok:

                // The chart screen gets the same query parameters, so it can run the same query
                // itself.
                Intent intent = new Intent(this, ShopSalesChartActivity.class);
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                intent.putExtra("sortList", sortList);
                intent.putExtra("locationList", locationList);
                startActivity(intent);
                break;
            case R.id.tv_excel:
                // Export runs only when write permission is already held and there is at least one
                // row. Otherwise permission is requested with code 101.
                if (EasyPermissions.hasPermissions(this, perms)) {
                    if (arrayList != null && arrayList.size() > 0) {
                        exportExcel();
                    } else {
                        ToastUtils.displayToast(ShopSalesResultV1Activity.this, "暂无数据汇出");
                    }
                } else {
                    EasyPermissions.requestPermissions(this, "需要读写SD卡", 101, perms);
                }
                break;
        }
    }

    /**
     * Writes every arrayList entry, including the trailing total row, into a timestamped .xls file
     * in a folder under external storage, creating the folder if it is missing.
     */
    private void exportExcel() {

        String path = Environment.getExternalStorageDirectory() + "/0_AndroidSxAppExcel";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // fileName starts with "/", so appending it to path gives the full file path. The
        // timestamp has one-second resolution.
        String fileName = "/销售业绩" + new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.CHINA).format(new Date()) + ".xls";
        // Column order matches both the on-screen header and the field order filled in below.
        String[] title = {"门店", "非素销售", "非素旧料", "非素合计", "素金销售", "素金旧料", "素金合计", "积分礼品", "合计（不含积分）", "合计（含积分）"};
        String filePath = path + fileName;
        List<ShopSaleResultBean> list = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {

            ShopSaleResultBean shopSaleResultBean = new ShopSaleResultBean();
            shopSaleResultBean.shop = arrayList.get(i).siteDescription;
            shopSaleResultBean.noPlainGoldSale = String.format(Locale.CHINA, "%.2f", (arrayList.get(i).nonSelling));
            shopSaleResultBean.noPlainGoldOlder = String.format(Locale.CHINA, "%.2f", (arrayList.get(i).onoPrimeMaterial));
            shopSaleResultBean.noPlainGoldTotal = String.format(Locale.CHINA, "%.2f", (arrayList.get(i).nonHeji));
            shopSaleResultBean.plainGoldSale = String.format(Locale.CHINA, "%.2f", (arrayList.get(i).primeSales));
            shopSaleResultBean.plainGoldOlder = String.format(Locale.CHINA, "%.2f", (arrayList.get(i).primeGold));
            shopSaleResultBean.plainGoldTotal = String.format(Locale.CHINA, "%.2f", (arrayList.get(i).primeHeji));
            shopSaleResultBean.giftMarks = String.format(Locale.CHINA, "%.2f", (arrayList.get(i).other));
            shopSaleResultBean.totalWithoutMarks = String.format(Locale.CHINA, "%.2f", (arrayList.get(i).sumNon));
            shopSaleResultBean.totalWithMarks = String.format(Locale.CHINA, "%.2f", (arrayList.get(i).sum));

            list.add(shopSaleResultBean);
        }

        // initExcel receives the title row and is called before the row list is written to the
        // same filePath.
        ExcelUtil.initExcel(filePath, fileName, title,ShopSalesResultV1Activity.this);
        ExcelUtil.writeObjListToExcel(list, filePath, ShopSalesResultV1Activity.this);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        switch (requestCode) {
            case 101:
                if (arrayList != null && arrayList.size() > 0) {
                    exportExcel();
                } else {
                    ToastUtils.displayToast(ShopSalesResultV1Activity.this, "暂无数据汇出");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a toast when the user refuses permission. No export is attempted from this callback.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.displayToast(ShopSalesResultV1Activity.this, "您已经拒绝的该权限");
    }

    /**
     * Left empty because export after a grant is started from onRequestPermissionsResult.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }
}
