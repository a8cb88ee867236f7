/*
 * Shows a members dashboard for the logged-in employee's stores, with three parts: member counts
 * by category, sales figures for one date range, and enterprise WeChat contact statistics for a
 * separate range. Loading starts in getAdminLocation, which fetches the employee's working areas,
 * builds the quoted store-code string locationList and then starts getMemberSummaryList,
 * getSalesStatistics and getUserBehaviorDataByLocation. Each of those requests reads locationList
 * and the shared login values. The two date-based requests also read their own start and end
 * fields, which initStatus, initWxStatus and onActivityResult rewrite before a reload. Picking a
 * store in the popup from showLocation rewrites locationList and runs the same three loads again,
 * while row taps open detail screens with the current filters.
 */
package com.welsatix.app.activitynew.homepage.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.BaseFragment;
import com.welsatix.app.activity.dailygoldmanage.adapter.LocationAdapter;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activitynew.homepage.ChooseDateActivity;
import com.welsatix.app.activitynew.homepage.ChooseDateV2Activity;
import com.welsatix.app.activitynew.homepage.SalesStatisticsDetailActivity;
import com.welsatix.app.activitynew.homepage.SearchAllMemberActivity;
import com.welsatix.app.activitynew.homepage.bean.BehaviorDataBean;
import com.welsatix.app.activitynew.homepage.bean.GetSalesStatisticsBean;
import com.welsatix.app.activitynew.homepage.bean.SalesStatisticsDetailBean;
import com.welsatix.app.activitynew.member.MemberStatisticsActivity;
import com.welsatix.app.activitynew.member.NewMembersActivity;
import com.welsatix.app.activitynew.member.ScreeningMembersActivity;
import com.welsatix.app.activitynew.member.adapter.MemberSummaryAdapter;
import com.welsatix.app.activitynew.member.bean.MemberSummaryBean;
import com.welsatix.app.network.MemberApiService;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every network callback below writes into the bound views on the main thread, so those callbacks
 * must not outlive onDestroyView.
 */
