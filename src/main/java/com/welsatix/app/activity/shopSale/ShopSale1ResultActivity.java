/*
 * Shows per-shop sales search results built from an XML string passed in the intent, lets the user
 * switch between two fragments, and exports the rows to an .xls file. onCreate reads the intent
 * extras, installs the table fragment, and then calls parseStr. parseStr converts the XML to JSON,
 * derives per-row subtotals, sorts the rows by grand total and appends a totals row into
 * arrayList. All toolbar clicks go to doClick. Export needs the storage permission and a non-empty
 * arrayList, so it only has data after parseStr has succeeded. Public getters hand the intent
 * state to callers that hold the activity.
 */
package com.welsatix.app.activity.shopSale;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopSale.bean.ShopSaleResultBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.Sale1;
import com.welsatix.app.bean.ShopSale1Bean;
import com.welsatix.app.fragment.shopSale.ShopSale1ChartFragment;
import com.welsatix.app.fragment.shopSale.ShopSale1ResultFragment;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.ExcelUtil;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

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

public class ShopSale1ResultActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_excel)
    TextView tvExcel;
    @BindView(R.id.ll_sale_content)
    LinearLayout llContent;

    /**
     * These four fields are filled from intent extras in onCreate and returned unchanged by the
     * public getters; a missing Serializable extra leaves its field null, while isEmployee falls
     * back to false.
     */
    public ArrayList<String> allData;
    public Boolean isEmployee;
    public HashMap<String, String> map;
    public HashMap<String, String> sortmap;
    private ArrayList<Sale1> sale1s;
    /**
     * f1 is the table fragment installed at start-up; f2 is the chart fragment, created only on
     * the first switch.
     */
    private Fragment f1;
    private Fragment f2;
    private String obj;
    /**
     * Processed rows sorted by total, with the totals row last; this stays null until parseStr
     * finds rows, and export checks it before writing.
     */
    private ArrayList<ShopSale1Bean.RowsBean> arrayList;

    /**
     * The storage permission checked before export and requested under code 101.
     */
    private String[] perms = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_sales2);
        // Binding must follow setContentView, because every required view is looked up in the
        // content view just set.
        ButterKnife.bind(this);
        map = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        sortmap = (HashMap<String, String>) getIntent().getSerializableExtra("sortmap");
        allData = (ArrayList<String>) getIntent().getSerializableExtra("allData");
        obj = getIntent().getStringExtra("obj");
        isEmployee = getIntent().getBooleanExtra("isEmployee", false);

        tvOk.setText("切换");
        tvOk.setVisibility(View.VISIBLE);

        tvExcel.setText("汇出");
        tvExcel.setVisibility(View.VISIBLE);
        tvTitle.setText("搜寻结果");


        // The table fragment is attached before parsing, and parseStr runs synchronously here, so
        // arrayList is settled before any click can reach doClick.
        setDefaultFragment();
        parseStr(obj);

    }

    /**
     * replace swaps whatever is in the container for the table fragment, and an existing f1 is
     * reused rather than recreated.
     */
    private void setDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (f1 == null) {
            f1 = new ShopSale1ResultFragment();
        }
        transaction.replace(R.id.ll_sale_content, f1);
        transaction.commit();
    }

    /**
     * Tracks which fragment is visible; it starts true because setDefaultFragment shows the table.
     */
    boolean isTableView = true;

    @OnClick({R.id.ll_back, R.id.tv_ok, R.id.tv_excel})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_ok:
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                // Fragments are hidden and shown rather than replaced, so each keeps its instance
                // and view state. For example, the first tap hides f1 and adds f2, the second
                // hides f2 and shows f1, and the third shows the existing f2 again.
                if (isTableView) {
                    if (f1!=null) {
                        transaction.hide(f1);
                    }
                    if (f2 == null) {
                        f2 = new ShopSale1ChartFragment();
                        transaction.add(R.id.ll_sale_content, f2);
                    } else {
                        transaction.show(f2);
                    }
                    isTableView = false;
                } else {
                    if (f2!=null) {
                        transaction.hide(f2);
                    }
                    if (f1 == null) {
                        f1 = new ShopSale1ChartFragment();
                        transaction.add(R.id.ll_sale_content, f1);
                    } else {
                        transaction.show(f1);
                    }
                    isTableView = true;
                }
                transaction.commit();
                break;
            case R.id.tv_excel:
                // Without the write permission the request is raised instead, and
                // onRequestPermissionsResult later repeats the data check and export.
                if(EasyPermissions.hasPermissions(this,perms)) {
                    if (arrayList!=null && arrayList.size()>0){
                        exportExcel();
                    }else {
                        ToastUtils.displayToast(this, "暂无数据汇出");
                    }
                } else {
                    EasyPermissions.requestPermissions(this,"需要读写SD卡",101,perms);
                }
                break;
        }
    }

    /**
     * Writes every row of arrayList, including the trailing totals row, to a timestamped .xls file
     * in a folder at the root of external storage.
     */
    private void exportExcel() {
        String filePath = Environment.getExternalStorageDirectory() + "/0_AndroidSxAppExcel";
        File excelFile = new File(filePath);
        // mkdirs creates the folder and any missing parents on the first export.
        if (!excelFile.exists()) {
            excelFile.mkdirs();
        }
        // The name carries a timestamp to the second, so exports made in different seconds get
        // separate files; the leading slash joins it onto filePath.
        String excelName = "/销售业绩" + new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.CHINA).format(new Date()) + ".xls";
        // Ten headers, in the same order as the ten bean fields filled below.
        String[] title = {"门店", "非素销售", "非素旧料", "非素合计", "素金销售", "素金旧料", "素金合计", "积分礼品", "合计（不含积分）", "合计（含积分）"};

        List<ShopSaleResultBean> dataList = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            ShopSaleResultBean bean = new ShopSaleResultBean();
            bean.shop = arrayList.get(i).siteDescription;
            // Each amount becomes a two-decimal string under the CHINA locale, e.g. 1234.5 becomes
            // "1234.50".
            bean.noPlainGoldSale = String.format(Locale.CHINA, "%.2f", arrayList.get(i).nonSelling);
            bean.noPlainGoldOlder = String.format(Locale.CHINA, "%.2f", arrayList.get(i).onoPrimeMaterial);
            bean.noPlainGoldTotal = String.format(Locale.CHINA, "%.2f", arrayList.get(i).nonHeji);
            bean.plainGoldSale = String.format(Locale.CHINA, "%.2f", arrayList.get(i).primeSales);
            bean.plainGoldOlder = String.format(Locale.CHINA, "%.2f", arrayList.get(i).primeGold);
            bean.plainGoldTotal = String.format(Locale.CHINA, "%.2f", arrayList.get(i).primeHeji);
            bean.giftMarks = String.format(Locale.CHINA, "%.2f", arrayList.get(i).other);
            bean.totalWithoutMarks = String.format(Locale.CHINA, "%.2f", arrayList.get(i).sumNon);
            bean.totalWithMarks = String.format(Locale.CHINA, "%.2f", arrayList.get(i).sum);
            dataList.add(bean);
        }

        String saveFile = filePath + excelName;
        // initExcel receives the titles before the rows are written, and both calls address the
        // same saveFile path.
        ExcelUtil.initExcel(saveFile, excelName, title,this);
        ExcelUtil.writeObjListToExcel(dataList, saveFile, this);
    }


    /**
     * These accessors return the live fields, not copies, so callers see and share the activity's
     * objects.
     */
    public ArrayList<Sale1> getDataList() {
        return sale1s;
    }

    public ArrayList<String> getAllData() {
        return allData;
    }

    public HashMap<String, String> getmap() {
        return map;
    }

    public HashMap<String, String> getsortmap() {
        return sortmap;
    }

    /**
     * json解析字符串
     */
    private ArrayList<Sale1> parseStr(String xml) {
        // Every exit either dismisses this progress HUD or, on an exception, switches it to an
        // error status.
        SVProgressHUD.showWithStatus(this, "加载中...");
        ArrayList<Sale1> sale1s = new ArrayList<>();
        try {
            String json = OutXMLJson.OutXmlJson(xml);
            // The empty-rows check is an exact text match made before Gson runs, so any other
            // spacing of an empty result falls through to parsing.
            if (json.equals("{\"Rows\":[]}")) {
                SVProgressHUD.dismiss(this);
                return null;
            }
            Gson gson = new GsonBuilder().serializeNulls().create();
            ShopSale1Bean shopSale1Bean = gson.fromJson(json, ShopSale1Bean.class);
            // Only the first row's status is examined; a "fail" value shows a toast and starts a
            // re-login, leaving arrayList untouched.
            if (shopSale1Bean.Rows.get(0).status != null && shopSale1Bean.Rows.get(0).status.equals("fail")) {
                SVProgressHUD.dismiss(this);
                ToastUtils.displayToast(ShopSale1ResultActivity.this, "查询失败");
                AccessToken.reLogin(this);
                return sale1s;
            }
            SVProgressHUD.dismiss(this);
            if (shopSale1Bean.Rows.size() == 0) {
                ToastUtils.displayToast(ShopSale1ResultActivity.this, "未查询到结果");
            } else {
                arrayList = new ArrayList<>();
                double nononPrimeSalesTotal = 0;
                double noPrimeOlderTotal = 0;
                double onoPrimeMaterialTotal = 0;
                double primeSalesTotal = 0;
                double primeOlderTotal = 0;
                double PrimeTotal = 0;
                double sumNonTotal = 0;
                double sumTotal = 0;
                double marksTotal = 0;
                // Each row gets derived subtotals. For example, primeSales 100, primeGold -20,
                // nonSelling 50, onoPrimeMaterial -10 and other 5 give primeHeji 80, nonHeji 40,
                // sumNon 120 and sum 125.
                for (int i = 0; i < shopSale1Bean.Rows.size(); i++) {
                    ShopSale1Bean.RowsBean bean = new ShopSale1Bean.RowsBean();
                    String siteDescription = shopSale1Bean.Rows.get(i).siteDescription;
                    double nonSelling = shopSale1Bean.Rows.get(i).nonSelling;
                    double onoPrimeMaterial = shopSale1Bean.Rows.get(i).onoPrimeMaterial;
                    double primeSales = shopSale1Bean.Rows.get(i).primeSales;
                    double primeGold = shopSale1Bean.Rows.get(i).primeGold;
                    double other = shopSale1Bean.Rows.get(i).other;
                    double primeHeji = primeSales + primeGold;
                    double sumNon = primeHeji + nonSelling + onoPrimeMaterial;//保存不含积分的合计
                    double sum = sumNon + other;//保存含积分的合计
                    double nonHeji = nonSelling + onoPrimeMaterial;

                    bean.siteDescription = siteDescription;
                    bean.nonSelling = nonSelling;
                    bean.onoPrimeMaterial = onoPrimeMaterial;
                    bean.primeSales = primeSales;
                    bean.primeGold = primeGold;
                    bean.other = other;
                    bean.sum = sum;
                    bean.sumNon = sumNon;
                    bean.nonHeji = nonHeji;
                    bean.primeHeji = primeHeji;

                    arrayList.add(bean);


                    // Running column totals for the summary row; onoPrimeMaterialTotal accumulates
                    // nonHeji and is later stored in the totals row's nonHeji.
                    nononPrimeSalesTotal += nonSelling;
                    noPrimeOlderTotal += onoPrimeMaterial;
                    onoPrimeMaterialTotal += nonHeji;
                    primeOlderTotal += primeGold;
                    primeSalesTotal += primeSales;
                    PrimeTotal += primeHeji;
                    marksTotal += other;
                    sumNonTotal += sumNon;
                    sumTotal += sum;
                }
                // Sorts by sum in descending order by comparing o2 to o1, e.g. sums 90, 300 and
                // 125 become 300, 125 and 90. The sort runs before the totals row is added, so
                // that row stays last.
                Collections.sort(arrayList, new Comparator<ShopSale1Bean.RowsBean>() {
                    @Override
                    public int compare(ShopSale1Bean.RowsBean o1, ShopSale1Bean.RowsBean o2) {
                        return Double.compare(o2.sum, o1.sum);
                    }
                });
                // The summary row is appended after sorting and is also written out as a data row
                // by exportExcel.
                ShopSale1Bean.RowsBean bean = new ShopSale1Bean.RowsBean();
                bean.siteDescription = "合计";
                bean.nonSelling = nononPrimeSalesTotal;
                bean.onoPrimeMaterial = noPrimeOlderTotal;
                bean.primeSales = primeSalesTotal;
                bean.primeGold = primeOlderTotal;
                bean.other = marksTotal;
                bean.sum = sumTotal;
                bean.sumNon = sumNonTotal;
                bean.nonHeji = onoPrimeMaterialTotal;
                bean.primeHeji = PrimeTotal;
                arrayList.add(bean);
            }
        } catch (Exception e) {
            // Any exception from conversion, JSON parsing or the row loop ends here; arrayList
            // stays null if the failure came before the loop, so export then reports that there is
            // no data.
            e.printStackTrace();
            SVProgressHUD.showErrorWithStatus(this, "请求失败");
        }
        return sale1s;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // After EasyPermissions dispatches to the granted or denied callback, request 101 runs the
        // same data check and export as the click path.
        if (requestCode==101) {
            if (arrayList!=null && arrayList.size()>0){
                exportExcel();
            }else {
                ToastUtils.displayToast(this, "暂无数据汇出");
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Denial only shows a toast; the export stays unavailable until the permission is granted.
        ToastUtils.displayToast(this,"您已经拒绝的该权限");
    }
}
