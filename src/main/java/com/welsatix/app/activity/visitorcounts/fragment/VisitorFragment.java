/*
 * Shows the visit records for one location and date, and lets the user switch location or date,
 * add a record, open one, or delete one. onCreateView sets the date text to today and builds
 * apiService, then getWorkingArea loads the selectable locations and picks locationCode, then
 * getReceiveLog fetches records. getReceiveLog reads its query from two pieces of shared state:
 * locationCode and the text of tvVisitDate. The location picker, the date picker and
 * onActivityResult each change that state or simply call getReceiveLog again. Deleting a record
 * edits the list the adapter already holds rather than reloading from the server.
 */
package com.welsatix.app.activity.visitorcounts.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.dailygoldmanage.adapter.LocationAdapter;
import com.welsatix.app.activity.makeinventory.view.SlideRecyclerView;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
import com.welsatix.app.activity.visitorcounts.AddVisitorCountsActivity;
import com.welsatix.app.activity.visitorcounts.VisitorDetailsActivity;
import com.welsatix.app.activity.visitorcounts.adapter.VisitorCountsV2Adapter;
import com.welsatix.app.activity.visitorcounts.bean.DeleteReceiveLogBean;
import com.welsatix.app.activity.visitorcounts.bean.GetReceiveLogV2Bean;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VisitorFragment extends Fragment {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.ll_choose_shop)
    LinearLayout llChooseShop;
    @BindView(R.id.tv_visit_date)
    TextView tvVisitDate;
    @BindView(R.id.iv_date_down)
    ImageView ivDateDown;
    @BindView(R.id.ll_visit_date)
    LinearLayout llVisitDate;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_all_time)
    TextView tvAllTime;
    @BindView(R.id.srv_visit)
    SlideRecyclerView srvVisit;
    @BindView(R.id.fab_add)
    FloatingActionButton fabAdd;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    Unbinder unbinder;
    /**
     * These login values are read once, when the fragment object is created, and are sent with
     * every request.
     */
    private String sxUnionID = MyApplication.getLoginUser().sxunionid;
    private String access_token = MyApplication.getLoginUser().access_token;
    private NewApiService apiService;
    private SimpleDateFormat formatter;
    private String employeeId = MyApplication.getLoginUser().employeeid;
    /**
     * Starts as the user's own location. getWorkingArea replaces it when no area matches, and the
     * location picker replaces it on each selection.
     */
    private String locationCode = MyApplication.getLoginUser().userlocation;
    /**
     * shopList holds display names and dataBeansList holds the full entries, in the same index
     * order, so a picker position indexes both. Both stay null until getWorkingArea succeeds.
     */
    private List<String> shopList;
    private List<WorkingAreaBean.DataBean> dataBeansList;
    /**
     * Holds the subscriptions made by getReceiveLog so that onDestroyView can clear them.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visitor, container, false);
        unbinder = ButterKnife.bind(this, view);
        // This pattern serves both for display and for the request, because getReceiveLog sends
        // the text of tvVisitDate as the date parameter. Month and day are zero-padded, as in
        // yyyy/03/07.
        formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        Date date = new Date();
        tvVisitDate.setText(formatter.format(date));
        // apiService must exist before getWorkingArea and getReceiveLog run, so it is created
        // before the first request.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        getWorkingArea();
        return view;
    }

    private void getWorkingArea() {
        apiService.getWorkingArea(sxUnionID, access_token, employeeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                    @Override
                    public void accept(WorkingAreaBean bean) throws Exception {
                        // An errcode of "1" is treated as success, here and in the other
                        // responses.
                        if (bean.getErrcode().equals("1")) {
                            dataBeansList = new ArrayList<>();
                            dataBeansList.addAll(bean.getData());
                            shopList = new ArrayList<>();
                            boolean findShop = false;
                            // A single pass fills shopList and looks for the entry whose trimmed
                            // code equals locationCode. If several entries match, the last one's
                            // name stays in tvShop.
                            for (int i = 0; i < bean.getData().size(); i++) {
                                shopList.add(bean.getData().get(i).getLocationdesc());
                                if (bean.getData().get(i).getCode().trim().equals(locationCode)) {
                                    tvShop.setText(bean.getData().get(i).getLocationdesc());
                                    findShop = true;
                                }
                            }
                            // With no match, the first entry becomes the selected location, so
                            // records are always requested for a code taken from the returned
                            // list.
                            if (!findShop) {
                                tvShop.setText(shopList.get(0));
                                locationCode = dataBeansList.get(0).getCode();
                            }
                            //请求接待记录数据
                            getReceiveLog();
                        } else {
                            LoadingDialog.showErrorWithStatus(getActivity(), bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取地点异常：" + throwable.getMessage());
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.ll_choose_shop, R.id.ll_visit_date, R.id.fab_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                getActivity().finish();
                break;
            case R.id.ll_choose_shop:
                // The picker opens only when there is more than one location to choose from. With
                // zero or one, a toast is shown instead.
                if (shopList != null && shopList.size() > 1) {
                    // Flips the arrow to the open state. The popup's dismiss listener flips it
                    // back.
                    initImage();
                    showLocation();
                } else {
                    ToastUtils.displayToast(getActivity(), "暂无可选门店");
                }
                break;
            case R.id.ll_visit_date:
                initImage2();
                dateSelector();
                break;
            case R.id.fab_add:
                // Request code 1000. onActivityResult reloads records whatever the code or result.
                startActivityForResult(new Intent(getActivity(), AddVisitorCountsActivity.class), 1000);
                break;
        }
    }

    private void showLocation() {
        View contentView = View.inflate(getActivity(), R.layout.item_location, null);
        RecyclerView rvLocation = (RecyclerView) contentView.findViewById(R.id.rv_location);
        // The popup is half the screen width and 600 pixels tall.
        final PopupWindow popWindow = new PopupWindow(contentView,
                MyUtil.getScreenWidth(getActivity()) / 2, 600);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        rvLocation.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        LocationAdapter locationAdapter = new LocationAdapter(R.layout.item_area, shopList);
        rvLocation.setAdapter(locationAdapter);
        locationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position selects from both parallel lists, then the records for the
                // new location are reloaded before the popup closes.
                tvShop.setText(shopList.get(position));
                locationCode = dataBeansList.get(position).getCode();
                getReceiveLog();
                popWindow.dismiss();
            }
        });
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initImage();
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable());
        // Anchored directly under the location row, offset 4 pixels down.
        popWindow.showAsDropDown(llChooseShop, 0, 4);
    }

    /**
     * Loads records for the current locationCode and date text. It rebuilds the list, the adapter
     * and the totals on each call, so any caller only needs to update that state first. The
     * progress bar is hidden on both the success path and the error path.
     */
    private void getReceiveLog() {
        pbLoading.setVisibility(View.VISIBLE);
        disposables.add(apiService.getReceiveLogV5(sxUnionID, access_token, locationCode, employeeId, tvVisitDate.getText().toString())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetReceiveLogV2Bean>() {
                    @Override
                    public void accept(GetReceiveLogV2Bean bean) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        if (bean.getErrcode().equals("1")) {
                            // An empty result shows the placeholder layout and hides the data
                            // layout.
                            if (bean.getData().isEmpty()) {
                                llNothing.setVisibility(View.VISIBLE);
                                llData.setVisibility(View.GONE);
                            } else {
                                llNothing.setVisibility(View.GONE);
                                llData.setVisibility(View.VISIBLE);
                                // A fresh list is numbered 1-based through setSortNum, for example
                                // "1", "2", "3" for three records. The row listeners and
                                // deleteData capture and mutate this same list.
                                final List<GetReceiveLogV2Bean.DataBean> dataBeans = new ArrayList<>();
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    GetReceiveLogV2Bean.DataBean dataBean = bean.getData().get(i);
                                    dataBean.setSortNum("" + (i + 1));
                                    dataBeans.add(dataBean);
                                }
                                // A new layout manager and adapter replace the previous ones on
                                // every load.
                                srvVisit.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                final VisitorCountsV2Adapter visitorCountsV2Adapter = new VisitorCountsV2Adapter(R.layout.item_new_visitor_counts, dataBeans);
                                srvVisit.setAdapter(visitorCountsV2Adapter);
                                //统计接待次数和人数
                                countNumAndTime(dataBeans);
                                // A child-view click asks for confirmation before deleting,
                                // showing the 1-based row number. Position 0 reads as record 1.
                                visitorCountsV2Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                                        new AlertDialog.Builder(getActivity())
                                                .setTitle("提示")
                                                .setMessage("是否要删除第" + (position + 1) + "条记录？")
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // deleteData gets the adapter's own list and
                                                        // adapter, so its removal appears after
                                                        // notifyDataSetChanged.
                                                        deleteData(dataBeans, adapter, position);
                                                    }
                                                })
                                                .setNegativeButton("取消", null)
                                                .show();
                                    }
                                });
                                visitorCountsV2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent intent = new Intent(getActivity(), VisitorDetailsActivity.class);
                                        intent.putExtra("sxUnionID", sxUnionID);
                                        intent.putExtra("access_token", access_token);
                                        // Request code 2000. The record is identified to the
                                        // details screen by its idno.
                                        intent.putExtra("IDNo", dataBeans.get(position).getIdno());
                                        startActivityForResult(intent, 2000);
                                    }
                                });
                            }
                        } else {
                            LoadingDialog.showErrorWithStatus(getActivity(), bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pbLoading.setVisibility(View.GONE);
                        LoadingDialog.showErrorWithStatus(getActivity(), "获取接待记录异常：" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Deletes the record at position on the server, using a newly created service. Only after a
     * success response does it update the local list. It then removes that index, renumbers the
     * remaining rows, recomputes the totals and refreshes the adapter. For example, deleting
     * position 1 of three rows leaves two rows numbered "1" and "2".
     */
    private void deleteData(final List<GetReceiveLogV2Bean.DataBean> dataBeans, final BaseQuickAdapter adapter, final int position) {
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .deleteReceiveLog(sxUnionID, access_token, dataBeans.get(position).getIdno())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeleteReceiveLogBean>() {
                    @Override
                    public void accept(DeleteReceiveLogBean bean) throws Exception {
                        if (bean.getErrcode().equals("1")) {
                            ToastUtils.displayToast(getActivity(), "删除成功");
                            srvVisit.closeMenu();
                            // Removal is by the index captured when the row was clicked, so it
                            // relies on the list not having been rebuilt in between.
                            dataBeans.remove(position);
                            for (int i = 0; i < dataBeans.size(); i++) {
                                dataBeans.get(i).setSortNum("" + (i + 1));
                            }
                            //统计接待次数和人数
                            countNumAndTime(dataBeans);
                            adapter.notifyDataSetChanged();
                        } else {
                            LoadingDialog.showErrorWithStatus(getActivity(), bean.getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.showErrorWithStatus(getActivity(), "删除接待记录异常：" + throwable.getMessage());
                    }
                });
    }

    /**
     * Sets tvAllTime to the number of records and tvAllNum to the sum of each record's
     * numberclient parsed as an int. Two records with "3" and "2" give 2 and 5. A non-numeric
     * numberclient makes Integer.parseInt throw NumberFormatException.
     */
    private void countNumAndTime(List<GetReceiveLogV2Bean.DataBean> dataBeans) {
        if (dataBeans.size() > 0) {
            tvAllTime.setText(dataBeans.size() + "");
            int allNum = 0;
            for (int i = 0; i < dataBeans.size(); i++) {
                allNum += Integer.parseInt(dataBeans.get(i).getNumberclient());
            }
            tvAllNum.setText(allNum + "");
        } else {
            // Reached when the last record has been deleted, so both totals read zero.
            tvAllTime.setText("0");
            tvAllNum.setText("0");
        }
    }

    /**
     * Opens a year-month-day picker that cannot be cancelled by tapping outside. Days and months
     * wrap when scrolled, but years do not. A confirmed date is written to tvVisitDate in the same
     * pattern before getReceiveLog runs, because that text is the request parameter.
     */
    private void dateSelector() {
        new MyTimePickerView.Builder(getActivity(), new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = formatter.format(date);
                tvVisitDate.setText(time);
                getReceiveLog();
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)
                .setTitleSize(22)
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .isYearCyclic(false)
                .setTitleColor(Color.parseColor("#333333"))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .isCenterLabel(false)
                .build()
                .show();
        initImage2();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending getReceiveLog callbacks are dropped before the bound views are released, so they
        // cannot write to views that are gone.
        disposables.clear();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any started activity returns, whether from adding (1000) or from details
        // (2000), and whatever the result code.
        getReceiveLog();
    }

    /**
     * Toggles the location arrow by comparing the current drawable's ConstantState with the down
     * and up icons. If it matches neither, the image is left unchanged.
     */
    private void initImage() {
        if (ivDown.getDrawable().getCurrent().getConstantState().
                equals(getResources().getDrawable(R.mipmap.ic_down).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_up);
        } else if (ivDown.getDrawable().getCurrent().getConstantState()
                .equals(getResources().getDrawable(R.mipmap.ic_up).getConstantState())) {
            ivDown.setImageResource(R.mipmap.ic_down);
        }
    }

    /**
     * The same toggle, applied to the date arrow.
     */
    private void initImage2() {
        if (ivDateDown.getDrawable().getCurrent().getConstantState().
                equals(getResources().getDrawable(R.mipmap.ic_down).getConstantState())) {
            ivDateDown.setImageResource(R.mipmap.ic_up);
        } else if (ivDateDown.getDrawable().getCurrent().getConstantState()
                .equals(getResources().getDrawable(R.mipmap.ic_up).getConstantState())) {
            ivDateDown.setImageResource(R.mipmap.ic_down);
        }
    }
}
