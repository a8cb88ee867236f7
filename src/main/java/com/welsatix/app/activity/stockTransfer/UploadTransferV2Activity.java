/*
 * Shows the scanned stock-transfer rows kept in the local StockTransfer table and lets the user
 * delete rows and choose source and destination locations. It then asks for a match method and
 * submits the rows as one transfer. onCreate loads the table into list, which the adapter displays
 * and which both the delete dialog and the upload read, so list, the adapter and the table are
 * always changed together. getTransferLocation fills locList and labels the locations whose codes
 * came in the Intent; chooseSite reads locList to offer choices and overwrites outCode or inCode.
 * Pressing tv_ok validates, then showDatePicker collects a match method and calls
 * saveStockTransfer, which on success clears list and the table.
 */
package com.welsatix.app.activity.stockTransfer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodstransfer.bean.SaveStockTransferBean;
import com.welsatix.app.activitynew.goodstransfer.bean.TransferLocationBean;
import com.welsatix.app.adapter.UploadTranAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.StockTransfer;
import com.welsatix.app.dao.StockTransferDao;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.TransferApiService;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UploadTransferV2Activity extends BaseActivity {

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
    @BindView(R.id.edt_remark)
    EditText edtRemark;
    @BindView(R.id.recy_list)
    RecyclerView recyList;

    /**
     * Handle on the local table of scanned rows; it is read once in onCreate and deleted from
     * after a long-press removal or a successful upload.
     */
    private StockTransferDao stockTransfer;
    /**
     * Every row of the table at start-up; the adapter is given this same list object, so removing
     * or clearing here and then calling notifyDataSetChanged updates the screen.
     */
    private List<StockTransfer> list;
    private UploadTranAdapter uploadTranAdapter;
    /**
     * Starts from the Intent extra, so it is null when no extra was passed, which the tv_ok check
     * catches; chooseSite replaces it with the picked code.
     */
    private String outCode = ""; // 转出地点编号
    private String inCode = ""; // 转入地点编号
    /**
     * Written only by saveStockTransfer, each upload overwriting it.
     */
    private String result = ""; // 上传货品数据的JSON
    private String sxUnionID;
    private String access_token;
    private static final int ADDRESS_IN = 22;           // 转入地点
    private static final int ADDRESS_OUT = 33;
    private TransferApiService apiService;
    /**
     * All locations of both kinds, told apart by tag; stays null until getTransferLocation
     * succeeds, in which case chooseSite opens an empty picker.
     */
    private List<TransferLocationBean.DataBean> locList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_transfer);
        ButterKnife.bind(this);

        // Registering here lets the finishAll call after a successful save reach this screen's
        // application-wide activity list.
        MyApplication.getInstance().addActivity(this);

        tvTitle.setText("扫描结果");
        tvOk.setText("上传数据");

        // Either extra may be absent, leaving the code null until the user picks a location.
        outCode = getIntent().getStringExtra("outCode");
        inCode = getIntent().getStringExtra("inCode");

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;

        recyList.setNestedScrollingEnabled(false);
        recyList.setLayoutManager(new LinearLayoutManager(this));
        stockTransfer = EntityManager.getInstance().getStockTransfer();
        // Unfiltered query, so list holds every row currently in the table.
        list = stockTransfer.queryBuilder().list();
        uploadTranAdapter = new UploadTranAdapter(R.layout.stock_transfer_item, list);
        recyList.setAdapter(uploadTranAdapter);

        // The count label is the row count followed by 条, for example 3 rows show 3条.
        tvAllCount.setText(list.size() + "条");

        // 长按删除
        uploadTranAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // The item code is read when the dialog opens and later used to delete matching
                // table rows by ItemCode rather than by position.
                final String itemCode = list.get(position).getItemCode();
                AlertDialog.Builder builder = new AlertDialog.Builder(UploadTransferV2Activity.this);
                builder.setTitle("提示");
                builder.setMessage("是否要删除" +itemCode+"这一条数据");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The in-memory row, the visible count and the table row are updated
                        // together so the upload later sends what the screen shows.
                        list.remove(position);
                        uploadTranAdapter.notifyDataSetChanged();
                        tvAllCount.setText(list.size() + "条");
                        // 删除数据库
                        stockTransfer.queryBuilder().where(StockTransferDao.Properties.ItemCode.eq(itemCode)).buildDelete().executeDeleteWithoutDetachingEntities();
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });

        // 获取地点
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(TransferApiService.class);
        // Called after apiService is created because it depends on it; the labels stay empty until
        // the reply arrives.
        getTransferLocation();
    }

    /**
     * Requests all locations on a new thread and handles the reply on the main thread. errcode "1"
     * means success; each entry tagged FmLocation is compared with outCode and every other entry
     * with inCode, using the trimmed code, and a match writes its trimmed description into the
     * label. For example an entry tagged ToLocation with code " A01 " matches inCode "A01".
     */
    private void getTransferLocation() {
        apiService.getTransferLocation(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TransferLocationBean>() {
                    @Override
                    public void accept(TransferLocationBean bean) throws Exception {
                        // Dismissed before errcode is checked, so the HUD goes away whether the
                        // reply reports success or failure.
                        SVProgressHUD.dismiss(UploadTransferV2Activity.this);
                        if (bean.errcode.equals("1")) {
                            locList = bean.data;
                            // An empty result leaves locList set to the empty list, so later
                            // pickers show no choices.
                            if (locList.isEmpty()) {
                                return;
                            }
                            for (int i = 0; i < locList.size(); i++) {
                                TransferLocationBean.DataBean dataBean = locList.get(i);
                                if (dataBean.tag.equals("FmLocation")) {
                                    if (dataBean.locationcode.trim().equals(outCode)) {
                                        tvAddressOut.setText(dataBean.locationdesc.trim());
                                    }
                                } else {
                                    if (dataBean.locationcode.trim().equals(inCode)) {
                                        tvAddressIn.setText(dataBean.locationdesc.trim());
                                    }
                                }
                            }
                        } else {
                            ToastUtils.displayToast(UploadTransferV2Activity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures only show a HUD error; locList stays as it
                        // was.
                        SVProgressHUD.showErrorWithStatus(UploadTransferV2Activity.this,
                                "获取地点失败：" + throwable.getMessage());
                    }
                });
    }

    /**
     * All bound views route here.
     */
    @OnClick({R.id.ll_back, R.id.tv_address_out, R.id.tv_address_in, R.id.tv_ok})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_address_out:
                chooseSite("FmLocation", tvAddressOut);
                break;
            case R.id.tv_address_in:
                chooseSite("ToLocation", tvAddressIn);
                break;
            case R.id.tv_ok: // 保存数据
                // Only null codes are rejected; a code counts as chosen once it came from the
                // Intent or a picker.
                if (inCode == null || outCode == null) {
                    ToastUtils.displayToast(this, "请先选择转入和转出地点");
                    return;
                }
                // Compares the displayed descriptions, not codes, so two different locations with
                // the same description are refused too.
                if (tvAddressIn.getText().toString().trim().equals(tvAddressOut.getText().toString().trim())) {
                    ToastUtils.displayToast(this, "转出转入地点相同");
                    return;
                }
                if (list == null || list.size() == 0) {
                    ToastUtils.displayToast(this, "没有货品可以上传");
                    return;
                }
                // Submission continues only after the user picks a match method in that dialog.
                showDatePicker();
                break;
            default:
                break;
        }
    }

    // 显示地点中文名称，提交的是地点编号
    private void chooseSite(final String tag, final TextView view) {
        // Keeps only the entries whose tag equals the requested one, for example just FmLocation
        // entries for the source picker.
        final List<TransferLocationBean.DataBean> sists = new ArrayList<>();
        if (locList != null) {
            for (int i = 0; i < locList.size(); i++) {
                TransferLocationBean.DataBean dataBean = locList.get(i);
                if (dataBean.tag.equals(tag)) {
                    sists.add(dataBean);
                }
            }
        }
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // With nothing to choose, the codes and label stay unchanged.
                if (sists.isEmpty()) {
                    return;
                }
                // options1 indexes sists, the same list handed to setPicker below, so the chosen
                // index maps to the entry shown.
                TransferLocationBean.DataBean dataBean = sists.get(options1);
                if (tag.equals("FmLocation")) {
                    // The code is stored as received, untrimmed, and is what the upload sends
                    // while the label shows the description.
                    outCode = dataBean.locationcode;
                } else {
                    inCode = dataBean.locationcode;
                }
                view.setText(dataBean.locationdesc);
            }
        }).setTitleText("请选择").setContentTextSize(20).build();

        // 一级选择器，后两级传null
        pvCustomOptions.setPicker(sists, null, null);
        pvCustomOptions.show();
    }

    // 选择配对方式后提交
    private void showDatePicker() {
        // Four labels in a fixed order; the picker returns the index of the chosen one.
        final List<String> lists = new ArrayList<>();
        lists.add("条码号");
        lists.add("证书号");
        lists.add("旧条码号");
        lists.add("首饰编码");

        OptionsPickerView pvDate = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Maps the chosen label to the value the server receives, for example picking 证书号
                // sends GovBarCode; the else-if order differs from the list order, but each label
                // maps to exactly one value.
                String label = lists.get(options1);
                String matchMethod = "";
                if (label.equals("条码号")) {
                    matchMethod = "BarCode";
                } else if (label.equals("证书号")) {
                    matchMethod = "GovBarCode";
                } else if (label.equals("首饰编码")) {
                    matchMethod = "PartNo";
                } else if (label.equals("旧条码号")) {
                    matchMethod = "OldBarCode";
                }
                saveStockTransfer(matchMethod);
            }
        }).setTitleText("配对方式").setContentTextSize(20).build();

        pvDate.setPicker(lists, null, null);
        pvDate.show();
    }

    /**
     * 保存调货单
     *
     * @param matchMethod 配对方式
     */
    private void saveStockTransfer(String matchMethod) {
        // The HUD is dismissed on a successful reply and replaced with an error on failure.
        SVProgressHUD.showWithStatus(UploadTransferV2Activity.this, "提交保存中...");
        Gson gson = new Gson();
        List<Map<String, Object>> lists = new ArrayList<>();
        // Builds one map per row; Weight carries the row's weight only when its type is 配件 and is
        // an empty string otherwise. For example two rows give a JSON array of two objects, each
        // with itemCode, Qty and Weight, in whatever key order the HashMap yields.
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("itemCode", list.get(i).getItemCode());
            map.put("Qty", list.get(i).getQty());
            if (list.get(i).getTypeStr().equals("配件")) {
                map.put("Weight", list.get(i).getWeight());
            } else {
                map.put("Weight", "");
            }
            lists.add(map);
        }
        result = gson.toJson(lists);
        // dataString 格式：{"Rows":[{"itemCode":...,"Qty":...,"Weight":...}]}
        String dataString = "{\"Rows\":" + result + "}";

        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", access_token);
        map.put("TranDate", getToday());
        map.put("FmLocation", outCode);
        map.put("ToLocation", inCode);
        // Free text, sent as is and possibly empty.
        map.put("Remark", edtRemark.getText().toString());
        map.put("MatchMethod", matchMethod);
        map.put("dataString", dataString);
        Log.d("保存调货单", "FmLocation = " + outCode + "\n" + "ToLocation = " + inCode + "\n" + "MatchMethod = " + matchMethod
                + "\n" + "dataString = " + dataString);

        // Posted on a new thread with the result handled on the main thread, as for the location
        // request.
        apiService.saveStockTransfer(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveStockTransferBean>() {
                    @Override
                    public void accept(SaveStockTransferBean bean) throws Exception {
                        SVProgressHUD.dismiss(UploadTransferV2Activity.this);
                        if (bean.errcode.equals("1")) {
                            ToastUtils.displayToast(UploadTransferV2Activity.this, "保存调货单成功");
                            // 清空当前数据
                            list.clear();
                            // 清空表数据
                            stockTransfer.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
                            uploadTranAdapter.notifyDataSetChanged();

                            // Waits 500 ms on a separate thread so the success toast can show
                            // before an empty Object is posted on EventBus and finishAll is
                            // called.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(500);
                                        // 保存成功后关闭相关页面
                                        EventBus.getDefault().post(new Object());
                                        MyApplication.getInstance().finishAll();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();

                        } else {
                            // On a server-side failure the rows stay in list and in the table, so
                            // the user can retry.
                            ToastUtils.displayToast(UploadTransferV2Activity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The thrown message is appended to the HUD text; list and the table stay
                        // untouched.
                        SVProgressHUD.showErrorWithStatus(UploadTransferV2Activity.this,
                                "保存调货单失败：" + throwable.getMessage());
                    }
                });

    }

}
