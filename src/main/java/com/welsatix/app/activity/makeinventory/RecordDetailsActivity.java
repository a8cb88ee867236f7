/*
 * Loads the saved lines of one stock-take batch from the cloud store, lists them and lets the user
 * delete a line. A delete runs as a chain of calls: deleteLine saves the list without that line,
 * and only if that succeeds does it replace the shown list and call updateSummary. updateSummary
 * reads the batch summary, recomputes its totals from the lines left and hands them to
 * saveSummary. Every request runs on a new thread, and its result is handled on the main thread,
 * where the shared list and the adapter are changed.
 */
package com.welsatix.app.activity.makeinventory;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.adapter.RecordDetailsAdapter;
import com.welsatix.app.activity.makeinventory.bean.GetDataV2Bean;
import com.welsatix.app.activity.makeinventory.bean.SaveDataV2Bean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The goods of one saved batch of a stock take ("小结货品记录" of stockTakeNumber and batchId in the
 * cloud store, as InventoryScansActivity saved them). A line can be taken out of the record: the
 * rest is saved back, and the batch's summary ("盘点小结") is brought in line with it.
 */
public class RecordDetailsActivity extends BaseActivity {

    /**
     * The keys the cloud store files records under; together with seqnum and batch_id they choose
     * which stored JSON is read or overwritten.
     */
    private static final String FUNCTION_ITEMS = "小结货品记录";
    private static final String FUNCTION_SUMMARY = "盘点小结";

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    @BindView(R.id.rv_record_details)
    RecyclerView rvRecordDetails;

