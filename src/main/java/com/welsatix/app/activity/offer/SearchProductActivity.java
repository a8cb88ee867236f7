/*
 * Searches products by typed text or a scanned code and hands the chosen product back to the
 * calling screen. onCreate binds the views and builds the API service, and the logged-in user's
 * union ID and access token are read for the queries. The search button or the Enter key calls
 * ProductSearch, which turns the sort label into a search type and queries off the main thread.
 * searchProduct then fills the list with Product rows. Tapping a row returns its fields as extras
 * with result code 111 and finishes, while the scan view checks permissions before opening the
 * scanner whose result fills the search box.
 */
package com.welsatix.app.activity.offer;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.other.ScanQrActivity;
import com.welsatix.app.activity.sales.adapter.SearchProductAdapter;
import com.welsatix.app.activity.sales.bean.AllProductBean;
import com.welsatix.app.activity.sales.bean.Product;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the permission callbacks so EasyPermissions can report the outcome of request 333
 * back to this activity.
 */
public class SearchProductActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.et_context)
    EditText etContext;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;


    /**
     * Read once in onCreate and sent with every query; a token error from the server leads to
     * AccessToken.reLogin instead of a toast.
     */
    private String sxUnionID;
    private String accessToken;
    private NewApiService apiService;
    /**
     * Set by ProductSearch from the sort label; if the label matches none of the three cases it
     * keeps its previous value, which is null before any match.
     */
    private String searchType;
    private String content;
    private AllProductBean.DataBean dataBean;
    /**
     * Rows behind the list; replaced on each non-empty response, and the item click handler reads
     * from whichever list is current.
     */
    private ArrayList<Product> data;
    private SearchProductAdapter adapter;
    /**
     * Both permissions must be held before the scanner opens, since EasyPermissions.hasPermissions
     * checks every entry.
     */
    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * These fields hold trimmed copies of the tapped row's values only long enough to place them
     * in the result intent.
     */
    private String productId;
    private String pictureUrl;
    private String productName;
    private String productWeight;
    private String invShoppingPrice;
    private String shoppingPrice;
    private String barCode;
    private String material;
    private String diamondNo;
    private String diamondWeight;
    private String color;
    private String clarity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product);
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // Enter runs the same search as the button but only on ACTION_DOWN, so the matching key-up
        // does not send a second query; other keys return false and reach the EditText normally.
        etContext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_ENTER == keyCode) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        ProductSearch();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void ProductSearch() {
        content = etContext.getText().toString().trim();
        // Blank input returns without a toast or request, so Enter on an empty box does nothing
        // visible.
        if (content.isEmpty()) {
            return;
        }
        String sort = tvSort.getText().toString();
        // Map the selected sort label to the API search type
        switch (sort){
            case "条码号":
                searchType = "1";
                break;
            case "金重":
                searchType = "2";
                break;
            case "标签价":
                searchType = "3";
                break;
        }
        // The request runs on a new thread and both callbacks return to the main thread, because
        // they touch views.
        apiService.getAllproductinfo(sxUnionID, accessToken, searchType, content)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AllProductBean>() {
                    @Override
                    public void accept(AllProductBean allProductBean) {
                        searchProduct(allProductBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The token-error text in the message decides between re-login and a
                        // not-found toast; a null message falls through to the toast branch.
                        String message = throwable.getMessage();
                        if (message != null && message.contains("access token错误")) {
                            AccessToken.reLogin(SearchProductActivity.this);
                        } else {
                            ToastUtils.displayToast(SearchProductActivity.this, "未查找到该货品信息");
                            pbLoading.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void searchProduct(AllProductBean allProductBean) {
        // A null data list and an empty one are treated alike: both hide the list and show the
        // not-found toast.
        if (allProductBean.getData() != null && !allProductBean.getData().isEmpty()) {
            pbLoading.setVisibility(View.GONE);
            rvSearch.setVisibility(View.VISIBLE);
            data = new ArrayList<>();
            // A fresh layout manager and adapter are installed on every successful search, so new
            // results replace the old ones rather than being appended.
            rvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            for (int i = 0; i < allProductBean.getData().size(); i++) {
                dataBean = allProductBean.getData().get(i);
                // getShopprice is passed twice, so the invShoppingPrice and shoppingPrice extras
                // returned to the caller always carry the same value.
                Product product = new Product(dataBean.getProductid(), dataBean.getImageurl(), dataBean.getPartnodesc(), dataBean.getGoldweight()
                        , dataBean.getShopprice(), dataBean.getShopprice(), dataBean.getBarcode(),dataBean.getMaterial(),
                        dataBean.getDiamondno(), dataBean.getDiamondweight(),dataBean.getColor(),dataBean.getClarity(),dataBean.getItemtype(),dataBean.getSort_desc()
                ,dataBean.getItemcalmethod());
                data.add(product);
            }
            adapter = new SearchProductAdapter(data, this);
            rvSearch.setAdapter(adapter);
            adapter.setOnItemClickListener(new SearchProductAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Each getter's value is trimmed, so every field of the tapped row must be
                    // non-null for the result to be built.
                    productId = data.get(position).getProductId().trim();
                    pictureUrl = data.get(position).getImageurl().trim();
                    productName = data.get(position).getProductName().trim();
                    productWeight = data.get(position).getProductWeight().trim();
                    invShoppingPrice = data.get(position).getInvShoppingPrice().trim();
                    shoppingPrice = data.get(position).getShoppingPrice().trim();
                    barCode = data.get(position).getBarCode().trim();
                    material = data.get(position).getMaterial().trim();
                    diamondNo = data.get(position).getDiamondNo().trim();
                    diamondWeight = data.get(position).getDiamondWeight().trim();
                    color = data.get(position).getColor().trim();
                    clarity = data.get(position).getClarity().trim();
                    Intent intent = new Intent();
                    intent.putExtra("productId", productId);
                    intent.putExtra("pictureUrl", pictureUrl);
                    intent.putExtra("productName", productName);
                    intent.putExtra("productWeight", productWeight);
                    intent.putExtra("invShoppingPrice", invShoppingPrice);
                    intent.putExtra("shoppingPrice", shoppingPrice);
                    intent.putExtra("barCode",barCode);
                    intent.putExtra("material",material);
                    intent.putExtra("diamondNo",diamondNo);
                    intent.putExtra("diamondWeight",diamondWeight);
                    intent.putExtra("color",color);
                    intent.putExtra("clarity",clarity);
                    // The caller reads result code 111 with these extras; the same number is also
                    // the scan request code checked in onActivityResult.
                    setResult(111, intent);
                    finish();
                }
            });
        } else {
            // Hiding the list here keeps rows from an earlier search from staying visible after a
            // failed one.
            pbLoading.setVisibility(View.GONE);
            rvSearch.setVisibility(View.GONE);
            ToastUtils.displayToast(this, "未查找到该货品信息");

        }
    }


    /**
     * The search case shows the progress bar and hides the keyboard before querying, which the
     * Enter key path does not do.
     */
    @OnClick({R.id.ll_back, R.id.btn_search, R.id.ll_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.btn_search:
                String trim = etContext.getText().toString().trim();
                if (trim.isEmpty()) {
                    ToastUtils.displayToast(this, "请输入需要搜寻的货品信息");
                } else {
                    pbLoading.setVisibility(View.VISIBLE);
                    KeyboardUtil.hideKeyboard(this);
                    ProductSearch();
                }

                break;
            case R.id.ll_scan:
                // With both permissions held the scanner opens at once; otherwise request 333 is
                // raised and onPermissionsGranted opens the scanner after approval.
                if (EasyPermissions.hasPermissions(SearchProductActivity.this, perms)) {
                    Intent intent = new Intent(this, ScanQrActivity.class);
                    intent.putExtra("activity", "SearchProductActivity");
                    startActivityForResult(intent, 111);
                } else {
                    EasyPermissions.requestPermissions(SearchProductActivity.this, "拍照需要摄像头权限", 333, perms);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's request code is handled; a missing intent, missing extras or an
        // absent QrResult all leave the form unchanged.
        if (requestCode == 111) {
            if (data == null) {
                return;
            }
            if (data.getExtras() == null) {
                return;
            }
            String result = data.getExtras().getString("QrResult");
            if (result != null) {
                String qrResult = data.getExtras().getString("QrResult");
                etContext.setText(qrResult);
                // Setting this label makes the next search use type 1, so a scanned code is
                // searched by that mode; no search starts until the user submits.
                tvSort.setText("条码号");
            }

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what leads to onPermissionsGranted or
        // onPermissionsDenied being called on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perm) {
        // Only request 333 opens the scanner, with the same extra and request code as the direct
        // path in onClick.
        if (requestCode == 333) {
            Intent intent = new Intent(this, ScanQrActivity.class);
            intent.putExtra("activity", "SearchProductActivity");
            startActivityForResult(intent, 111);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perm) {
        // Shown for any denied request, and the scanner stays closed.
        ToastUtils.displayToast(this, "您已经拒绝的该权限");
    }
}
