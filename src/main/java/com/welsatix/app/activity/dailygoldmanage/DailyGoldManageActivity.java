/*
 * Shows and edits one store's daily gold prices for a chosen date. At start it reads the logged-in
 * user's location and credentials and asks the presenter for the stores the user manages. The
 * presenter answers through showShops, which marks the user as a manager and loads prices, or
 * through showErrorDailog, which sends a working-area request when the error says the user has no
 * management scope. processData sorts the returned rows by major class, builds one category chip
 * per class and lists the rows of the selected class; price edits go straight into those row
 * objects. Saving and synchronizing both turn every row into JSON through integratedData, and
 * changing the date, the day or the store reloads prices through getGoldCoat.
 */
package com.welsatix.app.activity.dailygoldmanage;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.dailygoldmanage.adapter.GoldCostAdapter;
import com.welsatix.app.activity.dailygoldmanage.adapter.LocationAdapter;
import com.welsatix.app.activity.dailygoldmanage.adapter.SortAdapter;
import com.welsatix.app.activity.dailygoldmanage.adapter.SortDatasAdapter;
import com.welsatix.app.activity.dailygoldmanage.bean.GoldCostBean;
import com.welsatix.app.activity.dailygoldmanage.bean.GoldCostSection;
import com.welsatix.app.activity.dailygoldmanage.bean.SortBean;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activity.sales.utils.KeyboardUtil;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
import com.welsatix.app.base.BaseMvpActivity;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DailyGoldManageActivity extends BaseMvpActivity<DailyGoldManageActivity, DailyGoldManagePresent> implements DailyGoldManageContract.IDailyGoldManageView {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.ll_choose_shop)
    LinearLayout llChooseShop;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_before)
    LinearLayout llBefore;
    @BindView(R.id.ll_after)
    LinearLayout llAfter;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(R.id.btn_synchronization)
    Button btnSynchronization;
    /**
     * Pattern yyyy-MM-dd, used both to show the date in tvDate and, through the label text, as the
     * gold_date request value.
     */
    private SimpleDateFormat formatter;
    /**
     * Store display names. They are matched by index with dataBeansList, because showLocation
     * reads both lists at the same position.
     */
    private List<String> shopList;
    private String sxUnionID;
    private String access_token;
    private String employeeId;
    /**
     * Store code sent with price requests. It starts as the user's trimmed location and is
     * replaced when a store is picked in the popup.
     */
    private String locationCode;
    /**
     * All rows of the last price response, sorted by class. setSortDatas keeps the same objects,
     * so edits made in the price dialog land here and are picked up by integratedData.
     */
    private List<GoldCostBean.DataBean> goldCostBeans;
    /**
     * Set to true only in showShops. Until then, save and synchronize do nothing.
     */
    private boolean isManager = false;
    private List<WorkingAreaBean.DataBean> dataBeansList;
    private SortDatasAdapter sortDatasAdapter;
    private String goldData;
    private GoldCostAdapter goldCostAdapter;
    /**
     * Header and item sections. They are used only to build the category chips.
     */
    private List<GoldCostSection> list;
    /**
     * Rows of the selected category, rebuilt on each chip tap. The price dialog looks rows up here
     * by adapter position.
     */
    private List<GoldCostBean.DataBean> dataBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_gold_manage);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        super.init();
        // locationCode must be set before the admin request, because showShops matches store codes
        // against it.
        locationCode = MyApplication.getLoginUser().userlocation.trim();
        formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date(System.currentTimeMillis());
        tvDate.setText(formatter.format(date));
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        // Starts the request chain. Prices load only after the presenter answers with showShops.
        mPresenter.getAdminLocation(sxUnionID, access_token, employeeId);
    }

    @Override
    protected DailyGoldManagePresent createPresenter() {
        return new DailyGoldManagePresent(this);
    }

    @OnClick({R.id.ll_back, R.id.ll_choose_shop, R.id.tv_date, R.id.ll_before, R.id.ll_after, R.id.btn_save, R.id.btn_synchronization})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_choose_shop:
                // 商店选择
                if (shopList == null || shopList.size() <= 1) {
                    ToastUtils.displayToast(this, "暂无可选门店");
                } else {
                    // Flips the arrow before the popup opens, and the popup's dismiss listener
                    // flips it back.
                    initImage();
                    showLocation();
                }
                break;
            case R.id.tv_date:
                dateSelector();
                break;
            case R.id.ll_before:
                setTime(false);
                break;
            case R.id.ll_after:
                setTime(true);
                break;
            case R.id.btn_save:

                // Saving needs manager status and loaded rows. gold_date is taken from the first
                // row, so all rows are treated as sharing one date.
                if (isManager && goldCostBeans != null && !goldCostBeans.isEmpty()) {
                    // 提交保存金价数据
                    LoadingDialog.showWithStatus(this, "保存中...");
                    goldData = integratedData();
                    Map<String, String> params = new HashMap<>();
                    params.put("sxUnionID", getsxUnionID(this));
                    params.put("access_token", getaccess_token(this));
                    // The code is wrapped in single quotes, so code A01 is sent as 'A01'.
                    params.put("location_list", "'" + locationCode + "'");
                    params.put("gold_date", goldCostBeans.get(0).getGold_date());
                    params.put("gold_data", goldData);
                    mPresenter.saveGoldCost(params);
                }
                break;
            case R.id.btn_synchronization:
                if (isManager && goldCostBeans != null && !goldCostBeans.isEmpty()) {
                    // Builds the same JSON as saving, but passes it with the date to
                    // ChooseGoldLocActivity instead of sending it to the server.
                    goldData = integratedData();
                    // 同步按钮
                    Intent intent = new Intent(this, ChooseGoldLocActivity.class);
                    intent.putExtra("goldDate", goldCostBeans.get(0).getGold_date());
                    intent.putExtra("goldData", goldData);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void initImage() {
        // Tells which arrow is showing by comparing the current drawable's constant state with
        // each arrow mipmap. If neither matches, the icon stays as it is.
        if (ivDown.getDrawable().getCurrent().getConstantState().
                equals(this.getResources().getDrawable(R.mipmap.ic_down).getConstantState())) {
            // 当图片为⬇时
            ivDown.setImageResource(R.mipmap.ic_up);
        } else if (ivDown.getDrawable().getCurrent().getConstantState().
                equals(this.getResources().getDrawable(R.mipmap.ic_up).getConstantState())) {
            // 当图片为⬆时
            ivDown.setImageResource(R.mipmap.ic_down);
        }
    }

    /**
     * Builds {"data":[...]} from every loaded row, not only the shown category. Each price is
     * trimmed, an empty gold cost becomes "0", and the reclaim cost is blanked when viewnetprice
     * is "False". For example, gold " 450 ", trade "" and reclaim "440" without that permission
     * give gold "450", trade "" and reclaim "".
     */
    private String integratedData() {
        // 将金价数据整合为JSON，无查看净价权限时不提交工厂回收金价
        PermissionBean.DataBean dataBeanP = MyApplication.getPermission("APP_每曰金价录入");
        String cost = "False";
        String trade;
        String sCost;
        String reCost = "";
        List<GoldCostBean.DataBean> dataList = new ArrayList<>();
        for (int i = 0; i < goldCostBeans.size(); i++) {
            GoldCostBean.DataBean dataBean = goldCostBeans.get(i);
            cost = dataBean.getGold_cost().trim();
            trade = dataBean.getTrade_cost().trim();
            sCost = dataBean.getReclaim_cost().trim();
            if (cost.equals("")) {
                cost = "0";
            }
            // The permission check runs for each row, but it gives the same answer for every row.
            if (dataBeanP.getViewnetprice().equals("False")) {
                reCost = "";
            } else {
                reCost = sCost;
            }
            // Writes new row objects, so the rows on screen keep their edited text. Only date,
            // major class, material code and the three prices reach the JSON.
            dataList.add(new GoldCostBean.DataBean(dataBean.getGold_date(), dataBean.getMajor_classes(), dataBean.getMaterial_code(), cost, trade, reCost));
        }
        Map<String, List<GoldCostBean.DataBean>> maps = new HashMap<>();
        Gson gson = new Gson();
        maps.put("data", dataList);
        String goldCostString = gson.toJson(maps);
        Log.e("goldData", goldCostString);
        return goldCostString;
    }

    /**
     * Parses the date label, moves it one day forward when type is true or one day back when
     * false, then reloads. Calendar.add rolls over month ends, so the last day of a month moves to
     * the first of the next. If parsing fails, the stack trace is printed and the label and data
     * stay unchanged.
     */
    private void setTime(boolean type) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(MyUtil.converToDate(tvDate.getText().toString()));
            if (type) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            } else {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            }
            tvDate.setText(formatter.format(calendar.getTime()));
            getGoldCoat();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.displayToast(this, msg);
    }

    @Override
    public void showSuccessDailog(String msg) {
        LoadingDialog.showSuccessWithStatus(this, msg);
    }

    @Override
    public void showErrorDailog(String msg) {
        // For the no-management-scope message, no error is shown. The presenter is asked instead
        // for the user's working area with the same credentials.
        if (msg.contains("没有管理范围")) {
            mPresenter.getWorkingArea(sxUnionID, access_token, employeeId);
        } else {
            LoadingDialog.showErrorWithStatus(this, msg);
        }
    }


    @Override
    public void dismissDialog() {
        LoadingDialog.dismiss();
    }

    /**
     * 获得管理门店
     *
     * @param shopList
     */
    @Override
    public void showShops(List<String> shopList, List<WorkingAreaBean.DataBean> dataBeans) {
        // With exactly one store its name is shown directly. Otherwise the label shows the store
        // whose trimmed code equals locationCode, and if none matches, the label keeps its earlier
        // text. In both cases prices then load for locationCode.
        isManager = true;
        this.shopList = shopList;
        this.dataBeansList = dataBeans;
        if (shopList.size() == 1) {
            tvShop.setText(shopList.get(0));
        } else {
            for (int i = 0; i < dataBeans.size(); i++) {
                WorkingAreaBean.DataBean dataBean = dataBeans.get(i);
                if (dataBean.getCode().trim().equals(locationCode)) {
                    tvShop.setText(dataBean.getLocationdesc());
                    break;
                }
            }
        }
        getGoldCoat();
    }



    @Override
    public void processData(List<GoldCostBean.DataBean> goldCostBeans) {
        // Sorting keeps rows of the same class together. The loop below starts a header only when
        // a row's class differs from the row before, so unsorted rows would repeat headers.
        Collections.sort(goldCostBeans, new Comparator<GoldCostBean.DataBean>() {
            @Override
            public int compare(GoldCostBean.DataBean t0, GoldCostBean.DataBean t1) {
                return t0.getMajor_classes().compareTo(t1.getMajor_classes());
            }
        });

        this.goldCostBeans = goldCostBeans;
        GoldCostSection goldCostSection;
        list = new ArrayList<>();
        // For classes A, A, B this builds: header A, row 1, row 2, header B, row 3.
        for (int i = 0; i < goldCostBeans.size(); i++) {
            GoldCostBean.DataBean bean = goldCostBeans.get(i);
            if (i == 0) {
                goldCostSection = new GoldCostSection(true, bean.getMajor_classes());
                list.add(goldCostSection);
            } else {
                GoldCostBean.DataBean dataBean = goldCostBeans.get(i - 1);
                if (!bean.getMajor_classes().equals(dataBean.getMajor_classes())) {
                    goldCostSection = new GoldCostSection(true, bean.getMajor_classes());
                    list.add(goldCostSection);
                }
            }
            goldCostSection = new GoldCostSection(bean);
            list.add(goldCostSection);
        }
        List<SortBean> sortBeans = new ArrayList<>();
        // One chip per header, and only the first is marked chosen. This matches the first
        // category that setSortDatas shows below.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).header != null){
                    if (i == 0) {
                        sortBeans.add(new SortBean(true, list.get(i).header));
                    } else {
                        sortBeans.add(new SortBean(false, list.get(i).header));
                    }
                }
            }
        }
        // 设置分类
        SortAdapter sortAdapter = new SortAdapter(R.layout.item_sort, sortBeans);
        rvSort.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSort.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Marks only the tapped chip as chosen, redraws the chips and lists that chip's
                // rows.
                for (int i = 0; i < sortBeans.size(); i++) {
                    if (i == position) {
                        sortBeans.get(i).setChoose(true);
                    } else {
                        sortBeans.get(i).setChoose(false);
                    }
                }
                sortAdapter.notifyDataSetChanged();
                // 加载相关数据
                setSortDatas(goldCostBeans, sortBeans, position);
            }
        });

        // Shows the first category's rows right away.
        setSortDatas(goldCostBeans, sortBeans, 0);
    }

    /**
     * Keeps the rows whose major class equals the chip's sort text and installs a new adapter for
     * them on each call.
     */
    private void setSortDatas(List<GoldCostBean.DataBean> dataBeans, List<SortBean> sortBeans, int position) {
        dataBeanList = new ArrayList<>();
        for (int i = 0; i < dataBeans.size(); i++) {
            if (dataBeans.get(i).getMajor_classes().equals(sortBeans.get(position).getSort())) {
                dataBeanList.add(dataBeans.get(i));
            }
        }
        // 设置数据
        sortDatasAdapter = new SortDatasAdapter(R.layout.item_sort_child, dataBeanList);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(sortDatasAdapter);
        sortDatasAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Price taps work only when the permission's change flag reads "True", in any
                // letter case. Otherwise taps do nothing. Type 0 sets gold cost, 1 trade cost and
                // 2 reclaim cost.
                if(MyApplication.getPermission("APP_每曰金价录入").getChange().trim().equalsIgnoreCase("True")){
                    // 有修改权限时才可设置价格
                    switch (view.getId()){
                        case R.id.tv_gold_cost:
                            showSetPriceDialog(dataBeanList, position, 0,"请设置金价");
                            break;
                        case R.id.tv_trade_cost:
                            showSetPriceDialog(dataBeanList, position, 1,"请设置回收金价");
                            break;
                        case R.id.tv_reclaim_cost:
                            showSetPriceDialog(dataBeanList, position, 2,"请设置工厂回收金价");
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * The request sends the label's text as gold_date, so the label must hold a yyyy-MM-dd value
     * whenever this runs.
     */
    private void getGoldCoat() {
        // 请求数据
        LoadingDialog.showWithStatus(this, "加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("sxUnionID", getsxUnionID(this));
        params.put("access_token", getaccess_token(this));
        params.put("location_code", locationCode);
        params.put("gold_date", tvDate.getText().toString());
        mPresenter.getGoldCost(params);
        Log.e("locationCode", locationCode);
    }

    /**
     * Opens a dialog whose OK button writes the trimmed input into the row at position, choosing
     * the price by type: 0 is gold, 1 is trade, any other value is reclaim. An empty input is
     * stored as empty, and integratedData later sends an empty gold cost as "0".
     */
    private void showSetPriceDialog(final List<GoldCostBean.DataBean> dataBeanList, final int position, final int type, String setting) {
        View view = View.inflate(this, R.layout.item_set_price, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .show();
        final EditText etPrice = (EditText) view.findViewById(R.id.et_price);
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvPrice.setText(setting);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(DailyGoldManageActivity.this);
                String price = etPrice.getText().toString().trim();
                // The row is the same object held in goldCostBeans, so a later save sends the new
                // value.
                GoldCostBean.DataBean dataBean = dataBeanList.get(position);
                if (type == 0) {
                    dataBean.setGold_cost(price);
                } else if (type == 1) {
                    dataBean.setTrade_cost(price);
                } else {
                    dataBean.setReclaim_cost(price);
                }
                // 刷新列表
                sortDatasAdapter.notifyDataSetChanged();
                alertDialog.dismiss();
            }
        });
    }

    /*
       日期选择
     */
    private void dateSelector() {
        // If the label cannot be parsed, the stack trace is printed and the picker opens at the
        // current time.
        Calendar calendar = Calendar.getInstance();
        String dateString = tvDate.getText().toString();
        try {
            Date date = MyUtil.converToDate(dateString);
            calendar.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MyTimePickerView.OnTimeSelectListener listener = new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is shown in the label's format and prices reload for it.
                String time = formatter.format(date);
                tvDate.setText(time);
                getGoldCoat();
            }
        };
        MyTimePickerView timePickerView = new MyTimePickerView.Builder(this, listener)
                .setDate(calendar)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)
                .setTitleSize(22)
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .isYearCyclic(false)
                .setTitleColor(Color.parseColor("#333333"))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .isCenterLabel(false)
                .build();
        timePickerView.show();
    }

    /*
    * 显示地区选择
    * */
    private void showLocation() {
        // Opens a popup half the screen wide and 600 pixels tall listing the store names. Picking
        // one sets the label and takes locationCode from the same position in dataBeansList, then
        // reloads prices.
        View contentView = View.inflate(this, R.layout.item_location, null);
        RecyclerView rvLocation = (RecyclerView) contentView.findViewById(R.id.rv_location);
        // 设置弹窗
        final PopupWindow popWindow = new PopupWindow(contentView,
                MyUtil.getScreenWidth(this) / 2,
                600);

        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        rvLocation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        LocationAdapter locationAdapter = new LocationAdapter(R.layout.item_area, shopList);
        rvLocation.setAdapter(locationAdapter);
        locationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tvShop.setText(shopList.get(position));
                locationCode = dataBeansList.get(position).getCode();
                LoadingDialog.showWithStatus(DailyGoldManageActivity.this, "加載中...");
                getGoldCoat();
                popWindow.dismiss();
            }
        });
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initImage();
            }
        });
        // 设置透明背景
        ColorDrawable dw = new ColorDrawable();
        popWindow.setBackgroundDrawable(dw);

        // Shows the popup under the store selector, 4 pixels lower.
        popWindow.showAsDropDown(llChooseShop, 0, 4);
    }

}
