/*
 * Single-item stock-take screen. A code is typed and sent with the keyboard's search action, or
 * scanned through ScanQrActivity, then looked up over Retrofit; the reply is converted by
 * OutXMLJson, parsed with Gson and shown in the result views. Pressing add stores one StockTake
 * row in the local stocktake.db under the take number passed in the intent. The lookup, the
 * optional part dialog and save share the fields codeStr, isNotResult, partCount and partWeight,
 * and save resets them. getStockDao runs in onCreate, and addData depends on the dao it opens.
 */
package com.welsatix.app.activity.stockTaking;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.activity.other.ScanQrActivity;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.SimplyProductInfo;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.dao.DaoUtils;
import com.welsatix.app.dao.StockTake;
import com.welsatix.app.dao.StockTakeDao;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import java.util.List;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/*
 * 单件盘点界面
 * */
public class SingleTakeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Both permissions must be held before the scanner is opened; they are checked on the scan
     * click and again in onPermissionsGranted.
     */
    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.iv_decodeQr)
    ImageView ivDecodeQr;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.tv_result1)
    TextView tvResult1;
    @BindView(R.id.tv_result2)
    TextView tvResult2;
    @BindView(R.id.tv_result3)
    TextView tvResult3;
    @BindView(R.id.tv_result4)
    TextView tvResult4;
    @BindView(R.id.tv_result5)
    TextView tvResult5;
    @BindView(R.id.tv_result6)
    TextView tvResult6;
    @BindView(R.id.tv_result7)
    TextView tvResult7;
    @BindView(R.id.tv_result8)
    TextView tvResult8;
    @BindView(R.id.tv_result9)
    TextView tvResult9;
    @BindView(R.id.tv_result0)
    TextView tvResult0;
    @BindView(R.id.tv_result11)
    TextView tvResult11;
    @BindView(R.id.tv_item_weight)
    TextView tvItemWeight;
    @BindView(R.id.tv_label_price)
    TextView tvLabelPrice;
    /**
     * Set when a lookup returns an empty Rows array, which makes add ask for confirmation before
     * saving the unknown code; showInfo clears it, opening the add confirmation clears it, and
     * cancelling that dialog sets it again.
     */
    boolean isNotResult;
    /**
     * Holds the last searched or scanned code, or the barcode of the row picked when a search
     * returns several, and an empty value means there is nothing to add.
     * It is reset to "" after each save, so pressing add again without a new search shows the
     * "search first" toast.
     */
    private String codeStr = "";
    /**
     * Take number from the "takeNum" extra; every saved record, the duplicate check and the "view
     * added" list are scoped to it.
     */
    private String pandiandanhao;
    /**
     * Read from the "date" extra and written unchanged into each saved record.
     */
    private String date;
    private StockTakeDao stockTakeDao;
    /**
     * Defaults used for every save unless the part dialog overrides them; save puts them back to
     * "0" and "1".
     */
    private String partWeight = "0", partCount = "1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_inverntory);
        // Binding must follow setContentView, because the binder looks the views up in the
        // window's view tree and the bound fields stay null until then.
        ButterKnife.bind(this);
        pandiandanhao = getIntent().getStringExtra("takeNum");
        date = getIntent().getStringExtra("date");

        tvTitle.setText("单件盘点");
        tvOk.setText("查看已添加");

        // An empty trimmed code consumes the search action without a request; a non-empty one
        // starts the lookup and returns false so the keyboard's default handling still runs.
        edtCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    codeStr = edtCode.getText().toString().trim();
                    if (codeStr.isEmpty()) {
                        return true;
                    }
                    requestInfo(codeStr);
                }
                return false;
            }
        });

        getStockDao();
    }

    /*
     * 商品查询
     * */
    private void requestInfo(String code) {
        // The progress HUD shown here is dismissed in parseSimplyProduct, in the catch below or in
        // onFailure, whichever the request reaches.
        SVProgressHUD.showWithStatus(this, "加载中...");
        Retrofit retrofit = RetrofitClient.INSTANCE.getRetrofit();
        APIService call = retrofit.create(APIService.class);
        call.getSimplyProductInfo(getsxUnionID(this), getaccess_token(this), code).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any exception from reading the body or parsing the product lands here; only the
                // HUD is dismissed and no toast is shown.
                try {
                    String string = response.body().string();
                    parseSimplyProduct(string);
                } catch (Exception e) {
                    if (SVProgressHUD.isShowing(SingleTakeActivity.this)) {
                        SVProgressHUD.dismiss(SingleTakeActivity.this);
                    }
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.displayToast(SingleTakeActivity.this, "网络连接失败");
                if (SVProgressHUD.isShowing(SingleTakeActivity.this)) {
                    SVProgressHUD.dismiss(SingleTakeActivity.this);
                }
            }
        });
    }

    /*
     * 解析返回来的数据
     * */
    private void parseSimplyProduct(String result) {
        String info = "";
        try {
            // The converted text is expected to be JSON with a Rows array; on a conversion error
            // info stays "".
            info = OutXMLJson.OutXmlJson(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (SVProgressHUD.isShowing(this)) {
            SVProgressHUD.dismiss(this);
        }

        // An exact match on an empty Rows array means no product: the flag is set and the label
        // price is cleared, so a later save of this code stores "0" as its label price.
        if (info.equals("{\"Rows\":[]}")) {
            isNotResult = true;
            tvLabelPrice.setText("");
            ToastUtils.displayToast(this, "未查询到结果");
        } else {
            final SimplyProductInfo simplyProduct = new GsonBuilder().serializeNulls().create().fromJson(info, SimplyProductInfo.class);
            List<SimplyProductInfo.RowsBean> rows = simplyProduct.Rows;
            // A first row with status "fail" is treated as an expired login and sends the user to
            // log in again instead of showing data.
            if (rows.get(0).status != null && simplyProduct.Rows.get(0).status.equals("fail")) {
                AccessToken.reLogin(this);
            } else {
                int size = simplyProduct.Rows.size();
                // A single row is shown directly. Several rows are offered as "description:code"
                // items, and the chosen index maps straight back to Rows, whose barcode is then
                // the code saved.
                if (size == 1) {
                    showInfo(simplyProduct.Rows.get(0));
                } else {
                    String[] items = new String[size];
                    for (int i = 0; i < size; i++) {
                        items[i] = simplyProduct.Rows.get(i).huopinmiaoshu + ":" + simplyProduct.Rows.get(i).huopinbianma;
                    }
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(SingleTakeActivity.this);
                    alertBuilder.setTitle("请选择");
                    alertBuilder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            codeStr = simplyProduct.Rows.get(which).tiaomahao;
                            showInfo(simplyProduct.Rows.get(which));
                        }
                    });
                    alertBuilder.show();
                }
            }
        }
    }

    /*
     * 将字段显示到相应的空间
     * */
    private void showInfo(SimplyProductInfo.RowsBean rowsBean) {
        // Clearing the flag stops the add button from asking again. The record saved later uses
        // codeStr: the searched text, or the barcode of a row picked from several.
        if (isNotResult) {
            isNotResult = false;
        }
        // tvResult4 shows the barcode and is the only result view that save clears; the other
        // views keep the last product until a new one is shown.
        tvResult0.setText(rowsBean.huopinbianma);
        tvResult1.setText(rowsBean.huopinmiaoshu);
        tvResult2.setText(rowsBean.huopinzhonglei);
        tvResult3.setText(rowsBean.kuanshimiaoshu);
        tvResult4.setText(rowsBean.tiaomahao);
        tvResult5.setText(rowsBean.jinzhong);
        tvResult6.setText(rowsBean.zhushishizhong);
        tvResult7.setText(rowsBean.zhushilishu);
        tvResult8.setText(rowsBean.fushishizhong);
        tvResult9.setText(rowsBean.fushilishu);
        tvResult11.setText(rowsBean.zhengshubianhao);
        tvItemWeight.setText(rowsBean.jianzhong);
        tvLabelPrice.setText(rowsBean.biaoqianjia);
        // With an empty or null image path the previous photo stays on screen.
        if (rowsBean.tupianlujing != null && !rowsBean.tupianlujing.isEmpty()) {
            Glide.with(this).load(rowsBean.tupianlujing).into(ivPhoto);
        }
        // A row whose category is "配件" opens the part dialog at once, so a part is saved from that
        // dialog with its entered count and weight, without pressing add.
        if (rowsBean.shangPinZhongLei.equals("配件")) {
            addPart();
        }
    }

    /*
     * 扫描到配件时，添加对商品信息编辑的信息
     * */
    private void addPart() {
        View view = View.inflate(this, R.layout.dialog_add_part, null);
        final EditText weight = view.findViewById(R.id.tv_weight);
        final EditText count = view.findViewById(R.id.tv_count);
        new AlertDialog.Builder(this).setView(view).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String weightText = weight.getText().toString();
                String countText = count.getText().toString();
                // Both fields empty, or a count of exactly "0", only show a toast. Otherwise
                // non-empty fields replace the defaults and empty ones keep them; for example
                // count "" and weight "2.5" save count "1" and weight "2.5".
                if (countText.isEmpty() && weightText.isEmpty()) {
                    ToastUtils.displayToast(SingleTakeActivity.this, "您未输入任何信息");
                } else if (countText.equals("0")) {
                    ToastUtils.displayToast(SingleTakeActivity.this, "件数不能输入为0");
                } else {
                    if (!countText.isEmpty()) {
                        partCount = countText;
                    }
                    if (!weightText.isEmpty()) {
                        partWeight = weightText;
                    }
                    addData();
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    @OnClick({R.id.ll_back, R.id.tv_ok, R.id.btn_add, R.id.iv_decodeQr})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_ok:
                Intent intent = new Intent(this, ScanResultListActivity.class);
                intent.putExtra("takeNum", pandiandanhao);
                startActivity(intent);
                break;
            case R.id.iv_decodeQr:
                // The scanner opens with request code 112 only when both permissions are held;
                // otherwise they are requested with code 101 and onPermissionsGranted opens it.
                if (EasyPermissions.hasPermissions(SingleTakeActivity.this, perms)) {
                    Intent intent1 = new Intent(this, ScanQrActivity.class);
                    intent1.putExtra("activity", "SingleTakeActivity");
                    startActivityForResult(intent1, 112);
                } else {
                    EasyPermissions.requestPermissions(SingleTakeActivity.this, "拍照需要摄像头权限", 101, perms);
                }

                break;
            case R.id.btn_add:

                // After an empty lookup the user must confirm adding the searched code; confirming
                // saves through addData and cancelling restores the flag so the next add asks
                // again.
                if (isNotResult) {
                    isNotResult = false;
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle("提示");
                    dialog.setMessage("未查询到该货品，确定要添加" + codeStr + "这件货品吗？");
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isNotResult = true;
                            dialog.dismiss();
                        }
                    });
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            addData();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    // A found product, or no search at all, goes straight to addData, which
                    // rejects an empty codeStr.
                    addData();
                }

                break;
        }
    }

    /*
     * 添加货品，1、对码号不能为空，2、不能添加重复的数据，
     * */
    public void addData() {
        // An empty codeStr asks the user to search first. Otherwise records with the same code and
        // the same take number are queried: any match shows a duplicate toast and nothing is
        // saved. The same code under a different take number is still saved.
        if (!codeStr.equals("")) {
            List<StockTake> list = stockTakeDao.queryBuilder()
                    .where(StockTakeDao.Properties.Code.eq(codeStr),
                            StockTakeDao.Properties.TakeNum.eq(pandiandanhao))
                    .list();
            if (list.isEmpty()) {
                save(this.codeStr, this.partCount, this.partWeight);
            } else {
                ToastUtils.displayToast(this, "添加了重复的条码号");
            }
        } else {
            ToastUtils.displayToast(this, "未找到条码号信息,请先搜寻");
        }
    }

    private void save(String codeStr, String partCount, String partWeight) {
        // Taken from the displayed text, which an empty search clears. It falls back to "0" only
        // when the text is empty.
        String labelPrice = "0";
        // The label price comes from the displayed text, so whatever the last lookup showed is
        // stored with this code.
        if (!tvLabelPrice.getText().toString().isEmpty()) {
            labelPrice = tvLabelPrice.getText().toString();
        }
        // Every record is stored with the fixed category "普货" and an empty last field.
        stockTakeDao.insert(new StockTake(pandiandanhao, codeStr, date, partCount, partWeight, labelPrice, "普货", ""));
        ToastUtils.displayToast(this, codeStr + "添加成功");
        // Clearing codeStr and the part values makes the next add start from the defaults and
        // require a new search.
        tvResult4.setText("");
        this.codeStr = "";
        this.partWeight = "0";
        this.partCount = "1";
    }

    /*
     * 获取库存盘点dao,实现“对货品进行添加”
     * */
    private void getStockDao() {
        // Opens the StockTake table of the local database "stocktake.db"; the cast assumes
        // DaoUtils returns that dao for this name.
        stockTakeDao = (StockTakeDao) DaoUtils.getDao(this, "stocktake.db");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 112 with a non-null "QrResult" extra is used.
        // The code is put into the edit box and codeStr, and the lookup is sent with its trimmed
        // text.
        if (resultCode == RESULT_OK) {
            if (requestCode == 112) {
                if (data.getExtras().getString("QrResult") != null) {
                    String code = data.getExtras().getString("QrResult");
                    edtCode.setText(code);
                    codeStr = code;
                    requestInfo(edtCode.getText().toString().trim());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what leads to onPermissionsGranted or
        // onPermissionsDenied being called.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The granted list may hold only some of the permissions, so both are checked again before
        // the scanner opens.
        if (requestCode == 101 && EasyPermissions.hasPermissions(this, this.perms)) {
            Intent intent = new Intent(this, ScanQrActivity.class);
            intent.putExtra("activity", "SingleTakeActivity");
            startActivityForResult(intent, 112);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

}