    /**
     * Read once from the login user in onCreate and sent with every request.
     */
    private String sxUnionID;
    private String access_token;
    /**
     * Taken from the intent; through baseMap they pick the batch for every request.
     */
    private String stockTakeNumber;
    private String batchId;
    private NewApiService apiService;
    /** The adapter holds this same list. */
    private List<GetDataV2Bean.JsonDataBean> list = new ArrayList<>();
    private RecordDetailsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_details);
        ButterKnife.bind(this);
        tvTitle.setText("暂存明细");
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        stockTakeNumber = getIntent().getStringExtra("stockTakeNumber");
        batchId = getIntent().getStringExtra("batchId");
        // One service instance is reused for every read and save this screen makes.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);

        rvRecordDetails.setLayoutManager(new LinearLayoutManager(this));
        // Because the adapter shares list, the code here edits it in place with clear and addAll
        // and never reassigns it; a new list would leave the adapter showing the old one.
        adapter = new RecordDetailsAdapter(R.layout.item_record_details, list, this);
        rvRecordDetails.setAdapter(adapter);
        // Only clicks on a row's tv_delete are acted on. The dialog names the line by its barcode,
        // and only the positive button calls deleteLine.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.tv_delete) {
                    new AlertDialog.Builder(RecordDetailsActivity.this)
                            .setTitle("提示")
                            .setMessage("是否要删除" + list.get(position).barcode + "这件货品？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteLine(position);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            }
        });
        // First load; the list stays empty and the spinner shows until the reply arrives.
        getRecord();
    }

    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        finish();
    }

    /**
     * Each call builds a fresh map, because deleteLine and updateSummary add json_data to theirs;
     * a shared map would carry that payload into later reads.
     */
    private Map<String, String> baseMap(String functionName) {
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", access_token);
        map.put("function_name", functionName);
        map.put("seqnum", stockTakeNumber);
        map.put("batch_id", batchId);
        return map;
    }

    /**
     * errcode "1" means success. A failed reply whose errmsg contains "没有保存的资料" means nothing is
     * saved yet, and only the empty view is shown. Any other failed reply is shown as a toast.
     */
    private void getRecord() {
        pbLoading.setVisibility(View.VISIBLE);
        apiService.getDataV2(baseMap(FUNCTION_ITEMS))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetDataV2Bean>() {
                    @Override
                    public void accept(GetDataV2Bean bean) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        // Cleared before errcode is checked, so a failed reply also empties the
                        // screen instead of keeping old lines.
                        list.clear();
                        if (bean.errcode.equals("1")) {
                            if (bean.json_data != null) {
                                list.addAll(bean.json_data);
                            }
                        } else if (!bean.errmsg.contains("没有保存的资料")) {
                            ToastUtils.displayToast(RecordDetailsActivity.this, bean.errmsg);
                        }
                        adapter.notifyDataSetChanged();
                        // The empty view follows the list size after the update, so it covers both
                        // a record with no lines and a failed reply.
                        llNothing.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parsing error hides the spinner but leaves the list as it
                        // was, unlike a failed reply.
                        pbLoading.setVisibility(View.GONE);
                        LoadingDialog.showErrorWithStatus(RecordDetailsActivity.this, "获取云端资料失败");
                    }
                });
    }

    /** Saves the record without the line; only then is the line removed from the screen. */
    private void deleteLine(final int position) {
        final List<GetDataV2Bean.JsonDataBean> rest = new ArrayList<>(list);
        rest.remove(position);
        LoadingDialog.showWithStatus(this, "删除中...");
        Map<String, String> map = baseMap(FUNCTION_ITEMS);
        // The whole remaining list is sent and replaces the stored record; deleting the last line
        // saves "[]".
        map.put("json_data", new Gson().toJson(rest));
        apiService.saveDataV2(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveDataV2Bean>() {
                    @Override
                    public void accept(SaveDataV2Bean bean) throws Exception {
                        if (bean.errcode.equals("1")) {
                            // The progress dialog is dismissed here only on success; the failure
                            // branches call showErrorWithStatus instead.
                            LoadingDialog.dismiss();
                            ToastUtils.displayToast(RecordDetailsActivity.this, "删除成功");
                            list.clear();
                            list.addAll(rest);
                            adapter.notifyDataSetChanged();
                            llNothing.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                            // Starts only after the lines are saved and shows no progress; if it
                            // fails, the user gets a toast but the delete stays done.
                            updateSummary(rest);
                        } else {
                            LoadingDialog.showErrorWithStatus(RecordDetailsActivity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(RecordDetailsActivity.this, "删除失败");
                    }
                });
    }

    /**
     * The batch's summary keeps its maker, photo and time; its totals are counted again from the
     * lines left, as InventoryScansActivity counts them when it saves a batch.
     */
    private void updateSummary(final List<GetDataV2Bean.JsonDataBean> rest) {
        apiService.getDataV2(baseMap(FUNCTION_SUMMARY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetDataV2Bean>() {
                    @Override
                    public void accept(GetDataV2Bean bean) throws Exception {
                        // A failed read or a missing summary ends the chain quietly; no summary is
                        // created.
                        if (!bean.errcode.equals("1") || bean.json_data == null || bean.json_data.isEmpty()) {
                            return;
                        }
                        // Only the first entry is recomputed and written back as a one-element
                        // list, so any other entries in the reply are dropped.
                        GetDataV2Bean.JsonDataBean summary = bean.json_data.get(0);
                        BigDecimal weight = BigDecimal.ZERO;
                        BigDecimal qty = BigDecimal.ZERO;
                        BigDecimal price = BigDecimal.ZERO;
                        // Example: goldweight "1.2" and "2.50" with qty "1" and "2" give weight
                        // 3.70 and qty 3; a blank or non-numeric value counts as 0 through
                        // number().
                        for (int i = 0; i < rest.size(); i++) {
                            weight = weight.add(number(rest.get(i).goldweight));
                            qty = qty.add(number(rest.get(i).qty));
                            price = price.add(number(rest.get(i).shopprice));
                        }
                        // toPlainString never uses exponent form and keeps the larger input scale,
                        // so 1.2 + 2.50 gives "3.70"; with no lines left the result is "0".
                        summary.allGoldWeight = weight.toPlainString();
                        // allQty is an int, so intValue drops any fraction: quantities 1.5 and 1
                        // sum to 2.5 and are stored as 2.
                        summary.allQty = qty.intValue();
                        summary.allPrice = price.toPlainString();
                        // allItem counts lines, not pieces: two lines of qty 3 and 4 give "2" here
                        // and 7 in allQty.
                        summary.allItem = String.valueOf(rest.size());
                        Map<String, String> map = baseMap(FUNCTION_SUMMARY);
                        map.put("json_data", new Gson().toJson(Collections.singletonList(summary)));
                        saveSummary(map);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast(RecordDetailsActivity.this, "更新暂存小结失败");
                    }
                });
    }

    private void saveSummary(Map<String, String> map) {
        apiService.saveDataV2(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveDataV2Bean>() {
                    @Override
                    public void accept(SaveDataV2Bean bean) throws Exception {
                        // Only a failed reply is reported; on success nothing is shown, since the
                        // delete toast has already appeared.
                        if (!bean.errcode.equals("1")) {
                            ToastUtils.displayToast(RecordDetailsActivity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast(RecordDetailsActivity.this, "更新暂存小结失败");
                    }
                });
    }

    /**
     * Null, blank or unparseable text counts as 0, so one bad line cannot stop the totals; spaces
     * are trimmed first, so " 2.5 " reads as 2.5.
     */
    private BigDecimal number(String value) {
        if (value == null || value.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
