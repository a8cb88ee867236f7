/*
 * Collects product search conditions from a form and opens ConditionResultActivity with them.
 * Category and location are picked in separate screens whose results come back through
 * onActivityResult, the barcode can be filled from the QR scanner once camera and storage
 * permissions are granted, and a switch sets StockOnly. On search, checkInfo rebuilds
 * parametersMap with every key present, sending blank inputs as empty strings, while counting the
 * blanks in nullConditionNum; the result screen opens only if at least one of the 28 conditions
 * was filled. The cost flag comes from cached login data and is sent both in the map and as a
 * separate extra.
 */
package com.welsatix.app.activity.goodsManger;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.R;
import com.welsatix.app.activity.other.LocationActivity;
import com.welsatix.app.activity.other.ScanQrActivity;
import com.welsatix.app.activity.other.SortActivity2;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ConditionSearchActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.tv_sort_type)
    TextView tvSortType;
    @BindView(R.id.rl_choose_sort)
    LinearLayout rlChooseSort;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.rl_choose_address)
    LinearLayout rlChooseAddress;
    @BindView(R.id.edt1)
    EditText edt1;
    @BindView(R.id.edt2)
    EditText edt2;
    @BindView(R.id.edt3)
    EditText edt3;
    @BindView(R.id.edt4)
    EditText edt4;
    @BindView(R.id.edt5)
    EditText edt5;
    @BindView(R.id.edt6)
    EditText edt6;
    @BindView(R.id.edt7)
    EditText edt7;
    @BindView(R.id.edt8)
    EditText edt8;
    @BindView(R.id.edt9)
    EditText edt9;
    @BindView(R.id.edt10)
    EditText edt10;
    @BindView(R.id.edt11)
    EditText edt11;
    @BindView(R.id.edt12)
    EditText edt12;
    @BindView(R.id.edt13)
    EditText edt13;
    @BindView(R.id.edt14)
    EditText edt14;
    @BindView(R.id.switchBtn)
    Switch switchBtn;
    @BindView(R.id.edt15)
    EditText edt15;
    @BindView(R.id.edt16)
    EditText edt16;
    @BindView(R.id.edt17)
    EditText edt17;
    @BindView(R.id.edt18)
    EditText edt18;
    @BindView(R.id.edt19)
    EditText edt19;
    @BindView(R.id.edt20)
    EditText edt20;
    @BindView(R.id.edt21)
    EditText edt21;
    @BindView(R.id.edt22)
    EditText edt22;
    @BindView(R.id.edt23)
    EditText edt23;
    @BindView(R.id.et_product_name)
    EditText etProductName;
    @BindView(R.id.et_begin_shou_cun)
    EditText etBeginShouCun;
    @BindView(R.id.et_end_shou_cun)
    EditText etEndShouCun;
    @BindView(R.id.btn_get_sales)
    Button btnGetSales;

    /**
     * Starts as "N" and becomes "Y" when the cached flag reads "true"; nothing in this activity
     * sets it back to "N".
     */
    private String isShowCost = "N";
    /**
     * Location codes returned by LocationActivity under "loc"; empty means no location condition.
     */
    private String locationBuilder = "";
    /**
     * Category codes returned by SortActivity2 under "builder".
     */
    private String builderNum = "";
    private HashMap<String, String> parametersMap;
    /**
     * "Y" or "N" following the switch, sent unchanged in the map.
     */
    String StockOnly = "N";
    /**
     * Both permissions must be held before the scanner opens.
     */
    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Blank conditions counted by the last checkInfo; it must be zero before checkInfo runs, so
     * both search branches reset it.
     */
    int nullConditionNum = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_search2);

        ButterKnife.bind(this);

        tvTitle.setText("货品条件搜寻");

        // StockOnly changes only when the switch is toggled, so it stays "N" until the first
        // change.
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    StockOnly = "Y";
                } else {
                    StockOnly = "N";
                }
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.rl_choose_sort, R.id.rl_choose_address,
            R.id.iv_decodeQr, R.id.btn_get_sales})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_choose_sort:
                // Request codes 10, 20 and 111 select the matching branch in onActivityResult.
                startActivityForResult(new Intent(ConditionSearchActivity.this, SortActivity2.class), 10);
                break;
            case R.id.rl_choose_address:
                startActivityForResult(new Intent(ConditionSearchActivity.this, LocationActivity.class), 20);
                break;
            //搜寻结果
            case R.id.btn_get_sales:
                //输入条件判断
                if (ACache.get(ConditionSearchActivity.this, "LoginCache").getAsString("货品查询").equalsIgnoreCase("true")) {
                    isShowCost = "Y";
                }
                checkInfo();
                // 28 counts category, location and the 26 text fields; with only PartNo filled the
                // count is 27 and the search proceeds, while all blank gives 28 and shows the
                // prompt.
                if (nullConditionNum < 28) {
                    nullConditionNum = 0;
                    Intent intent = new Intent(ConditionSearchActivity.this, ConditionResultActivity.class);
                    intent.putExtra("isShowCost", isShowCost);
                    intent.putExtra("parametersMap", parametersMap);
                    startActivity(intent);
                } else {
                    nullConditionNum = 0;
                    ToastUtils.displayToast(this, "请填写搜寻条件");
                }
                break;
            case R.id.iv_decodeQr:
                // Without both permissions, the request is made with code 101 and the scanner is
                // opened later from onPermissionsGranted.
                if (EasyPermissions.hasPermissions(this, perms)) {
                    Intent intent = new Intent(this, ScanQrActivity.class);
                    intent.putExtra("activity", "ConditionSearchActivity");
                    startActivityForResult(intent, 111);
                } else {
                    EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 101, perms);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判断输入是否为空
     */
    private void checkInfo() {
        // A new map on each search keeps values from an earlier search from lingering; the four
        // fixed keys are always filled and never counted as blank.
        parametersMap = new HashMap<>();
        parametersMap.put("sxUnionID", getsxUnionID(ConditionSearchActivity.this));
        parametersMap.put("access_token", getaccess_token(ConditionSearchActivity.this));
        parametersMap.put("canViewNetPrice", isShowCost);
        parametersMap.put("StockOnly", StockOnly);

        //种类
        if (builderNum != null && !builderNum.trim().isEmpty()) {
            parametersMap.put("Sort", builderNum);
        } else {
            nullConditionNum++;
            parametersMap.put("Sort", "");
        }
        //位置
        if (locationBuilder != null && !locationBuilder.isEmpty()) {
            parametersMap.put("LocationCode_list", locationBuilder);
        } else {
            nullConditionNum++;
            parametersMap.put("LocationCode_list", "");
        }
        //货品编号
        addMap(edt1, "PartNo");
        //条码
        addMap(edt2, "BarCode");
        //证书号
        addMap(edt3, "CertNo");
        //厂家
        addMap(edt4, "ManuName");
        //厂家货号
        addMap(edt5, "ManuPartNo");
        //款式
        addMap(edt6, "Style");
        //材质
        addMap(edt7, "Material");
        //净度
        addMap(edt8, "Clarity");
        //颜色
        addMap(edt9, "Color");
        //证书重量
        addMap(edt10, "CertWeight1");
        addMap(edt11, "CertWeight2");
        //主石重量
        addMap(edt12, "DiamondWeight1");
        //成品重量
        addMap(edt13, "ItemWeight1");
        addMap(edt14, "ItemWeight2");
        //销售价
        addMap(edt15, "ShopPrice1");
        addMap(edt16, "ShopPrice2");

        //主石粒数
        addMap(edt17, "DiamondNo1");
        addMap(edt18, "DiamondNo2");
        //主石重量
        addMap(edt19, "DiamondWeigh2");

        //副石粒数
        addMap(edt20, "PeripheralNo1");
        addMap(edt21, "PeripheralNo2");

        //副石重量
        addMap(edt22, "PeripheralWeight1");
        addMap(edt23, "PeripheralWeight2");

        //品名搜寻 开始手寸 结束手寸
        addMap(etProductName, "PartNoDesc");
        addMap(etBeginShouCun, "CirLenght1");
        addMap(etEndShouCun, "CirLenght2");

    }

    /**
     * Trims the input; a blank field is sent as "" under its key and adds one to nullConditionNum,
     * so the map always carries the same 26 text keys.
     */
    private void addMap(EditText edt, String key) {
        String value = edt.getText().toString().trim();
        if (!value.isEmpty()) {
            parametersMap.put(key, value);
        } else {
            parametersMap.put(key, "");
            nullConditionNum++;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 10 is the category picker and 20 the location picker; both need RESULT_OK.
        if (RESULT_OK == resultCode && requestCode == 10) {
            if (data != null) {
                builderNum = data.getExtras().getString("builder");
                String sortNames = data.getExtras().getString("builder2");
                // sortNames is the display text. A blank value shows the "none chosen" hint, while
                // a blank location text leaves tvLoc unchanged.
                if (!sortNames.trim().equals("")) {
                    tvSortType.setText(sortNames);
                } else {
                    tvSortType.setText("您未选择任何种类");
                }
            }
        } else if (RESULT_OK == resultCode && requestCode == 20) {
            if (data != null) {
                locationBuilder = data.getExtras().getString("loc");
                String locNames = data.getExtras().getString("loc2");
                // Location codes are stored even when the display text is blank.
                if (!locNames.trim().equals("")) {
                    tvLoc.setText(locNames);
                }
            }
        }

        // The scanner result is read whatever the result code, as long as the extras hold a
        // non-null QrResult, which replaces the barcode field.
        if (requestCode == 111) {//扫描二维码
            if (data != null) {
                if (data.getExtras() == null) {
                    return;
                }
                if (data.getExtras().getString("QrResult") != null) {
                    String barCode = data.getExtras().getString("QrResult");
                    edt2.setText(barCode);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // EasyPermissions can report a partial grant, so all requested permissions are checked
        // again before the scanner opens.
        if (requestCode == 101 && EasyPermissions.hasPermissions(this, this.perms)) {//摄像头权限
            Intent intent = new Intent(this, ScanQrActivity.class);
            intent.putExtra("activity", "ConditionSearchActivity");
            startActivityForResult(intent, 111);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions is what turns the system result into a call to
        // onPermissionsGranted or onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the scanner is opened from onPermissionsGranted
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
