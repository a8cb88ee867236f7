/*
 * Looks up a stock-take item by barcode or certificate number and records each count on the
 * server. It stores each counted item in the local database under the current batch number and
 * keeps running totals of pieces, gold weight and retail price. On start it loads the user's name
 * and image, then the product type list. A search goes through parseMap to saveStockTakeResult,
 * and the reply decides the next step: the item is recorded, a parts popup asks for quantity or
 * weight, or duplicate matches are listed for the user to pick. A pick goes back through parseMap.
 * Totals arrive from the calling screen as intent extras and go back to it on exit. The summary
 * button uploads the batch rows first, then the batch summary, and advances the batch counter kept
 * in shared preferences.
 */
package com.welsatix.app.activity.makeinventory;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.adapter.ChooseGoodsAdapter;
import com.welsatix.app.activity.makeinventory.bean.AllInfoBean;
import com.welsatix.app.activity.makeinventory.bean.SaveDataV2Bean;
import com.welsatix.app.activity.makeinventory.bean.StockTakeResultBean;
import com.welsatix.app.activity.sales.bean.OldMaterial;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activity.sales.utils.KeepPointUtil;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.UserInfo;
import com.welsatix.app.common.APIService2;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.MakeInventory;
import com.welsatix.app.dao.MakeInventoryDao;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 根据条码搜索盘点货品页面
 */
public class SearchInventoryProductActivity extends BaseActivity {

