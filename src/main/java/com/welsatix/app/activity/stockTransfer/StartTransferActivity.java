/*
 * Looks up stock items by barcode, either scanned by the ZBar camera view or typed into the search
 * box, and records each confirmed item as a row in the local StockTransfer table for the out
 * location. A scan or search goes to request, which queries the remote stock search limited to
 * that location; a single hit goes straight to initView, while several hits go through a picker
 * popup first. initView sends "配件" items through a count and weight dialog and every other item
 * straight to addData, which inserts the row and restarts recognition after 800 ms. The fields
 * codeStr, countStr and typeStr carry the current item between these steps, and addData resets the
 * last two. Submitting hands inCode and outCode to the upload screen, while the stored rows stay
 * in the table.
 */
package com.welsatix.app.activity.stockTransfer;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.StockTransfer;
import com.welsatix.app.dao.StockTransferDao;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StartTransferActivity extends BaseActivity implements QRCodeView.Delegate{
    @BindView(R.id.zxingview)
    ZBarView mQRCodeView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.edt_input_code)
    EditText edtInputCode;
    @BindView(R.id.tv_operating_staff)
    TextView tvOperatingStaff;
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_prduct_desc)
    TextView tvPrductDesc;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_gold_weight)
    TextView tvGoldWeight;
    @BindView(R.id.tv_stone_weight)
    TextView tvStoneWeight;
    @BindView(R.id.tv_good_type)
    TextView tvGoodType;
    @BindView(R.id.tv_certificate_num)
    TextView tvCertificateNum;
    @BindView(R.id.tv_item_weight)
    TextView tvItemWeight;

    /**
     * Barcode of the item in hand: set by a scan, by the search box or by the picker popup, read
     * by addData as the row's item code, and cleared only after a successful insert.
     */
    private String codeStr = "";
    /**
     * Quantity written to the next row; it stays "1" unless the accessory dialog supplies a count,
     * and addData puts it back to "1" after every attempt.
     */
    private String countStr = "1";
    /**
     * Type written to the next row; only the accessory dialog sets it to "配件", and addData resets
     * it to "普货" at the end of every attempt.
     */
    private String typeStr = "普货";

    private StockTransferDao stockTransferDao;
    private String inCode = "";
    private String outCode = "";
    /**
     * The out location code wrapped in single quotes and sent as LocationCode_list, so searches
     * are limited to that location; for example outCode A01 gives 'A01'.
     */
    private String locationList = "";
    /**
     * Makes the pending-rows check in onResume run once per activity instance, not on every return
     * to the screen.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_transfer);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        tvOperatingStaff.setText(getEmployeeName(this));
        mQRCodeView.setDelegate(this);
        tvTitle.setText("调货扫描");
        tvOk.setText("提交");
        tvOk.setVisibility(View.VISIBLE);
        // Both codes come from the previous screen; outCode may later be replaced by showMyDialog
        // with the location of rows already stored.
        inCode = getIntent().getStringExtra("inCode");
        outCode = getIntent().getStringExtra("outCode");
        locationList = "\'" + outCode + "\'";
        stockTransferDao = EntityManager.getInstance().getStockTransfer();

        // Only the search IME action starts a lookup; blank input returns true so the action is
        // consumed without a request, and every other path returns false to leave the default
        // handling in place.
        edtInputCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    codeStr = edtInputCode.getText().toString().trim();
                    if (codeStr.isEmpty()) {
                        return true;
                    }
                    request(codeStr);
                }

                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            // Any row still in the table means an earlier scan session was not submitted.
            if (stockTransferDao.queryBuilder().list().size() > 0) {
                showMyDialog();
            }
        }
    }

    private void showMyDialog() {
        // Adopts the location of the first stored row, so continuing keeps new rows and searches
        // on the same out location as the pending ones.
        outCode = stockTransferDao.queryBuilder().list().get(0).getLocationCode();
        locationList = "\'" + outCode + "\'";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("你还有扫描的数据未提交，是否前去提交？");
        builder.setPositiveButton("重新开始", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears every stored row, then returns to location choice and closes this screen,
                // so the next session starts with an empty table.
                stockTransferDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
                Intent intent = new Intent(StartTransferActivity.this, OutLocationChooseActivity.class);
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
        // A null listener just dismisses the dialog, keeping the stored rows and the adopted out
        // location.
        builder.setNegativeButton("继续扫描", null);
        // Back and outside touches cannot dismiss the dialog, so one of the two choices must be
        // taken.
        builder.setCancelable(false);
        builder.show();
    }

    @OnClick({R.id.ll_back, R.id.tv_ok})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Stops recognition before the activity closes; the camera itself is released in
                // onStop.
                mQRCodeView.stopSpot();
                finish();
                break;
            case R.id.tv_ok:
                // Only the two codes are passed on; the scanned rows are not sent with the intent
                // and remain in the local table.
                Intent intent = new Intent(this, UploadTransferV2Activity.class);
                intent.putExtra("inCode", inCode);
                intent.putExtra("outCode", outCode);
                startActivity(intent);
                break;
        }
    }

    public void close() {
        // Does nothing when the progress HUD is not showing; otherwise removes it at once.
        if (SVProgressHUD.isShowing(StartTransferActivity.this)) {
            SVProgressHUD.getInstance(StartTransferActivity.this).dismissImmediately();
        }
    }

    /**
     * Every failure path and the empty-result alert end by restarting recognition after 800 ms; a
     * hit instead hands off to initView or the picker, and scanning resumes later from addData or
     * the accessory dialog.
     */
    private void request(String key_word) {
        final NewApiService newApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        SVProgressHUD.showWithStatus(this, "加载中...");
        // single quotes are doubled so the code stays inside the SQL string literal
        String json_data = "{\"data\":[{\"sql_where\":\"BarCode like \'" + key_word.replace("'", "''") + "\'\"}]}";
        // The filter travels as a condition inside json_data; a code AB'12 becomes BarCode like
        // 'AB''12', and since no wildcard is added the pattern is the code itself.
        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("LocationCode_list", locationList);
        map.put("canViewNetPrice", "N");
        map.put("StockOnly", "Y");
        map.put("json_data", json_data);
        // The request runs on a new thread while both callbacks run on the main thread, so they
        // can update views directly.
        newApiService.searchProductInfoV3(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchStockBean>() {
                    @Override
                    public void accept(final SearchStockBean searchStockBean) throws Exception {
                        SVProgressHUD.dismiss(StartTransferActivity.this);
                        // Only errcode "1" counts as success; any other code shows a failure toast
                        // and resumes scanning.
                        if (searchStockBean.errcode.equals("1")) {
                            if (searchStockBean.data != null && !searchStockBean.data.isEmpty()) {
                                // A single hit is used directly; two or more open the picker so
                                // the user chooses which one to add.
                                if (searchStockBean.data.size() == 1) {
                                    initView(searchStockBean.data.get(0));
                                } else {
                                    showDate(searchStockBean.data);
                                }
                            } else {
                                // An empty result clears the shown item, and the alert quotes
                                // codeStr, which still holds the code just searched; scanning
                                // resumes 800 ms after the alert is confirmed.
                                tvGoldWeight.setText("0");
                                tvStoneWeight.setText("0");
                                tvPrductDesc.setText("");
                                tvPrice.setText("");
                                AlertDialog.Builder builder = new AlertDialog.Builder(StartTransferActivity.this);
                                builder.setTitle("提示");
                                builder.setMessage("未查询到该货品:" + codeStr);
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                mQRCodeView.startSpot();
                                            }
                                        }, 800);
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            }

                        } else {
                            ToastUtils.displayToast(StartTransferActivity.this, "查询失败");
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    mQRCodeView.startSpot();
                                }
                            }, 800);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error from the request takes the same path as a failing errcode.
                        SVProgressHUD.dismiss(StartTransferActivity.this);
                        ToastUtils.displayToast(StartTransferActivity.this, "查询失败");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mQRCodeView.startSpot();
                            }
                        }, 800);
                    }
                });

    }

    private void showDate(final List<SearchStockBean.DataBean> searchStockBeans) {
        // The first child of the content frame serves only as the anchor for showing the popup.
        final View inflate_view = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View content = View.inflate(StartTransferActivity.this, R.layout.item_choose_goods, null);
        RecyclerView rv_choose_goods = (RecyclerView) content.findViewById(R.id.rv_choose_goods);
        TextView tv_title = (TextView) content.findViewById(R.id.tv_title);
        tv_title.setText("请选择需调货的货品");
        // The popup fills the screen and is focusable, so a back press closes it without a
        // selection.
        final PopupWindow popWindow = new PopupWindow(content, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        rv_choose_goods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        StartTransferAdapter adapter = new StartTransferAdapter(R.layout.item_inventory_goods, searchStockBeans, this);
        rv_choose_goods.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen item's trimmed barcode replaces the searched text, so the row stored
                // later carries that item's exact code.
                codeStr = searchStockBeans.get(position).tiaomahao.trim();
                initView(searchStockBeans.get(position));
                popWindow.dismiss();
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        popWindow.showAtLocation(inflate_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    private void initView(SearchStockBean.DataBean dataBean) {
        // Writes codeStr back into the search box, which shows the picker's choice when one was
        // made.
        edtInputCode.setText(codeStr);
        tvPrductDesc.setText(dataBean.shoushimiaoshu);
        tvPrice.setText(dataBean.lingshoujiage);
        tvGoodType.setText(dataBean.huopinzhonglei);
        tvCertificateNum.setText(dataBean.zhengshubianhao);
        // Missing weights display as "0"; the gold weight text matters beyond display because
        // addData stores it as the row's weight.
        if (dataBean.jinzhong != null) {
            tvGoldWeight.setText(dataBean.jinzhong);
        } else {
            tvGoldWeight.setText("0");
        }
        if (dataBean.zhushishizhong != null) {
            tvStoneWeight.setText(dataBean.zhushishizhong);
        } else {
            tvStoneWeight.setText("0");
        }
        if (dataBean.jianzhong != null) {
            tvItemWeight.setText(dataBean.jianzhong);
        } else {
            tvItemWeight.setText("0");
        }
        // The image loads only when a path is present; otherwise the view keeps whatever it showed
        // before.
        if (dataBean.tupianlujing != null && !dataBean.tupianlujing.isEmpty()) {
            Glide.with(this).load(dataBean.tupianlujing).into(ivProduct);
        }
        // Items whose productType is "配件" need the dialog's count and weight before they are
        // stored; every other item is stored at once with count "1" and type "普货".
        if (dataBean.productType.equals("配件")) {
            addPart();
        } else {
            addData();
        }
    }

    private void addPart() {
        View content = View.inflate(this, R.layout.dialog_add_part, null);
        final EditText weight = (EditText) content.findViewById(R.id.tv_weight);
        final EditText count = (EditText) content.findViewById(R.id.tv_count);
        new AlertDialog.Builder(this).setView(content).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String charSequence = weight.getText().toString();
                String trim = count.getText().toString();
                // Both fields empty refuses the entry, and a count of exactly "0" refuses it;
                // otherwise an entered weight replaces the shown gold weight and a non-blank count
                // replaces the default, so weight 2.5 with no count stores qty "1" and weight
                // "2.5".
                if (trim.isEmpty() && charSequence.isEmpty()) {
                    ToastUtils.displayToast(StartTransferActivity.this, "您未输入任何信息");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mQRCodeView.startSpot();
                        }
                    }, 800);
                } else if (trim.equals("0")) {
                    ToastUtils.displayToast(StartTransferActivity.this, "件数不能输入为0");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mQRCodeView.startSpot();
                        }
                    }, 800);
                } else {
                    if (!charSequence.isEmpty()) {
                        tvGoldWeight.setText(charSequence);
                    }
                    if (!trim.trim().isEmpty()) {
                        countStr = trim;
                    }
                    typeStr = "配件";
                    addData();
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling adds nothing and only resumes scanning.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mQRCodeView.startSpot();
                    }
                }, 800);
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 233 with RESULT_OK is handled: the first selected image is decoded,
        // its text is returned to the caller as QrResult, and this screen closes; any exception
        // only shows a toast and leaves the screen open.
        if (resultCode == RESULT_OK && requestCode == 233) {
            if (data != null) {
                // 获取选择器返回的数据
                ArrayList<String> images = data.getStringArrayListExtra("SELECTED_PHOTOS");
                try {
                    String result = QRCodeDecoder.syncDecodeQRCode(images.get(0));
                    Intent intent = new Intent();
                    intent.putExtra("QrResult", result);
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    ToastUtils.displayToast(this, "解析图片失败");
                    e.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The camera opens here and closes in onStop, so it runs only while the screen is visible,
        // and recognition is re-armed with the frame shown each time.
        mQRCodeView.startCamera();
        mQRCodeView.setType(BarcodeType.ALL, null);  // 全部码
        mQRCodeView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Lets the scanner view release its resources before the activity is destroyed.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The scanned text is used as is, without the trim applied to typed input.
        codeStr = result;
        request(codeStr);
    }

    public void addData() {
        // The duplicate check matches ItemCode against every stored row, whatever its location,
        // and refuses a code already present.
        if (stockTransferDao.queryBuilder().where(StockTransferDao.Properties.ItemCode.eq(codeStr)).list().isEmpty()) {
            // Vibration confirms only a new row; a duplicate gets a toast instead.
            vibrate();
            StockTransfer stockTransfer = new StockTransfer();
            stockTransfer.setLocationCode(outCode);
            stockTransfer.setItemCode(codeStr);
            stockTransfer.setQty(countStr);
            // The weight is the gold weight view's text: the searched value, "0" when that was
            // missing, or the accessory dialog's entry.
            stockTransfer.setWeight(tvGoldWeight.getText().toString());
            stockTransfer.setTypeStr(typeStr);
            stockTransferDao.insert(stockTransfer);
            ToastUtils.displayToast(this, codeStr + "添加成功");
            // Only a successful insert clears the code; a refused duplicate keeps codeStr.
            codeStr = "";
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mQRCodeView.startSpot();
                }
            }, 800);
        } else {
            ToastUtils.displayToast(this, "添加重复条码号");
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mQRCodeView.startSpot();
                }
            }, 800);
        }
        // Both branches reach this point, so the next item starts from the defaults whether or not
        // this one was stored.
        typeStr = "普货";
        countStr = "1";
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.displayToast(this, "相机打开错误");
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    private void vibrate() {
        // Vibrates for 200 ms and does nothing when the system returns no vibrator.
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }
}
