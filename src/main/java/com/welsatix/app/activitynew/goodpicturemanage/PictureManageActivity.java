/*
 * Lets a user search stock items and open any result to take or edit its picture. On creation it
 * loads the locations this user may search and joins them into a quoted list. A search starts from
 * the keyboard's search key or from a QR code returned by the scanner (request 1000). It builds a
 * LIKE condition on the field chosen in the sort popup and posts it together with that location
 * list. Results fill the RecyclerView, and tapping a row opens TakeAPictureActivity (request
 * 2000), whose returned fields are written back into that row before the list redraws. A search
 * made before the locations arrive sends an empty location list.
 */
package com.welsatix.app.activitynew.goodpicturemanage;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class PictureManageActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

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
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.rv_all_goods)
    RecyclerView rvAllGoods;
    /**
     * Both permissions must be held before the scanner opens, whether from the scan click or after
     * the request with code 111 returns.
     */
    private String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String sxUnionID;
    private String access_token;
    private String employeeId;
    /**
     * Comma-separated, single-quoted location codes built by showSearchLocation, e.g. 'A1','B2';
     * it stays empty until locations load or when none come back.
     */
    private String locationList = "";
    /**
     * Sent as is with every search; nothing in this class changes it.
     */
    private String canViewNetPrice = "N";
    /**
     * The label picked in the sort popup; searchProductInfo switches on it to choose the column,
     * so it must equal one of the six labels exactly.
     */
    private String searchType = "条码号";
    /**
     * Overwritten on each search from searchType and the keyword, then sent as json_data.
     */
    private String jsonData = "";
    private GoodsManageAdapter goodsManageAdapter;
    private List<SearchLocationBean.DataBean> searchLocationList;
    /**
     * Current result rows, replaced on each non-empty search; adapter positions index into it, so
     * edits made in onActivityResult change the objects the adapter shows.
     */
    private List<SearchStockBean.DataBean> searchStockBean;
    private NewApiService apiService;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_manage);
        ButterKnife.bind(this);
        // Login values are cached once here and sent with every request below.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // Shows a loading dialog that showSearchLocation dismisses on success; on failure the
        // dialog switches to an error message instead.
        getSearchLocation();
        rvAllGoods.setLayoutManager(new LinearLayoutManager(PictureManageActivity.this));
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query, and it returns true even for blank or
                // whitespace-only text, which sends nothing; other actions return false and are
                // left to the system.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!etSearch.getText().toString().trim().equals("")) {
                        LoadingDialog.showWithStatus(PictureManageActivity.this, "搜寻中...");
                        // The untrimmed text is passed on, so leading or trailing spaces become
                        // part of the LIKE pattern.
                        searchProductInfo(etSearch.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void getSearchLocation() {
        LoadingDialog.showWithStatus(this,"加载中...");
        apiService.getSearchLocation(sxUnionID, access_token, employeeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchLocationBean>() {
                    @Override
                    public void accept(SearchLocationBean bean) throws Exception {
                        // errcode "1" is success; any other code, or a network error, shows the
                        // message and leaves locationList empty.
                        if (bean.errcode.equals("1")) {
                            searchLocationList = new ArrayList<>();
                            // A null data list counts as no locations, so searchLocationList is
                            // never null after success.
                            if (bean.data != null) {
                                searchLocationList.addAll(bean.data);
                            }
                            showSearchLocation();
                        } else {
                            LoadingDialog.showErrorWithStatus(PictureManageActivity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(PictureManageActivity.this, "获取可搜寻地点失败：" + throwable.getMessage());
                    }
                });
    }

    /**
     * Builds locationList by trimming each code and wrapping it in single quotes; codes " A1" and
     * "B2" give 'A1','B2'. It also dismisses the loading dialog shown by getSearchLocation.
     */
    public void showSearchLocation(){
        LoadingDialog.dismiss();
        if(searchLocationList.isEmpty()){
            locationList="";
        }else{
            StringBuilder locate= new StringBuilder();
            for(int i = 0; i<searchLocationList.size(); i++){
                String code = searchLocationList.get(i).code.trim();
                // Only the first code is written without a leading comma, so the list has no stray
                // separator.
                if (i == 0) {
                    locate.append("'" + code + "'");
                } else {
                    locate.append(",'" + code + "'");
                }
            }
            locationList = locate.toString();
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_scan, R.id.ll_sort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_scan:
                // Without both permissions it requests them with code 111, and
                // onRequestPermissionsResult opens the scanner once they are granted.
                if (EasyPermissions.hasPermissions(PictureManageActivity.this, perms)) {
                    Intent intent = new Intent(this, ScanQrActivity.class);
                    intent.putExtra("activity", "GoodsManageActivity");
                    // The scanned text comes back in the QrResult extra, handled in
                    // onActivityResult under code 1000.
                    startActivityForResult(intent, 1000);
                } else {
                    EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 111, perms);
                }
                break;
            case R.id.ll_sort:
                // Toggles the arrow as the popup opens; the dismiss listener toggles it again, so
                // it returns to its earlier image when the popup closes.
                initImage();
                showSort();
                break;
            default:
                break;
        }
    }

    /**
     * Drops a list of six search fields under the sort button, a third of the screen wide and
     * 300dp tall; picking one sets the label and searchType and closes it.
     */
    private void showSort() {
        View view = View.inflate(this, R.layout.item_set_sort_v2, null);
        TextView tv_barcode = (TextView) view.findViewById(R.id.tv_barcode);
        TextView tv_gov_barcode = (TextView) view.findViewById(R.id.tv_gov_barcode);
        TextView tv_description = (TextView) view.findViewById(R.id.tv_description);
        TextView tv_old_barcode = (TextView) view.findViewById(R.id.tv_old_barcode);
        TextView tv_model = (TextView) view.findViewById(R.id.tv_model);
        TextView tv_shape = (TextView) view.findViewById(R.id.tv_shape);
        final PopupWindow popWindow = new PopupWindow(view, MyUtil.getScreenWidth(PictureManageActivity.this) / 3, dp2px(300));
        //设置动画
        popWindow.setAnimationStyle(R.style.AnimBottom);
        //设置可获取焦点
        popWindow.setFocusable(true);
        //设置弹窗外围不可触摸
        popWindow.setOutsideTouchable(false);
        // One listener serves all six options and switches on the view id; no search runs here,
        // the choice applies to the next search.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                    case R.id.tv_shape:
                        tvSort.setText("外观形状");
                        searchType = "外观形状";
                        break;
                }
                popWindow.dismiss();
            }
        };
        tv_barcode.setOnClickListener(onClickListener);
        tv_gov_barcode.setOnClickListener(onClickListener);
        tv_description.setOnClickListener(onClickListener);
        tv_old_barcode.setOnClickListener(onClickListener);
        tv_model.setOnClickListener(onClickListener);
        tv_shape.setOnClickListener(onClickListener);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initImage();
            }
        });
        // Gives the popup an empty bitmap as its background drawable, so it has a background but
        // nothing is painted.
        popWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Anchored below llSort, shifted 4 pixels down.
        popWindow.showAsDropDown(llSort, 0, 4);
    }

    /**
     * Multiplies by screen density and truncates; 300dp at density 2.75 gives 825 pixels.
     */
    private int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (density * dp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-empty scanned code is searched with the current searchType, exactly like typed
        // text.
        if (requestCode == 1000 && data != null) {
            String code = data.getStringExtra("QrResult");
            if (!code.isEmpty()) {
                LoadingDialog.showWithStatus(this, "搜索中...");
                searchProductInfo(code);
            }
        }
        //拍照之后
        if (requestCode == 2000 && data != null) {
             int position = data.getIntExtra("position",-1);
             String imageUrl = data.getStringExtra("imageUrl");
             String model = data.getStringExtra("model");
             String shouCun = data.getStringExtra("shouCun");
            String secondStyle = data.getStringExtra("secondStyle");
            String shape = data.getStringExtra("shape");
            String collectionName = data.getStringExtra("collectionName");
            String collectionDesc = data.getStringExtra("collectionDesc");
            // -1 is the default used when no position extra came back; otherwise the position is
            // the adapter index sent out in showAllProductInfo, and each returned field overwrites
            // the matching field of that row.
            if (position != -1){
                searchStockBean.get(position).tupianlujing = imageUrl;
                searchStockBean.get(position).mohao = model;
                searchStockBean.get(position).shoucun = shouCun;
                searchStockBean.get(position).secondStyle = secondStyle;
                searchStockBean.get(position).waiguanxingzhuang = shape;
                searchStockBean.get(position).xiLieMingChen = collectionName;
                searchStockBean.get(position).xiLieKuanShi = collectionDesc;

                // The adapter holds the same list, so redrawing is enough to show the new picture
                // and fields.
                goodsManageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds the condition from searchType and the escaped keyword, then posts it with the
     * location list. With errcode "1" and rows it shows them; no rows or another code shows an
     * error.
     */
    private void searchProductInfo(String searchStr) {
        Log.d("货品搜寻", "搜寻条件 == "+searchType);
        // keep the keyword inside the SQL string literal and the JSON string
        String keyword = searchStr.replace("\\", "\\\\").replace("'", "''").replace("\"", "\\\"");
        // Each label picks one column; searching 12 under 条码号 gives sql_where BarCode like '%12%'.
        switch (searchType) {
            case "条码号":
                jsonData = "{\"data\":[{\"sql_where\":\"BarCode like '%" + keyword + "%'\"}]}";
                break;
            case "证书号":
                jsonData = "{\"data\":[{\"sql_where\":\"GovBarCode like '%" + keyword + "%'\"}]}";
                break;
            case "描述":
                jsonData = "{\"data\":[{\"sql_where\":\"PartNoDesc like '%" + keyword + "%'\"}]}";
                break;
            case "旧条码号":
                jsonData = "{\"data\":[{\"sql_where\":\"OldBarCode like '%" + keyword + "%'\"}]}";
                break;
            case "模号":
                jsonData = "{\"data\":[{\"sql_where\":\"ManuPartNo like '%" + keyword + "%'\"}]}";
                break;
            case "外观形状":
                jsonData = "{\"data\":[{\"sql_where\":\"i.shape like '%" + keyword + "%'\"}]}";
                break;
            default:
                break;
        }
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("sxUnionID", sxUnionID);
        requestMap.put("access_token", access_token);
        requestMap.put("LocationCode_list", locationList);
        requestMap.put("canViewNetPrice", canViewNetPrice);
        // StockOnly is always "N" here.
        requestMap.put("StockOnly", "N");
        requestMap.put("json_data", jsonData);
        Log.d("货品搜寻", "LocationCode_list = " + locationList + "\njson_data = " + jsonData);
        apiService.searchProductInfoV3(requestMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchStockBean>() {
                    @Override
                    public void accept(SearchStockBean bean) {
                        LoadingDialog.dismiss();
                        if (bean.errcode.equals("1")) {
                            // A success code with null or empty data is reported as item not
                            // found.
                            if (bean.data == null||bean.data.isEmpty()) {
                                LoadingDialog.showErrorWithStatus(PictureManageActivity.this, "查询暂无此货品");
                            } else {
                                List<SearchStockBean.DataBean> list = new ArrayList<>();
                                list.addAll(bean.data);
                                showAllProductInfo(list);
                            }
                        } else {
                            LoadingDialog.showErrorWithStatus(PictureManageActivity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any error whose message contains "500" is shown as the fixed timeout
                        // text; all other errors show their own message.
                        if(throwable.getMessage() != null && throwable.getMessage().contains("500")){
                            LoadingDialog.showErrorWithStatus(PictureManageActivity.this, "请求超时");
                        }else {
                            LoadingDialog.showErrorWithStatus(PictureManageActivity.this, "获取所有货品信息失败：" + throwable.getMessage());
                        }
                    }
                });

    }

    /**
     * Numbers each row with its position, replaces the result list, hides the keyboard and builds
     * a new adapter each time. Rows can only be opened for pictures once this has run.
     */
    private void showAllProductInfo(List<SearchStockBean.DataBean> bean) {
        if(bean.size() == 0){
            ToastUtils.displayToast(this,"查询暂无此货品");
            return;
        }
        searchStockBean = new ArrayList<>();
        for(int i = 0 ;i<bean.size();i++){
            SearchStockBean.DataBean data = bean.get(i);
            data.index = i;
            searchStockBean.add(data);

        }
        KeyboardUtil.hideKeyboard(this);
        // The last argument is false; its meaning lies in GoodsManageAdapter.
        goodsManageAdapter = new GoodsManageAdapter(R.layout.item_good_manage_search_info, searchStockBean, this,false);
        rvAllGoods.setAdapter(goodsManageAdapter);
        goodsManageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PictureManageActivity.this,TakeAPictureActivity.class);
                intent.putExtra("position",position);
                // The cast needs DataBean to implement Serializable, or it throws
                // ClassCastException when a row is tapped.
                intent.putExtra("dataBean", (Serializable) searchStockBean.get(position));
                startActivityForResult(intent,2000);
            }
        });

    }

    /**
     * Forwards the result to EasyPermissions so onPermissionsDenied can fire; for code 111 it
     * opens the scanner once both permissions are held.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        switch (requestCode) {
            case 111:
                if (EasyPermissions.hasPermissions(this, perms)) {
                    Intent intent = new Intent(this, ScanQrActivity.class);
                    intent.putExtra("activity", "GoodsManageActivity");
                    startActivityForResult(intent, 1000);
                }
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.displayToast(this, "您已经拒绝的该权限");
    }

    /**
     * Compares the current drawable's constant state with the down and up icons and swaps to the
     * other; if neither matches, the image stays as it is.
     */
    private void initImage() {
        if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_down).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_up);
        } else if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_up).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_down);
        }
    }
}
