/*
 * Shows the update history for one of five tabs: ERP, Android, iOS, WX and QW. onCreate reads the
 * login credentials, creates the API service, marks the ERP tab and fetches its log. The ERP,
 * Android and iOS tabs call getUpdateHistory, which fills the RecyclerView or shows the empty
 * placeholder. The WX and QW tabs fetch nothing; they clear the list and show a link row that
 * opens a page in an external viewer. setState keeps each tab's selected state and its indicator
 * in step, and tapping a list item opens UpdateHistoryInfoActivity with that entry as an extra.
 */
package com.welsatix.app.activity.updatelog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.updatelog.adapter.UpdateLogAdapter;
import com.welsatix.app.activity.updatelog.bean.UpdateHistoryBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpdateHistoryActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_erp)
    LinearLayout llErp;
    @BindView(R.id.ll_android)
    LinearLayout llAndroid;
    @BindView(R.id.ll_ios)
    LinearLayout llIos;
    @BindView(R.id.ll_qw)
    LinearLayout llQw;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.rv_log)
    RecyclerView rvLog;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    @BindView(R.id.tv_erp_choose)
    TextView tvErpChoose;
    @BindView(R.id.tv_android_choose)
    TextView tvAndroidChoose;
    @BindView(R.id.tv_ios_choose)
    TextView tvIosChoose;
    @BindView(R.id.tv_wx_choose)
    TextView tvWxChoose;
    @BindView(R.id.tv_qw_choose)
    TextView tvQwChoose;
    @BindView(R.id.ll_url)
    LinearLayout llUrl;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.ll_qw_url)
    LinearLayout llQwUrl;
    @BindView(R.id.tv_qw_url)
    TextView tvQwUrl;

    /**
     * Read once from the logged-in user in onCreate and sent with every history request.
     */
    private String sxUnionID, access_token;
    private NewApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_history);
        ButterKnife.bind(this);
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        access_token = MyApplication.getLoginUser().access_token;
        rvLog.setLayoutManager(new LinearLayoutManager(this));
        // The ERP tab is marked here directly rather than through setState, so it matches the
        // fetch at the end of onCreate.
        llErp.setSelected(true);
        tvErpChoose.setVisibility(View.VISIBLE);
        tvUrl.setText(Html.fromHtml("<u>点击此处查看公众号更新公告</u>"));
        tvQwUrl.setText(Html.fromHtml("<u>点击此处查看企微更新公告</u>"));

        // Must be created before getUpdateHistory runs, because that method uses apiService
        // without a check.
        apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        getUpdateHistory("ERP");
    }

    @OnClick({R.id.ll_back, R.id.ll_erp, R.id.ll_android, R.id.ll_ios,
            R.id.ll_wx, R.id.ll_qw,R.id.tv_url,R.id.tv_qw_url})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_erp:
                llUrl.setVisibility(View.GONE);
                llQwUrl.setVisibility(View.GONE);
                // setState takes its flags in the order qw, erp, android, ios, wx, so here the
                // second argument selects the ERP tab.
                setState("erp", false, true, false, false, false);
                getUpdateHistory("ERP");
                break;
            case R.id.ll_ios:
                llUrl.setVisibility(View.GONE);
                llQwUrl.setVisibility(View.GONE);
                setState("ios", false, false, false, true, false);
                // The type string sent to the server depends on the user's appversion. One
                // specific label selects localized type names, and any other value selects the
                // upper-case codes.
                if (MyApplication.getLoginUser().appversion.equals("版本一"))
                    getUpdateHistory("苹果");
                else
                    getUpdateHistory("IOS");
                break;
            case R.id.ll_android:
                llUrl.setVisibility(View.GONE);
                llQwUrl.setVisibility(View.GONE);
                setState("android", false, false, true, false, false);
                if (MyApplication.getLoginUser().appversion.equals("版本一"))
                    getUpdateHistory("安卓");
                else
                    getUpdateHistory("ANDROID");
                break;
            case R.id.ll_wx:
                // Link tabs fetch nothing. They hide the placeholder, drop the adapter and show
                // only their own link row: llUrl for WX, llQwUrl for QW.
                setState("wx", false, false, false, false, true);
                llNothing.setVisibility(View.GONE);
                rvLog.setAdapter(null);
                llUrl.setVisibility(View.VISIBLE);
                llQwUrl.setVisibility(View.GONE);
                break;
            case R.id.ll_qw:
                // The first flag is qw, so this selects only the QW tab.
                setState("qw", true, false, false, false, false);
                llNothing.setVisibility(View.GONE);
                rvLog.setAdapter(null);
                llUrl.setVisibility(View.GONE);
                llQwUrl.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_url:
                // Opens the page through an implicit VIEW intent. If no installed app handles it,
                // startActivity throws ActivityNotFoundException.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://open.notices.example/upgrade_notice/index/lists");
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.tv_qw_url:
                Intent intent1 = new Intent();
                intent1.setAction("android.intent.action.VIEW");
                Uri content_url1 = Uri.parse("http://saas.vendor.example/#/notice");
                intent1.setData(content_url1);
                startActivity(intent1);
                break;
        }
    }


    /**
     * Shows a loading dialog, runs the request on a new thread and handles the result on the main
     * thread. On errcode "1" the list is rebuilt; on any other code the dialog is dismissed and
     * errmsg is shown as a toast. Earlier requests are not cancelled when the tab changes, so the
     * response that arrives last decides what the list shows.
     */
    private void getUpdateHistory(String type) {
        LoadingDialog.showWithStatus(this, "加载中...");
        apiService.getUpdateHistory(sxUnionID, access_token, type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdateHistoryBean>() {
                    @Override
                    public void accept(UpdateHistoryBean bean) throws Exception {
                        LoadingDialog.dismiss();
                        if (bean.errcode.equals("1")) {
                            // An empty result shows the placeholder and clears the previous adapter
                            // on rvLog.
                            if (!bean.data.isEmpty()) {
                                llNothing.setVisibility(View.GONE);
                                // The copy backs both the adapter and the click listener, so an
                                // adapter position indexes directly into dataBeans.
                                List dataBeans = new ArrayList<>();
                                dataBeans.addAll(bean.data);
                                UpdateLogAdapter adapter = new UpdateLogAdapter(R.layout.item_update_log, dataBeans);
                                rvLog.setAdapter(adapter);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent intent = new Intent(UpdateHistoryActivity.this, UpdateHistoryInfoActivity.class);
                                        // The entry is cast to Serializable for the extra, so the
                                        // element type must implement Serializable or the cast
                                        // throws.
                                        intent.putExtra("dataBean", (Serializable) dataBeans.get(position));
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                llNothing.setVisibility(View.VISIBLE);
                                rvLog.setAdapter(null);
                            }
                        } else ToastUtils.displayToast(UpdateHistoryActivity.this, bean.errmsg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the loading dialog switches to an error status with the
                        // exception message, and the list keeps whatever it showed before.
                        LoadingDialog.showErrorWithStatus(UpdateHistoryActivity.this, "获取更新记录异常：" + throwable.getMessage());
                    }
                });
    }

    /**
     * The five flags set each tab's selected state, and type picks the one indicator to show while
     * the other four are hidden. An unknown type leaves every indicator unchanged. Callers must
     * keep the flags and type consistent; for example, setState("ios", false, false, false, true,
     * false) selects llIos and shows tvIosChoose.
     */
    private void setState(String type, boolean qw, boolean erp, boolean android, boolean ios, boolean wx) {
        llErp.setSelected(erp);
        llAndroid.setSelected(android);
        llIos.setSelected(ios);
        llWx.setSelected(wx);
        llQw.setSelected(qw);
        switch (type) {
            case "erp":
                tvErpChoose.setVisibility(View.VISIBLE);
                tvAndroidChoose.setVisibility(View.GONE);
                tvIosChoose.setVisibility(View.GONE);
                tvWxChoose.setVisibility(View.GONE);
                tvQwChoose.setVisibility(View.GONE);
                break;
            case "android":
                tvErpChoose.setVisibility(View.GONE);
                tvAndroidChoose.setVisibility(View.VISIBLE);
                tvIosChoose.setVisibility(View.GONE);
                tvWxChoose.setVisibility(View.GONE);
                tvQwChoose.setVisibility(View.GONE);
                break;
            case "ios":
                tvErpChoose.setVisibility(View.GONE);
                tvAndroidChoose.setVisibility(View.GONE);
                tvIosChoose.setVisibility(View.VISIBLE);
                tvWxChoose.setVisibility(View.GONE);
                tvQwChoose.setVisibility(View.GONE);
                break;
            case "wx":
                tvErpChoose.setVisibility(View.GONE);
                tvAndroidChoose.setVisibility(View.GONE);
                tvIosChoose.setVisibility(View.GONE);
                tvWxChoose.setVisibility(View.VISIBLE);
                tvQwChoose.setVisibility(View.GONE);
                break;
            case "qw":
                tvErpChoose.setVisibility(View.GONE);
                tvAndroidChoose.setVisibility(View.GONE);
                tvIosChoose.setVisibility(View.GONE);
                tvWxChoose.setVisibility(View.GONE);
                tvQwChoose.setVisibility(View.VISIBLE);
                break;
        }
    }
}
