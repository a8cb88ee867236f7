/*
 * Shows how sales in a chosen date range split across goods categories, as a ring chart and a
 * table, switching between ordinary sales and rows whose sort is "旧料". onCreateView sets both
 * dates to today, reads login and permission data, and calls getSortRatio, which the search and
 * sales/travel tabs also call. The response is split into newDataBeans and tradeDataBeans and
 * sorted, and a header row is prepended to each list. disposalData then derives percentages and
 * builds the adapter, and initChart, getPieData and showChart draw the slices. Every display
 * method assumes row 0 of the list it gets is that header, so loops start at index 1.
 */
package com.welsatix.app.activitynew.proportion.fragment;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
import com.welsatix.app.activitynew.proportion.adapter.SortRatioAdapter;
import com.welsatix.app.activitynew.proportion.bean.SortRatioBean;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.ProportionApiService;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 销售对比界面--- --- 分类占比
 */
public class SortRatioFragment extends Fragment {

    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_trade)
    TextView tvTrade;
    @BindView(R.id.pc_ratio)
    PieChart pcRatio;
    @BindView(R.id.rv_ratio)
    RecyclerView rvRatio;

    /**
     * Created once per view from the shared Retrofit client; getSortRatio uses it for every
     * request.
     */
    private ProportionApiService apiService;
    /**
     * Date format shared by the initial dates and the picker, so getSortRatio always sends dates
     * in the same yyyy-MM-dd form.
     */
    private SimpleDateFormat formatter;
    /**
     * All rows of the last non-empty response, with amounts rewritten to two decimals before they
     * are split into the two lists below.
     */
    private List<SortRatioBean.DataBean> dataBeanList;
    /**
     * Rows whose sort is not "旧料", sorted by amount, with a header row at index 0 after each
     * successful load.
     */
    private List<SortRatioBean.DataBean> newDataBeans;
    /**
     * Rows whose sort is exactly "旧料" after trimming, with the same header row at index 0.
     */
    private List<SortRatioBean.DataBean> tradeDataBeans;
    private String startDate = "", endDate = "";
    private String sxUnionID;
    private String access_token;
    private String locationDesc;
    /**
     * Sent as a string to the API; it becomes "true" only when the permission entry exists and its
     * view flag equals "true", ignoring case.
     */
    private String canView = "false";        //是否有查询权限
    private Unbinder unbinder;
    /**
     * Location filter sent with each request; an empty string is sent when no list was supplied.
     */
    private String locationList = "";
    private Resources res;
    /**
     * Slice colours, used in order; the chart needs at least as many entries here as there are
     * slices.
     */
    private String[] colorsArray;
    /**
     * false shows the non-"旧料" list, true the "旧料" list; only the two tab clicks change it.
     */
    private boolean isTrade = false;
    /**
     * Holds in-flight requests so onDestroyView can drop them before the views are unbound.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Keeps the location list in a field, not in arguments, so an instance rebuilt through the
     * no-argument constructor starts with an empty list.
     */
    @SuppressLint("ValidFragment")
    public SortRatioFragment(String locationList) {
        this.locationList = locationList;
    }

    public SortRatioFragment() {
    }

    /**
     * Only replaces the location filter; nothing is reloaded until the next getSortRatio call, and
     * the isTrade argument is not stored.
     */
    public void updateData(String list, boolean isTrade) {
        locationList = list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sort_ratio, container, false);
        unbinder = ButterKnife.bind(this, view);
        res = getResources();
        colorsArray = res.getStringArray(R.array.inventory);
        // Starts on the sales tab, matching the initial isTrade value of false.
        tvSales.setSelected(true);
        formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date();
        String current_date = formatter.format(date);
        tvStartDate.setText(current_date);
        tvEndDate.setText(current_date);
        // Login values are read once here and reused by every later request.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        locationDesc = MyApplication.getLoginUser().locationdesc.trim();
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ProportionApiService.class);

        PermissionBean.DataBean bean = MyApplication.getPermission("ERP_frmRptSaleReportDetail");
        if (bean != null) {
            if (bean.getView().equalsIgnoreCase("true")) {
                canView = "true";
            }
        }

        // The lists must exist before getSortRatio runs, because its callback clears and fills
        // them.
        dataBeanList = new ArrayList<>();
        newDataBeans = new ArrayList<>();
        tradeDataBeans = new ArrayList<>();
        rvRatio.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The first load does not show the loading dialog, unlike the later loads started from
        // clicks.
        getSortRatio();
        return view;
    }

    /**
     * Handles all five bound click targets; the date fields open a picker, and the other three
     * start a reload.
     */
    @OnClick({R.id.tv_start_date, R.id.tv_end_date, R.id.btn_search, R.id.tv_sales, R.id.tv_trade})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_date:
                dateSelector(tvStartDate);
                break;
            case R.id.tv_end_date:
                dateSelector(tvEndDate);
                break;
            case R.id.btn_search:
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                getSortRatio();
                break;
            // Switching tabs triggers a new request rather than reusing the lists already held.
            case R.id.tv_sales:      //按销售
                tvSales.setSelected(true);
                tvTrade.setSelected(false);
                isTrade = false;
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                getSortRatio();
                break;
            case R.id.tv_trade:      //按旧料
                tvTrade.setSelected(true);
                tvSales.setSelected(false);
                isTrade = true;
                LoadingDialog.showWithStatus(getActivity(), "加载中...");
                getSortRatio();
                break;
        }
    }

    /**
     * Reads both dates from the text views, requests on a new thread and handles the result on the
     * main thread. With errcode "1" and at least one row, it rebuilds both lists and displays the
     * one chosen by isTrade; an empty data list leaves the table and chart unchanged. Any other
     * errcode shows errmsg as a toast.
     */
    private void getSortRatio() {
        startDate = tvStartDate.getText().toString();
        endDate = tvEndDate.getText().toString();

        Log.d("销售对比", "SortRatioFragment" + "\n" +
                "locationList = " + locationList + "\n" +
                "startDate = " + startDate + "\n" +
                "endDate = " + endDate);

        disposables.add(apiService.getSortRatio(sxUnionID, access_token, canView, locationList, startDate, endDate)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SortRatioBean>() {
                    @Override
                    public void accept(SortRatioBean bean) throws Exception {
                        // Dismisses the dialog first, so a success response or an error code both
                        // end the loading state.
                        LoadingDialog.dismiss();
                        if (bean.getErrcode().equals("1")) {
                            if (bean.getData().size() != 0) {
                                newDataBeans.clear();
                                tradeDataBeans.clear();
                                dataBeanList.clear();
                                dataBeanList.addAll(bean.getData());
                                for (int i = 0; i < dataBeanList.size(); i++) {
                                    SortRatioBean.DataBean dataBean = dataBeanList.get(i);
                                    // Normalises each amount to two places, half-up, so "12.345"
                                    // becomes "12.35"; a blank or non-numeric amount makes
                                    // BigDecimal throw, and the error consumer then runs.
                                    dataBean.setAmount(String.valueOf(new BigDecimal(dataBean.getAmount().trim()).setScale(2, BigDecimal.ROUND_HALF_UP)));
                                    if (dataBean.getSort().trim().equals("旧料")) {
                                        tradeDataBeans.add(dataBean);
                                    } else {
                                        newDataBeans.add(dataBean);
                                    }
                                }
                                // Sorting happens before the header is inserted, so the header row
                                // stays at index 0.
                                collections();
                                newDataBeans.add(0, new SortRatioBean.DataBean("货品种类", "旧料类别", "总销售额", "占比"));
                                tradeDataBeans.add(0, new SortRatioBean.DataBean("货品种类", "旧料类别", "总销售额", "占比"));

                                // The total covers only the rows of the displayed list, skipping
                                // the header; for amounts 30.00 and 70.00 it is "100.00", and each
                                // row's share is taken against it.
                                if (isTrade) {
                                    BigDecimal total_decimal = new BigDecimal("0");
                                    for (int i = 1; i < tradeDataBeans.size(); i++) {
                                        SortRatioBean.DataBean dataBean = tradeDataBeans.get(i);
                                        total_decimal = total_decimal.add(new BigDecimal(dataBean.getAmount().trim()));
                                    }
                                    String total = String.valueOf(total_decimal.setScale(2, BigDecimal.ROUND_HALF_UP));
                                    disposalData(total, tradeDataBeans);
                                } else {
                                    BigDecimal total_decimal = new BigDecimal("0");
                                    for (int i = 1; i < newDataBeans.size(); i++) {
                                        SortRatioBean.DataBean dataBean = newDataBeans.get(i);
                                        total_decimal = total_decimal.add(new BigDecimal(dataBean.getAmount().trim()));
                                    }
                                    String total = String.valueOf(total_decimal.setScale(2, BigDecimal.ROUND_HALF_UP));
                                    disposalData(total, newDataBeans);
                                }
                            }
                        } else {
                            ToastUtils.displayToast(getActivity(), bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures, including bad amounts thrown inside the
                        // success consumer, end up here as an error dialog.
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取占比异常：" + throwable.toString());
                    }
                }));
    }

    /**
     * Sorts non-"旧料" rows by descending amount and "旧料" rows by ascending amount. Amounts are
     * compared after rounding to whole units, so 12.40 and 12.49 both become 12 and compare equal,
     * keeping their relative order. Blank amounts count as 0.
     */
    private void collections() {
        if (!newDataBeans.isEmpty()) {
            Collections.sort(newDataBeans, new Comparator<SortRatioBean.DataBean>() {
                @Override
                public int compare(SortRatioBean.DataBean o1, SortRatioBean.DataBean o2) {
                    String oldAmount = o1.getAmount();
                    String newAmount = o2.getAmount();
                    oldAmount = oldAmount.trim().equals("") ? "0" : oldAmount;
                    newAmount = newAmount.trim().equals("") ? "0" : newAmount;
                    BigDecimal b0 = new BigDecimal(oldAmount);
                    BigDecimal b1 = new BigDecimal(newAmount);
                    // Subtracting in the order o2 minus o1 gives the descending order: with 12.40
                    // and 12.60 as o1 and o2, the result is 13 - 12 = 1, so the larger amount
                    // comes first.
                    return (Integer.parseInt(b1.setScale(0, BigDecimal.ROUND_HALF_UP) + "") - Integer.parseInt(b0.setScale(0, BigDecimal.ROUND_HALF_UP) + ""));
                }
            });
        }
        if (!tradeDataBeans.isEmpty()) {
            Collections.sort(tradeDataBeans, new Comparator<SortRatioBean.DataBean>() {
                @Override
                public int compare(SortRatioBean.DataBean o1, SortRatioBean.DataBean o2) {
                    String sxNum0 = o1.getAmount();
                    String sxNum1 = o2.getAmount();
                    sxNum0 = sxNum0.trim().equals("") ? "0" : sxNum0;
                    sxNum1 = sxNum1.trim().equals("") ? "0" : sxNum1;
                    BigDecimal b0 = new BigDecimal(sxNum0);
                    BigDecimal b1 = new BigDecimal(sxNum1);
                    // Subtracting in the order o1 minus o2 gives the ascending order for the "旧料"
                    // list.
                    return Integer.parseInt(b0.setScale(0, BigDecimal.ROUND_HALF_UP) + "") - Integer.parseInt(b1.setScale(0, BigDecimal.ROUND_HALF_UP) + "");
                }
            });
        }
    }

    //日期选择器
    private void dateSelector(final TextView tvDate) {
        // If the field's text cannot be parsed, the exception is only printed, and the picker
        // opens on the current date.
        Calendar selectedDate = Calendar.getInstance();
        try {
            selectedDate.setTime(MyUtil.converToDate(tvDate.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        MyTimePickerView pvTime = new MyTimePickerView.Builder(getActivity(), new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writes back in the shared format; the new date is used only on the next search
                // or tab click.
                String time = formatter.format(date);
                tvDate.setText(time);
            }
        }).setDate(selectedDate)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleText("请选择日期")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .isYearCyclic(false)//年份是否循环滚动
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvTime.show();
    }

    /**
     * For each row after the header, it calls MyUtil.div with the row amount, the total and a
     * scale of 4, then multiplies by 100. The result is stored as the row's "%" text and collected
     * for the chart. If the division returns 0.3, the row shows "30.0%" and gets a slice value of
     * 30.0. A new adapter replaces the old one on every load.
     */
    private void disposalData(String totalSales, List<SortRatioBean.DataBean> dataBeans) {
        try {
            ArrayList<Float> datas = new ArrayList<>();
            for (int i = 1; i < dataBeans.size(); i++) {
                SortRatioBean.DataBean dataBean = dataBeans.get(i);
                float percent = (float) (MyUtil.div(dataBean.getAmount().trim(), totalSales, 4) * 100);
                datas.add(percent);
                dataBean.setProportion(percent + "%");
            }
            SortRatioAdapter adapter = new SortRatioAdapter(R.layout.item_sort_ratio, dataBeans, isTrade);
            rvRatio.setAdapter(adapter);

            // datas holds one value per row after the header, in list order, so slice i matches
            // row i + 1.
            initChart(datas, dataBeans);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies ring-style chart settings, then builds the data set and hands it to showChart, which
     * sets some of the same options again before assigning the data.
     */
    private void initChart(ArrayList<Float> datas, List<SortRatioBean.DataBean> dataBeans) {
        pcRatio.setExtraOffsets(5, 5, 5, 5);
        pcRatio.setDrawHoleEnabled(true);                                //设置为圆环图
        pcRatio.setHoleColor(Color.WHITE);                              //设置图中圆的颜色
        pcRatio.setHoleRadius(50f);                                      //设置图中圆的大小
        pcRatio.setDrawCenterText(false);                                //是否显示文字
        pcRatio.setRotationAngle(20);                                   //设置旋转角度
        pcRatio.setRotationEnabled(false);                              //设置是否可以手动旋转
        pcRatio.getLegend().setEnabled(false);  //是否显示图例，
        PieData mPieData = getPieData(datas, dataBeans);
        showChart(mPieData);
    }

    //设置数据
    private void showChart(PieData mPieData) {
        pcRatio.setHoleRadius(50f);  //半径
        pcRatio.setTransparentCircleRadius(3f); /*透明圆半径*/
        Description description = new Description();
        description.setPosition(10f, 0f);
        description.setText("");
        pcRatio.setDescription(description);
        pcRatio.setDrawCenterText(false);  //饼状图中间可以添加文字
        pcRatio.setCenterTextSize(17f);   //文本大小
        pcRatio.setDrawHoleEnabled(true);  //  在扇形中间画圆
        pcRatio.setRotationEnabled(false);//---是否可以进行旋转
        pcRatio.setUsePercentValues(false); //不把数值换算成百分比

        mPieData.setDrawValues(true);
        // Values are still drawn but in a transparent colour, so the slices show no visible
        // numbers; the percentages are visible only in the table.
        mPieData.setValueTextColor(Color.TRANSPARENT);
        pcRatio.setData(mPieData);

        // 获取图例
        Legend mLegend = pcRatio.getLegend();
        // 图例显示在图表下方居中
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        mLegend.setForm(Legend.LegendForm.CIRCLE); // 标记样式：圆形
        mLegend.setXEntrySpace(5f);
        mLegend.setYEntrySpace(5f);

        // Redraws after setData, so the chart shows the new data set.
        pcRatio.invalidate();
    }

    /**
     * Builds one PieEntry per percentage, labelled with the tsort of the matching row, which is
     * offset by one to skip the header.
     */
    private PieData getPieData(ArrayList<Float> array, List<SortRatioBean.DataBean> dataBeans) {
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            xValues.add("Quarterly" + (i + 1));
        }
        ArrayList<PieEntry> yValues = new ArrayList<>();
        /* 饼图数据  两个参数，一个是分区的数据，一个是每个区域的标签文本；dataBeans 第 0 项是表头 */
        for (int i = 0; i < array.size(); i++) {
            yValues.add(new PieEntry(array.get(i), dataBeans.get(i + 1).getTsort()));  //表示数据
        }
        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        pieDataSet.setSliceSpace(0f);   //设置个饼状图之间的距离
        pieDataSet.setValueLinePart1OffsetPercentage(90f);//设置“线”第一部分的偏移量
        pieDataSet.setValueLinePart1Length(0.3f);//设置“线”的第一部分长度
        pieDataSet.setValueLinePart2Length(0.6f);//设置“线”第二部分的长度
        pieDataSet.setValueTextSize(4f);     // 数值文字大小
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);   //数据显示的位置
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        pieDataSet.setValueFormatter(new PercentFormatter());     //显示的数据为百分比
        ArrayList<Integer> colors = new ArrayList<>();

        //按顺序取颜色
        for (int i = 0; i < array.size(); i++) {
            // Picks colours by slice index, so more slices than entries in colorsArray would index
            // past the array.
            colors.add(Color.parseColor(colorsArray[i]));
        }

        pieDataSet.setColors(colors);    //给饼状图填充数据颜色
        // Converts 5 density-independent pixels to pixels; at 480 dpi this gives 480 / 160 * 5 =
        // 15 px.
        pieDataSet.setSelectionShift(getResources().getDisplayMetrics().densityDpi / 160f * 5f);
        return new PieData(pieDataSet);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing before unbind keeps a late response from reaching views whose fields are about
        // to be nulled.
        disposables.clear();
        LoadingDialog.dismiss();
        unbinder.unbind();
    }
}
