/*
 * Shows one employee's sales breakdown as a list. onCreate reads the query filters from the
 * launching Intent, titles the screen with the employee name and fires request at once. request
 * calls getSalesSummaryStep2 asynchronously behind a progress indicator, and its callback passes
 * the raw response text to parse. parse converts the XML to JSON, maps it to SaleBean2 and fills
 * listSale2 through DataAdapter3 with one row per named item plus a totals row.
 */
package com.welsatix.app.activity.shopSale;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.adapter.DataAdapter3;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.Sale2;
import com.welsatix.app.bean.SaleBean2;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StaffSell2Activity extends BaseActivity {

    @BindView(R.id.list_sale2)
    ListView listSale2;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Set from Intent extras in onCreate and read later by request; each is null when its extra is
     * absent.
     */
    private String locStr, sortStr, startDate, endDate, employeeID;
    /**
     * Replaced with a new list at the start of every parse call, so a repeated request replaces
     * the rows instead of adding to them.
     */
    private ArrayList<Sale2> Sale2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_achievement2);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        locStr = intent.getStringExtra("locStr");
        sortStr = intent.getStringExtra("sortStr");
        startDate = intent.getStringExtra("startDate");
        endDate = intent.getStringExtra("endDate");
        employeeID = intent.getStringExtra("employeeID");
        String employeeName = intent.getStringExtra("employeeName");
        tvTitle.setText(employeeName);
        request();
    }

    @OnClick(R.id.ll_back)
    public void click(){
        finish();
    }

    public void request(){
        SVProgressHUD.showWithStatus(this, "加载中");
        APIService service = RetrofitClient.INSTANCE.getRetrofit().create(APIService.class);
        // locStr is wrapped in single quotes before sending, so A01 goes out as 'A01' and a
        // missing extra becomes the text 'null'.
        service.getSalesSummaryStep2(getsxUnionID(this),getaccess_token(this),"'"+locStr+"'", sortStr, startDate, endDate,employeeID).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The spinner is dismissed first so it closes on every response path, including
                // the empty-body one that then shows its own message.
                SVProgressHUD.dismiss(StaffSell2Activity.this);
                try {
                    ResponseBody body = response.body();
                    if (body == null) {
                        SVProgressHUD.showInfoWithStatus(StaffSell2Activity.this, "请求失败");
                        return;
                    }
                    // string() reads the whole body and may throw IOException, which is only
                    // logged, so the list stays empty with no message.
                    String xml = body.string();
                    parse(xml);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                SVProgressHUD.showInfoWithStatus(StaffSell2Activity.this, "请求失败");
            }
        });
    }

    private void parse(String xml){
        Sale2=new ArrayList<>();
        String json;
        try {
            // Any conversion failure ends parsing with a toast and never sets an adapter.
            json = OutXMLJson.OutXmlJson(xml);
        } catch (Exception e) {
            e.printStackTrace();
            json = "";
            ToastUtils.displayToast(this,"查询失败");
            return;
        }
        Gson gson = new GsonBuilder().serializeNulls().create();
        SaleBean2 saleBean = gson.fromJson(json,SaleBean2.class);
        // Empty results are found by an exact text match on the converted JSON; only past this
        // check is the first row inspected.
        if (json.equals("{\"Rows\":[]}")){
            ToastUtils.displayToast(this,"未查询到结果");
        }else if (saleBean.getRows().get(0).status != null && saleBean.getRows().get(0).status.equals("fail")){
            ToastUtils.displayToast(this,"查询失败");
            AccessToken.reLogin(this);
        }else{
            // Totals cover every row, including rows left out of the display, e.g. rows of 10 and
            // 5 where the second has no hpzl show one row of 10 and a total of 15.
            float compute_xsje=0,compute_thje=0,compute_dhje=0,compute_hsje=0;
            for (int i=0;i<saleBean.getRows().size();i++){
                String hpzl = saleBean.getRows().get(i).hpzl;
                // Both a real null and the text "null" count as a missing hpzl.
                if (hpzl!=null&&!"null".equals(hpzl)) {
                    Sale2.add(new Sale2(hpzl, saleBean.getRows().get(i).xsje, saleBean.getRows().get(i).thje
                            , saleBean.getRows().get(i).dhje, saleBean.getRows().get(i).hsje));
                }
                compute_xsje+=saleBean.getRows().get(i).xsje;
                compute_thje+=saleBean.getRows().get(i).thje;
                compute_dhje+=saleBean.getRows().get(i).dhje;
                compute_hsje+=saleBean.getRows().get(i).hsje;
            }
            // The totals row is always appended last, so the adapter gets at least one entry even
            // when every row was filtered out.
            Sale2.add(new Sale2("合计",compute_xsje,compute_thje,compute_dhje,compute_hsje));
            listSale2.setAdapter(new DataAdapter3(this,Sale2));
        }
    }
}
