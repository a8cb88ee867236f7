/*
 * Shows the scanned stock-take rows stored locally for one take number, lets the user delete rows
 * one at a time, and uploads the rows to a remote service. initData loads the StockTake rows on an
 * IO thread and pads the list with four copies of its first row, so the click handler and the
 * upload and history loops treat indices 0–3 as header slots and real rows as starting at index 4.
 * Deleting a row also replaces the StockTakeInfo totals record for the take number. Uploading runs
 * menu → showCustType → upload → parse, and on success save2History writes history rows before the
 * local data is cleared.
 */
package com.welsatix.app.activity.stockTaking;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.adapter.TakeListAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.LoginBean2;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.dao.DaoUtils;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.StockHistory;
import com.welsatix.app.dao.StockHistoryDao;
import com.welsatix.app.dao.StockTake;
import com.welsatix.app.dao.StockTakeDao;
import com.welsatix.app.dao.StockTakeInfo;
import com.welsatix.app.dao.StockTakeInfoDao;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScanResultListActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.toolbar)
    Toolbar llToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_list)
    ListView lvList;
    /**
     * Rows for the current take number with four leading copies of the first row; null until the
     * IO query in initData has run.
     */
    private List<StockTake> dadaList;
    private StockTakeInfoDao dao;
    private StockTakeDao stockDao;
    /**
     * Take number from the launching Intent's "takeNum" extra; every query and delete in this
     * class filters on it.
     */
    private String pandiandanhao;
    /**
     * Running totals of count, weight and price kept as strings; null until the first deletion
     * loads them from StockTakeInfo.
     */
    private String allCountStr;
    private String allWeightStr;
    private String allPriceStr;
    private TakeListAdapter takeListAdapter;
    /**
     * JSON array built by upload on the IO thread and read later on the main thread.
     */
    private String result;
    /**
     * Number of rows put into the last upload, shown in the success message and stored in each
     * history row.
     */
    int upcount = 0;
    private boolean isUpdate = false;
    /**
     * Picker label chosen for the upload, stored as the pairing way in history rows.
     */
    private String tx;
    private String addressDesc;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_inventory_result);
        ButterKnife.bind(this);
        setSupportActionBar(llToolbar);
        pandiandanhao = getIntent().getStringExtra("takeNum");
        addressDesc = getIntent().getStringExtra("addressDesc");
        // The two DAOs come from separate database names: rows in one, totals in the other.
        stockDao = (StockTakeDao) DaoUtils.getDao(this, "stocktake.db");
        dao = (StockTakeInfoDao) DaoUtils.getDao(this, "stock_take_info.db");
        // initData completes asynchronously, so dadaList and the adapter are filled after onCreate
        // returns.
        initData();
        tvTitle.setText("扫描结果");
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Positions 0–3 hold the padding copies, so only real rows at position 4 or later
                // can be deleted.
                if (position > 3){
                    AlertDialog.Builder builder = new AlertDialog.Builder(ScanResultListActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("确定删除该条记录？");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Totals are read from the stored StockTakeInfo record on the first
                            // deletion only; if no record exists they stay null, the parsing below
                            // throws and the catch shows the failure toast.
                            if (allCountStr == null){
                                List<StockTakeInfo> list = dao.queryBuilder().where(StockTakeInfoDao.Properties.TakeNum.eq(pandiandanhao)).list();
                                if (list.size() > 0){
                                    StockTakeInfo stockTakeInfo = list.get(0);
                                    allCountStr = stockTakeInfo.getCount();
                                    allPriceStr = stockTakeInfo.getPrice();
                                    allWeightStr = stockTakeInfo.getGoldWeight();
                                }
                            }
                            try {
                                StockTake stockTake = dadaList.get(position);
                                // Count is parsed as int and weight and price as double, e.g.
                                // count "10" minus row count "2" gives "8", weight "5.5" minus
                                // "1.5" gives "4.0".
                                allCountStr = String.valueOf(Integer.valueOf(allCountStr) - Integer.valueOf(stockTake.getCodeCount()));
                                allWeightStr = String.valueOf(Double.valueOf(allWeightStr) - Double.valueOf(stockTake.getWeight()));
                                allPriceStr = String.valueOf(Double.valueOf(allPriceStr) -  Double.valueOf(stockTake.getPrice()));
                                // The totals record is replaced by delete-then-insert instead of
                                // being updated in place.
                                dao.queryBuilder().where(StockTakeInfoDao.Properties.TakeNum.eq(pandiandanhao)).buildDelete().executeDeleteWithoutDetachingEntities();
                                dao.insert(new StockTakeInfo(pandiandanhao, allCountStr, allWeightStr, allPriceStr));
                                // Deletes every stored row with this code and take number, while
                                // only the clicked entry is removed from the in-memory list below.
                                stockDao.queryBuilder().where(StockTakeDao.Properties.Code.eq(stockTake.getCode()), StockTakeDao.Properties.TakeNum.eq(dadaList.get(position).getTakeNum())).buildDelete().executeDeleteWithoutDetachingEntities();
                                dadaList.remove(position);
                                takeListAdapter.notifyDataSetChanged();
                                ToastUtils.displayToast(ScanResultListActivity.this, "删除成功");
                            }catch (Exception e){
                                ToastUtils.displayToast(ScanResultListActivity.this, "删除失败,请退出界面再试");
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });

    }

    @Override
    protected void onStop() {
        // With four padding rows, a size under 5 means no real row remains or the list was cleared
        // after upload, so the stored rows and totals for this take number are deleted.
        if (dadaList.size() < 5){
            delData();
        }
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.stock_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_result:
                // The pairing picker opens only when there are loaded rows.
                if (dadaList != null && dadaList.size() > 0){
                    final ArrayList<String> mCustType = new ArrayList<String>();
                    mCustType.add("条码号");
                    mCustType.add("证书号");
                    mCustType.add("旧条码号");
                    mCustType.add("首饰编码");
                    showCustType(mCustType);
                }
                break;
            case R.id.action_history:
                startActivity(new Intent(this, TakeHistoryListActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 加载本地数据
     */
    private void initData() {
        SVProgressHUD.showWithStatus(this, "加载中...");
        // Observable.just only triggers the chain: doOnNext runs the query on an IO thread and
        // subscribe updates views on the main thread.
        Observable.just("1").subscribeOn(Schedulers.io()).doOnNext(new Consumer<String>() {
            @Override
            public void accept(String s) {
                dadaList = stockDao.queryBuilder().where(StockTakeDao.Properties.TakeNum.eq(pandiandanhao)).list();
            }}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) {
                // An empty result shows an info HUD and sets no adapter.
                if (dadaList != null && dadaList.size() == 0) {
                    SVProgressHUD.showInfoWithStatus(ScanResultListActivity.this, "未查到本地有数据,请进行盘点添加");
                } else {
                    // Inserting the current first element at index 0 four times, e.g. [a, b]
                    // becomes [a, a, a, a, a, b], puts the real rows at indices 4 onward.
                    dadaList.add(0, dadaList.get(0));
                    dadaList.add(0, dadaList.get(0));
                    dadaList.add(0, dadaList.get(0));
                    dadaList.add(0, dadaList.get(0));
                    takeListAdapter = new TakeListAdapter(dadaList, ScanResultListActivity.this);
                    lvList.setAdapter(takeListAdapter);
                    if (SVProgressHUD.isShowing(ScanResultListActivity.this))SVProgressHUD.dismiss(ScanResultListActivity.this);
                }
            }
        });
    }

    @OnClick({R.id.ll_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void showCustType(final ArrayList<String> mCustType) {
        OptionsPickerView mCustTypePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Each picker label maps to a MatchMethod value: BarCode, GovBarCode, PartNo or
                // OldBarCode; any other label would send an empty string.
                tx = mCustType.get(options1);
                String MatchMethod = "";
                if (tx.equals("条码号")) {
                    MatchMethod = "BarCode";
                } else if (tx.equals("证书号")) {
                    MatchMethod = "GovBarCode";
                } else if (tx.equals("首饰编码")) {
                    MatchMethod = "PartNo";
                } else if (tx.equals("旧条码号")) {
                    MatchMethod = "OldBarCode";
                }
                // Uploads from the picker always pass "false" for shouldOverride.
                upload(MatchMethod, "false");
            }
        }).setTitleText("配对方式").setContentTextSize(20).build();
        mCustTypePicker.setPicker(mCustType, null, null);
        mCustTypePicker.show();
    }

    private void upload(final String matchMethod, final String shouldOverride) {
        SVProgressHUD.showWithStatus(this, "上传中...");
        Observable.just("1").subscribeOn(Schedulers.io()).doOnNext(new Consumer<String>() {
            @Override
            public void accept(String s) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                ArrayList<Map<String, String>> list = new ArrayList<>();
                // upcount is reset and counted per row so the success message and history reflect
                // this batch only.
                upcount = 0;
                // Starts at 4 to skip the padding copies.
                for (int i = 4; i < dadaList.size(); i++) {
                    Map<String,String> jsonx = new HashMap<>();
                    jsonx.put("itemCode", dadaList.get(i).getCode());
                    jsonx.put("Qty", dadaList.get(i).getCodeCount());
                    // Weight is sent only for rows of the 配件 type; other rows send an empty
                    // string.
                    if (dadaList.get(i).getType().equals("配件")){
                        jsonx.put("Weight", dadaList.get(i).getWeight());
                    }else {
                        jsonx.put("Weight", "");
                    }
                    list.add(jsonx);
                    upcount ++;
                }
                result = gson.toJson(list);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) {
                // Wraps the array as {"Rows":[...]}, e.g. one row gives
                // {"Rows":[{"itemCode":…,"Qty":…,"Weight":""}]} with keys in HashMap order.
                String chenNum = "{\"Rows\":" + result + "}";
                // The union id and access token come from BaseActivity helpers; the request runs
                // asynchronously and its callbacks arrive later.
                RetrofitClient.INSTANCE.getRetrofit().create(APIService.class)
                        .uploadStockTakeData(getsxUnionID(ScanResultListActivity.this), getaccess_token(ScanResultListActivity.this), pandiandanhao, matchMethod, chenNum, shouldOverride)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                try {
                                    // Any failure reading or parsing the reply closes the
                                    // progress HUD and shows a failure toast.
                                    String data = response.body().string();
                                    // The reply body is converted by OutXMLJson into the JSON
                                    // string that parse expects.
                                    String result = OutXMLJson.OutXmlJson(data);
                                    parse(result);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (SVProgressHUD.isShowing(ScanResultListActivity.this))SVProgressHUD.dismiss(ScanResultListActivity.this);
                                    ToastUtils.displayToast(ScanResultListActivity.this, "上传失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable err) {
                                // A network failure only closes the HUD; no message is shown.
                                if (SVProgressHUD.isShowing(ScanResultListActivity.this))SVProgressHUD.dismiss(ScanResultListActivity.this);
                            }
                        });
            }
        });
    }

    private void parse(String result) {
        LoginBean2 bean = new GsonBuilder().serializeNulls().create().fromJson(result, LoginBean2.class);
        // Only the first row's status is checked; a status other than "success" or "fail" leaves
        // the HUD as it was.
        if (bean.getRows().get(0).status != null && bean.getRows().get(0).status.equals("success")){
            isUpdate = true;
            SVProgressHUD.showSuccessWithStatus(this, String.valueOf(upcount) + "条已上传");
            // save2History must run before dadaList.clear() because it reads rows from index 4 of
            // the list.
            save2History();
            dadaList.clear();
            takeListAdapter.notifyDataSetChanged();
            // Removes the uploaded rows and totals from local storage after the list is emptied.
            delData();
        }else if (bean.getRows().get(0).status != null && bean.getRows().get(0).status.equals("fail")){
            if (SVProgressHUD.isShowing(ScanResultListActivity.this))SVProgressHUD.dismiss(ScanResultListActivity.this);
            ToastUtils.displayToast(this, "失败" + bean.getRows().get(0).errmsg);
        }
    }

    private void save2History() {
        // The operator name is read from the "LoginCache" cache under "DisplayName".
        String name = ACache.get(this, "LoginCache").getAsString("DisplayName");
        String date = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        StockHistoryDao stockHistoryDao = EntityManager.getInstance().getStockHistory();
        String batchNum = "";
        // The next batch number is the last matching history row's batch number plus one, e.g. "3"
        // gives "4"; with no history it starts at "1".
        List<StockHistory> history = stockHistoryDao.queryBuilder().where(StockHistoryDao.Properties.StockNum.eq(pandiandanhao)).list();
        boolean isSave = false;
        if (history.size() > 0) {
            int num = Integer.valueOf(history.get(history.size() - 1).getBatchNum());
            batchNum = batchNum + (num + 1);
            isSave = true;
        }else {
            batchNum = "1";
        }
        // isFirst is set only on the first row of the first-ever batch for this take number, since
        // isSave is already true whenever earlier history exists.
        for (int i = 4; i < dadaList.size(); i++) {
            StockHistory his = new StockHistory();
            if (i == 4){
                if (!isSave){
                    his.setIsFirst(true);
                    isSave = true;
                }
            }
            his.setUploadDate(date);
            his.setStockNum(pandiandanhao);
            his.setUploadCount(upcount + "");
            his.setPairedWay(tx);
            his.setUploadContent(dadaList.get(i).getCode());
            his.setOperaPerson(name);
            his.setBatchNum(batchNum);
            his.setAddressDesc(addressDesc);
            // Each history row is inserted in its own transaction.
            stockHistoryDao.insertInTx(his);
        }
    }

    private void delData() {
        // Deletes both the scanned rows and the totals record for the current take number.
        stockDao.queryBuilder().where(StockTakeDao.Properties.TakeNum.eq(pandiandanhao)).buildDelete().executeDeleteWithoutDetachingEntities();
        dao.queryBuilder().where(StockTakeInfoDao.Properties.TakeNum.eq(pandiandanhao)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

}
