/*
 * Shows staff sales as a column chart plus a ranked list, built from a JSON string passed in the
 * launching Intent. onCreate reads the extras, parses the JSON into dataList, and copies each
 * row's allMain into a one-value list in objects. It then builds the chart from objects and
 * dataList and hands dataList to the list adapter, so column i, axis label i and list row i all
 * come from row i of dataList. The 副销 button opens StaffSellChart2Activity with the same three
 * extras. A reply whose first row has status "fail" triggers a re-login instead of showing data.
 */
package com.welsatix.app.activity.shopSale;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.adapter.SellerChartAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.SellerAchievement;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.ToastUtils;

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

public class StaffSellChartActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_main)
    RecyclerView recyclerMain;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ccv_main)
    ColumnChartView mColumnCharView;

    private ColumnChartData mColumnChartData;
    private boolean isHasAxes = true;       //是否带坐标轴
    private boolean isHasAxesNames = true;      //坐标轴是否有名称
    private static boolean IS_NEGATIVE;
    private boolean isColumnsHasSelected = false;

    /**
     * One inner list per column, each holding a single value (the row's allMain), read by position
     * when the subcolumns are filled.
     */
    private ArrayList<ArrayList<Integer>> objects;
    /**
     * Rows kept by parse, in display order. The same list instance backs the adapter and the
     * X-axis labels.
     */
    private List<SellerAchievement.RowsBean> dataList = new ArrayList<>();
    Unbinder unbinder;
    private String disPlayName = "";
    private String jsonStr;
    /**
     * Chooses in parse between ranking every row and keeping only the rows whose staffName equals
     * disPlayName.
     */
    private boolean canAccessStaffSell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_chart);
        ButterKnife.bind(this);
        tvTitle.setText("员工业绩图表");
        tvOk.setText("副销");
        jsonStr = getIntent().getStringExtra("jsonStr");
        // Both extras must be read before parse runs, because parse filters and ranks using them.
        canAccessStaffSell = getIntent().getBooleanExtra("canAccessStaffSell", false);
        disPlayName = getIntent().getStringExtra("disPlayName");
        // parse fills dataList, which the loop below and setColumnDatas depend on, so it has to
        // come first.
        parse(jsonStr);
        objects = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            ArrayList<Integer> integers = new ArrayList<>();
            // The cast to int drops any fractional part, e.g. 1234.9 becomes 1234 in the chart,
            // while the list keeps the original bean.
            integers.add((int) dataList.get(i).allMain);
            objects.add(integers);
        }
        setColumnDatas();
        mColumnCharView.setOnValueTouchListener(new ValueTouchListener());
        recyclerMain.setLayoutManager(new LinearLayoutManager(StaffSellChartActivity.this));
        SellerChartAdapter sellerChartAdapter = new SellerChartAdapter(R.layout.seller_chart_item, dataList, true);
        recyclerMain.setAdapter(sellerChartAdapter);

    }

    @OnClick({R.id.ll_back, R.id.tv_ok})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_ok:
                // Forwards the same JSON, access flag and name, so the second chart is built from
                // identical data without another request.
                Intent intent = new Intent(StaffSellChartActivity.this, StaffSellChart2Activity.class);
                intent.putExtra("jsonStr", jsonStr);
                intent.putExtra("canAccessStaffSell", canAccessStaffSell);
                intent.putExtra("disPlayName", disPlayName);
                startActivity(intent);
                break;
        }
    }


    private void setColumnDatas() {
        mColumnCharView.setZoomEnabled(true);   //支持缩放、移动
        mColumnCharView.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);

        // Uses one subcolumn per column and one column per dataList row, matching the single-value
        // lists in objects, so objects.get(i).get(0) always exists.
        setColumnDatasByParams(1, dataList.size(), false, false);   //数据初始化
    }


    private void setColumnDatasByParams(int subcolumnNums, int columnNums, boolean isStacked, boolean isNegative) {
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;//列内容(列中的数据) 一个Column中可以放两种，在这种一种颜色一种数据就好了
        for (int i = 0; i < columnNums; i++) {     //每一列
            values = new ArrayList<>();
            for (int j = 0; j < subcolumnNums; j++) {//每一列中的子列
                values.add(new SubcolumnValue(objects.get(i).get(j), Color.parseColor("#73d1fb")));   //任意一个Column颜色和数据的填充
            }
            Column column = new Column(values);     //添加一列的行内容
            column.setHasLabelsOnlyForSelected(isColumnsHasSelected);
            column.setHasLabels(true);//整个列始终有数据
            // This call comes after setHasLabels and sets the flag to false, so every column shows
            // its value label whatever isColumnsHasSelected holds.
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }
        mColumnChartData = new ColumnChartData(columns);
        mColumnChartData.setStacked(isStacked);
        if (isHasAxes) {//X Y轴是否显示
            Axis axisX = new Axis();    //X坐标轴
            List<AxisValue> axisValues = new ArrayList<>();     //对X轴内容值数组处理
            for (int i = 0; i < columnNums; i++) {     //每一列
                // A row with no staffName gets an empty label, so the axis values stay aligned
                // with the column indexes.
                if (dataList.get(i).staffName == null) {
                    axisValues.add(new AxisValue(i).setLabel(""));
                } else {
                    axisValues.add(new AxisValue(i).setLabel(dataList.get(i).staffName));
                }
            }
            Axis axisY = new Axis().setHasLines(true);  //Y轴
            if (isHasAxesNames) {//是否有轴名称
                axisX.setName("主销员工");//设置轴名称
                axisX.setTextSize(12);//设置字体大小
                axisY.setInside(true);//Y轴标签在里面
                axisX.setValues(axisValues);  //x轴对应的內容
                axisX.setHasTiltedLabels(false);
                axisX.setTextColor(Color.parseColor("#000000"));  //X轴文字颜色
                axisY.setTextColor(Color.parseColor("#000000"));  //Y轴字体颜色
            }
            mColumnChartData.setAxisXBottom(axisX); //x 轴在底部
            mColumnChartData.setAxisYLeft(axisY);   //Y轴在左边
        } else {
            mColumnChartData.setAxisXBottom(null);
            mColumnChartData.setAxisYLeft(null);
        }

        mColumnCharView.setColumnChartData(mColumnChartData);
        // Viewport is (left, top, right, bottom): it shows columns 0 to 7 and raises the top 1000
        // above the computed maximum height, e.g. a height of 5000 gives a top of 6000, leaving
        // room for labels above the tallest bar.
        Viewport mMaximumViewport = new Viewport(0, mColumnCharView.getMaximumViewport().height() + 1000, 7, 0);
        mColumnCharView.setCurrentViewport(mMaximumViewport);
    }

    /**
     * 自定义响应列点击事件
     */
    private class ValueTouchListener implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
            // The tapped value is cast to int, so 1234.9 shows as 1234.
            ToastUtils.displayToast(StaffSellChartActivity.this, "当前列的值约为 " + (int) value.getValue());
        }

        @Override
        public void onValueDeselected() {

        }
    }

    private void parse(String jsonStr) {
        SellerAchievement achievement = new GsonBuilder().serializeNulls().create().fromJson(jsonStr, SellerAchievement.class);
        // Only the first row's status is checked: a null status or any value other than "fail"
        // counts as success.
        if (achievement.Rows.get(0).status == null || !achievement.Rows.get(0).status.equals("fail")) {
            if (canAccessStaffSell) {
                // 按主销业绩从高到低排序
                Collections.sort(achievement.Rows, new Comparator<SellerAchievement.RowsBean>() {
                    @Override
                    public int compare(SellerAchievement.RowsBean o1, SellerAchievement.RowsBean o2) {
                        // Larger allMain sorts first: with 500 and 300, compare returns -1 and 500
                        // leads. Collections.sort is stable, so rows with equal values keep their
                        // JSON order.
                        if (o1.allMain < o2.allMain) {
                            return 1;
                        } else if (o1.allMain > o2.allMain) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
                for (int i = 0; i < achievement.Rows.size(); i++) {
                    SellerAchievement.RowsBean bean = achievement.Rows.get(i);
                    // Ranks start at 1 and follow the sorted order, so the highest allMain gets
                    // indexNum 1.
                    bean.indexNum = (i + 1);
                    dataList.add(bean);
                }
            } else {
                for (int i = 0; i < achievement.Rows.size(); i++) {
                    SellerAchievement.RowsBean bean = achievement.Rows.get(i);
                    // Without access, only rows whose name matches disPlayName are kept, each
                    // ranked 1. Rows with a null staffName are skipped.
                    if (bean.staffName != null && bean.staffName.equals(disPlayName)) {
                        bean.indexNum = 1;
                        dataList.add(bean);
                    }
                }
            }
        } else {
            AccessToken.reLogin(StaffSellChartActivity.this);
        }

    }


}
