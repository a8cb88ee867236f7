/*
 * Scans barcodes with the camera to collect product codes. Each decoded code is looked up on the
 * server, and matches are shown in a popup where the user picks one. Only items whose shop sort is
 * 普货 are added to the on-screen list. Scanning restarts 800 ms after a lookup fails, finds
 * nothing, or the popup closes. Leaving by the back row, the OK button or the back key returns the
 * collected codes as the productsCode extra with result code 111.
 */
package com.welsatix.app.activitynew.goodstransfer;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.bean.GetSimplyProductInfoBean;
import com.welsatix.app.activitynew.goodstransfer.adapter.RepeatGoodsAdapterV2;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @Description 扫码点收
 */
public class ScanCheckActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, QRCodeView.Delegate {

  @BindView(R.id.ll_back)
  LinearLayout llBack;
  @BindView(R.id.rv_check_product)
  RecyclerView rvCheckProduct;
  @BindView(R.id.zv_scan)
  ZBarView zvScan;
  @BindView(R.id.btn_ok)
  Button btnOk;
  /**
   * Request code 111 ties this request to the check in onPermissionsGranted.
   */
  private String[] perms = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
  private PopupWindow popWindow;
  /**
   * productsCode is what the caller receives; scanProducts backs the on-screen list with the
   * newest item first. Both grow by one per accepted pick, so picking the same item twice stores
   * it twice.
   */
  private List<String> productsCode = new ArrayList<>();
  private List<GetSimplyProductInfoBean.DataBean> scanProducts = new ArrayList<>();
  private RepeatGoodsAdapterV2 repeatGoodsAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scan_check);
    ButterKnife.bind(this);

    // Without the permissions, the delegate is set later in onPermissionsGranted; until then,
    // decodes have no listener.
    if (!EasyPermissions.hasPermissions(this, perms)) {
      EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 111, perms);
    } else {
      zvScan.setDelegate(this);
    }

    rvCheckProduct.setLayoutManager(new LinearLayoutManager(this));
    // The adapter holds scanProducts itself, so adding to that list and notifying is enough to
    // refresh the screen.
    repeatGoodsAdapter = new RepeatGoodsAdapterV2(R.layout.item_repeat_goods, scanProducts, this);
    rvCheckProduct.setAdapter(repeatGoodsAdapter);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards the result so EasyPermissions can call onPermissionsGranted or onPermissionsDenied.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
    if (requestCode == 111) {
      zvScan.setDelegate(this);
      zvScan.startCamera();
      zvScan.setType(BarcodeType.ALL, null);
      zvScan.startSpotAndShowRect();
    }
  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    // Any denied permission closes the screen without setting a result.
    ToastUtils.displayToast(this, "您已经拒绝的该权限");
    finish();
  }


  @Override
  public void onScanQRCodeSuccess(String result) {
    // Each decoded string goes straight to the server lookup.
    requestInfo(result);
  }


  @Override
  public void onCameraAmbientBrightnessChanged(boolean isDark) {

  }


  @Override
  public void onScanQRCodeOpenCameraError() {

  }

  /**
   * 根据条码获取商品详情
   */
  private void requestInfo(String code) {
    LoadingDialog.showWithStatus(this, "搜寻中...");
    NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class).getSimplyProductInfo(MyApplication.getLoginUser().sxunionid,
            MyApplication.getLoginUser().access_token, code)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<GetSimplyProductInfoBean>() {
              @Override
              public void accept(GetSimplyProductInfoBean productInfoBean) throws Exception {
                LoadingDialog.dismiss();
                // refresh runs on failure and when no popup opens, so scanning resumes. If a popup
                // opens, refresh runs from its dismiss listener instead.
                if (!productInfoBean.getErrcode().equals("1") || productInfoBean.getData().isEmpty()) {
                  refresh();
                }
                // A non-empty result always opens the picker, even for a single match, so each add
                // is confirmed by a tap.
                if (productInfoBean.getErrcode().equals("1")) {
                  if (productInfoBean.getData().isEmpty()) {
                    ToastUtils.displayToast(ScanCheckActivity.this, "暂无此货品");
                  } else {//弹窗展示，手动选择需要的货品
                    showRepeatBarcode(productInfoBean.getData());
                  }
                } else {
                  ToastUtils.displayToast(ScanCheckActivity.this, productInfoBean.getErrmsg());
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                // Scanning is restarted before the error dialog shows, so the next code can be
                // read after it.
                refresh();
                LoadingDialog.showErrorWithStatus(ScanCheckActivity.this, "搜索货品失败：" + throwable.getMessage());
              }
            });
  }

  /**
   * 展示重复的货品数据
   *
   * @param data
   */
  private void showRepeatBarcode(final List<GetSimplyProductInfoBean.DataBean> data) {
    // The first child of the content frame is the activity's root layout, used only as the anchor
    // for showAtLocation.
    final ViewGroup contentView = findViewById(android.R.id.content);
    View parentView = contentView.getChildAt(0);
    final View view = View.inflate(this, R.layout.item_choose_goods, null);
    TextView tvTitle = view.findViewById(R.id.tv_title);
    RecyclerView rvChooseGoods = view.findViewById(R.id.rv_choose_goods);
    // Full-screen, focusable and ignoring outside touches, so it closes through a pick or the back
    // key.
    popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    popWindow.setAnimationStyle(R.style.AnimBottom);
    popWindow.setFocusable(true);
    popWindow.setOutsideTouchable(false);
    tvTitle.setText("请手动选择需要添加的货品");
    rvChooseGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    // A separate adapter over the server results; the field of the same name still backs the main
    // list, hence the qualified reference below.
    RepeatGoodsAdapterV2 repeatGoodsAdapter = new RepeatGoodsAdapterV2(R.layout.item_repeat_goods, data, this);
    rvChooseGoods.setAdapter(repeatGoodsAdapter);
    repeatGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GetSimplyProductInfoBean.DataBean productBean = data.get(position);
        // Only 普货 items are added; any other sort shows a message and closes the popup with
        // nothing added.
        if (productBean.getShopSort().trim().equals("普货")) {
          productsCode.add(productBean.getProductCode());
          ToastUtils.displayToast(ScanCheckActivity.this, "添加成功");
          popWindow.dismiss();
          vibrate();
          // Inserted at index 0 so the newest pick sits at the top of the main list.
          scanProducts.add(0, productBean);
          ScanCheckActivity.this.repeatGoodsAdapter.notifyDataSetChanged();
        } else {
          ToastUtils.displayToast(ScanCheckActivity.this, "配件不可批量处理");
          popWindow.dismiss();
        }
      }
    });

    //设置popwindow消失监听
    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        // Every close, whether after a pick or by the back key, resumes scanning after the delay.
        refresh();
        LoadingDialog.dismiss();
      }
    });

    // Semi-transparent black backdrop behind the popup content.
    ColorDrawable dw = new ColorDrawable(0x50000000);
    popWindow.setBackgroundDrawable(dw);
    popWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
  }

  @OnClick({R.id.ll_back, R.id.btn_ok})
  public void onClick(View v) {
    // Both buttons return the same result: the codes collected so far under productsCode with
    // result code 111.
    switch (v.getId()) {
      case R.id.ll_back:
        Intent data = new Intent();
        // The cast holds because the field is an ArrayList, which implements Serializable.
        data.putExtra("productsCode", (Serializable) productsCode);
        setResult(111, data);
        finish();
        break;
      case R.id.btn_ok:
        Intent i = new Intent();
        i.putExtra("productsCode", (Serializable) productsCode);
        setResult(111, i);
        finish();
        break;
    }
  }

  /**
   * 用Handler来实现暂停效果
   */
  private void refresh() {
    //使用postDelayed()方法,并传递一个Runnable对象即可，它会延迟指定的时间毫秒后执行run()方法中的代码
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        zvScan.startSpot();
      }
    }, 800);
  }

  private void vibrate() {
    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    if (vibrator != null) {
      // A 200 ms vibration marks an accepted pick.
      vibrator.vibrate(200);
    }
  }

  @Override
  public void onBackPressed() {
    // Stops decoding first so no new lookup starts while the result is set and the screen closes.
    zvScan.stopSpot();
    Intent data = new Intent();
    data.putExtra("productsCode", (Serializable) productsCode);
    setResult(111, data);
    super.onBackPressed();
    finish();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The camera runs only between onStart and onStop, so it is released while the screen is
    // hidden and restarted on return.
    zvScan.startCamera();
    zvScan.setType(BarcodeType.ALL, null);
    zvScan.startSpotAndShowRect();
  }

  @Override
  protected void onStop() {
    zvScan.stopCamera();
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    zvScan.onDestroy();
    super.onDestroy();
    // Dismisses a popup that is still open so it does not outlive the activity.
    if (popWindow != null) {
      popWindow.dismiss();
    }
  }

}
