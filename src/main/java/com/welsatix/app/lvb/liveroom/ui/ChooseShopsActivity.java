/*
 * Lets the user pick products for a live broadcast from a paged product list fetched over the
 * network, and hands the picks back to the calling activity. onCreate reads an access token and
 * any earlier picks, then getProductList loads page 1 and builds an adapter whose load-more
 * listener drives loadMore for later pages. searchProductList instead shows one page of server
 * results for a keyword, and refreshList filters the loaded rows by barcode. In every list a tap
 * toggles the bean's select flag and mirrors it in chooseDatas. Each load uses chooseDatas to
 * re-check rows by id, and the choose button returns it with result code 111.
 */
package com.welsatix.app.lvb.liveroom.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.lvb.liveroom.adapter.ProductListAdapter;
import com.welsatix.app.lvb.liveroom.bean.ProductList;
import com.welsatix.app.network.ApiService;
import com.welsatix.app.network.LiveRoomRetrofitUtil;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.view.SVProgressHUD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择开播商品
 */
public class ChooseShopsActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_iv_search)
    LinearLayout llIvSearch;
    @BindView(R.id.ll_choose_shops)
    LinearLayout llChooseShops;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv_choose_shops)
    RecyclerView rvChooseShops;
    @BindView(R.id.btn_choose)
    Button btnChoose;
    /**
     * Built once with the activity instance; searchProductList makes its own local service the
     * same way instead of using this one.
     */
    ApiService apiService = LiveRoomRetrofitUtil.getLiveRoomRetrofit().create(ApiService.class);
    /**
     * Rows of the current full or search list; the click handlers of those lists read this field
     * at click time, so a position indexes the list most recently loaded.
     */
    private List<ProductList.ProductListBean> listBeans;
    private List<ProductList.ProductListBean> dataBeans;
    private ProductListAdapter productListAdapter;
    private String accessToken;
    /**
     * Products picked so far, kept across pages, searches and reloads, and returned by the choose
     * button; onCreate replaces this initial list with the caller's extra when one is given.
     */
    private List<ProductList.ProductListBean> chooseDatas = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_shops);
        ButterKnife.bind(this);
        // The progress indicator stays up until the first product response dismisses it or a
        // failure replaces it with an error.
        SVProgressHUD.showWithStatus(this, "加载中...");
        SharedPreferences sp = getSharedPreferences("com.tencent.demo", MODE_PRIVATE);
        // Empty string when no token was ever stored; every product request sends this value as it
        // is.
        accessToken = sp.getString("accessToken", "");
        // Null when the activity was started without a dataBeans extra, hence the fallback below;
        // the response handlers call size() on this list and so need it non-null.
        chooseDatas = (List<ProductList.ProductListBean>) getIntent().getSerializableExtra("dataBeans");
        if (chooseDatas == null) {
            chooseDatas = new ArrayList<>();
        }
        // Loads page 1 asynchronously; the list appears only when the response arrives.
        getProductList();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 仅在键盘搜索键时触发搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        ) {
                    (ChooseShopsActivity.this).searchProductList(etSearch.getText().toString().trim());
                    // Consuming the search key keeps the editor from handling it further; the
                    // trimmed text is sent even when it is empty.
                    return true;
                }
                // Any other action, such as done or next, falls through to the editor's default
                // handling.
                return false;
            }
        });


    }

    @OnClick({R.id.ll_back, R.id.ll_iv_search, R.id.tv_cancel, R.id.btn_choose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Finishing without setResult gives the caller RESULT_CANCELED and no dataBeans
                // extra.
                finish();
                break;
            case R.id.ll_iv_search:
                // Swaps the title bar for the search bar; nothing is requested until the keyboard
                // search key is pressed.
                llChooseShops.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                KeyboardUtil.hideKeyboard(this);
                llChooseShops.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.GONE);
                etSearch.setText("");
                // A server search replaced listBeans with its results, so the whole list is loaded
                // again from page 1, with paging, and the chosen rows show checked again by id.
                page = 1;
                getProductList();
                break;
            case R.id.btn_choose:
                // A fresh ArrayList gives the extra a Serializable list that does not change if
                // chooseDatas is edited after the result is set.
                List<ProductList.ProductListBean> data = new ArrayList<>();
                data.addAll(chooseDatas);
                Intent intent = new Intent();
                intent.putExtra("dataBeans", (Serializable) data);
                // The caller tells this result apart by the code 111 and reads the picks from the
                // dataBeans extra, the same key used to pass them in.
                setResult(111, intent);
                finish();
                break;
        }
    }


    private int lastLoadDataItemPosition;


    /** Adds a checked bean to chooseDatas, or removes an unchecked one by id, as the paged lists do. */
    private void syncChosen(ProductList.ProductListBean bean) {
        if (!bean.isSelect()) {
            for (int i = 0; i < chooseDatas.size(); i++) {
                // Removal goes by id, not by object, so a bean from another load of the same
                // product still removes the entry picked earlier; only the first match is removed.
                if (chooseDatas.get(i).id == bean.id) {
                    chooseDatas.remove(i);
                    break;
                }
            }
        } else {
            // Appends without looking for an existing entry with the same id.
            chooseDatas.add(bean);
        }
    }

    /**
     * Local barcode filter over listBeans. The adapter it builds has no load-more listener, so the
     * filtered view never pages. Toggling flips the flag on the shared bean object and syncs
     * chooseDatas as the other lists do.
     */
    private void refreshList() {
        // Nothing to filter before the first successful load sets listBeans.
        if (listBeans == null) {
            return;
        }
        final List<ProductList.ProductListBean> dataBeans = new ArrayList<>();
        for (int i = 0; i < listBeans.size(); i++) {
            // Substring match of the trimmed search text against each barcode; an empty text is
            // contained in every barcode, so all rows are kept. Example: text 69 keeps barcodes
            // 6901 and 1690 but drops 1234.
            if (listBeans.get(i).barcode.contains(etSearch.getText().toString().trim())) {
                dataBeans.add(listBeans.get(i));
            }
        }
        rvChooseShops.setLayoutManager(new LinearLayoutManager(this));
        productListAdapter = new ProductListAdapter(R.layout.item_product_list, dataBeans, this);
        rvChooseShops.setAdapter(productListAdapter);
        productListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the local filtered list, so the position matches the rows this adapter
                // shows, not listBeans.
                ProductList.ProductListBean bean = dataBeans.get(position);
                bean.setSelect(!bean.isSelect());
                syncChosen(bean);
                adapter.notifyDataSetChanged();
            }
        });

        productListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_check:
                        ProductList.ProductListBean bean = dataBeans.get(position);
                        bean.setSelect(!bean.isSelect());
                        syncChosen(bean);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Next page number for the full list, counting from 1; the load-more listener raises it before
     * loadMore, loadMore lowers it again when a page fails, and search cancel resets it to 1.
     */
    private int page = 1;

    /**
     * Fetches the current page of the unfiltered list, 20 per page, and rebuilds the adapter
     * around it; called on start and after search cancel, with page at 1.
     */
    private void getProductList() {
        apiService.getProductList(accessToken, "", "", page, 20).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    SVProgressHUD.dismiss(ChooseShopsActivity.this);
                    // A null body or malformed JSON throws here and is handled by the catch below.
                    String str = response.body().string();
                    ProductList productList = new Gson().fromJson(str, ProductList.class);
                    // Code 1 means success; any other code shows the server's msg as a toast and
                    // leaves the current list as it is.
                    if (productList.code == 1) {
                        // An empty page sets up no new adapter; the else branch marks load-more
                        // ended on whatever adapter is current and tells the user there are no
                        // more products.
                        if (!productList.product_list.isEmpty()) {
                            // A new list, so rows of an earlier search do not mix with this page.
                            listBeans = new ArrayList<>();
                            listBeans.addAll(productList.product_list);
                            // Beans parsed from the response are not the objects in chooseDatas,
                            // so the flag is copied by id: for each picked entry, the first row
                            // with that id takes its flag. Example: picks with ids 7 and 12 and a
                            // page holding 12 and 30 mark row 12 checked and leave 30 as parsed.
                            if (chooseDatas.size() > 0) {
                                for (int i = 0; i < chooseDatas.size(); i++) {
                                    for (int i2 = 0; i2 < listBeans.size(); i2++) {
                                        if (listBeans.get(i2).id == chooseDatas.get(i).id) {
                                            listBeans.get(i2).setSelect(chooseDatas.get(i).isSelect());
                                            break;
                                        }
                                    }
                                }
                            }
                            // Each load replaces the layout manager and adapter, which resets the
                            // scroll position and drops the listeners of the previous adapter.
                            rvChooseShops.setLayoutManager(new LinearLayoutManager(ChooseShopsActivity.this));
                            productListAdapter = new ProductListAdapter(R.layout.item_product_list, listBeans, ChooseShopsActivity.this);
                            rvChooseShops.setAdapter(productListAdapter);
                            productListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    {
                                        // listBeans is read when the row is tapped, so the
                                        // position indexes whatever list the field holds then.
                                        ProductList.ProductListBean bean = listBeans.get(position);
                                        // Flip first, then sync: the new flag decides whether the
                                        // product is added to or removed from chooseDatas.
                                        // Example: tapping unchecked id 7 sets it true and appends
                                        // it; tapping again sets it false and removes the entry
                                        // with id 7.
                                        bean.setSelect(!bean.isSelect());
                                        if (!bean.isSelect()) {
                                            for (int i = 0; i < chooseDatas.size(); i++) {
                                                if (chooseDatas.get(i).id == bean.id) {
                                                    chooseDatas.remove(i);
                                                    break;
                                                }
                                            }
                                        } else {
                                            chooseDatas.add(bean);
                                        }
                                        // Redraws every row so the check mark follows the flag.
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });

                            productListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    switch (view.getId()) {
                                        // Only the check button among the item's children toggles,
                                        // and it does exactly what a row tap does.
                                        case R.id.btn_check:
                                            ProductList.ProductListBean bean = listBeans.get(position);
                                            bean.setSelect(!bean.isSelect());
                                            if (!bean.isSelect()) {
                                                for (int i = 0; i < chooseDatas.size(); i++) {
                                                    if (chooseDatas.get(i).id == bean.id) {
                                                        chooseDatas.remove(i);
                                                        break;
                                                    }
                                                }
                                            } else {
                                                chooseDatas.add(bean);
                                            }
                                            adapter.notifyDataSetChanged();
                                            break;
                                    }
                                }
                            });

                            // Passing rvChooseShops lets the adapter ask for more when the list is
                            // scrolled to its end.
                            productListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    // After 800 ms the page number is raised and the next page is
                                    // requested; this is the only place page goes up.
                                    rvChooseShops.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            page++;
                                            loadMore();
                                        }
                                    }, 800);
                                }
                            }, rvChooseShops);
                        } else {
                            productListAdapter.loadMoreEnd();
                            ToastUtils.displayToast(ChooseShopsActivity.this, "已没有更多商品");
                        }


                    } else {
                        ToastUtils.displayToast(ChooseShopsActivity.this, productList.msg);
                    }
                } catch (Exception e) {
                    // Shows the exception message in the error indicator instead of letting the
                    // exception escape the callback.
                    SVProgressHUD.showErrorWithStatus(ChooseShopsActivity.this, e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure leaves any earlier list on screen and shows a fixed error
                // message.
                SVProgressHUD.showErrorWithStatus(ChooseShopsActivity.this, "获取商城在售货品失败");
            }
        });
    }


    /**
     * Server-side search: keyword as the third argument, always page 1, size 20. No emptiness
     * check, so no results gives an empty list. No load-more listener is set, so results never
     * page. listBeans is replaced; cancelling the search loads the whole list again.
     */
    private void searchProductList(String keyType) {
        // A separate service instance, built the same way as the field.
        ApiService apiService = LiveRoomRetrofitUtil.getLiveRoomRetrofit().create(ApiService.class);
        apiService.getProductList(accessToken, "", keyType, 1, 20).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    SVProgressHUD.dismiss(ChooseShopsActivity.this);
                    String str = response.body().string();
                    ProductList productList = new Gson().fromJson(str, ProductList.class);
                    if (productList.code == 1) {

                        // The click handlers read listBeans at click time, so after this
                        // assignment positions index the search results.
                        listBeans = new ArrayList<>();
                        listBeans.addAll(productList.product_list);
                        // Search results get the same by-id flag copy as the full list, so
                        // products picked before searching show checked.
                        if (chooseDatas.size() > 0) {
                            for (int i = 0; i < chooseDatas.size(); i++) {
                                for (int i2 = 0; i2 < listBeans.size(); i2++) {
                                    if (listBeans.get(i2).id == chooseDatas.get(i).id) {
                                        listBeans.get(i2).setSelect(chooseDatas.get(i).isSelect());
                                        break;
                                    }
                                }
                            }
                        }
                        rvChooseShops.setLayoutManager(new LinearLayoutManager(ChooseShopsActivity.this));
                        productListAdapter = new ProductListAdapter(R.layout.item_product_list, listBeans, ChooseShopsActivity.this);
                        rvChooseShops.setAdapter(productListAdapter);
                        productListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                {
                                    ProductList.ProductListBean bean = listBeans.get(position);
                                    bean.setSelect(!bean.isSelect());
                                    if (!bean.isSelect()) {
                                        for (int i = 0; i < chooseDatas.size(); i++) {
                                            if (chooseDatas.get(i).id == bean.id) {
                                                chooseDatas.remove(i);
                                                break;
                                            }
                                        }
                                    } else {
                                        chooseDatas.add(bean);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });

                        productListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.btn_check:
                                        // Same toggle as a row tap; a product picked here stays in
                                        // chooseDatas after the search is cancelled, and the full
                                        // list shows it checked again.
                                        ProductList.ProductListBean bean = listBeans.get(position);
                                        bean.setSelect(!bean.isSelect());
                                        if (!bean.isSelect()) {
                                            for (int i = 0; i < chooseDatas.size(); i++) {
                                                if (chooseDatas.get(i).id == bean.id) {
                                                    chooseDatas.remove(i);
                                                    break;
                                                }
                                            }
                                        } else {
                                            chooseDatas.add(bean);
                                        }
                                        adapter.notifyDataSetChanged();
                                        break;
                                }
                            }
                        });

                    } else {
                        // A failed search code leaves the previous list showing.
                        ToastUtils.displayToast(ChooseShopsActivity.this, productList.msg);
                    }
                } catch (Exception e) {
                    SVProgressHUD.showErrorWithStatus(ChooseShopsActivity.this, e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                SVProgressHUD.showErrorWithStatus(ChooseShopsActivity.this, "获取商城在售货品失败");
            }
        });
    }

    /**
     * Fetches the page the listener has just advanced to and appends it to the full list.
     */
    private void loadMore() {
        apiService.getProductList(accessToken, "", "", page, 20).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    SVProgressHUD.dismiss(ChooseShopsActivity.this);
                    String str = response.body().string();
                    ProductList productList = new Gson().fromJson(str, ProductList.class);
                    if (productList.code == 1) {
                        // Ends the current load-more state so the adapter can ask again at the
                        // next scroll to the end.
                        productListAdapter.loadMoreComplete();
                        if (!productList.product_list.isEmpty()) {
                            // Appends to listBeans, which then holds every page loaded so far.
                            listBeans.addAll(productList.product_list);
                            // The flag copy runs over all loaded rows, earlier pages included.
                            if (chooseDatas.size() > 0) {
                                for (int i = 0; i < chooseDatas.size(); i++) {
                                    for (int i2 = 0; i2 < listBeans.size(); i2++) {
                                        if (listBeans.get(i2).id == chooseDatas.get(i).id) {
                                            listBeans.get(i2).setSelect(chooseDatas.get(i).isSelect());
                                            break;
                                        }
                                    }
                                }
                            }
                            // Redraws the existing adapter; its listeners stay as getProductList
                            // set them.
                            productListAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page marks the end of the list, so no further load-more
                            // requests are made.
                            productListAdapter.loadMoreEnd();
                            ToastUtils.displayToast(ChooseShopsActivity.this, "已没有更多商品");
                        }
                    } else {
                        // Undoes the increment so the next load-more asks for the same page again.
                        // Example: page 3 fails, page returns to 2, and the next scroll to the end
                        // raises it to 3 again.
                        page--;
                        // Puts the adapter's footer into its failed state instead of the loading
                        // one.
                        productListAdapter.loadMoreFail();
                        SVProgressHUD.showInfoWithStatus(ChooseShopsActivity.this, productList.msg);
                    }
                } catch (Exception e) {
                    SVProgressHUD.showErrorWithStatus(ChooseShopsActivity.this, e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The same rollback applies to a network failure as to an error code.
                page--;
                productListAdapter.loadMoreFail();
                SVProgressHUD.showErrorWithStatus(ChooseShopsActivity.this, "获取商城在售货品失败");
            }
        });
    }
}
