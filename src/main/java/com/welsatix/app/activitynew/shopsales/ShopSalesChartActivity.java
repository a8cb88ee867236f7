/*
 * Shows a column chart of sales per store for the date range, location list and sort list passed
 * in the launching intent. onCreate reads the login user's union id and token, requests the
 * step-one sales summary off the main thread, and handles the reply on the main thread. A
 * successful, non-empty reply fills dataList sorted by total sales and copies five figures per
 * store into objects at the same indices. setColumnDatasByParams then turns each row into one
 * column of five colored subcolumns, labeled with the store's site description. Tapping a
 * subcolumn shows its value in a toast.
 */
package com.welsatix.app.activitynew.shopsales;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.shopsales.bean.SalesSummaryStep1Bean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;

public class ShopSalesChartActivity extends BaseActivity {
    @BindView(R.id.ccv_main)
    ColumnChartView mColumnCharView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    private ColumnChartData mColumnChartData;
    /**
     * One row per store, in dataList's sorted order, each holding five figures: nonSelling,
     * onoPrimeMaterial, primeSales, primeGold and other; row i and dataList entry i describe the
     * same store.
     */
    private ArrayList<ArrayList<Integer>> objects;

    private boolean isHasAxes = true;// x轴y轴
    private boolean isHasAxesNames = true;// 是否显示Axes轴的名字
    private boolean isColumnsHasSelected = false; // 是否显示当点击Columns时显示value的label

    private static boolean IS_NEGATIVE = false; // 是否负向展示

