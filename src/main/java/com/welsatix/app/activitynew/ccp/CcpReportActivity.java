/*
 * Shows a CCP summary report and lets the user narrow it with a date range and a filter popup. On
 * create it reads the login values and a view permission and sets the range to the current month.
 * It then runs a chain in which each step starts only after the previous one succeeds: working
 * locations, then goods types (from the local store or the server), then the report itself. The
 * popup edits shared fields: selection flags on the list beans, three toggles, and a cost-ratio
 * text. getCcpInfo sends these fields, and choose counts the active filter groups for the badge.
 * The rows returned are kept for the detail screen, and showAllData fills the summary views from
 * the row tagged 总合计.
 */
package com.welsatix.app.activitynew.ccp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.OldMaterial;
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activitynew.ccp.bean.GetCcpInfoBean;
import com.welsatix.app.activitynew.goodsmanage.adapter.ChooseLocationAdapter;
import com.welsatix.app.activitynew.goodsmanage.adapter.ChooseStyleColourAdapter;
import com.welsatix.app.activitynew.homepage.ChooseDateActivity;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.Sort;
import com.welsatix.app.dao.SortDao;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.ReportApiService;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/*
* CCP报表
* */
public class CcpReportActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_screen)
    ImageView ivScreen;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.tv_target_jewelry)
    TextView tvTargetJewelry;
    @BindView(R.id.tv_target_gold)
    TextView tvTargetGold;
    @BindView(R.id.tv_turnover)
    TextView tvTurnover;
    @BindView(R.id.tv_turnover_jewelry)
    TextView tvTurnoverJewelry;
    @BindView(R.id.tv_turnover_gold)
    TextView tvTurnoverGold;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_finish_jewelry)
    TextView tvFinishJewelry;
    @BindView(R.id.tv_finish_gold)
    TextView tvFinishGold;
    @BindView(R.id.tv_inv)
    TextView tvInv;
    @BindView(R.id.tv_inv_jewelry)
    TextView tvInvJewelry;
    @BindView(R.id.tv_inv_gold)
    TextView tvInvGold;
    @BindView(R.id.tv_qty)
    TextView tvQty;
    @BindView(R.id.tv_qty_jewelry)
    TextView tvQtyJewelry;
    @BindView(R.id.tv_qty_gold)
    TextView tvQtyGold;
    @BindView(R.id.tv_reception_num)
    TextView tvReceptionNum;
    @BindView(R.id.tv_reception_units)
    TextView tvReceptionUnits;
    @BindView(R.id.tv_reception_potential)
    TextView tvReceptionPotential;
    @BindView(R.id.tv_reception_finish)
    TextView tvReceptionFinish;
    @BindView(R.id.tv_reception_customer)
    TextView tvReceptionCustomer;
    @BindView(R.id.tv_reception_true)
    TextView tvReceptionTrue;
    @BindView(R.id.tv_average_date)
    TextView tvAverageDate;
    @BindView(R.id.tv_average_qty)
    TextView tvAverageQty;
    @BindView(R.id.tv_discount_rate)
    TextView tvDiscountRate;
    @BindView(R.id.tv_average_qty_price)
    TextView tvAverageQtyPrice;
    @BindView(R.id.tv_average_jewelry_qty_price)
    TextView tvAverageJewelryQtyPrice;
    @BindView(R.id.tv_average_gold_qty_price)
    TextView tvAverageGoldQtyPrice;
    @BindView(R.id.tv_turnover_ratio_jewelry)
    TextView tvTurnoverRatioJewelry;
    @BindView(R.id.tv_turnover_ratio_gold)
    TextView tvTurnoverRatioGold;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.ll_screen)
    LinearLayout llScreen;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_item)
    TextView tvItem;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.ll_date)
    LinearLayout llDate;

    /**
     * Copied from the logged-in user in onCreate and sent with every request this screen makes.
     */
    private String sxUnionID, access_token, employeeId;
    /**
     * Built in onCreate before the chain starts; it serves the location and goods-type calls,
     * while the report call builds its own ReportApiService.
     */
    private NewApiService apiService;

    private PopupWindow popWindow;  //筛选弹窗
    /**
     * Recreated on every popup open, wrapping the same locationDataBeans list, so selections carry
     * over from one popup to the next.
     */
    private ChooseLocationAdapter locationAdapter;  //更多筛选 - 工作地点适配器
    /**
     * Recreated on every popup open over olderTypes; the false argument is passed through to the
     * adapter as it stands.
     */
    private ChooseStyleColourAdapter kindAdapter;   //更多筛选 - 货品种类适配器

    /**
     * Filled by getWorkingArea and null until that call succeeds. Each bean's select flag is the
     * only record of which locations are chosen; the popup, integratedData and reset all read or
     * write it.
     */
    private List<WorkingAreaBean.DataBean> locationDataBeans;
    /**
     * Sent as the location parameter in the form 'A','C' (quoted codes, comma-joined). Example:
     * selecting beans with codes A and C gives 'A','C'.
     */
    private String locationList = "";   //选中的工作地点列表
    /**
     * Every known location in the same quoted form; used in place of locationList when nothing is
     * selected, so an empty selection queries all locations.
     */
    private String locationListStr;     //全部工作地点，单引号逗号拼接

    /**
     * Holds only the entries whose type equals 货品种类; each entry's select flag records the user's
     * choice.
     */
    private List<OldMaterial> olderTypes;   //货品种类List集合
    /**
     * Sent as the goods-type parameter in the same quoted, comma-joined form as locationList.
     */
    private String sortList = "";           //选中的货品种类列表
    /**
     * Every goods-type code, quoted and joined; the fallback when no type is selected.
     */
    private String sortListStr;             //全部货品种类，单引号逗号拼接

    /**
     * yyyy-MM-dd strings that default to the first and last day of the current month and are
     * replaced by the ChooseDateActivity result.
     */
    private String startDate, endDate;  //开始日期和结束日期
    /**
     * String flags sent verbatim to the report call. The toggles are inverted: selecting the gift,
     * return or combine option sets its flag to "false", and clearing it sets "true". canAccess
     * stays "false" unless a permission entry exists.
     */
    private String canAccess = "false", //查看权限
            marks_gift_coupon = "true",    //赠券金额
            trade_item = "true",           //退货数据
            sales_ratio = "",               //折前成本（折前折扣成本比例）
            combine = "true";               //合并买卖

    /**
     * The last non-empty ratio text confirmed in the popup; it is written back into the input when
     * the popup reopens.
     */
    private String proportion = "";       //折前成本比例
    /**
     * Mirror the three toggle flags for the UI. isManage becomes true only when the server returns
     * a non-empty management list, and it decides whether integratedData sends getCode or getAread
     * for each chosen location.
     */
    private boolean isGift = false,        //是否赠券
            isReturn = false,       //是否退货
            isMain = false, //是否合并买卖
            isManage = false;   //是否有管理范围
    /**
     * Badge count. Each group adds at most one: any location selected, any goods type selected,
     * each active toggle, and a non-empty ratio. Example: two locations plus the gift toggle plus
     * a ratio gives 1 + 1 + 1 = 3.
     */
    private int choose = 0; //更多筛选选择项
    private SimpleDateFormat formatter;
    /**
     * Replaced wholesale on each successful report; it is null before the first one arrives, and
     * the detail screen receives whatever it holds.
     */
    private List<GetCcpInfoBean.DataBean> ccpDataBeans; //CCP报表数据
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccp_report);
        // Binding must come before the date TextViews are written below.
        ButterKnife.bind(this);
        //获取登录数据
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        // With no permission entry, canAccess keeps its "false" default; otherwise the trimmed
        // view value is sent as it is.
        PermissionBean.DataBean permissionBean = MyApplication.getPermission("ALL_frmDailyStaffStatistics");    //查看权限
        if (permissionBean != null) {
            canAccess = permissionBean.getView().trim();
        }

        formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar instance = Calendar.getInstance();
        // Day 1 of the current month gives the start date. The end date uses getActualMaximum, so
        // during February of a non-leap year the range runs from the 1st to the 28th.
        instance.set(Calendar.DAY_OF_MONTH, 1);
        startDate = formatter.format(instance.getTime());
        Calendar cc = Calendar.getInstance();
        cc.set(Calendar.DATE, cc.getActualMaximum(Calendar.DATE)); //获取本月最大天数
        endDate = formatter.format(cc.getTime());
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);

        // Must exist before getWorkingArea runs, because the whole load chain uses it.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        // Starts the chain. No report is requested until both the location list and the goods-type
        // list are ready.
        getWorkingArea();   //获取工作地点
    }

    /**
     * 点击事件监听
     */
    @OnClick({R.id.ll_back, R.id.ll_date, R.id.ll_screen, R.id.tv_choose})
    public void onClick(View view) {
        // Mirrors the matching cases in the popup's listener; a chosen date range comes back
        // through onActivityResult under request code 1000.
        switch (view.getId()) {
            case R.id.ll_back:  //返回
                finish();
                break;
            case R.id.ll_date:  //选择日期
                Intent intent1 = new Intent(this, ChooseDateActivity.class);
                intent1.putExtra("startDate", startDate);
                intent1.putExtra("endDate", endDate);
                startActivityForResult(intent1, 1000);
                break;
            case R.id.ll_screen:    //筛选
                showScreen();
                break;
            case R.id.tv_choose:    //点击跳转--明细
                Intent intent = new Intent(this, CcpReportDetailActivity.class);
                // The list is passed as a Serializable extra and is null if no report has loaded
                // yet.
                intent.putExtra("ccpDataBeans", (Serializable) ccpDataBeans);
                startActivity(intent);
                break;
        }
    }

    /**
     * 显示筛选弹窗
     */
    private void showScreen() {
        // The popup is rebuilt from the fields on every call, so all filter state lives in fields
        // and bean flags, not in these views.
        View view = View.inflate(this, R.layout.item_screen, null);
        LinearLayout ll_back = view.findViewById(R.id.ll_back);  //返回
        LinearLayout ll_date = view.findViewById(R.id.ll_date);  //日期
        LinearLayout ll_screen = view.findViewById(R.id.ll_screen);  //筛选
        LinearLayout ll_location = view.findViewById(R.id.ll_location);    //工作地点
        RecyclerView rv_location = view.findViewById(R.id.rv_location);  //工作地点列表
        ImageView iv_location = view.findViewById(R.id.iv_location);  //工作地点向下图标
        LinearLayout ll_kind = view.findViewById(R.id.ll_kind);  //货品种类
        RecyclerView rv_kind = view.findViewById(R.id.rv_kind);  //货品种类列表
        ImageView iv = view.findViewById(R.id.iv_pop_screen);  //筛选图片显示
        TextView title = view.findViewById(R.id.tv_screen_title);    //筛选文字显示
        TextView item = view.findViewById(R.id.tv_screen_item);  //筛选选择项目显示
        ImageView iv_kind = view.findViewById(R.id.iv_kind);  //货品种类向下图标
        TextView tv_choose = view.findViewById(R.id.tv_choose);    //点击跳转
        TextView tv_start_date = view.findViewById(R.id.tv_start_date);    //开始时间
        TextView tv_end_date = view.findViewById(R.id.tv_end_date);    //结束时间
        TextView tv_gift = view.findViewById(R.id.tv_gift);  //赠券金额
        TextView tv_return = view.findViewById(R.id.tv_return);  //退货数据
        TextView tv_main = view.findViewById(R.id.tv_main);  //合并买卖
        EditText et_proportion = view.findViewById(R.id.et_proportion);    //折前成本比例
        Button btn_reset = view.findViewById(R.id.btn_reset);  //重置
        Button btn_ok = view.findViewById(R.id.btn_ok);  //确定

        // Shows the current range, which may have changed since the popup was last open.
        tv_start_date.setText(startDate);
        tv_end_date.setText(endDate);

        // Restores the header badge from the last confirmed count; at zero the popup keeps its
        // default filter icon.
        if (choose != 0) {  //选择项
            iv.setVisibility(View.GONE);
            item.setVisibility(View.VISIBLE);
            item.setText(String.valueOf(choose));
            title.setTextColor(Color.parseColor("#2888FF"));
        }

        // Restores each toggle's selected look from its boolean, so reopening shows what was last
        // chosen.
        if (isGift) {   //是否赠券
            tv_gift.setSelected(true);
        }
        if (isReturn) { //是否退货
            tv_return.setSelected(true);
        }
        if (isMain) {   //是否合并买卖
            tv_main.setSelected(true);
        }
        // Only the last non-empty confirmed ratio is restored here; sales_ratio is what actually
        // gets sent.
        et_proportion.setText(proportion);

        // Two-column grid. A tap flips the bean's own select flag, so the change is in the shared
        // list at once and survives closing the popup without confirming.
        rv_location.setLayoutManager(new GridLayoutManager(this, 2));
        locationAdapter = new ChooseLocationAdapter(R.layout.item_filter, locationDataBeans);
        rv_location.setAdapter(locationAdapter);
        locationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                locationDataBeans.get(position).setSelect(!locationDataBeans.get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });
        // Three-column grid for goods types. Taps flip the flag on the OldMaterial entry in
        // olderTypes itself.
        rv_kind.setLayoutManager(new GridLayoutManager(this, 3));
        kindAdapter = new ChooseStyleColourAdapter(R.layout.item_filter, olderTypes, false);
        rv_kind.setAdapter(kindAdapter);
        kindAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                olderTypes.get(position).setSelect(!olderTypes.get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });

        //创建弹窗
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-screen, focusable popup with outside touches off; it closes through the ll_screen
        // case or after confirming.
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        // One listener serves every clickable view in the popup and dispatches on the view id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_back:
                        // Finishes the whole activity, not just the popup.
                        finish();
                        break;
                    case R.id.ll_date:
                        Intent intent1 = new Intent(CcpReportActivity.this, ChooseDateActivity.class);
                        intent1.putExtra("startDate", startDate);
                        intent1.putExtra("endDate", endDate);
                        startActivityForResult(intent1, 1000);
                        break;
                    // ll_screen is the area the code treats as blank; tapping it only dismisses
                    // the popup.
                    case R.id.ll_screen:    //点击空白处消失
                        popWindow.dismiss();
                        break;
                    case R.id.ll_location: {  //显示工作地点列表
                        // Expands or collapses the list by checking which arrow the icon currently
                        // shows.
                        initImage(iv_location, rv_location);
                        break;
                    }
                    case R.id.ll_kind: {  //显示货品种类列表
                        initImage(iv_kind, rv_kind);
                        break;
                    }
                    case R.id.tv_choose: {  //点击跳转
                        Intent intent = new Intent(CcpReportActivity.this, CcpReportDetailActivity.class);
                        intent.putExtra("ccpDataBeans", (Serializable) ccpDataBeans);
                        startActivity(intent);
                        break;
                    }
                    case R.id.tv_gift: {    //点击赠券金额
                        // The first tap sets isGift true and marks_gift_coupon "false"; the second
                        // tap restores "true". The new value takes effect only on the next report
                        // request.
                        if (!isGift) {
                            isGift = true;
                            tv_gift.setSelected(true);
                            marks_gift_coupon = "false";
                        } else {
                            isGift = false;
                            tv_gift.setSelected(false);
                            marks_gift_coupon = "true";
                        }
                        break;
                    }
                    case R.id.tv_return: {  //点击退货数据
                        if (!isReturn) {
                            isReturn = true;
                            tv_return.setSelected(true);
                            // Selecting the option sends "false"; clearing it sends "true".
                            trade_item = "false";
                            choose++;
                        } else {
                            isReturn = false;
                            tv_return.setSelected(false);
                            trade_item = "true";
                        }
                        break;
                    }
                    case R.id.tv_main: {    //点击合并买卖
                        if (!isMain) {
                            isMain = true;
                            tv_main.setSelected(true);
                            // Selecting the option sends "false"; clearing it sends "true".
                            combine = "false";
                        } else {
                            isMain = false;
                            tv_main.setSelected(false);
                            combine = "true";
                        }
                        break;
                    }
                    case R.id.btn_reset: {  //点击重置
                        // Restores the full lists and clears all flags, toggles, the ratio input
                        // and both badges, but requests nothing; the report refreshes only on
                        // confirm or on a date change.
                        locationList = locationListStr;
                        if (locationAdapter != null) {
                            locationAdapter.notifyDataSetChanged();
                        }
                        sortList = sortListStr;
                        if (kindAdapter != null) {
                            kindAdapter.notifyDataSetChanged();
                        }
                        // Clearing every bean flag makes a later integratedData fall back to the
                        // full lists.
                        for (int i = 0; i < locationDataBeans.size(); i++) {
                            locationDataBeans.get(i).setSelect(false);
                        }
                        for (int i = 0; i < olderTypes.size(); i++) {
                            olderTypes.get(i).setSelect(false);
                        }
                        tv_gift.setSelected(false);
                        tv_return.setSelected(false);
                        tv_main.setSelected(false);
                        isGift = false;
                        isReturn = false;
                        isMain = false;
                        marks_gift_coupon = "true";
                        trade_item = "true";
                        combine = "true";
                        et_proportion.setText("");
                        // Collapses both lists and resets their arrows, so initImage sees the down
                        // arrow on the next tap.
                        iv_location.setImageResource(R.mipmap.ic_gray_down);
                        rv_location.setVisibility(View.GONE);
                        iv_kind.setImageResource(R.mipmap.ic_gray_down);
                        rv_kind.setVisibility(View.GONE);
                        choose = 0;
                        // Resets both the activity's header badge and the popup's own badge,
                        // because they are separate views.
                        ivScreen.setVisibility(View.VISIBLE);
                        tvItem.setVisibility(View.GONE);
                        tvTitle.setTextColor(Color.parseColor("#000000"));
                        iv.setVisibility(View.VISIBLE);
                        item.setVisibility(View.GONE);
                        title.setTextColor(Color.parseColor("#000000"));
                        break;
                    }
                    case R.id.btn_ok: { //点击确定
                        // integratedData must run first because it resets choose to zero before
                        // counting; the ratio then adds its one.
                        integratedData();   //拼接数据
                        if (!et_proportion.getText().toString().trim().equals("")) {
                            choose++;
                            proportion = et_proportion.getText().toString().trim();
                        }
                        // Copies the recomputed count to the activity header; zero restores the
                        // plain icon.
                        if (choose != 0) {  //选择项
                            ivScreen.setVisibility(View.GONE);
                            tvItem.setVisibility(View.VISIBLE);
                            tvItem.setText(String.valueOf(choose));
                            tvTitle.setTextColor(Color.parseColor("#2888FF"));
                        } else {
                            ivScreen.setVisibility(View.VISIBLE);
                            tvItem.setVisibility(View.GONE);
                            tvTitle.setTextColor(Color.parseColor("#000000"));
                        }
                        // Sent trimmed as typed and may be empty.
                        sales_ratio = et_proportion.getText().toString().trim();
                        // The request starts before the popup closes; its loading dialog then
                        // shows over the report.
                        getCcpInfo();   //调用获取CCP报表接口
                        popWindow.dismiss();    //关闭筛选弹窗
                        break;
                    }
                }
            }
        };
        // Views without a listener here do nothing when tapped inside the popup.
        ll_back.setOnClickListener(onClickListener);
        ll_date.setOnClickListener(onClickListener);
        ll_date.setOnClickListener(onClickListener);
        ll_screen.setOnClickListener(onClickListener);
        ll_location.setOnClickListener(onClickListener);
        ll_kind.setOnClickListener(onClickListener);
        ll_kind.setOnClickListener(onClickListener);
        tv_choose.setOnClickListener(onClickListener);
        tv_gift.setOnClickListener(onClickListener);
        tv_return.setOnClickListener(onClickListener);
        tv_main.setOnClickListener(onClickListener);
        btn_reset.setOnClickListener(onClickListener);
        btn_ok.setOnClickListener(onClickListener);

        // Sets the background drawable for the popup before it is shown.
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);
        // Anchored to the bottom and centered horizontally, at the full-screen size set above.
        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 拼接更多筛选数据
     */
    private void integratedData() {
        // Counting restarts from zero each time, so the badge always reflects the current
        // selections rather than adding to old totals.
        choose = 0;

        //获取工作地点
        for (int i = 0; i < locationDataBeans.size(); i++) {
            if (locationDataBeans.get(i).isSelect()) {
                choose++;
                break;
            }
        }
        StringBuilder location = new StringBuilder();   //拼接工作地点字符串
        for (int i = 0; i < locationDataBeans.size(); i++) {
            if (locationDataBeans.get(i).isSelect()) {
                // When isManage is true, the bean's code is used; otherwise its aread value is.
                // Each chosen value is prefixed with ",'" and closed with "'".
                location.append(",'" + (isManage ? locationDataBeans.get(i).getCode().trim() : locationDataBeans.get(i).getAread().trim()) + "'");
            }
        }
        // Example: codes S1 and S2 build ,'S1','S2', and substring(1) drops the leading comma to
        // give 'S1','S2'. An empty builder falls back to all locations.
        if (!location.toString().equals("")) {
            locationList = location.toString().substring(1, location.toString().length());
        } else {
            locationList = locationListStr;
        }

        //获取货品种类
        StringBuilder sort = new StringBuilder(); //拼接货品种类字符串
        // Same single-count check for goods types.
        for (int i = 0; i < olderTypes.size(); i++) {
            if (olderTypes.get(i).isSelect()) {
                choose++;
                break;
            }
        }
        for (int i = 0; i < olderTypes.size(); i++) {
            if (olderTypes.get(i).isSelect()) {
                sort.append(",'" + olderTypes.get(i).getCode().trim() + "'");
            }
        }
        // Same leading-comma trim, with the full goods-type list as the fallback when nothing is
        // selected.
        if (!sort.toString().equals("")) {
            sortList = sort.toString().substring(1, sort.toString().length());
        } else {
            sortList = sortListStr;
        }


        // Each active toggle adds one. Example: one type selected plus the return and combine
        // toggles gives 3.
        if (isGift) {
            choose++;
        }
        if (isReturn) {
            choose++;
        }
        if (isMain) {
            choose++;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when data came back for request 1000; the result code is not checked.
        if (data != null && requestCode == 1000) {
            startDate = data.getStringExtra("startDate");
            endDate = data.getStringExtra("endDate");
            tvStartDate.setText(startDate);
            tvEndDate.setText(endDate);
            Log.d("CCP表", "选择的时间" + "\nstartDate = " + startDate + "\nendDate = " + endDate);
            // The picker can be opened from inside the popup, so the popup is closed; the next
            // open rebuilds it with the new dates.
            if (popWindow != null) {
                popWindow.dismiss();
            }
            // Reloads the report with the new range and the current filter strings.
            getCcpInfo();   //调用获取CCP报表接口
        }
    }

    /**
     * 更换工作地点、货品种类图片
     */
    private void initImage(ImageView imageView, RecyclerView recyclerView) {
        // Identifies the displayed arrow by comparing constant states with the two resources. Down
        // means expand and switch to up; up means collapse and switch to down; any other drawable
        // changes nothing.
        if (imageView.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_gray_down).getConstantState())) {
            imageView.setImageResource(R.mipmap.ic_gray_up);
            recyclerView.setVisibility(View.VISIBLE);
        } else if (imageView.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_gray_up).getConstantState())) {
            imageView.setImageResource(R.mipmap.ic_gray_down);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 查询工作地点
     */
    private void getWorkingArea() {
        // The request runs on a new thread, and the result is handled on the main thread because
        // it updates views.
        apiService.getAdminLocation(sxUnionID, access_token, employeeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean workingAreaBean) {
                        // An errcode of "1" is the success branch. A success with null or empty
                        // data does nothing further, so no goods types or report load.
                        if (workingAreaBean.getErrcode().equals("1")) {
                            if (workingAreaBean.getData() != null && !workingAreaBean.getData().isEmpty()) {
                                // Marks that locations come from the server list, so
                                // integratedData will send their codes.
                                isManage = true;
                                locationDataBeans = new ArrayList<>();
                                locationDataBeans.addAll(workingAreaBean.getData());
                                //获取数据列表
                                StringBuilder builder = new StringBuilder();    //拼接字符串
                                // Builds 'A','B' with no leading comma by treating index 0
                                // separately.
                                for (int i = 0; i < workingAreaBean.getData().size(); i++) {
                                    String code = workingAreaBean.getData().get(i).getCode().trim();
                                    if (i == 0) {
                                        builder.append("'" + code + "'");
                                    } else {
                                        builder.append(",'" + code + "'");
                                    }
                                }
                                locationListStr = builder.toString();
                                //获取intent传递过来的数据
                                String intentLocationList = getIntent().getStringExtra("location");
                                locationList = intentLocationList;
                                if (intentLocationList.equals(locationListStr)) {
                                    locationList = locationListStr;
                                } else {    //选择了部分工作地点
                                    String replace = intentLocationList.replace("'", "");
                                    String[] split = replace.split(",");    //选中的工作地点代码
                                    for (int i = 0; i < split.length; i++) {
                                        for (int j = 0; j < locationDataBeans.size(); j++) {
                                            if (locationDataBeans.get(j).getCode().trim().equals(split[i])) {
                                                locationDataBeans.get(j).setSelect(true);
                                                choose = 1; //默认选择一种工作地点
                                                ivScreen.setVisibility(View.GONE);
                                                tvItem.setVisibility(View.VISIBLE);
                                                tvItem.setText(String.valueOf(choose));
                                                tvTitle.setTextColor(Color.parseColor("#2888FF"));
                                                break;
                                            }
                                        }
                                    }
                                }
                                Log.d("CCP表", "locationListStr = " + locationListStr);
                                // Next step of the chain, run only after the location fields are
                                // set.
                                getProductTypeInfo();   //调用获取货品种类接口
                            }
                        } else {
                            //如果错误信息为access_token错误
                            if (workingAreaBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(CcpReportActivity.this);
                            } else if (workingAreaBean.getErrmsg().equals("没有管理范围")) {
                                //当前登录用户的工作地点
                                String userLocation = MyApplication.getLoginUser().userlocation.trim();
                                String locationdesc = MyApplication.getLoginUser().locationdesc.trim();
                                //全部工作地点
                                locationListStr = "'" + userLocation + "'";
                                //选中的工作地点
                                locationList = locationListStr;
                                //更多筛选中的地点数据源
                                locationDataBeans = new ArrayList<>();
                                locationDataBeans.add(new WorkingAreaBean.DataBean(userLocation, locationdesc));
                                locationDataBeans.get(0).setSelect(true);
                                choose = 1; //默认选择一种工作地点
                                ivScreen.setVisibility(View.GONE);
                                tvItem.setVisibility(View.VISIBLE);
                                tvItem.setText(String.valueOf(choose));
                                tvTitle.setTextColor(Color.parseColor("#2888FF"));
                                Log.d("CCP表", "locationListStr = " + locationListStr);
                                getProductTypeInfo();   //调用获取货品种类接口
                            } else {
                                //显示错误信息
                                LoadingDialog.showErrorWithStatus(CcpReportActivity.this, workingAreaBean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A network or parse failure shows its message, and nothing further loads.
                        LoadingDialog.showErrorWithStatus(CcpReportActivity.this, "获取工作地点异常：" + throwable.getMessage());
                    }
                });
    }

    /**
     * 查询货品种类
     */
    private void getProductTypeInfo() {
        //先判断是否含有本地数据
        SortDao sortDao = EntityManager.getInstance().getSortDao();
        // If the local store holds any rows at all, the server is not called.
        if (sortDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 货品种类（CCP报表）");
            List<Sort> list = sortDao.queryBuilder().list();
            olderTypes = new ArrayList<>();
            //拼接货品种类字符串
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                Sort dataBean = list.get(i);
                // Only rows of type 货品种类 become filter options and go into the code list.
                if (dataBean.getType().equals("货品种类")) {
                    olderTypes.add(new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(), dataBean.getItemcalmethod()));
                    builder.append(",'" + dataBean.getCode() + "'");
                }
            }
            // Example: codes G1 and G2 build ,'G1','G2', and substring(1) gives 'G1','G2'. The
            // selection starts as the full list.
            sortListStr = builder.toString().substring(1, builder.toString().length());
            sortList = sortListStr;
            Log.d("CCP表", "sortListStr = " + sortListStr);
            // Local data is ready without a network call, so the report is requested right away.
            getCcpInfo();   //调用获取CCP报表接口
        } else {    //如果没有本地数据，调接口
            Log.d("localData", "调接口 -- 货品种类（CCP报表）");
            //======================获取商品种类======================
            apiService.getProductTypeInfo(sxUnionID, access_token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OldMaterialBean>() {
                        @Override
                        public void accept(OldMaterialBean oldMaterialBean) throws Exception {
                            if (oldMaterialBean.getErrcode().equals("1")) {
                                // A success with no data leaves olderTypes unset and requests no
                                // report.
                                if (oldMaterialBean.getData() != null && !oldMaterialBean.getData().isEmpty()) {
                                    olderTypes = new ArrayList<>();
                                    //拼接货品种类字符串
                                    StringBuilder builder = new StringBuilder();
                                    for (int i = 0; i < oldMaterialBean.getData().size(); i++) {
                                        OldMaterialBean.DataBean dataBean = oldMaterialBean.getData().get(i);
                                        if (dataBean.getType().equals("货品种类")) {
                                            olderTypes.add(new OldMaterial(dataBean.getType(), dataBean.getMajorclass(), dataBean.getCode(), dataBean.getDescription(), dataBean.getItemcalmethod()));
                                            builder.append(",'" + dataBean.getCode() + "'");
                                        }
                                    }
                                    sortListStr = builder.toString().substring(1, builder.toString().length());
                                    sortList = sortListStr;
                                    Log.d("CCP表", "sortListStr = " + sortListStr);
                                    // Last step of the chain; it runs only when goods types came
                                    // from the server.
                                    getCcpInfo();   //调用获取CCP报表接口
                                }
                            } else {
                                // A failing errcode shows the server's message; the report is not
                                // requested.
                                LoadingDialog.showErrorWithStatus(CcpReportActivity.this, oldMaterialBean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A network or parse failure stops the chain here.
                            LoadingDialog.showErrorWithStatus(CcpReportActivity.this, "获取种类异常：" + throwable.getMessage());
                        }
                    });
            //=======================================================
        }
    }

    /**
     * 获取CCP报表
     */
    private void getCcpInfo() {
        // Logs every parameter of the report request as it is about to be sent.
        Log.d("CCP表",
                "canAccess = " + canAccess +
                        "\nlocationList = " + locationList +
                        "\nsortList = " + sortList +
                        "\nstartDate = " + startDate +
                        "\nendDate = " + endDate +
                        "\nmarks_gift_coupon = " + marks_gift_coupon +
                        "\ntrade_item = " + trade_item +
                        "\nsales_ratio = " + sales_ratio +
                        "\ncombine = " + combine);
        // The loading dialog is dismissed on success and replaced by the error dialog on failure.
        LoadingDialog.showWithStatus(this, "加载中...");
        // A new service is created on every call rather than using the apiService field.
        ReportApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ReportApiService.class);
        // The argument order must match the service method's parameter order, because the values
        // are passed only by position.
        apiService.getCcpInfo(sxUnionID, access_token,
                canAccess,
                locationList,
                sortList,
                startDate,
                endDate,
                marks_gift_coupon,
                trade_item,
                sales_ratio,
                combine)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetCcpInfoBean>() {
                    @Override
                    public void accept(GetCcpInfoBean getCcpInfoBean) throws Exception {
                        LoadingDialog.dismiss();
                        // On success the list is replaced and the views refilled. On failure a
                        // toast shows, and the previous figures and rows stay as they were.
                        if (getCcpInfoBean.getErrcode().equals("1")) {
                            ccpDataBeans = new ArrayList<>();
                            ccpDataBeans.addAll(getCcpInfoBean.getData());
                            showAllData();
                        } else {
                            ToastUtils.displayToast(CcpReportActivity.this, getCcpInfoBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(CcpReportActivity.this, "获取CCP表异常：" + throwable.getMessage());
                    }
                });
    }

    /**
     * 显示数据
     */
    private void showAllData() {
        //总合计
        GetCcpInfoBean.DataBean all = null;
        // Only the first row whose tag is 总合计 feeds this screen; the full list goes to the detail
        // screen.
        for (int i = 0; i < ccpDataBeans.size(); i++) {
            if (ccpDataBeans.get(i).getTag().equals("总合计")) {
                all = ccpDataBeans.get(i);
                break;
            }
        }
//总生意----------------------------------------------------------------------------------------------------
        //总目标
        tvTarget.setText(all.getTotalTarget());
        //珠宝目标
        tvTargetJewelry.setText(all.getJewelryTarget());
        //黄金目标
        tvTargetGold.setText(all.getGoldTarget());
        //总销售
        tvTurnover.setText(all.getTotalTurnover());
        //珠宝销售
        tvTurnoverJewelry.setText(all.getJewelryTurnover());
        //黄金销售
        tvTurnoverGold.setText(all.getGoldTurnover());
        //总完成率
        String finish = all.getFinish().trim();
        // Ratios come back as fractions. The value is multiplied by 100, rounded half up to two
        // decimals and printed as a double. Example: 0.12345 gives 12.345, which becomes 12.35%,
        // while 0.5 gives 50.0%. Empty text or "0" shows 0%, and any other text must parse as a
        // BigDecimal.
        if (!finish.equals("") && !finish.equals("0")) {
            BigDecimal percentage = new BigDecimal(finish).multiply(new BigDecimal("100"));
            double finishNum = percentage.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            tvFinish.setText(finishNum + "%");
        } else {
            tvFinish.setText("0%");
        }
        //珠宝完成率
        String jewelryFinish = all.getJewelryFinish().trim();
        // Same fraction-to-percent rule as the total completion rate, applied to the jewelry
        // value.
        if (!jewelryFinish.equals("") && !jewelryFinish.equals("0")) {
            BigDecimal percentage = new BigDecimal(jewelryFinish).multiply(new BigDecimal("100"));
            double jewelryFinishNum = percentage.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            tvFinishJewelry.setText(jewelryFinishNum + "%");
        } else {
            tvFinishJewelry.setText("0%");
        }
        //黄金完成率
        String goldFinish = all.getGoldFinish().trim();
        // Same rule, applied to the gold value.
        if (!goldFinish.equals("") && !goldFinish.equals("0")) {
            BigDecimal percentage = new BigDecimal(goldFinish).multiply(new BigDecimal("100"));
            double goldFinishNum = percentage.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            tvFinishGold.setText(goldFinishNum + "%");
        } else {
            tvFinishGold.setText("0%");
        }

//总库存----------------------------------------------------------------------------------------------------
        //总库存
        tvInv.setText(all.getTotalInv());
        //珠宝库存
        tvInvJewelry.setText(all.getJewelryInv());
        //黄金库存
        tvInvGold.setText(all.getGoldInv());
        //总数量
        tvQty.setText(all.getTotalQty());
        //珠宝数量
        tvQtyJewelry.setText(all.getJewelryQty());
        //黄金数量
        tvQtyGold.setText(all.getGoldQty());
//来客分析----------------------------------------------------------------------------------------------------
        //来客
        tvReceptionNum.setText(all.getReceptionNum());
        //单数
        tvReceptionUnits.setText(all.getReceptionUnits());
        //潜客
        tvReceptionPotential.setText(all.getPotentialNum());
        //潜客成交
        tvReceptionFinish.setText(all.getPotentialFinish());
        //新客
        tvReceptionCustomer.setText(all.getCustomerNum());
        //转化率
        String receptionTrue = all.getReceptionTrue().trim();
        // Same fraction-to-percent rule; for example, 0.25 shows 25.0%.
        if (!receptionTrue.equals("") && !receptionTrue.equals("0")) {
            BigDecimal percentage = new BigDecimal(receptionTrue).multiply(new BigDecimal("100"));
            double receptionTrueNum = percentage.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            tvReceptionTrue.setText(receptionTrueNum + "%");
        } else {
            tvReceptionTrue.setText("0%");
        }
//平效分析----------------------------------------------------------------------------------------------------
        //平效
        tvAverageDate.setText(all.getAverageDate());
        //客折
        tvAverageQty.setText(all.getAverageQty());
        //折扣
        tvDiscountRate.setText(all.getDiscountRate());
        //单克件均价
        tvAverageQtyPrice.setText(all.getAverageQtyPrice());
        //珠宝件均价
        tvAverageJewelryQtyPrice.setText(all.getJewelryQtyPrice());
        //黄金克均价
        tvAverageGoldQtyPrice.setText(all.getGoldQtyPrice());
//生意贡献----------------------------------------------------------------------------------------------------
        //珠宝生意占比
        String jewelryTurnoverRatio = all.getJewelryTurnoverRatio().trim();
        // Jewelry's share of turnover, converted with the same rule.
        if (!jewelryTurnoverRatio.equals("") && !jewelryTurnoverRatio.equals("0")) {
            BigDecimal percentage = new BigDecimal(jewelryTurnoverRatio).multiply(new BigDecimal("100"));
            double jewelryTurnoverRatioNum = percentage.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            tvTurnoverRatioJewelry.setText(jewelryTurnoverRatioNum + "%");
        } else {
            tvTurnoverRatioJewelry.setText("0%");
        }
        //黄金生意占比
        String goldTurnoverRatio = all.getGoldTurnoverRatio().trim();
        // Gold's share, using the same rule; for example, 0.3 shows 30.0%.
        if (!goldTurnoverRatio.equals("") && !goldTurnoverRatio.equals("0")) {
            BigDecimal percentage = new BigDecimal(goldTurnoverRatio).multiply(new BigDecimal("100"));
            double goldTurnoverRatioNum = percentage.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            tvTurnoverRatioGold.setText(goldTurnoverRatioNum + "%");
        } else {
            tvTurnoverRatioGold.setText("0%");
        }
    }
}
