/*
 * Shows one customer's header details and the list of products that customer bought, which are
 * loaded from HomeApiService and then filtered on the device. onCreate reads the login credentials
 * and the "dataBean" extra, fills the header, and calls searchCustomerBuyProduct. That call's
 * success callback refills two shared lists: allData keeps the full result, and data is the list
 * the adapter shows. refreshList narrows data to the allData entries whose field, chosen by
 * searchType, contains the search text; an empty query copies allData back into data. Tapping a
 * row or the add button opens another screen with request code 1000, and a returned result intent
 * triggers a reload.
 */
package com.welsatix.app.activitynew.goodsmaintain;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodsmaintain.adapter.CustomerMaintainAdapter;
import com.welsatix.app.activitynew.goodsmaintain.bean.SearchCustomerBuyProductBean;
import com.welsatix.app.activitynew.potentialcustomer.bean.CustomerInfoBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.HomeApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomerMaintainActivity extends BaseActivity {

    @BindView(R.id.ll_back)             LinearLayout    llBack;
    @BindView(R.id.tv_add)              TextView        tvAdd;
    @BindView(R.id.tv_first)            TextView        tvFirst;
    @BindView(R.id.tv_item_name)        TextView        tvItemName;
    @BindView(R.id.iv_sex)              ImageView       ivSex;
    @BindView(R.id.tv_phone)            TextView        tvPhone;
    @BindView(R.id.tv_item_member)      TextView        tvItemMember;
    @BindView(R.id.rv_maintain)         RecyclerView    rvMaintain;
    @BindView(R.id.pb_loading)          ProgressBar     pbLoading;
    @BindView(R.id.et_search)           EditText        etSearch;
    @BindView(R.id.iv_search)           ImageView       ivSearch;
    @BindView(R.id.ll_search)           LinearLayout    llSearch;
    @BindView(R.id.tv_type)             TextView        tvType;
    @BindView(R.id.iv_down)             ImageView       ivDown;
    @BindView(R.id.ll_type)             LinearLayout    llType;
    @BindView(R.id.btn_search)          Button          btnSearch;

    /**
     * Full result of the last successful load, in reversed server order. refreshList reads only
     * this list, so each filter starts from the complete set and never from an earlier filtered
     * one.
     */
    private List<SearchCustomerBuyProductBean.DataBean> allData = new ArrayList<>();

    /**
     * True means the next tap on iv_search shows llSearch; false means it hides it. The click
     * handler flips the value on every tap.
     */
    private boolean isSearch = true;

    /**
     * The list handed to the adapter. It is changed in place with clear and addAll, never
     * replaced, so the adapter keeps the same list object and notifyDataSetChanged is enough to
     * redraw.
     */
    private List<SearchCustomerBuyProductBean.DataBean> data = new ArrayList<>();

    private CustomerMaintainAdapter adapter;
    private String sxunionid;
    private String access_token;
    private HomeApiService apiService;
    private String customer_id;

    /**
     * Chooses which field refreshList matches. showType sets it to one of the four labels that
     * refreshList switches on. A value outside those four labels would leave the filtered list
     * empty.
     */
    private String searchType = "条码号";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_maintain);
        ButterKnife.bind(this);

        rvMaintain.setLayoutManager(new LinearLayoutManager(this));

        // The login user's sxunionid and access_token are read once here and sent with every
        // product request this screen makes.
        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(HomeApiService.class);

        // customerCode becomes customer_id. That value is the key for the product query and is
        // passed on to both AddOwnGoodsInfoActivity and AddMaintainInfoActivity.
        CustomerInfoBean.DataBean dataBean = (CustomerInfoBean.DataBean) getIntent().getSerializableExtra("dataBean");
        customer_id = dataBean.customerCode;

        String name = dataBean.customerName;
        String sex = dataBean.sex;
        String phone = dataBean.mobilePhone;
        String member = dataBean.memberType;

        // The initial is shown only for a non-empty name, and substring(0, 1) takes its first
        // character; for example, "Abc" gives "A".
        if (!name.equals("")) {
            String first = name.substring(0, 1);
            tvFirst.setText(first);
        }
        tvItemMember.setText(member);
        tvPhone.setText(phone);
        tvItemName.setText(name);

        // After trimming, only the three listed values select the women's icon; every other value,
        // including an empty one, selects ic_man.
        if (sex.trim().equals("女") || sex.trim().equals("女士") || sex.trim().equals("小姐")) {
            ivSex.setImageResource(R.mipmap.ic_women);
        } else {
            ivSex.setImageResource(R.mipmap.ic_man);
        }

        // The keyboard's search action behaves like btn_search. Non-blank text filters the list;
        // blank text restores the full list. Returning true consumes only the search action, and
        // other editor actions fall through.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!etSearch.getText().toString().trim().equals("")) {

                        refreshList();
                    } else {
                        // Copying allData back undoes any earlier filter. The adapter can still be
                        // null here if no load has succeeded yet.
                        data.clear();
                        data.addAll(allData);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    return true;
                }

                return false;
            }
        });

        // The adapter is created inside this call's success callback, so code that uses adapter
        // checks it for null until a load has succeeded.
        searchCustomerBuyProduct();
    }

    /**
     * Shared handler for the five clickable views. The binding class routes each of them here
     * through a debouncing listener.
     */
    @OnClick({R.id.ll_back, R.id.tv_add, R.id.iv_search, R.id.ll_type, R.id.btn_search})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_search:
                if (!etSearch.getText().toString().trim().equals("")) {

                    refreshList();
                } else {
                    data.clear();
                    data.addAll(allData);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;

            // The arrow is flipped before the dropdown opens, and the dropdown's dismiss listener
            // flips it again. Together they make one open-and-close cycle leave the arrow as it
            // started.
            case R.id.ll_type:
                initImage();

                showType();
                break;

            case R.id.iv_search:

                if (isSearch) {
                    llSearch.setVisibility(View.VISIBLE);

                    isSearch = false;
                } else {
                    llSearch.setVisibility(View.GONE);

                    isSearch = true;
                }

                break;

            case R.id.ll_back:
                finish();

                break;

            // Request code 1000 is also used when a row is tapped, so onActivityResult reloads the
            // list after either screen returns a result intent.
            case R.id.tv_add:
                Intent intent = new Intent(this, AddOwnGoodsInfoActivity.class);
                intent.putExtra("customer_id", customer_id);
                startActivityForResult(intent, 1000);

                break;
        }
    }

    /**
     * Shows the progress bar, runs the request on a new thread and handles the reply on the main
     * thread. When errcode is "1", both lists are refilled and a new adapter is bound to data; any
     * other code toasts errmsg. A thrown error hides the bar and shows the throwable's text in an
     * error dialog. A successful reload resets data to the full list even if search text remains
     * in etSearch.
     */
    private void searchCustomerBuyProduct() {
        pbLoading.setVisibility(View.VISIBLE);
        apiService.searchCustomerBuyProduct(sxunionid, access_token, customer_id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchCustomerBuyProductBean>() {
                    @Override
                    public void accept(SearchCustomerBuyProductBean searchCustomerBuyProductBean) throws Exception {

                        pbLoading.setVisibility(View.GONE);

                        if (searchCustomerBuyProductBean.getErrcode().equals("1")) {
                            allData.clear();
                            data.clear();
                            allData.addAll(searchCustomerBuyProductBean.getData());
                            data.addAll(searchCustomerBuyProductBean.getData());
                            // Both lists are reversed the same way, so filtered results keep the
                            // order of the full list. For example, a server order of [a, b, c] is
                            // shown as [c, b, a].
                            Collections.reverse(allData);
                            Collections.reverse(data);

                            adapter = new CustomerMaintainAdapter(R.layout.item_customer_maintain, data);
                            rvMaintain.setAdapter(adapter);

                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Intent intent = new Intent(CustomerMaintainActivity.this, AddMaintainInfoActivity.class);
                                    // position indexes data, the same list the adapter displays,
                                    // so the tapped row maps to the right bean even while a filter
                                    // is active.
                                    intent.putExtra("data", (Serializable) data.get(position));
                                    intent.putExtra("custemorId", customer_id);
                                    startActivityForResult(intent, 1000);
                                }
                            });

                            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                                    // Among the row's child views, only tv_more opens the detail
                                    // popup.
                                    if (view.getId() == R.id.tv_more) {
                                        showPopwindow(data.get(position));
                                    }
                                }
                            });

                        } else {
                            ToastUtils.displayToast2(CustomerMaintainActivity.this, searchCustomerBuyProductBean.getErrmsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        LoadingDialog.showErrorWithStatus(CustomerMaintainActivity.this, "获取异常：" + throwable.toString());
                    }
                });
    }

    /**
     * Builds a full-screen popup that lists every field of one purchased product, each value
     * trimmed, and shows it from the bottom of the content root.
     */
    private void showPopwindow(SearchCustomerBuyProductBean.DataBean dataBean) {
        // The first child of the content frame is the anchor view that showAtLocation needs.
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

        View popupView = View.inflate(this, R.layout.item_customer_buy_product, null);

        ImageView ivClose = (ImageView) popupView.findViewById(R.id.iv_close);
        LinearLayout llTopNothing = (LinearLayout) popupView.findViewById(R.id.ll_top_nothing);
        LinearLayout llButtomNothing = (LinearLayout) popupView.findViewById(R.id.ll_buttom_nothing);

        TextView tvMaintain = (TextView) popupView.findViewById(R.id.tv_maintain);
        TextView tvProductDesc = (TextView) popupView.findViewById(R.id.tv_product_desc);
        TextView tvItem = (TextView) popupView.findViewById(R.id.tv_item);
        TextView tvState = (TextView) popupView.findViewById(R.id.tv_state);
        TextView tvSaleState = (TextView) popupView.findViewById(R.id.tv_sale_state);
        TextView tvStyle = (TextView) popupView.findViewById(R.id.tv_style);
        TextView tvPartNo = (TextView) popupView.findViewById(R.id.tv_part_no);
        TextView tvBarcode = (TextView) popupView.findViewById(R.id.tv_barcode);
        TextView tvInvPrice = (TextView) popupView.findViewById(R.id.tv_inv_price);
        TextView tvDiscount = (TextView) popupView.findViewById(R.id.tv_discount);
        TextView tvWage = (TextView) popupView.findViewById(R.id.tv_wage);
        TextView tvInvPriceNoWage = (TextView) popupView.findViewById(R.id.tv_inv_price_no_wage);
        TextView tvSalePrice = (TextView) popupView.findViewById(R.id.tv_sale_price);
        TextView tvMainNo = (TextView) popupView.findViewById(R.id.tv_main_no);
        TextView tvMainWeight = (TextView) popupView.findViewById(R.id.tv_main_weight);
        TextView tvPNo = (TextView) popupView.findViewById(R.id.tv_p_no);
        TextView tvPWeight = (TextView) popupView.findViewById(R.id.tv_p_weight);
        TextView tvColor = (TextView) popupView.findViewById(R.id.tv_color);
        TextView tvClarity = (TextView) popupView.findViewById(R.id.tv_clarity);
        TextView tvGoldWeight = (TextView) popupView.findViewById(R.id.tv_gold_weight);
        TextView tvItemWeight = (TextView) popupView.findViewById(R.id.tv_item_weight);
        TextView tvGovBarcode = (TextView) popupView.findViewById(R.id.tv_gov_barcode);
        TextView tvShouCun = (TextView) popupView.findViewById(R.id.tv_shou_cun);
        TextView tvDiameter = (TextView) popupView.findViewById(R.id.tv_diameter);
        TextView tvShape = (TextView) popupView.findViewById(R.id.tv_shape);
        TextView tvDispose = (TextView) popupView.findViewById(R.id.tv_dispose);
        TextView tvBarcode1 = (TextView) popupView.findViewById(R.id.tv_barcode1);
        TextView tvSaleType = (TextView) popupView.findViewById(R.id.tv_sale_type);
        TextView tvSaleStyle = (TextView) popupView.findViewById(R.id.tv_sale_style);
        TextView tvSeriesName = (TextView) popupView.findViewById(R.id.tv_series_name);
        TextView tvSeriesStyle = (TextView) popupView.findViewById(R.id.tv_series_style);

        tvMaintain.setText(dataBean.getMaintainType().trim());
        tvProductDesc.setText(dataBean.getProductDesc().trim());
        tvItem.setText(dataBean.getItem().trim());
        tvState.setText(dataBean.getState().trim());
        tvSaleState.setText(dataBean.getSaleState().trim());
        tvStyle.setText(dataBean.getStyle().trim());
        tvPartNo.setText(dataBean.getPartNo().trim());
        tvBarcode.setText(dataBean.getBarcode().trim());
        tvInvPrice.setText(dataBean.getInvPrice().trim());
        tvDiscount.setText(dataBean.getDiscount().trim());
        tvWage.setText(dataBean.getWage().trim());
        tvInvPriceNoWage.setText(dataBean.getInvPriceNoWage().trim());
        tvSalePrice.setText(dataBean.getSalePrice().trim());
        tvMainNo.setText(dataBean.getMainNo().trim());
        tvMainWeight.setText(dataBean.getMainWeight().trim());
        tvPNo.setText(dataBean.getpNo().trim());
        tvPWeight.setText(dataBean.getpWeight().trim());
        tvColor.setText(dataBean.getColor().trim());
        tvClarity.setText(dataBean.getClarity().trim());
        tvGoldWeight.setText(dataBean.getGoldWeight().trim());
        tvItemWeight.setText(dataBean.getItemWeight().trim());
        tvGovBarcode.setText(dataBean.getGovBarcode().trim());
        tvShouCun.setText(dataBean.getShouCun().trim());
        tvDiameter.setText(dataBean.getDiameter().trim());
        tvShape.setText(dataBean.getShape().trim());
        tvDispose.setText(dataBean.getDispose().trim());
        tvBarcode1.setText(dataBean.getBarcode1().trim());
        tvSaleType.setText(dataBean.getSaleType().trim());
        tvSaleStyle.setText(dataBean.getSaleStyle().trim());
        tvSeriesName.setText(dataBean.getSeriesName().trim());
        tvSeriesStyle.setText(dataBean.getSeriesStyle().trim());

        // MATCH_PARENT for both width and height makes the popup cover the whole window. The
        // translucent black background set below dims the content behind its layout.
        final PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        // Being focusable routes key presses to the popup. All three views share the listener
        // below, but its switch acts only on iv_close, so taps on llTopNothing and llButtomNothing
        // do nothing.
        popupWindow.setOutsideTouchable(false);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_close:
                        popupWindow.dismiss();
                        break;
                }
            }
        };
        ivClose.setOnClickListener(clickListener);
        llTopNothing.setOnClickListener(clickListener);
        llButtomNothing.setOnClickListener(clickListener);

        popupWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Matching is a case-sensitive substring test of the trimmed query against one field of each
     * allData entry. For example, with searchType "金重" and the query "3.5", a gold weight of
     * "13.52" matches and "35" does not.
     */
    private void refreshList() {
        List<SearchCustomerBuyProductBean.DataBean> searchData = new ArrayList<>();

        switch (searchType) {
            case "条码号":
                for (int i = 0; i < allData.size(); i++) {
                    if (allData.get(i).getBarcode().contains(etSearch.getText().toString().trim())) {
                        searchData.add(allData.get(i));
                    }
                }

                break;

            case "证书编号":
                for (int i = 0; i < allData.size(); i++) {
                    if (allData.get(i).getGovBarcode().contains(etSearch.getText().toString().trim())) {
                        searchData.add(allData.get(i));
                    }
                }

                break;

            case "金重":
                for (int i = 0; i < allData.size(); i++) {
                    if (allData.get(i).getGoldWeight().contains(etSearch.getText().toString().trim())) {
                        searchData.add(allData.get(i));
                    }
                }

                break;

            case "标价":
                for (int i = 0; i < allData.size(); i++) {
                    if (allData.get(i).getInvPrice().contains(etSearch.getText().toString().trim())) {
                        searchData.add(allData.get(i));
                    }
                }

                break;
        }

        // data is refilled in place so the existing adapter sees the new contents. If no load has
        // succeeded yet, the adapter is null and nothing is redrawn.
        data.clear();
        data.addAll(searchData);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A reload happens for request code 1000 whenever a result intent came back, whatever the
        // resultCode is.
        if (requestCode == 1000 && data != null) {
            searchCustomerBuyProduct();
        }
    }

    /**
     * Compares the constant state of the arrow's current drawable with the ic_down and ic_up
     * resources and swaps between them. A drawable that matches neither is left unchanged.
     */
    private void initImage() {
        if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_down).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_up);
        } else if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_up).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_down);
        }
    }

    //展示类型弹窗
    private void showType() {

        // Inflates the dropdown of four search types. Each option writes the same label into
        // tvType and searchType, and every click dismisses the popup.
        View view = View.inflate(this, R.layout.item_set_customer_maintain, null);

        // The local variable names do not follow the view ids; the id passed to findViewById
        // decides which search type each view sets.
        TextView tv_num = (TextView) view.findViewById(R.id.tv_barcode);

        TextView tv_grade = (TextView) view.findViewById(R.id.tv_gold_weight);

        TextView tv_weight = (TextView) view.findViewById(R.id.tv_inv_price);

        TextView tv_price = (TextView) view.findViewById(R.id.tv_gov_barcode);

        // The width is one third of the screen, and the height is 200dp converted by dp2px. For
        // example, a 1080px-wide screen at density 3 gives 360 by 600 pixels.
        final PopupWindow popWindow = new PopupWindow(view,
                MyUtil.getScreenWidth(this) / 3, dp2px(200));

        popWindow.setAnimationStyle(R.style.AnimBottom);

        popWindow.setFocusable(true);

        popWindow.setOutsideTouchable(false);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.tv_barcode:
                        tvType.setText("条码号");
                        searchType = "条码号";

                        break;
                    case R.id.tv_gold_weight:
                        tvType.setText("金重");
                        searchType = "金重";

                        break;
                    case R.id.tv_inv_price:
                        tvType.setText("标价");
                        searchType = "标价";

                        break;
                    case R.id.tv_gov_barcode:
                        tvType.setText("证书编号");
                        searchType = "证书编号";

                        break;
                }

                popWindow.dismiss();
            }
        };

        tv_num.setOnClickListener(onClickListener);

        tv_grade.setOnClickListener(onClickListener);

        tv_weight.setOnClickListener(onClickListener);

        tv_price.setOnClickListener(onClickListener);

        //弹窗消失时切换箭头图标
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                initImage();
            }
        });

        popWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        // The dropdown opens below llType, shifted 4 pixels down.
        popWindow.showAsDropDown(llType, 0, 4);
    }

    /**
     * Multiplies dp by the display density and truncates toward zero. For example, 200dp at
     * density 2.75 gives 550 pixels, and 3dp at 1.5 gives 4.
     */
    private int dp2px(int dp) {

        float density = getResources().getDisplayMetrics().density;

        return (int) (density * dp);
    }
}