    private String sxUnionID, access_token, employeeId, startDate, endDate, locationList, sortList;
    /**
     * Filled and sorted in place on a successful reply; the x-axis labels read it by the same
     * index as objects.
     */
    private List<SalesSummaryStep1Bean.DataBean> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_sales_chart);
        ButterKnife.bind(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        employeeId = MyApplication.getLoginUser().employeeid;
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        sortList = getIntent().getStringExtra("sortList");
        locationList = getIntent().getStringExtra("locationList");
        objects = new ArrayList<>();
        dataList = new ArrayList<>();
        // The request runs on a new thread and both consumers run on the main thread, so they can
        // show toasts and update the chart view directly.
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .getSalesSummaryStep1(sxUnionID, access_token, locationList, sortList,
                        startDate, endDate, "").subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<SalesSummaryStep1Bean>() {
                    @Override
                    public void accept(SalesSummaryStep1Bean salesSummaryStep1Bean) throws Exception {
                        // errcode "1" is the success case; any other code goes to the message
                        // branch, where a message containing the access-token text sends the user
                        // to log in again instead of showing a toast.
                        if (salesSummaryStep1Bean.errcode.equals("1")) {
                            if (salesSummaryStep1Bean.data.size() == 0) {
                                ToastUtils.displayToast(ShopSalesChartActivity.this, "未查询到结果");
                            } else {
                                dataList.addAll(salesSummaryStep1Bean.data);
                                // 按销售总额从大到小排序
                                Collections.sort(dataList, new Comparator<SalesSummaryStep1Bean.DataBean>() {
                                    @Override
                                    public int compare(SalesSummaryStep1Bean.DataBean o1, SalesSummaryStep1Bean.DataBean o2) {
                                        // Reversed arguments give descending order, e.g. sums 10,
                                        // 30, 20 become 30, 20, 10, so the store with the largest
                                        // total is the leftmost column.
                                        return Double.compare(o2.sum, o1.sum);
                                    }
                                });
                                for (int i = 0; i < dataList.size(); i++) {
                                    SalesSummaryStep1Bean.DataBean item = dataList.get(i);
                                    ArrayList<Integer> object = new ArrayList();
                                    // The casts drop any fractional part, so bar heights and the
                                    // tapped-value toast use whole numbers; the order of these
                                    // five adds fixes each figure's subcolumn position and color.
                                    object.add((int) item.nonSelling);
                                    object.add((int) item.onoPrimeMaterial);
                                    object.add((int) item.primeSales);
                                    object.add((int) item.primeGold);
                                    object.add((int) item.other);
                                    objects.add(object);
                                }
                                // The chart is built only after objects is complete, because
                                // setColumnDatasByParams reads every row; the touch listener is
                                // attached only when a chart exists.
                                setColumnDatas();//显示图表
                                // 点击柱子时提示其数值
                                mColumnCharView.setOnValueTouchListener(new ValueTouchListener());
                            }
                        } else {
                            if (salesSummaryStep1Bean.errmsg.contains("access token错误")) {
                                AccessToken.reLogin(ShopSalesChartActivity.this);
                            } else {
                                ToastUtils.displayToast(ShopSalesChartActivity.this, salesSummaryStep1Bean.errmsg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast(ShopSalesChartActivity.this, "获取数据异常：" + throwable.toString());
                    }
                });
    }

    private class ValueTouchListener implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int i, int i1, SubcolumnValue subcolumnValue) {
            // The value is cast to int for display, matching the whole numbers the bars were built
            // from.
            ToastUtils.displayToast(ShopSalesChartActivity.this, "当前列的值约为 " + (int) subcolumnValue.getValue());
        }

        @Override
        public void onValueDeselected() {

        }

    }

    /**
     * 显示图表
     */
    private void setColumnDatas() {
        // 是否能缩放和拖动
        mColumnCharView.setZoomEnabled(true);
        mColumnCharView.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        // 5 is the number of figures per store and dataList.size() is the number of stores;
        // stacking and labels-for-selected both stay off.
        setColumnDatasByParams(5, dataList.size(), false, false);// 初始化数据
    }

    /**
     * 给表格填充数据，动态生成
     */
    private void setColumnDatasByParams(int columnNum, int subColumnNum,
                                        boolean hasLabels, boolean hasLabelForSelected) {
        // List<Column> 类型的变量columns用于保存图表中全部的列
        List<Column> columns = new ArrayList<Column>();
        // 每个门店生成一列
        for (int i = 0; i < subColumnNum; ++i) {
            List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
            // 为单独的一列添加数据
            for (int ii = 0; ii < columnNum; ++ii) {
                // objects.get(i).get(ii) is the ii-th figure of store i and becomes the
                // subcolumn's height. changeColor(5) is called five times per store and wraps
                // after the fifth color, so figure ii always gets the same color in every column.
                int objectsIndex = objects.get(i).get(ii);
                // 最后一个参数是颜色，在5种颜色中轮流取用
                values.add(new SubcolumnValue(objectsIndex, changeColor(columnNum)));
            }
            // Column对象
            Column column = new Column(values);
            // 是否带值
            column.setHasLabelsOnlyForSelected(isColumnsHasSelected);
            // 是否显示label
            column.setHasLabels(true);
            // This later call is the one that takes effect, so every subcolumn shows its label,
            // not only a selected one.
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }
        // 将所有的列添加到ColumnChartData中
        mColumnChartData = new ColumnChartData(columns);
        // 是否堆叠显示
        mColumnChartData.setStacked(hasLabels);
        // 是否显示axes轴
        if (isHasAxes) {
            // Each x-axis value i sits under column i and carries that store's site description,
            // or an empty label when the description is null.
            Axis axisX = new Axis(); // X轴
            List<AxisValue> xAxisValues = new ArrayList<AxisValue>();
            for (int i = 0; i < subColumnNum; ++i) {
                if (dataList.get(i).siteDescription == null) {
                    xAxisValues.add(new AxisValue(i).setLabel(""));
                } else {
                    xAxisValues.add(new AxisValue(i).setLabel(dataList.get(i).siteDescription));
                }
            }
            // The y axis draws grid lines, and because isHasAxesNames is set, its labels are drawn
            // inside the chart area.
            Axis axisY = new Axis().setHasLines(true); // Y轴
            if (isHasAxesNames) {
                axisX.setName("门店名称");
                axisX.setTextSize(12);// 设置字体大小
                axisY.setInside(true);
                axisX.setValues(xAxisValues); // 添加X轴标签
                axisX.setHasTiltedLabels(false);//是否自动倾斜
                axisX.setTextColor(Color.parseColor("#000000"));
                axisY.setTextColor(Color.parseColor("#000000"));

            }
            // 把X轴Y轴数据设置到ColumnChartData 对象中
            mColumnChartData.setAxisXBottom(axisX);
            mColumnChartData.setAxisYLeft(axisY);
        } else {
            mColumnChartData.setAxisXBottom(null);
            mColumnChartData.setAxisYLeft(null);
        }
        // 设置数据
        mColumnCharView.setColumnChartData(mColumnChartData);
        // 当柱形多时只显示部分，可横向滑动查看
        Viewport viewport = new Viewport(0, mColumnCharView.getMaximumViewport().height() + 1000, 4, 0);
        // The viewport spans x from 0 to 4 and y from 0 to 1000 above the chart's maximum height.
        // With more than three stores, about four columns show at once and the rest are reached by
        // dragging; with three or fewer, the full viewport is kept.
        if (subColumnNum > 3) {
            mColumnCharView.setCurrentViewport(viewport);
        }
    }

    /**
     * Kept between calls to changeColor, so each call continues from the color after the previous
     * one.
     */
    int colorIndex = 0;

    /**
     * Returns one of five colors in turn and advances colorIndex, first wrapping to 0 when it
     * reaches columnNum. With columnNum 5, the calls use indices 0, 1, 2, 3 and 4; on the next
     * call index 5 resets to 0 and the first color repeats.
     */
    private int changeColor(int columnNum) {
        if (colorIndex == columnNum) {
            colorIndex = 0;
        }
        if (colorIndex == 0) {
            colorIndex++;
            return Color.parseColor("#e2a391");
        } else if (colorIndex == 1) {
            colorIndex++;
            return Color.parseColor("#e1b31c");
        } else if (colorIndex == 2) {
            colorIndex++;
            return Color.parseColor("#fae62f");
        } else if (colorIndex == 3) {
            colorIndex++;
            return Color.parseColor("#36d441");
        } else if (colorIndex == 4) {
            colorIndex++;
            return Color.parseColor("#41c1d2");
        }
        // Reached only when colorIndex is outside 0 to 4, for example when columnNum is above 5
        // and the fifth color has been used; 0 is a fully transparent color value.
        return 0;
    }
}
