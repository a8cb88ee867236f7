/*
 * Shows a column chart and a list of staff ranked by the secondary-sale total allSecondary, built
 * from a statistics response passed in the jsonStr extra along with a permission flag and a
 * display name. onCreate parses the text into dataList and copies each row's allSecondary as an
 * int into objects. setColumnDatas then draws one column per row, labeled with the staff name, and
 * the RecyclerView adapter shows the same dataList. The permission flag decides between every row
 * sorted in descending order and only the user's own rows. Tapping a column shows its value in a
 * toast.
 */
package com.welsatix.app.activity.shopSale;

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

import com.google.gson.Gson;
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

/**
 * 员工业绩图表
 */
public class StaffSellChart2Activity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_main)
    RecyclerView recyclerMain;
    @BindView(R.id.ccv_main)
    ColumnChartView mColumnCharView;

    private String jsonStr;
    private boolean canAccessStaffSell;
    private String disPlayName = "";
    /**
     * Rows for both the chart and the list, in chart order; the adapter holds this same list.
     */
    private List<SellerAchievement.RowsBean> dataList = new ArrayList<>();
    Unbinder unbinder;
    /**
     * One single-value list per dataList row, in the same order, holding allSecondary cut to an
     * int, e.g. 1530.8 becomes 1530. generateDefaultColumnData reads it.
     */
    private ArrayList<ArrayList<Integer>> objects;

    /**
     * Toasts the touched column's value truncated to an int; deselection does nothing.
     */
    private class ValueTouchListener implements ColumnChartOnValueSelectListener {
        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
            ToastUtils.displayToast(StaffSellChart2Activity.this,
                    "当前列的值约为 " + (int)value.getValue());
        }
        @Override
        public void onValueDeselected() {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_chart2);
        ButterKnife.bind(this);
        tvTitle.setText("员工业绩图表");
        jsonStr = getIntent().getStringExtra("jsonStr");
        canAccessStaffSell = getIntent().getBooleanExtra("canAccessStaffSell", false);
        disPlayName = getIntent().getStringExtra("disPlayName");
        // parse must run before objects is built and before setColumnDatas, since both index by
        // dataList position.
        parse(jsonStr);
        objects = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            ArrayList<Integer> list = new ArrayList<>();
            list.add((int)dataList.get(i).allSecondary);
            objects.add(list);
        }
        setColumnDatas();
        mColumnCharView.setOnValueTouchListener(new ValueTouchListener());
        recyclerMain.setLayoutManager(new LinearLayoutManager(this));
        recyclerMain.setAdapter(new SellerChartAdapter(R.layout.seller_chart_item, dataList, false));
    }

    @OnClick({R.id.ll_back})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Enables zoom on both axes and draws one single-value, unstacked column per dataList row.
     */
    private void setColumnDatas() {
        mColumnCharView.setZoomEnabled(true);
        mColumnCharView.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        int columnCount = dataList.size();
        generateDefaultColumnData(1, columnCount, false, false);
    }

    /**
     * subcolumnsCount must not exceed the one value stored per row in objects. columnCount must
     * not exceed the size of dataList, since both lists are indexed by i.
     */
    private void generateDefaultColumnData(int subcolumnsCount, int columnCount, boolean isStacket, boolean needBase) {
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;
        for (int i = 0; i < columnCount; ++i) {
            values = new ArrayList<>();
            for (int j = 0; j < subcolumnsCount; ++j) {
                int value = objects.get(i).get(j);
                SubcolumnValue subcolumnValue = new SubcolumnValue(value, Color.parseColor("#bce368"));
                values.add(subcolumnValue);
            }
            Column column = new Column(values);
            // The later setHasLabelsOnlyForSelected(false) is the value that takes effect, so with
            // setHasLabels(true) every column shows its value label.
            column.setHasLabelsOnlyForSelected(isColumnsHasSelected);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }
        mColumnChartData = new ColumnChartData(columns);
        mColumnChartData.setStacked(isStacket);
        // X labels are the staff names, and a null name shows as an empty label. The labels are
        // attached to the axis only inside the axis-names branch.
        if (isHasAxes) {
            Axis axisX = new Axis();
            List<AxisValue> values2 = new ArrayList<>();
            for (int i = 0; i < columnCount; ++i) {
                if (dataList.get(i).staffName == null) {
                    values2.add(new AxisValue(i).setLabel(""));
                } else {
                    values2.add(new AxisValue(i).setLabel(dataList.get(i).staffName));
                }

            }
            Axis axisY = new Axis().setHasLines(true);
            if (isHasAxesNames) {
                axisX.setName("副销员工");
                axisX.setTextSize(12);
                axisY.setInside(true);
                axisX.setValues(values2);
                axisX.setHasTiltedLabels(false);
                axisX.setTextColor(Color.parseColor("#000000"));
                axisY.setTextColor(Color.parseColor("#000000"));
            }
            mColumnChartData.setAxisXBottom(axisX);
            mColumnChartData.setAxisYLeft(axisY);
        } else {
            mColumnChartData.setAxisXBottom(null);
            mColumnChartData.setAxisYLeft(null);
        }
        //为柱状图设置属性
        mColumnCharView.setColumnChartData(mColumnChartData);
        // The maximum viewport is read after the data is set, so its height reflects the tallest
        // column. The visible window spans x from 0 to 7 and y from 0 to that height plus 1000,
        // e.g. a tallest column of 5000 gives a top of 6000.
        Viewport v = new Viewport(0, mColumnCharView.getMaximumViewport().height() + 1000, 7, 0);
        mColumnCharView.setCurrentViewport(v);
    }

    /**
     * Chart data built here and handed to the view. The three flags below are not changed anywhere
     * in this class; they switch axes, axis names and selected-only labels.
     */
    private ColumnChartData mColumnChartData;
    private boolean isHasAxes = true;
    private boolean isHasAxesNames = true;
    private boolean isColumnsHasSelected = false;

    /**
     * Fills dataList from the response on the main thread during onCreate. If the first row has
     * status "fail", re-login is started and dataList stays empty, so the chart gets no columns.
     */
    private void parse(String json) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        SellerAchievement staffSell = gson.fromJson(json, SellerAchievement.class);
        if (staffSell.Rows.get(0).status != null && staffSell.Rows.get(0).status.equals("fail")) {
            AccessToken.reLogin(this);
        } else {
            //有访问权限
            if (canAccessStaffSell) {
                // Sorts by allSecondary in descending order, e.g. 300, 800, 500 becomes 800, 500,
                // 300, and indexNum then becomes 1, 2, 3. Equal totals compare as 0.
                Collections.sort(staffSell.Rows, new Comparator<SellerAchievement.RowsBean>() {
                    @Override
                    public int compare(SellerAchievement.RowsBean o1, SellerAchievement.RowsBean o2) {
                        return o1.allSecondary < o2.allSecondary ? 1 : (o1.allSecondary > o2.allSecondary ? -1 : 0);
                    }
                });
                for (int i = 0; i < staffSell.Rows.size(); i++) {
                    SellerAchievement.RowsBean rowsBean = staffSell.Rows.get(i);
                    rowsBean.indexNum = i + 1;
                    dataList.add(rowsBean);
                }
            } else {
                // Without the permission, only rows named like the user are kept, each ranked 1. A
                // null or absent disPlayName extra keeps no rows.
                for (int i = 0; i < staffSell.Rows.size(); i++) {
                    SellerAchievement.RowsBean staffSellBean = staffSell.Rows.get(i);
                    if (staffSellBean.staffName != null && staffSellBean.staffName.equals(disPlayName)) {
                        staffSellBean.indexNum = 1;
                        dataList.add(staffSellBean);
                    }
                }
            }
        }
    }
}
