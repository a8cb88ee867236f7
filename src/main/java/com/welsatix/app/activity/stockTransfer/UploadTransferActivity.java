/*
 * Shows the stock-transfer rows saved in the local database, lets the user delete rows by long
 * press, and uploads the remaining rows to the transfer service. onCreate loads the rows and the
 * source and destination codes from the intent, then getLoc fetches the location list, and
 * parseLoc fills in the display names for those codes. Tapping the upload label checks the input,
 * asks for a match method in showDatePicker, and then calls upload. upload builds the JSON on an
 * IO thread and posts it from the main thread. On success, parse clears both the list and the
 * table, then finishes every activity.
 */
package com.welsatix.app.activity.stockTransfer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.adapter.UploadTranAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.SimpleMsg;
import com.welsatix.app.bean.TransferLocation;
import com.welsatix.app.common.APIService3;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.StockTransfer;
import com.welsatix.app.dao.StockTransferDao;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadTransferActivity extends BaseActivity{


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.tv_address_out)
    TextView tvAddressOut;
    @BindView(R.id.tv_address_in)
    TextView tvAddressIn;
    @BindView(R.id.tv_all_count)
    TextView tvAllCount;

    private static final int ADDRESS_IN = 22;
    private static final int ADDRESS_OUT = 33;
    @BindView(R.id.edt_remark)
    EditText edtRemark;
    @BindView(R.id.recy_list)
    RecyclerView recyList;
    /**
     * The same list object backs the adapter, so any removal here must be followed by a notify
     * call on uploadTranAdapter.
     */
    private List<StockTransfer> list;
    private StockTransferDao stockTransfer;
    private UploadTranAdapter uploadTranAdapter;

    /**
     * Both codes are overwritten in onCreate by the intent extras, so they are null when an extra
     * is missing; the upload check treats null as "not chosen".
     */
    private String outCode = "";
    private String inCode = "";
    /**
     * Stays null until the location request succeeds; chooseSite guards against this and shows an
     * empty picker until then.
     */
    private List<TransferLocation.DataBean> locList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_transfer);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);

        tvTitle.setText("扫描结果");
        tvOk.setText("上传数据");

        outCode = getIntent().getStringExtra("outCode");
        inCode = getIntent().getStringExtra("inCode");

        recyList.setNestedScrollingEnabled(false);
        recyList.setLayoutManager(new LinearLayoutManager(this));

        stockTransfer = EntityManager.getInstance().getStockTransfer();
        // Loads every stored row with no filter, so the screen shows all pending transfers, not
        // just those from one scan session.
        list = stockTransfer.queryBuilder().list();

        uploadTranAdapter = new UploadTranAdapter(R.layout.stock_transfer_item, list);
        recyList.setAdapter(uploadTranAdapter);

        tvAllCount.setText(list.size() + "条");

        uploadTranAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // The item code is read before the dialog opens; the confirm handler later removes
                // by the captured position and deletes from the database by this code.
                final String itemCode = list.get(position).getItemCode();
                AlertDialog.Builder builder = new AlertDialog.Builder(UploadTransferActivity.this);
                builder.setTitle("提示");
                builder.setMessage("是否要删除" + itemCode + "这一条数据");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        list.remove(position);
                        uploadTranAdapter.notifyDataSetChanged();
                        tvAllCount.setText(list.size() + "条");
                        // The delete matches on ItemCode, so every stored row sharing this code is
                        // removed from the table, while only the one row at position leaves the
                        // in-memory list.
                        stockTransfer.queryBuilder().where(StockTransferDao.Properties.ItemCode.eq(itemCode)).buildDelete().executeDeleteWithoutDetachingEntities();
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
                // Returning false means the long press is not marked as consumed.
                return false;
            }
        });

        getLoc();
    }

    private void getLoc() {
        Call<ResponseBody> transferCall = RetrofitClient.TRANSFER.getRetrofit().create(APIService3.class).getTransferLocation(getsxUnionID(this), getaccess_token(this));
        transferCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The body is XML-wrapped; OutXmlJson extracts the JSON text that parseLoc
                    // expects. Any exception here, including a null body, is only printed, so the
                    // location labels keep their current text.
                    String string = response.body().string();
                    String s = OutXMLJson.OutXmlJson(string);
                    parseLoc(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    private void parseLoc(String listjson) {
        TransferLocation classifyGood = new GsonBuilder().serializeNulls().create().fromJson(listjson, TransferLocation.class);
        // The errcode "1" marks success. On any other code, the server's errmsg is shown when it
        // is non-empty.
        if (classifyGood.errcode.equals("1")) {
            locList = classifyGood.data;
            for (int i = 0; i < locList.size(); i++) {
                TransferLocation.DataBean location = locList.get(i);
                // Entries tagged "FmLocation" are source locations and every other tag is treated
                // as a destination. Codes are trimmed before the comparison, so a server code "A01
                // " still matches an intent code "A01".
                if (location.tag.equals("FmLocation")){
                    //转出
                    if (location.locationcode.trim().equals(outCode))
                        tvAddressOut.setText(location.locationdesc.trim());
                }else {
                    //转入
                    if (location.locationcode.trim().equals(inCode))
                        tvAddressIn.setText(location.locationdesc.trim());

                }


            }

        } else {
            String msg = "获取调货地点失败，请重试";
            if (!classifyGood.errmsg.isEmpty()) {
                msg = classifyGood.errmsg;
            }
            ToastUtils.displayToast2(this, msg);

        }
    }

    @OnClick({R.id.ll_back, R.id.tv_address_in, R.id.tv_address_out,R.id.tv_ok})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.tv_address_in:
                // Only the destination label opens the picker; the source label case has no
                // action, so the source stays as passed in the intent.
                chooseSite("ToLocation", tvAddressIn);
                break;
            case R.id.tv_address_out:

                break;
            case R.id.tv_ok:
                // Checks run in order: both codes present, then distinct locations, then at least
                // one row. The first failure shows a toast and stops.
                if (inCode == null || outCode == null){
                    ToastUtils.displayToast(this, "请先选择转入和转出地点");
                    return;
                }
                // This compares the displayed descriptions, not the codes, so two locations with
                // the same description are rejected as identical.
                if (tvAddressIn.getText().toString().trim().equals(tvAddressOut.getText().toString().trim())){
                    ToastUtils.displayToast(this, "转出转入地点相同");
                    return;
                }
                if (list == null || list.size() == 0) {
                    ToastUtils.displayToast(this, "没有货品可以上传");
                    return;
                }
                showDatePicker();
                break;
        }
    }

    private void chooseSite(String tag, final TextView view) {
        // Holds only the locations whose tag matches, so the picker index options1 maps directly
        // into this filtered list.
        final List<TransferLocation.DataBean> sists = new ArrayList<>();
        if (locList != null) {
            for (int i = 0; i < locList.size(); i++) {
                TransferLocation.DataBean dataBean = locList.get(i);
                if(dataBean.tag.equals(tag)){
                    sists.add(dataBean);
                }
            }
        }
        OptionsPickerView build = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                TransferLocation.DataBean dataBean = sists.get(options1);
                // The tag decides which code is updated. The label shows the untrimmed
                // description, unlike parseLoc, which trims it.
                if (tag.equals("FmLocation")){
                    //转出
                    outCode = dataBean.locationcode;
                }else {
                    //转入
                    inCode = dataBean.locationcode;
                }
                view.setText(dataBean.locationdesc);

            }
        }).setTitleText("请选择").setContentTextSize(20)
                .build();
        build.setPicker(sists, null, null);
        build.show();
    }

    private void showDatePicker(){
        // The order here is the order shown in the picker; the if-chain below maps each label to
        // the MatchMethod value the server receives.
        final List<String> lists =new ArrayList<>();
        lists.add("条码号");
        lists.add("证书号");
        lists.add("旧条码号");
        lists.add("首饰编码");

        OptionsPickerView build = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String s = lists.get(options1);
                String type="";
                if (s.equals("条码号")){
                    type="BarCode";
                }else if (s.equals("证书号")){
                    type="GovBarCode";
                }else if (s.equals("首饰编码")){
                    type="PartNo";
                }else if (s.equals("旧条码号")){
                    type="OldBarCode";
                }
                upload(type);
            }
        }).setTitleText("配对方式")
                .setContentTextSize(20)
                .build();
        build.setPicker(lists,null,null);
        build.show();
    }

    /**
     * Written by the IO-thread step in upload and read by the main-thread subscriber, which runs
     * only after that step has emitted.
     */
    private String result="";


    private void upload(final String type) {
        SVProgressHUD.showWithStatus(this, "提交中 ...");
        // The single "1" emission only drives the chain: the row-to-JSON work runs on an IO
        // thread, and the network call is built after observeOn switches to the main thread, where
        // edtRemark can be read.
        Observable.just("1").subscribeOn(Schedulers.io()).doOnNext(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                //上传货品
                Gson gson = new Gson();
                List<Map<String, String>> listMap = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("itemCode", list.get(i).getItemCode());
                    map.put("Qty", list.get(i).getQty());
                    // Only rows whose type string equals this literal send their weight; every
                    // other row sends an empty Weight.
                    if (list.get(i).getTypeStr().equals("配件")) {
                        map.put("Weight", list.get(i).getWeight());
                    } else {
                        map.put("Weight", "");
                    }
                    listMap.add(map);
                }
                // Produces a JSON array of maps, one per row; HashMap gives no fixed key order
                // within each object.
                result = gson.toJson(listMap);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Wraps the array under "Rows". For example, a single row becomes
                // {"Rows":[{"itemCode":"X","Qty":"1","Weight":""}]}, with keys in any order.
                String filed = "{\"Rows\":" + result + "}";
                APIService3 apiService3 = RetrofitClient.TRANSFER
                        .getRetrofit().create(APIService3.class);
                HashMap<String, String> params = new HashMap<>();
                params.put("sxUnionID", getsxUnionID(UploadTransferActivity.this));//授权ID
                params.put("access_token", getaccess_token(UploadTransferActivity.this));//token
                // getToday comes from BaseActivity, so the transfer date is always the day of
                // upload.
                params.put("TranDate", getToday());//调货日期
                params.put("FmLocation", outCode);//转出地点
                params.put("ToLocation", inCode);//转入地点
                params.put("Remark", edtRemark.getText().toString());//备注

                params.put("MatchMethod", type);//匹配方式
                params.put("dataString", filed);//上传商品的字段数据
                Call<ResponseBody> call = apiService3.saveStockTransfer(params);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String string = response.body().string();
                            String s = OutXMLJson.OutXmlJson(string);
                            parse(s);
                        } catch (Exception e) {
                            // A parse or read error dismisses the progress HUD and shows the
                            // exception message. On success the HUD is left for parse to replace.
                            if (SVProgressHUD.isShowing(UploadTransferActivity.this))
                                SVProgressHUD.dismiss(UploadTransferActivity.this);
                            ToastUtils.displayToast(UploadTransferActivity.this, e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure only dismisses the HUD, so no message is shown.
                        if (SVProgressHUD.isShowing(UploadTransferActivity.this))
                            SVProgressHUD.dismiss(UploadTransferActivity.this);
                    }
                });
            }
        });

    }

    private void parse(String result) {
        SimpleMsg bean = new GsonBuilder().serializeNulls().create().fromJson(result, SimpleMsg.class);
        if (bean.errcode.equals("1")) {
            SVProgressHUD.showSuccessWithStatus(this, "上传成功");

            // The in-memory list and the whole table are both cleared, so no rows remain for a
            // later upload.
            list.clear();//清除所有的货品
            stockTransfer.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
            uploadTranAdapter.notifyDataSetChanged();
            // A background thread waits 500 ms so the success HUD is visible, then posts a bare
            // Object on EventBus and finishes every registered activity, including this one.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                        //发送通知
                        EventBus.getDefault().post(new Object());
                        //关闭所有界面
                        MyApplication.getInstance().finishAll();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        } else {
            String msg = "上传失败";
            if (!bean.errmsg.isEmpty()){
                msg = bean.errmsg;
            }
            // The HUD is dismissed here only on failure; on success it is replaced by the success
            // status.
            SVProgressHUD.dismiss(this);
            ToastUtils.displayToast2(this, msg);
        }
    }

}
