/*
 * Shows a detail list of follow-up records for the filters passed in the starting Intent. onCreate
 * binds the views and reads the login user's sxunionid and access token plus six filter extras. It
 * then calls getFollowDetail on a new thread and handles the reply on the main thread. An errcode
 * of "1" reverses the returned list and picks a row adapter by searchType. Any other code shows
 * errmsg as a toast, and a thrown error shows an error status.
 */
package com.welsatix.app.activitynew.potentialreport;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class ReportRecodeActivity extends BaseActivity {

  @BindView(R.id.ll_back)
  LinearLayout llBack;
  @BindView(R.id.rv_report)
  RecyclerView rvReport;

  private String sxUnionID;
  private String access_token;

  /**
   * These empty defaults are overwritten in onCreate by getStringExtra, which returns null for an
   * extra that was not passed.
   */
  private String searchType = "";   //模块类型
  private String startDate = "";    //创建开始时间
  private String endDate = "";      //创建结束时间
  private String nextStartDate = "";//下次回访时间
  private String nextEndDate = "";
  private String employeeId = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_report_recode);
    // Binding must follow setContentView so the views with these ids already exist.
    ButterKnife.bind(this);

    sxUnionID = MyApplication.getLoginUser().sxunionid;
    access_token = MyApplication.getLoginUser().access_token;

    searchType = getIntent().getStringExtra("searchType");
    startDate = getIntent().getStringExtra("startDate");
    endDate = getIntent().getStringExtra("endDate");
    nextStartDate = getIntent().getStringExtra("nextStartDate");
    nextEndDate = getIntent().getStringExtra("nextEndDate");
    employeeId = getIntent().getStringExtra("employeeId");

    rvReport.setLayoutManager(new LinearLayoutManager(this));

    llBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
    // Shown before the request starts; the success handler dismisses it whether or not errcode
    // signals success.
    LoadingDialog.showWithStatus(this,"加载中...");
    apiService.getFollowDetail(sxUnionID, access_token, searchType, startDate, endDate, nextStartDate, nextEndDate, employeeId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<FollowDetailBean>() {
              @Override
              public void accept(FollowDetailBean bean) throws Exception {
                LoadingDialog.dismiss();
                // errcode is compared as the string "1", not as a number.
                if (bean.getErrcode().equals("1")){
                  List<FollowDetailBean.DataBean> data = bean.getData();
                  // Reverses the returned list in place, so rows appear in the opposite order to
                  // the reply.
                  Collections.reverse(data);

                  // Only this exact searchType selects DailyReportRecodeAdapter with
                  // item_daily_contact; any other value uses PotentialReportRecodeAdapter with
                  // item_potential_detail.
                  if (searchType.equals("日常回访")){
                    DailyReportRecodeAdapter adapter = new DailyReportRecodeAdapter(R.layout.item_daily_contact, data,ReportRecodeActivity.this);
                    rvReport.setAdapter(adapter);
                  }else {
                    PotentialReportRecodeAdapter adapter = new PotentialReportRecodeAdapter(R.layout.item_potential_detail, data, ReportRecodeActivity.this);
                    rvReport.setAdapter(adapter);
                  }

                }else {
                  ToastUtils.displayToast(ReportRecodeActivity.this, bean.getErrmsg());
                }

              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                // Shows the throwable's text behind a fixed prefix, so the user sees the raw
                // exception message.
                LoadingDialog.showErrorWithStatus(ReportRecodeActivity.this,"获取明细异常："+throwable.toString());
              }
            });
  }
}
