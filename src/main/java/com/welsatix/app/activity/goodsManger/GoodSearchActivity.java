/*
 * Shows a goods lookup screen whose rows lead to a condition search, a barcode search and photo
 * management. The barcode and photo rows open the same input dialog. Each dialog either sends a
 * typed code to a result screen or opens the QR scanner, first asking for camera and storage
 * permissions under a request code that identifies the asking dialog. EasyPermissions routes the
 * permission result back to onPermissionsGranted, which uses that code to resume the right scan.
 * Two Retrofit helpers fetch sort and location lists into string fields while showing or hiding a
 * progress overlay.
 */
package com.welsatix.app.activity.goodsManger;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.R;
import com.welsatix.app.activity.other.ScanQrActivity;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import java.util.List;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodSearchActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_condition_search2)
    RelativeLayout rlConditionSearch2;
    @BindView(R.id.rl_code_search)
    RelativeLayout rlCodeSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created in onCreate and used by both request helpers, so neither helper may run before
     * onCreate.
     */
    private APIService apiService;

    /**
     * Holds the raw response body as text. It stays empty until a request succeeds and is left
     * unchanged on failure.
     */
    private String locationListStr = "";
    /**
     * Both entries are checked together, so the scanner opens only when every one of them is
     * granted.
     */
    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String groupListStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_search);
        // Binding has to follow setContentView, because the views are looked up in the layout it
        // sets.
        ButterKnife.bind(this);
        apiService = RetrofitClient.INSTANCE.getRetrofit().create(APIService.class);
        tvTitle.setText("货品查询");
    }

    private void requestSortData() {
        // Retrofit gives a null body() for a non-success HTTP status. The .string() call then
        // throws, and the catch still dismisses the overlay. onFailure covers only network or
        // conversion errors. This helper dismisses the overlay but never shows it.
        apiService.getSortList(getsxUnionID(this), getaccess_token(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (SVProgressHUD.isShowing(GoodSearchActivity.this)) {
                        SVProgressHUD.dismiss(GoodSearchActivity.this);
                    }
                    // string() reads the whole body into memory and closes it, so it can only be
                    // read once.
                    groupListStr = response.body().string();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (SVProgressHUD.isShowing(GoodSearchActivity.this)) {
                        SVProgressHUD.dismiss(GoodSearchActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                toast();
            }
        });
    }

    /**
     * 获取地点数据
     */
    private void requestAddressData() {
        // The overlay is shown before the call and dismissed on every path: after reading the
        // body, in the catch, and through toast in onFailure.
        SVProgressHUD.showWithStatus(this, "加载中...");
        apiService.getLocationList(getsxUnionID(this), getaccess_token(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    locationListStr = response.body().string();
                    if (SVProgressHUD.isShowing(GoodSearchActivity.this)) {
                        SVProgressHUD.dismiss(GoodSearchActivity.this);
                    }
                } catch (Exception e) {
                    if (SVProgressHUD.isShowing(GoodSearchActivity.this)) {
                        SVProgressHUD.dismiss(GoodSearchActivity.this);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                toast();
            }
        });
    }

    /**
     * Shared failure handler for both requests: it shows the network failure message, then
     * dismisses the overlay only if it is still showing.
     */
    private void toast() {
        ToastUtils.displayToast(this, "网络请求失败");
        if (SVProgressHUD.isShowing(this)) {
            SVProgressHUD.dismiss(this);
        }
    }

    /**
     * Every bound id lands here, and the branch is chosen by view id.
     */
    @OnClick({R.id.ll_back, R.id.rl_condition_search2, R.id.rl_code_search, R.id.rl_condition_search3})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_condition_search2:
                Intent intent1 = new Intent(this, ConditionSearchActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_condition_search3://图片管理
                showDialog2();
                break;
            case R.id.rl_code_search:
                showDialog();
                break;
        }
    }

    /**
     * 输入条形码对话框
     */
    private void showDialog() {
        // Inflated with a null parent, so the layout's root params come from the dialog that hosts
        // it.
        View view = View.inflate(this, R.layout.dialog_good_search, null);
        Button dialog_btn = (Button) view.findViewById(R.id.dialog_btn);
        TextView dialog_tv_code = (TextView) view.findViewById(R.id.dialog_tv_code);
        final EditText edt_code = (EditText) view.findViewById(R.id.code);
        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed before the check, so whitespace alone counts as empty. For
                // example, "  " shows the prompt and starts nothing, while " 123 " is sent as
                // "123".
                if (edt_code.getText().toString().trim().isEmpty()) {
                    ToastUtils.displayToast(GoodSearchActivity.this, "请输入条码号");
                } else {
                    String code = edt_code.getText().toString().trim();
                    Intent intent = new Intent(GoodSearchActivity.this, SimpleGoodResultActivity.class);
                    intent.putExtra("code", code);
                    intent.putExtra("chengbenjia", "");//传空
                    startActivity(intent);
                }
            }
        });
        //扫码功能
        dialog_tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If permissions are missing, request code 111 ties the result back to this
                // dialog. onPermissionsGranted then repeats this same scanner launch.
                if (EasyPermissions.hasPermissions(GoodSearchActivity.this, perms)) {
                    Intent intent = new Intent(GoodSearchActivity.this, ScanQrActivity.class);
                    // This extra's value differs per dialog ("GoodSearchActivity" here,
                    // "GoodSearchActivity2" in showDialog2). It is the only thing that tells the
                    // two scanner launches apart.
                    intent.putExtra("activity", "GoodSearchActivity");
                    startActivity(intent);
                } else {
                    EasyPermissions.requestPermissions(GoodSearchActivity.this, "拍照需要摄像头权限", 111, perms);
                }
            }
        });

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .show();
    }

    /**
     * 输入条形码对话框
     */
    private void showDialog2() {
        // Same dialog layout as showDialog. It differs in its target, MangerPhotoActivity with
        // only the code extra, in its scanner extra value and in request code 333.
        View view = View.inflate(this, R.layout.dialog_good_search, null);
        Button dialog_btn = (Button) view.findViewById(R.id.dialog_btn);
        TextView dialog_tv_code = (TextView) view.findViewById(R.id.dialog_tv_code);
        final EditText edt_code = (EditText) view.findViewById(R.id.code);
        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edt_code.getText().toString().trim().isEmpty()) {
                    ToastUtils.displayToast(GoodSearchActivity.this, "请输入条码号");
                } else {
                    String code = edt_code.getText().toString().trim();
                    Intent intent = new Intent(GoodSearchActivity.this, MangerPhotoActivity.class);
                    intent.putExtra("code", code);
                    startActivity(intent);
                }
            }
        });
        //扫码功能
        dialog_tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EasyPermissions.hasPermissions(GoodSearchActivity.this, perms)) {
                    Intent intent = new Intent(GoodSearchActivity.this, ScanQrActivity.class);
                    intent.putExtra("activity", "GoodSearchActivity2");
                    startActivity(intent);
                } else {
                    EasyPermissions.requestPermissions(GoodSearchActivity.this, "拍照需要摄像头权限", 333, perms);
                }
            }
        });

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets it sort the results into granted and denied lists and
        // call the two callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, GoodSearchActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // EasyPermissions may report a partial grant, so every entry of this.perms is checked
        // again. For example, camera granted with storage denied starts nothing here, and
        // onPermissionsDenied shows its message instead.
        if (requestCode == 111 && EasyPermissions.hasPermissions(this, this.perms)) {
            Intent intent = new Intent(GoodSearchActivity.this, ScanQrActivity.class);
            intent.putExtra("activity", "GoodSearchActivity");
            startActivity(intent);
        } else if (requestCode == 333 && EasyPermissions.hasPermissions(this, this.perms)) {
            Intent intent = new Intent(GoodSearchActivity.this, ScanQrActivity.class);
            intent.putExtra("activity", "GoodSearchActivity2");
            startActivity(intent);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Fires for any request code whenever at least one requested permission was refused.
        ToastUtils.displayToast(GoodSearchActivity.this, "您已经拒绝的该权限");
    }
}
