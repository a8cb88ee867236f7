/*
 * Lets the user pick regions and material kinds from two grids and set two exclusion checkboxes,
 * then hands the choices back to the caller. The bean lists and the checkbox map come in as intent
 * extras, and each bean's select flag holds its selection, toggled in place by item clicks. On OK,
 * initDate joins the codes of the selected beans into quoted, comma-separated strings. The
 * activity then returns those strings, the changed lists and both booleans under result code 111.
 * Reset clears the flags and the strings, and the two header rows show or hide their grid
 * according to the arrow image currently shown.
 */
package com.welsatix.app.activitynew.proportion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.OldMaterial;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activitynew.goodsmanage.adapter.ChooseLocationAdapter;
import com.welsatix.app.activitynew.goodsmanage.adapter.ChooseStyleColourAdapter;
import com.welsatix.app.base.BaseActivity;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FilterActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.rv_location)
    RecyclerView rvLocation;
    @BindView(R.id.iv_kind)
    ImageView ivKind;
    @BindView(R.id.ll_kind)
    LinearLayout llKind;
    @BindView(R.id.rv_kind)
    RecyclerView rvKind;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.cb_return)
    CheckBox cbReturn;
    @BindView(R.id.cb_rebuy)
    CheckBox cbRebuy;

    private List<WorkingAreaBean.DataBean> locationBeans;
    private ChooseLocationAdapter locationAdapter;
    private ChooseStyleColourAdapter kindAdapter;
    private List<OldMaterial> sortBeans;

    /**
     * Filled only by initDate, e.g. 'A','B'; stays "" until OK is pressed with at least one region
     * selected, and resetView sets it back to "".
     */
    private String locationList = "";//地域编码
    private String sortList = "";//金类编码
    private boolean isNoReturn = false;//是否不含回收
    private boolean isNoRebuy = false;//是否不含回购
    /**
     * Keyed by the checkbox labels; onCreate replaces this instance with the caller's extra, which
     * can be null, so initView checks it before reading.
     */
    private Map<String, Boolean> map = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);
        // These same list objects back the adapters and are written back into the result, so
        // selections made here reach the caller on the beans themselves.
        locationBeans = (List<WorkingAreaBean.DataBean>) getIntent().getSerializableExtra("locationBeans");
        sortBeans = (List<OldMaterial>) getIntent().getSerializableExtra("sortBeans");
        map = (Map<String, Boolean>) getIntent().getSerializableExtra("map");
        initView();
    }

    private void initView() {
        // Regions are laid out two per row.
        rvLocation.setLayoutManager(new GridLayoutManager(this, 2));
        locationAdapter = new ChooseLocationAdapter(R.layout.item_filter, locationBeans);
        rvLocation.setAdapter(locationAdapter);
        locationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The flag is flipped on the bean itself rather than in adapter state, which is
                // what initDate later reads; notifyDataSetChanged redraws every cell so the new
                // state shows.
                locationBeans.get(position).setSelect(!locationBeans.get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });

        // Kinds are laid out three per row, sharing the same cell layout as the regions.
        rvKind.setLayoutManager(new GridLayoutManager(this, 3));
        kindAdapter = new ChooseStyleColourAdapter(R.layout.item_filter, sortBeans, false);
        rvKind.setAdapter(kindAdapter);
        kindAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                sortBeans.get(position).setSelect(!sortBeans.get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });

        //回收 ,回购checkBox
        if (map != null && map.size() != 0) {
            // The checkboxes take their starting state from the map only when it holds entries;
            // otherwise both stay unchecked and both flags stay false.
            isNoReturn = map.get("不含回收");
            cbReturn.setChecked(isNoReturn);
            isNoRebuy = map.get("不含回购");
            cbRebuy.setChecked(isNoRebuy);
        }

    }

    /**
     * Each of the seven views is routed here by the binding class, so every case must match one of
     * these ids.
     */
    @OnClick({R.id.ll_back, R.id.ll_location, R.id.ll_kind, R.id.btn_reset, R.id.btn_ok, R.id.cb_return, R.id.cb_rebuy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_location:
                initImage(ivLocation, rvLocation);
                break;
            case R.id.ll_kind:
                initImage(ivKind, rvKind);
                break;

            case R.id.btn_reset:
                //重置
                resetView();
                break;
            case R.id.btn_ok:
                //确定
                initDate();
                // The caller receives the joined code strings together with the full lists, so it
                // can both query by code and reopen this screen with the same selections.
                Intent intent = new Intent();
                intent.putExtra("locationList", locationList);
                intent.putExtra("sortList", sortList);
                intent.putExtra("locationBeans", (Serializable) locationBeans);
                intent.putExtra("sortBeans", (Serializable) sortBeans);
                intent.putExtra("isNoReturn", isNoReturn);
                intent.putExtra("isNoRebuy", isNoRebuy);
                // The caller must check for result code 111 to read this intent; the back row
                // finishes without setting any result.
                setResult(111, intent);
                finish();
                break;
            // By the time a CheckBox's click listener runs, the box has already toggled, so
            // isChecked here is the new state.
            case R.id.cb_return:
                if (cbReturn.isChecked()) {
                    isNoReturn = true;
                } else {
                    isNoReturn = false;
                }
                break;
            case R.id.cb_rebuy:
                if (cbRebuy.isChecked()) {
                    isNoRebuy = true;
                } else {
                    isNoRebuy = false;
                }
                break;
        }
    }

    /**
     * Every selected code is appended with a leading comma, and substring(1) then drops the first
     * character. Example: codes "A " and "B" give ",'A','B'", which becomes "'A','B'". When
     * nothing in a list is selected, the builder stays empty and the matching field keeps its
     * previous value.
     */
    private void initDate() {
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilderStage = new StringBuilder();

        for (int i = 0; i < locationBeans.size(); i++) {
            if (locationBeans.get(i).isSelect()) {
                stringBuilder.append(",'").append(locationBeans.get(i).getCode().trim()).append("'");
            }
        }
        for (int i = 0; i < sortBeans.size(); i++) {
            if (sortBeans.get(i).isSelect()) {
                stringBuilderStage.append(",'").append(sortBeans.get(i).getCode().trim()).append("'");
            }
        }
        if (stringBuilder.length() != 0) {
            locationList = stringBuilder.toString().substring(1, stringBuilder.length());
        }
        if (stringBuilderStage.length() != 0) {
            sortList = stringBuilderStage.toString().substring(1, stringBuilderStage.length());
        }

    }

    /**
     * Clears both code strings and every select flag, then redraws both grids; the two checkboxes
     * and their booleans are left as they are.
     */
    private void resetView() {
        locationList = "";
        sortList = "";
        for (int i = 0; i < locationBeans.size(); i++) {
            locationBeans.get(i).setSelect(false);
        }
        locationAdapter.notifyDataSetChanged();
        for (int i = 0; i < sortBeans.size(); i++) {
            sortBeans.get(i).setSelect(false);
        }
        kindAdapter.notifyDataSetChanged();

    }

    /**
     * Tells the state apart by comparing the drawable's constant state with that of each arrow
     * resource. Down switches to up and shows the list; up switches to down and hides it. Any
     * other image leaves both the arrow and the list unchanged.
     */
    private void initImage(ImageView imageView, RecyclerView rv) {
        if (imageView.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_gray_down).getConstantState())) {
            imageView.setImageResource(R.mipmap.ic_gray_up);
            rv.setVisibility(View.VISIBLE);
        } else if (imageView.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_gray_up).getConstantState())) {
            imageView.setImageResource(R.mipmap.ic_gray_down);
            rv.setVisibility(View.GONE);
        }
    }

}
