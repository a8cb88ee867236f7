/*
 * Each shop's own bean holds its tick. onCreate copies the passed list, keeping only entries that
 * have a code, and clears every tick. Row taps and 全选 flip ticks and refresh the adapter. OK walks
 * the list in order and builds the result string from the ticked codes. The adapter shares
 * locationList, so the positions its callbacks report index straight into it.
 */
package com.welsatix.app.activitynew.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activity.visitorcounts.adapter.ChooseVisitorLocAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * "自定义" shop choice of the report tab (StatementFragment, request 2000). It gets the tab's
 * location list as "dataBeansList" (with the "全部门店" and "自定义" entries at its head) and the
 * current "sortList", and returns the ticked shops as "locationCode" in the quoted form the reports
 * send ('A01','B02'), with "sortList" handed back unchanged.
 */
public class ChooseLocationActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_choose_all)
    TextView tvChooseAll;
    @BindView(R.id.rv_location)
    RecyclerView rvLocation;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Real shops only; the two menu entries carry no code and are left out.
     */
    private List<WorkingAreaBean.DataBean> locationList = new ArrayList<>();
    private String sortList;
    private ChooseVisitorLocAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_report_location);
        ButterKnife.bind(this);
        // Unchecked cast of a Serializable extra; a missing extra gives null, which leaves the
        // list empty.
        List<WorkingAreaBean.DataBean> dataBeansList = (List<WorkingAreaBean.DataBean>) getIntent().getSerializableExtra("dataBeansList");
        sortList = getIntent().getStringExtra("sortList");
        if (dataBeansList != null) {
            for (WorkingAreaBean.DataBean dataBean : dataBeansList) {
                // Skipping entries without a code means getCode().trim() on OK never meets null;
                // the two menu entries are matched by their area names.
                if (dataBean.getCode() == null || "全部门店".equals(dataBean.getArea()) || "自定义".equals(dataBean.getArea())) {
                    continue;
                }
                // Clears any tick the beans carry in, so the screen opens with nothing chosen.
                dataBean.setSelect(false);
                locationList.add(dataBean);
            }
        }
        rvLocation.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given locationList itself, so the edits made by toggle and 全选 are what
        // notifyDataSetChanged redraws.
        adapter = new ChooseVisitorLocAdapter(R.layout.item_report_location, locationList);
        rvLocation.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toggle(position);
            }
        });
        // A click on one of a row's child views toggles the row, the same as a tap on the row
        // itself.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                toggle(position);
            }
        });
    }

    /**
     * position comes from the adapter built over locationList, so it indexes the same bean the row
     * shows.
     */
    private void toggle(int position) {
        WorkingAreaBean.DataBean dataBean = locationList.get(position);
        dataBean.setSelect(!dataBean.isSelect());
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_back, R.id.tv_choose_all, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_choose_all:
                // Ticks every shop, or clears them all when every shop is already ticked.
                boolean allSelected = true;
                for (WorkingAreaBean.DataBean dataBean : locationList) {
                    if (!dataBean.isSelect()) {
                        allSelected = false;
                        break;
                    }
                }
                for (WorkingAreaBean.DataBean dataBean : locationList) {
                    dataBean.setSelect(!allSelected);
                }
                // The label names the next action: after ticking all it offers to clear them, and
                // after clearing it offers to tick all. On an empty list allSelected stays true,
                // so nothing changes and the label becomes 全选.
                tvChooseAll.setText(allSelected ? "全选" : "取消全选");
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_ok:
                StringBuilder locationCode = new StringBuilder();
                for (WorkingAreaBean.DataBean dataBean : locationList) {
                    if (dataBean.isSelect()) {
                        // A comma goes only between entries: ticked codes " A01" and "B02" give
                        // 'A01','B02' after trimming.
                        if (locationCode.length() > 0) {
                            locationCode.append(",");
                        }
                        locationCode.append("'").append(dataBean.getCode().trim()).append("'");
                    }
                }
                // With nothing ticked, or an empty list, the builder stays empty: a toast asks for
                // a shop and no result is set.
                if (locationCode.length() == 0) {
                    ToastUtils.displayToast(this, "请选择门店");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("locationCode", locationCode.toString());
                intent.putExtra("sortList", sortList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
