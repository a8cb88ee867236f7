/*
 * Searches stock at the location code passed in for items whose barcode contains the typed text,
 * lists the matches, and records a chosen item in the local GoodsTransfer table. onCreate reads
 * the inCode and outCode extras and the DAO, and the search button triggers getSimplyProductInfo.
 * On a non-empty reply that method installs a fresh list and adapter. Tapping a row either saves
 * it directly with quantity "1" or first opens a popup asking for quantity or weight.
 * saveLocalDatabase skips items already stored by part number and then narrows the list to the
 * tapped item. The submit link passes both codes on to SubmitTransferActivity.
 */
package com.welsatix.app.activitynew.goodstransfer;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activitynew.goodstransfer.adapter.SearchRepeatGoodsAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.GoodsTransfer;
import com.welsatix.app.dao.GoodsTransferDao;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchGoodsActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;

    /**
     * These defaults are overwritten in onCreate, and getStringExtra returns null when an extra is
     * missing, so both fields can end up null.
     */
    private String inCode = "";
    private String outCode = "";
    private GoodsTransferDao goodsTransferDao;

    /**
     * Both stay null until the first successful search with results, and saveLocalDatabase uses
     * both, so it must only be reached from a row tap after such a search.
     */
    private List<SearchStockBean.DataBean> dataBeans;
    private SearchRepeatGoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        ButterKnife.bind(this);

        inCode = getIntent().getStringExtra("inCode");
        outCode = getIntent().getStringExtra("outCode");
        Log.d("货品调配地点", "\n转出地点 == " + inCode + "\n转入地点 == " + outCode);

        goodsTransferDao = EntityManager.getInstance().getGoodsTransferDao();

        rvSearch.setLayoutManager(new LinearLayoutManager(SearchGoodsActivity.this));

        MyApplication.getInstance().addActivity(this);
    }

    @OnClick({R.id.ll_back, R.id.btn_search, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.btn_search:
                KeyboardUtil.hideKeyboard(this);
                // The dialog is dismissed in the success callback or replaced by an error status
                // in either failure path.
                LoadingDialog.showWithStatus(SearchGoodsActivity.this, "搜索中...");
                getSimplyProductInfo();
                break;
            case R.id.tv_submit:
                // Navigates without checking whether anything was saved, and forwards the location
                // codes unchanged.
                Intent intent = new Intent(SearchGoodsActivity.this, SubmitTransferActivity.class);
                intent.putExtra("inCode", inCode);
                intent.putExtra("outCode", outCode);
                startActivity(intent);
                break;
        }
    }

    private void getSimplyProductInfo() {
        // The raw text goes into a SQL string literal nested inside a JSON string. That is why the
        // quote, backslash and double-quote replacements come first, so the typed text cannot end
        // the literal early.
        String p = etCode.getText().toString();
        // 转义单引号（SQL）以及反斜杠、双引号（JSON），防止注入
        String keyword = p.replace("'", "''").replace("\\", "\\\\").replace("\"", "\\\"");
        // 创建Api接口
        NewApiService apiStores = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // For input ab'c the keyword becomes ab''c, giving {"data":[{"sql_where":"BarCode like
        // '%ab''c%'"}]}. An empty input gives like '%%', which matches every barcode.
        String json_data = "{" +
                "\"data\":[{" +
                "\"sql_where\":\"BarCode like '%" + keyword + "%'\"" +
                "}]" +
                "}";
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        // The location list is sent as a quoted literal, so an outCode of A01 is sent as 'A01'.
        // Only outCode is used to filter the search.
        map.put("LocationCode_list", "\'" + outCode + "\'"); // 库存地点编码
        map.put("canViewNetPrice", "N"); // 查看网络单价（Y/N）
        map.put("StockOnly", "Y"); // 只显示在库，还是全部（Y/N）【 Y , N】
        map.put("json_data", json_data);
        // 产品列表查询接口
        Observable<SearchStockBean> listRepeatGoods = apiStores.searchProductInfoV3(map);
        // The request runs on a new background thread, and the callbacks run on the main thread
        // because they touch dialogs, toasts and the RecyclerView.
        listRepeatGoods.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchStockBean>() {
                    @Override
                    public void accept(SearchStockBean searchStockBean) throws Exception {
                        LoadingDialog.dismiss();
                        // Only an errcode of exactly "1" counts as success, and any other code
                        // shows errmsg in the error dialog.
                        if (searchStockBean.errcode.equals("1")) {
                            if (searchStockBean.data == null || searchStockBean.data.isEmpty()) {
                                ToastUtils.displayToast(SearchGoodsActivity.this, "暂无此货品");
                            } else {
                                // Each search builds a new list and adapter, so the row listener
                                // always reads the list that belongs to the adapter currently
                                // shown.
                                dataBeans = new ArrayList<>();
                                dataBeans.addAll(searchStockBean.data);
                                adapter = new SearchRepeatGoodsAdapter(R.layout.item_repeat_goods, dataBeans, SearchGoodsActivity.this);
                                rvSearch.setAdapter(adapter);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // position indexes dataBeans, which saveLocalDatabase
                                        // shrinks to one item. notifyDataSetChanged keeps the
                                        // positions on screen in step with it.
                                        SearchStockBean.DataBean dataBean = dataBeans.get(position);
                                        if (dataBean.productType.equals("普货")) { // 货品分类为“普货”时，直接存到数据库
                                            saveLocalDatabase(dataBean, "1", "");
                                        } else { // 其他分类时，需要手动输入配件的重量或者数量
                                            showPopWindow(dataBean);
                                        }
                                    }
                                });
                            }
                        } else {
                            LoadingDialog.showErrorWithStatus(SearchGoodsActivity.this, "搜索失败：" + searchStockBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(SearchGoodsActivity.this, throwable.toString());
                    }
                });
    }

    private void showPopWindow(SearchStockBean.DataBean dataBean) {

        // The first child of the content frame is used only as the anchor window for
        // showAtLocation.
        View touchable = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

        View popupView = View.inflate(this, R.layout.item_parts_information, null);

        ImageView ivProduct = popupView.findViewById(R.id.iv_product);
        TextView tvProductName = popupView.findViewById(R.id.tv_product_name);
        TextView tvCertificateNo = popupView.findViewById(R.id.tv_certificate_no);
        TextView tvRetailPrice = popupView.findViewById(R.id.tv_retail_price);

        TextView tvGoldWeight = popupView.findViewById(R.id.tv_gold_weight);
        TextView tvMainStone = popupView.findViewById(R.id.tv_main_stone);
        TextView tvDeputyStone = popupView.findViewById(R.id.tv_deputy_stone);

        EditText etQty = popupView.findViewById(R.id.et_qty_no);
        EditText etWeight = popupView.findViewById(R.id.et_weight_no);

        Button btnOk = popupView.findViewById(R.id.btn_ok);
        LinearLayout llNothing = popupView.findViewById(R.id.ll_nothing);

        // The placeholder is set first, so it stays visible when the item has no image path.
        ivProduct.setImageResource(R.mipmap.ic_no_picture);
        if (dataBean.tupianlujing != null && !dataBean.tupianlujing.equals("")) {
            // 显示图片
            Glide.with(SearchGoodsActivity.this).load(dataBean.tupianlujing)
                    .into(ivProduct);
        }
        tvProductName.setText(dataBean.shoushimiaoshu);
        tvCertificateNo.setText(dataBean.zhengshubianhao);
        tvGoldWeight.setText(dataBean.jinzhong);
        tvRetailPrice.setText(dataBean.lingshoujiage);
        tvMainStone.setText(dataBean.zhushishizhong);
        tvDeputyStone.setText(dataBean.fushishizhong);

        // The popup fills the screen, and the translucent background set below dims the list
        // behind the form.
        final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // Focusable lets the two EditTexts take keyboard input and makes the popup take touches
        // before the activity does. With outside touches off, the popup closes only after a
        // successful save.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_ok:
                        KeyboardUtil.hideKeyboard(SearchGoodsActivity.this);
                        // A save proceeds when at least one field is filled, and both strings are
                        // stored as typed: qty "2" with an empty weight is saved as "2" and "".
                        if (etQty.getText().toString().equals("") && etWeight.getText().toString().equals("")) {
                            ToastUtils.displayToast(SearchGoodsActivity.this, "请输入配件的重量或者数量");
                        } else {
                            String qty = etQty.getText().toString();
                            String weight = etWeight.getText().toString();
                            saveLocalDatabase(dataBean, qty, weight);
                            popupWindow.dismiss();
                        }
                        break;
                    // ll_nothing gets the shared listener but does nothing, so taps on it are
                    // consumed without effect.
                    case R.id.ll_nothing:
                        break;
                    default:
                        break;
                }
            }
        };

        llNothing.setOnClickListener(listener);
        btnOk.setOnClickListener(listener);

        // The background is an ARGB color of black with alpha 0x50, which is roughly 31% opaque.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        popupWindow.showAtLocation(touchable, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void saveLocalDatabase(SearchStockBean.DataBean dataBean, String qty, String weight) {
        // Duplicates are detected by PartNo equal to the item's shoushibianma. When a row already
        // exists nothing is written, and the quantity or weight just entered is discarded.
        List<GoodsTransfer> transfer = goodsTransferDao.queryBuilder().where(GoodsTransferDao.Properties.PartNo.eq(dataBean.shoushibianma)).list();
        if (transfer.isEmpty()) {
            // The device vibrates only when a new row is inserted, which lets the user tell a new
            // add apart from a repeat.
            vibrate();
            GoodsTransfer goodsTransfer = new GoodsTransfer();
            goodsTransfer.setLocationCode(dataBean.locationCode);
            goodsTransfer.setPartNo(dataBean.shoushibianma);
            goodsTransfer.setProductDesc(dataBean.shoushimiaoshu);
            goodsTransfer.setProductImage(dataBean.tupianlujing);
            goodsTransfer.setShopSort(dataBean.productType);
            goodsTransfer.setBarcode(dataBean.tiaomahao);
            goodsTransfer.setQty(qty);
            goodsTransfer.setWeight(weight);
            goodsTransfer.setGoldWeight(dataBean.jinzhong);
            goodsTransfer.setPrice(dataBean.lingshoujiage);
            goodsTransferDao.insert(goodsTransfer);
            ToastUtils.displayToast(SearchGoodsActivity.this, "货品“" + dataBean.tiaomahao + "”添加成功");
        } else {
            ToastUtils.displayToast(SearchGoodsActivity.this, "货品“" + dataBean.tiaomahao + "”已添加");
        }
        // In both branches the list is reduced to the tapped item, so other matches disappear
        // until the next search.
        dataBeans.clear();
        dataBeans.add(dataBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * 震动
     */
    private void vibrate() {
        // getSystemService can return null, which the check handles, and vibrate needs the VIBRATE
        // permission declared by the app.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            // 震动200ms
            vibrator.vibrate(200);
        }
    }
}
