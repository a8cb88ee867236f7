/*
 * Shows a store sales summary built from data passed in the launching intent. onCreate reads the
 * raw response string and several extras, then parse turns the response into a list of Sale2 rows
 * plus a trailing total row; only after that is the table fragment attached. Public getters expose
 * the parsed list and the extras, returning empty fallbacks for the string and map but null for
 * the lists. The title-bar button switches between a table fragment and a chart fragment by hiding
 * one and showing or adding the other, and isTableView records which one is visible.
 */
package com.welsatix.app.activity.shopSale;

import android.os.Bundle;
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
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.Sale2;
import com.welsatix.app.bean.SaleBean2;
import com.welsatix.app.fragment.shopSale.ShopSale2ChartFragment;
import com.welsatix.app.fragment.shopSale.ShopSale2ResultFragment;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopSale2ResultActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_content2)
    LinearLayout llContent;

    private ArrayList<Sale2> sale2;

    /**
     * True while the table fragment is showing; doClick reads it to choose which fragment to hide,
     * and flips it on each toggle.
     */
    boolean isTableView = true;

    /**
     * Table fragment, created in setDefaultFragment and kept so toggling can show it again instead
     * of rebuilding it.
     */
    Fragment f1;
    /**
     * Chart fragment, created lazily on the first toggle and then reused.
     */
    Fragment f2;

    private String siteDescription = "";
    private String locationCode;
    private String sortCode;
    private HashMap<String, String> sortmap;

    private ArrayList<String> allData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_detail2);
        ButterKnife.bind(this);

        tvTitle.setText("门店销售统计摘要");
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setText("切换视图");


        // The launching intent must carry extras, since getExtras() is dereferenced without a
        // check; "s" holds the encoded response that parse converts.
        String data = getIntent().getExtras().getString("s");
        siteDescription = getIntent().getExtras().getString("siteDescription");
        locationCode = getIntent().getExtras().getString("locationCode");
        allData = (ArrayList<String>) getIntent().getSerializableExtra("allData");
        sortmap = (HashMap<String, String>) getIntent().getSerializableExtra("sortmap");
        // Parsing runs before any fragment is created, so sale2 is already populated by then; on a
        // conversion failure sale2 stays empty and the fragment is still attached.
        parse(data);

        setDefaultFragment();
    }

    public String getSiteDescription() {
        if (siteDescription != null) {
            return siteDescription;
        } else
            return "";
    }
    public String getLocationCode() {
        if (locationCode != null) {
            return locationCode;
        } else
            return "";
    }

    public HashMap<String, String> getSortmap() {
        if (sortmap != null) {
            return sortmap;
        } else
            return new HashMap<>();
    }

    public ArrayList<Sale2> getSale2() {

        if (sale2 != null) {
            return sale2;
        } else
            return null;
    }

    public ArrayList<String> getAllData() {

        if (allData != null) {
            return allData;
        } else
            return null;
    }

    private void setDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (f1 == null) {
            f1 = new ShopSale2ResultFragment();
        }
        transaction.replace(R.id.ll_content2, f1);
        transaction.commit();

    }

    @OnClick({R.id.ll_back, R.id.tv_ok})
    public void doClick(View v) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction;
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.tv_ok:
                // Hide and show keep both fragments alive. On the first tap f1 is hidden, a new
                // chart f2 is added and isTableView becomes false. On the second tap f2 is hidden,
                // the existing f1 is shown and isTableView becomes true.
                transaction = fm.beginTransaction();
                if (isTableView) {
                    if (f1 != null) {
                        transaction.hide(f1);
                    }

                    if (f2 == null) {
                        f2 = new ShopSale2ChartFragment();
                        transaction.add(R.id.ll_content2, f2);
                    } else {
                        transaction.show(f2);
                    }
                    isTableView = false;
                } else {

                    if (f2 != null) {
                        transaction.hide(f2);
                    }
                    if (f1 == null) {
                        f1 = new ShopSale2ResultFragment();
                        transaction.add(R.id.ll_content2, f1);
                    } else {
                        transaction.show(f1);
                    }
                    isTableView = true;

                }
                transaction.commit();
                break;
        }
    }

    private void parse(String s) {
        sale2 = new ArrayList<>();
        String xml = "";
        try {
            // OutXmlJson turns the response into a JSON string; if it throws, a failure toast
            // appears and sale2 is left empty.
            xml = OutXMLJson.OutXmlJson(s);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.displayToast(this, "查询失败");
            return;
        }
        Gson gson = new GsonBuilder().serializeNulls().create();
        SaleBean2 saleBean = gson.fromJson(xml, SaleBean2.class);

        // This is an exact string comparison, so only a response that converts to precisely
        // {"Rows":[]} counts as having no result.
        if (xml.equals("{\"Rows\":[]}")) {
            ToastUtils.displayToast(this, "未查询到结果");
        } else {
            List<SaleBean2.RowsBean> rows = saleBean.getRows();
            // Only the first row's status is checked; "fail" there shows a failure toast and sends
            // the user through AccessToken.reLogin.
            if (rows.get(0).status != null && (saleBean.getRows().get(0)).status.equals("fail")) {
                ToastUtils.displayToast(this, "查询失败");
                AccessToken.reLogin(this);
            } else {
                float xsjeTotal = 0;
                float thjeTotal = 0;
                float dhjeTotal = 0;
                float hsjeTotal = 0;
                for (int i = 0; i < (saleBean.getRows().size()); i++) {
                    String sortCode2 = (saleBean.getRows().get(i)).hpzl;
                    // Rows whose hpzl is null or the text "null" get no line of their own, but
                    // their values still go into the totals below.
                    if (sortCode2 != null && !("null".equals(sortCode2))) {
                        sale2.add(new Sale2((saleBean.getRows().get(i)).hpzl, (saleBean.getRows().get(i)).xsje, (saleBean.getRows().get(i)).thje,
                                (saleBean.getRows().get(i)).dhje, (saleBean.getRows().get(i)).hsje));
                    }

                    xsjeTotal += (saleBean.getRows().get(i)).xsje;
                    thjeTotal += (saleBean.getRows().get(i)).thje;
                    dhjeTotal += (saleBean.getRows().get(i)).dhje;
                    hsjeTotal += (saleBean.getRows().get(i)).hsje;
                }

                // The total row is appended last; for example, two rows with xsje 10.5 and 4.5
                // give a "合计" row with xsje 15.0.
                Sale2 sale = new Sale2("合计", xsjeTotal, thjeTotal, dhjeTotal, hsjeTotal);
                sale2.add(sale);
            }
        }
    }

}
