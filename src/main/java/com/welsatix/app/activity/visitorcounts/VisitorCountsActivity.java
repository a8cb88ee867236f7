/*
 * Records store visitor reception entries and shows the store's reception log with running totals.
 * On start it takes the login user's location code, stamps the visit-date field with the current
 * time, asks the presenter for the working areas and separately fetches setting entries that fill
 * three option lists. Store choice, the date picker and the option popups write into screen fields
 * and into the kindOrStyleBeans rows. The add button turns those rows into JSON and hands a
 * parameter map to the presenter. The presenter answers through the view callbacks: showShops
 * settles the store and loads the log, showReceiveLog builds the list and totals, and deletions go
 * straight to the server and are then applied to the local list.
 */
package com.welsatix.app.activity.visitorcounts;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.dailygoldmanage.adapter.LocationAdapter;
import com.welsatix.app.activity.makeinventory.view.SlideRecyclerView;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
import com.welsatix.app.activity.visitorcounts.adapter.KindAdapter;
import com.welsatix.app.activity.visitorcounts.adapter.KindOrStyleAdapter;
import com.welsatix.app.activity.visitorcounts.adapter.VisitorCountsAdapter;
import com.welsatix.app.activity.visitorcounts.bean.DeleteReceiveLogBean;
import com.welsatix.app.activity.visitorcounts.bean.GetReceiveLogV4Bean;
import com.welsatix.app.activity.visitorcounts.bean.KindOrStyleBean;
import com.welsatix.app.activity.visitorcounts.bean.ReceiveSetBean;
import com.welsatix.app.activitynew.potentialcustomer.NewPotentialActivity;
import com.welsatix.app.base.BaseMvpActivity;
import com.welsatix.app.network.ApiService;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.RetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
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

