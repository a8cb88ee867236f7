/*
 * Lets the user find stock items by typing a keyword or scanning a code, lists the matches, and
 * opens a tapped item in AlterGoodsActivity, writing the edited item back into the list when that
 * screen returns. The field picked in the sort popup is stored in searchType and decides which
 * column the keyword is matched against. searchProductInfo builds a JSON filter from it, adds the
 * login credentials, location list and net-price flag, and calls the search endpoint off the main
 * thread. Results go into searchStockBean and goodsManageAdapter, which onActivityResult later
 * updates by position. Scanning needs camera and storage permissions, asked for on demand, and the
 * scanner opens once they are granted.
 */
package com.welsatix.app.activitynew.goodsAlterManage;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.other.ScanQrActivity;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activitynew.goodsmanage.adapter.GoodsManageAdapter;
import com.welsatix.app.activitynew.goodsmanage.bean.SearchLocationBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class AlterManageActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_all_goods)
    RecyclerView rvAllGoods;

    /**
     * Used both for the check before scanning and for the recheck after the permission dialog, so
     * both paths need the same set.
     */
    private String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String sxUnionID;
    private String access_token;
    private String employeeId;
    private List<SearchLocationBean.DataBean> searchLocationList;
    /**
     * Comma-separated, single-quoted location codes sent as LocationCode_list; stays an empty
     * string when no locations are loaded.
     */
    private String locationList = "";
    /**
     * Sent as canViewNetPrice; only becomes "Y" in onCreate, never back to "N".
     */
    private String canViewNetPrice = "N";
    /**
     * Must equal one of the five labels matched in searchProductInfo's switch; for any other value
     * jsonData keeps its previous content.
     */
    private String searchType = "条码号";
    private String jsonData = "";
    /**
     * Backs the adapter: replaced on each non-empty search result, and an edited item is put back
     * at its position in onActivityResult.
     */
    private List<SearchStockBean.DataBean> searchStockBean;
    private GoodsManageAdapter goodsManageAdapter;
    private NewApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_manage);
        ButterKnife.bind(this);

        // Credentials are read once here and reused by every request this screen makes.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;

        // Trimmed and compared ignoring case, so a setting of " true " also enables net prices.
        if (MyApplication.getPermission("APP_货品查询").getViewnetprice().trim().equalsIgnoreCase("True")) {
            canViewNetPrice = "Y";
        }

        // One service instance is created here and shared by both network calls.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);

        rvAllGoods.setLayoutManager(new LinearLayoutManager(AlterManageActivity.this));
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and it is consumed even for blank
                // input so nothing else runs; other actions return false and keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!etSearch.getText().toString().trim().equals("")) {
                        // The dialog opened here is closed in searchProductInfo's success
                        // callback, or replaced by an error message on failure.
                        LoadingDialog.showWithStatus(AlterManageActivity.this,"搜寻中...");
                        searchProductInfo(etSearch.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shows a loading dialog and requests the employee's searchable locations; on errcode "1" it
     * starts a fresh empty searchLocationList and lets showSearchLocation rebuild locationList and
     * close the dialog, otherwise the server's errmsg is shown.
     */
    private void getSearchLocation() {
        LoadingDialog.showWithStatus(this, "加载中...");
        apiService.getSearchLocation(sxUnionID, access_token, employeeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<SearchLocationBean>() {
                            @Override
                            public void accept(SearchLocationBean searchLocationBean) throws Exception {
                                if (searchLocationBean.errcode.equals("1")) {
                                    searchLocationList = new ArrayList<>();
                                    showSearchLocation();
                                } else {
                                    LoadingDialog.showErrorWithStatus(AlterManageActivity.this, searchLocationBean.errmsg);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LoadingDialog.showErrorWithStatus(AlterManageActivity.this, "获取可搜寻地点失败：" + throwable.getMessage());
                            }
                        }
                );
    }

    /**
     * Joins the trimmed location codes into a quoted list, e.g. codes " A1 " and "B2" become
     * 'A1','B2'; an empty list gives "".
     */
    public void showSearchLocation() {
        LoadingDialog.dismiss();
        if (searchLocationList.isEmpty()) {
            locationList = "";
        } else {
            StringBuilder locationBuilder = new StringBuilder();
            for (int i = 0; i < searchLocationList.size(); i++) {
                String locationCode = searchLocationList.get(i).code.trim();
                // Only the first code is written without a leading comma, so the result has no
                // trailing or leading separator.
                if (i == 0) {
                    locationBuilder.append("'" + locationCode + "'");
                } else {
                    locationBuilder.append(",'" + locationCode + "'");
                }
            }

            locationList = locationBuilder.toString();
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_scan, R.id.ll_sort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_scan:
                // With permissions already granted the scanner opens at once under request code
                // 1000; otherwise the request uses code 111, and onRequestPermissionsResult opens
                // the scanner after a grant.
                if (EasyPermissions.hasPermissions(this, perms)) {
                    Intent intent = new Intent(AlterManageActivity.this, ScanQrActivity.class);
                    intent.putExtra("activity", "GoodsManageActivity");
                    startActivityForResult(intent, 1000);
                } else {
                    EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 111, perms);
                }
                break;
            case R.id.ll_sort:
                // Flips the arrow icon before showing the popup; the popup's dismiss listener
                // flips it back.
                initImage();
                showSort();
                break;
        }
    }

    private void showSort() {
        View contentView = View.inflate(this, R.layout.item_set_sort_v2, null);
        TextView tvBarcode = contentView.findViewById(R.id.tv_barcode);
        TextView tvGovBarcode = contentView.findViewById(R.id.tv_gov_barcode);
        TextView tvDescription = contentView.findViewById(R.id.tv_description);
        TextView tvOldBarcode = contentView.findViewById(R.id.tv_old_barcode);
        TextView tvModel = contentView.findViewById(R.id.tv_model);

        // Width is a third of the screen and height 250dp, e.g. a 1080px-wide screen at density 3
        // gives 360 by 750 pixels.
        PopupWindow popWindow = new PopupWindow(contentView, MyUtil.getScreenWidth(this) / 3, dp2px(250));
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        View.OnClickListener sortClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option sets both the visible label and searchType, so the next search uses
                // that column; any option tap closes the popup.
                switch (v.getId()) {
                    case R.id.tv_barcode:
                        tvSort.setText("条码号");
                        searchType = "条码号";
                        break;
                    case R.id.tv_gov_barcode:
                        tvSort.setText("证书号");
                        searchType = "证书号";
                        break;
                    case R.id.tv_description:
                        tvSort.setText("描述");
                        searchType = "描述";
                        break;
                    case R.id.tv_old_barcode:
                        tvSort.setText("旧条码号");
                        searchType = "旧条码号";
                        break;
                    case R.id.tv_model:
                        tvSort.setText("模号");
                        searchType = "模号";
                        break;
                }
                popWindow.dismiss();

            }
        };

        tvBarcode.setOnClickListener(sortClickListener);
        tvGovBarcode.setOnClickListener(sortClickListener);
        tvDescription.setOnClickListener(sortClickListener);
        tvOldBarcode.setOnClickListener(sortClickListener);
        tvModel.setOnClickListener(sortClickListener);

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initImage();
            }
        });
        popWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Anchored under the sort control, shifted 4 pixels down.
        popWindow.showAsDropDown(llSort, 0, 4);
    }

    /**
     * Converts by screen density and truncates, e.g. 250dp at density 2.75 is 687.5, returned as
     * 687.
     */
    private int dp2px(int dp) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return (int) (dp * dm.density);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 is the scanner's result; a non-empty QrResult is searched exactly like typed
        // input.
        if (requestCode == 1000 && data != null) {
            String qrResult = data.getStringExtra("QrResult");
            if (!qrResult.isEmpty()) {
                LoadingDialog.showWithStatus(AlterManageActivity.this,"搜索中...");
                searchProductInfo(qrResult);
            }
        }

        // Code 2000 is the edit screen's result: its position and dataBean extras replace that
        // entry in the list and the whole adapter is redrawn.
        if (requestCode == 2000 && data != null) {
            int position = data.getIntExtra("position", -1);
            SearchStockBean.DataBean dataBean = (SearchStockBean.DataBean) data.getSerializableExtra("dataBean");
            searchStockBean.set(position,dataBean);
            goodsManageAdapter.notifyDataSetChanged();
        }
    }

    private void searchProductInfo(String qrResult) {
        Log.d("货品搜寻","搜寻条件 == "+searchType);
        // keep the keyword inside the SQL string literal and the JSON string
        String keyword = qrResult.replace("'", "''").replace("\\", "\\\\").replace("\"", "\\\"");
        // Maps the chosen label to a column and wraps the escaped keyword in a contains match,
        // e.g. keyword AB with the barcode label gives {"data":[{"sql_where":"BarCode like
        // '%AB%'"}]}; a keyword O'K becomes O''K inside the quotes.
        switch (searchType) {
            case "条码号":
                jsonData = "{\"data\":[{\"sql_where\":" + "\"BarCode like '%" +
                        keyword + "%'\"}]}";
                break;
            case "证书号":
                jsonData = "{\"data\":[{\"sql_where\":" + "\"GovBarCode like '%" +
                        keyword + "%'\"}]}";
                break;
            case "描述":
                jsonData = "{\"data\":[{\"sql_where\":" + "\"PartNoDesc like '%" +
                        keyword + "%'\"}]}";
                break;
            case "旧条码号":
                jsonData = "{\"data\":[{\"sql_where\":" + "\"OldBarCode like '%" +
                        keyword + "%'\"}]}";
                break;
            case "模号":
                jsonData = "{\"data\":[{\"sql_where\":" + "\"ManuPartNo like '%" +
                        keyword + "%'\"}]}";
                break;
        }

        // All values are strings; StockOnly is always sent as "N".
        HashMap<String, String> searchParams = new HashMap<>();
        searchParams.put("sxUnionID", sxUnionID);
        searchParams.put("access_token", access_token);
        searchParams.put("LocationCode_list", locationList);
        searchParams.put("canViewNetPrice", canViewNetPrice);
        searchParams.put("StockOnly", "N");
        searchParams.put("json_data", jsonData);

        Log.d("货品搜寻", "LocationCode_list = " + locationList + "\njson_data = " + jsonData);

        apiService.searchProductInfoV3(searchParams)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<SearchStockBean>() {
                            @Override
                            public void accept(SearchStockBean searchStockBean) {
                                LoadingDialog.dismiss();
                                // errcode "1" marks success; a null or empty data list is reported
                                // as not found, otherwise the items are copied into a new list
                                // before display.
                                if (searchStockBean.errcode.equals("1")) {
                                    if (searchStockBean.data == null || searchStockBean.data.isEmpty()) {
                                        LoadingDialog.showErrorWithStatus(AlterManageActivity.this, "查询暂无此货品");
                                    } else {
                                        List<SearchStockBean.DataBean> beans = new ArrayList<>();
                                        beans.addAll(searchStockBean.data);
                                        showAllProductInfo(beans);
                                    }
                                } else {
                                    LoadingDialog.showErrorWithStatus(AlterManageActivity.this, searchStockBean.errmsg);

                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // A message containing "500" is shown as a timeout; any other
                                // failure shows the prefix followed by the raw message.
                                if (throwable.getMessage() != null && throwable.getMessage().contains("500")) {
                                    LoadingDialog.showErrorWithStatus(AlterManageActivity.this, "请求超时");
                                } else {
                                    LoadingDialog.showErrorWithStatus(AlterManageActivity.this, "获取所有货品信息失败：" + throwable.getMessage());
                                }
                            }
                        }
                );
    }

    /**
     * Numbers each item's index by its position in the result (0 to n-1), replaces the backing
     * list and builds a new adapter, so every search drops the previous list and adapter.
     */
    private void showAllProductInfo(List<SearchStockBean.DataBean> searchStockBeanList) {
        if (searchStockBeanList.size() == 0) {
            ToastUtils.displayToast(this, "查询暂无此货品");
            return;
        }

        searchStockBean = new ArrayList<>();
        for (int i = 0; i < searchStockBeanList.size(); i++) {
            SearchStockBean.DataBean dataBean = searchStockBeanList.get(i);
            dataBean.index = i;
            searchStockBean.add(dataBean);
        }

        // Hides the keyboard once results are ready, so it does not cover the list.
        KeyboardUtil.hideKeyboard(this);
        goodsManageAdapter = new GoodsManageAdapter(R.layout.item_good_manage_search_info, searchStockBean,this,false);
        rvAllGoods.setAdapter(goodsManageAdapter);

        // A tap sends the item's position and the item itself, cast to Serializable, to the edit
        // screen; onActivityResult uses that position to put the returned item back.
        goodsManageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AlterManageActivity.this,AlterGoodsActivity.class);
                intent.putExtra("position",position);
                intent.putExtra("dataBean", (Serializable) searchStockBean.get(position));
                startActivityForResult(intent, 2000);
            }
        });
    }

    /**
     * Forwards the result to EasyPermissions so its granted or denied callbacks fire, then repeats
     * the scan launch from onClick if request 111 now has every permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        if (requestCode == 111 && EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(AlterManageActivity.this, ScanQrActivity.class);
            intent.putExtra("activity", "GoodsManageActivity");
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Any denial, partial or full, only shows a toast; the scanner is not opened.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.displayToast(this, "您已经拒绝的该权限");
    }

    /**
     * Toggles the arrow by comparing the current drawable's constant state with ic_down and ic_up;
     * if it matches neither, the image is left unchanged.
     */
    private void initImage() {
        if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_down).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_up);
        } else if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_up).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_down);
        }
    }
}
