/*
 * Shows the line items of one stock-take result in a sliding list, loaded from a server call whose
 * filter values come from the launching intent. onCreate reads those values and starts the fetch.
 * A successful reply goes to showResultDetail, which builds the adapter. It also wires row taps to
 * a product page and child-view clicks to a confirmed delete through deleteData. A bottom popup
 * lets the user toggle three include flags and re-runs the same fetch through the shared fields.
 * Leaving by the back row or the system back button returns result code 111 with the stock-take
 * number.
 */
package com.welsatix.app.activity.makeinventory;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.adapter.StockTakeResultDetailAdapter;
import com.welsatix.app.activity.makeinventory.bean.StockTakeItemBean;
import com.welsatix.app.activity.makeinventory.bean.StockTakeResultDetailBean;
import com.welsatix.app.activity.makeinventory.view.SlideRecyclerView;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 盘点结果单详情界面
 */
public class InventoryInfoActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.srv_inventory_info)
    SlideRecyclerView srvInventoryInfo;

    /**
     * Read from MyApplication.getLoginUser() when the activity instance is constructed, before
     * onCreate, so both values stay fixed for its lifetime; every request below sends them.
     */
    private String sxUnionID = MyApplication.getLoginUser().sxunionid;
    private String access_token = MyApplication.getLoginUser().access_token;
    private String stockTakeNumber;//盘点单号
    private String Tag;//盘点结果
    private String Sort;
    private String Style;//   款式
    private String TradeSort;
    private String type;
    /**
     * Set in showResultDetail from the delete permission and Tag, then handed to the adapter.
     */
    private boolean canDel;//是否允许删除
    /**
     * Starts false and is set true only when Tag is "盘亏" or "盘盈"; nothing resets it, so once true
     * it stays true across re-fetches.
     */
    private boolean canShow;
    /**
     * These are the strings "true" or "false" sent as request parameters; onCreate replaces these
     * defaults with the intent extras, and the popup rewrites them.
     */
    private String include_tradeItem = "true";
    private String include_feeItem = "true";
    private String include_materialItem = "true";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_info);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        stockTakeNumber = intent.getStringExtra("StockTakeNumber");
        Tag = intent.getStringExtra("Tag");
        Sort = intent.getStringExtra("Sort");
        Style = intent.getStringExtra("Style");
        TradeSort = intent.getStringExtra("TradeSort");
        type = intent.getStringExtra("type");
        include_tradeItem = intent.getStringExtra("include_tradeItem");
        include_feeItem = intent.getStringExtra("include_feeItem");
        include_materialItem = intent.getStringExtra("include_materialItem");

        // The dialog opened here is dismissed in showResultDetail once a successful reply arrives.
        LoadingDialog.showWithStatus(this, "加载中...");
        getStockTakeResultDetail();
    }

    /**
     * Builds the parameter map from the current fields on every call, so a re-fetch from the popup
     * picks up the new include flags. For example, with only the fee box checked, include_FeeItem
     * is "false" and the other two are "true".
     */
    private void getStockTakeResultDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", access_token);
        map.put("StockTakeNumber", stockTakeNumber);
        map.put("Tag", Tag);
        map.put("Sort", Sort);
        map.put("Style", Style);
        map.put("TradeSort", TradeSort);
        map.put("type", type);
        // The request keys are capitalised differently from the field names ("include_TradeItem"
        // and so on).
        map.put("include_TradeItem", include_tradeItem);
        map.put("include_FeeItem", include_feeItem);
        map.put("include_MaterialItem",include_materialItem );
        Log.d("盘点","Tag = " + Tag + "type = " + type);
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .getStockTakeResultDetailV4(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StockTakeResultDetailBean>() {
                               @Override
                               public void accept(StockTakeResultDetailBean directStockGoodsInfoBean) throws Exception {
                                   // Only errcode "1" counts as success; any other code shows the
                                   // server's errmsg, and the list is left unchanged.
                                   if (directStockGoodsInfoBean.getErrcode().equals("1")) {
                                       // Copying into an ArrayList gives the activity a list it
                                       // owns, which deleteData later shrinks with remove.
                                       ArrayList<StockTakeResultDetailBean.DataBean> dataBeans = new ArrayList<>(directStockGoodsInfoBean.getData());
                                       showResultDetail(dataBeans);
                                       Log.e("dataBeans", dataBeans.toString());
                                   } else {
                                       LoadingDialog.showErrorWithStatus(InventoryInfoActivity.this, directStockGoodsInfoBean.getErrmsg());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Network or parsing failures surface the throwable's message
                                   // through the same error dialog.
                                   LoadingDialog.showErrorWithStatus(InventoryInfoActivity.this, throwable.getMessage());
                               }
                           }
                );
    }

    /**
     * Runs after every successful fetch, including re-fetches from the popup, and rebuilds the
     * list from scratch.
     */
    private void showResultDetail(final List<StockTakeResultDetailBean.DataBean> data) {
        LoadingDialog.dismiss();
        srvInventoryInfo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // canDel is true only when the delete permission string is exactly "True" and Tag is not
        // "盘亏". For example, "True" with "盘盈" gives true, "True" with "盘亏" gives false, and "true"
        // in lower case gives false.
        if (MyApplication.getPermission("APP_货品盘点").getDelete().equals("True")) {
            if (Tag.equals("盘亏")) {
                canDel = false;
            } else {
                canDel = true;
            }
        }else{
            canDel = false;
        }
        if(Tag.equals("盘亏")||Tag.equals("盘盈")){
            canShow = true;
        }
        // A new adapter replaces any earlier one, so a re-fetch drops the old rows and listeners.
        final StockTakeResultDetailAdapter adapter = new StockTakeResultDetailAdapter(R.layout.item_inventory_info, data, this, canDel,canShow);
        srvInventoryInfo.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(InventoryInfoActivity.this, ProductInfoActivity.class);
                // The cast requires DataBean to implement Serializable; otherwise it throws at
                // runtime when a row is tapped.
                intent.putExtra("dataBean", (Serializable) data.get(position));
                startActivity(intent);
            }
        });
        // Asks for confirmation with the row's barcode before deleting; the negative button has no
        // listener and only closes the dialog.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                new AlertDialog.Builder(InventoryInfoActivity.this)
                        .setTitle("提示")
                        .setMessage("是否要删除" + data.get(position).getBarcode() + "这件货品？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteData(data, adapter, position);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();

            }
        });
    }

    /**
     * Deletes one item on the server by its product id, and removes it from the shared list only
     * after the server reports success.
     */
    private void deleteData(final List<StockTakeResultDetailBean.DataBean> data, final BaseQuickAdapter adapter, final int position) {
        // Sends the product id of the row at the position captured when the child was clicked.
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .deleteStockTakeItem(sxUnionID, access_token, stockTakeNumber, data.get(position).getProductId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StockTakeItemBean>() {
                               @Override
                               public void accept(StockTakeItemBean stockTakeItemBean) throws Exception {
                                   if (stockTakeItemBean.getErrcode().equals("1")) {
                                       ToastUtils.displayToast(InventoryInfoActivity.this, "删除成功");
                                       srvInventoryInfo.closeMenu();
                                       // The row is removed only after errcode "1", so the list
                                       // matches the server. notifyDataSetChanged then redraws all
                                       // rows, since the positions after it have shifted.
                                       data.remove(position);
                                       adapter.notifyDataSetChanged();
                                   } else {
                                       LoadingDialog.showErrorWithStatus(InventoryInfoActivity.this, stockTakeItemBean.getErrmsg());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Any failure shows a fixed message and leaves the list and
                                   // adapter untouched.
                                   LoadingDialog.showErrorWithStatus(InventoryInfoActivity.this, "删除失败");
                               }
                           }
                );
    }

    /**
     * Bound through ButterKnife to both the back row and the filter text.
     */
    @OnClick({R.id.ll_back, R.id.tv_screen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                Intent intent = new Intent();
                intent.putExtra("TAG", "InventoryInfoActivity");
                intent.putExtra("StockTakeNumber", stockTakeNumber);
                // Result code 111 with TAG and StockTakeNumber lets the caller identify which
                // screen returned and for which stock take.
                setResult(111,intent);
                finish();
                break;
            case R.id.tv_screen:
                showPopWindow();
                break;
        }
    }
    /**
     * Opens a full-screen filter popup whose OK button writes the include flags and re-fetches the
     * list.
     */
    private void showPopWindow() {
        // The popup is anchored to the first child of the window's content frame.
        View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.item_choose_screen, null);
        final CheckBox cbIncludeTradeItem = view.findViewById(R.id.cb_include_trade_item);
        final CheckBox cbIncludeFeeItem = view.findViewById(R.id.cb_include_fee_item);
        final CheckBox cbIncludeMaterialItem = view.findViewById(R.id.cb_include_material_item);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        // A checked box means exclude: a flag of "false" shows as checked, and a checked box
        // writes "false" back on OK.
        if(include_tradeItem.equals("false")){
            cbIncludeTradeItem.setChecked(true);
        }
        if(include_feeItem.equals("false")){
            cbIncludeFeeItem.setChecked(true);
        }
        if(include_materialItem.equals("false")){
            cbIncludeMaterialItem.setChecked(true);
        }
        // Focusable with outside touch disabled, so the popup takes input until tvOk dismisses it
        // or back closes it.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        //控件监听
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_ok:
                        if (cbIncludeTradeItem.isChecked()) {
                            include_tradeItem = "false";
                        }else{
                            include_tradeItem = "true";
                        }
                        if (cbIncludeFeeItem.isChecked()) {
                            include_feeItem = "false";
                        }else{
                            include_feeItem = "true";
                        }
                        if (cbIncludeMaterialItem.isChecked()) {
                            include_materialItem = "false";
                        }else{
                            include_materialItem = "true";
                        }
                        // Re-runs the fetch with the fields just written, without showing the
                        // loading dialog first.
                        getStockTakeResultDetail();
                        break;
                }
                // Dismisses after any click on tvOk, once the new request has been started.
                popupWindow.dismiss();
            }
        });
        //设置半透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        // Shown at the bottom, centred horizontally, with no offset; the style gives it its bottom
        // animation.
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onBackPressed() {
        // Returns the same result as the back row, so both ways out give the caller identical
        // data.
        Intent intent = new Intent();
        intent.putExtra("TAG", "InventoryInfoActivity");
        intent.putExtra("StockTakeNumber", stockTakeNumber);
        setResult(111,intent);
        finish();
    }


}
