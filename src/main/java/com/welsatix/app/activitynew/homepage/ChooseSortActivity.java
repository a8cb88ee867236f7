/*
 * Lets the user tick any number of goods categories in a three-column grid and sends the picks
 * back to the calling screen. The list comes from the caller's "olderTypes" extra when that extra
 * is non-empty. Otherwise getProductTypeInfo loads it from the local Sort table, or from the
 * network when that table has no rows. Each item's selection is kept in its OldMaterial select
 * flag, which item taps and the select-all toggle flip. Pressing OK reads those flags to build a
 * quoted code list and a name list, and also returns the same list with its flags, so a caller
 * that passes it in again gets the earlier picks restored.
 */
package com.welsatix.app.activitynew.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.welsatix.app.activity.sales.bean.OldMaterialBean;
import com.welsatix.app.activitynew.goodsmanage.adapter.ChooseStyleColourAdapter;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.Sort;
import com.welsatix.app.dao.SortDao;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 货品种类选择
 */
public class ChooseSortActivity extends BaseActivity {

    /**
     * Login identity and token, read once in onCreate and sent with the category request.
     */
    private String sxUnionID;
    private String access_token;//登录产生的token
    private NewApiService apiService;

    /**
     * Stays null until a category list is shown, which never happens if the request fails or
     * returns no data; onClick checks it so select-all does nothing in that case.
     */
    private ChooseStyleColourAdapter sortAdapter;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_choose_all)
    TextView tvChooseAll;

    /**
     * The adapter holds this same list, so setting select flags here and calling
     * notifyDataSetChanged is how the grid redraws.
     */
    private List<OldMaterial> olderTypes = new ArrayList<>();
    /**
     * Selected codes, each in single quotes and separated by commas, e.g. "'A','C'"; empty when
     * nothing is selected.
     */
    private String sortList = "";//最后输出
    /**
     * Selected descriptions joined by "、", in the same order as sortList.
     */
    private String sortStrList = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_sort);
        ButterKnife.bind(this);

        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);

        rvSort.setLayoutManager(new GridLayoutManager(this, 3));

        // An incoming list is used as it is, keeping any select flags it carries from an earlier
        // result.
        olderTypes = (List<OldMaterial>) getIntent().getSerializableExtra("olderTypes");
        if (olderTypes != null && olderTypes.size() > 0) {
            sortAdapter = new ChooseStyleColourAdapter(R.layout.item_filter, olderTypes, false);
            rvSort.setAdapter(sortAdapter);
            //item选中状态改变
            sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Toggles only the tapped item, but refreshes the whole grid rather than just
                    // that position.
                    olderTypes.get(position).setSelect(!olderTypes.get(position).isSelect());
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            // Replaces a null list so that getProductTypeInfo has a list to append to.
            olderTypes = new ArrayList<>();
            getProductTypeInfo();
        }
    }

    @OnClick({R.id.ll_back, R.id.btn_ok, R.id.tv_choose_all})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_all://全选/取消
                // The label text doubles as the toggle state: while it reads "全选", a tap selects
                // every item and switches the label to "取消"; the next tap clears every item and
                // switches it back.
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
                // Each builder adds its separator before every selected item, so after the loop
                // each one starts with one extra separator.
                StringBuilder sortCodes = new StringBuilder();
                StringBuilder sortNames = new StringBuilder();
                for (int i = 0; i < olderTypes.size(); i++) {
                    if (olderTypes.get(i).isSelect()) {
                        // Example: selected items with codes A and C and descriptions X and Z
                        // leave ",'A','C'" and "、X、Z" here.
                        sortCodes.append("," + "'" + olderTypes.get(i).getCode() + "'");
                        sortNames.append("、" + olderTypes.get(i).getDescription());
                    }
                }
                if (sortCodes.toString().length() != 0) {
                    // Drops the leading separator: ",'A','B'" becomes "'A','B'". sortCodes and
                    // sortNames grow together, so checking sortCodes also covers sortNames.
                    sortList = sortCodes.toString().substring(1, sortCodes.toString().length());
                    sortStrList = sortNames.toString().substring(1, sortNames.toString().length());
                } else {
                    sortList = "";
                    sortStrList = "";
                }

                Intent intent = new Intent();
                intent.putExtra("sortList", sortList);
                intent.putExtra("sortStrList", sortStrList);
                // The full list with its flags is returned, not only the selected items.
                intent.putExtra("olderTypes", (Serializable) olderTypes);
                // The caller has to test for result code 111; the back row finishes without
                // setResult, so none of these extras reach the caller.
                setResult(111, intent);
                finish();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Fills olderTypes with the entries whose type is "货品种类" and then builds the adapter. The
     * local table is used whenever it has any rows at all, even if none of them has that type; in
     * that case the grid stays empty and the network is not tried.
     */
    private void getProductTypeInfo() {
        //获取货品种类，本地有数据时查本地，否则调接口
        SortDao sortDao = EntityManager.getInstance().getSortDao();
        if (sortDao.queryBuilder().list().size() > 0) {
            Log.d("localData", "查本地 -- 货品种类（库存报表）");
            // The table is queried a second time here, and the loop copies five fields from each
            // matching row into a new OldMaterial.
            List<Sort> sortList = sortDao.queryBuilder().list();
            //查询本地时 ,赋值过程为： 将本地对象转为List
            for (int i = 0; i < sortList.size(); i++) {
                Sort data = sortList.get(i);
                if (data.getType().equals("货品种类"))
                    olderTypes.add(new OldMaterial(data.getType(), data.getMajorclass(), data.getCode(),
                            data.getDescription(), data.getItemcalmethod()));
            }

            // The adapter is created only after the list is filled, and its click listener repeats
            // the toggle used in onCreate.
            sortAdapter = new ChooseStyleColourAdapter(R.layout.item_filter, olderTypes, false);
            rvSort.setAdapter(sortAdapter);
            sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    olderTypes.get(position).setSelect(!olderTypes.get(position).isSelect());
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            Log.d("localData", "调接口 -- 货品种类（库存报表）");
            // The request runs on a new thread and its results arrive on the main thread, so the
            // list and the adapter are only changed on the UI thread.
            apiService.getProductTypeInfo(sxUnionID, access_token)
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OldMaterialBean>() {
                                   @Override
                                   public void accept(OldMaterialBean oldMaterialBean) throws Exception {
                                       // Only errcode "1" counts as success; any other code shows
                                       // errmsg and leaves the adapter null. A successful reply
                                       // with null or empty data also leaves the adapter null, and
                                       // no message is shown.
                                       if (oldMaterialBean.getErrcode().equals("1")) {
                                           if (oldMaterialBean.getData() != null && !oldMaterialBean.getData().isEmpty()) {
                                               for (int i = 0; i < oldMaterialBean.getData().size(); i++) {
                                                   OldMaterialBean.DataBean data = oldMaterialBean.getData().get(i);
                                                   if (data.getType().equals("货品种类"))
                                                       olderTypes.add(new OldMaterial(data.getType(), data.getMajorclass(), data.getCode(),
                                                               data.getDescription(), data.getItemcalmethod()));
                                               }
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
                                       } else {
                                           LoadingDialog.showErrorWithStatus(ChooseSortActivity.this, oldMaterialBean.getErrmsg());
                                       }
                                   }
                               }
                            , new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Network and parsing failures end up here, with the exception
                                    // message added after the prefix.
                                    LoadingDialog.showErrorWithStatus(ChooseSortActivity.this, "获取种类异常：" + throwable.getMessage());
                                }
                            }
                    );
        }
    }
}
