/*
 * Lets the user pick a location from a three-level area tree, then asks the server for a
 * stock-take number for that location. The tree arrives as a serialized intent extra. Its first
 * level fills the on-screen list, and tapping an entry opens a full-screen popup whose city list
 * drives a second list of areas. Choosing an area stores its code in a field and sends a request;
 * on success the returned record, the code, the match method and the type go to the scan screen
 * and this screen closes. If the server says a stock-take number already exists for the month, a
 * dialog offers to repeat the request with forced creation, reusing the stored code.
 */
package com.welsatix.app.activity.makeinventory;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.adapter.AreaAdapter;
import com.welsatix.app.activity.makeinventory.adapter.CityAdapter;
import com.welsatix.app.activity.makeinventory.adapter.ProvinceAdapter;
import com.welsatix.app.activity.makeinventory.bean.CityBean;
import com.welsatix.app.activity.makeinventory.bean.StockTakeBean;
import com.welsatix.app.activity.makeinventory.bean.WorkAreaNode;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ChooseLocationActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_province)
    RecyclerView rvProvince;
    /**
     * Display rows for the first tree level, one per child of workAreaNode and in the same order,
     * so a row position is also a child index.
     */
    private List<WorkingAreaBean.DataBean> provinceBeans;
    private ProvinceAdapter provinceAdapter;

    /**
     * Root of the area tree read from the launching intent; every list position in this class is
     * an index into its children at some depth.
     */
    private WorkAreaNode workAreaNode;
    private String sxUnionID;
    private String access_token;
    /**
     * A new popup is created on each showLocation call, and parseMap dismisses whichever one was
     * created last.
     */
    private PopupWindow popWindow;
    private String type = "";
    /**
     * Set from type in onCreate and forwarded unchanged to the scan screen; it stays empty when
     * type is neither of the two recognised values.
     */
    private String matchMethod = "";
    /**
     * Location code of the area last tapped; the success handlers and the force-create dialog read
     * it later, so it must be set before either runs.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_location);
        ButterKnife.bind(this);
        // Credentials are read once here and sent with every stock-take request.
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;

        Intent intent = getIntent();
        workAreaNode = (WorkAreaNode) intent.getSerializableExtra("workAreaNode");
        // The type extra picks the barcode match method: one recognised value maps to BarCode, the
        // other to GovBarCode.
        type = intent.getStringExtra("type");
        if (type.equals("货品")) {
            matchMethod = "BarCode";
        } else if (type.equals("证书")) {
            matchMethod = "GovBarCode";
        }
        // init reads workAreaNode, so it has to run after the extras are read.
        init();
    }

    private void init() {
        provinceBeans = new ArrayList<>();
        rvProvince.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Only the area name of each top-level child is copied; the click handler passes the row
        // position back into the tree instead of reading the bean.
        for (int i = 0; i < workAreaNode.getChildren().size(); i++) {
            provinceBeans.add(new WorkingAreaBean.DataBean(workAreaNode.getChildren().get(i).getItem().getArea()));
        }
        provinceAdapter = new ProvinceAdapter(R.layout.item_province, provinceBeans);
        rvProvince.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showLocation(position);

            }
        });
    }

    /**
     * Builds a fresh popup for top-level child pos: its children become the city list, with the
     * first city preselected and its areas already shown in the second list.
     */
    private void showLocation(int pos) {
        // The first child of the content frame is the activity's own layout, used only as the
        // anchor for showAtLocation.
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.item_select_stores, null);

        RecyclerView rvCity = view.findViewById(R.id.rv_city);
        RecyclerView rvArea = view.findViewById(R.id.rv_area);
        LinearLayout llNothing = view.findViewById(R.id.ll_nothing);

        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        // Outside touches are off, so the popup closes only through the empty ll_nothing region or
        // by picking an area.
        popWindow.setOutsideTouchable(false);
        rvCity.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        List<CityBean> cityList = new ArrayList<>();
        for (int i = 0; i < workAreaNode.getChildren().get(pos).getChildren().size(); i++) {
            WorkAreaNode cityNode = workAreaNode.getChildren().get(pos).getChildren().get(i);
            // The first city starts selected and its areas load at once; with three cities the
            // flags are true, false, false. If the node has no children, the area list gets no
            // adapter.
            if (i == 0) {
                cityList.add(new CityBean(true, cityNode.getItem().getAread()));
                showAreaList(rvArea, pos, i);
            } else {
                cityList.add(new CityBean(false, cityNode.getItem().getAread()));
            }

        }
        CityAdapter adapter = new CityAdapter(R.layout.item_city, cityList);
        rvCity.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Moves the selected flag to the tapped city, then rebuilds the area list for that
                // city.
                setSelect(cityList, position);
                showAreaList(rvArea, pos, position);
            }
        });

        llNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every id falls through to default, so any click on this region closes the popup.
                switch (v.getId()) {
                    default:
                        popWindow.dismiss();
                        break;
                }
            }
        });
        // Semi-transparent black backdrop: in ARGB form the alpha is 0x50, about 31% opaque.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#50000000"));
        popWindow.setBackgroundDrawable(dw);
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


    }

    /**
     * Leaves exactly one bean selected, the one at position, and clears all others; a position
     * outside the list clears every flag.
     */
    private void setSelect(List<CityBean> list, int position) {
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setSelect(true);
            } else {
                list.get(i).setSelect(false);
            }
        }
    }

    /**
     * Sets a new layout manager and adapter on each call, so switching cities replaces the
     * previous area list.
     */
    private void showAreaList(RecyclerView recyclerView, int pos, int cityPos) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        List<WorkingAreaBean.DataBean> list = new ArrayList<>();
        for (int i = 0; i < workAreaNode.getChildren().get(pos).getChildren().get(cityPos).getChildren().size(); i++) {
            WorkAreaNode areaNode = workAreaNode.getChildren().get(pos).getChildren().get(cityPos).getChildren().get(i);
            list.add(new WorkingAreaBean.DataBean(areaNode.getItem().getAread(),areaNode.getItem().getLocationdesc()));
        }

        AreaAdapter adapter = new AreaAdapter(R.layout.item_area, list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the node up in the tree again with the captured pos and cityPos, so the
                // code comes from the same node the row was built from.
                WorkAreaNode areaNode = workAreaNode.getChildren().get(pos).getChildren().get(cityPos).getChildren().get(position);
                // Stored in the field because the success handlers and the force-create dialog
                // read it later.
                code = areaNode.getItem().getCode();
                parseMap(areaNode.getItem().getCode(), "N");
            }
        });
    }

    /**
     * Builds the request for one location. forceCreateNew is N on the first attempt and Y after
     * the user confirms in the dialog, and it also picks which handler runs.
     */
    private void parseMap(String code, String forceCreateNew) {
        popWindow.dismiss();
        String date = "yyyy/MM";
        SimpleDateFormat format = new SimpleDateFormat(date, Locale.CHINA);
        // Only the year and month are formatted here; the request names day 01 of the current
        // month, in the form yyyy/MM/01.
        String stockTakeMonth = format.format(new Date());
        Log.e("stockTakeMonth", stockTakeMonth);
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", sxUnionID);
        map.put("access_token", access_token);
        map.put("Flag", "New");
        map.put("Location", code);
        map.put("StockTakeMonth", stockTakeMonth + "/01");
        map.put("ForceCreateNew", forceCreateNew);
        map.put("type", type);
        if (forceCreateNew.equals("N")) {
            getStockTakeNumber(map);
        } else {
            getStockTakeNumber2(map);
        }
    }

    /**
     * First attempt: on success it opens the scan screen with the first returned record. An error
     * containing the month-already-exists text opens the force-create dialog and leaves the
     * loading indicator up; any other error is shown directly.
     */
    private void getStockTakeNumber(Map<String, String> map) {
        LoadingDialog.showWithStatus(this, "创建中...");
        NewApiService service = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        service.getStockTakeNumberV3(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StockTakeBean>() {
                    @Override
                    public void accept(StockTakeBean bean) throws Exception {
                        // The server signals success with the errcode string 1; anything else is
                        // treated as an error carrying errmsg.
                        if (bean.getErrcode().equals("1")) {
                            Intent intent = new Intent(ChooseLocationActivity.this, InventoryScansActivity.class);
                            intent.putExtra("TAG","ChooseLocationActivity");
                            // Only the first data entry is passed on; an empty data list would
                            // throw here.
                            intent.putExtra("stockTakeBean", (Serializable) bean.getData().get(0));
                            intent.putExtra("locationCode", code);
                            intent.putExtra("matchMethod", matchMethod);
                            intent.putExtra("type", type);
                            startActivity(intent);
                            // finish removes this screen from the back stack, so going back from
                            // the scan screen skips location choice.
                            finish();
                        } else {
                            if (bean.getErrmsg().contains("当月已建立了盘点单号")) {
                                showChooseWindow(bean.getErrmsg());
                            } else {
                                LoadingDialog.showErrorWithStatus(ChooseLocationActivity.this, bean.getErrmsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures show a fixed failure message instead of
                        // server text.
                        LoadingDialog.showErrorWithStatus(ChooseLocationActivity.this, "创建失败");
                    }
                });
    }

    /**
     * Forced attempt: same request and success path, but every server error is shown directly with
     * no further prompt.
     */
    private void getStockTakeNumber2(Map<String, String> map) {
        LoadingDialog.showWithStatus(this, "创建中...");
        NewApiService service = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        service.getStockTakeNumberV3(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StockTakeBean>() {
                    @Override
                    public void accept(StockTakeBean bean) throws Exception {
                        if (bean.getErrcode().equals("1")) {
                            LoadingDialog.dismiss();
                            Intent intent = new Intent(ChooseLocationActivity.this, InventoryScansActivity.class);
                            intent.putExtra("TAG","ChooseLocationActivity");
                            intent.putExtra("stockTakeBean", (Serializable) bean.getData().get(0));
                            intent.putExtra("locationCode", code);
                            intent.putExtra("matchMethod", matchMethod);
                            intent.putExtra("type", type);
                            startActivity(intent);
                            finish();
                        } else {
                            LoadingDialog.showErrorWithStatus(ChooseLocationActivity.this, bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(ChooseLocationActivity.this, "创建失败");
                    }
                });
    }

    /**
     * Shows the server message plus a question asking whether to force the creation of a
     * stock-take sheet.
     */
    private void showChooseWindow(String msg) {
        View view = View.inflate(this, R.layout.item_choose, null);
        final Dialog dialog = new Dialog(this, R.style.mydialog);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        tvMsg.setText(msg + "\n您是否要强制创建一张盘点单");

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also clears the loading indicator left up by the first attempt.
                LoadingDialog.dismiss();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirm repeats the request for the stored code with forced creation, which
                // routes the reply to getStockTakeNumber2.
                parseMap(code, "Y");
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Bound to ll_back by the binding class; its only case closes the screen.
     */
    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
