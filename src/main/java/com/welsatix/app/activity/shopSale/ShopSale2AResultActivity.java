/*
 * Shows a store sales summary as a scrollable table broken down by goods category, either for one
 * store or merged across several selected stores. onCreate reads the mode and query parameters
 * from the launching Intent, then request() calls the summary endpoint. The XML reply is converted
 * to JSON and handed to parse(), which builds mTableDatas as a header row, one row per category
 * and a closing totals row. setData() then renders that table. Tapping a category row, or the
 * store name in single-store mode, opens ShopSale4ResultActivity with a store code, a category
 * code and the date range; allData, sortmap, isSum and locationCode must be filled before
 * request() runs.
 */
package com.welsatix.app.activity.shopSale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.ShopSale2ABean;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;
import com.welsatix.app.view.locktableview.LockTableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopSale2AResultActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.ll_shopName)
    LinearLayout llShopName;


    /**
     * Table model handed to LockTableView: index 0 is the header, then the category rows, and the
     * last entry is the totals row that the tap handler skips.
     */
    private  ArrayList<ArrayList<String>> mTableDatas;
    /**
     * Query list from the Intent: index 2 is the category filter, 3 and 4 are the start and end
     * dates, and in combined mode index 5 is the store code string, sent unchanged.
     */
    private ArrayList<String> allData;
    /**
     * Looked up by the category text shown in column 1 to get the code passed to the detail
     * screen; in combined mode its keys also decide which category rows appear.
     */
    private HashMap<String, String> sortmap;//货品种类代码Map
    /**
     * Set only in single-store mode; stays null when isSum is true.
     */
    private String locationCode;
    /**
     * True for the combined multi-store view; it switches the title, the request code, the parse
     * branch and the detail extras.
     */
    private boolean isSum;
    private String siteDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_sale2a);
        ButterKnife.bind(ShopSale2AResultActivity.this);
        // Defaults to single-store mode when the extra is absent.
        isSum = getIntent().getBooleanExtra("isSum", false);
        if (isSum){
            // Hiding the store-name row in combined mode also removes its click path, which reads
            // locationCode, left null in this mode.
            llShopName.setVisibility(View.GONE);
            tvTitle.setText("所选门店销售统计");

        }else {
            llShopName.setVisibility(View.VISIBLE);
            tvTitle.setText("门店销售统计摘要");
            locationCode = getIntent().getStringExtra("locationCode");
        }

        siteDescription = getIntent().getStringExtra("siteDescription");
        // Unchecked casts: the launcher must put an ArrayList<String> and a
        // HashMap<String,String>; a null allData fails at the first get() in request().
        allData = (ArrayList<String>) getIntent().getSerializableExtra("allData");
        sortmap = (HashMap<String, String>) getIntent().getSerializableExtra("sortmap");

        tvShopName.setText(siteDescription);

        // Runs only after every extra is read, because request() and parse() depend on allData,
        // sortmap, isSum and locationCode.
        request();
    }

    @OnClick({R.id.ll_shopName,R.id.ll_back})
    public void click(View view) {
        // ll_back closes the screen; ll_shopName opens this store's detail for the whole category
        // filter from allData index 2, passed unquoted, unlike the per-row sortCode in setData().
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_shopName:
                Intent intent = new Intent(this, ShopSale4ResultActivity.class);
                intent.putExtra("localCode", locationCode);
                intent.putExtra("sortCode", allData.get(2));
                intent.putExtra("start", allData.get(3));
                intent.putExtra("end", allData.get(4));
                intent.putExtra("title", siteDescription);

                startActivity(intent);
                break;
        }
    }

    /**
     * Starts the summary query asynchronously; the result reaches parse() on success, and any
     * failure only dismisses the HUD and shows a toast, leaving no table.
     */
    private void request() {
        // The HUD stays up until parse() or one of the failure paths dismisses it.
        SVProgressHUD.showWithStatus(this,"加载中...");

        APIService service = RetrofitClient.INSTANCE.getRetrofit().create(APIService.class);
        Call<ResponseBody> requestBody = null;
        String code;
        // Combined mode sends the store list from allData index 5 unchanged; single mode quotes
        // one code, so A01 is sent as 'A01'.
        if (isSum)
            code = allData.get(5);
        else
            code = "'"+locationCode+"'";

        // Arguments in order: union id and access token from the base activity, the store code,
        // then allData entries 2, 3 and 4, and a final empty string.
        requestBody = service.getSalesSummaryStep2A(getsxUnionID(ShopSale2AResultActivity.this), getaccess_token(ShopSale2AResultActivity.this),
                code ,
                allData.get(2),
                allData.get(3),
                allData.get(4),
                "");

        // Retrofit on Android delivers these callbacks on the main thread, which parse() needs
        // because it touches views.
        requestBody.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // body() is null for a non-2xx reply, so that exception reaches the catch like
                    // any conversion or parse error; string() reads and closes the body.
                    String xmlString = response.body().string();
                    parse(OutXMLJson.OutXmlJson(xmlString));
                } catch (Exception e) {
                    e.printStackTrace();
                    // The isShowing check matters because parse() may already have dismissed the
                    // HUD before throwing.
                    if(SVProgressHUD.isShowing(ShopSale2AResultActivity.this))
                        SVProgressHUD.dismiss(ShopSale2AResultActivity.this);
                    ToastUtils.displayToast(ShopSale2AResultActivity.this, "请求失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(SVProgressHUD.isShowing(ShopSale2AResultActivity.this))
                    SVProgressHUD.dismiss(ShopSale2AResultActivity.this);
                ToastUtils.displayToast(ShopSale2AResultActivity.this, "请求失败");
            }
        });
    }


    /**
     * Turns the JSON reply into table rows and totals and then calls setData(); it returns early,
     * showing nothing, on an empty result, a failed session or a table with no data rows.
     */
    private void parse(String json) {
        // Dismissed first so each early return below leaves no spinner behind.
        if (SVProgressHUD.isShowing(ShopSale2AResultActivity.this))
            SVProgressHUD.dismiss(ShopSale2AResultActivity.this);
        // Exact string comparison against the converter's output for zero rows: show a toast and
        // stop without building a table.
        if (json.equals("{\"Rows\":[]}")){
            ToastUtils.displayToast(this,"未查询到结果");
            return;
        }

        Gson gson = new GsonBuilder().serializeNulls().create();
        ShopSale2ABean bean = gson.fromJson(json, ShopSale2ABean.class);
        // A status of fail on the first row means the session was rejected: the user is sent to
        // log in again and nothing is shown.
        if(bean.Rows.get(0).status!=null) {
            if (bean.Rows.get(0).status.equals("fail")) {
                ToastUtils.displayToast(this, "查询失败");
                AccessToken.reLogin(this);
                return;
            }
        }

        mTableDatas = new ArrayList<>();

        // Header row; its 16 labels fix the column order that every data row and the totals row
        // follow: location, category, six amounts, four piece counts, four gold weights.
        ArrayList<String> arrStartData = new ArrayList<>();
        arrStartData.add("地点描述");
        arrStartData.add("货品种类");
        arrStartData.add("销售金额");
        arrStartData.add("换款金额");
        arrStartData.add("回收工费");
        arrStartData.add("回收金费");
        arrStartData.add("回收金额");
        arrStartData.add("合计金额");
        arrStartData.add("销售件数");
        arrStartData.add("换款件数");
        arrStartData.add("回收件数");
        arrStartData.add("合计件数");
        arrStartData.add("销售金重");
        arrStartData.add("换款金重");
        arrStartData.add("回收金重");
        arrStartData.add("合计金重");
        mTableDatas.add(arrStartData);
        // Grand totals over every row added to the table below; they feed the final totals row.
        double totalXiaoShouJinE = 0;
        double totalHuanKuanJinE = 0;
        double totalHuiShouGongFei = 0;
        double totalHuiShouJinFei = 0;
        double totalHuiShouJinE = 0;
        double totalHeJiJinE = 0;
        int xiaoShouJianShu = 0;
        int huanKuanJianShu = 0;
        int huiShouJianShu = 0;
        int heJiJianShu = 0;
        double xiaoShouJinZhong = 0;
        double huanKuanJinZhong = 0;
        double huiShouJinZhong = 0;
        double heJiJinZhong = 0;
        // Combined mode: one output row per sortmap key, summing each response row whose category
        // equals the key ignoring case. For example, key Au with rows AU (sales 100.5) and au
        // (sales 20) gives 120.50; a key with no matching rows still yields an all-zero row.
        if (isSum){
            Set<String> sortSet = sortmap.keySet();
            for (String sort: sortSet){
                double xiaoShouJinE2 = 0;
                double huanKuanJinE2 = 0;
                double huiShouGongFei2 = 0;
                double huiShouJinFei2 = 0;
                double huiShouJinE2 = 0;
                double heJiJinE2 = 0;
                int xiaoShouJianShu2 = 0;
                int huanKuanJianShu2 = 0;
                int huiShouJianShu2 = 0;
                int heJiJianShu2 = 0;
                // Per-category weights are summed as float and then widened into the double
                // totals, so they carry only float precision.
                float xiaoShouJinZhong2 = 0;
                float huanKuanJinZhong2 = 0;
                float huiShouJinZhong2 = 0;
                float heJiJinZhong2 = 0;


                for (int i=0; i<bean.Rows.size();i++){
                    ShopSale2ABean.RowsBean baseData = bean.Rows.get(i);
                    // Rows with a null category never match any key and are left out of every sum.
                    if (baseData.huoPinZhongLei != null && baseData.huoPinZhongLei.equalsIgnoreCase(sort)){
                        xiaoShouJinE2 += baseData.xiaoShouJinE;
                        huanKuanJinE2 += baseData.huanKuanJinE;
                        huiShouGongFei2 += baseData.huiShouGongFei;
                        huiShouJinFei2 += baseData.huiShouJinFei;
                        huiShouJinE2 += baseData.huiShouJinE;
                        heJiJinE2 += baseData.heJiJinE;

                        xiaoShouJianShu2 += baseData.xiaoShouJianShu;
                        huanKuanJianShu2 += baseData.huanKuanJianShu;
                        huiShouJianShu2 += baseData.huiShouJianShu;
                        heJiJianShu2 += baseData.heJiJianShu;
                        xiaoShouJinZhong2 += baseData.xiaoShouJinZhong;
                        huanKuanJinZhong2 += baseData.huanKuanJinZhong;
                        huiShouJinZhong2 += baseData.huiShouJinZhong;
                        heJiJinZhong2 += baseData.heJiJinZhong;
                    }
                }
                ArrayList<String> arrData = new ArrayList<>();
                // Column 0 holds a fixed label instead of a location, because each row merges
                // several stores.
                arrData.add("所选门店");
                arrData.add(sort);
                // Formatting with Locale.CHINA gives a dot decimal separator and two places, so
                // 3.456 becomes 3.46.
                arrData.add(String.format(Locale.CHINA,"%.2f",xiaoShouJinE2));
                arrData.add(String.format(Locale.CHINA,"%.2f", huanKuanJinE2));
                arrData.add(String.format(Locale.CHINA,"%.2f",huiShouGongFei2));
                arrData.add(String.format(Locale.CHINA,"%.2f",huiShouJinFei2));
                arrData.add(String.format(Locale.CHINA,"%.2f",huiShouJinE2));
                arrData.add(String.format(Locale.CHINA,"%.2f",heJiJinE2));
                arrData.add(String.valueOf(xiaoShouJianShu2));
                arrData.add(String.valueOf(huanKuanJianShu2));
                arrData.add(String.valueOf(huiShouJianShu2));
                arrData.add(String.valueOf(heJiJianShu2));
                arrData.add(String.format(Locale.CHINA,"%.2f",xiaoShouJinZhong2));
                arrData.add(String.format(Locale.CHINA,"%.2f",huanKuanJinZhong2));
                arrData.add(String.format(Locale.CHINA,"%.2f",huiShouJinZhong2));
                arrData.add(String.format(Locale.CHINA,"%.2f",heJiJinZhong2));
                mTableDatas.add(arrData);

                // Totals take the per-category sums, so response rows whose category is not a
                // sortmap key are never counted.
                totalXiaoShouJinE += xiaoShouJinE2;
                totalHuanKuanJinE += huanKuanJinE2;
                totalHuiShouGongFei += huiShouGongFei2;
                totalHuiShouJinFei += huiShouJinFei2;
                totalHuiShouJinE += huiShouJinE2;
                totalHeJiJinE += heJiJinE2;

                xiaoShouJianShu += xiaoShouJianShu2;
                huanKuanJianShu += huanKuanJianShu2;
                huiShouJianShu += huiShouJianShu2;
                heJiJianShu += heJiJianShu2;
                xiaoShouJinZhong += xiaoShouJinZhong2;
                huanKuanJinZhong += huanKuanJinZhong2;
                huiShouJinZhong += huiShouJinZhong2;
                heJiJinZhong += heJiJinZhong2;
            }

        }else {
            // Single mode: each response row with a non-empty category becomes one table row in
            // response order, and its raw values go straight into the totals.
            for (int i=0;i<bean.Rows.size();i++){
                String temp = bean.Rows.get(i).huoPinZhongLei;
                // Rows with a null or empty category are skipped, both as table rows and in the
                // totals.
                if(temp==null||temp.isEmpty()){
                    continue;
                }
                ArrayList<String> arrData = new ArrayList<>();
                arrData.add(bean.Rows.get(i).diDian);
                arrData.add(temp);
                arrData.add(String.format(Locale.CHINA,"%.2f",bean.Rows.get(i).xiaoShouJinE));
                arrData.add(String.format(Locale.CHINA,"%.2f", bean.Rows.get(i).huanKuanJinE));
                arrData.add(String.format(Locale.CHINA,"%.2f",bean.Rows.get(i).huiShouGongFei));
                arrData.add(String.format(Locale.CHINA,"%.2f",bean.Rows.get(i).huiShouJinFei));
                arrData.add(String.format(Locale.CHINA,"%.2f",bean.Rows.get(i).huiShouJinE));
                arrData.add(String.format(Locale.CHINA,"%.2f",bean.Rows.get(i).heJiJinE));
                arrData.add(String.valueOf(bean.Rows.get(i).xiaoShouJianShu));
                arrData.add(String.valueOf(bean.Rows.get(i).huanKuanJianShu));
                arrData.add(String.valueOf(bean.Rows.get(i).huiShouJianShu));
                arrData.add(String.valueOf(bean.Rows.get(i).heJiJianShu));
                arrData.add(String.format(Locale.CHINA,"%.2f",bean.Rows.get(i).xiaoShouJinZhong));
                arrData.add(String.format(Locale.CHINA,"%.2f",bean.Rows.get(i).huanKuanJinZhong));
                arrData.add(String.format(Locale.CHINA,"%.2f",bean.Rows.get(i).huiShouJinZhong));
                arrData.add(String.format(Locale.CHINA,"%.2f",bean.Rows.get(i).heJiJinZhong));
                mTableDatas.add(arrData);

                totalXiaoShouJinE += bean.Rows.get(i).xiaoShouJinE;
                totalHuanKuanJinE += bean.Rows.get(i).huanKuanJinE;
                totalHuiShouGongFei += bean.Rows.get(i).huiShouGongFei;
                totalHuiShouJinFei += bean.Rows.get(i).huiShouJinFei;
                totalHuiShouJinE += bean.Rows.get(i).huiShouJinE;
                totalHeJiJinE += bean.Rows.get(i).heJiJinE;

                xiaoShouJianShu += bean.Rows.get(i).xiaoShouJianShu;
                huanKuanJianShu += bean.Rows.get(i).huanKuanJianShu;
                huiShouJianShu += bean.Rows.get(i).huiShouJianShu;
                heJiJianShu += bean.Rows.get(i).heJiJianShu;
                xiaoShouJinZhong += bean.Rows.get(i).xiaoShouJinZhong;
                huanKuanJinZhong += bean.Rows.get(i).huanKuanJinZhong;
                huiShouJinZhong += bean.Rows.get(i).huiShouJinZhong;
                heJiJinZhong += bean.Rows.get(i).heJiJinZhong;
            }
        }


        // Only the header is present, for example with an empty sortmap or every category blank:
        // return without drawing, so no table appears.
        if (mTableDatas == null || mTableDatas.size() <= 1)
            return;

        ArrayList<String> arrData = new ArrayList<>();
        // The totals row reuses the first data row's location text in column 0 and puts the total
        // label in the category column.
        arrData.add(mTableDatas.get(1).get(0));
        arrData.add("合计");
        arrData.add(String.format(Locale.CHINA,"%.2f",totalXiaoShouJinE));
        arrData.add(String.format(Locale.CHINA,"%.2f", totalHuanKuanJinE));
        arrData.add(String.format(Locale.CHINA,"%.2f",totalHuiShouGongFei));
        arrData.add(String.format(Locale.CHINA,"%.2f",totalHuiShouJinFei));
        arrData.add(String.format(Locale.CHINA,"%.2f",totalHuiShouJinE));
        arrData.add(String.format(Locale.CHINA,"%.2f",totalHeJiJinE));
        arrData.add(String.valueOf(xiaoShouJianShu));
        arrData.add(String.valueOf(huanKuanJianShu));
        arrData.add(String.valueOf(huiShouJianShu));
        arrData.add(String.valueOf(heJiJianShu));
        arrData.add(String.format(Locale.CHINA,"%.2f",xiaoShouJinZhong));
        arrData.add(String.format(Locale.CHINA,"%.2f",huanKuanJinZhong));
        arrData.add(String.format(Locale.CHINA,"%.2f",huiShouJinZhong));
        arrData.add(String.format(Locale.CHINA,"%.2f",heJiJinZhong));
        mTableDatas.add(arrData);

        // Rendering happens only after the totals row is appended, since the tap handler treats
        // the last row as totals.
        setData();
    }

    /**
     * Renders mTableDatas into contentView with a locked header row and a row tap handler that
     * opens the category detail.
     */
    private void setData() {

        LockTableView lockTableView = new LockTableView(this, contentView, mTableDatas);
        lockTableView.setLockFristColumn(false) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(100) //列的最大宽度
                .setMinColumnWidth(20) //列的最小宽度
                .setMinRowHeight(10)//行的最小高度
                .setMaxRowHeight(30)//行的最大高度
                .setTextViewSize(13) //单元格字体大小
                .setFristRowBackGroudColor(R.color.black3)//表头背景色
                .setTableHeadTextColor(R.color.white) //表头字体颜色
                .setTableContentTextColor(R.color.black_deep)//单元格字体颜色
                .setNullableString("") //空值替换
                .setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                    @Override
                    public void onItemClick(View item, int position) {
                        // The last row is the totals row and has no single category to open.
                        if (position == mTableDatas.size() - 1)
                            return;

                        // Maps the category text in column 1 back to its code; in combined mode
                        // column 1 is itself a sortmap key, so the lookup hits directly.
                        String sortCode = sortmap.get(mTableDatas.get(position).get(1));
                        if (sortCode == null){
                            String sortName = mTableDatas.get(position).get(1);
                            // Fallback for a case mismatch: AU9 is retried as Au9. Only this exact
                            // uppercase pair is rewritten; other mismatches end in the toast
                            // below.
                            if (sortName.contains("AU")){
                                sortName =  sortName.replace("AU","Au");
                                sortCode = sortmap.get(sortName);
                            }
                        }
                        if (sortCode != null){
                            Intent intent = new Intent(ShopSale2AResultActivity.this, ShopSale4ResultActivity.class);
                            // Combined mode passes the store list from allData index 5, single
                            // mode the unquoted locationCode.
                            if (isSum){
                                intent.putExtra("localCode", allData.get(5));
                            }else {
                                intent.putExtra("localCode", locationCode);
                            }
                            // The category code is wrapped in single quotes, so 01 is passed as
                            // '01'.
                            intent.putExtra("sortCode", "'"+sortCode+"'");
                            intent.putExtra("start", allData.get(3));
                            intent.putExtra("end", allData.get(4));
                            intent.putExtra("title", mTableDatas.get(position).get(1));
                            startActivity(intent);
                        }
                        else
                            ToastUtils.displayToast(ShopSale2AResultActivity.this, "未查询到该货品种类");
                    }
                })  //点击事件
                .setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
                    @Override
                    public void onItemLongClick(View item, int position) {
                    }
                }) //长按事件
                .setOnItemSeletor(R.color.dashline_color) //点击行背景色
                .show(); //显示表格,此方法必须调用

        // Pull-to-refresh and load-more are switched off: the table is filled once from a single
        // request and has no paging.
        lockTableView.getTableScrollView().setPullRefreshEnabled(false);
        lockTableView.getTableScrollView().setLoadingMoreEnabled(false);
    }
}
