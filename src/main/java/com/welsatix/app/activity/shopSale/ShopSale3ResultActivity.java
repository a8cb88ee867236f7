/*
 * Shows a store sales detail list from a response string passed in the intent extra "data".
 * onCreate hands the string to an RxJava chain that runs parseData on an io-scheduler thread and
 * delivers the resulting Sale3 list on the main thread. There, an empty list produces a toast and
 * a non-empty one fills the ListView through DataAdapter33. Because parseData runs off the main
 * thread, it posts its own toasts and the re-login call through runOnUiThread.
 */
package com.welsatix.app.activity.shopSale;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.adapter.DataAdapter33;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.Sale3;
import com.welsatix.app.bean.SaleBean3;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShopSale3ResultActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.list_data)
    ListView lvData;


    private ArrayList<Sale3> sale3s;
    private String data = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_detail3);
        ButterKnife.bind(this);

        tvTitle.setText("门店销售明细");


        data = getIntent().getExtras().getString("data", "");

        // subscribeOn starts the chain on a new thread, but the following observeOn moves the map
        // onto an io thread; the second observeOn brings the result back to the main thread so the
        // ListView can be updated.
        Observable.just(data)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .map(new Function<String, ArrayList<Sale3>>() {
                    @Override
                    public ArrayList<Sale3> apply(String value) {
                        // Reads the field data rather than value; both hold the same string,
                        // because the chain was started with just(data).
                        return parseData(data);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<Sale3>>() {
                    @Override
                    public void accept(ArrayList<Sale3> strings) {
                        // An empty list results from a conversion exception, an empty Rows
                        // response or a failed status, so an empty Rows response shows both
                        // "未查询到结果" and this toast.
                        if (strings.isEmpty()) {
                            ToastUtils.displayToast(ShopSale3ResultActivity.this, "暂无数据");
                        } else {
                            lvData.setAdapter(new DataAdapter33(ShopSale3ResultActivity.this, strings));
                        }

                    }
                });


    }


    private ArrayList<Sale3> parseData(String s) {
        sale3s = new ArrayList<>();
        String xml = "";
        try {
            xml = OutXMLJson.OutXmlJson(s);
        } catch (Exception e) {
            e.printStackTrace();
            return sale3s;
        }
        Gson gson = new GsonBuilder().serializeNulls().create();
        SaleBean3 saleBean3 = gson.fromJson(xml, SaleBean3.class);

        // Only an exact {"Rows":[]} string counts as empty; the method then falls through and
        // returns a new empty list.
        if (xml.equals("{\"Rows\":[]}")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.displayToast(ShopSale3ResultActivity.this, "未查询到结果");
                }
            });
        } else {
            List<SaleBean3.RowsBean> rows = saleBean3.getRows();
            // A "fail" status on the first row triggers reLogin on the main thread and makes the
            // method return an empty list.
            if (rows.get(0).status != null && ((saleBean3.getRows()).get(0)).status.equals("fail")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AccessToken.reLogin(ShopSale3ResultActivity.this);
                    }
                });
            } else {
                for (int i = 0; i < (saleBean3.getRows().size()); i++) {
                    String hpzl = (saleBean3.getRows().get(i)).hpzl;
                    // Rows whose hpzl is null or the text "null" are skipped, and unlike the
                    // summary screen no total row is added.
                    if (hpzl != null && !("null".equals(hpzl))) {
                        Sale3 sale = new Sale3();
                        sale.setHpzl((saleBean3.getRows().get(i)).hpzl);
                        sale.setXsje((saleBean3.getRows().get(i)).xsje);
                        sale.setThje((saleBean3.getRows().get(i)).thje);
                        sale.setDhje((saleBean3.getRows().get(i)).dhje);
                        sale.setHsje((saleBean3.getRows().get(i)).hsje);

                        sale3s.add(sale);
                    }
                }
                return sale3s;
            }
        }
        return new ArrayList<>();
    }


    @OnClick(R.id.ll_back)
    public void doOnClick(View v) {

        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }

    }
}
