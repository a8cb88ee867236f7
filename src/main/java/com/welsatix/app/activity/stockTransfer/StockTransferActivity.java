/*
 * Entry screen for stock transfer that chooses the next screen from local data. On create, and
 * again on each tap of rl1, it reads the stored transfer table through StockTransferDao. When a
 * row exists, it opens StartTransferActivity with the first row's locationCode; otherwise it opens
 * OutLocationChooseActivity. Camera and storage permissions must be held before rl1 routes
 * anywhere: if they are missing they are requested with code 115, and routing resumes in
 * onPermissionsGranted using isHave and locationCode as they were last set. rl2 opens
 * TransferSearchActivity and ll_back finishes.
 */
package com.welsatix.app.activity.stockTransfer;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.StockTransferDao;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 商品调配首页
 */
public class StockTransferActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_start_transfer)
    ImageView ivStartTransfer;

    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;

    /**
     * Both permissions are checked as one set, so holding only one of them still counts as
     * missing.
     */
    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private StockTransferDao stockTransferDao;
    /**
     * Shared by click and onPermissionsGranted; decides which screen rl1 leads to.
     */
    private boolean isHave = false;
    /**
     * Stays at the last found code even after the table empties, because only isHave is reset when
     * no row is found.
     */
    private String locationCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_transfer);
        ButterKnife.bind(this);
        tvTitle.setText("货品调配");
        stockTransferDao = EntityManager.getInstance().getStockTransfer();
        // The size check keeps get(0) from failing on an empty table; list() runs the query anew
        // each time it is called.
        if(stockTransferDao.queryBuilder().list().size() > 0){
            isHave = true;
            locationCode = stockTransferDao.queryBuilder().list().get(0).getLocationCode();
            Log.d("货品调配地点", "暂存记录地点编码 == "+locationCode);
        }
    }

    @OnClick({R.id.rl1, R.id.rl2, R.id.ll_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl1:
                if (!EasyPermissions.hasPermissions(this, perms)) {
                    // The request code 115 must match the check in onPermissionsGranted, or the
                    // granted callback will not route.
                    EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 115, perms);
                } else {
                    // Re-querying on every tap picks up rows saved or cleared by later screens
                    // after onCreate, e.g. returning from StartTransferActivity once its record
                    // has been removed.
                    stockTransferDao = EntityManager.getInstance().getStockTransfer();
                    if(stockTransferDao.queryBuilder().list().size() > 0){
                        isHave = true;
                        locationCode = stockTransferDao.queryBuilder().list().get(0).getLocationCode();
                        Log.d("货品调配地点", "暂存记录地点编码 == "+locationCode);
                    }else {
                        isHave = false;
                    }
                    if(isHave){
                        Intent intent = new Intent(this, StartTransferActivity.class);
                        intent.putExtra("locationCode", locationCode);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(this, OutLocationChooseActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl2:
                Intent intent1 = new Intent(this, TransferSearchActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions invoke onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The granted list may hold only part of the request, so the full field array (this.perms,
        // because the parameter shadows it) is rechecked before routing.
        if (requestCode == 115 && EasyPermissions.hasPermissions(this, this.perms)) {
            // The permission-missing branch of click did not refresh these fields, so this uses
            // the values from onCreate or from an earlier tap made with permissions held.
            if(isHave){
                Intent intent = new Intent(this, StartTransferActivity.class);
                intent.putExtra("locationCode", locationCode);
                startActivity(intent);
            }else {
                Intent intent = new Intent(this, OutLocationChooseActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

}