public class VisitorCountsActivity extends BaseMvpActivity<VisitorCountsActivity, VisitorCountsPresent>
        implements VisitorCountsContract.IVisitorCountsContractView {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.srv_visit)
    SlideRecyclerView srvVisit;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.ll_choose_shop)
    LinearLayout llChooseShop;
    @BindView(R.id.ll_statistics)
    LinearLayout llStatistics;
    @BindView(R.id.tv_all_time)
    TextView tvAllTime;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_visit_date)
    TextView tvVisitDate;
    @BindView(R.id.ll_visit_date)
    LinearLayout llVisitDate;
    @BindView(R.id.et_visit_num)
    EditText etVisitNum;
    @BindView(R.id.tv_visit_way)
    TextView tvVisitWay;
    @BindView(R.id.ll_visit_way)
    LinearLayout llVisitWay;
    @BindView(R.id.tv_buy_way)
    TextView tvBuyWay;
    @BindView(R.id.ll_bug_way)
    LinearLayout llBugWay;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(R.id.btn_add)
    Button btnAdd;

    /**
     * Shared "yyyy/MM/dd HH:mm" formatter created in init and used for both the initial visit date
     * and the picker result. The log query builds its own "yyyy-MM-dd" format instead.
     */
    private SimpleDateFormat formatter;
    /**
     * locationCode starts as the login user's location and is replaced when showShops finds no
     * match or the user picks another store. sortJsonData stays empty until parseJsonData rebuilds
     * it just before each save.
     */
    private String locationCode, sortJsonData = "";
    /**
     * shopList holds store names in the same order as dataBeansList, and showLocation indexes both
     * with one position. The three String lists are only checked for emptiness in onClick; the
     * popups display the matching bean lists.
     */
    private List<String> shopList, wayList = new ArrayList<>(), wantList = new ArrayList<>(),
            kindList = new ArrayList<>();
    private PopupWindow popWindow, sortPopWindow;
    private List<WorkingAreaBean.DataBean> dataBeansList;
    /**
     * Option beans whose selection flags are read and written by the popup adapters, so any flag
     * left set stays visible the next time that popup opens.
     */
    private List<KindOrStyleBean> wayBeans = new ArrayList<>(), wantBeans = new ArrayList<>(),
            kindBeans = new ArrayList<>();
    /**
     * Category rows chosen in the sort popup, each a description plus a count string. They are
     * shown in rvSort and serialized by parseJsonData. Confirming appends a row, and the minus
     * button removes a row once its count is 1.
     */
    private List<KindOrStyleBean> kindOrStyleBeans = new ArrayList<>();

    @Override
    protected VisitorCountsPresent createPresenter() {
        // The activity passes itself as the view the presenter reports back to.
        return new VisitorCountsPresent(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_counts2);
        // Binding must happen before init, because init writes to tvVisitDate and calls the
        // presenter.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        super.init();
        // Trimmed because showShops compares it with trimmed area codes.
        locationCode = MyApplication.getLoginUser().userlocation.trim();
        formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        Date date = new Date();
        tvVisitDate.setText(formatter.format(date));
        // The working-area request and getSetting run independently. The area reply (showShops)
        // picks the store and loads the log, while getSetting only fills the option lists.
        mPresenter.getWorkingArea(getsxUnionID(this), getaccess_token(this), getEmployeeID(this));
        getSetting();
    }

    /**
     * Runs the settings request on a new thread and delivers the reply on the main thread, so the
     * lists and any error dialog are touched there. Entries are appended without clearing; init is
     * the only caller.
     */
    private void getSetting() {
        NewRetrofitClient.INSTANCE.getRetrofit()
                .create(NewApiService.class)
                .getSetting(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReceiveSetBean>() {
                    @Override
                    public void accept(ReceiveSetBean bean) throws Exception {
                        // Only errcode "1" counts as success; any other code shows the server's
                        // errmsg.
                        if (bean.errcode.equals("1")) {
                            if (!bean.data.isEmpty()) {
                                for (int i = 0; i < bean.data.size(); i++) {
                                    // Both values are trimmed, so a whitespace-only description
                                    // becomes "" and is skipped below.
                                    String type = bean.data.get(i).type.trim();
                                    String description = bean.data.get(i).description.trim();
                                    // The type string picks the target pair: "渠道" fills
                                    // wayList/wayBeans, "购买意向" fills wantList/wantBeans, and
                                    // "接触货品类别" fills kindList/kindBeans. Any other type is
                                    // ignored.
                                    switch (type) {
                                        case "渠道":
                                            if (!description.equals("")) {
                                                wayList.add(description);
                                                wayBeans.add(new KindOrStyleBean(description, false));
                                            }
                                            break;
                                        case "购买意向":
                                            if (!description.equals("")) {
                                                wantList.add(description);
                                                wantBeans.add(new KindOrStyleBean(description, false));
                                            }
                                            break;
                                        case "接触货品类别":
                                            if (!description.equals("")) {
                                                kindList.add(description);
                                                kindBeans.add(new KindOrStyleBean(description, false));
                                            }
                                            break;
                                    }
                                }
                            }
                        } else {
                            LoadingDialog.showErrorWithStatus(VisitorCountsActivity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(VisitorCountsActivity.this, "获取设置异常：" + throwable.getMessage());
                    }
                });

    }

    @OnClick({R.id.ll_back, R.id.ll_choose_shop, R.id.ll_statistics, R.id.ll_visit_date,
            R.id.ll_visit_way, R.id.ll_bug_way, R.id.ll_sort, R.id.btn_add})
    public void onClick(View view) {
        // Dispatches every click bound by the annotation above.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_choose_shop:
                // shopList is null until showShops runs. With a single store there is nothing to
                // switch to, so the picker opens only when there are at least two.
                if (shopList == null || shopList.size() <= 1) {
                    ToastUtils.displayToast(this, "暂无可选门店");
                } else {
                    // Flips the arrow icon before showing the dropdown; the dropdown's dismiss
                    // listener flips it back.
                    initImage();
                    showLocation();
                }
                break;
            case R.id.ll_statistics:
                startActivity(new Intent(this, StatisticsActivity.class));
                break;
            case R.id.ll_visit_date:
                dateSelector();
                break;
            case R.id.ll_visit_way:
                if (!wayList.isEmpty()) {
                    // Channel and intent both use a two-column popup that writes the tapped
                    // description straight into its text field.
                    showPopWindow("顾客渠道", wayBeans, 2);
                } else {
                    ToastUtils.displayToast(this, "暂无渠道可选择");
                }
                break;
            case R.id.ll_bug_way:
                if (!wantList.isEmpty()) {
                    showPopWindow("购买意向", wantBeans, 2);
                } else {
                    ToastUtils.displayToast(this, "暂无意向可选择");
                }
                break;
            case R.id.ll_sort:
                if (!kindList.isEmpty()) {
                    // Clears every flag so the category popup opens with nothing selected.
                    // Selections are stored in the shared kindBeans and would otherwise carry
                    // over.
                    for (int i = 0; i < kindBeans.size(); i++) {
                        kindBeans.get(i).setSelect(false);
                    }
                    showSortPopWindow(kindBeans, 4);
                } else {
                    ToastUtils.displayToast(this, "暂无类别可选择");
                }
                break;
            case R.id.btn_add:
                // Must run first so sortJsonData reflects the current rows rather than the
                // previous save.
                parseJsonData();
                KeyboardUtil.hideKeyboard(this);
                // The spinner shown here is hidden again by dismissDialog.
                pbLoading.setVisibility(View.VISIBLE);
                Map<String, String> map = new HashMap<>();
                map.put("sxUnionID", getsxUnionID(this));
                map.put("access_token", getaccess_token(this));
                map.put("location_code", locationCode);
                // Every value is read as on-screen text. receive_date is in the "yyyy/MM/dd HH:mm"
                // form; number_client is whatever was typed, possibly empty; channel and purpose
                // hold whatever the fields show.
                map.put("receive_date", tvVisitDate.getText().toString());
                map.put("number_client", etVisitNum.getText().toString());
                map.put("channel", tvVisitWay.getText().toString());
                map.put("purpose", tvBuyWay.getText().toString());
                map.put("data", sortJsonData);
                mPresenter.saveReceiveLog(map);
                break;
        }
    }

    /**
     * Full-screen bottom popup with a grid of category beans, single selection, and a count
     * stepper whose minimum is 1. Confirming with a selection appends one row to kindOrStyleBeans
     * and rebinds rvSort.
     */
    private void showSortPopWindow(List<KindOrStyleBean> beans, int columnCount) {
        // The first child of the content frame serves only as the anchor for showAtLocation.
        View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.item_kind_style, null);
        TextView tvDialogTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
        RecyclerView rvColour = (RecyclerView) view.findViewById(R.id.rv_colour);
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        LinearLayout llNothing = (LinearLayout) view.findViewById(R.id.ll_nothing);
        LinearLayout llNum = (LinearLayout) view.findViewById(R.id.ll_num);
        LinearLayout llAdd = (LinearLayout) view.findViewById(R.id.ll_add);
        LinearLayout llSubtract = (LinearLayout) view.findViewById(R.id.ll_subtract);
        ImageView ivSubtract = (ImageView) view.findViewById(R.id.iv_subtract);
        tvDialogTitle.setText("选择接触货品类别");
        // The count stepper is made visible only here; showPopWindow reuses the same layout
        // without touching it.
        llNum.setVisibility(View.VISIBLE);

        sortPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopWindow.setAnimationStyle(R.style.AnimBottom);
        sortPopWindow.setFocusable(true);
        sortPopWindow.setOutsideTouchable(false);
        rvColour.setLayoutManager(new GridLayoutManager(this, columnCount));
        KindOrStyleAdapter kindOrStyleAdapter = new KindOrStyleAdapter(R.layout.item_child_colour, beans);
        rvColour.setAdapter(kindOrStyleAdapter);
        kindOrStyleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Enforces single selection: the tapped bean becomes true and all others false,
                // then the whole grid redraws.
                for (int i = 0; i < beans.size(); i++) {
                    KindOrStyleBean bean = beans.get(i);
                    if (i == position) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_nothing:
                        sortPopWindow.dismiss();
                        break;
                    case R.id.btn_ok:
                        List<KindOrStyleBean> selectList = new ArrayList<>();
                        boolean isSelect = false;
                        for (int i = 0; i < beans.size(); i++) {
                            if (beans.get(i).isSelect()) {
                                selectList.add(beans.get(i));
                                isSelect = true;
                            }
                        }
                        // With nothing selected, OK just closes the popup and adds no row.
                        if (isSelect) {
                            // Adds the first selected bean, using the stepper text as its count.
                            // For example, picking "X" with the stepper at 3 adds ("X","3").
                            // Picking "X" again later adds a second row, which parseJsonData then
                            // merges by summing.
                            for (int i = 0; i < beans.size(); i++) {
                                if (beans.get(i).isSelect()) {
                                    kindOrStyleBeans.add(new KindOrStyleBean(beans.get(i).getDescription(),
                                            tvNum.getText().toString()));
                                    break;
                                }
                            }
                            // The layout manager and adapter are recreated on every confirm. The
                            // child-click listener works directly on kindOrStyleBeans, so count
                            // changes and removals land in the rows that get saved.
                            rvSort.setLayoutManager(new LinearLayoutManager(VisitorCountsActivity.this));
                            KindAdapter kindAdapter = new KindAdapter(R.layout.item_kind, kindOrStyleBeans);
                            rvSort.setAdapter(kindAdapter);
                            kindAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Plus increments the row's count. Minus decrements while the
                                    // count is above 1 and removes the row at 1, so "2" becomes
                                    // "1" and the next tap removes the row.
                                    int count = Integer.parseInt(kindOrStyleBeans.get(position).getCount());
                                    if (view.getId() == R.id.ll_add) {
                                        kindOrStyleBeans.get(position).setCount("" + (count + 1));
                                    } else if (view.getId() == R.id.ll_subtract) {
                                        if (count > 1) {
                                            kindOrStyleBeans.get(position).setCount("" + (count - 1));
                                        } else {
                                            kindOrStyleBeans.remove(position);
                                        }
                                    }
                                    kindAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                        sortPopWindow.dismiss();
                        break;
                    case R.id.ll_add:
                        // A floor of 1 means the minus button never takes the stepper below 1.
                        setClientCount(tvNum, true, ivSubtract, 1);
                        break;
                    case R.id.ll_subtract:
                        setClientCount(tvNum, false, ivSubtract, 1);
                        break;
                }
            }
        };
        btnOk.setOnClickListener(onClickListener);
        llNothing.setOnClickListener(onClickListener);
        llAdd.setOnClickListener(onClickListener);
        llSubtract.setOnClickListener(onClickListener);
        // Translucent black ARGB backdrop drawn behind the popup content.
        ColorDrawable cd = new ColorDrawable(0x50000000);
        sortPopWindow.setBackgroundDrawable(cd);
        sortPopWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Parses the counter text. Adding increments it and shows the active minus icon. Subtracting
     * only acts above max, and switches to the inactive icon when it steps down onto max. With max
     * 1, "2" becomes "1" with the inactive icon, and a further tap at "1" changes nothing.
     */
    private void setClientCount(TextView textView, boolean add, ImageView ivSubtract, int max) {
        int count = Integer.parseInt(textView.getText().toString().trim());
        if (add) {
            count = count + 1;
            textView.setText(count + "");
            ivSubtract.setImageResource(R.mipmap.ic_new_subtract_num);
        } else {
            if (count > max) {
                if (count == max + 1) {
                    ivSubtract.setImageResource(R.mipmap.ic_new_un_subtract_num);
                }
                count = count - 1;
                textView.setText(count + "");
            }
        }
    }

    /**
     * Builds the body sent as "data" when saving: {"data":[{"接触货品":{description: count, ...}}]}.
     * Counts stay strings, so rows X=2 and Y=1 give {"data":[{"接触货品":{"X":"2","Y":"1"}}]}. With no
     * rows the inner object is {}. Rows sharing a description collapse to one key holding the sum
     * of their counts, and HashMap gives no key order.
     */
    private void parseJsonData() {
        Gson gson = new Gson();
        Map<String, Object> jsonBeanMap1 = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        if (!kindOrStyleBeans.isEmpty()) {
            for (int i = 0; i < kindOrStyleBeans.size(); i++) {
                String description = kindOrStyleBeans.get(i).getDescription();
                String count = kindOrStyleBeans.get(i).getCount();
                // Merges duplicate descriptions by parsing both strings and adding them. An
                // earlier ("X","2") followed by ("X","3") stores "5".
                if (map.containsKey(description)) {
                    count = "" + (Integer.parseInt(map.get(description)) + Integer.parseInt(count));
                }
                map.put(description, count);
            }
        }
        // Writes the intermediate and final JSON to logcat at error level.
        Log.e("解析json数据", "接触货品Map = " + gson.toJson(map));
        jsonBeanMap1.put("接触货品", map);
        Log.e("解析json数据", "接触货品 = " + gson.toJson(jsonBeanMap1));

        // The category map is wrapped in a one-element list to give the array under "data".
        List<Map<String, Object>> listMap = new ArrayList<>();
        listMap.add(jsonBeanMap1);

        Map<String, Object> jsonBeanList = new HashMap<>();
        jsonBeanList.put("data", listMap);
        // Saved to the field so the btn_add branch can send it as the "data" parameter.
        sortJsonData = gson.toJson(jsonBeanList);
        Log.e("解析json数据", sortJsonData);
    }

    /**
     * Reuses the category popup layout but hides the OK button. Tapping an item writes its
     * description into the field chosen by the title and closes the popup. The title must match
     * one of the two case strings exactly, or the popup closes without writing anything.
     */
    private void showPopWindow(String title, List<KindOrStyleBean> beans, int columnCount) {
        View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        //设置布局
        View view = View.inflate(this, R.layout.item_kind_style, null);

        TextView tvDialogTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        RecyclerView rvColour = (RecyclerView) view.findViewById(R.id.rv_colour);
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        LinearLayout llNothing = (LinearLayout) view.findViewById(R.id.ll_nothing);
        btnOk.setVisibility(View.GONE);
        tvDialogTitle.setText(title);

        // popWindow is replaced on every open, and the listeners read the field, so they always
        // close the most recently opened window.
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        rvColour.setLayoutManager(new GridLayoutManager(this, columnCount));
        KindOrStyleAdapter kindOrStyleAdapter = new KindOrStyleAdapter(R.layout.item_child_colour, beans);
        rvColour.setAdapter(kindOrStyleAdapter);
        kindOrStyleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String data = beans.get(position).getDescription();
                switch (title) {
                    case "顾客渠道":
                        tvVisitWay.setText(data);
                        break;
                    case "购买意向":
                        tvBuyWay.setText(data);
                        break;
                }
                popWindow.dismiss();
            }
        });

        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the ll_nothing view is wired, so tapping it is the way to close the popup
                // without choosing.
                if (view.getId() == R.id.ll_nothing) {
                    popWindow.dismiss();
                }
            }
        });
        ColorDrawable cd = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(cd);
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 选择门店
     */
    private void showLocation() {
        View view = View.inflate(this, R.layout.item_location, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_location);
        PopupWindow popupWindow = new PopupWindow(view, MyUtil.getScreenWidth(this) / 2, 600);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(VisitorCountsActivity.this,
                LinearLayoutManager.VERTICAL, false));
        LocationAdapter adapter = new LocationAdapter(R.layout.item_area, shopList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tvShop.setText(shopList.get(position));
                // Uses the same position in dataBeansList, so the two lists must stay aligned. The
                // log is then reloaded for the new store.
                locationCode = dataBeansList.get(position).getCode();
                getReceiveLog();
                popupWindow.dismiss();
            }
        });

        // Runs on every dismissal, including after a pick, which restores the arrow icon flipped
        // before showing.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initImage();
            }
        });

        // 显示PopupWindow，其中：
        // 第一个参数是PopupWindow的锚点，第二和第三个参数分别是PopupWindow相对锚点的x、y偏移
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(llChooseShop, 0, 4);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.displayToast(this, message);
    }

    /**
     * After a successful save, the log is reloaded so the new entry and the totals appear.
     */
    @Override
    public void showSuccessDailog(String message) {
        ToastUtils.displayToast2(this, message);
        getReceiveLog();
    }

    @Override
    public void showErrorDailog(String message) {
        LoadingDialog.showErrorWithStatus(this, message);
    }

    /**
     * Hides the spinner shown by the add button and by getReceiveLog.
     */
    @Override
    public void dismissDialog() {
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * Stores both lists and looks for an area whose trimmed code equals locationCode, showing its
     * name if found. Otherwise it falls back to the first area and adopts that area's code. Either
     * way it then loads the log for the chosen store.
     */
    @Override
    public void showShops(List<String> stringList, List<WorkingAreaBean.DataBean> dataBeans) {
        this.shopList = stringList;
        this.dataBeansList = dataBeans;
        boolean isSelectShop = false;
        for (int i = 0; i < dataBeans.size(); i++) {
            if (dataBeans.get(i).getCode().trim().equals(locationCode)) {
                tvShop.setText(dataBeans.get(i).getLocationdesc());
                isSelectShop = true;
                break;
            }
        }
        if (!isSelectShop) {
            tvShop.setText(dataBeans.get(0).getLocationdesc());
            locationCode = dataBeans.get(0).getCode();
        }
        getReceiveLog();
    }

    /**
     * Builds a fresh adapter over the given list, fills the totals, and wires two row actions.
     * tv_vc_add opens NewPotentialActivity, tagged with this screen and prefilled with the row's
     * channel and purpose. tv_delete asks for confirmation, numbering the row from 1, before
     * calling deleteData.
     */
    @Override
    public void showReceiveLog(List<GetReceiveLogV4Bean.DataBean> dataBeans) {
        srvVisit.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        VisitorCountsAdapter visitorCountsAdapter = new VisitorCountsAdapter(R.layout.item_visitor_counts, dataBeans);
        srvVisit.setAdapter(visitorCountsAdapter);
        countNumAndTime(dataBeans);
        visitorCountsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_vc_add) {
                    Intent intent = new Intent(VisitorCountsActivity.this, NewPotentialActivity.class);
                    intent.putExtra("tag", "VisitorCountsActivity");
                    intent.putExtra("channel", dataBeans.get(position).getChannel());
                    intent.putExtra("purpose", dataBeans.get(position).getPurpose());
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_delete) {
                    new AlertDialog.Builder(VisitorCountsActivity.this)
                            .setTitle("提示")
                            .setMessage("是否要删除第" + (position + 1) + "条记录？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteData(dataBeans, adapter, position);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            }
        });
    }

    /**
     * Deletes a row on the server by its idno. On success it closes the slide menu, removes the
     * row from the shared list instead of refetching, renumbers sortNum from "1", and recomputes
     * the totals. Deleting the second of three rows leaves sortNum "1" and "2".
     */
    private void deleteData(List<GetReceiveLogV4Bean.DataBean> dataBeans, BaseQuickAdapter adapter, int position) {
        RetrofitClient.BASE_SERVER.getRetrofit().create(ApiService.class)
                .deleteReceiveLog(getsxUnionID(VisitorCountsActivity.this),
                        getaccess_token(VisitorCountsActivity.this),
                        dataBeans.get(position).getIdno())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeleteReceiveLogBean>() {
                    @Override
                    public void accept(DeleteReceiveLogBean bean) throws Exception {
                        if (bean.getErrcode().equals("1")) {
                            ToastUtils.displayToast(VisitorCountsActivity.this, "删除成功");
                            srvVisit.closeMenu();
                            dataBeans.remove(position);
                            for (int i = 0; i < dataBeans.size(); i++) {
                                dataBeans.get(i).setSortNum("" + (i + 1));
                            }
                            countNumAndTime(dataBeans);
                            adapter.notifyDataSetChanged();
                        } else {
                            LoadingDialog.showErrorWithStatus(VisitorCountsActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(VisitorCountsActivity.this, "删除接待记录失败");
                    }
                });
    }

    /**
     * tvAllTime shows the number of entries and tvAllNum the sum of their numberclient values.
     * Entries with 2 and 3 visitors give "2" and "5"; an empty list gives "0" for both.
     */
    private void countNumAndTime(List<GetReceiveLogV4Bean.DataBean> dataBeans) {
        if (dataBeans.size() > 0) {
            tvAllTime.setText(dataBeans.size() + "");
            int num = 0;
            for (int i = 0; i < dataBeans.size(); i++) {
                num += Integer.parseInt(dataBeans.get(i).getNumberclient());
            }
            tvAllNum.setText(num + "");
        } else {
            tvAllTime.setText("0");
            tvAllNum.setText("0");
        }
    }

    /**
     * 初始化门店下拉图标
     */
    private void initImage() {
        // Compares the current drawable's constant state with the ic_down and ic_up resources to
        // toggle between them. If it matches neither, the icon is left unchanged.
        if (ivDown.getDrawable().getCurrent().getConstantState()
                .equals(getResources().getDrawable(R.mipmap.ic_down).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_up);
        } else if (ivDown.getDrawable().getCurrent().getConstantState()
                .equals(getResources().getDrawable(R.mipmap.ic_up).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_down);
        }
    }

    /**
     * Shows the spinner and queries the log for the current store, employee and today's date in
     * "yyyy-MM-dd". The date in tvVisitDate is not part of this query.
     */
    private void getReceiveLog() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date();
        pbLoading.setVisibility(View.VISIBLE);
        mPresenter.getReceiveLog(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token,
                locationCode, MyApplication.getLoginUser().employeeid,
                simpleDateFormat.format(date));
    }

    /**
     * 自定义选择时间
     */
    private void dateSelector() {
        // Opens a year-to-minute picker whose wheels wrap around, except for the year. A tap
        // outside cancels it. Confirming formats the date with the shared formatter, writes it to
        // tvVisitDate, and reloads the log.
        MyTimePickerView pvCustomTime = new MyTimePickerView.Builder(this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = formatter.format(date);
                tvVisitDate.setText(time);
                getReceiveLog();
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)
                .setTitleSize(22)
                .setTitleText("请选择日期")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .isYearCyclic(false)
                .setTitleColor(Color.parseColor("#333333"))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(0xFFFFFFFF)
                .isCenterLabel(false)
                .build();
        pvCustomTime.show();
    }
}
