/*
 * Runs one stock-take session: each barcode, scanned or typed, is looked up over the network and,
 * if it is new for this take number, stored as a StockTake record and added to running totals
 * shown on screen. A code goes through requestInfo, then parseSimplyProduct, then either addPart
 * (for the "配件" category) or straight to addData. The shared fields codeStr and typeStr carry the
 * current code and category between these steps. The running totals live only as the text of
 * allCount, allGoldWeight and allPrice. That text is saved to one StockTakeInfo row per take
 * number in onPause, onDestroy and on the tv_ok click, and loaded back in onResume.
 */
package com.welsatix.app.activity.stockTaking;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.SimplyProductInfo;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.dao.DaoUtils;
import com.welsatix.app.dao.StockTake;
import com.welsatix.app.dao.StockTakeDao;
import com.welsatix.app.dao.StockTakeInfo;
import com.welsatix.app.dao.StockTakeInfoDao;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import java.math.BigDecimal;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BatchTakeActivity extends BaseActivity implements QRCodeView.Delegate {


    /**
     * Camera scanner view. Recognition is restarted with startSpot 800 ms after each handled code,
     * whatever the outcome.
     */
    @BindView(R.id.zxingview)
    ZBarView mQRCodeView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.edt_input_code)
    EditText edtInputCode;
    @BindView(R.id.ll_input_code)
    LinearLayout llInputCode;
    @BindView(R.id.tv_take_num)
    TextView tvTakeNum;
    @BindView(R.id.tv_operating_staff)
    TextView tvOperatingStaff;
    @BindView(R.id.tv_cer_num)
    TextView tvCerNum;
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_prduct_desc)
    TextView tvPrductDesc;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_gold_weight)
    TextView tvGoldWeight;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_stone_weight)
    TextView tvStoneWeight;
    @BindView(R.id.all_gold_weight)
    TextView allGoldWeight;
    @BindView(R.id.all_count)
    TextView allCount;
    @BindView(R.id.all_price)
    TextView allPrice;
    /**
     * Per-code records. addData queries these by code plus take number to reject duplicates.
     */
    private StockTakeDao stockCodeDao;
    /**
     * Taken from the "takeNum" extra. It keys both the per-code records and the summary row.
     */
    private String pandiandanhao;
    /**
     * Code being processed. It is set by a scan or by the input field, and cleared only after a
     * successful add.
     */
    private String codeStr = "";
    private String date;
    /**
     * Like date, only passed on to ScanResultListActivity.
     */
    private String addressDesc;
    /**
     * Summary rows holding count, gold weight and price totals per take number.
     */
    private StockTakeInfoDao dao;
    /**
     * Category written into the next record. Only addPart sets it to "配件"; addData resets it to
     * "普货" on both of its paths.
     */
    private String typeStr = "普货";
    private String huopinbianma = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_scan2);
        ButterKnife.bind(this);
        stockCodeDao = (StockTakeDao) DaoUtils.getDao(this, "stocktake.db");
        dao = (StockTakeInfoDao) DaoUtils.getDao(this, "stock_take_info.db");
        pandiandanhao = getIntent().getStringExtra("takeNum");
        date = getIntent().getStringExtra("date");
        addressDesc = getIntent().getStringExtra("addressDesc");
        tvTakeNum.setText(pandiandanhao);
        tvOperatingStaff.setText(getEmployeeName(this));
        mQRCodeView.setDelegate(this);
        tvTitle.setText("扫描界面");
        tvOk.setText("查看");
        tvOk.setVisibility(View.VISIBLE);
        // The search key on the soft keyboard submits the typed code. An empty entry is swallowed
        // by returning true, so no request is sent.
        edtInputCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    codeStr = edtInputCode.getText().toString().trim();
                    if (codeStr.isEmpty()) {
                        return true;
                    }
                    requestInfo(codeStr);
                }
                return false;
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the saved totals into the summary views, or shows "0" for each total when no
        // summary row exists yet.
        List<StockTakeInfo> list = dao.queryBuilder().where(StockTakeInfoDao.Properties.TakeNum.eq(pandiandanhao)).list();
        if (list.size() > 0) {
            StockTakeInfo stockTakeInfo = list.get(0);
            if (!TextUtils.isEmpty(stockTakeInfo.getCount())) {
                // A negative saved count is shown as "0", so the next addition starts from zero.
                if (Integer.valueOf(stockTakeInfo.getCount()) < 0) {
                    allCount.setText("0");
                } else {
                    allCount.setText(stockTakeInfo.getCount());
                }
            } else {
                allCount.setText("0");
            }
            // Weights and prices go back through retainTwoDigit, so a negative saved value is also
            // shown as "0".
            allGoldWeight.setText(retainTwoDigit(Double.valueOf(stockTakeInfo.getGoldWeight())));
            allPrice.setText(retainTwoDigit(Double.valueOf(stockTakeInfo.getPrice())));
        } else {
            allCount.setText("0");
            allGoldWeight.setText("0");
            allPrice.setText("0");
        }
    }

    /**
     * Formats a total to three decimals and turns negatives into "0". For example, 3.75 gives
     * "3.750" and -1.0 gives "0".
     */
    private String retainTwoDigit(double d) {
        if (d < 0)
            return "0";
        // The rounding mode 4 is BigDecimal.ROUND_HALF_UP. The value is built from the exact
        // binary double, so halfway cases may round down.
        return new BigDecimal(d).setScale(3, 4).toString();//四舍五入保留三位小数
    }

    @OnClick({R.id.ll_back, R.id.tv_ok})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                mQRCodeView.stopSpot();
                finish();
                break;
            case R.id.tv_ok:
                // Deleting every row for this take number before inserting leaves exactly one
                // summary row. It holds the totals exactly as displayed, and the list screen
                // opened next can then read them.
                dao.queryBuilder().where(StockTakeInfoDao.Properties.TakeNum.eq(pandiandanhao)).buildDelete().executeDeleteWithoutDetachingEntities();
                dao.insert(new StockTakeInfo(pandiandanhao, allCount.getText().toString(), allGoldWeight.getText().toString(), allPrice.getText().toString()));
                Intent intent = new Intent(BatchTakeActivity.this, ScanResultListActivity.class);
                intent.putExtra("takeNum", pandiandanhao);
                intent.putExtra("date", date);
                intent.putExtra("addressDesc", addressDesc);
                startActivity(intent);
                break;
        }
    }

    /**
     * The progress overlay shown here is dismissed at the start of parseSimplyProduct or in
     * onFailure. Errors in onResponse dismiss the overlay and restart recognition.
     */
    private void requestInfo(String codeStr) {
        // The overlay is dismissed at the start of parseSimplyProduct, in the catch branch of
        // onResponse, or in onFailure.
        SVProgressHUD.showWithStatus(this, "加载中...");
        APIService service = RetrofitClient.INSTANCE.getRetrofit().create(APIService.class);
        // Sends the code with the identity and token values; the reply arrives asynchronously.
        service.getSimplyProductInfo(getsxUnionID(BatchTakeActivity.this), getaccess_token(BatchTakeActivity.this), codeStr).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Any exception while reading or handling the body, including one thrown
                    // inside parseSimplyProduct, lands in the catch below.
                    String s = response.body().string();
                    parseSimplyProduct(s);
                } catch (Exception ee) {
                    ee.printStackTrace();
                    close();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mQRCodeView.startSpot();
                        }
                    }, 800);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.displayToast(BatchTakeActivity.this, "网络连接失败");
                // Unlike the catch branch, this path does not restart recognition.
                close();
            }
        });
    }

    public void close() {
        if (SVProgressHUD.isShowing(BatchTakeActivity.this)) {
            SVProgressHUD.dismiss(BatchTakeActivity.this);
        }
    }

    /**
     * 解析货品条码信息
     *
     * @param s 接口返回的原始数据
     */
    private void parseSimplyProduct(String s) {
        // Dismissed first so that the dialogs opened below are not covered by the overlay.
        close();
        String data = "";
        try {
            // If conversion throws, data stays "" and the empty-result check below does not match.
            data = OutXMLJson.OutXmlJson(s);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only this exact text counts as "no product". The detail views are cleared and a dialog
        // names the code.
        if (data.equals("{\"Rows\":[]}")) {
            tvGoldWeight.setText("0");
            tvCount.setText("0");
            tvStoneWeight.setText("0");
            tvPrductDesc.setText("");
            tvPrice.setText("");
            tvCerNum.setText("");

            AlertDialog.Builder builder = new AlertDialog.Builder(BatchTakeActivity.this);
            builder.setTitle("提示");
            builder.setMessage("未查询到该货品:" + codeStr);
            // Recognition resumes only after the user confirms this dialog.
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mQRCodeView.startSpot();
                        }
                    }, 800);
                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            Gson gson = new GsonBuilder().serializeNulls().create();
            SimplyProductInfo simplyProductInfo = gson.fromJson(data, SimplyProductInfo.class);
            // A "fail" status on the first row sends the user to log in again, and nothing is
            // recorded for this code.
            if (simplyProductInfo.Rows.get(0).status != null && simplyProductInfo.Rows.get(0).status.equals("fail")) {
                AccessToken.reLogin(this);
            } else {
                SimplyProductInfo.RowsBean rowsBean = simplyProductInfo.Rows.get(0);

                // Echoes the code in the input field, so a scanned code becomes visible there too.
                edtInputCode.setText(codeStr);
                tvPrductDesc.setText(rowsBean.huopinmiaoshu);
                tvPrice.setText(rowsBean.biaoqianjia);
                tvCerNum.setText(rowsBean.zhengshubianhao);
                // A missing gold or stone weight is shown as "0". addData parses the gold weight
                // view as a number, so it cannot be left empty.
                if (rowsBean.jinzhong != null) {
                    tvGoldWeight.setText(rowsBean.jinzhong);
                } else {
                    tvGoldWeight.setText("0");
                }
                if (rowsBean.zhushishizhong != null) {
                    tvStoneWeight.setText(rowsBean.zhushishizhong);
                } else {
                    tvStoneWeight.setText("0");
                }
                // A normal item counts as one piece; addPart may overwrite this with the entered
                // count.
                tvCount.setText("1");
                if (rowsBean.tupianlujing != null && !rowsBean.tupianlujing.isEmpty())
                    Glide.with(this).load(rowsBean.tupianlujing).into(ivProduct);
                if (rowsBean.shangPinZhongLei.equals("配件")) {
                    addPart();
                } else addData();
            }
        }
    }

    /**
     * 添加配件数据
     */
    private void addPart() {

        // Asks for the weight and piece count of an accessory. Filled fields replace the values
        // shown from the lookup, and empty fields leave them as they are.
        View inflate = View.inflate(BatchTakeActivity.this, R.layout.dialog_add_part, null);
        EditText weight = inflate.findViewById(R.id.tv_weight);
        EditText count = inflate.findViewById(R.id.tv_count);
        new AlertDialog.Builder(this)
                .setView(inflate)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String weightStr = weight.getText().toString();
                        String countStr = count.getText().toString();
                        // With both fields empty nothing is stored, and recognition resumes.
                        if (countStr.isEmpty() && weightStr.isEmpty()) {
                            ToastUtils.displayToast(BatchTakeActivity.this, "您未输入任何信息");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mQRCodeView.startSpot();
                                }
                            }, 800);
                            return;
                        } else {
                            // Only the exact text "0" is rejected here. An empty count is later
                            // turned into 1 by addData.
                            if (countStr.equals("0")) {
                                ToastUtils.displayToast(BatchTakeActivity.this, "件数不能输入为0");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mQRCodeView.startSpot();
                                    }
                                }, 800);
                                return;
                            }
                            if (!countStr.isEmpty()) {
                                tvCount.setText(countStr);
                            }
                            if (!weightStr.isEmpty()) {
                                tvGoldWeight.setText(weightStr);
                            }
                            // Must be set before addData, which writes typeStr into the record and
                            // then resets it.
                            typeStr = "配件";
                            addData();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mQRCodeView.startSpot();
                            }
                        }, 800);
                    }
                })
                .show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 打开后置摄像头开始预览，但是并未开始识别
        mQRCodeView.startCamera();
        // Accepts every barcode type the scanner supports.
        mQRCodeView.setType(BarcodeType.ALL, null);
        // 显示扫描框，并开始识别
        mQRCodeView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // 关闭摄像头预览
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Saves the displayed totals one last time before the scanner view is released.
        dao.queryBuilder().where(StockTakeInfoDao.Properties.TakeNum.eq(pandiandanhao)).buildDelete().executeDeleteWithoutDetachingEntities();
        dao.insert(new StockTakeInfo(pandiandanhao, allCount.getText().toString(), allGoldWeight.getText().toString(), allPrice.getText().toString()));
        mQRCodeView.onDestroy();  // 销毁二维码扫描控件
        super.onDestroy();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Scanned codes take the same lookup path as typed ones.
        codeStr = result;
        requestInfo(codeStr);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    /**
     * Stores the current code once per take number, then adds its count, gold weight and price to
     * the running totals.
     */
    public void addData() {
        // A code already stored under this take number is rejected: nothing is written and the
        // totals stay unchanged.
        boolean deganDB = !stockCodeDao.queryBuilder().where(StockTakeDao.Properties.Code.eq(codeStr), StockTakeDao.Properties.TakeNum.eq(pandiandanhao)).list().isEmpty();
        if (deganDB) {
            typeStr = "普货";
            ToastUtils.displayToast(this, "添加重复条码号");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mQRCodeView.startSpot();
                }
            }, 800);
            return;
        } else {
            vibrate();
            // An empty price is stored as "0", but the price total below is changed only when the
            // price view is not empty.
            String price = tvPrice.getText().toString().isEmpty() ? "0" : tvPrice.getText().toString().trim();
            String count = tvCount.getText().toString();
            // An empty or "0" piece count is recorded and totalled as 1.
            if (count.isEmpty() || count.equals("0")) {
                count = "1";
            }
            stockCodeDao.insert(new StockTake(pandiandanhao, codeStr, date, count, tvGoldWeight.getText().toString(), price, typeStr, huopinbianma));
            ToastUtils.displayToast(BatchTakeActivity.this, codeStr + "添加成功");
            // Totals are read back from their own views. For example, a displayed count of "3"
            // plus a record count of "2" shows "5".
            int newCount = Integer.valueOf(count) + Integer.valueOf(allCount.getText().toString());
            allCount.setText(String.valueOf(newCount));
            // Weights are summed as doubles and reformatted. For example, "1.500" plus "2.25"
            // gives 3.75, shown as "3.750".
            double newGoldWeight = Double.valueOf(allGoldWeight.getText().toString()) + Double.valueOf(tvGoldWeight.getText().toString());
            allGoldWeight.setText(retainTwoDigit(newGoldWeight));
            if (!tvPrice.getText().toString().equals("")) {
                double newPrice = Double.valueOf(allPrice.getText().toString()) + Double.valueOf(tvPrice.getText().toString());
                allPrice.setText(retainTwoDigit(newPrice));
            }
            // Clears the code and category so they cannot carry over into the next lookup.
            codeStr = "";
            typeStr = "普货";
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mQRCodeView.startSpot();
                }
            }, 800);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same delete-then-insert as the tv_ok click, so the totals survive when the screen is
        // left.
        dao.queryBuilder().where(StockTakeInfoDao.Properties.TakeNum.eq(pandiandanhao)).buildDelete().executeDeleteWithoutDetachingEntities();
        dao.insert(new StockTakeInfo(pandiandanhao, allCount.getText().toString(), allGoldWeight.getText().toString(), allPrice.getText().toString()));
    }

    private void vibrate() {
        //获取系统震动服务
        Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The vibration confirms that a new code was accepted; it runs only in addData's success
        // path.
        if (vib != null) //震动200毫秒
            vib.vibrate(200);
    }
}