public class MemberFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.rv_member)
    RecyclerView rvMember;
    @BindView(R.id.rv_sales)
    RecyclerView rvSales;
    @BindView(R.id.tv_apply_total)
    TextView tvApplyTotal;
    @BindView(R.id.ll_apply_total)
    LinearLayout llApplyTotal;
    @BindView(R.id.tv_new_total)
    TextView tvNewTotal;
    @BindView(R.id.ll_new_total)
    LinearLayout llNewTotal;
    @BindView(R.id.tv_shop_member_total)
    TextView tvShopMemberTotal;
    @BindView(R.id.ll_shop_member_total)
    LinearLayout llShopMemberTotal;
    @BindView(R.id.tv_my_member)
    TextView tvMyMember;
    @BindView(R.id.ll_my_member)
    LinearLayout llMyMember;
    @BindView(R.id.ll_new_member)
    LinearLayout llNewMember;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    /**
     * Retrofit service for the member, sales and behavior endpoints, created in onCreateView;
     * getAdminLocation builds its own NewApiService for the working area call instead.
     */
    private MemberApiService apiService;
    /**
     * Login credentials copied from MyApplication only in onCreateView and sent as the first two
     * arguments of every request, so requests keep these values until the view is created again.
     */
    private String sxUnionID;
    private String access_token;
    /**
     * Store filter sent to the server as single-quoted codes joined by commas, for example codes
     * A01 and B02 give 'A01','B02'; empty until getAdminLocation or the store popup fills it.
     */
    private String locationList = "";
    /**
     * Starts as the trimmed code of the user's own location; showLocation overwrites it with the
     * picked store's code, and the no-scope branch of getAdminLocation wraps it in quotes to form
     * locationList.
     */
    private String locationCode;
    private String employeeId;
    /**
     * Passed to the sales summary and detail requests; stays "False" unless the APP_门店销售统计
     * permission has a View value equal to True ignoring case and surrounding spaces, in which
     * case it becomes "true".
     */
    private String canView = "False";
    @BindView(R.id.ll_finish_order)
    LinearLayout llFinishOrder;
    @BindView(R.id.ll_member_finish_order)
    LinearLayout llMemberFinishOrder;
    @BindView(R.id.tv_finish_order)
    TextView tvFinishOrder;
    @BindView(R.id.tv_member_finish_order)
    TextView tvMemberFinishOrder;
    @BindView(R.id.ll_w_finish_order)
    LinearLayout llWFinishOrder;
    @BindView(R.id.tv_w_finish_order)
    TextView tvWFinishOrder;
    @BindView(R.id.ll_member_proportion)
    LinearLayout llMemberProportion;
    @BindView(R.id.tv_member_proportion)
    TextView tvMemberProportion;
    @BindView(R.id.ll_w_proportion)
    LinearLayout llWProportion;
    @BindView(R.id.tv_w_proportion)
    TextView tvWProportion;
    /**
     * Shared yyyy-MM-dd formatter for every date string sent to the server, so the sales and
     * WeChat ranges have the same shape.
     */
    private SimpleDateFormat formatter;
    /**
     * Scratch value reused by the today and yesterday branches of initStatus and initWxStatus;
     * nothing reads it between calls.
     */
    private Date date;
    /**
     * Inclusive day range for the sales statistics and detail requests, kept apart from
     * startDateWx/endDateWx so the two sections can show different periods.
     */
    private String startDate;
    private String endDate;
    /**
     * Store names shown in the popup, kept index-aligned with dataBeansList: when there is more
     * than one area, both lists start with the 全部门店 (all stores) entry, so position i in one
     * matches position i in the other.
     */
    private List<String> shopList;
    /**
     * Areas from the last working area response, with the all-stores placeholder at index 0 when
     * there are several; stays null in the no-scope branch, where shopList holds one name and the
     * popup never opens.
     */
    private List<WorkingAreaBean.DataBean> dataBeansList;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.ll_choose_shop)
    LinearLayout llChooseShop;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_yesterday)
    TextView tvYesterday;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.ll_sale)
    LinearLayout llSale;
    @BindView(R.id.ll_kind)
    LinearLayout llKind;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_kind)
    TextView tvKind;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.v_sale)
    View vSale;
    @BindView(R.id.v_kind)
    View vKind;
    @BindView(R.id.v_wx)
    View vWx;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_last_month)
    TextView tvLastMonth;
    @BindView(R.id.tv_qw)
    TextView tvQw;
    @BindView(R.id.tv_wx_today)
    TextView tvWxToday;
    @BindView(R.id.tv_wx_yesterday)
    TextView tvWxYesterday;
    @BindView(R.id.tv_wx_week)
    TextView tvWxWeek;
    @BindView(R.id.tv_wx_more)
    TextView tvWxMore;
    @BindView(R.id.rv_wx)
    RecyclerView rvWx;
    /**
     * Backing list of behaviorDataAdapter, which was built on this same list in onCreateView, so
     * refilling it in place and calling notifyDataSetChanged updates the rows without a new
     * adapter.
     */
    private List<MemberSummaryBean.DataBean> behaviorDataList;
    private MemberSummaryAdapter behaviorDataAdapter;
    /**
     * Day range for the enterprise WeChat request only, changed by initWxStatus and by request
     * code 3000 in onActivityResult.
     */
    private String startDateWx;
    private String endDateWx;
    /**
     * Set to true once views are bound in onCreateView and again by updateData; lazyLoad reads it
     * together with the base class's isVisible.
     */
    private boolean isPrepared;
    /**
     * Holds the subscriptions of the summary, sales, behavior and area requests so onDestroyView
     * can cancel them before the views are unbound.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the container's context and attachToRoot false, because the fragment
        // manager adds the returned view itself; container is dereferenced here, so it must be
        // non-null.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_member, container, false);
        Log.d("初始化", "整体 -- 会员View");
        // Binding has to come before any use of the @BindView fields below, such as the layout
        // managers and setSelected calls.
        unbinder = ButterKnife.bind(this, view);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        // Trimmed because the code is later wrapped in quotes for locationList, where stray spaces
        // would end up inside the quoted code.
        locationCode = MyApplication.getLoginUser().userlocation.trim();
        employeeId = MyApplication.getLoginUser().employeeid;

        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(MemberApiService.class);

        // Each of the three lists needs a layout manager before its adapter can lay out rows.
        rvMember.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSales.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvWx.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Both range pickers start on their today tab, which matches the today-to-today dates set
        // below.
        tvToday.setSelected(true);
        tvWxToday.setSelected(true);

        // A missing permission entry leaves canView at its default "False".
        PermissionBean.DataBean permission = MyApplication.getPermission("APP_门店销售统计");
        if (permission != null){
            if (permission.getView().trim().equalsIgnoreCase("True")){
                canView = "true";
            }
        }

        behaviorDataList = new ArrayList<>();

        shopList = new ArrayList<>();
        // Fixing the locale keeps the formatted digits and separators independent of the device
        // language.
        formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        date = new Date();
        // Sales and WeChat ranges both start as today to today, the same values initStatus and
        // initWxStatus set for their today tabs.
        startDate = formatter.format(date);
        endDate = formatter.format(date);
        startDateWx = formatter.format(date);
        endDateWx = formatter.format(date);

        Log.d("MemberFragment" ,
                "初始日期\n开始时间：" + startDate + "\n结束时间：" + endDate);

        Log.d("MemberFragment" ,
                "企业微信：初始日期\n开始时间：" + startDateWx + "\n结束时间：" + endDateWx);

        // Three zero rows give the WeChat panel its labels before the first response;
        // getUserBehaviorDataByLocation later replaces them with the same three labels in the same
        // order.
        behaviorDataList.add(new MemberSummaryBean.DataBean("聊天总数", "0",""));
        behaviorDataList.add(new MemberSummaryBean.DataBean("发送消息数", "0",""));
        behaviorDataList.add(new MemberSummaryBean.DataBean("删除/拉黑成员的客户数", "0",""));
        behaviorDataAdapter = new MemberSummaryAdapter(R.layout.item_member_data, behaviorDataList);
        rvWx.setAdapter(behaviorDataAdapter);

        // Marks the views ready before lazyLoad runs, since lazyLoad's check and the loads it
        // starts both depend on bound views.
        isPrepared = true;
        lazyLoad();

        return view;
    }

    /**
     * Fetches per-row enterprise WeChat figures for the given store string and the WeChat date
     * range, then sums them. New applications and new contacts go to the two header counters, and
     * chat, message and negative-feedback totals replace the three rows of behaviorDataList. The
     * request sends the argument rather than the field, so getAdminLocation can pass an empty
     * string in its no-scope branch while the click handlers pass locationList.
     */
    private void getUserBehaviorDataByLocation(String locationList) {
        Log.d("企业微信" ,
                "locationList = " + locationList +
                        "\nstartDate = " + startDateWx +
                        "\nendDate = " + endDateWx);
        // Runs the request on a new thread and delivers the result on the main thread so the
        // consumer can touch views; adding the disposable to disposables lets onDestroyView cancel
        // it.
        disposables.add(apiService.getUserBehaviorDataByLocation(sxUnionID, access_token, locationList, startDateWx, endDateWx)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BehaviorDataBean>() {
                    @Override
                    public void accept(BehaviorDataBean behaviorDataBean) throws Exception {
                        // Dismissed for every response, success or error, so the spinner from a
                        // tab click does not stay up after the server answers.
                        LoadingDialog.dismiss();
                        // Errcode "1" means success; the WeChat tab is made visible again in case
                        // an earlier error message hid it.
                        if (behaviorDataBean.getErrcode().equals("1")) {
                            tvWx.setVisibility(View.VISIBLE);
                            if (behaviorDataBean.getData().size() > 0) {
                                // BigDecimal parses each count string exactly and adds without
                                // overflow, for example counts "3", "" and "4" across three rows
                                // sum to 7; a non-numeric string makes the constructor throw.
                                BigDecimal new_apply_total = new BigDecimal("0");
                                BigDecimal new_contact_total = new BigDecimal("0");
                                BigDecimal chat_total = new BigDecimal("0");
                                BigDecimal message_total = new BigDecimal("0");
                                BigDecimal negative_feedback_total = new BigDecimal("0");

                                for (int i = 0; i < behaviorDataBean.getData().size(); i++) {
                                    BehaviorDataBean.DataBean dataBean = behaviorDataBean.getData().get(i);

                                    String new_apply_cnt;
                                    // An empty count is read as zero before parsing, because new
                                    // BigDecimal("") throws; the same substitution is repeated for
                                    // each of the five fields below.
                                    if (dataBean.getNew_apply_cnt().equals("")){
                                        new_apply_cnt = "0";
                                    } else {
                                        new_apply_cnt = dataBean.getNew_apply_cnt();
                                    }
                                    new_apply_total = new_apply_total.add(new BigDecimal(new_apply_cnt));

                                    String new_contact_cnt;
                                    if (dataBean.getNew_contact_cnt().equals("")){
                                        new_contact_cnt = "0";
                                    } else {
                                        new_contact_cnt = dataBean.getNew_contact_cnt();
                                    }
                                    new_contact_total = new_contact_total.add(new BigDecimal(new_contact_cnt));

                                    String chat_cnt;
                                    if (dataBean.getChat_cnt().equals("")){
                                        chat_cnt = "0";
                                    } else {
                                        chat_cnt = dataBean.getChat_cnt();
                                    }
                                    chat_total = chat_total.add(new BigDecimal(chat_cnt));

                                    String message_cnt;
                                    if (dataBean.getMessage_cnt().equals("")){
                                        message_cnt = "0";
                                    } else {
                                        message_cnt = dataBean.getMessage_cnt();
                                    }
                                    message_total = message_total.add(new BigDecimal(message_cnt));

                                    String negative_feedback_cnt;
                                    if (dataBean.getNegative_feedback_cnt().equals("")){
                                        negative_feedback_cnt = "0";
                                    } else {
                                        negative_feedback_cnt = dataBean.getNegative_feedback_cnt();
                                    }
                                    negative_feedback_total = negative_feedback_total.add(new BigDecimal(negative_feedback_cnt));
                                }
                                // Sums of whole-number strings keep scale 0 and print as plain
                                // integers, such as 7.
                                tvApplyTotal.setText(String.valueOf(new_apply_total));
                                tvNewTotal.setText(String.valueOf(new_contact_total));

                                // Cleared and refilled in the fixed order chats, messages,
                                // deleted/blocked, so each row keeps its position between
                                // refreshes.
                                behaviorDataList.clear();
                                behaviorDataList.add(new MemberSummaryBean.DataBean("聊天总数",
                                        String.valueOf(chat_total),""));
                                behaviorDataList.add(new MemberSummaryBean.DataBean("发送消息数",
                                        String.valueOf(message_total),""));
                                behaviorDataList.add(new MemberSummaryBean.DataBean("删除/拉黑成员的客户数",
                                        String.valueOf(negative_feedback_total),""));
                                behaviorDataAdapter.notifyDataSetChanged();
                            } else {
                                // An empty data array is treated as all zeros, so a range with no
                                // activity resets the counters instead of keeping the previous
                                // store's values.
                                tvApplyTotal.setText("0");
                                tvNewTotal.setText("0");

                                behaviorDataList.clear();
                                behaviorDataList.add(new MemberSummaryBean.DataBean("聊天总数", "0",""));
                                behaviorDataList.add(new MemberSummaryBean.DataBean("发送消息数", "0",""));
                                behaviorDataList.add(new MemberSummaryBean.DataBean("删除/拉黑成员的客户数", "0",""));
                                behaviorDataAdapter.notifyDataSetChanged();
                            }
                        } else if (behaviorDataBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(getActivity());
                        } else if (behaviorDataBean.getErrmsg().contains("invalid start endtime")){
                            ToastUtils.displayToast2(getActivity(),"超过最大查询跨度");
                        } else if (behaviorDataBean.getErrmsg().contains("没有对接企业微信")){
                            tvWx.setVisibility(View.GONE);
                        } else if (behaviorDataBean.getErrmsg().contains("获取企业微信资料失败, 请检查系统内企业微信的设置")){
                            tvWx.setVisibility(View.GONE);
                        } else {
                            ToastUtils.displayToast2(getActivity(), behaviorDataBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request replaces the loading dialog with an error status
                        // instead of dismissing it.
                        LoadingDialog.showErrorWithStatus(getActivity(),
                                "获取QW数据异常：" + throwable.toString());
                    }
                }));
    }

    /**
     * A single handler serves all the listed view IDs. Each range tab first updates the selection
     * and the date fields, then shows the loading dialog, then fetches, so the request always
     * carries the new range.
     */
    @OnClick({R.id.ll_search, R.id.tv_month, R.id.ll_new_member,
            R.id.ll_shop_member_total, R.id.ll_my_member, R.id.ll_filter, R.id.ll_choose_shop,
            R.id.tv_today, R.id.tv_yesterday, R.id.tv_week, R.id.tv_sale, R.id.tv_kind, R.id.tv_wx,
            R.id.tv_more, R.id.tv_last_month, R.id.tv_qw, R.id.ll_finish_order,
            R.id.ll_member_finish_order, R.id.ll_w_finish_order, R.id.tv_wx_today,
            R.id.tv_wx_yesterday, R.id.tv_wx_week, R.id.tv_wx_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(getActivity(), SearchAllMemberActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_choose_shop:
                // Opens only when there are at least two names, which also means getAdminLocation
                // filled dataBeansList; the arrow is flipped before showing and flipped back on
                // dismiss.
                if (shopList.size() > 1){
                    initImage();
                    showLocation();
                }
                break;
            // Today, yesterday, this week, this month and last month all follow the same order:
            // initStatus rewrites startDate/endDate first, because getSalesStatistics reads those
            // fields when it is called.
            case R.id.tv_today:
                initStatus("今天");
                LoadingDialog.showWithStatus(getActivity(),"加载中...");
                getSalesStatistics();
                break;
            case R.id.tv_yesterday:
                initStatus("昨天");
                LoadingDialog.showWithStatus(getActivity(),"加载中...");
                getSalesStatistics();
                break;
            case R.id.tv_week:
                initStatus("本周");
                LoadingDialog.showWithStatus(getActivity(),"加载中...");
                getSalesStatistics();
                break;
            case R.id.tv_month:
                initStatus("本月");
                LoadingDialog.showWithStatus(getActivity(),"加载中...");
                getSalesStatistics();
                break;
            case R.id.tv_last_month:
                initStatus("上月");
                LoadingDialog.showWithStatus(getActivity(),"加载中...");
                getSalesStatistics();
                break;
            // Hands the current range to ChooseDateActivity under request code 2000; the dates
            // change only if the picker returns an intent, as handled in onActivityResult.
            case R.id.tv_more:
                initStatus("更多");
                Intent intent1 = new Intent(getActivity(), ChooseDateActivity.class);
                intent1.putExtra("startDate", startDate);
                intent1.putExtra("endDate", endDate);
                startActivityForResult(intent1, 2000);
                break;
            case R.id.ll_new_member:
                // Request code 1000 makes onActivityResult reload the member summary when this
                // screen returns, whatever the result code.
                startActivityForResult(new Intent(getActivity(), NewMembersActivity.class), 1000);
                break;
            case R.id.ll_shop_member_total:
                // The tap is ignored when the header text is exactly "0"; the check compares
                // against the counter string written by getMemberSummaryList.
                if (!tvShopMemberTotal.getText().toString().equals("0")){
                    Intent intent0 = new Intent(getActivity(), MemberStatisticsActivity.class);
                    // Sends the same store filter, the 总会员 (total members) item type and an empty
                    // item, matching the extras sent for list rows in getMemberSummaryList.
                    intent0.putExtra("location_list", locationList);
                    intent0.putExtra("itemtype", "总会员");
                    intent0.putExtra("item", "");
                    startActivity(intent0);
                }
                break;
            case R.id.ll_my_member:
                if (!tvMyMember.getText().toString().equals("0")){
                    Intent intent0 = new Intent(getActivity(), MemberStatisticsActivity.class);
                    intent0.putExtra("location_list", locationList);
                    intent0.putExtra("itemtype", "我的会员");
                    intent0.putExtra("item", "");
                    startActivity(intent0);
                }
                break;
            case R.id.ll_filter:
                Intent intent2 = new Intent(getActivity(), ScreeningMembersActivity.class);
                startActivity(intent2);
                break;
            // The sale, kind and wx tabs exclude each other. The picked tab gets size 17 in
            // #2888FF and shows its panel and underline, while the other two return to size 14 in
            // black with their panels hidden, so a new tab would need resetting in every branch.
            case R.id.tv_sale:
                tvSale.setTextSize(17);
                tvSale.setTextColor(Color.parseColor("#2888FF"));
                tvKind.setTextSize(14);
                tvKind.setTextColor(Color.parseColor("#000000"));
                llSale.setVisibility(View.VISIBLE);
                llKind.setVisibility(View.GONE);
                vSale.setVisibility(View.VISIBLE);
                vKind.setVisibility(View.GONE);

                tvWx.setTextSize(14);
                tvWx.setTextColor(Color.parseColor("#000000"));
                llWx.setVisibility(View.GONE);
                vWx.setVisibility(View.GONE);
                break;
            case R.id.tv_kind:
                tvKind.setTextSize(17);
                tvKind.setTextColor(Color.parseColor("#2888FF"));
                tvSale.setTextSize(14);
                tvSale.setTextColor(Color.parseColor("#000000"));
                llSale.setVisibility(View.GONE);
                llKind.setVisibility(View.VISIBLE);
                vSale.setVisibility(View.GONE);
                vKind.setVisibility(View.VISIBLE);

                tvWx.setTextSize(14);
                tvWx.setTextColor(Color.parseColor("#000000"));
                llWx.setVisibility(View.GONE);
                vWx.setVisibility(View.GONE);
                break;
            case R.id.tv_wx:
                tvWx.setTextSize(17);
                tvWx.setTextColor(Color.parseColor("#2888FF"));
                llWx.setVisibility(View.VISIBLE);
                vWx.setVisibility(View.VISIBLE);

                tvKind.setTextSize(14);
                tvKind.setTextColor(Color.parseColor("#000000"));
                tvSale.setTextSize(14);
                tvSale.setTextColor(Color.parseColor("#000000"));
                llSale.setVisibility(View.GONE);
                llKind.setVisibility(View.GONE);
                vSale.setVisibility(View.GONE);
                vKind.setVisibility(View.GONE);
                break;
            // The three order counters use the same item-type keys as the sales rows, so they call
            // the same detail endpoint as a row tap.
            case R.id.ll_finish_order:
                getSalesStatisticsDetail("inv_count", "成交单数");
                break;
            case R.id.ll_member_finish_order:
                getSalesStatisticsDetail("member_count", "会员成交单数");
                break;
            case R.id.ll_w_finish_order:
                getSalesStatisticsDetail("wx_count", "微会员成交单数");
                break;
            case R.id.tv_qw:
                toQiYeWeChat();
                break;

            // The WeChat range tabs mirror the sales tabs but write startDateWx/endDateWx and
            // reload only the behavior data, using the current locationList.
            case R.id.tv_wx_today:
                initWxStatus("今天");
                LoadingDialog.showWithStatus(getActivity(),"加载中...");
                getUserBehaviorDataByLocation(locationList);
                break;
            case R.id.tv_wx_yesterday:
                initWxStatus("昨天");
                LoadingDialog.showWithStatus(getActivity(),"加载中...");
                getUserBehaviorDataByLocation(locationList);
                break;
            case R.id.tv_wx_week:
                initWxStatus("本周");
                LoadingDialog.showWithStatus(getActivity(),"加载中...");
                getUserBehaviorDataByLocation(locationList);
                break;
            // Uses ChooseDateV2Activity and request code 3000, so the picked dates land on the
            // WeChat range and not the sales range.
            case R.id.tv_wx_more:
                initWxStatus("更多");
                Intent intent3 = new Intent(getActivity(), ChooseDateV2Activity.class);
                intent3.putExtra("startDate", startDateWx);
                intent3.putExtra("endDate", endDateWx);
                startActivityForResult(intent3, 3000);
                break;
        }
    }

    /**
     * Loads sales figures for locationList over startDate..endDate with canView, and fills five
     * header counters from the first data element. It also rebuilds rvSales with twenty rows:
     * three amounts, two amount shares, then five rows each for old members, new members and
     * repeat buyers.
     */
    private void getSalesStatistics() {
        Log.d("销售统计" ,
                "locationList = " + locationList +
                "\nstartDate = " + startDate +
                "\nendDate = " + endDate);
        disposables.add(apiService.getSalesStatistics(sxUnionID, access_token, canView, locationList, startDate, endDate)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetSalesStatisticsBean>() {
                    @Override
                    public void accept(final GetSalesStatisticsBean getSalesStatisticsBean) throws Exception {
                        // Dismissed on every response, whereas getMemberSummaryList dismisses only
                        // on success.
                        LoadingDialog.dismiss();
                        if (getSalesStatisticsBean.getErrcode().equals("1")) {
                            if (getSalesStatisticsBean.getData().size() > 0) {
                                // Only the first element is read; any further elements are
                                // ignored.
                                GetSalesStatisticsBean.DataBean dataBean = getSalesStatisticsBean.getData().get(0);
                                tvFinishOrder.setText(dataBean.getInv_count());
                                tvMemberFinishOrder.setText(dataBean.getMember_count());
                                tvWFinishOrder.setText(dataBean.getWx_count());
                                tvMemberProportion.setText(dataBean.getMember_ratio());
                                tvWProportion.setText(dataBean.getWx_ratio());

                                // Each row's first argument is the item-type key later sent to
                                // getSalesStatisticsDetail; the share rows get an empty key, so
                                // tapping them does nothing, because getSalesStatisticsDetail
                                // skips an empty type.
                                final List<MemberSummaryBean.DataBean> dataList = new ArrayList<>();
                                dataList.add(new MemberSummaryBean.DataBean("inv_amount",
                                        "成交金额", dataBean.getInv_amount(),""));
                                dataList.add(new MemberSummaryBean.DataBean("member_amount",
                                        "会员成交金额", dataBean.getMember_amount(),""));
                                dataList.add(new MemberSummaryBean.DataBean("wx_amount",
                                        "微会员成交金额", dataBean.getWx_amount(),""));
                                dataList.add(new MemberSummaryBean.DataBean("",
                                        "会员成交金额占比", dataBean.getMember_ratio1(),""));
                                dataList.add(new MemberSummaryBean.DataBean("",
                                        "微会员成交金额占比", dataBean.getWx_ratio1(),""));
                                dataList.add(new MemberSummaryBean.DataBean("oldmember_count",
                                        "老会员成交人数", dataBean.getOldmember_count(),""));
                                dataList.add(new MemberSummaryBean.DataBean("oldmember_inv",
                                        "老会员成交单数", dataBean.getOldmember_inv(),""));
                                dataList.add(new MemberSummaryBean.DataBean("oldmember_amount",
                                        "老会员成交金额", dataBean.getOldmember_amount(),""));
                                dataList.add(new MemberSummaryBean.DataBean("",
                                        "老会员成交单数占比", dataBean.getOldmember_ratio(),""));
                                dataList.add(new MemberSummaryBean.DataBean("",
                                        "老会员成交金额占比", dataBean.getOldmember_ratio1(),""));
                                dataList.add(new MemberSummaryBean.DataBean("newmember_count",
                                        "新会员成交人数", dataBean.getNewmember_count(),""));
                                dataList.add(new MemberSummaryBean.DataBean("newmember_inv",
                                        "新会员成交单数", dataBean.getNewmember_inv(),""));
                                dataList.add(new MemberSummaryBean.DataBean("newmember_amount",
                                        "新会员成交金额", dataBean.getNewmember_amount(),""));
                                dataList.add(new MemberSummaryBean.DataBean("",
                                        "新会员成交单数占比", dataBean.getNewmember_ratio(),""));
                                dataList.add(new MemberSummaryBean.DataBean("",
                                        "新会员成交金额占比", dataBean.getNewmember_ratio1(),""));
                                dataList.add(new MemberSummaryBean.DataBean("repeat_count",
                                        "复购人数", dataBean.getRepeat_count(),""));
                                dataList.add(new MemberSummaryBean.DataBean("repeat_inv",
                                        "复购成交单数", dataBean.getRepeat_inv(),""));
                                dataList.add(new MemberSummaryBean.DataBean("repeat_amount",
                                        "复购成交金额", dataBean.getRepeat_amount(),""));
                                dataList.add(new MemberSummaryBean.DataBean("",
                                        "复购成交单数占比", dataBean.getRepeat_ratio(),""));
                                dataList.add(new MemberSummaryBean.DataBean("",
                                        "复购成交金额占比", dataBean.getRepeat_ratio1(),""));
                                // Builds a new adapter for each response; dataList is final so the
                                // click listener reads the list that matches this adapter's rows.
                                MemberSummaryAdapter adapter = new MemberSummaryAdapter(R.layout.item_member_data, dataList);
                                rvSales.setAdapter(adapter);

                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        getSalesStatisticsDetail(dataList.get(position).getItemtype(),
                                                dataList.get(position).getItemname());
                                    }
                                });
                            } else {
                                // Empty data zeros the header counters and shows 0% for the two
                                // ratios; rvSales keeps the rows built by the last non-empty
                                // response.
                                tvFinishOrder.setText("0");
                                tvMemberFinishOrder.setText("0");
                                tvWFinishOrder.setText("0");
                                tvMemberProportion.setText("0%");
                                tvWProportion.setText("0%");
                            }
                        } else if (getSalesStatisticsBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(getActivity());
                        } else {
                            ToastUtils.displayToast2(getActivity(), getSalesStatisticsBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(getActivity(),
                                "获取数据异常：" + throwable.toString());
                    }
                }));
    }

    /**
     * Fetches detail rows for one sales item type over the current store filter and sales range,
     * then opens SalesStatisticsDetailActivity with the item name and the data list as extras. An
     * empty item type returns at once, with no request and no dialog.
     */
    private void getSalesStatisticsDetail(String itemType, final String itemName) {
        if (!itemType.equals("")){
            LoadingDialog.showWithStatus(getActivity(),"加载中...");
            // The loading dialog shown above is dismissed on any server response and replaced with
            // an error status on failure.
            apiService.getSalesStatisticsDetail(sxUnionID, access_token, canView, locationList, startDate, endDate, itemType)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<SalesStatisticsDetailBean>() {
                        @Override
                        public void accept(SalesStatisticsDetailBean salesStatisticsDetailBean) throws Exception {
                            LoadingDialog.dismiss();
                            if (salesStatisticsDetailBean.getErrcode().equals("1")) {
                                Intent intent = new Intent(getActivity(), SalesStatisticsDetailActivity.class);
                                intent.putExtra("itemName", itemName);
                                // The cast selects the Serializable overload of putExtra for the
                                // returned list.
                                intent.putExtra("salesStatisticsDetailBean", (Serializable) salesStatisticsDetailBean.getData());
                                startActivity(intent);
                            } else if (salesStatisticsDetailBean.getErrmsg().contains("access token错误")) {
                                AccessToken.reLogin(getActivity());
                            } else {
                                ToastUtils.displayToast2(getActivity(), salesStatisticsDetailBean.getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoadingDialog.showErrorWithStatus(getActivity(),
                                    "获取详情异常：" + throwable.toString());
                        }
                    });
        }
    }

    /**
     * Marks one of the six sales range tabs as selected and, for every label except 更多 (more),
     * recomputes startDate and endDate as yyyy-MM-dd days. 更多 changes only the selection and
     * leaves the dates for the picker to set. An unknown label changes nothing but the log.
     */
    private void initStatus(String status) {
        switch (status){
            case "今天":
                tvToday.setSelected(true);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(false);
                date = new Date();
                startDate = formatter.format(date);
                endDate = formatter.format(date);
                break;
            case "昨天":
                tvToday.setSelected(false);
                tvYesterday.setSelected(true);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(false);
                date = new Date();
                // Calendar.add rolls across month and year ends, so on the 1st of a month
                // yesterday is the last day of the previous month.
                Calendar ca = Calendar.getInstance();
                ca.setTime(date);
                ca.add(Calendar.DATE, -1);// 日期减1
                date = ca.getTime();
                startDate = formatter.format(date);
                endDate = formatter.format(date);
                break;
            case "本周":
                tvToday.setSelected(false);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(true);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(false);
                // This week runs Sunday to Saturday: with Sunday as the first day, setting
                // DAY_OF_WEEK moves within the current week. On a Wednesday the start is three
                // days back and the end three days ahead, so the end can lie in the future; the
                // time fields do not affect the formatted day.
                Calendar weekStart = Calendar.getInstance();
                weekStart.setFirstDayOfWeek(Calendar.SUNDAY);// 一周从周日开始
                weekStart.set(Calendar.HOUR_OF_DAY, 0);    //某天开始时间
                weekStart.set(Calendar.MINUTE, 0);    //某天开始时间
                weekStart.set(Calendar.SECOND, 0);    //某天开始时间
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);// 本周第一天：周日
                startDate = formatter.format(weekStart.getTime());


                Calendar weekEnd = Calendar.getInstance();
                weekEnd.setFirstDayOfWeek(Calendar.SUNDAY);// 一周从周日开始
                weekEnd.set(Calendar.HOUR_OF_DAY, 23);    //某天结束时间
                weekEnd.set(Calendar.MINUTE, 59);    //某天结束时间
                weekEnd.set(Calendar.SECOND, 59);    //某天结束时间
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);// 本周最后一天：周六
                endDate = formatter.format(weekEnd.getTime());
                break;
            case "本月":
                tvToday.setSelected(false);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(true);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(false);
                // This month runs from day 1 to the month's actual last day, for example 30 in a
                // 30-day month, or 28 or 29 in February.
                Calendar monthStart = Calendar.getInstance();
                monthStart.set(Calendar.DAY_OF_MONTH, 1);
                startDate = formatter.format(monthStart.getTime());

                Calendar monthEnd = Calendar.getInstance();
                monthEnd.set(Calendar.DAY_OF_MONTH, monthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
                endDate = formatter.format(monthEnd.getTime());
                break;
            case "上月":
                tvToday.setSelected(false);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(true);
                tvMore.setSelected(false);
                // Going back one month before setting day 1 avoids skipping a month: on the 31st
                // of March, add clamps to the end of February and setting day 1 then gives
                // February 1.
                Calendar lastMonthStart = Calendar.getInstance();
                lastMonthStart.add(Calendar.MONTH, -1);
                lastMonthStart.set(Calendar.DAY_OF_MONTH, 1);
                startDate = formatter.format(lastMonthStart.getTime());

                Calendar lastMonthEnd = Calendar.getInstance();
                // Day 0 of the current month is accepted by the lenient default Calendar and
                // resolves to the last day of the previous month, for example the 30th when that
                // month has 30 days.
                lastMonthEnd.set(Calendar.DAY_OF_MONTH, 0);
                endDate = formatter.format(lastMonthEnd.getTime());
                break;
            case "更多":
                tvToday.setSelected(false);
                tvYesterday.setSelected(false);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                tvLastMonth.setSelected(false);
                tvMore.setSelected(true);
                break;
        }
        Log.d("EmployeeReportFragment" ,
                status + "的开始时间：" + startDate + "\n结束时间：" + endDate);
    }

    /**
     * Applies the same tab and date logic as initStatus to the four WeChat range tabs, but writes
     * startDateWx and endDateWx, so the sales range is untouched. It has no month options, and 更多
     * again leaves the dates for ChooseDateV2Activity.
     */
    private void initWxStatus(String status) {
        switch (status){
            case "今天":
                tvWxToday.setSelected(true);
                tvWxYesterday.setSelected(false);
                tvWxWeek.setSelected(false);
                tvWxMore.setSelected(false);
                date = new Date();
                startDateWx = formatter.format(date);
                endDateWx = formatter.format(date);
                break;
            case "昨天":
                tvWxToday.setSelected(false);
                tvWxYesterday.setSelected(true);
                tvWxWeek.setSelected(false);
                tvWxMore.setSelected(false);
                date = new Date();
                Calendar ca = Calendar.getInstance();
                ca.setTime(date);
                ca.add(Calendar.DATE, -1);// 日期减1
                date = ca.getTime();
                startDateWx = formatter.format(date);
                endDateWx = formatter.format(date);
                break;
            case "本周":
                tvWxToday.setSelected(false);
                tvWxYesterday.setSelected(false);
                tvWxWeek.setSelected(true);
                tvWxMore.setSelected(false);
                Calendar weekStart = Calendar.getInstance();
                weekStart.setFirstDayOfWeek(Calendar.SUNDAY);// 一周从周日开始
                weekStart.set(Calendar.HOUR_OF_DAY, 0);    //某天开始时间
                weekStart.set(Calendar.MINUTE, 0);    //某天开始时间
                weekStart.set(Calendar.SECOND, 0);    //某天开始时间
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);// 本周第一天：周日
                startDateWx = formatter.format(weekStart.getTime());


                Calendar weekEnd = Calendar.getInstance();
                weekEnd.setFirstDayOfWeek(Calendar.SUNDAY);// 一周从周日开始
                weekEnd.set(Calendar.HOUR_OF_DAY, 23);    //某天结束时间
                weekEnd.set(Calendar.MINUTE, 59);    //某天结束时间
                weekEnd.set(Calendar.SECOND, 59);    //某天结束时间
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);// 本周最后一天：周六
                endDateWx = formatter.format(weekEnd.getTime());
                break;
            case "更多":
                tvWxToday.setSelected(false);
                tvWxYesterday.setSelected(false);
                tvWxWeek.setSelected(false);
                tvWxMore.setSelected(true);
                break;
        }
        Log.d("EmployeeReportFragment" ,
                "企业微信：" + status + "的开始时间：" + startDateWx + "\n结束时间：" + endDateWx);
    }

    /**
     * Loads the employee's working areas and from them sets shopList, dataBeansList, the shown
     * store name and locationList, then starts the three data loads. This is the only method that
     * adds to shopList, so the popup and the filters depend on it having run first.
     */
    private void getAdminLocation() {
        // A NewApiService local to this call serves the working area endpoint; it hides the
        // apiService field inside this method.
        NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        disposables.add(apiService.getWorkingArea(sxUnionID, access_token, employeeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean workingAreaBean) {
                        if (workingAreaBean.getErrcode().equals("1")) {
                            // An empty success list changes nothing and starts no loads.
                            if (!workingAreaBean.getData().isEmpty()) {
                                List<WorkingAreaBean.DataBean> list = new ArrayList<>();
                                // With two or more areas, an all-stores entry goes first in both
                                // lists so indexes stay aligned; with one area there is no
                                // placeholder and the popup stays closed.
                                if (workingAreaBean.getData().size() > 1) {
                                    list.add(new WorkingAreaBean.DataBean("全部门店"));
                                    shopList.add("全部门店");
                                }
                                list.addAll(workingAreaBean.getData());

                                for (int i = 0; i < workingAreaBean.getData().size(); i++) {
                                    shopList.add(workingAreaBean.getData().get(i).getLocationdesc());
                                }
                                dataBeansList = list;
                                // Shows the first name, which is the all-stores entry when several
                                // areas exist, matching the locationList built below from every
                                // code.
                                tvShop.setText(shopList.get(0));

                                // Builds the quoted list from the raw areas rather than from list,
                                // so the placeholder never adds a code; for example codes A01 and
                                // B02 give 'A01','B02'.
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < workingAreaBean.getData().size(); i++) {
                                    String code = workingAreaBean.getData().get(i).getCode().trim();
                                    if (i == 0){
                                        sb.append("'" + code + "'");
                                    } else {
                                        sb.append(",'" + code + "'");
                                    }
                                }
                                locationList = sb.toString();

                                // All three loads start only after locationList is set, since each
                                // of them reads it.
                                getMemberSummaryList();
                                getSalesStatistics();
                                getUserBehaviorDataByLocation(locationList);
                            }
                        } else if (workingAreaBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(getActivity());
                        } else if (workingAreaBean.getErrmsg().equals("没有管理范围")) {
                            String locationdesc = MyApplication.getLoginUser().locationdesc.trim();
                            shopList.add(locationdesc);
                            tvShop.setText(locationdesc);
                            locationList = "'" + locationCode + "'";
                            getMemberSummaryList();
                            getSalesStatistics();
                            getUserBehaviorDataByLocation("");
                        } else {
                            ToastUtils.displayToast(getActivity(), workingAreaBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        LoadingDialog.showErrorWithStatus(getActivity(),
                                "获取地点异常：" + e.toString());
                    }
                }));
    }

    /**
     * Loads member counts for locationList. The 总会员 and 我的会员 items fill the two header counters,
     * and every other item becomes a row in rvMember. Tapping a row opens MemberStatisticsActivity
     * with that row's item type and item, unless its counter is "0".
     */
    private void getMemberSummaryList() {
        Log.d("会员分类统计", "locationList = " + locationList);
        disposables.add(apiService.getMemberSummaryList(sxUnionID, access_token, locationList)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MemberSummaryBean>() {
                    @Override
                    public void accept(MemberSummaryBean memberSummaryBean) throws Exception {
                        if (memberSummaryBean.getErrcode().equals("1")) {
                            // The loading dialog is dismissed only in this success branch.
                            LoadingDialog.dismiss();
                            // An empty list leaves the counters and rows from the previous load in
                            // place.
                            if (!memberSummaryBean.getData().isEmpty()) {
                                final List<MemberSummaryBean.DataBean> dataList = new ArrayList<>();
                                for (int i = 0; i < memberSummaryBean.getData().size(); i++) {
                                    if (memberSummaryBean.getData().get(i).getItemtype().equals("总会员")){
                                        tvShopMemberTotal.setText(memberSummaryBean.getData().get(i).getCounter());
                                    } else if (memberSummaryBean.getData().get(i).getItemtype().equals("我的会员")){
                                        tvMyMember.setText(memberSummaryBean.getData().get(i).getCounter());
                                    } else {
                                        dataList.add(memberSummaryBean.getData().get(i));
                                    }
                                }

                                // dataList holds only the non-header items, so adapter positions
                                // index it directly in the click listener.
                                MemberSummaryAdapter adapter = new MemberSummaryAdapter(R.layout.item_member_data, dataList);
                                rvMember.setAdapter(adapter);

                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        if (!dataList.get(position).getCounter().equals("0")) {
                                            Intent intent = new Intent(getActivity(), MemberStatisticsActivity.class);
                                            intent.putExtra("location_list", locationList);
                                            intent.putExtra("itemtype", dataList.get(position).getItemtype());
                                            intent.putExtra("item", dataList.get(position).getItem());
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }
                        } else if (memberSummaryBean.getErrmsg().contains("access token错误")) {
                            AccessToken.reLogin(getActivity());
                        } else {
                            ToastUtils.displayToast(getActivity(), memberSummaryBean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Shows failures as a toast with the throwable text instead of through the
                        // loading dialog.
                        ToastUtils.displayToast(getActivity(), throwable.toString());
                    }
                }));
    }

    /**
     * clear() disposes every pending request so no callback writes into views after unbind, and it
     * keeps the container usable for the next onCreateView; it has to run before unbinder.unbind.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
        unbinder.unbind();
    }

    /**
     * Routes results by request code. 1000 reloads the member summary unconditionally; 2000 and
     * 3000 copy the returned startDate and endDate into the sales or WeChat range and reload that
     * section. A null intent keeps the previous dates and makes no request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            getMemberSummaryList();
        }
        if (data != null && requestCode == 2000) {
            startDate = data.getStringExtra("startDate");
            endDate = data.getStringExtra("endDate");
            LoadingDialog.showWithStatus(getActivity(),"加载中...");
            getSalesStatistics();
        }
        if (data != null && requestCode == 3000) {
            startDateWx = data.getStringExtra("startDate");
            endDateWx = data.getStringExtra("endDate");
            LoadingDialog.showWithStatus(getActivity(),"加载中...");
            getUserBehaviorDataByLocation(locationList);
        }
    }
    /**
     * Shows a store popup under llChooseShop, half the screen wide and 600 pixels tall, listing
     * shopList. Picking a name sets tvShop, rebuilds locationList for that choice, reruns the
     * three loads and closes the popup; every dismissal flips the arrow back.
     */
    private void showLocation() {
        View view = View.inflate(getActivity(), R.layout.item_location, null);
        RecyclerView lv_permissions = (RecyclerView) view.findViewById(R.id.rv_location);
        final PopupWindow popWindow = new PopupWindow(view,
                MyUtil.getScreenWidth(getActivity()) / 2, 600);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        lv_permissions.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        LocationAdapter permissionsAdapter = new LocationAdapter(R.layout.item_area, shopList);
        lv_permissions.setAdapter(permissionsAdapter);
        permissionsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Relies on shopList and dataBeansList sharing indexes: the all-stores entry at
                // position 0 rebuilds the full quoted list from index 1 onward, skipping the
                // placeholder, while any other position reads its own code.
                StringBuilder sb = new StringBuilder();
                tvShop.setText(shopList.get(position));
                if (shopList.get(position).equals("全部门店")) {
                    for (int i = 1; i < dataBeansList.size(); i++) {
                        WorkingAreaBean.DataBean dataBean = dataBeansList.get(i);
                        // Only the last code gets no trailing comma, so three stores A, B and C
                        // give 'A','B','C'.
                        if (i == dataBeansList.size() - 1) {
                            sb.append("'");
                            sb.append(dataBean.getCode().trim());
                            sb.append("'");
                        } else {
                            sb.append("'");
                            sb.append(dataBean.getCode().trim());
                            sb.append("'");
                            sb.append(",");
                        }
                    }
                    locationList = sb.toString();
                } else {
                    // A single store is also stored in locationCode, so both fields now name the
                    // picked store.
                    locationCode = dataBeansList.get(position).getCode().trim();
                    locationList = "'" + locationCode + "'";
                }

                // Passes locationList to the WeChat load, so after a pick the request uses the
                // quoted filter, even where getAdminLocation had sent an empty string.
                getMemberSummaryList();
                getSalesStatistics();
                getUserBehaviorDataByLocation(locationList);
                popWindow.dismiss();
            }
        });
        // Runs on every dismissal, whether from a pick or not, so the arrow returns to the closed
        // state.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initImage();
            }
        });
        // A plain ColorDrawable gives the popup a transparent background.
        popWindow.setBackgroundDrawable(new ColorDrawable());
        // Anchors the popup below the store chooser with a 4 pixel vertical offset.
        popWindow.showAsDropDown(llChooseShop, 0, 4);
    }
    /**
     * Toggles ivDown between the down and up arrows by comparing the current drawable's constant
     * state with each resource's; if it matches neither, the image stays as it is. Calling it
     * before showing and again on dismiss keeps the arrow up while the popup is open.
     */
    private void initImage() {
        if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_new_down).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_new_up);
        } else if (ivDown.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_new_up).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_new_down);
        }
    }

    /**
     * Opens the enterprise WeChat client through its launch intent. Any exception from the lookup
     * or the launch, for example from a null intent when the package is not installed, becomes a
     * toast saying the phone lacks the app.
     */
    private void toQiYeWeChat() {
        try {
            startActivity(getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.wework"));
        } catch (Exception ex) {
            ToastUtils.displayToast(getActivity(), "您的手机没有企业微信");
        }
    }

    /**
     * Called from onCreateView and updateData after isPrepared is set. When the check on
     * isPrepared and the base class's isVisible passes, it starts getAdminLocation, which drives
     * every other load.
     */
    @Override
    protected void lazyLoad() {
        Log.d("懒加载", "会员isVisible = " + isVisible);
        if (!isPrepared || !isVisible) {
            Log.d("懒加载", "会员");

            getAdminLocation();
        }
    }

    /**
     * Public entry that marks the fragment ready and reruns lazyLoad, so a caller can refresh the
     * store list and all three sections.
     */
    public void updateData() {
        isPrepared = true;
        lazyLoad();
    }
}
