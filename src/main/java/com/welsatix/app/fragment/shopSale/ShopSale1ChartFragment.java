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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopSale.ShopSale1ResultActivity;
import com.welsatix.app.base.BaseFragment;
import com.welsatix.app.bean.ShopSale1Bean;
import com.welsatix.app.utils.OutXMLJson;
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
 * Chart view of the per-store sales result (the "切换" of ShopSale1ResultActivity): one column per
 * store, largest total (with points) first, each holding the store's five figures 非素销售, 非素旧料,
 * 素金销售, 素金旧料 and 积分礼品 as separate bars. It reads the same "obj" extra as the table.
 */
public class ShopSale1ChartFragment extends BaseFragment {
    @BindView(R.id.ccv_main)
    ColumnChartView mColumnCharView;

    Unbinder unbinder;
    private List<ShopSale1Bean.RowsBean> dataList = new ArrayList<>();
    private ArrayList<ArrayList<Integer>> objects = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_view1, null);
        unbinder = ButterKnife.bind(this, view);
        // The host must be ShopSale1ResultActivity, as for the table fragment.
        ShopSale1ResultActivity activity = (ShopSale1ResultActivity) getActivity();
        String xml = activity.getIntent().getStringExtra("obj");
        if (xml != null && !xml.isEmpty()) {
            parseStr(xml);
        }
        if (dataList.size() > 0) {
            setColumnDatas();
            mColumnCharView.setOnValueTouchListener(new ValueTouchListener());
        }
        return view;
    }

    /**
     * Fills dataList and objects from the XML-wrapped rows. An empty, unreadable or failed result
     * leaves them empty, so no chart is drawn (the table fragment already told the user).
     */
    private void parseStr(String xml) {
        String json;
        try {
            json = OutXMLJson.OutXmlJson(xml);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (json.equals("{\"Rows\":[]}")) {
            return;
        }
        Gson gson = new GsonBuilder().serializeNulls().create();
        ShopSale1Bean shopSale1Bean = gson.fromJson(json, ShopSale1Bean.class);
        if (shopSale1Bean.Rows.get(0).status != null && shopSale1Bean.Rows.get(0).status.equals("fail")) {
            return;
        }
        for (int i = 0; i < shopSale1Bean.Rows.size(); i++) {
            ShopSale1Bean.RowsBean row = shopSale1Bean.Rows.get(i);
            // Same total as the table: both sales, both old materials and the points.
            row.sum = row.nonSelling + row.onoPrimeMaterial + row.primeSales + row.primeGold + row.other;
            dataList.add(row);
        }
        Collections.sort(dataList, new Comparator<ShopSale1Bean.RowsBean>() {
            @Override
            public int compare(ShopSale1Bean.RowsBean o1, ShopSale1Bean.RowsBean o2) {
                return Double.compare(o2.sum, o1.sum);
            }
        });
        for (int i = 0; i < dataList.size(); i++) {
            ShopSale1Bean.RowsBean row = dataList.get(i);
            ArrayList<Integer> list = new ArrayList<>();
            // Cast to int, so the fraction is dropped (1234.99 becomes 1234).
            list.add((int) row.nonSelling);
            list.add((int) row.onoPrimeMaterial);
            list.add((int) row.primeSales);
            list.add((int) row.primeGold);
            list.add((int) row.other);
            objects.add(list);
        }
    }

    private void setColumnDatas() {
        mColumnCharView.setZoomEnabled(true);
        mColumnCharView.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        int subColumnCount = 5;
        int columnCount = dataList.size();
        List<Column> columns = new ArrayList<>();
        for (int i = 0; i < columnCount; i++) {
            List<SubcolumnValue> values = new ArrayList<>();
            for (int j = 0; j < subColumnCount; j++) {
                values.add(new SubcolumnValue(objects.get(i).get(j), COLORS[j]));
            }
            Column column = new Column(values);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }
        ColumnChartData columnChartData = new ColumnChartData(columns);
        columnChartData.setStacked(false);
        Axis axisX = new Axis();
        List<AxisValue> axisValues = new ArrayList<>();
        for (int i = 0; i < columnCount; i++) {
            String name = dataList.get(i).siteDescription;
            axisValues.add(new AxisValue(i).setLabel(name == null ? "" : name));
        }
        axisX.setName("门店名称");
        axisX.setTextSize(12);
        axisX.setValues(axisValues);
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(Color.parseColor("#000000"));
        Axis axisY = new Axis().setHasLines(true);
        axisY.setInside(true);
        axisY.setTextColor(Color.parseColor("#000000"));
        columnChartData.setAxisXBottom(axisX);
        columnChartData.setAxisYLeft(axisY);
        mColumnCharView.setColumnChartData(columnChartData);
        // With more than three stores only four columns show at a time; the rest scroll sideways.
        if (columnCount > 3) {
            Viewport viewport = new Viewport(0, mColumnCharView.getMaximumViewport().height() + 1000, 4, 0);
            mColumnCharView.setCurrentViewport(viewport);
        }
    }

    /**
     * One colour per figure, in the order of the figures in objects.
     */
    private static final int[] COLORS = {
            Color.parseColor("#e2a391"),
            Color.parseColor("#98ce34"),
            Color.parseColor("#fff243"),
            Color.parseColor("#36a2d4"),
            Color.parseColor("#c17bec")
    };

    private class ValueTouchListener implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
            ToastUtils.displayToast(getActivity(), "当前列的值约为 " + (int) value.getValue());
        }

        @Override
        public void onValueDeselected() {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