    /**
     * Running retail price total. It starts from the intent extra, grows in calculate and is reset
     * to zero after a summary upload.
     */
    private float allPrice = 0;
    /**
     * Holds the rows shown in rvSearch and is shared with the current adapter. initList and
     * chooseProductDialog replace its contents. saveStockTakeResultByProductID(map, pos) reads
     * list.get(pos), so the list must still hold the rows that were shown when the user picked a
     * duplicate.
     */
    private List<StockTakeResultBean.DataBean> list = new ArrayList<>();
    /**
     * A float, so part quantities with decimals entered in the popup can be added.
     */
    private float allQty = 0;
    private float allGoldWeight = 0;
    /**
     * Local batch number read from shared preferences, defaulting to 1. Every row saved locally is
     * tagged with it, saveData summarises only rows with the current value, and the upload
     * callbacks increment it.
     */
    private int batch;
    private ChooseGoodsAdapter adapter;
    /**
     * The day string in year/month/day form, formatted once in onCreate and stored on each local
     * row as its upload date.
     */
    private String stockTakeDate;
    private MakeInventoryDao makeInventoryDao;
    private String stockTakeNumber;
    private String locationCode;
    private SharedPreferences sp;
    /**
     * Both values are read once when the instance is created. parseMap and getProductTypeInfo use
     * these copies, while the other requests read the login user again on each call.
     */
    private String sxUnionID = MyApplication.getLoginUser().sxunionid;
    private String access_token = MyApplication.getLoginUser().access_token;
    private NewApiService apiService;
    /**
     * Stays empty until parse receives user info. It is then written onto each local row and into
     * the batch summary.
     */
    private String maker = "";
    private String userImageUrl = "";
    private InventoryScansActivity scansActivity;
    private String matchMethod = "";
    /**
     * Selects the title label: "货品" shows 条码号 and "证书" shows 证书号. Any other value leaves the title
     * as the layout sets it.
     */
    private String type = "";
    /**
     * Product type list. It stays null until getProductTypeInfo gets a non-empty success reply. It
     * is passed to each new adapter, and showPopWindow uses it to turn a sort code into a
     * description.
     */
    private List<OldMaterial> olderTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_inventory_product);
        ButterKnife.bind(this);
        // This dialog is dismissed in the product type callback, which starts only after the user
        // info request completes.
        LoadingDialog.showWithStatus(this, "加载中...");
        // Fixed at screen start, so rows counted after midnight still carry the day the screen was
        // opened.
        stockTakeDate = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date());
        makeInventoryDao = EntityManager.getInstance().getMakeInventoryDao();
        sp = this.getSharedPreferences("inventory.batch", MODE_PRIVATE); //存入Sp
        // Defaults to 1 when nothing has been stored yet. This value carries over between visits
        // to the screen.
        batch = sp.getInt("batch", 1);
        Intent intent = getIntent();
        stockTakeNumber = intent.getStringExtra("stockTakeNumber");
        // Trimmed because the parts reply handler compares trimmed server locations against it.
        locationCode = intent.getStringExtra("locationCode").trim();
        matchMethod = intent.getStringExtra("matchMethod");
        type = intent.getStringExtra("type");
        if (type.equals("货品")) {
            tvTitle.setText("条码号");
        } else if (type.equals("证书")) {
            tvTitle.setText("证书号");
        }
        // The totals arrive as strings. Their parsed floats are the base that calculate adds to,
        // while the labels show the raw strings until the first count. Float.parseFloat throws if
        // an extra is missing or not numeric.
        String allGoldWeight = intent.getStringExtra("allGoldWeight");
        String allNo = intent.getStringExtra("allNo");
        String allRetailPrice = intent.getStringExtra("allRetailPrice");
        this.allGoldWeight = Float.parseFloat(allGoldWeight);
        this.allPrice = Float.parseFloat(allRetailPrice);
        this.allQty = Float.parseFloat(allNo);
        tvAllGoldWeight.setText(allGoldWeight);
        tvAllNo.setText(allNo);
        tvAllRetailPrice.setText(allRetailPrice);
        //获取盘点扫码对象
        scansActivity = (InventoryScansActivity) MyApplication.getInstance().getActivity("com.welsatix.app.activity.makeinventory.InventoryScansActivity");
        rvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //请求用户信息接口
        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        // Stock-take requests use this client. User info is fetched through a separate Retrofit
        // client built from USER_URL.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        Retrofit userInfo = RetrofitClient.USER_URL.getRetrofit();
        APIService2 serviceV2 = userInfo.create(APIService2.class);
        // Retrofit delivers this callback on the main thread. Each branch below leads to
        // getProductTypeInfo, either directly or through parse, so the loading dialog opened above
        // gets dismissed.
        serviceV2.getUserinfo(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        String result;
                        try {
                            // An empty or unreadable body still loads the product types.
                            result = OutXMLJson.OutXmlJson(response.body().string());
                        } catch (Exception e) {
                            e.printStackTrace();
                            getProductTypeInfo();
                            return;
                        }
                        try {
                            // parse requests the product types before anything else, so an
                            // exception thrown while parsing the user info does not stop the types
                            // from loading.
                            parse(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtils.displayToast(SearchInventoryProductActivity.this, "网络连接异常");
                        getProductTypeInfo();
                    }
                });
    }

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_all_gold_weight)
    TextView tvAllGoldWeight;
    @BindView(R.id.tv_all_no)
    TextView tvAllNo;
    @BindView(R.id.tv_all_retail_price)
    TextView tvAllRetailPrice;
    @BindView(R.id.tv_records)
    TextView tvRecords;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_old_code)
    EditText etOldCode;
    @BindView(R.id.et_certificate_no)
    EditText etCertificateNo;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    @OnClick({R.id.btn_search, R.id.ll_back, R.id.tv_records, R.id.ll_check})
    public void onClick(View view) {
        switch (view.getId()) {
            // Does the same as onBackPressed after hiding the keyboard. The caller receives the
            // totals as the text of the labels, so these are the formatted strings rather than the
            // raw floats.
            case R.id.ll_back:
                KeyboardUtil.hideKeyboard(this);
                Intent intent = new Intent();
                intent.putExtra("allGoldWeight", tvAllGoldWeight.getText().toString().trim());
                intent.putExtra("allNo", tvAllNo.getText().toString().trim());
                intent.putExtra("allRetailPrice", tvAllRetailPrice.getText().toString().trim());
                setResult(111, intent);
                finish();
                break;
            case R.id.btn_search:
                KeyboardUtil.hideKeyboard(this);
                LoadingDialog.showWithStatus(this, "搜索中...");
                // Mode 0 sends the typed code. The -1 index and the empty id, quantity and weight
                // are ignored in this mode.
                parseMap(0, etCode.getText().toString(), -1, "", "", "");
                break;
            case R.id.tv_records:
                //保存本次操作，重新开始批次
                saveData();
                break;
            // Opens the results screen for this stock take. The type extra is passed along
            // unchanged.
            case R.id.ll_check:
                Intent intent1 = new Intent(this, InventoryResultsActivity.class);
                intent1.putExtra("TAG", "InventoryScansActivity");
                intent1.putExtra("StockTakeNumber", stockTakeNumber);
                intent1.putExtra("type", type);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("allGoldWeight", tvAllGoldWeight.getText().toString().trim());
        intent.putExtra("allNo", tvAllNo.getText().toString().trim());
        intent.putExtra("allRetailPrice", tvAllRetailPrice.getText().toString().trim());
        setResult(111, intent);
        finish();
    }

    private void saveData() {
        // The same timestamp string becomes both the batch id, after conversion, and the summary's
        // time field.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String sceneCreateTime = format.format(new Date());
        int batch_id = 0;
        try {
            // If the conversion throws, batch_id stays 0 and "0" is sent as the batch id.
            batch_id = MyUtil.dateToStampV2(sceneCreateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String batchIdStr = String.valueOf(batch_id);
        // Only rows of this stock take in the current local batch are summarised. Rows of earlier
        // batches stay in the database.
        List<MakeInventory> makeInventoryList = makeInventoryDao.queryBuilder().where(MakeInventoryDao.Properties.Batch.eq(batch), MakeInventoryDao.Properties.StockTakeNumber.eq(stockTakeNumber)).list();
        // With no rows in this batch, nothing is uploaded and the batch number stays the same.
        if (makeInventoryList.size() == 0) {
            ToastUtils.displayToast(this, "请先盘点需暂存的货品");
            return;
        }
        LoadingDialog.showWithStatus(this, "上传中...");
        // These sums use BigDecimal on the stored strings, so they avoid the float rounding of the
        // on-screen totals. An empty string is skipped, and a non-numeric one would throw
        // NumberFormatException.
        BigDecimal allGoldWeight = new BigDecimal("0");
        BigDecimal allQty = new BigDecimal("0");
        BigDecimal allRetailPrice = new BigDecimal("0");
        for (int i = 0; i < makeInventoryList.size(); i++) {
            String bigGoldWeight = makeInventoryList.get(i).getGoldweight();
            if (!bigGoldWeight.isEmpty()) {
                allGoldWeight = allGoldWeight.add(new BigDecimal(bigGoldWeight));
            }
            String bigQty = makeInventoryList.get(i).getQty();
            if (!bigQty.isEmpty()) {
                allQty = allQty.add(new BigDecimal(bigQty));
            }
            String shopprice = makeInventoryList.get(i).getShopprice();
            // Each row adds its shop price once, whatever its quantity. In calculate, a part's
            // price is multiplied by the entered quantity, so a part with qty 3 and price 10 adds
            // 30 on screen but 10 here.
            if (!shopprice.isEmpty()) {
                allRetailPrice = allRetailPrice.add(new BigDecimal(shopprice));
            }
        }
        // The result is parsed with Integer.parseInt below, so it must come back as an integer
        // string.
        String keepPoint = KeepPointUtil.keepPoint(String.valueOf(allQty), "5", "0");
        Log.d("总合计", "盘点单号 = " + stockTakeNumber);
        Log.d("总合计", "总金重 = " + allGoldWeight);
        Log.d("总合计", "总件数 = " + allQty);
        Log.d("总合计", "总零售价 = " + allRetailPrice);
        List<AllInfoBean> allList = new ArrayList<>();
        AllInfoBean allInfoBean = new AllInfoBean();
        allInfoBean.allGoldWeight = String.valueOf(allGoldWeight);
        allInfoBean.allQty = Integer.parseInt(keepPoint);
        allInfoBean.allPrice = String.valueOf(allRetailPrice);
        // allItem counts the rows, while allQty sums their quantities. Two rows with qty 2 and 3
        // give allItem "2" and allQty 5.
        allInfoBean.allItem = String.valueOf(makeInventoryList.size());
        allInfoBean.time = sceneCreateTime;
        allInfoBean.name = maker;
        allInfoBean.image = userImageUrl;
        allInfoBean.batch_id = batchIdStr;
        allList.add(allInfoBean);
        Gson gson = new Gson();
        String allJsonData = gson.toJson(allList);
        // The stored entities are serialised directly, so the field names of MakeInventory become
        // the JSON keys the server receives.
        String jsonData = gson.toJson(makeInventoryList);
        Log.d("json_data", "jsonData = " + jsonData);
        Log.d("json_data", "allJsonData = " + allJsonData);
        Log.d("json_data", "batchIdStr = " + batchIdStr);
        // Only the row upload starts here. The summary upload runs only after the row upload
        // succeeds.
        saveInterface(batchIdStr, jsonData, allJsonData);
    }

    /**
     * Second upload step. It sends the summary JSON under function name 盘点小结 with the same batch
     * id as the row upload.
     */
    private void saveInterfaceV2(String json_data, String batchIdStr) {
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("function_name", "盘点小结");
        map.put("seqnum", stockTakeNumber);
        map.put("batch_id", batchIdStr);
        map.put("json_data", json_data);
        apiService.saveDataV2(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveDataV2Bean>() {
                    @Override
                    public void accept(SaveDataV2Bean saveDataV2Bean) throws Exception {
                        LoadingDialog.dismiss();
                        // On success the batch is incremented a second time, because saveInterface
                        // already incremented it. Starting from batch 1, a full save leaves 3
                        // stored. The totals are then cleared.
                        if (saveDataV2Bean.errcode.equals("1")) {
                            Log.i("保存云端，盘点单号", stockTakeNumber + " - 保存成功V2，batch = " + batchIdStr);
                            ToastUtils.displayToast(SearchInventoryProductActivity.this, "上传暂存成功");
                            batch++;
                            sp.edit().putInt("batch", batch).commit();
                            allPrice = 0;
                            allQty = 0;
                            allGoldWeight = 0;
                            // The reset texts match the scales retainDigit uses: three places for
                            // weight, none for pieces, two for price.
                            tvAllGoldWeight.setText("0.000");
                            tvAllNo.setText("0");
                            tvAllRetailPrice.setText("0.00");
                        } else {
                            ToastUtils.displayToast(SearchInventoryProductActivity.this, saveDataV2Bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // By this point saveInterface has already advanced the batch, so a later
                        // saveData summarises the new batch rather than retrying this one.
                        LoadingDialog.showErrorWithStatus(SearchInventoryProductActivity.this, "保存失败V2");
                    }
                });
    }

    /*
     * 上传小结货品记录，成功后上传盘点小结
     * @param batchIdStr  批次号
     * @param json_data   货品记录
     * @param allJsonData 小结合计
     * */
    private void saveInterface(String batchIdStr, String json_data, String allJsonData) {
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("function_name", "小结货品记录");
        map.put("seqnum", stockTakeNumber);
        map.put("batch_id", batchIdStr);
        map.put("json_data", json_data);
        apiService.saveDataV2(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveDataV2Bean>() {
                    @Override
                    public void accept(SaveDataV2Bean saveDataBean) throws Exception {
                        // On success the new batch is written with commit, which is synchronous,
                        // before the summary upload starts.
                        if (saveDataBean.errcode.equals("1")) {
                            Log.i("保存云端，盘点单号", stockTakeNumber + " - 保存成功V1");
                            //保存成功标识
                            batch++;
                            sp.edit().putInt("batch", batch).commit();
                            saveInterfaceV2(allJsonData, batchIdStr);
                        } else {
                            // The dialog is dismissed here because no second step follows a
                            // rejected row upload.
                            LoadingDialog.dismiss();
                            ToastUtils.displayToast(SearchInventoryProductActivity.this, saveDataBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The batch is not changed on a network error, so a later saveData sends
                        // the same rows again.
                        LoadingDialog.showErrorWithStatus(SearchInventoryProductActivity.this, "保存失败V1");
                    }
                });
    }

    /**
     * 根据条码保存盘点结果
     *
     * @param map 网络请求的参数集合
     */
    private void saveStockTakeResult(Map<String, String> map) {
        apiService.saveStockTakeResult(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StockTakeResultBean>() {
                    @Override
                    public void accept(StockTakeResultBean bean) throws Exception {
                        KeyboardUtil.hideKeyboard(SearchInventoryProductActivity.this);
                        LoadingDialog.dismiss();
                        // Stays null when the reply carries no data.
                        StockTakeResultBean.DataBean dataBean = null;
                        if (bean.getData().size() > 0) {
                            dataBean = bean.getData().get(0);
                        }
                        //状态码为1，盘点成功
                        if (bean.getErrcode().equals("1")) {
                            ToastUtils.displayToast(SearchInventoryProductActivity.this, dataBean.getBarcode() + "盘点成功");
                            vibrate();
                            saveLocalDatabase(dataBean, false, "", "");
                            calculate(dataBean, false, "", "");
                        } else {
                            //此货品为配件，弹出配件框
                            if (bean.getErrmsg().contains("此货品为配件")) {
                                // Clears the shown rows before the popup opens. The count itself
                                // happens only after the user confirms the popup.
                                initList(null);
                                showPopWindow(dataBean);
                                return;
                            } else if (bean.getErrmsg().contains("重复")) {
                                //条码重复，列出货品供选择
                                chooseProductDialog(bean);
                                return;
                            } else {
                                //没有这个条码
                                if (dataBean == null) {
                                    initList(null);
                                    ToastUtils.displayToast(SearchInventoryProductActivity.this, bean.getErrmsg());
                                    return;
                                }
                                ToastUtils.displayToast(SearchInventoryProductActivity.this, dataBean.getBarcode() + bean.getErrmsg());
                            }
                        }
                        // A rejected item that still came back with data is shown on its own.
                        initList(dataBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(SearchInventoryProductActivity.this, throwable.getMessage());
                    }
                });
    }

    /**
     * 初始化列表 清空"list"
     */
    private void initList(StockTakeResultBean.DataBean dataBean) {
        Log.e("清除前", list.size() + "");
        // A non-null item replaces the list with that single row, under a new adapter built with
        // the current olderTypes. A null item only clears the list. adapter is non-null whenever
        // list has rows, because rows are only added where an adapter is created.
        if (dataBean != null) {
            if (list.size() > 0) {
                list.clear();
                Log.e("清除后", list.size() + "");
            }
            list.add(dataBean);
            adapter = new ChooseGoodsAdapter(R.layout.item_inventory_goods,
                    list, this, locationCode, olderTypes);
            rvSearch.setAdapter(adapter);
        } else {
            if (list.size() > 0) {
                list.clear();
                adapter.notifyDataSetChanged();
                Log.e("清除后", list.size() + "");
            }
        }
    }

    /**
     * 列出重复的货品供选择
     *
     * @param bean 盘点结果
     */
    public void chooseProductDialog(final StockTakeResultBean bean) {
        Log.e("清除前", list.size() + "");
        if (list.size() > 0) {
            list.clear();
            Log.e("清除后", list.size() + "");
        }
        // Rows are copied in server order, so an adapter position is also an index into
        // bean.getData(). The click listener relies on this.
        for (int i = 0; i < bean.getData().size(); i++) {
            list.add(bean.getData().get(i));
        }
        adapter = new ChooseGoodsAdapter(R.layout.item_inventory_goods, list, this, locationCode, olderTypes);
        rvSearch.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //配件弹出配件框
                if (bean.getData().get(position).getProducttype().equals("配件")) {
                    showPopWindow(bean.getData().get(position));
                } else {
                    parseMap(1, "", position, list.get(position).getProductid(), "", "");
                }
            }
        });
    }

    /**
     * 保存盘点记录到本地数据库
     */
    public void saveLocalDatabase(StockTakeResultBean.DataBean mDataBean,
                                  boolean parts,
                                  String qty,
                                  String weight) {
        MakeInventory makeInventory = new MakeInventory();
        // The batch tag ties this row to the next summary upload.
        makeInventory.setBatch(batch);
        makeInventory.setMaker(maker);
        makeInventory.setImageUrl(userImageUrl);
        makeInventory.setPartnodesc(mDataBean.getPartnodesc());
        makeInventory.setPartno(mDataBean.getPartno());
        makeInventory.setGovbarcode(mDataBean.getGovbarcode());
        makeInventory.setBarcode(mDataBean.getBarcode());
        makeInventory.setShopprice(mDataBean.getShopprice());
        makeInventory.setStockTakeNumber(stockTakeNumber);
        makeInventory.setUploadDate(stockTakeDate);
        makeInventory.setProductImage(mDataBean.getImageurl());
        // A regular item stores its stock quantity and gold weight. A part stores what the user
        // typed, and one of those two values may be an empty string.
        if (!parts) {
            makeInventory.setQty(mDataBean.getStockqty());
            makeInventory.setGoldweight(mDataBean.getGoldweight());
        } else {
            makeInventory.setQty(qty);
            makeInventory.setGoldweight(weight);
        }
        // A plain insert with no duplicate check, so counting the same barcode twice stores two
        // rows.
        makeInventoryDao.insert(makeInventory);
    }

    private void parse(String result) {
        // Requested first so the product types load even if this method returns early or throws
        // below.
        getProductTypeInfo();
        // An exact match against an empty Rows payload means no user was found.
        if (result.equals("{\"Rows\":[]}")) {
            ToastUtils.displayToast(this, "未查询到信息");
            return;
        }
        Gson gson = new GsonBuilder().serializeNulls().create();
        UserInfo userInfo = gson.fromJson(result, UserInfo.class);
        // On success the first data entry supplies the maker name and image shown on saved rows.
        if (userInfo.errcode.equals("1")) {
            UserInfo.DataBean dataBean = userInfo.data.get(0);
            maker = dataBean.displayname;
            userImageUrl = dataBean.userimageurl;
        } else {
            if (userInfo.errmsg != null) {
                ToastUtils.displayToast(this, userInfo.errmsg);
            }
        }
    }

    /*
     * 根据条码或productID保存盘点结果
     */
    private void parseMap(int i, String barcode, int num, String ProductID, String qty, String weight) {
        Log.d("productID", ProductID);
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", access_token);
        map.put("stockTakeNumber", stockTakeNumber);
        map.put("locationCode", locationCode);
        if (i == 0) {
            //根据条码
            map.put("matchMethod", matchMethod);
            map.put("itemCode", barcode);
            saveStockTakeResult(map);
        } else if (i == 1) {
            //重复货品中选择
            map.put("productID", ProductID);
            map.put("qty", qty);
            map.put("weight", weight);
            // num is the position of the picked row in list. The reply handler reads that row from
            // list.
            saveStockTakeResultByProductID(map, num);
        } else {
            //配件弹框
            map.put("productID", ProductID);
            map.put("qty", qty);
            map.put("weight", weight);
            // This overload keeps the user's quantity and weight so they can be stored locally and
            // added to the totals.
            saveStockTakeResultByProductID(map, qty, weight);
        }
    }

    /**
     * 根据productID保存盘点结果
     *
     * @param map 网络请求的参数集合
     * @param pos StockTakeResultBean数据集合list的索引值
     */
    private void saveStockTakeResultByProductID(Map<String, String> map, final int pos) {
        apiService.saveStockTakeResultByProductID(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StockTakeResultBean>() {
                    @Override
                    public void accept(StockTakeResultBean bean) throws Exception {
                        KeyboardUtil.hideKeyboard(SearchInventoryProductActivity.this);
                        LoadingDialog.dismiss();
                        // The item comes from the shown list, not from the reply, so the list must
                        // be unchanged between the click and this callback.
                        StockTakeResultBean.DataBean dataBean = list.get(pos);

                        if (bean.getErrcode().equals("1")) {
                            ToastUtils.displayToast(SearchInventoryProductActivity.this, dataBean.getBarcode() + "盘点成功");
                            vibrate();
                            saveLocalDatabase(dataBean, false, "", "");
                            calculate(dataBean, false, "", "");
                        } else {
                            ToastUtils.displayToast(SearchInventoryProductActivity.this, list.get(pos).getBarcode() + bean.getErrmsg());
                        }
                        // Whether or not the save succeeds, the list is reduced to the picked
                        // item.
                        initList(dataBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KeyboardUtil.hideKeyboard(SearchInventoryProductActivity.this);
                        LoadingDialog.showErrorWithStatus(SearchInventoryProductActivity.this, throwable.getMessage());
                    }
                });
    }

    /**
     * 根据productID保存盘点结果
     *
     * @param map    网络请求的参数集合
     * @param qty    数量
     * @param weight 重量
     */
    private void saveStockTakeResultByProductID(Map<String, String> map, final String qty, final String weight) {
        apiService.saveStockTakeResultByProductID(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StockTakeResultBean>() {
                    @Override
                    public void accept(StockTakeResultBean bean) throws Exception {
                        KeyboardUtil.hideKeyboard(SearchInventoryProductActivity.this);
                        LoadingDialog.dismiss();
                        StockTakeResultBean.DataBean dataBean;
                        if (bean.getErrcode().equals("1")) {
                            // Defaults to the first returned entry. The loop switches to the first
                            // entry whose trimmed location equals this screen's location code.
                            dataBean = bean.getData().get(0);
                            for (int i = 0; i < bean.getData().size(); i++) {
                                StockTakeResultBean.DataBean tempBean = bean.getData().get(i);
                                String location = tempBean.getLocation().trim();
                                if (location.equals(locationCode)) {
                                    dataBean = tempBean;
                                    break;
                                }
                            }

                            ToastUtils.displayToast(SearchInventoryProductActivity.this, dataBean.getBarcode() + "盘点成功");
                            vibrate();
                            // The list is reduced to the counted part before it is stored and
                            // added to the totals.
                            initList(dataBean);
                            saveLocalDatabase(dataBean, true, qty, weight);
                            calculate(dataBean, true, qty, weight);
                        } else {
                            // The rejection message is prefixed with the first returned entry's
                            // barcode.
                            ToastUtils.displayToast(SearchInventoryProductActivity.this,
                                    bean.getData().get(0).getBarcode() + bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KeyboardUtil.hideKeyboard(SearchInventoryProductActivity.this);
                        LoadingDialog.showErrorWithStatus(SearchInventoryProductActivity.this, throwable.getMessage());
                    }
                });
    }

    /*
     * 显示配件弹窗
     */
    public void showPopWindow(final StockTakeResultBean.DataBean dataBean) {
        //加载弹出框的布局
        ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
        // The first child of the content view anchors the popup at the bottom of the screen.
        View rootView = root.getChildAt(0);
        View popView = View.inflate(this, R.layout.item_parts_information, null);
        // 找到弹出框布局中的控件
        ImageView iv_parts_product = (ImageView) popView.findViewById(R.id.iv_product);
        TextView tv_parts_product_name = (TextView) popView.findViewById(R.id.tv_product_name);
        TextView tv_parts_certificate_no = (TextView) popView.findViewById(R.id.tv_certificate_no);
        TextView tv_parts_old_product_code = (TextView) popView.findViewById(R.id.tv_retail_price);
        TextView tv_parts_product_type = (TextView) popView.findViewById(R.id.tv_product_type);
        TextView tv_parts_gold_weight = (TextView) popView.findViewById(R.id.tv_gold_weight);
        TextView tv_parts_sales_type = (TextView) popView.findViewById(R.id.tv_sale_type);
        TextView tv_parts_main_stone = (TextView) popView.findViewById(R.id.tv_main_stone);
        TextView tv_parts_deputy_stone = (TextView) popView.findViewById(R.id.tv_deputy_stone);
        TextView tv_parts_qty = (TextView) popView.findViewById(R.id.tv_qty);
        TextView tv_parts_weight = (TextView) popView.findViewById(R.id.tv_weight);
        final EditText et_parts_qty_no = (EditText) popView.findViewById(R.id.et_qty_no);
        final EditText et_parts_weight_no = (EditText) popView.findViewById(R.id.et_weight_no);
        Button btn_parts_ok = (Button) popView.findViewById(R.id.btn_ok);
        LinearLayout ll_parts_nothing = (LinearLayout) popView.findViewById(R.id.ll_nothing);
        // The placeholder is set first. Glide replaces it only when an image URL is present.
        iv_parts_product.setImageResource(R.mipmap.ic_no_picture);
        if (dataBean.getImageurl() != null &&
                !dataBean.getImageurl().equals("")) {
            Glide.with(this)
                    .load(dataBean.getImageurl())
                    .into(iv_parts_product);
        }
        // The sort code is matched against the trimmed type codes. With no match, or before the
        // types have loaded, the type label keeps its layout text.
        String trim = dataBean.getSort().trim();
        if (!trim.equals("") && olderTypes != null) {
            for (int i = 0; i < olderTypes.size(); i++) {
                String code = olderTypes.get(i).getCode().trim();
                if (trim.equals(code)) {
                    String description = olderTypes.get(i).getDescription();
                    tv_parts_product_type.setText(description);
                    break;
                }
            }
        }
        tv_parts_product_name.setText(dataBean.getPartnodesc());
        tv_parts_certificate_no.setText(dataBean.getGovbarcode());
        tv_parts_gold_weight.setText(dataBean.getGoldweight());
        tv_parts_sales_type.setText(dataBean.getItemtype());
        tv_parts_old_product_code.setText(dataBean.getShopprice());
        tv_parts_main_stone.setText(dataBean.getDiamondweight());
        tv_parts_deputy_stone.setText(dataBean.getPweight());
        tv_parts_qty.setText(dataBean.getStockqty());
        tv_parts_weight.setText(dataBean.getStockweight());
        // The popup is full screen and focusable so its EditTexts can take input. Outside touches
        // do not dismiss it.
        final PopupWindow popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Clicks on this area are consumed without any action.
                    case R.id.ll_nothing:
                        break;
                    case R.id.btn_ok:
                        KeyboardUtil.hideKeyboard(SearchInventoryProductActivity.this);
                        // At least one of the two fields is needed. A blank one is sent as "".
                        // With qty "2" and weight "", the totals gain 2 pieces and twice the price
                        // but no weight.
                        if (et_parts_qty_no.getText().toString().equals("") &&
                                et_parts_weight_no.getText().toString().equals("")) {
                            ToastUtils.displayToast(SearchInventoryProductActivity.this, "请输入配件的重量或者数量");
                        } else {
                            String qty = et_parts_qty_no.getText().toString();
                            String weight = et_parts_weight_no.getText().toString();
                            //根据productid保存盘点结果
                            parseMap(2, "", 0, dataBean.getProductid(), qty, weight);
                            popWindow.dismiss();
                        }
                        break;
                }
            }
        };
        ll_parts_nothing.setOnClickListener(onClickListener);
        btn_parts_ok.setOnClickListener(onClickListener);
        // The semi-transparent background dims the screen behind the popup.
        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void vibrate() {
        // Returns without vibrating when the system gives no vibrator.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        vibrator.vibrate(200);
    }

    /**
     * 小结数据累加计算
     *
     * @param bean 条码，数量，重量等信息
     */
    public void calculate(StockTakeResultBean.DataBean bean, boolean parts, String qty, String weight) {
        // Multiplier for the part price. It stays 1 when no part quantity was entered.
        float temp = 1;
        // A part uses the user's entries. With qty "2", weight "1.5" and shop price "100", the
        // totals gain 2 pieces, 1.5 weight and 200. A blank qty adds no pieces but still adds the
        // price once.
        if (parts) {
            if (!qty.trim().equals("")) {
                temp = Float.parseFloat(qty);
                allQty += Float.parseFloat(qty);
            }
            if (!weight.trim().equals("")) {
                allGoldWeight += Float.parseFloat(weight);
            }
            if (!bean.getShopprice().trim().equals("")) {
                allPrice += temp * Float.parseFloat(bean.getShopprice());
            }
        } else {
            // A regular item counts as one piece, while saveLocalDatabase stores its stock
            // quantity.
            allQty += 1;
            if (!bean.getGoldweight().trim().equals("")) {
                allGoldWeight += Float.parseFloat(bean.getGoldweight());
            }
            if (!bean.getShopprice().trim().equals("")) {
                allPrice += Float.parseFloat(bean.getShopprice());
            }
        }
        // Price is shown with two decimals and weight with three, matching the reset texts used
        // after an upload.
        tvAllRetailPrice.setText(retainDigit(allPrice, 2));
        String keepPoint = KeepPointUtil.keepPoint(String.valueOf(allQty), "5", "0");
        tvAllNo.setText(keepPoint);
        tvAllGoldWeight.setText(retainDigit(allGoldWeight, 3));
    }

    /**
     * 保留小数点后n位
     *
     * @param value 需要处理的数
     * @param pos   需要保留几位
     * @return string类型
     */
    private String retainDigit(double value, int pos) {
        // The value is converted exactly from binary and rounded half-up, so 3.14159 with pos 2
        // gives "3.14". Float inputs are widened to double first.
        return new BigDecimal(value).setScale(pos, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 获取商品种类信息
     */
    private void getProductTypeInfo() {
        apiService.getProductTypeInfo(sxUnionID, access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OldMaterialBean>() {
                    @Override
                    public void accept(OldMaterialBean oldMaterialBean) {
                        // Dismisses the loading dialog opened in onCreate.
                        LoadingDialog.dismiss();
                        if (oldMaterialBean.getErrcode().equals("1")) {
                            // Empty data leaves olderTypes unchanged, which is still null on the
                            // first load.
                            if (oldMaterialBean.getData() == null ||
                                    oldMaterialBean.getData().isEmpty()) {
                                return;
                            }
                            // A new list replaces the field. Adapters built earlier keep the list
                            // they were given.
                            olderTypes = new ArrayList<>();
                            for (int i = 0; i < oldMaterialBean.getData().size(); i++) {
                                OldMaterialBean.DataBean dataBean = oldMaterialBean.getData().get(i);
                                //过滤非“货品种类”的数据
                                if (dataBean.getType().equals("货品种类")) {
                                    OldMaterial mOldMaterial = new OldMaterial(
                                            dataBean.getType(),
                                            dataBean.getMajorclass(),
                                            dataBean.getCode(),
                                            dataBean.getDescription(),
                                            dataBean.getItemcalmethod());
                                    olderTypes.add(mOldMaterial);
                                }
                            }
                        } else {
                            // An access-token error sends the user to log in again. Other errors
                            // are only displayed.
                            if (oldMaterialBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(SearchInventoryProductActivity.this);
                            } else {
                                ToastUtils.displayToast(SearchInventoryProductActivity.this, oldMaterialBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LoadingDialog.showErrorWithStatus(SearchInventoryProductActivity.this, throwable.toString());
                    }
                });
    }
}
