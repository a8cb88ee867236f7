/*
 * Lets a sales user look up stock products by typed or scanned text and returns the chosen product
 * to the calling screen. onCreate reads the login ids and the custType and locationCode extras.
 * Both the Enter key and the search button run ProductSearch, which maps the tvSort label to a
 * search type and calls getProductInfoWithPrice off the main thread. A non-empty reply goes to
 * searchProduct, which fills the list; tapping a row copies its fields into a result intent with
 * code 333. The scan button opens ScanQrActivity only while camera and storage permissions are
 * held.
 */
package com.welsatix.app.activity.sales;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.other.ScanQrActivity;
import com.welsatix.app.activity.sales.adapter.SearchProductAdapter;
import com.welsatix.app.activity.sales.bean.Product;
import com.welsatix.app.activity.sales.bean.ProductBean;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so EasyPermissions can report the outcome of the request that
 * onClick makes with code 333.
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
     * Rows shown in rvSearch; a new list replaces it on each successful search, and the row click
     * handler reads it by position.
     */
    private ArrayList<Product> data;

    private String content;//商品搜索内容
    /**
     * Type code sent with each search: "1", "2" or "3" depending on the tvSort label, and left
     * unchanged if the label matches none of the three cases.
     */
    private String searchType;
    private SearchProductAdapter adapter;
    /**
     * Both permissions must be held before the scanner opens; onClick checks them, and
     * onPermissionsGranted checks them again.
     */
    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private NewApiService apiService;
    /**
     * Customer type and warehouse code (location) come from the launching intent and are passed
     * unchanged into every search request.
     */
    private String custType;
    /**
     * The fields from productId down are set only in the row click handler, just before they are
     * copied into the result intent.
     */
    private String productId;
    private String pictureUrl;
    private String productName;
    private String productWeight;
    private String productSpec;
    private String saleType;
    private String invShoppingPrice;
    private String shoppingPrice;
    private String weightPrice;
    private String wagePrice;
    private String stonePrice;
    private String priceType;
    private String specialunitcost;
    private String specialcost;
    private String discount;
    private String qty;
    private String nomarksdiscountrate;
    private String itemtype;
    private String stockweight;
    private String producttype;
    private String barCode;
    private String dailygoldcost;
    private String location;//仓库
    /**
     * Holds the last row visited by the loop in searchProduct.
     */
    private ProductBean.DataBean dataBean;
    /**
     * Login identity and token are read once in onCreate; a reply whose errmsg reports a token
     * error sends the user through AccessToken.reLogin.
     */
    private String sxUnionID;
    private String accessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product);
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;
        Intent intent = getIntent();
        custType = intent.getStringExtra("custType");
        location = intent.getStringExtra("locationCode");
        // Retrofit service used by every search; it must exist before the Enter key listener below
        // can fire.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        etContext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN of Enter triggers a search, so the key-up event does not search
                // a second time; returning true consumes the key so the field gets no newline.
                // Unlike the button, this path neither shows pbLoading nor hides the keyboard.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ProductSearch();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 搜索货品
     */
    private void ProductSearch() {
        // Empty or whitespace-only input ends here with no request and no message; the button path
        // shows its own message before it gets this far.
        content = etContext.getText().toString().trim();
        if (content.isEmpty()) {
            return;
        }
        //排序方式
        switch (tvSort.getText().toString()) {
            case "条码号":
                searchType = "1";
                break;
            case "金重":
                searchType = "2";
                break;
            case "标价":
                searchType = "3";
                break;
        }
        apiService.getProductInfoWithPrice(sxUnionID, accessToken, location, custType, searchType, content)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ProductBean>() {
            @Override
            public void accept(ProductBean productBean) {
                // An errcode of "1" is the success case; any other value is an error, and its
                // errmsg decides between logging in again and a toast.
                if (productBean.getErrcode().equals("1")) {
                    if (productBean.getData().size() > 0) {
                        //货品搜索
                        searchProduct(productBean);
                    } else {
                        ToastUtils.displayToast(SearchProductActivity.this, "未查找到该货品信息");
                        pbLoading.setVisibility(View.GONE);
                    }

                } else {
                    pbLoading.setVisibility(View.GONE);
                    if (productBean.getErrmsg().contains("access token错误")) {
                        AccessToken.reLogin(SearchProductActivity.this);
                    } else {
                        ToastUtils.displayToast(SearchProductActivity.this, productBean.getErrmsg());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Network or parsing failures arrive here and are shown through LoadingDialog with
                // the exception text.
                LoadingDialog.showErrorWithStatus(SearchProductActivity.this, "搜寻货品异常：" + throwable.toString());
            }
        });
    }

    /**
     * 搜索商品信息
     *
     * @param productBean
     */
    private void searchProduct(ProductBean productBean) {
        // Repeats the empty check so the method stays correct when called on its own, and hides
        // the list so that old results do not stay on screen.
        if (productBean.getData() == null || productBean.getData().isEmpty()) {
            pbLoading.setVisibility(View.GONE);
            rvSearch.setVisibility(View.GONE);
            ToastUtils.displayToast(this, "未查找到该货品信息");
            return;
        }
        pbLoading.setVisibility(View.GONE);
        rvSearch.setVisibility(View.VISIBLE);
        // A fresh list and layout manager are made on every call, so rows from an earlier search
        // are dropped, not appended.
        data = new ArrayList<>();
        rvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        for (int i = 0; i < productBean.getData().size(); i++) {
            dataBean = productBean.getData().get(i);
            // Arguments are positional and must follow the Product constructor order exactly;
            // getItemtype, getSpecialunitcost, getDailygoldcost and getItemcalmethod each feed two
            // parameters.
            data.add(new Product(productBean.getData().get(i).getLocation_code(), productBean.getData().get(i).getProductid(), productBean.getData().get(i).getImageurl(), productBean.getData().get(i).getPartnodesc(),
                    productBean.getData().get(i).getGoldweight(), productBean.getData().get(i).getSpecification(),
                    productBean.getData().get(i).getInvshopprice(), productBean.getData().get(i).getShopprice(),
                    productBean.getData().get(i).getItemcalmethod(), productBean.getData().get(i).getDailygoldcost(),
                    productBean.getData().get(i).getSpecialunitcost(), productBean.getData().get(i).getDiamondcost(), productBean.getData().get(i).getItemtype(),
                    productBean.getData().get(i).getSpecialunitcost(), productBean.getData().get(i).getSpecialcost(),//折扣率
                    productBean.getData().get(i).getDiscountrate(), productBean.getData().get(i).getStockqty(), productBean.getData().get(i).getNomarksdiscountrate(), productBean.getData().get(i).getItemtype(),
                    productBean.getData().get(i).getStockweight(), productBean.getData().get(i).getProducttype(), productBean.getData().get(i).getBarcode(), productBean.getData().get(i).getOldbarcode(), productBean.getData().get(i).getDailygoldcost(),
                    productBean.getData().get(i).getSort_desc(), productBean.getData().get(i).getFix_shopprice(), productBean.getData().get(i).getG5desc(), productBean.getData().get(i).getItemmarks(), productBean.getData().get(i).getItemcalmethod(),productBean.getData().get(i).getAuto_weight(),productBean.getData().get(i).getGovbarcode()));
        }
        //data数据成功
        adapter = new SearchProductAdapter(data, this);
        // A new adapter is attached per search, so the click listener below always reads the
        // current data list.
        rvSearch.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearchProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int positon) {
                // Each trimmed getter needs a non-null string for the tapped row; oldBarCode,
                // auto_weight and govbarcode are passed as they are, without trimming.
                productId = data.get(positon).getProductId().trim();
                pictureUrl = data.get(positon).getImageurl().trim();
                productName = data.get(positon).getProductName().trim();
                productWeight = data.get(positon).getProductWeight().trim();
                productSpec = data.get(positon).getProductSpec().trim();
                saleType = data.get(positon).getType().trim();
                invShoppingPrice = data.get(positon).getInvShoppingPrice().trim();
                shoppingPrice = data.get(positon).getShoppingPrice().trim();
                weightPrice = data.get(positon).getWeightPrice().trim();
                wagePrice = data.get(positon).getWagePrice().trim();
                stonePrice = data.get(positon).getStonePrice().trim();
                priceType = data.get(positon).getPriceType().trim();
                specialunitcost = data.get(positon).getSpecialUnitCost().trim();
                specialcost = data.get(positon).getSpecialCost().trim();
                discount = data.get(positon).getDiscount().trim();
                qty = data.get(positon).getQty().trim();
                nomarksdiscountrate = data.get(positon).getNomarksdiscountrate().trim();
                itemtype = data.get(positon).getItemtype().trim();
                stockweight = data.get(positon).getStockweight().trim();
                producttype = data.get(positon).getProducttype().trim();
                barCode = data.get(positon).getBarCode().trim();
                String oldBarCode = data.get(positon).getOldBarCode();
                dailygoldcost = data.get(positon).getDailygoldcost().trim();
                //排序码 固定价 附加规格 标签属性
                String sortDesc = data.get(positon).getSortDesc().trim();
                String fix_shopprice = data.get(positon).getFix_shopprice().trim();
                String g5desc = data.get(positon).getG5desc().trim();
                String itemMarks = data.get(positon).getItemMarks().trim();
                // These extra keys are what the calling screen reads back; specialcost travels
                // under the key allPrice, not under its own name.
                Intent intent = new Intent();
                intent.putExtra("productId", productId);
                intent.putExtra("pictureUrl", pictureUrl);
                intent.putExtra("productName", productName);
                intent.putExtra("productWeight", productWeight);
                intent.putExtra("productSpec", productSpec);
                intent.putExtra("saleType", saleType);
                intent.putExtra("invShoppingPrice", invShoppingPrice);
                intent.putExtra("shoppingPrice", shoppingPrice);
                intent.putExtra("weightPrice", weightPrice);
                intent.putExtra("wagePrice", wagePrice);
                intent.putExtra("stonePrice", stonePrice);
                intent.putExtra("allPrice", specialcost);
                intent.putExtra("priceType", priceType);
                intent.putExtra("specialunitcost", specialunitcost);
                intent.putExtra("discount", discount);
                intent.putExtra("qty", qty);
                intent.putExtra("nomarksdiscountrate", nomarksdiscountrate);
                intent.putExtra("itemtype", itemtype);
                intent.putExtra("stockweight", stockweight);
                intent.putExtra("producttype", producttype);
                intent.putExtra("barCode", barCode);
                intent.putExtra("oldBarCode", oldBarCode);
                intent.putExtra("dailygoldcost", dailygoldcost);
                intent.putExtra("sortDesc", sortDesc);
                intent.putExtra("fix_shopprice", fix_shopprice);
                intent.putExtra("g5desc", g5desc);
                intent.putExtra("itemMarks", itemMarks);
                intent.putExtra("auto_weight",data.get(positon).getAuto_weight());
                intent.putExtra("govbarcode",data.get(positon).getGovbarcode());
                // Result code 333 tells the caller that a product was chosen; the back button
                // finishes without setting any result.
                setResult(333, intent);
                finish();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_sort, R.id.ll_scan, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // The keyboard is hidden before finish so it does not stay shown over the previous
                // screen.
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.ll_sort:
                //条码号，金重，标价
                initImage();
                showSort();
                break;
            case R.id.ll_scan:
                if (EasyPermissions.hasPermissions(this, perms)) {
                    //有权限，调用相机扫码
                    Intent intent = new Intent(SearchProductActivity.this, ScanQrActivity.class);
                    intent.putExtra("activity", "SearchProductActivity");
                    // Request code 111 is matched in onActivityResult to read the scanned text.
                    startActivityForResult(intent, 111);
                } else {
                    //没有权限，申请权限
                    EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 333, perms);
                }
                break;
            case R.id.btn_search://搜索货品 等于回车搜索
                if (etContext.getText().toString().trim().isEmpty()) {
                    ToastUtils.displayToast(this, "请输入需要搜寻的货品信息");
                } else {
                    // The progress bar is shown only on this path; the reply handlers in
                    // ProductSearch hide it again.
                    pbLoading.setVisibility(View.VISIBLE);
                    KeyboardUtil.hideKeyboard(this);
                    ProductSearch();
                }
                break;
        }
    }

    /**
     * 选择排序
     */
    private void showSort() {
        View inflate = View.inflate(this, R.layout.item_set_sort, null);
        TextView tv_barcode = inflate.findViewById(R.id.tv_barcode);
        TextView tv_gold_weight = inflate.findViewById(R.id.tv_gold_weight);
        TextView tv_price = inflate.findViewById(R.id.tv_price);
        // The popup is a quarter of the screen wide and 138 dp tall; on a 1080 px wide screen at
        // density 3.0 that is 270 × 414 px.
        final PopupWindow popWindow = new PopupWindow(inflate, MyUtil.getScreenWidth(this) / 4, dp2px(138));
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);// 取得焦点
        //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
        popWindow.setOutsideTouchable(false);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the label text changes here; the new sort takes effect on the next search,
                // which reads tvSort.
                switch (v.getId()) {
                    case R.id.tv_barcode:
                        tvSort.setText("条码号");
                        break;
                    case R.id.tv_gold_weight:
                        tvSort.setText("金重");
                        break;
                    case R.id.tv_price:
                        tvSort.setText("标价");
                        break;
                }
                // Dismissing fires the OnDismissListener set below, which calls initImage to
                // restore the arrow.
                popWindow.dismiss();
            }
        };
        tv_barcode.setOnClickListener(listener);
        tv_gold_weight.setOnClickListener(listener);
        tv_price.setOnClickListener(listener);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹窗消失时 同样需要修改相应布局属性
                initImage();
            }
        });
        // 设置弹框的背景
        popWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // The popup is anchored under llSort with a 4 px vertical offset.
        popWindow.showAsDropDown(llSort, 0, 4);
    }

    /**
     * Converts dp to pixels by multiplying by the screen density and truncating; for example, 138
     * dp at density 2.75 is 379.5, returned as 379.
     */
    private int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (density * dp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner request (111) is handled; a missing intent, missing extras or a null
        // QrResult leave the screen unchanged.
        if (requestCode == 111) {
            if (data == null) {
                return;
            }
            if (data.getExtras() == null) {
                return;
            }
            if (data.getExtras().getString("QrResult") != null) {
                String qrResult = data.getExtras().getString("QrResult");
                // The scanned text goes into the box and the sort is forced to the barcode label,
                // but no search starts until the user presses search or Enter.
                etContext.setText(qrResult);
                tvSort.setText("条码号");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // EasyPermissions can report a partial grant here, so the whole perms array is checked
        // again before the scanner opens; this.perms is used because the parameter shadows the
        // field.
        if (requestCode == 333 && EasyPermissions.hasPermissions(this, this.perms)) {
            Intent intent = new Intent(this, ScanQrActivity.class);
            intent.putExtra("activity", "SearchProductActivity");
            startActivityForResult(intent, 111);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial only shows a toast, whichever permission it was, and the scanner is not
        // opened.
        ToastUtils.displayToast(this, "您已经拒绝的该权限");
    }

    /**
     * Toggles the arrow between ic_down and ic_up by comparing drawable constant states; if the
     * current image matches neither, nothing changes.
     */
    private void initImage() {
        if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_down).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_up);
        } else if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_up).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_down);
        }
    }
}
