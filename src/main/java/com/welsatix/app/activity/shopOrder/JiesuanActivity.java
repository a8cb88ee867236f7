/*
 * Settles the order entries handed over by AllOrderActivity: it lists them with a price total and,
 * when tv_jiesuan is tapped, sends them to the server as one JSON order. onCreate reads the login
 * fields and the "orderList" extra and sums the prices. saveOrderInfo starts a separate log upload
 * and the saveOrderInfoV2 request. On errcode "1" it returns RESULT_OK so the caller purges those
 * entries. submit, submit2 and parse form a second route: they send the entries as a pipe- and
 * comma-delimited string and read an XML reply.
 */
package com.welsatix.app.activity.shopOrder;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopOrder.bean.OrderDataBean;
import com.welsatix.app.activity.shopOrder.bean.SaveOrderInfoBean;
import com.welsatix.app.adapter.JieSuanOrderAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.AdUrl;
import com.welsatix.app.bean.AllOrderInfo;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClientSXOrder;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.ShopOrderApiService;
import com.welsatix.app.utils.ACache2;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class JiesuanActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_allPrice)
    TextView tvAllPrice;
    @BindView(R.id.tv_jiesuan)
    TextView tvJiesuan;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Entries received from the caller; they are read in onCreate, saveOrderInfo and submit.
     */
    private ArrayList<AllOrderInfo> orderList;
    /**
     * The login credentials and location are copied once in onCreate and sent with
     * saveOrderInfoV2.
     */
    private String sxunionid;
    private String access_token;
    private String location;
    private String employeeid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiesuan);
        ButterKnife.bind(this);
        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        location = getUserLocation(this);
        employeeid = MyApplication.getLoginUser().employeeid;
        tvTitle.setText("订单结算");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // onCreate expects this extra to be present, since size() is called on it directly.
        orderList = (ArrayList<AllOrderInfo>) getIntent().getSerializableExtra("orderList");
        for (int i = 0; i < orderList.size(); i++) {
            String price = orderList.get(i).getAllPrice();
            // Missing or empty prices count as 0. For example, "12.5", null and "3" sum to 15.5. A
            // non-numeric string makes Double.valueOf throw NumberFormatException.
            if (price==null||price.isEmpty()){
                price = "0";
            }
            allprice+= Double.valueOf(price);
        }

        // Two decimals with Locale.CHINA, so 15.5 is shown as "15.50".
        String result = String.format(Locale.CHINA, "%.2f", allprice);

        tvAllPrice.setText(result);
        JieSuanOrderAdapter adapter = new JieSuanOrderAdapter(R.layout.mendian_jiesuan_item, orderList, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Running total; it starts at 0.0 for each new activity, and only onCreate adds to it.
     */
    double allprice;
    @OnClick({R.id.ll_back, R.id.tv_jiesuan})
    public void doClick(View view) {
        switch (view.getId()) {
            // The screen button starts the JSON route through saveOrderInfo.
            case R.id.tv_jiesuan:
                saveOrderInfo();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }


    //同时下单
    private void submit() {
        // For each entry, joins ten fields with commas in the order modelNo, chengse, shizhong,
        // shoucun, guige, jianshu, remark, jingdu, yanse, jinZhong. For example:
        // "A1,18K,0.5,12,S,2,,VS,G," with an empty remark and no weight. Only jinZhong is replaced
        // by an empty string when null.
        ArrayList<String> modelNoList = new ArrayList<>();
        for (int i = 0; i < orderList.size(); i++) {
            String modelNo = orderList.get(i).getModelNo();
            String chengse = orderList.get(i).getChengse();
            String shizhong = orderList.get(i).getShizhong();
            String shoucun = orderList.get(i).getShoucun();
            String guige = orderList.get(i).getGuige();
            String jianshu = orderList.get(i).getJianshu();
            String remark = orderList.get(i).getRemark();
            String yanse = orderList.get(i).getYanse();
            String jingdu = orderList.get(i).getJingdu();
            String jinZhong = "";
            if (orderList.get(i).getJinZhong() != null) {
                jinZhong = orderList.get(i).getJinZhong();
            }
            String result= TextUtils.concat(modelNo , "," + chengse , "," + shizhong , "," + shoucun , "," + guige , "," + jianshu , "," + remark ,
                    "," + jingdu ,"," + yanse , "," + jinZhong).toString();
            modelNoList.add(result);
        }
        submit2(modelNoList);
    }



    private void saveOrderInfo() {
        // The progress HUD is shown first; the success handler dismisses it.
        SVProgressHUD.showWithStatus(this, "提交中");

        Map<String, Object> map = new HashMap<>();
        ArrayList<OrderDataBean> styleOrderList = new ArrayList<>();
        for (int i = 0; i < orderList.size(); i++) {
            AllOrderInfo styleOder = orderList.get(i);
            OrderDataBean orderDataBean = new OrderDataBean();

            // Field mapping: jianshu to qty, shizhong to diamond_weight, chengse to material,
            // shoucun to cir_lenght, guige to specification, jingdu to clarity, yanse to color,
            // jinZhong to gold_weight.
            orderDataBean.model_no = styleOder.getModelNo();
            orderDataBean.qty = styleOder.getJianshu();
            orderDataBean.diamond_weight = styleOder.getShizhong();
            orderDataBean.material = styleOder.getChengse();
            orderDataBean.cir_lenght = styleOder.getShoucun();
            orderDataBean.specification = styleOder.getGuige();
            orderDataBean.clarity = styleOder.getJingdu();
            orderDataBean.color = styleOder.getYanse();
            orderDataBean.gold_weight = styleOder.getJinZhong();
            orderDataBean.remark = styleOder.getRemark();
            styleOrderList.add(orderDataBean);
        }
        Gson gson = new Gson();
        map.put("data", styleOrderList);
        // Produces {"data":[...]} with one object per entry in orderList order. A default Gson
        // omits null fields.
        String orderDatas = gson.toJson(map);
        Log.e("order_data", orderDatas);
        Date date = new Date();
        /**提交日期*/
        String orderDate = new SimpleDateFormat("yyyy/MM/dd").format(date);
        /**后台存日志*/
        String log = "location = " + location + "\nOrderDate = " + orderDate + "\nEmployeeID = " + employeeid + "\norder_data = " + orderDatas+"\n";
        // The log upload runs on a thread of its own, beside the order request. If it fails, the
        // error is only printed and the order is still sent.
        uploadToServer(log);

        // The date string built above goes into both the log text and the OrderDate parameter.
        Map<String, String> params = new HashMap<>();
        params.put("sxUnionID", sxunionid);
        params.put("access_token", access_token);
        params.put("Location", location);
        params.put("OrderDate", orderDate);
        params.put("EmployeeID", employeeid);
        params.put("Remark", "");
        // order_data carries the JSON as a single string field, and Remark is sent empty.
        params.put("order_data", orderDatas);
        // The request runs on a new thread, and its result is delivered on the main thread, where
        // the HUD, toast and finish calls run.
        NewRetrofitClient.INSTANCE.getRetrofit().create(ShopOrderApiService.class).saveOrderInfoV2(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveOrderInfoBean>() {
                    @Override
                    public void accept(SaveOrderInfoBean saveOrderInfoBean) throws Exception {
                        SVProgressHUD.dismiss(JiesuanActivity.this);
                        // Only errcode "1" counts as success: the activity returns RESULT_OK and
                        // closes, which makes AllOrderActivity refresh. Any other code shows
                        // errmsg and keeps the screen open for another try.
                        if (saveOrderInfoBean.getErrcode().equals("1")){
                            Intent intent = new Intent();
                            JiesuanActivity.this.setResult(RESULT_OK,intent);
                            finish();
                        }else {
                            ToastUtils.displayToast2(JiesuanActivity.this, saveOrderInfoBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network or parsing error, an error HUD shows the throwable's text.
                        // No result is set and the screen stays open.
                        SVProgressHUD.showErrorWithStatus(JiesuanActivity.this, "提交订单异常：" + throwable.toString());
                    }
                });

    }

    /**
     * Posts the order log to saveLog with the login's sxUnionID and access_token, the cached
     * dbName plus "_mdxd", the trimmed display name and platform "ANDROID".
     */
    private void uploadToServer(String log) {
        String deName = ACache2.get(this, "LoginCache").getAsString("dbName");
        Map<String, String> map;
        map = new HashMap<>(6);
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("dbname", deName+"_mdxd");
        map.put("log_data", log);
        map.put("para_data", MyApplication.getLoginUser().displayname.trim());
        map.put("platform","ANDROID");
        // The upload below runs on its own thread. The relaxed policy stays in force for the calling
        // thread, here the main thread, afterward.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // The Call is built on the calling thread and executed synchronously inside the new
        // thread. Its response body is never read.
        Call<ResponseBody> bodyCall = apiService.saveLog(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    bodyCall.execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //同时下单
    private void submit2(ArrayList<String> modelNoList) {
        // Checked before the HUD is shown, so an empty list leaves no spinner behind.
        if (modelNoList.isEmpty()) {
            ToastUtils.displayToast(this, "请选择要提交的订单");
            return;
        }
        SVProgressHUD.showWithStatus(this, "提交中");
        StringBuilder modelNoBuilder = new StringBuilder();
        // Joins the entries with "|", for example ["a","b","c"] becomes "a|b|c".
        for (int i = 0; i < modelNoList.size(); i++) {
            if (i == 0) {
                modelNoBuilder.append(modelNoList.get(0));
            } else {
                String s = modelNoList.get(i);
                modelNoBuilder.append("|" + s);
            }
        }
        Date date = new Date();
        String orderdate = new SimpleDateFormat("yyyy/MM/dd").format(date);
        // Unlike saveOrderInfo, this reads the credentials through BaseActivity getters at call
        // time, and it sends an empty remark.
        RetrofitClientSXOrder.INSTANCE.getRetrofit().create(APIService.class).saveOrderInfo22(getsxUnionID(this), getaccess_token(this), getUserLocation(this), orderdate, getEmployeeID(this), "", modelNoBuilder.toString())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // The reply body is read as text on the main thread and passed to parse.
                        String s = responseBody.string();
                        parse(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the HUD is dismissed and the error message is shown as a
                        // toast.
                        SVProgressHUD.dismiss(JiesuanActivity.this);
                        ToastUtils.displayToast2(JiesuanActivity.this, throwable.getMessage());
                    }
                });
    }

    /**
     * Converts the XML reply to JSON with OutXMLJson and reads only the first element of
     * AdUrl.Rows.
     */
    private void parse(String result) {
        String outXmlJson = OutXMLJson.OutXmlJson(result);
        // Dismisses the HUD only if it is showing, so it is not dismissed twice.
        if (SVProgressHUD.isShowing(this)) {
            SVProgressHUD.dismiss(JiesuanActivity.this);
        }
        Gson gson = new GsonBuilder().serializeNulls().create();
        AdUrl header = gson.fromJson(outXmlJson, AdUrl.class);
        // A null status does nothing, so the screen stays open. "fail" shows a non-empty errmsg.
        // Any other status counts as success and returns RESULT_OK.
        if (header.Rows.get(0).status != null) {
            if (header.Rows.get(0).status.equals("fail")) {
                if (header.Rows.get(0).errmsg != null) {
                    if (!header.Rows.get(0).errmsg.isEmpty()) {
                        ToastUtils.displayToast2(this, header.Rows.get(0).errmsg);
                    }
                }
            } else {
                Intent intent = new Intent();
                JiesuanActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        }

    }

}
