/*
 * Loads a list of repair summaries from the server and lets the user narrow it by one search field
 * at a time. onCreate binds the views, reads the login user's sxunionid and access_token, and runs
 * the first load while data is still empty. The search button packs the entered text into a
 * one-entry JSON object in data, keyed by the current searchType, and getRepairSummary sends it.
 * The popup from showType sets searchType and tvType, and initImage flips the arrow icon when the
 * popup opens and again when it closes. Tapping a row opens MaintainManageActivity, and returning
 * from SearchMaintainActivity reloads the list with the last filter.
 */
package com.welsatix.app.activitynew.goodsmaintain;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activitynew.goodsmaintain.adapter.GoodsMaintainAdapter;
import com.welsatix.app.activitynew.goodsmaintain.bean.RepairSummaryBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.HomeApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Function: 货品养修
 */

public class GoodsMaintainActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.et_value)
    EditText etValue;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rv_maintain)
    RecyclerView rvMaintain;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    /**
     * Copied from the logged-in user once in onCreate and sent with every summary request.
     */
    private String sxunionid;
    private String access_token;
    private HomeApiService apiService;
    /**
     * Label of the chosen search field; it starts as the phone label, so a search made before any
     * popup choice uses the 移动电话 key.
     */
    private String searchType = "移动电话";
    /**
     * JSON filter sent with each request; it stays empty until the first search and keeps the last
     * filter afterwards, so later reloads reuse it.
     */
    private String data = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_maintain);
        ButterKnife.bind(this);
        // RecyclerView lays out no rows without a layout manager, so this must be set before any
        // adapter arrives.
        rvMaintain.setLayoutManager(new LinearLayoutManager(this));
        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(HomeApiService.class);
        // Initial load with an empty filter string.
        getRepairSummary();
    }

    /**
     * Shared click handler for four views, reached through the binding class's debounced
     * listeners.
     */
    @OnClick({R.id.ll_back, R.id.tv_search, R.id.ll_type, R.id.btn_search})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_back:
                KeyboardUtil.hideKeyboard(GoodsMaintainActivity.this);
                finish();
                break;
            case R.id.btn_search:
                // The map gets at most one entry, so the JSON is a single pair: type 条码号 with text
                // 123 gives {"条码号":"123"}.
                Map<String, String> mMap = new HashMap<>();
                String value = etValue.getText().toString();
                switch (searchType) {
                    case "移动电话":
                        mMap.put("移动电话", value);
                        break;
                    case "顾客姓名":
                        mMap.put("顾客姓名", value);
                        break;
                    case "条码号":
                        mMap.put("条码号", value);
                        break;
                    case "会员卡号":
                        // The card label is sent under the key 会员卡, not the label text itself.
                        mMap.put("会员卡", value);
                        break;
                    case "顾客编码":
                        mMap.put("顾客编码", value);
                        break;
                }
                // Replaces the previous filter, and an empty text box is still sent as an empty
                // value.
                data = new Gson().toJson(mMap);
                Log.d("data", data);
                KeyboardUtil.hideKeyboard(GoodsMaintainActivity.this);
                getRepairSummary();
                break;
            case R.id.ll_type:
                // The arrow flips before the popup shows, and the popup's dismiss listener flips
                // it back.
                initImage();
                showType();
                break;
            case R.id.tv_search:
                intent = new Intent(this, SearchMaintainActivity.class);
                // Request code 2000 makes onActivityResult reload the list, whatever the result
                // code.
                startActivityForResult(intent, 2000);
                break;
        }
    }

    /**
     * 获取维修摘要
     */
    private void getRepairSummary() {
        // Both the success and the error callback hide this spinner again.
        pbLoading.setVisibility(View.VISIBLE);
        // The request runs on a new thread, and results come back on the main thread because both
        // callbacks change views.
        apiService.getRepairSummary(sxunionid, access_token, data)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RepairSummaryBean>() {
                    @Override
                    public void accept(final RepairSummaryBean repairSummaryBean) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        // Only errcode "1" counts as success; any other code shows the server's
                        // errmsg and leaves the current list as it is.
                        if (repairSummaryBean.getErrcode().equals("1")) {
                            if (repairSummaryBean.getData().isEmpty()) {
                                llNothing.setVisibility(View.VISIBLE);
                                // Removing the adapter clears rows left from an earlier search
                                // before the empty view shows.
                                rvMaintain.setAdapter(null);
                            } else {
                                llNothing.setVisibility(View.GONE);
                                // Each successful load builds a new adapter instead of updating
                                // the old one.
                                GoodsMaintainAdapter goodsMaintainAdapter = new GoodsMaintainAdapter(R.layout.item_goods_maintain,
                                        repairSummaryBean.getData(), GoodsMaintainActivity.this);
                                rvMaintain.setAdapter(goodsMaintainAdapter);
                                goodsMaintainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent intent = new Intent(GoodsMaintainActivity.this, MaintainManageActivity.class);
                                        // Reads from the repairSummaryBean captured by this
                                        // callback, so the position indexes the same list the
                                        // adapter shows.
                                        intent.putExtra("customer_id", repairSummaryBean.getData().get(position).getCustomerCode());
                                        intent.putExtra("line_number", repairSummaryBean.getData().get(position).getItem());
                                        // Request code 1000 is not handled in onActivityResult, so
                                        // returning from this screen does not reload.
                                        startActivityForResult(intent, 1000);
                                    }
                                });
                            }
                        } else {
                            ToastUtils.displayToast2(GoodsMaintainActivity.this, repairSummaryBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        // Network or parsing failures show the throwable's text in an error
                        // dialog.
                        LoadingDialog.showErrorWithStatus(GoodsMaintainActivity.this, "搜寻异常：" + throwable.toString());
                    }
                });
    }

    /**
     * 切换图片
     */
    private void initImage() {
        // Compares the shared constant state of the current image with each icon resource; if it
        // matches neither, the icon stays as it is.
        if (ivDown.getDrawable().getCurrent().getConstantState().
                equals(getResources().getDrawable(R.mipmap.ic_down).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_up);
        } else if (ivDown.getDrawable().getCurrent().getConstantState().
                equals(getResources().getDrawable(R.mipmap.ic_up).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_down);
        }
    }

    /**
     * 展示类型弹出框
     */
    private void showType() {
        // 利用layoutInflater获得View
        View mView = View.inflate(this, R.layout.item_set_maintain, null);
        TextView barCode = mView.findViewById(R.id.tv_barcode);
        TextView name = mView.findViewById(R.id.tv_name);
        TextView phone = mView.findViewById(R.id.tv_phone);
        TextView card = mView.findViewById(R.id.tv_card);
        TextView id = mView.findViewById(R.id.tv_id);
        // The popup is one third of the screen wide and 300 dp tall, converted to pixels through
        // dp2px.
        final PopupWindow mPopupWindow = new PopupWindow(mView,
                MyUtil.getScreenWidth(this) / 3, dp2px(300));
        // 设置动画效果
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        // 设置可以获取焦点
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(false);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option writes the same label to both tvType and searchType, and onClick
                // turns it into a JSON key later.
                switch (view.getId()) {
                    case R.id.tv_barcode:
                        tvType.setText("条码号");
                        searchType = "条码号";
                        break;
                    case R.id.tv_name:
                        tvType.setText("顾客姓名");
                        searchType = "顾客姓名";
                        break;
                    case R.id.tv_phone:
                        tvType.setText("移动电话");
                        searchType = "移动电话";
                        break;
                    case R.id.tv_card:
                        tvType.setText("会员卡号");
                        searchType = "会员卡号";
                        break;
                    case R.id.tv_id:
                        tvType.setText("顾客编码");
                        searchType = "顾客编码";
                        break;
                }
                // Dismissing fires the dismiss listener, which restores the arrow.
                mPopupWindow.dismiss();
            }
        };
        barCode.setOnClickListener(onClickListener);
        name.setOnClickListener(onClickListener);
        phone.setOnClickListener(onClickListener);
        card.setOnClickListener(onClickListener);
        id.setOnClickListener(onClickListener);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether by choosing an option or otherwise, so the
                // arrow always returns after an open.
                initImage();
            }
        });
        // 设置点击窗口外面窗口消失
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Anchored below llType with a 4-pixel vertical offset.
        mPopupWindow.showAsDropDown(llType, 0, 4);
    }

    /**
     * dp转换为px
     *
     * @param dpValue dp值
     * @return px值
     */
    private int dp2px(int dpValue) {
        // Multiplies by the display density and truncates: at density 2.625, 300 dp gives 787.5,
        // which becomes 787 px.
        float scale = getResources().getDisplayMetrics().density;
        return (int) (scale * dpValue);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search screen's request code reloads here, and the reload uses whatever filter
        // data still holds.
        if (requestCode == 2000) {
            getRepairSummary();
        }
    }
}
