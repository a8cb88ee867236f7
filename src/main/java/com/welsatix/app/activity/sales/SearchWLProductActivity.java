/*
 * Lets the user search for a product by text, lists the matches and returns the chosen one to the
 * screen that started this activity. onCreate reads the login user's credentials, plus the
 * customer type and location code from the launching Intent, then builds the API service and runs
 * a first search. ProductSearch sends the query off the main thread and handles the reply on the
 * main thread: a hit goes to searchProduct, a token error leads to a relogin, and anything else
 * shows a toast. searchProduct fills the RecyclerView, and tapping a row packs its fields into an
 * Intent, sets result code 333 and finishes.
 */
package com.welsatix.app.activity.sales;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.SearchProductAdapter;
import com.welsatix.app.activity.sales.bean.Product;
import com.welsatix.app.activity.sales.bean.ProductBean;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SearchWLProductActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_context)
    EditText etContext;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;

    /**************************请求数据相关参数****************************/
    private NewApiService apiService;
    /**
     * Copied once from the login user in onCreate and sent with every search request.
     */
    private String sxUnionID;
    private String accessToken;
    /**
     * Read from the launching Intent under "custType" and "locationCode"; getStringExtra gives
     * null if the caller left an extra out.
     */
    private String custType;
    private String location;
    /**
     * Fixed value passed unchanged as the search-type argument of every request.
     */
    private String searchType = "4";
    /**
     * Holds the trimmed query text of the most recent request.
     */
    private String content;
    /**************************接受条码页面相关参数****************************/
    private String productId;
    /**
     * These fields receive the tapped row's values in the item click handler just before they are
     * put into the result Intent.
     */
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
    private SearchProductAdapter adapter;
    /**
     * Rows currently shown; replaced on every successful search together with the adapter, and
     * indexed by position in the click handler, so it must stay in step with the adapter.
     */
    private ArrayList<Product> data;
    /**
     * Scratch reference to the response item being converted in the loop in searchProduct.
     */
    private ProductBean.DataBean dataBean;

    // 原始请求危险权限
    String[] perms = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_wl_product);
        // Must follow setContentView, because the @BindView fields are looked up in the inflated
        // layout and stay null until then.
        ButterKnife.bind(this);
        // Needs a logged-in user; getLoginUser() is dereferenced directly.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        accessToken = MyApplication.getLoginUser().access_token;

        Intent intent = getIntent();
        custType = intent.getStringExtra("custType");
        location = intent.getStringExtra("locationCode");
        // Must be built before the ProductSearch call below, which uses apiService.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // Only ACTION_DOWN of Enter triggers a search, so one press sends one request; returning
        // true consumes that event. This path calls ProductSearch directly, without the
        // progress-bar and keyboard steps of the search button.
        etContext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (KeyEvent.KEYCODE_ENTER == keyCode &&
                        keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    ProductSearch();
                    return true;
                }
                return false;
            }
        });
        // Runs a search at once with whatever text the field holds when the screen is created.
        ProductSearch();
    }

    /**
     * subscribeOn(newThread) keeps the network call off the UI thread, and observeOn(mainThread)
     * lets both callbacks touch views safely.
     */
    private void ProductSearch() {
        content = etContext.getText().toString().trim();
        apiService.getProductInfoWithPrice(sxUnionID, accessToken, location,
                custType, searchType, content)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductBean>() {
                    @Override
                    public void accept(ProductBean bean) {
                        // Only errcode "1" is treated as success; any other code hides the
                        // progress bar and then either relogs in or shows errmsg.
                        if (bean.getErrcode().equals("1")) {
                            // A successful reply with no rows shows the not-found toast here;
                            // searchProduct repeats the emptiness check for its own callers.
                            if (bean.getData().size() > 0) {
                                searchProduct(bean);
                            } else {
                                ToastUtils.displayToast(SearchWLProductActivity.this,
                                        "未查找到该货品信息");
                                pbLoading.setVisibility(View.GONE);
                            }
                        } else {
                            pbLoading.setVisibility(View.GONE);
                            // Substring match on the error message: a token error sends the user
                            // to log in again instead of showing the raw message.
                            if (bean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(SearchWLProductActivity.this);
                            } else {
                                ToastUtils.displayToast(SearchWLProductActivity.this,
                                        bean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A network or parsing failure shows an error dialog with the exception
                        // text.
                        LoadingDialog.showErrorWithStatus(SearchWLProductActivity.this,
                                "搜寻货品异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Rebuilds the list from scratch on each call, so earlier results are discarded rather than
     * appended.
     */
    private void searchProduct(ProductBean bean) {
        if (bean.getData() != null && !bean.getData().isEmpty()) {
            pbLoading.setVisibility(View.GONE);
            rvSearch.setVisibility(View.VISIBLE);
            data = new ArrayList<>();
            // Vertical, non-reversed list.
            rvSearch.setLayoutManager(new LinearLayoutManager(SearchWLProductActivity.this,
                    LinearLayoutManager.VERTICAL, false));
            for (int i = 0; i < bean.getData().size(); i++) {
                dataBean = bean.getData().get(i);
                // Arguments are positional, so their order must match the Product constructor's
                // parameter order exactly.
                data.add(new Product(dataBean.getLocation_code(), dataBean.getProductid(),
                        dataBean.getImageurl(), dataBean.getPartnodesc(), dataBean.getGoldweight(),
                        dataBean.getSpecification(), dataBean.getInvshopprice(), dataBean.getShopprice(),
                        dataBean.getItemcalmethod(), dataBean.getDailygoldcost(), dataBean.getSpecialunitcost(),
                        dataBean.getDiamondcost(), dataBean.getItemtype(), dataBean.getSpecialunitcost(),
                        dataBean.getSpecialcost(), dataBean.getDiscountrate(), dataBean.getStockqty(),
                        dataBean.getNomarksdiscountrate(), dataBean.getItemtype(), dataBean.getStockweight(),
                        dataBean.getProducttype(), dataBean.getBarcode(), dataBean.getOldbarcode(),
                        dataBean.getDailygoldcost(), dataBean.getSort_desc(),dataBean.getFix_shopprice(),dataBean.getG5desc(),
                        dataBean.getItemmarks(), dataBean.getItemcalmethod(), dataBean.getAuto_weight(), dataBean.getGovbarcode()));
            }
            // A new adapter is made per search, and its click listener is attached right after it
            // is set on the view.
            adapter = new SearchProductAdapter(data, SearchWLProductActivity.this);
            rvSearch.setAdapter(adapter);
            adapter.setOnItemClickListener(new SearchProductAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes the same `data` list this adapter was built from; trim()
                    // strips surrounding spaces from each value before it is returned.
                    productId = data.get(position).getProductId().trim();
                    pictureUrl = data.get(position).getImageurl().trim();
                    productName = data.get(position).getProductName().trim();
                    productWeight = data.get(position).getProductWeight().trim();
                    productSpec = data.get(position).getProductSpec().trim();
                    saleType = data.get(position).getType().trim();
                    invShoppingPrice = data.get(position).getInvShoppingPrice().trim();
                    shoppingPrice = data.get(position).getShoppingPrice().trim();
                    weightPrice = data.get(position).getWeightPrice().trim();
                    wagePrice = data.get(position).getWagePrice().trim();
                    stonePrice = data.get(position).getStonePrice().trim();
                    priceType = data.get(position).getPriceType().trim();
                    specialunitcost = data.get(position).getSpecialUnitCost().trim();
                    specialcost = data.get(position).getSpecialCost().trim();
                    discount = data.get(position).getDiscount().trim();
                    qty = data.get(position).getQty().trim();
                    nomarksdiscountrate = data.get(position).getNomarksdiscountrate().trim();
                    itemtype = data.get(position).getItemtype().trim();
                    stockweight = data.get(position).getStockweight().trim();
                    producttype = data.get(position).getProducttype().trim();
                    barCode = data.get(position).getBarCode().trim();
                    // Kept as locals because these values are only forwarded in the result Intent.
                    String oldbarcode = data.get(position).getOldBarCode().trim();
                    dailygoldcost = data.get(position).getDailygoldcost().trim();
                    String sort_desc = data.get(position).getSortDesc().trim();
                    String fix_shopprice = data.get(position).getFix_shopprice().trim();
                    String g5desc = data.get(position).getG5desc().trim();
                    String itemmarks = data.get(position).getItemMarks().trim();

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
                    // specialcost travels under the key "allPrice", so the receiving screen must
                    // read that key.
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
                    intent.putExtra("oldBarCode", oldbarcode);
                    intent.putExtra("dailygoldcost", dailygoldcost);
                    intent.putExtra("sortDesc", sort_desc);
                    intent.putExtra("fix_shopprice", fix_shopprice);
                    intent.putExtra("g5desc", g5desc);
                    intent.putExtra("itemMarks", itemmarks);
                    // auto_weight and govbarcode are passed as the getters return them, without
                    // trim.
                    intent.putExtra("auto_weight", data.get(position).getAuto_weight());
                    intent.putExtra("govbarcode",
                            data.get(position).getGovbarcode());
                    // The calling screen must check result code 333 to pick up these extras;
                    // finish() then returns to it.
                    SearchWLProductActivity.this.setResult(333, intent);
                    finish();
                }
            });
        } else {
            // Reached when data is null or empty: both the progress bar and the list are hidden.
            pbLoading.setVisibility(View.GONE);
            rvSearch.setVisibility(View.GONE);
            ToastUtils.displayToast(SearchWLProductActivity.this, "未查找到该货品信息");
        }
    }

    /**
     * Single handler for both clickable views wired up in the binding class.
     */
    @OnClick({R.id.ll_back, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Hides the soft keyboard before closing so it does not stay up on the previous
                // screen.
                KeyboardUtil.hideKeyboard(SearchWLProductActivity.this);
                SearchWLProductActivity.this.finish();
                break;
            case R.id.btn_search:
                // Shows the progress bar before the request; the response handlers hide it for
                // results, empty replies and error codes.
                pbLoading.setVisibility(View.VISIBLE);
                KeyboardUtil.hideKeyboard(SearchWLProductActivity.this);
                ProductSearch();
                break;
            default:
                break;
        }
    }
}
