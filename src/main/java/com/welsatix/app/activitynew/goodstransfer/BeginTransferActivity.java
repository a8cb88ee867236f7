/*
 * Scans barcodes with the ZBar camera view, looks each one up in the stock of the outbound
 * location, and stores the matched goods as GoodsTransfer rows in a local table until they are
 * submitted on the next screen. A decoded result goes through requestInfo to the presenter, which
 * answers through the view callbacks: initViewAfterScan for a single hit, showRepeatBarcode when
 * several items share the barcode, and showToast or showErrorDialog on failure. Parts open a popup
 * that asks for quantity or weight, while other goods are saved at once with quantity "1". Those
 * callbacks and the popup dismissals call refresh, which restarts recognition after 800 ms. inCode
 * and outCode arrive in the launching Intent and are passed on, and on the first resume outCode
 * can be replaced by the location of rows left over from an earlier session.
 */
package com.welsatix.app.activitynew.goodstransfer;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.bean.GetSimplyProductInfoBean;
import com.welsatix.app.activity.sales.utils.KeepPointUtil;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activitynew.goodstransfer.adapter.RepeatGoodsAdapter;
import com.welsatix.app.base.BaseMvpActivity;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.GoodsTransfer;
import com.welsatix.app.dao.GoodsTransferDao;
import com.welsatix.app.lvb.liveroom.roomutil.RoundCornerImageView;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 新功能：开始转移
 */

public class BeginTransferActivity extends BaseMvpActivity<BeginTransferActivity, BeginTransferPresent> implements BeginTransferContract.IBeginTransferView, EasyPermissions.PermissionCallbacks, QRCodeView.Delegate {

