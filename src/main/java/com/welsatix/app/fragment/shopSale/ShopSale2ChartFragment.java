/*
 * Draws a column chart of the host activity's Sale2 list, with one column per item. Each column
 * has four subcolumns: the xsje, thje, dhje and hsje amounts truncated to int and coloured in a
 * repeating cycle. X-axis labels come from each item's getHpzl. Tapping a subcolumn shows its
 * value in a toast.
 */
package com.welsatix.app.fragment.shopSale;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welsatix.app.R;
import com.welsatix.app.activity.shopSale.ShopSale2ResultActivity;
import com.welsatix.app.base.BaseFragment;
import com.welsatix.app.bean.Sale2;
import com.welsatix.app.utils.ToastUtils;

import java.util.ArrayList;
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

public class ShopSale2ChartFragment extends BaseFragment {
    private static boolean IS_NEGATIVE;
    @BindView(R.id.ccv_main)
    ColumnChartView mColumnCharView;
    private ColumnChartData mColumnChartData;
    private boolean isHasAxes = true;
    private boolean isHasAxesNames = true;
    private boolean isColumnsHasSelected = false;
    private ArrayList<Sale2> dataList;
    /**
     * Holds one inner list per dataList entry, always with four ints. setColumnDatasByParams reads
     * objects.get(i).get(j), so subColumnCount must not exceed 4.
     */
    private ArrayList<ArrayList<Integer>> objects;
    Unbinder unbinder;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_view2, null);
        ShopSale2ResultActivity activity = (ShopSale2ResultActivity) getActivity();
        dataList = activity.getSale2();
        objects = new ArrayList<>();
        for (int i = 0; i <dataList.size() ; i++) {
            ArrayList<Integer>list=new ArrayList<>();
            // The int cast truncates toward zero. For example, 123.9 becomes 123 and -5.7 becomes
            // -5.
            list.add((int)dataList.get(i).getXsje());
            list.add((int)dataList.get(i).getThje());
            list.add((int)dataList.get(i).getDhje());
            list.add((int)dataList.get(i).getHsje());
            objects.add(list);
        }
        // Binding must happen before setColumnDatas and the listener setup, because both use
        // mColumnCharView.
        unbinder = ButterKnife.bind(this, view);
        setColumnDatas();
        mColumnCharView.setOnValueTouchListener(new ValueTouchListener());
        return view;
    }

    private void setColumnDatas() {
        mColumnCharView.setZoomEnabled(true);
        mColumnCharView.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        // Four subcolumns match the four amounts stored per entry in objects. Passing
        // dataList.size() draws one column per entry.
        setColumnDatasByParams(4,dataList.size(),false,IS_NEGATIVE);
    }

    /**
     * Builds one column per entry with subColumnCount values, adds axes when isHasAxes is set, and
     * narrows the visible range when there are many columns.
     */
    private void setColumnDatasByParams(int subColumnCount, int columnCount, boolean isStacked, boolean isNegative) {
        List<Column> columns = new ArrayList<>();
        for (int i = 0; i < columnCount; i++) {//图的列数
            List<SubcolumnValue> values = new ArrayList<>();
            for (int j = 0; j < subColumnCount; ++j) {
                int value=objects.get(i).get(j);
                // changeColor is called once per subcolumn, and colorIndex carries over between
                // columns. So every column gets the same colour order.
                values.add(new SubcolumnValue(value, changeColor(subColumnCount)));
            }
            Column column = new Column(values);
            column.setHasLabels(true);
            // isColumnsHasSelected is false, so labels appear on every subcolumn, not just the
            // selected one.
            column.setHasLabelsOnlyForSelected(isColumnsHasSelected);
            columns.add(column);
        }
        mColumnChartData = new ColumnChartData(columns);
        mColumnChartData.setStacked(isStacked);
        if (isHasAxes) {
            Axis axisX = new Axis();
            List<AxisValue> axisXlist = new ArrayList<>();
            for (int i = 0; i < columnCount; i++) {
                // A null category becomes an empty label, so the axis value keeps its index.
                if (dataList.get(i).getHpzl()==null){
                    axisXlist.add(new AxisValue(i).setLabel(""));
                }else
                    axisXlist.add(new AxisValue(i).setLabel(dataList.get(i).getHpzl()));
            }
            Axis axisY = new Axis().setHasLines(true);
            if (isHasAxesNames) {
                axisX.setName("货品种类");
                axisY.setInside(true);
                axisY.setTextSize(10);
                axisX.setTextSize(10);
                axisX.setValues(axisXlist);
                axisX.setTextColor(Color.parseColor("#000000"));
                axisY.setTextColor(Color.parseColor("#000000"));//轴颜色
            }
            mColumnChartData.setAxisXBottom(axisX);
            mColumnChartData.setAxisYLeft(axisY);
        } else {
            mColumnChartData.setAxisXBottom(null);
            mColumnChartData.setAxisYLeft(null);
        }
        mColumnCharView.setColumnChartData(mColumnChartData);
        //水平显示范围
        if (columnCount>3){
            Viewport viewport=new Viewport(0,mColumnCharView.getMaximumViewport().height()+1000, 4, 0);
            mColumnCharView.setCurrentViewport(viewport);
        }
    }
    //按子列数循环取色
    int colorIndex = 0;
    /**
     * Cycles through the colour list. With subColumnCount 4, successive calls return the first,
     * second, third and fourth colours and then wrap back to the first.
     */
    private int changeColor(int subColumnCount) {
        if (colorIndex == subColumnCount) {
            colorIndex = 0;
        }
        if (colorIndex == 0) {
            colorIndex++;
            return Color.parseColor("#1ac71a");
        } else if (colorIndex == 1) {
            colorIndex++;
            return Color.parseColor("#98ce34");
        } else if (colorIndex == 2) {
            colorIndex++;
            return Color.parseColor("#fff243");
        } else if (colorIndex == 3) {
            colorIndex++;
            return Color.parseColor("#36a2d4");
        } else if (colorIndex == 4) {
            colorIndex++;
            return Color.parseColor("#c17bec");
        }
        return 0;
    }
    private class ValueTouchListener implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
            // The value is truncated to int for display, so 1234.8 shows as 1234.
            ToastUtils.displayToast(getActivity(), "当前列的值约为 " + (int) value.getValue());

        }

        @Override
        public void onValueDeselected() {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mColumnCharView through the binding.
        unbinder.unbind();
    }
}
