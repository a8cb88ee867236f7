/*
 * Shows one employee's sales breakdown as a table with a locked header row. onCreate reads the
 * filters from the Intent, sets the title and calls request, which fetches getSalesSummaryStep2
 * asynchronously and passes the body to parse. parse turns the XML into SaleBean2 and builds
 * mTableDatas as a header row, one formatted row per named item and a totals row. setData then
 * gives that matrix to LockTableView, which draws it inside mContentView. mTableDatas is the state
 * that parse and setData share, and it is only ever appended to.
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
import com.welsatix.app.bean.SaleBean2;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;
import com.welsatix.app.view.locktableview.LockTableView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StaffSell2SActivity extends BaseActivity {


    @BindView(R.id.contentView)
    LinearLayout mContentView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Each inner list is one table row of cell strings; the first row is the header that
     * LockTableView keeps fixed.
     */
    private ArrayList<ArrayList<String>> mTableDatas = new ArrayList<>();
    private String locStr, sortStr, startDate, endDate, employeeID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_achievement);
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
        // locStr is sent wrapped in single quotes, so a missing extra goes out as the text 'null'.
        service.getSalesSummaryStep2(getsxUnionID(this),getaccess_token(this),"'"+locStr+"'", sortStr, startDate, endDate,employeeID).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                SVProgressHUD.dismiss(StaffSell2SActivity.this);
                try {
                    // A null body gets a toast here, while a network failure in onFailure gets the
                    // progress indicator's info message.
                    if (response.body() == null) {
                        ToastUtils.displayToast(StaffSell2SActivity.this, "请求失败");
                        return;
                    }
                    // string() consumes the body and may throw IOException; that case is only
                    // logged and no table appears.
                    String xml = response.body().string();
                    parse(xml);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                SVProgressHUD.showInfoWithStatus(StaffSell2SActivity.this, "请求失败");
            }
        });
    }

    private void parse(String xml){
        String json;
        try {
            json = OutXMLJson.OutXmlJson(xml);
        } catch (Exception e) {
            e.printStackTrace();
            json = "";
            ToastUtils.displayToast(this,"查询失败");
            return;
        }
        Gson gson = new GsonBuilder().serializeNulls().create();
        SaleBean2 saleBean = gson.fromJson(json,SaleBean2.class);
        // Exact text match for an empty Rows array; anything else goes on to inspect the first
        // row.
        if (json.equals("{\"Rows\":[]}")){
            ToastUtils.displayToast(this,"未查询到结果");
        }else if (saleBean.getRows().get(0).status != null && saleBean.getRows().get(0).status.equals("fail")){
            ToastUtils.displayToast(this,"查询失败");
            AccessToken.reLogin(this);
        } else
            {
            // The header row has six columns, and every data row and the totals row also add six
            // cells so the columns line up.
            ArrayList<String> Sale2 = new ArrayList<>();
            Sale2.add("货品种类");
            Sale2.add("销售金额");
            Sale2.add("退换金额");
            Sale2.add("兑换金额");
            Sale2.add("回收金额");
            Sale2.add("合计");
            mTableDatas.add(Sale2);
            // Sums are kept in double and rounded only when they are formatted.
            double compute_xsje=0,compute_thje=0,compute_dhje=0,compute_hsje=0;
            for (int i=0;i<saleBean.getRows().size();i++){
                String hpzl = saleBean.getRows().get(i).hpzl;
                // Rows whose hpzl is null or the text "null" get no table row but still count
                // toward the totals.
                if (hpzl!=null&&!"null".equals(hpzl)) {
                    double xsje = saleBean.getRows().get(i).xsje;
                    double thje = saleBean.getRows().get(i).thje;
                    double dhje = saleBean.getRows().get(i).dhje;
                    double hsje = saleBean.getRows().get(i).hsje;
                    Sale2 = new ArrayList<>();
                    Sale2.add(hpzl);
                    // Locale.CHINA keeps '.' as the decimal point, and %.2f rounds half up, e.g.
                    // 3.456 shows as 3.46.
                    Sale2.add(String.format(Locale.CHINA,"%.2f", xsje));
                    Sale2.add(String.format(Locale.CHINA,"%.2f", thje));
                    Sale2.add(String.format(Locale.CHINA,"%.2f", dhje));
                    Sale2.add(String.format(Locale.CHINA,"%.2f", hsje));
                    // The last cell adds the row's four amounts, e.g. 100, -5, 0 and 2 give 97.00.
                    Sale2.add(String.format(Locale.CHINA,"%.2f", xsje+thje+dhje+hsje));
                    mTableDatas.add(Sale2);
                }
                compute_xsje+=saleBean.getRows().get(i).xsje;
                compute_thje+=saleBean.getRows().get(i).thje;
                compute_dhje+=saleBean.getRows().get(i).dhje;
                compute_hsje+=saleBean.getRows().get(i).hsje;
            }
            // The totals row is formatted from the unrounded sums, so it can differ by a cent from
            // adding the rounded cells above it.
            Sale2=new ArrayList<>();
            Sale2.add("合计");
            Sale2.add(String.format(Locale.CHINA,"%.2f", compute_xsje));
            Sale2.add(String.format(Locale.CHINA,"%.2f", compute_thje));
            Sale2.add(String.format(Locale.CHINA,"%.2f", compute_dhje));
            Sale2.add(String.format(Locale.CHINA,"%.2f", compute_hsje));
            Sale2.add(String.format(Locale.CHINA,"%.2f", compute_xsje+compute_thje+compute_dhje+compute_hsje));
            mTableDatas.add(Sale2);

            // Always true at this point, because the header and totals rows have just been added.
            if (mTableDatas.size()>0) setData();
        }
    }


    private void setData() {
        // Building the table needs mContentView already bound, which ButterKnife.bind in onCreate
        // provides.
        LockTableView mLockTableView = new LockTableView(this, mContentView, mTableDatas);
        mLockTableView.setLockFristColumn(false) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(120) //列最大宽度
                .setMinColumnWidth(10) //列最小宽度
                .setMinRowHeight(10)//行最小高度
                .setMaxRowHeight(30)//行最大高度
                .setTextViewSize(13) //单元格字体大小
                .setFristRowBackGroudColor(R.color.black3)//表头背景色
                .setTableHeadTextColor(R.color.white) //表头字体颜色
                .setTableContentTextColor(R.color.black_deep) //单元格字体颜色
                .setNullableString("") //空值替换值
                .setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                    @Override
                    public void onItemClick(View view, int position) {

                    }
                })
                .setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                })
                .setOnItemSeletor(R.color.dashline_color);
        mLockTableView.show(); //显示表格


        //设置是否允许下拉刷新或者加载更多数据
        mLockTableView.getTableScrollView().setPullRefreshEnabled(false);
        mLockTableView.getTableScrollView().setLoadingMoreEnabled(false);

    }
}
