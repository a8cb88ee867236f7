/*
 * Lists the saved stock orders held in the "Stock" cache as a checkable list, keeps a running
 * total of the checked prices, and deletes checked orders from the cache. initData rebuilds
 * allOrderInfoList from the cache's "StockCodes" list and the per-code maps. The adapter is built
 * over that same list object, so later clear and add calls appear after notifyDataSetChanged.
 * Check state lives on each AllOrderInfo2, and doClick, the item listener and refresh all read it
 * to compute the total or to choose what to remove. Views must be bound before initData runs,
 * because it sets tvTishi's visibility.
 */
package com.welsatix.app.activity.shopOption;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.R;
import com.welsatix.app.adapter.ShopOptionOrderAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.AllOrderInfo2;
import com.welsatix.app.utils.ACache2;
import com.welsatix.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AllOrderActivity2 extends BaseActivity {
    /**
     * Shared with the adapter by reference and never reassigned; each entry's check flag is the
     * selection state that the total and the deletion both use.
     */
    ArrayList<AllOrderInfo2> allOrderInfoList = new ArrayList<>();
    private BaseQuickAdapter adapter;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_tijiao)
    TextView tvTijiao;
    @BindView(R.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;


    @OnClick({R.id.ll_back, R.id.tv_tijiao,R.id.cb_all})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_tijiao:
                // Counts the checked entries; with none, a toast asks the user to pick an order
                // first and nothing is removed.
                int click=0;
                for (int i=0;i<allOrderInfoList.size();i++){
                    if (allOrderInfoList.get(i).isCheck()){
                        click++;
                    }
                }
                if (click>0){
                    // removes the checked orders from the cache and reloads the list
                    refresh();
                }else {
                    ToastUtils.displayToast(this,"请先选择订单");
                }

                break;
            // Select-all applies the box's new state to every entry and sums prices only when
            // checking; for example, prices "12.5" and "3" give 15.5.
            case R.id.cb_all:
                    double price=0;
                    for (int i=0;i<allOrderInfoList.size();i++){
                        if (cbAll.isChecked()){
                            allOrderInfoList.get(i).setCheck(true);
                            // Double.valueOf throws on a null or non-numeric price string, so each
                            // cached price must parse as a number.
                            price+=Double.valueOf(allOrderInfoList.get(i).getPrice());
                        }else {
                            allOrderInfoList.get(i).setCheck(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Unchecking, or an empty list, shows "0" rather than String.valueOf(0.0),
                    // which would read "0.0".
                    tvShowPrice.setText(cbAll.isChecked() && !allOrderInfoList.isEmpty() ? String.valueOf(price) : "0");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order2);
        ButterKnife.bind(this);
        tvTitle.setText("订单");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Fills the list before the adapter exists, so the first layout already shows the cached
        // orders and the empty hint is set.
        initData();
        adapter = new ShopOptionOrderAdapter(R.layout.all_order_item2, allOrderInfoList, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // findViewById also matches the view itself, so this reads the cb check box
                // whether the clicked child is that box or contains it.
                boolean isChecke=((CheckBox)view.findViewById(R.id.cb)).isChecked();
                if (isChecke){
                    allOrderInfoList.get(position).setCheck(true);
                }else {
                    allOrderInfoList.get(position).setCheck(false);
                }
                // Recomputes the total from every entry instead of adding or subtracting one
                // price, so it stays right after select-all or refresh; for example, checked "8"
                // and "2.5" show 10.5.
                double price=0;
                int click=0;
                for (int i=0;i<allOrderInfoList.size();i++){
                    if (allOrderInfoList.get(i).isCheck()){
                        price+=Double.valueOf(allOrderInfoList.get(i).getPrice());
                        click++;
                    }
                }
                tvShowPrice.setText(String.valueOf(price));
                // With nothing checked the text becomes "0" instead of "0.0".
                if (click==0){
                    tvShowPrice.setText("0");
                }
            }
        });
    }

    private void initData() {
        // Clearing first lets refresh call this again without duplicating entries.
        allOrderInfoList.clear();
        ACache2 cache2 = ACache2.get(AllOrderActivity2.this, "Stock");
        // "StockCodes" holds the list of order codes, and each code is also the key of a map
        // holding that order's fields.
        if (cache2.getAsObject("StockCodes") != null) {
            ArrayList<String> stockCodes = (ArrayList<String>) cache2.getAsObject("StockCodes");
            for (int i = 0; i < stockCodes.size(); i++) {
                // Codes whose map is gone are skipped, so a stale code in the list adds no entry.
                if (cache2.getAsObject(stockCodes.get(i)) != null) {
                    HashMap<String, String> stockForm = (HashMap<String, String>) cache2.getAsObject(stockCodes.get(i));
                    AllOrderInfo2 info=new AllOrderInfo2();
                    info.setDetail(stockForm.get("goodStr"));
                    info.setProdectName(stockForm.get("productName"));
                    info.setImageUrl(stockForm.get("imageUrl"));
                    info.setPrice(stockForm.get("price"));
                    info.setCode(stockForm.get("code"));
                    allOrderInfoList.add(info);
                }
            }
        }
        if (allOrderInfoList.isEmpty()){
            tvTishi.setVisibility(View.VISIBLE);
        }else {
            tvTishi.setVisibility(View.GONE);
        }
    }


    /**
     * Removes the order at pos from both the cache and the list; pos must be a valid index into
     * allOrderInfoList.
     */
    public void del(int pos){
        ACache2 cache2= ACache2.get(AllOrderActivity2.this,"Stock");
        String code=allOrderInfoList.get(pos).getCode();
        if (cache2.getAsObject(code) != null) {
            cache2.remove(code);
        }
        // The code list is read, edited and written back with put; an emptied list is removed
        // instead, which initData treats the same as having no orders.
        if (cache2.getAsObject("StockCodes") != null) {
            ArrayList<String> stockCodes = (ArrayList<String>) cache2.getAsObject("StockCodes");
            stockCodes.remove(code);
            if (stockCodes.isEmpty()){
                cache2.remove("StockCodes");
            }else {
                cache2.put("StockCodes",stockCodes);
            }
        }
        // The entry is dropped only after its code was read above, and the adapter then redraws.
        allOrderInfoList.remove(pos);
        adapter.notifyDataSetChanged();
    }


    private void refresh(){
        ACache2 cache2= ACache2.get(AllOrderActivity2.this,"Stock");
        // The list is not changed inside this loop, so indexes stay stable; initData afterwards
        // rebuilds it from what remains in the cache.
        for (int i=0;i<allOrderInfoList.size();i++){
            if (allOrderInfoList.get(i).isCheck()){
                String code=allOrderInfoList.get(i).getCode();
                if (cache2.getAsObject(code) != null) {
                    cache2.remove(code);
                }
                // The code list is re-read for each removed code, so every removal sees the
                // previous put.
                if (cache2.getAsObject("StockCodes") != null) {
                    ArrayList<String> stockCodes = (ArrayList<String>) cache2.getAsObject("StockCodes");
                    stockCodes.remove(code);
                    if (stockCodes.isEmpty()){
                        cache2.remove("StockCodes");
                    }else {
                        cache2.put("StockCodes",stockCodes);
                    }
                }
            }
        }
        initData();
        adapter.notifyDataSetChanged();
        // The total is reset because the checked entries have just been removed.
        tvShowPrice.setText("0");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       // Only an OK result for request code 111 removes the checked orders and shows a success
       // toast; any other result goes straight to the superclass.
       if (resultCode== RESULT_OK &&requestCode==111){
           refresh();
           ToastUtils.displayToast(AllOrderActivity2.this,"提交成功");
       }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
