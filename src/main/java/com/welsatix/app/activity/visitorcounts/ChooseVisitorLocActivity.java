/*
 * Lets the user pick shops and hands their codes back to the screen that started it. onCreate
 * copies the coded entries of the incoming list into locations, clears their marks and gives the
 * same list to the adapter, so a position in the adapter is a position in locations. Row taps,
 * taps on a row's child views and the 全选 toggle all change the select flags in that shared list
 * and then refresh the adapter. Confirming reads those flags back to build the result, so the
 * flags are the only selection state.
 */
package com.welsatix.app.activity.visitorcounts;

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
 * Picks several reception shops for the visitor statistics ("自定义" in the shop list of
 * StatisticsActivity and StatisticsFragment). The shops come in "dataBeansList"; its "自定义" entry,
 * which has no code, is left out. A tap on a row's box or on the row switches it, 全选 switches
 * all. Confirming returns the codes of the chosen shops as "locationCode", quoted and comma
 * separated ('A','B'), the form the callers query with.
 */
public class ChooseVisitorLocActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_choose_all)
    TextView tvChooseAll;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Only the entries with a code, in their incoming order; the adapter reads this same list.
     */
    private List<WorkingAreaBean.DataBean> locations = new ArrayList<>();
    private ChooseVisitorLocAdapter adapter;
    /**
     * State of the 全选 label only: a single row toggle does not change it, so after 全选 and one
     * untick the next tap still clears every row.
     */
    private boolean allSel = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_visitor_loc);
        ButterKnife.bind(this);

        List<WorkingAreaBean.DataBean> dataBeansList = (List<WorkingAreaBean.DataBean>) getIntent().getSerializableExtra("dataBeansList");
        // With no list in the intent the screen opens empty and confirming always shows the
        // please-choose toast.
        if (dataBeansList != null) {
            for (int i = 0; i < dataBeansList.size(); i++) {
                WorkingAreaBean.DataBean bean = dataBeansList.get(i);
                // An entry without a code is dropped here, which also keeps the trim in the save
                // step from meeting a null code.
                if (bean.getCode() != null) {
                    // Each screen visit starts with nothing chosen.
                    bean.setSelect(false);
                    locations.add(bean);
                }
            }
        }

        rvData.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChooseVisitorLocAdapter(R.layout.item_gold_province, locations);
        rvData.setAdapter(adapter);
        // A tap on the row and a tap on its clickable child both flip the same row.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switchSelect(position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switchSelect(position);
            }
        });
    }

    /**
     * Flips one row and redraws only that row; position comes from the adapter, which shares
     * locations.
     */
    private void switchSelect(int position) {
        WorkingAreaBean.DataBean bean = locations.get(position);
        bean.setSelect(!bean.isSelect());
        adapter.notifyItemChanged(position);
    }

    @OnClick({R.id.ll_back, R.id.tv_choose_all, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_choose_all:
                // Every row gets the new state, whatever it was before, so mixed selections become
                // all on or all off.
                allSel = !allSel;
                tvChooseAll.setText(allSel ? "取消" : "全选");
                for (int i = 0; i < locations.size(); i++) {
                    locations.get(i).setSelect(allSel);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_save:
                // Builds the result in list order; for two chosen rows with codes " A " and "B"
                // the text becomes 'A','B', with each code trimmed and quoted and commas only
                // between entries.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < locations.size(); i++) {
                    WorkingAreaBean.DataBean bean = locations.get(i);
                    if (bean.isSelect()) {
                        if (builder.length() > 0) {
                            builder.append(",");
                        }
                        builder.append("'").append(bean.getCode().trim()).append("'");
                    }
                }
                // An empty builder means no row is chosen, so the screen stays open and returns
                // nothing.
                if (builder.length() == 0) {
                    ToastUtils.displayToast(this, "请选择门店");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("locationCode", builder.toString());
                // The caller only gets a result on this path; back simply finishes, with no result
                // set.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
