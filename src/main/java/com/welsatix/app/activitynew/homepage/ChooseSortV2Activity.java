/*
 * Lets the user pick product categories from the sales summary rows passed in by the caller, and
 * returns only the chosen rows. onCreate wraps each row's product sort in an OldMaterial at the
 * same index, so position i in olderTypes matches row i of salesSummaryData. Item taps and the
 * select-all toggle set flags on those wrappers. When OK is pressed, the flagged positions decide
 * which rows are copied out, and the selected names are joined with "、".
 */
package com.welsatix.app.activitynew.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.OldMaterial;
import com.welsatix.app.activitynew.goodsmanage.adapter.ChooseStyleColourAdapter;
import com.welsatix.app.activitynew.homepage.bean.SalesSummaryBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 货品种类选择（销售汇总）
 */
public class ChooseSortV2Activity extends BaseActivity {

    private String sxUnionID;
    private String access_token;//登录产生的token
    private NewApiService apiService;

    private ChooseStyleColourAdapter sortAdapter;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_choose_all)
    TextView tvChooseAll;

    private List<OldMaterial> olderTypes = new ArrayList<>();
    private String sortList = "";
    private String sortStrList = "";

    /**
     * Rows as received from the caller; read by index when OK is pressed.
     */
    private List<SalesSummaryBean.DataBean> salesSummaryData = new ArrayList<>();//销售汇总
    /**
     * Only the selected rows. It is filled when OK is pressed and returned under the same
     * "salesSummaryBean" key that onCreate reads.
     */
    private List<SalesSummaryBean.DataBean> salesSummaryBean = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_sort);
        ButterKnife.bind(this);

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);

        rvSort.setLayoutManager(new GridLayoutManager(this, 3));

        // The caller must supply this extra, because the loop below reads its size directly.
        salesSummaryData = (List<SalesSummaryBean.DataBean>) getIntent().getSerializableExtra("salesSummaryBean");

        for (int i = 0; i < salesSummaryData.size(); i++) {
            // Only the product sort is passed in, and the grid gets one cell per row, so a
            // category that appears in several rows gets several cells.
            olderTypes.add(new OldMaterial(salesSummaryData.get(i).getProductSort()));
        }

        // Unlike in ChooseSortActivity, the adapter always exists here, so the null checks in
        // onClick always pass.
        sortAdapter = new ChooseStyleColourAdapter(R.layout.item_filter, olderTypes, false);
        rvSort.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                olderTypes.get(position).setSelect(!olderTypes.get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.btn_ok, R.id.tv_choose_all})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_all://全选/取消
                // Same toggle as in ChooseSortActivity: the label text itself records whether the
                // next tap selects all or clears all.
                if (tvChooseAll.getText().toString().equals("全选")) {
                    tvChooseAll.setText("取消");
                    if (sortAdapter != null) {
                        for (int i = 0; i < olderTypes.size(); i++) {
                            olderTypes.get(i).setSelect(true);
                        }
                        sortAdapter.notifyDataSetChanged();
                    }
                } else {
                    tvChooseAll.setText("全选");
                    if (sortAdapter != null) {
                        for (int i = 0; i < olderTypes.size(); i++) {
                            olderTypes.get(i).setSelect(false);
                        }
                        sortAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.btn_ok:
                // No code list is built here; only the joined names and the selected rows are
                // returned.
                StringBuilder sortNames = new StringBuilder();
                for (int i = 0; i < olderTypes.size(); i++) {
                    if (olderTypes.get(i).isSelect()) {
                        sortNames.append("、" + olderTypes.get(i).getDescription());
                        // Relies on olderTypes and salesSummaryData sharing indexes; e.g.
                        // selecting positions 0 and 2 copies rows 0 and 2, in that order.
                        salesSummaryBean.add(salesSummaryData.get(i));
                    }
                }
                if (sortNames.toString().length() != 0) {
                    // Drops the leading "、", so names X and Z give "X、Z"; with nothing selected
                    // the result is empty.
                    sortStrList = sortNames.toString().substring(1, sortNames.toString().length());
                } else {
                    sortStrList = "";
                }

                Intent intent = new Intent();
                intent.putExtra("sortStrList", sortStrList);
                intent.putExtra("salesSummaryBean", (Serializable) salesSummaryBean);
                // Uses the same result code 111 as ChooseSortActivity; the back row finishes
                // without a result.
                setResult(111, intent);
                finish();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
