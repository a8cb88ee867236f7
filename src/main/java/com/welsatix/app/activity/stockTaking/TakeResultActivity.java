/*
 * Shows a stock-take result summary for a number the user queries. On creation it reads an
 * approval flag from the "LoginCache" store, and only a value equal to "true" (any case) enables
 * lookups and queries the "takeNum" extra at once. request calls the stock-take result endpoint,
 * converts the XML body to JSON with OutXMLJson and passes it to parse. parseData sums piece
 * count, weight and retail price per row type into three summary rows, which parse shows through
 * InventoryResultAdapter. The approve flag and the trim query number are shared by the creation
 * path and the button handler.
 */
package com.welsatix.app.activity.stockTaking;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.adapter.InventoryResultAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.InventoryResult;
import com.welsatix.app.bean.InventoryResultBean;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TakeResultActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_inventory)
    EditText editText;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.lv_data)
    ListView lvData;

    /**
     * Last number queried; it is also handed to the adapter, so it must match the request that
     * filled the list.
     */
    private String trim = "";
    private InventoryResultAdapter inventoryResultAdapter;
    /**
     * Set only in onCreate from the cached flag; the search button checks it on every click.
     */
    private boolean approve = false;
    /**
     * Reused result list: parseData appends the summary rows to this field and returns it, so
     * parse ends up showing this same list.
     */
    ArrayList<InventoryResultBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_inventory_result);
        ButterKnife.bind(this);
        ACache mCache = ACache.get(this, "LoginCache");
        tvTitle.setText("盘点结果");
        // The null check runs before the comparison, so a missing cache entry is treated the same
        // as a denied permission.
        if (mCache.getAsString("货品盘点Approve") != null && mCache.getAsString("货品盘点Approve").equalsIgnoreCase("true")) {
            approve = true;
            // The number from the launching Intent is put in the input and queried immediately
            // when it is non-empty.
            trim = getIntent().getStringExtra("takeNum");
            if (!trim.isEmpty()) {
                editText.setText(trim);
                request(trim);
            }
        } else {
            ToastUtils.displayToast(this, "您暂无权限查看盘点单");
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_start})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_start:
                if (approve) {
                    // The trimmed text is stored in the field, not a local, so the adapter later
                    // receives the same number that was sent.
                    trim = editText.getText().toString().trim();
                    if (trim.isEmpty()) {
                        ToastUtils.displayToast(this, "请输入内容");
                    } else {
                        request(trim);
                    }
                } else {
                    ToastUtils.displayToast(this, "您暂无权限查看盘点单");
                }
                break;
        }
    }

    private void request(String dNum) {
        // The HUD is closed on both the success and the failure path, so it never stays on after a
        // reply.
        SVProgressHUD.showWithStatus(this, "加载中...");
        RetrofitClient.STOCK_TAKE.getRetrofit().create(APIService.class)
                .getStockTakeResult(getsxUnionID(this), getaccess_token(this), dNum)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        close();
                        try {
                            // A failure here, such as a null body on an unsuccessful response or
                            // JSON that cannot be parsed, is caught and only printed, so the list
                            // keeps showing the previous result.
                            String body = response.body().string();
                            parse(OutXMLJson.OutXmlJson(body));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtils.displayToast(TakeResultActivity.this, "网络未连接");
                        close();
                    }
                });
    }

    private void parse(String bodyJson) {
        // Clearing first is required because parseData appends to this same list; without it a
        // second query would show six rows instead of three.
        listData.clear();
        ArrayList<InventoryResultBean> listData = parseData(bodyJson);
        inventoryResultAdapter = new InventoryResultAdapter(this, listData, trim);
        lvData.setAdapter(inventoryResultAdapter);
    }

    public void close() {
        if (SVProgressHUD.isShowing(this)) {
            SVProgressHUD.dismiss(this);
        }
    }


    private ArrayList<InventoryResultBean> parseData(String jsonData) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        InventoryResult addBillBackBean = gson.fromJson(jsonData, InventoryResult.class);
        // Only errcode "1" counts as success; any other value shows a re-login hint and returns
        // the list unchanged, which is empty after the clear in parse.
        if (addBillBackBean.errcode.equals("1")) {
            if (addBillBackBean.data.size() == 0) {
                ToastUtils.displayToast(this, "未查询到数据");
                return listData;
            }
            double suplusjianshu = 0, suplusjinzhong = 0, suploussjiage = 0;
            double loussjianshu = 0, loussjinzhong = 0, loussjiage = 0;
            double suplus2jianshu = 0, suplus2jinzhong = 0, suplus2jiage = 0;
            for (int i = 0; i < addBillBackBean.data.size(); i++) {
                InventoryResult.RowsBean rowsBean = addBillBackBean.data.get(i);
                // Empty strings become "0" so that Double.valueOf does not throw
                // NumberFormatException on blank fields.
                if (rowsBean.jianShu.isEmpty()) {
                    rowsBean.jianShu = "0";
                }
                if (rowsBean.jinZhong.isEmpty()) {
                    rowsBean.jinZhong = "0";
                }
                if (rowsBean.lingShouJiaGe.isEmpty()) {
                    rowsBean.lingShouJiaGe = "0";
                }
                // Rows whose type matches none of the three strings are skipped. Example: rows
                // ("已盘点", pieces "2"), ("已盘点", "3") and ("盘盈", "1") give piece totals of 5, 0 and
                // 1.
                if (rowsBean.leiXing.equals("已盘点")) {
                    suplusjianshu += Double.valueOf(rowsBean.jianShu);
                    suplusjinzhong += Double.valueOf(rowsBean.jinZhong);
                    suploussjiage += Double.valueOf(rowsBean.lingShouJiaGe);
                } else if (rowsBean.leiXing.equals("未盘点")) {
                    loussjianshu += Double.valueOf(rowsBean.jianShu);
                    loussjinzhong += Double.valueOf(rowsBean.jinZhong);
                    loussjiage += Double.valueOf(rowsBean.lingShouJiaGe);
                } else if (rowsBean.leiXing.equals("盘盈")) {
                    suplus2jianshu += Double.valueOf(rowsBean.jianShu);
                    suplus2jinzhong += Double.valueOf(rowsBean.jinZhong);
                    suplus2jiage += Double.valueOf(rowsBean.lingShouJiaGe);
                }

            }
            // Three rows are always added in this fixed order, and a type absent from the data
            // gets zero totals.
            for (int i = 0; i < 3; i++) {
                InventoryResultBean inventoryResultBean = new InventoryResultBean();
                if (i == 0) {
                    inventoryResultBean.jianShu = suplusjianshu;
                    inventoryResultBean.jinZhong = suplusjinzhong;
                    inventoryResultBean.lingShouJiaGe = suploussjiage;
                    inventoryResultBean.leiXing = "已盘点";
                }
                if (i == 1) {
                    inventoryResultBean.jianShu = loussjianshu;
                    inventoryResultBean.jinZhong = loussjinzhong;
                    inventoryResultBean.lingShouJiaGe = loussjiage;
                    inventoryResultBean.leiXing = "未盘点";
                }
                if (i == 2) {
                    inventoryResultBean.jianShu = suplus2jianshu;
                    inventoryResultBean.jinZhong = suplus2jinzhong;
                    inventoryResultBean.lingShouJiaGe = suplus2jiage;
                    inventoryResultBean.leiXing = "盘盈";
                }
                listData.add(inventoryResultBean);
            }

        } else {
            ToastUtils.displayToast2(this, "查询失败，请尝试重新登录");

        }
        return listData;
    }
}
