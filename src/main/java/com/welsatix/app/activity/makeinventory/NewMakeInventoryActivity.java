/*
 * Runs one stock-take (inventory count) session: it loads a stock-take sheet's item list from the
 * server, then matches each scanned barcode against that list and builds the list of counted
 * items. newInventory requests the sheet, and its response fills allStockTakeData. The search
 * field's Enter key triggers initDataView, which filters by barcode and adds a single
 * general-goods match directly. A part goes through showPopWindow for a quantity, and several
 * matches go through chooseProductDialog for a pick first. Counted items go into dataBeanList,
 * which the on-screen adapter displays, and the running piece count is kept in qty.
 */
package com.welsatix.app.activity.makeinventory;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.welsatix.app.activity.makeinventory.adapter.ChooseGoodsV2Adapter;
import com.welsatix.app.activity.makeinventory.bean.StockTakeInfoBean;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NewMakeInventoryActivity extends AppCompatActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_part_no)
    TextView tvPartNo;
    @BindView(R.id.tv_certificate_no)
    TextView tvCertificateNo;
    @BindView(R.id.tv_barcode)
    TextView tvBarcode;

    @BindView(R.id.tv_sale_type)
    TextView tvSaleType;
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.rv_choose)
    RecyclerView rvChoose;
    @BindView(R.id.tv_all_no)
    TextView tvAllNo;
    @BindView(R.id.tv_all_gold_weight)
    TextView tvAllGoldWeight;
    @BindView(R.id.tv_all_retail_price)
    TextView tvAllRetailPrice;
    @BindView(R.id.tv_gold_weight)
    TextView tvGoldWeight;
    @BindView(R.id.tv_product_type)
    TextView tvProductType;
    @BindView(R.id.tv_invPrice)
    TextView tvInvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_records)
    TextView tvRecords;

    private ChooseGoodsV2Adapter chooseGoodsV2Adapter;
    /**
     * Items already counted in this session; the same list instance is handed to
     * chooseGoodsV2Adapter, so adding to it and calling notifyDataSetChanged refreshes the
     * on-screen list.
     */
    private List<StockTakeInfoBean.DataBean> dataBeanList;
    /**
     * Full item list of the sheet as returned by the server; it stays null until a successful
     * response arrives, and scans are ignored until then.
     */
    private List<StockTakeInfoBean.DataBean> allStockTakeData;
    private String stocktakenumber = "";
    private String locationCode = "";
    private String flag;
    private String stockTakeDate = "";
    /**
     * Sent as ForceCreateNew; "N" unless the intent supplies it, and switched to "Y" when the user
     * confirms forced creation in showChooseWindow.
     */
    private String forceCreateNew = "N";
    private float allGoldWeight = 0;
    private float allQty = 0;
    private float allPrice = (float) 0.0;
    /**
     * Running piece count shown in tvCount: one per general item, plus the entered quantity per
     * part.
     */
    private int qty = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_make_inventory);
        ButterKnife.bind(this);

        // Must exist before the adapter is built below, because the adapter is given this same
        // list reference.
        dataBeanList = new ArrayList<>();

        String tag = getIntent().getStringExtra("tag");
        stocktakenumber = getIntent().getStringExtra("stocktakenumber");
        locationCode = getIntent().getStringExtra("locationCode");
        flag = getIntent().getStringExtra("flag");

        // An existing sheet brings its own date from the intent; any other tag makes the month
        // field default to the first day of the current month.
        if (tag.equals("已有盘点单")) {
            stockTakeDate = getIntent().getStringExtra("date");
            forceCreateNew = getIntent().getStringExtra("forceCreateNew");
        } else {

            forceCreateNew = getIntent().getStringExtra("forceCreateNew");

            // 获取当前的日期
            SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM", Locale.CHINA);
            String stockTakeMonth = sf.format(new Date());
            Log.e("stockTakeMonth", stockTakeMonth);

            // Appends the day so the value has the form yyyy/MM/01, the first of the current
            // month.
            stockTakeDate = stockTakeMonth + "/01";
        }


        // Starts the request here, but the response arrives asynchronously on the main thread
        // after onCreate returns, so allStockTakeData is still null at this point.
        newInventory();

        // 让 editText 获取焦点，以接收扫码输入
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d("新版盘点", "扫码调用 " +
                        "keyCode = " + keyCode + "\n" +
                        "v = " + v + "\n" +
                        "event = " + event);
                // Acts only on the key-down half of Enter, so each scan, which ends with Enter, is
                // handled once rather than once per press and release.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Scans before the sheet has loaded fall through to return false, which leaves
                    // the key event unconsumed and the input untouched.
                    if (allStockTakeData != null) {
                        initDataView();
                        return true;
                    }
                }
                return false;
            }
        });

        rvChoose.setLayoutManager(new LinearLayoutManager(this));
        // Built after newInventory is called; this is harmless because the response callback only
        // writes allStockTakeData and never touches the adapter.
        chooseGoodsV2Adapter = new ChooseGoodsV2Adapter(R.layout.item_inventory_goods_v2, dataBeanList, this);
        rvChoose.setAdapter(chooseGoodsV2Adapter);
    }

    /**
     * Requests the sheet using the intent values gathered in onCreate. It is called again from
     * showChooseWindow after forceCreateNew becomes "Y", which repeats the same request with
     * forced creation.
     */
    private void newInventory() {

        Log.d("新版盘点", "flag = " + flag + "\n" +
                "stocktakenumber = " + stocktakenumber + "\n" +
                "location_code = " + locationCode + "\n" +
                "StockTakeMonth = " + stockTakeDate + "\n" +
                "ForceCreateNew = " + forceCreateNew
                );
        LoadingDialog.showWithStatus(this, "加载中...");
        Map<String, String> map = new HashMap<>();
        // Credentials come from the logged-in user held by MyApplication and travel with the other
        // parameters in one string map.
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("flag", flag);
        map.put("stocktakenumber", stocktakenumber);
        map.put("location_code", locationCode);
        map.put("StockTakeMonth", stockTakeDate);
        map.put("ForceCreateNew", forceCreateNew);
        // The network call runs on a new thread and results are delivered on the main thread, so
        // both consumers below may update views and dialogs directly.
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class).getStockTakeInfo(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StockTakeInfoBean>() {
                    @Override
                    public void accept(StockTakeInfoBean stockTakeInfoBean) throws Exception {
                        // An errcode of "1" marks success; only this branch stores the item list.
                        if (stockTakeInfoBean.getErrcode().equals("1")) {
                            LoadingDialog.dismiss();
                            allStockTakeData = stockTakeInfoBean.getData();
                        } else if (stockTakeInfoBean.getErrmsg().contains("当月已建立了盘点单号")) {
                            // The server reports that a sheet already exists for this month;
                            // instead of failing, the user is asked whether to force a new one.
                            LoadingDialog.dismiss();
                            showChooseWindow(stockTakeInfoBean.getErrmsg());
                        } else {
                            // Other errors turn the loading dialog into an error message instead
                            // of dismissing it, and allStockTakeData stays null, so later scans
                            // are ignored.
                            LoadingDialog.showErrorWithStatus(NewMakeInventoryActivity.this, stockTakeInfoBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures are reported the same way, with the
                        // exception text appended.
                        LoadingDialog.showErrorWithStatus(NewMakeInventoryActivity.this, "获取盘点单异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Handles one scan. A single match is added directly if it is general goods or sent to
     * showPopWindow otherwise, several matches are sent to chooseProductDialog, and no match
     * clears the detail area. Every path except the part popup and the chooser clears the search
     * field, so the next scan starts empty.
     */
    private void initDataView() {
        String barcode = etSearch.getText().toString().trim();
        Log.d("新版盘点", "扫码调用 === 条码号：" + barcode);
        // hide 系统键盘
        KeyboardUtil.hideKeyboard(NewMakeInventoryActivity.this);
        // 按条码筛选出匹配的产品
        List<StockTakeInfoBean.DataBean> mList = new ArrayList<>();
        // Exact comparison after trimming both sides, so stray spaces from the scanner or the data
        // do not block a match.
        for (int i = 0; i < allStockTakeData.size(); i++) {
            if (barcode.equals(allStockTakeData.get(i).getBarcode().trim())) {
                mList.add(allStockTakeData.get(i));
            }
        }

        // No match: a toast is shown and the detail views are reset to the no-picture placeholder.
        if (mList.size() == 0) {
            ToastUtils.displayToast2(NewMakeInventoryActivity.this, "查无此货品");
            tvProductName.setText("");
            tvPartNo.setText("");
            tvCertificateNo.setText("");
            tvBarcode.setText("");
            tvSaleType.setText("");
            ivProduct.setImageResource(R.mipmap.ic_no_picture);
            etSearch.setText("");
        } else if (mList.size() == 1) {
            // Duplicates are detected by product id rather than barcode, since one barcode can
            // cover several products.
            String itemCodeBarcode = mList.get(0).getProductid().trim();
            // If this product is already in the counted list, the details are cleared and the
            // method returns without adding it again or changing qty.
            for (int i = 0; i < dataBeanList.size(); i++) {
                if (itemCodeBarcode.equals(dataBeanList.get(i).getProductid().trim())) {
                    tvProductName.setText("");
                    tvPartNo.setText("");
                    tvCertificateNo.setText("");
                    tvBarcode.setText("");
                    tvSaleType.setText("");
                    ivProduct.setImageResource(R.mipmap.ic_no_picture);
                    ToastUtils.displayToast2(NewMakeInventoryActivity.this, "该货品已盘点");
                    etSearch.setText("");
                    return;
                }
            }
            // 再次判断该产品是 配件，还是普通产品
            if (mList.get(0).getProduct_type().equals("普货")) {
                ToastUtils.displayToast2(NewMakeInventoryActivity.this, "添加成功");
                // The detail views then show the item just added, so the last scan stays visible
                // until the next one.
                dataBeanList.add(mList.get(0));
                chooseGoodsV2Adapter.notifyDataSetChanged();

                tvProductName.setText(mList.get(0).getPartnodesc());
                tvPartNo.setText(mList.get(0).getPartno());
                tvCertificateNo.setText(mList.get(0).getGovbarcode());
                tvBarcode.setText(mList.get(0).getBarcode());
                tvSaleType.setText(mList.get(0).getItemcalmethod());
                Glide.with(NewMakeInventoryActivity.this).load(mList.get(0).getImageurl()).into(ivProduct);

                // Adds exactly one piece: scanning three different general items leaves qty at 3.
                qty++;
                tvCount.setText("已盘点" + qty + "件");

                etSearch.setText("");
            } else {
                // Anything other than general goods needs a quantity or weight, so it is added
                // only when the popup is confirmed.
                showPopWindow(mList.get(0));
            }
        } else {
            // Two or more items share this barcode, so the user picks one from a list.
            chooseProductDialog(mList);
        }
    }

    // 如果扫出来的产品是 配件，弹出 该配件详情的弹框
    private void showPopWindow(StockTakeInfoBean.DataBean dataBean) {
        // Anchors the popup to the first child of the content frame, which is the layout set in
        // onCreate.
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View popWindowView = View.inflate(this, R.layout.item_parts_information_v2, null);
        ImageView ivProduct = (ImageView) popWindowView.findViewById(R.id.iv_product);
        TextView tvProductName = (TextView) popWindowView.findViewById(R.id.tv_product_name);
        TextView tvCertificateNo = (TextView) popWindowView.findViewById(R.id.tv_certificate_no);
        TextView tvRetailPrice = (TextView) popWindowView.findViewById(R.id.tv_retail_price);
        TextView tvProductType = (TextView) popWindowView.findViewById(R.id.tv_product_type);
        TextView tvGoldWeight = (TextView) popWindowView.findViewById(R.id.tv_gold_weight);
        TextView tvSaleType = (TextView) popWindowView.findViewById(R.id.tv_sale_type);
        TextView tvMainStone = (TextView) popWindowView.findViewById(R.id.tv_main_stone);
        TextView tvDeputyStone = (TextView) popWindowView.findViewById(R.id.tv_deputy_stone);
        EditText etQtyNo = (EditText) popWindowView.findViewById(R.id.et_qty_no);
        EditText etWeightNo = (EditText) popWindowView.findViewById(R.id.et_weight_no);
        Button btnOk = (Button) popWindowView.findViewById(R.id.btn_ok);
        LinearLayout llNothing = (LinearLayout) popWindowView.findViewById(R.id.ll_nothing);

        // Shows the placeholder first and replaces it only when an image URL is present, so an
        // empty URL never reaches Glide.
        ivProduct.setImageResource(R.mipmap.ic_no_picture);
        if (dataBean.getImageurl() != null && !dataBean.getImageurl().equals("")) {
            Glide.with(this).load(dataBean.getImageurl()).into(ivProduct);
        }
        tvProductName.setText(dataBean.getPartnodesc());
        tvCertificateNo.setText(dataBean.getGovbarcode());
        tvSaleType.setText(dataBean.getItemcalmethod());
        tvRetailPrice.setText(dataBean.getPartno());
        tvProductType.setText(dataBean.getBarcode());
        tvMainStone.setText(dataBean.getDiamondweight());   // 主石重量

        // 创建 PopupWindow 弹框,设定宽高均为 match_parent
        final PopupWindow popWindow = new PopupWindow(popWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置动画
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // 获取焦点
        popWindow.setFocusable(true);
        // 是否允许在外点击消失
        popWindow.setOutsideTouchable(true);
        // 弹框添加监听事件
        View.OnClickListener onClickListener = new View.OnClickListener() {
            // One listener serves both the backdrop area and the confirm button, distinguished by
            // view id.
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_nothing:
                        break;
                    case R.id.btn_ok:
                        // Confirmation needs at least one of quantity or weight; if both are
                        // empty, only a toast is shown and the popup stays open.
                        if (etQtyNo.getText().toString().equals("") && etWeightNo.getText().toString().equals("")) {
                            ToastUtils.displayToast(NewMakeInventoryActivity.this, "请输入配件的重量或者数量");
                        } else {
                            // An empty quantity counts as 0. For example, a weight of 2.5 with no
                            // quantity adds the part to the list but leaves qty unchanged, while a
                            // quantity of 4 raises qty by 4.
                            int i = 0;
                            String productQty = etQtyNo.getText().toString();
                            if (productQty.equals("")) {
                                productQty = "0";
                            }
                            i = Integer.parseInt(productQty);

                            // The item is added without a duplicate check here; initDataView and
                            // chooseProductDialog do that check before opening this popup.
                            dataBeanList.add(dataBean);
                            chooseGoodsV2Adapter.notifyDataSetChanged();

                            // The qualified names are needed because the local views declared
                            // above shadow the activity's fields of the same names.
                            NewMakeInventoryActivity.this.tvProductName.setText(dataBean.getPartnodesc());
                            NewMakeInventoryActivity.this.tvPartNo.setText(dataBean.getPartno());
                            NewMakeInventoryActivity.this.tvCertificateNo.setText(dataBean.getGovbarcode());
                            NewMakeInventoryActivity.this.tvBarcode.setText(dataBean.getBarcode());
                            NewMakeInventoryActivity.this.tvSaleType.setText(dataBean.getItemcalmethod());
                            Glide.with(NewMakeInventoryActivity.this).load(dataBean.getImageurl()).into(NewMakeInventoryActivity.this.ivProduct);

                            // Unlike general goods, which add one piece, a part adds its entered
                            // quantity to the running count.
                            NewMakeInventoryActivity.this.qty += i;
                            tvCount.setText("已盘点" + qty + "件");

                            etSearch.setText("");
                            popWindow.dismiss();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Giving the backdrop a listener that does nothing consumes its clicks.
        llNothing.setOnClickListener(onClickListener);
        btnOk.setOnClickListener(onClickListener);

        // Semi-transparent black behind the full-screen popup, which dims the screen underneath.
        ColorDrawable cd = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(cd);
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // 选择产品的 弹框
    private void chooseProductDialog(final List<StockTakeInfoBean.DataBean> mList) {
        // Same full-screen popup setup as showPopWindow, but outside touches do not dismiss it.
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View popWindowView = View.inflate(this, R.layout.item_choose_goods, null);
        RecyclerView rvChooseGoods = (RecyclerView) popWindowView.findViewById(R.id.rv_choose_goods);
        // 创建 PopupWindow 弹框,设定宽高均为 match_parent
        final PopupWindow popWindow;
        popWindow = new PopupWindow(popWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置动画
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // 获取焦点
        popWindow.setFocusable(true);
        // 是否允许在外点击消失
        popWindow.setOutsideTouchable(false);

        rvChooseGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A separate adapter over the candidate list only; it shadows the activity's field of the
        // same name, which is why the field is reached through NewMakeInventoryActivity.this
        // below.
        ChooseGoodsV2Adapter chooseGoodsV2Adapter = new ChooseGoodsV2Adapter(R.layout.item_inventory_goods_v2, mList, this);
        rvChooseGoods.setAdapter(chooseGoodsV2Adapter);
        // Tapping a candidate repeats initDataView's single-match handling for that item and then
        // closes this chooser.
        chooseGoodsV2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view1, int position) {
                // 如果是条码是相同的产品再判断是不是已经扫描过
                String itemCodeBarcode = mList.get(position).getProductid().trim();
                // The duplicate check by product id also closes the chooser before returning,
                // because the dismiss at the end of this method is skipped on this path.
                for (int i1 = 0; i1 < dataBeanList.size(); i1++) {
                    if (itemCodeBarcode.equals(dataBeanList.get(i1).getProductid().trim())) {
                        tvProductName.setText("");
                        tvPartNo.setText("");
                        tvCertificateNo.setText("");
                        tvBarcode.setText("");
                        tvSaleType.setText("");
                        ivProduct.setImageResource(R.mipmap.ic_no_picture);
                        ToastUtils.displayToast2(NewMakeInventoryActivity.this, "该货品已盘点");
                        etSearch.setText("");
                        popWindow.dismiss();
                        return;
                    }
                }
                // 再次判断该产品是 配件，还是普通产品
                if (mList.get(position).getProduct_type().equals("普货")) {
                    // General goods are added at once and counted as one piece, the same as a
                    // single scan match.
                    ToastUtils.displayToast2(NewMakeInventoryActivity.this, "添加成功");
                    dataBeanList.add(mList.get(position));
                    NewMakeInventoryActivity.this.chooseGoodsV2Adapter.notifyDataSetChanged();

                    tvProductName.setText(mList.get(position).getPartnodesc());
                    tvPartNo.setText(mList.get(position).getPartno());
                    tvCertificateNo.setText(mList.get(position).getGovbarcode());
                    tvBarcode.setText(mList.get(position).getBarcode());
                    tvSaleType.setText(mList.get(position).getItemcalmethod());
                    Glide.with(NewMakeInventoryActivity.this).load(mList.get(position).getImageurl()).into(ivProduct);

                    qty++;
                    tvCount.setText("已盘点" + qty + "件");

                    etSearch.setText("");
                } else {
                    // The part popup opens first and the chooser is dismissed just after, so only
                    // the part popup stays on screen.
                    showPopWindow(mList.get(position));
                }
                popWindow.dismiss();
            }
        });

        ColorDrawable cd = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(cd);
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Back closes the screen. The records button only finishes once at least one item has been
     * counted, and otherwise shows a prompt.
     */
    @OnClick({R.id.ll_back, R.id.tv_records})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_records:
                // Nothing in this method sends dataBeanList anywhere; a non-empty list only
                // triggers the toast and finish.
                if (dataBeanList.size() == 0) {
                    ToastUtils.displayToast2(NewMakeInventoryActivity.this, "请先添加盘点货品");
                } else {
                    ToastUtils.displayToast2(NewMakeInventoryActivity.this, "上传成功");
                    finish();
                }
                break;
        }
    }

    /**
     * Asks whether to force-create a sheet when one already exists for this month. Cancel closes
     * the whole screen, and confirm retries newInventory with forceCreateNew set to "Y".
     */
    private void showChooseWindow(String errorMsg) {
        View view = View.inflate(this, R.layout.item_choose, null);
        final Dialog dialog = new Dialog(this, R.style.mydialog);
        String errMsg = errorMsg + "\n您是否要强制创建一张盘点单";

        ((TextView) view.findViewById(R.id.tv_msg)).setText(errMsg);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a sheet the screen has nothing to count against, so cancelling leaves
                // the activity.
                finish();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before newInventory runs, because that method reads this field when it
                // builds the request map.
                forceCreateNew = "Y";
                dialog.dismiss();
                newInventory();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

}
