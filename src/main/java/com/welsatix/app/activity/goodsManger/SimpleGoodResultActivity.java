/*
 * Shows the products that match one barcode. onCreate reads the intent extras and the cached
 * permission, then starts a single request. request sends a product search with only BarCode
 * filled and runs asynchronously under a progress overlay. The reply text goes through OutXMLJson
 * to JSON and then into SearchStockBean. showResult then picks one of three outcomes: the empty
 * view, a re-login, or a list whose rows may carry the cost extra.
 */
package com.welsatix.app.activity.goodsManger;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.adapter.SimpleGoodResultAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * v1 goods result by barcode: the "code" extra is searched and every matching product is shown
 * with SimpleGoodResultAdapter. Cost and factory rows show only with the 货品查询 net-price
 * permission; a non-empty "chengbenjia" extra (the cost from the stock list that opened this
 * screen) is the cost shown.
 */
public class SimpleGoodResultActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_result)
    ListView lvResult;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;

    /**
     * Null when the intent has no "code" extra; request then sends an empty BarCode.
     */
    private String code;
    /**
     * When this is null or empty, each row keeps the zongchengben value the server sent.
     */
    private String chengbenjia;
    /** "true" or "false", from the 货品查询 permission cached at login. */
    private String viewNetPrice = "false";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_good_result);
        ButterKnife.bind(this);
        tvTitle.setText("货品信息");
        code = getIntent().getStringExtra("code");
        chengbenjia = getIntent().getStringExtra("chengbenjia");
        // Only a cached value equal to "true" ignoring case, such as "TRUE", enables the net
        // price. A missing entry or any other value keeps "false".
        String cached = ACache.get(this, "LoginCache").getAsString("货品查询");
        if (cached != null && cached.equalsIgnoreCase("true")) {
            viewNetPrice = "true";
        }
        // request runs after binding because its callbacks write to lvResult and llNothing.
        request();
    }

    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        finish();
    }

    private void request() {
        SVProgressHUD.showWithStatus(this, "加载中...");
        // The keys of the condition search, with only the barcode filled.
        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", getsxUnionID(this));
        map.put("access_token", getaccess_token(this));
        // The string flag becomes the server's form: "true" sends "Y", "false" sends "N".
        map.put("canViewNetPrice", viewNetPrice.equals("true") ? "Y" : "N");
        map.put("StockOnly", "N");
        map.put("Sort", "");
        map.put("LocationCode_list", "");
        map.put("PartNo", "");
        // A null code is sent as "", so the map never holds a null value.
        map.put("BarCode", code == null ? "" : code);
        map.put("CertNo", "");
        map.put("ManuName", "");
        map.put("ManuPartNo", "");
        map.put("Style", "");
        map.put("Material", "");
        map.put("Clarity", "");
        map.put("Color", "");
        map.put("CertWeight1", "");
        map.put("CertWeight2", "");
        map.put("DiamondWeight1", "");
        map.put("DiamondWeigh2", "");
        map.put("ItemWeight1", "");
        map.put("ItemWeight2", "");
        map.put("ShopPrice1", "");
        map.put("ShopPrice2", "");
        map.put("DiamondNo1", "");
        map.put("DiamondNo2", "");
        map.put("PeripheralNo1", "");
        map.put("PeripheralNo2", "");
        map.put("PeripheralWeight1", "");
        map.put("PeripheralWeight2", "");
        map.put("PartNoDesc", "");
        map.put("CirLenght1", "");
        map.put("CirLenght2", "");
        // enqueue returns at once; on Android, Retrofit delivers these callbacks on the main
        // thread, which is why they can touch views.
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .searchProductInfoV2(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        close();
                        // Retrofit gives a null body for an unsuccessful HTTP status, so that case
                        // shows the failure toast without parsing.
                        if (response.body() == null) {
                            ToastUtils.displayToast(SimpleGoodResultActivity.this, "查询失败");
                            return;
                        }
                        try {
                            // The body text is read once and passed through OutXmlJson before
                            // parsing. An error in reading or parsing falls to the catch and shows
                            // the same failure toast.
                            showResult(OutXMLJson.OutXmlJson(response.body().string()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.displayToast(SimpleGoodResultActivity.this, "查询失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Reached when no HTTP response arrives at all, for example when there is
                        // no connection.
                        close();
                        ToastUtils.displayToast(SimpleGoodResultActivity.this, "网络连接失败");
                    }
                });
    }

    private void showResult(String json) {
        SearchStockBean bean = new GsonBuilder().serializeNulls().create().fromJson(json, SearchStockBean.class);
        // No rows shows the empty view; the server's errmsg is toasted only when it is non-empty.
        if (bean.data == null || bean.data.isEmpty()) {
            if (bean.errmsg != null && !bean.errmsg.isEmpty()) {
                ToastUtils.displayToast(this, bean.errmsg);
            }
            llNothing.setVisibility(View.VISIBLE);
            return;
        }
        // A first row with status "fail" means the login has expired.
        if (bean.data.get(0).status != null && bean.data.get(0).status.equals("fail")) {
            AccessToken.reLogin(this);
            return;
        }
        // The copy is a new list but holds the same DataBean objects, so the cost override below
        // changes those beans.
        ArrayList<SearchStockBean.DataBean> list = new ArrayList<>(bean.data);
        // For example, chengbenjia "1200" with three rows sets zongchengben to "1200" on all
        // three, replacing each server value.
        if (chengbenjia != null && !chengbenjia.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).zongchengben = chengbenjia;
            }
        }
        // The empty view is hidden whenever there are rows to show, so only the list is visible.
        llNothing.setVisibility(View.GONE);
        lvResult.setAdapter(new SimpleGoodResultAdapter(this, list, viewNetPrice));
    }

    private void close() {
        // The isShowing check makes close do nothing when the overlay is already gone, so both
        // callbacks can call it.
        if (SVProgressHUD.isShowing(this)) {
            SVProgressHUD.dismiss(this);
        }
    }
}
