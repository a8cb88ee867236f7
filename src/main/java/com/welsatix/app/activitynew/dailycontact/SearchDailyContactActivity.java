/*
 * Builds a filter screen for daily contact records: on creation it loads the user's stores from
 * the server, then the follow-up employees for those stores, and shows each set as a selectable
 * grid next to start and end date fields. The store request must finish first, because the
 * employee request reuses newApiService and locationList, and both are only set up inside the
 * store response. Store taps toggle freely, while employee taps keep exactly one row selected, and
 * Reset clears every selection and both dates. Confirm turns the current selections into
 * comma-separated strings and passes them, with the raw date texts, to SearchResultActivity as
 * Intent extras.
 */
package com.welsatix.app.activitynew.dailycontact;

import android.content.Intent;
import android.graphics.Color;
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

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.bean.WorkingAreaBean;
import com.welsatix.app.activity.sales.utils.MyTimePickerView;
import com.welsatix.app.activitynew.goodsmanage.adapter.ChooseLocationAdapter;
import com.welsatix.app.activitynew.member.adapter.FollowEmployeeAdapter;
import com.welsatix.app.activitynew.member.bean.FollowEmployeeBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.MyUtil;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SearchDailyContactActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_location)
    RecyclerView rvLocation;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.rv_follow)
    RecyclerView rvFollow;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Store rows shown by locationAdapter; selection is kept on the rows themselves, so the
     * adapter and initLocationOrSort both read the same objects.
     */
    private List<WorkingAreaBean.DataBean> locationDataBeans;
    private ChooseLocationAdapter locationAdapter;
    //全部门店字符串,用于重置
    private String locationList = "";
    //选择的门店字符串
    private String locationCodeList = "";
    /**
     * Employee rows shown by followEmployeeAdapter; index 0 is always a blank entry added before
     * the server data in getFollowEmployee.
     */
    private List<FollowEmployeeBean.DataBean> followEmployeeBeans;
    private FollowEmployeeAdapter followEmployeeAdapter;
    //选择的跟进员工id字符串
    private String followEmployeeIds = "";

    /**
     * sxunionid and access_token are copied from the logged-in user in onCreate and sent with both
     * requests.
     */
    private String sxunionid;
    private String access_token;
    /**
     * Created in getWorkingArea and reused by getFollowEmployee, so getFollowEmployee only works
     * once getWorkingArea has run.
     */
    private NewApiService newApiService;

    /**
     * Set to true only when the store request returns errcode "1"; it decides whether
     * initLocationOrSort reads getCode or getAread from each store row.
     */
    private boolean isManage= false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_daily_contact);
        ButterKnife.bind(this);
        sxunionid = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;

        // Both lists must exist before the request starts, because the response callbacks add to
        // them rather than replace them.
        locationDataBeans = new ArrayList<>();
        followEmployeeBeans = new ArrayList<>();
        getWorkingArea();
    }

    @OnClick({R.id.ll_back, R.id.tv_start_date, R.id.tv_end_date, R.id.btn_reset, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_start_date:
                dateSelector(tvStartDate);
                break;
            case R.id.tv_end_date:
                dateSelector(tvEndDate);
                break;
            case R.id.btn_reset:
                resetView();
                break;
            // Selections are turned into strings here, at the moment of confirming, so whatever
            // was tapped since the last reset is included.
            case R.id.btn_ok:
                initLocationOrSort();

                Intent intent = new Intent(SearchDailyContactActivity.this, SearchResultActivity.class);
                intent.putExtra("locationList", locationCodeList);
                intent.putExtra("employeeId", followEmployeeIds);
                // Dates are passed as the displayed text in yyyy-MM-dd form, or as an empty string
                // if the user never picked one.
                intent.putExtra("startDate", tvStartDate.getText().toString());
                intent.putExtra("endDate", tvEndDate.getText().toString());
                startActivity(intent);
                break;
        }
    }

    /**
     * Restores the defaults: the store filter goes back to every store, and the employee filter
     * becomes empty; the adapters may still be null if their requests have not finished or were
     * never shown.
     */
    private void resetView() {
        locationCodeList = locationList;
        followEmployeeIds = "";

        for (int i = 0; i < locationDataBeans.size(); i++) {
            locationDataBeans.get(i).setSelect(false);
        }
        if (locationAdapter != null) {
            locationAdapter.notifyDataSetChanged();
        }

        for (int i = 0; i < followEmployeeBeans.size(); i++) {
            followEmployeeBeans.get(i).setSelect(false);
        }
        if (followEmployeeAdapter != null) {
            followEmployeeAdapter.notifyDataSetChanged();
        }

        tvStartDate.setText("");
        tvEndDate.setText("");
    }

    /**
     * Rebuilds both filter strings from the current selections, starting from the defaults so that
     * nothing selected means all stores and no employee filter.
     */
    private void initLocationOrSort() {
        locationCodeList = locationList;
        followEmployeeIds = "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < locationDataBeans.size(); i++) {
            String code = "";
            // Managers' rows use their code; the single fallback row, built from the user's own
            // store, is read through getAread instead.
            if(isManage){
                code = locationDataBeans.get(i).getCode().trim();
            }else{
                code = locationDataBeans.get(i).getAread().trim();
            }
            if (locationDataBeans.get(i).isSelect()) {
                // Store codes are single-quoted; e.g. with B and C selected, sb becomes ",'B','C'"
                // and the substring below drops the leading comma, giving "'B','C'".
                sb.append(",'" + code + "'");
            }
        }
        if (!sb.toString().equals("")) {
            locationCodeList = sb.toString().substring(1, sb.length());
        }

        // Employee ids are joined without quotes, e.g. ids 12 and 30 give "12,30"; the click
        // handler keeps one selected, so this is normally a single id.
        StringBuilder employeeIds = new StringBuilder();
        for (int j = 0; j < followEmployeeBeans.size(); j++) {
            String followEmployeeID = followEmployeeBeans.get(j).getEmployeeid().trim();
            if (followEmployeeBeans.get(j).isSelect()) {
                employeeIds.append("," + followEmployeeID);
            }
        }
        if (!employeeIds.toString().equals("")) {
            followEmployeeIds = employeeIds.toString().substring(1, employeeIds.length());
        }
    }

    /**
     * Fetches the stores this employee can manage; the request runs on a new thread and its result
     * is handled on the main thread, where views may be touched.
     */
    private void getWorkingArea() {
        newApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        newApiService.getSalesLocation(sxunionid,access_token, MyApplication.getLoginUser().employeeid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkingAreaBean>() {
                               @Override
                               public void accept(WorkingAreaBean bean) throws Exception {
                                   // Errcode "1" means the user manages stores: every returned
                                   // store is listed and locationList is set to all of their
                                   // quoted codes.
                                   if (bean.getErrcode().equals("1")) {
                                       isManage=true;
                                       locationDataBeans.addAll(bean.getData());

                                       StringBuilder sb = new StringBuilder();
                                       for (int i = 0; i < bean.getData().size(); i++) {
                                           String code = bean.getData().get(i).getCode().trim();
                                           // Only the first code goes in without a leading comma,
                                           // e.g. codes A and B give "'A','B'".
                                           if (i == 0) {
                                               sb.append("'" + code + "'");
                                           } else {
                                               sb.append(",'" + code + "'");
                                           }
                                       }
                                       locationList = sb.toString();
                                       locationCodeList = locationList;

                                       // Two-column grid in which each tap flips that store's
                                       // selection, so any number of stores may be chosen.
                                       rvLocation.setLayoutManager(new GridLayoutManager(SearchDailyContactActivity.this, 2));
                                       locationAdapter = new ChooseLocationAdapter(R.layout.item_filter, locationDataBeans);
                                       rvLocation.setAdapter(locationAdapter);
                                       locationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                           @Override
                                           public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                               locationDataBeans.get(position).setSelect(!locationDataBeans.get(position).isSelect());
                                               adapter.notifyDataSetChanged();
                                           }
                                       });
                                       //获取跟进员工
                                       getFollowEmployee();
                                   } else if (bean.getErrmsg().contains("access token错误")) {
                                       // A token error sends the user back through login instead
                                       // of showing the list.
                                       AccessToken.reLogin(SearchDailyContactActivity.this);
                                   } else if (bean.getErrmsg().equals("没有管理范围")){
                                       String code = MyApplication.getLoginUser().userlocation.trim();
                                       String locationdesc = MyApplication.getLoginUser().locationdesc.trim();
                                       locationDataBeans.add(new WorkingAreaBean.DataBean(code, locationdesc));
                                       locationList = "'" + code + "'";
                                       locationCodeList = locationList;

                                       rvLocation.setLayoutManager(new GridLayoutManager(SearchDailyContactActivity.this, 2));
                                       locationAdapter = new ChooseLocationAdapter(R.layout.item_filter, locationDataBeans);
                                       rvLocation.setAdapter(locationAdapter);
                                      locationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                           @Override
                                           public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                               locationDataBeans.get(position).setSelect(!locationDataBeans.get(position).isSelect());
                                               adapter.notifyDataSetChanged();
                                           }
                                       });
                                       //获取跟进员工
                                       getFollowEmployee();
                                   }else{
                                       // Any other failure message is shown as an error dialog,
                                       // and no employee request is made.
                                       LoadingDialog.showErrorWithStatus(SearchDailyContactActivity.this, bean.getErrmsg());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Network or parsing failures are shown with the exception's
                                // message.
                                LoadingDialog.showErrorWithStatus(SearchDailyContactActivity.this, throwable.getMessage());
                            }
                        });
    }

    /**
     * Requests follow-up employees for every store in locationList, not just the selected ones, so
     * the employee list does not change as stores are toggled.
     */
    private void getFollowEmployee() {
        newApiService.getFollowEmployee(sxunionid, access_token, locationList)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FollowEmployeeBean>() {
                               @Override
                               public void accept(FollowEmployeeBean bean) throws Exception {
                                   if (bean.getErrcode().equals("1")) {
                                       // A blank, unselected row is placed at index 0 ahead of the
                                       // server's employees.
                                       followEmployeeBeans.add(new FollowEmployeeBean.DataBean(false,"",""));
                                       followEmployeeBeans.addAll(bean.getData());
                                       // The grid is only built when the server returns more than
                                       // one employee; otherwise rvFollow gets no adapter and
                                       // followEmployeeAdapter stays null, which resetView checks
                                       // for.
                                       if (bean.getData().size() > 1) {
                                           rvFollow.setLayoutManager(new GridLayoutManager(SearchDailyContactActivity.this, 3));
                                           followEmployeeAdapter = new FollowEmployeeAdapter(R.layout.item_filter, followEmployeeBeans);
                                           rvFollow.setAdapter(followEmployeeAdapter);
                                           followEmployeeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                               @Override
                                               public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                   // Single choice: the tapped row is selected and
                                                   // every other row is cleared.
                                                   for (int i = 0; i < followEmployeeBeans.size(); i++) {
                                                       if (i == position)
                                                           followEmployeeBeans.get(i).setSelect(true);
                                                       else
                                                           followEmployeeBeans.get(i).setSelect(false);
                                                   }
                                                   adapter.notifyDataSetChanged();
                                               }
                                           });
                                       }
                                   } else {
                                       ToastUtils.displayToast2(SearchDailyContactActivity.this, bean.getErrmsg());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils.displayToast2(SearchDailyContactActivity.this, "获取跟进员工异常：" + throwable.toString());
                            }
                        });

    }

    /**
     * Opens a year-month-day picker for the given field and writes the chosen date back into it in
     * yyyy-MM-dd form.
     */
    private void dateSelector(final TextView tv) {
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        //默认显示时间，根据实际情况设置
        Calendar defaultCalendar = Calendar.getInstance();
        // The picker starts at the field's current date; if the text cannot be turned into a date
        // (e.g. it is still empty), any exception is caught and the picker opens at the current
        // time.
        try {
            defaultCalendar.setTime(MyUtil.converToDate(tv.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tapping outside does not close the picker; month and day wheels wrap around, but the
        // year wheel does not.
        new MyTimePickerView.Builder(this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String str = formatter.format(date);
                tv.setText(str);
            }
        })
                .setDate(defaultCalendar)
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
    }


}