    @BindView(R.id.zv_scan)
    ZBarView zvScan;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.iv_picture)
    RoundCornerImageView ivPicture;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_certificate_no)
    TextView tvCertificateNo;
    @BindView(R.id.tv_retail_price)
    TextView tvRetailPrice;
    @BindView(R.id.tv_gold_weight)
    TextView tvGoldWeight;
    @BindView(R.id.tv_main_stone)
    TextView tvMainStone;
    @BindView(R.id.tv_deputy_stone)
    TextView tvDeputyStone;
    @BindView(R.id.ll_good_info)
    LinearLayout llGoodInfo;
    @BindView(R.id.tv_maker)
    TextView tvMaker;
    @BindView(R.id.tv_all_gold_weight)
    TextView tvAllGoldWeight;
    @BindView(R.id.tv_all_no)
    TextView tvAllNo;
    @BindView(R.id.tv_all_retail_price)
    TextView tvAllRetailPrice;
    @BindView(R.id.ll_goods_choose)
    LinearLayout llGoodsChoose;
    private String sxUnionID;
    private String access_token;
    /**
     * Both are overwritten in onCreate by getStringExtra, which yields null when the caller sent
     * no such extra. outCode is the only location sent to the stock query in requestInfo.
     */
    private String inCode = "";
    private String outCode = "";
    /**
     * Requested together in init, so a denial of either one finishes the screen in
     * onPermissionsDenied.
     */
    private String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Makes the leftover-data check in onResume run once per instance, so coming back from the
     * submit or search screens does not ask again.
     */
    private boolean isFirst = true;
    private GoodsTransferDao goodsTransferDao;
    /**
     * Running totals start at zero and change only in calculate, so they only cover items passed
     * to that method.
     */
    private float allGoldWeight = 0;
    private float allQty = 0;
    private float allPrice = 0;
    /**
     * Holds the newest parts popup; the OK handler dismisses whatever this field holds when it
     * runs.
     */
    private PopupWindow popupWindow;
    /**
     * Holds the newest duplicate-barcode chooser; its item click dismisses it through this field.
     */
    private PopupWindow popWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_begin_transfer);
        ButterKnife.bind(this);
        // The login user supplies the account values for this screen; requestInfo reads them again
        // for each request.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        inCode = getIntent().getStringExtra("inCode");
        outCode = getIntent().getStringExtra("outCode");
        MyApplication.getInstance().addActivity(this);
        // Runs after ButterKnife.bind because init uses the bound zvScan and tvMaker.
        init();
    }

    @Override
    protected void init() {
        super.init();
        // Without both permissions the scan delegate is not set here; onPermissionsGranted sets it
        // once request 111 succeeds.
        if (!EasyPermissions.hasPermissions(BeginTransferActivity.this, perms)) {
            //没有权限，进行申请
            EasyPermissions.requestPermissions(BeginTransferActivity.this, "拍照需要摄像头权限", 111, perms);
        } else {
            //有权限，设置扫码回调
            zvScan.setDelegate(this);
        }
        tvMaker.setText(MyApplication.getLoginUser().displayname);
        // onResume queries this DAO, and it is ready because onCreate always runs before the first
        // onResume.
        goodsTransferDao = EntityManager.getInstance().getGoodsTransferDao();
    }

    @Override
    protected BeginTransferPresent createPresenter() {
        return new BeginTransferPresent(this);
    }

    @OnClick({R.id.ll_back, R.id.ll_submit, R.id.ll_goods_choose})
    public void onClick(View view) {
        // Both forward targets receive the same inCode and outCode; finish() is not called for
        // them, so this screen stays underneath.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_submit:
                Intent intent = new Intent(this, SubmitTransferActivity.class);
                intent.putExtra("inCode", inCode);
                intent.putExtra("outCode", outCode);
                startActivity(intent);
                break;
            case R.id.ll_goods_choose:
                Intent intent1 = new Intent(this, SearchGoodsV2Activity.class);
                intent1.putExtra("inCode", inCode);
                intent1.putExtra("outCode", outCode);
                startActivity(intent1);
                break;
        }
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // 111 is the request code passed in init. The camera is started again here because onStart
        // may already have run while the permission was missing.
        if (requestCode == 111) {
            //有权限，打开相机
            zvScan.setDelegate(this);
            zvScan.startCamera();
            zvScan.setType(BarcodeType.ALL, null); // 将条码类型配置改成所有类型
            zvScan.startSpotAndShowRect(); // 显示扫描框，并开始识别
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial closes the screen, since scanning needs the camera.
        ToastUtils.displayToast(BeginTransferActivity.this, "您已经拒绝的该权限");
        finish();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Each decoded text starts one stock lookup.
        requestInfo(result);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    /**
     * 请求条码信息
     *
     * @param barcode 条码
     */
    private void requestInfo(String barcode) {
        // The loading dialog stays up until a view callback or a popup dismissal closes it.
        LoadingDialog.showWithStatus(BeginTransferActivity.this, "加载中...");
        //单引号转义，防止条码内容改变查询条件
        String safeBarcode = barcode == null ? null : barcode.replace("'", "''");
        // Example: barcode AB'12 becomes AB''12, giving json_data {"data":[{"sql_where":"BarCode
        // like 'AB''12'"}]}, so the quote stays inside the literal.
        String json_data = "{\"data\":[{\"sql_where\":\"BarCode like '" + safeBarcode + "'\"}]}";
        Map<String, String> params = new HashMap<>();
        params.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        params.put("access_token", MyApplication.getLoginUser().access_token);
        // Wrapped in single quotes as a one-item list, e.g. outCode A01 is sent as 'A01'.
        params.put("LocationCode_list", "'" + outCode + "'");
        params.put("canViewNetPrice", "N");
        params.put("StockOnly", "Y");
        params.put("json_data", json_data);
        mPresenter.searchProductInfoV3(params);
    }

    /**
     * 延时重新开始识别
     */
    private void refresh() {
        // Each call posts its own delayed restart, so several calls in quick succession each call
        // startSpot 800 ms after they were made.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                zvScan.startSpot();
            }
        }, 800);
    }

    /**
     * 震动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The vibration is skipped when the system returns no vibrator service.
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            // Loads every stored row just to see whether any exist; any row left from an earlier
            // session triggers the prompt.
            if (goodsTransferDao.queryBuilder().list().size() > 0) {
                showMyDialog();
            }
        }

    }

    /**
     * 显示对话框
     */
    private void showMyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("你还有扫描的数据未提交，是否前去提交？");
        builder.setPositiveButton("重新开始", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // "Restart" deletes every stored row, sends the user back to choose an outbound
                // location, and closes this screen.
                goodsTransferDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
                Intent intent = new Intent(BeginTransferActivity.this, ChooseOutLocationActivity.class);
                startActivity(intent);
                dialogInterface.dismiss();
                BeginTransferActivity.this.finish();
            }
        });
        builder.setNegativeButton("继续扫描", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // "Continue" takes the location of the first stored row as outCode, so new lookups
                // search the same location as the saved rows. The list is not empty because the
                // dialog is only shown when rows exist.
                GoodsTransfer goodsTransfer = goodsTransferDao.queryBuilder().list().get(0);
                outCode = goodsTransfer.getLocationCode();
                dialogInterface.dismiss();
            }
        });
        // Not cancelable, so the user must pick one of the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Recognition is stopped after super.onBackPressed(), and finish() is then called
        // explicitly.
        zvScan.stopSpot();
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start and is paired with stopCamera in onStop, so the preview only runs
        // while the screen is visible.
        zvScan.startCamera();
        zvScan.setType(BarcodeType.ALL, null); // 将条码类型配置改成所有类型
        zvScan.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        zvScan.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zvScan.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }


    /**
     * 请求信息有异常
     *
     * @param message msg
     */
    @Override
    public void showErrorDialog(String message) {
        // Scanning is restarted before the error is shown, so a failed lookup does not stop the
        // scanner.
        refresh();
        LoadingDialog.showErrorWithStatus(this, message);
    }

    @Override
    public void dismissDialog() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        // Same restart as showErrorDialog, used when the presenter reports a message instead of an
        // error.
        refresh();
        ToastUtils.displayToast(this, msg);
    }

    /**
     * 扫码成功后将数据显示在界面上
     */
    @Override
    public void initViewAfterScan(SearchStockBean.DataBean dataBean, boolean isPart) {
        KeyboardUtil.hideKeyboard(this);
        // For non-parts the item is saved at once with quantity "1" and no weight. For parts,
        // saving waits for the popup's OK button, and refresh runs when the popup closes.
        LoadingDialog.dismiss();
        //不是配件，直接保存数据
        if (!isPart) {
            vibrate();
            saveLocalDatabase(dataBean, "1", "");
            refresh();
        } else {
            showPopWindow(dataBean);
        }
    }

    /**
     * 显示popWindow
     *
     * @param dataBean 扫码获取数据
     */
    private void showPopWindow(SearchStockBean.DataBean dataBean) {
        // The popup is anchored to the first child of the activity's content view.
        final ViewGroup root = findViewById(android.R.id.content);
        final View containView = root.getChildAt(0);
        View view = View.inflate(this, R.layout.item_parts_information, null);
        //初始化控件
        ImageView iv_product = view.findViewById(R.id.iv_product);
        TextView tv_product_name = view.findViewById(R.id.tv_product_name);
        TextView tv_certificate_no = view.findViewById(R.id.tv_certificate_no);
        TextView tv_retail_price = view.findViewById(R.id.tv_retail_price);
        TextView tv_gold_weight = view.findViewById(R.id.tv_gold_weight);
        TextView tv_main_stone = view.findViewById(R.id.tv_main_stone);
        TextView tv_deputy_stone = view.findViewById(R.id.tv_deputy_stone);
        EditText et_qty_no = view.findViewById(R.id.et_qty_no);
        EditText et_weight_no = view.findViewById(R.id.et_weight_no);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        LinearLayout llNothing = view.findViewById(R.id.ll_nothing);
        // The placeholder image stays unless the item has a non-empty image path for Glide to
        // load.
        iv_product.setImageResource(R.mipmap.ic_no_picture);
        //获取后台返回的数据
        if (dataBean.tupianlujing != null && !dataBean.tupianlujing.equals("")) {
            Glide.with(BeginTransferActivity.this).load(dataBean.tupianlujing).into(iv_product);
        }
        tv_product_name.setText(dataBean.shoushimiaoshu);
        tv_certificate_no.setText(dataBean.zhengshubianhao);
        tv_gold_weight.setText(dataBean.jinzhong);
        tv_retail_price.setText(dataBean.lingshoujiage);
        tv_main_stone.setText(dataBean.zhushishizhong);
        tv_deputy_stone.setText(dataBean.fushishizhong);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        popupWindow.setOutsideTouchable(false);

        View.OnClickListener clickListener = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_ok:
                        KeyboardUtil.hideKeyboard(BeginTransferActivity.this);
                        // OK requires at least one of quantity or weight; the other may stay empty
                        // and is then stored as "".
                        if (et_qty_no.getText().toString().equals("") && et_weight_no.getText().toString().equals("")) {
                            ToastUtils.displayToast(BeginTransferActivity.this, "请输入配件的重量或者数量");
                        } else {
                            String qty = et_qty_no.getText().toString();
                            String weight = et_weight_no.getText().toString();
                            // Both values are stored as the typed text, without parsing.
                            saveLocalDatabase(dataBean, qty, weight);
                            popupWindow.dismiss();
                        }
                        break;
                }
            }
        };
        // Any dismissal, whether from OK or otherwise, restarts scanning and clears the loading
        // dialog.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                refresh();
                LoadingDialog.dismiss();
            }
        });
        llNothing.setOnClickListener(clickListener);
        btn_ok.setOnClickListener(clickListener);
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(containView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 有重复条码
     */
    @Override
    public void showRepeatBarcode(List<SearchStockBean.DataBean> dataBeanList) {
        final ViewGroup root = findViewById(android.R.id.content);
        final View containView = root.getChildAt(0);
        View view = View.inflate(this, R.layout.item_choose_goods, null);
        RecyclerView rvChooseGoods = view.findViewById(R.id.rv_choose_goods);//控件初始化
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        popWindow.setOutsideTouchable(false);
        rvChooseGoods.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));//设置布局管理器
        //初始化适配器,设置点击事件
        RepeatGoodsAdapter repeatGoodsAdapter = new RepeatGoodsAdapter(R.layout.item_repeat_goods, dataBeanList, this);
        rvChooseGoods.setAdapter(repeatGoodsAdapter);
        repeatGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list that was handed to the adapter.
                SearchStockBean.DataBean dataBean = dataBeanList.get(position);
                //如果是配件弹出信息对话框
                if (dataBean.productType.equals("配件")) {
                    showPopWindow(dataBean);
                    popWindow.dismiss();
                } else {
                    saveLocalDatabase(dataBean, "1", "");
                    popWindow.dismiss();
                }
            }
        });
        //设置刷新事件
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                refresh();
                LoadingDialog.dismiss();
            }
        });
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);
        popWindow.showAtLocation(containView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 保存单据信息到本地
     */
    private void saveLocalDatabase(SearchStockBean.DataBean dataBean, String qty, String weight) {
        //本地还没有保存过该货品
        List<GoodsTransfer> goodsTransferList = goodsTransferDao.queryBuilder().where(GoodsTransferDao.Properties.PartNo.eq(dataBean.shoushibianma)).list();
        if (goodsTransferList.isEmpty()) {
            GoodsTransfer goodsTransfer = new GoodsTransfer();
            goodsTransfer.setLocationCode(dataBean.locationCode);
            goodsTransfer.setPartNo(dataBean.shoushibianma);
            goodsTransfer.setProductDesc(dataBean.shoushimiaoshu);
            goodsTransfer.setProductImage(dataBean.tupianlujing);
            goodsTransfer.setShopSort(dataBean.productType);
            goodsTransfer.setBarcode(dataBean.tiaomahao);
            goodsTransfer.setQty(qty);
            goodsTransfer.setWeight(weight);
            goodsTransfer.setGoldWeight(dataBean.jinzhong);
            goodsTransfer.setPrice(dataBean.lingshoujiage);
            // Each new row takes its location from the lookup result, not from outCode.
            goodsTransferDao.insert(goodsTransfer);
            ToastUtils.displayToast(this, "货品“" + dataBean.tiaomahao + "”添加成功");
            vibrate();
        } else {
            ToastUtils.displayToast(this, "货品“" + dataBean.tiaomahao + "”已添加");
        }
        // The detail panel always shows the last scanned item, including one that was already
        // saved.
        if (dataBean.tupianlujing != null && !dataBean.tupianlujing.equals("")) {
            Glide.with(this).load(dataBean.tupianlujing).into(ivPicture);
        }
        tvProductName.setText(dataBean.shoushimiaoshu);
        tvCertificateNo.setText(dataBean.zhengshubianhao);
        tvRetailPrice.setText(dataBean.lingshoujiage);
        tvGoldWeight.setText(dataBean.jinzhong);
        tvMainStone.setText(dataBean.zhushishizhong);
        tvDeputyStone.setText(dataBean.fushishizhong);
    }


    /**
     * 计算总价格，总数量，总金重
     */
    public void calculate(GetSimplyProductInfoBean.DataBean dataBean, boolean isPart, String qty, String weight) {
        if (!dataBean.getInvPrice().trim().equals("")) {
            float price = Float.parseFloat(dataBean.getInvPrice());
            allPrice = allPrice + price;
        }
        if (isPart) {
            if (!qty.trim().equals("")) {
                float partQty = Float.parseFloat(qty);
                allQty = allQty + partQty;
            }
            if (!weight.trim().equals("")) {
                float partWeight = Float.parseFloat(weight);
                allGoldWeight = allGoldWeight + partWeight;
            }
        } else {
            allQty = allQty + 1;
            if (!dataBean.getGoldWeight().trim().equals("")) {
                float goldWeight = Float.parseFloat(dataBean.getGoldWeight());
                allGoldWeight = allGoldWeight + goldWeight;
            }
        }
        tvAllRetailPrice.setText(retainDigit(allPrice, 2));
        // The quantity float is turned into text (1 becomes "1.0") before KeepPointUtil formats
        // it.
        tvAllNo.setText(KeepPointUtil.keepPoint(String.valueOf(allQty), "5", "0"));
        tvAllGoldWeight.setText(retainDigit(allGoldWeight, 3));
    }

    private String retainDigit(double value, int scale) {
        // The float is widened to double and BigDecimal keeps its exact binary value before
        // HALF_UP rounding. For example, 3.2f is exactly 3.2000000476837158203125 and prints as
        // "3.200" at scale 3.
        return (new BigDecimal(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }
}
