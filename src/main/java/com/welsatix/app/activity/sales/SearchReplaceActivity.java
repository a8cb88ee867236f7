/*
 * Loads a customer's exchange invoices into one list, lets the user search invoices by a typed
 * code into a second list, and opens ReplaceActivity with the tapped row's details. onCreate reads
 * the logged-in user's credentials and the customer fields from the launching Intent, then
 * initData requests invoices for customerId and fills rvDefault. The search button hides the
 * default panel and calls searchReplaceInfo, which sends the trimmed text with an empty customer
 * id and fills rvSearch. Both loads map each response item to a Replace in the shared replaces
 * field, and both click listeners index that field by position. A result code of 111 from the
 * launched screen also finishes this one.
 */
package com.welsatix.app.activity.sales;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.adapter.SearchReplaceAdapter;
import com.welsatix.app.activity.sales.bean.Replace;
import com.welsatix.app.activity.sales.bean.ReplaceBean;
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

public class SearchReplaceActivity extends BaseActivity {

    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.et_member_card)
    EditText etMemberCard;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_default)
    RecyclerView rvDefault;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    /**
     * Credentials from the logged-in user, passed as the first two arguments of every
     * getExchangeInvoice call.
     */
    private String sxUnionID;
    private String access_token;
    private NewApiService apiService;
    /**
     * Rows of the most recently loaded list; each non-empty response assigns a new list here, and
     * the item click listeners read from it by adapter position.
     */
    private ArrayList<Replace> replaces;
    /**
     * Holds only the response item being mapped in the current loop step.
     */
    private ReplaceBean.DataBean dataBean;

    private SearchReplaceAdapter adapter;

    /**
     * These customer fields come from the launching Intent and are forwarded unchanged to
     * ReplaceActivity on every item tap.
     */
    private String customerId;
    private String memberName;
    private String memberLevel;
    private String phone;
    private String sex;
    private String mark;
    /**
     * Last trimmed search text sent to the server.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_search);
        ButterKnife.bind(this);

        // Stays visible until initData's success or error callback hides it.
        pbLoading.setVisibility(View.VISIBLE);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        Intent intent = getIntent();
        customerId = intent.getStringExtra("customerId");
        memberName = intent.getStringExtra("memberName");
        memberLevel = intent.getStringExtra("memberLevel");
        // The "memberCard" extra is stored as phone and sent back out under the same "memberCard"
        // key.
        phone = intent.getStringExtra("memberCard");
        sex = intent.getStringExtra("sex");
        mark = intent.getStringExtra("mark");

        // Must run after the extras are read, because the request sends customerId and the row
        // mapping uses memberName.
        initData();
    }

    /**
     * Requests exchange invoices for the customer passed in, with empty strings in the last two
     * query slots, and shows the rows in rvDefault.
     */
    private void initData() {
        // The request runs on a new thread and results are delivered on the main thread, so the
        // callbacks can update views directly.
        apiService.getExchangeInvoice(sxUnionID, access_token, customerId, "","")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReplaceBean>() {
                    @Override
                    public void accept(ReplaceBean replaceBean) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        // An errcode of "0" takes the message path: a message containing "access
                        // token错误" sends the user to log in again, any other message is shown as a
                        // toast.
                        if (replaceBean.getErrcode().equals("0")) {
                            if (replaceBean.getErrmsg().contains("access token错误"))
                                AccessToken.reLogin(SearchReplaceActivity.this);
                            else ToastUtils.displayToast(SearchReplaceActivity.this, replaceBean.getErrmsg());
                        } else {
                            // Null or empty data leaves the default list without an adapter and
                            // shows no message.
                            if (replaceBean.getData() != null && !replaceBean.getData().isEmpty()) {
                                replaces = new ArrayList<>();
                                for (int i = 0; i < replaceBean.getData().size(); i++) {
                                    dataBean = replaceBean.getData().get(i);
                                    // Set inside the loop, so a new vertical manager is assigned
                                    // once per row and the last one remains; with no rows none is
                                    // set.
                                    rvDefault.setLayoutManager(new LinearLayoutManager(SearchReplaceActivity.this, LinearLayoutManager.VERTICAL, false));
                                    // memberName comes from the Intent rather than the response;
                                    // the fixed "1" and four "0" values and the two empty strings
                                    // fill the remaining constructor slots for every row.
                                    replaces.add(new Replace(dataBean.getLocation(), memberName,
                                            dataBean.getInvoiceno(), dataBean.getBarcode(), dataBean.getInvoicedate(), dataBean.getImageurl(),
                                            dataBean.getPartnodesc(), dataBean.getGoldweight(), dataBean.getPrice(), dataBean.getProductid(), "", dataBean.getDgoldunitcost(),
                                            dataBean.getInvqty(), dataBean.getInvweight(), dataBean.getInvshopprice(), "1", "0", "0", "0", "0", dataBean.getRemark(), "", dataBean.getItemtype()));
                                }
                                // A new adapter is built for each successful load, so earlier rows
                                // are dropped.
                                adapter = new SearchReplaceAdapter(replaces, SearchReplaceActivity.this);
                                rvDefault.setAdapter(adapter);
                                // The listener is attached after the adapter is set, so taps only
                                // work once the list has loaded.
                                adapter.setOnItemClickListener(new SearchReplaceAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, int position) {
                                        // Combines the customer fields from the Intent with every
                                        // field of the tapped row; position indexes replaces,
                                        // which must match the adapter's list.
                                        Intent intent=new Intent(SearchReplaceActivity.this,ReplaceActivity.class);
                                        intent.putExtra("customerId", customerId);
                                        intent.putExtra("memberName", memberName);
                                        intent.putExtra("memberLevel", memberLevel);
                                        intent.putExtra("memberCard", phone);
                                        intent.putExtra("sex", sex);
                                        intent.putExtra("mark", mark);
                                        intent.putExtra("locationCode", replaces.get(position).getLocationCode());
                                        intent.putExtra("orderNo", replaces.get(position).getOrderNum());
                                        intent.putExtra("barCode", replaces.get(position).getBarCode());
                                        intent.putExtra("orderTime", replaces.get(position).getTime());
                                        intent.putExtra("salePrice", replaces.get(position).getPrice());
                                        intent.putExtra("imageUrl", replaces.get(position).getPictrueUrl());
                                        intent.putExtra("productName", replaces.get(position).getProductName());
                                        intent.putExtra("goldWeight", replaces.get(position).getProductWeight());
                                        intent.putExtra("productId", replaces.get(position).getProductId());
                                        intent.putExtra("sales_status", replaces.get(position).getSales_status());
                                        intent.putExtra("gold_unitPrice", replaces.get(position).getGold_unitPrice());
                                        intent.putExtra("qty", replaces.get(position).getQty());
                                        intent.putExtra("weight", replaces.get(position).getWeight());
                                        intent.putExtra("inv_shopPrice", replaces.get(position).getInv_shopPrice());
                                        intent.putExtra("discount_rate", replaces.get(position).getDiscount_rate());
                                        intent.putExtra("diamond_price", replaces.get(position).getDiamond_price());
                                        intent.putExtra("work_UnitPrice", replaces.get(position).getWork_UnitPrice());
                                        intent.putExtra("work_price", replaces.get(position).getWork_price());
                                        intent.putExtra("discount_value", replaces.get(position).getDiscount_value());
                                        intent.putExtra("detail_remark", replaces.get(position).getDetail_remark());
                                        intent.putExtra("item_type", replaces.get(position).getItem_type());
                                        intent.putExtra("NoMarksDiscountRate", replaces.get(position).getNoMarksDiscountRate());
                                        // Request code 1000 is not checked in onActivityResult,
                                        // which looks only at the result code.
                                        startActivityForResult(intent,1000);
                                    }
                                });
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network or parsing failure the spinner is hidden and a dialog shows
                        // the throwable's text after a fixed prefix.
                        pbLoading.setVisibility(View.GONE);
                        LoadingDialog.showErrorWithStatus(SearchReplaceActivity.this, "获取换款订单异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Handles three ids; a tap on tv_new matches no case in the switch and does nothing.
     */
    @OnClick({R.id.ll_back,  R.id.tv_new, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                KeyboardUtil.hideKeyboard(SearchReplaceActivity.this);
                finish();
                break;
            case R.id.btn_search:
                // Blank or whitespace-only input shows a toast and sends no request.
                if (etMemberCard.getText().toString().trim().equals("")) {
                    ToastUtils.displayToast(SearchReplaceActivity.this, "请输入需要搜寻的订单信息");
                } else {
                    // The default panel is hidden before the request and nothing here shows it
                    // again, even when the search finds nothing.
                    llDefault.setVisibility(View.GONE);
                    pbLoading.setVisibility(View.VISIBLE);
                    KeyboardUtil.hideKeyboard(SearchReplaceActivity.this);
                   searchReplaceInfo();
                }

        }
    }

    /**
     * Reads and trims the search field again; the final toast is reached only for blank input,
     * which onClick already filters, so from the button it never appears.
     */
    private void searchReplaceInfo() {
        code = etMemberCard.getText().toString().trim();
        if (!code.equals("")) {
            // The customer id and the fourth argument are sent empty, and the search text goes in
            // the fifth position, unlike initData, which fills only the customer id.
            apiService.getExchangeInvoice(sxUnionID, access_token, "", "",code)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ReplaceBean>() {
                        @Override
                        public void accept(ReplaceBean replaceBean) throws Exception {
                            if (replaceBean.getErrcode().equals("0")) {
                                if (replaceBean.getErrmsg().contains("access token错误"))
                                    AccessToken.reLogin(SearchReplaceActivity.this);
                                else {
                                    // Removes llSearch's child views without requesting a new
                                    // layout pass, then hides the spinner and shows the server
                                    // message.
                                    llSearch.removeAllViewsInLayout();
                                    pbLoading.setVisibility(View.GONE);
                                    ToastUtils.displayToast(SearchReplaceActivity.this, replaceBean.getErrmsg());
                                }
                            } else {
                                // A null or empty data list counts as no match and shows
                                // "未查询到该订单".
                                if (replaceBean.getData()==null||replaceBean.getData().isEmpty()) {
                                    llSearch.removeAllViewsInLayout();
                                    pbLoading.setVisibility(View.GONE);
                                    ToastUtils.displayToast(SearchReplaceActivity.this, "未查询到该订单");
                                } else {
                                    pbLoading.setVisibility(View.GONE);
                                    replaces = new ArrayList<>();
                                    for (int i = 0; i < replaceBean.getData().size(); i++) {
                                        dataBean = replaceBean.getData().get(i);
                                        // As in initData, the layout manager is reassigned once
                                        // per row.
                                        rvSearch.setLayoutManager(new LinearLayoutManager(SearchReplaceActivity.this, LinearLayoutManager.VERTICAL, false));
                                        // Rows are mapped exactly as in initData, with memberName
                                        // taken from the Intent.
                                        replaces.add(new Replace(dataBean.getLocation(), memberName,
                                                dataBean.getInvoiceno(), dataBean.getBarcode(), dataBean.getInvoicedate(), dataBean.getImageurl(),
                                                dataBean.getPartnodesc(), dataBean.getGoldweight(), dataBean.getPrice(), dataBean.getProductid(), "", dataBean.getDgoldunitcost(),
                                                dataBean.getInvqty(), dataBean.getInvweight(), dataBean.getInvshopprice(), "1", "0", "0", "0", "0", dataBean.getRemark(), "", dataBean.getItemtype()));
                                    }
                                    // Replaces any adapter from an earlier search on rvSearch.
                                    adapter = new SearchReplaceAdapter(replaces, SearchReplaceActivity.this);
                                    rvSearch.setAdapter(adapter);
                                    // Sends the same extras as the default list's listener except
                                    // NoMarksDiscountRate, which this one does not put.
                                    adapter.setOnItemClickListener(new SearchReplaceAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View v, int position) {
                                            Intent intent=new Intent(SearchReplaceActivity.this,ReplaceActivity.class);
                                            intent.putExtra("customerId", customerId);
                                            intent.putExtra("memberName", memberName);
                                            intent.putExtra("memberLevel", memberLevel);
                                            intent.putExtra("memberCard", phone);
                                            intent.putExtra("sex", sex);
                                            intent.putExtra("mark", mark);
                                            intent.putExtra("locationCode", replaces.get(position).getLocationCode());
                                            intent.putExtra("orderNo", replaces.get(position).getOrderNum());
                                            intent.putExtra("barCode", replaces.get(position).getBarCode());
                                            intent.putExtra("orderTime", replaces.get(position).getTime());
                                            intent.putExtra("salePrice", replaces.get(position).getPrice());
                                            intent.putExtra("imageUrl", replaces.get(position).getPictrueUrl());
                                            intent.putExtra("productName", replaces.get(position).getProductName());
                                            intent.putExtra("goldWeight", replaces.get(position).getProductWeight());
                                            intent.putExtra("productId", replaces.get(position).getProductId());
                                            intent.putExtra("sales_status", replaces.get(position).getSales_status());
                                            intent.putExtra("gold_unitPrice", replaces.get(position).getGold_unitPrice());
                                            intent.putExtra("qty", replaces.get(position).getQty());
                                            intent.putExtra("weight", replaces.get(position).getWeight());
                                            intent.putExtra("inv_shopPrice", replaces.get(position).getInv_shopPrice());
                                            intent.putExtra("discount_rate", replaces.get(position).getDiscount_rate());
                                            intent.putExtra("diamond_price", replaces.get(position).getDiamond_price());
                                            intent.putExtra("work_UnitPrice", replaces.get(position).getWork_UnitPrice());
                                            intent.putExtra("work_price", replaces.get(position).getWork_price());
                                            intent.putExtra("discount_value", replaces.get(position).getDiscount_value());
                                            intent.putExtra("detail_remark", replaces.get(position).getDetail_remark());
                                            intent.putExtra("item_type", replaces.get(position).getItem_type());
                                            // Uses the same request code 1000 as the default list.
                                            startActivityForResult(intent,1000);
                                        }
                                    });

                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Shows the throwable's text after a prefix; the spinner visibility is
                            // left as it is.
                            LoadingDialog.showErrorWithStatus(SearchReplaceActivity.this, "搜寻换款订单异常：" + throwable.toString());
                        }
                    });
        } else ToastUtils.displayToast(SearchReplaceActivity.this, "请先输入条码号");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // Any result code of 111 closes this screen, whatever the request code, so returning from
       // ReplaceActivity with 111 drops back past the search screen too.
       if(resultCode==111){
           finish();
       }
    }
}
