/*
 * Shows the visit content of one follow task under a title built from the intent extras. onCreate
 * reads the task type and uses it to decide whether the followtask_id or the invoice_no extra
 * applies, then sets the title. It sends a single request carrying the union id, token, type and
 * both ids, with the id that does not apply left empty. The response either fills the list through
 * a new adapter or shows the server's error message; the back row only finishes the activity.
 */
package com.welsatix.app.activitynew.followtask;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.followtask.adapter.FollowTaskContentAdapter;
import com.welsatix.app.activitynew.followtask.bean.FollowTaskContentBean;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.FollowTaskApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FollowTaskContentActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;

    /**
     * Both ids start empty and the type switch fills at most one of them, while the request always
     * sends both keys.
     */
    private String followTaskId = "";
    private String invoiceNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_task_content);
        ButterKnife.bind(this);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String sxUnionID = MyApplication.getLoginUser().sxunionid;

        String accessToken = MyApplication.getLoginUser().access_token;

        FollowTaskApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(FollowTaskApiService.class);

        String type = getIntent().getStringExtra("type");

        String employeeName = getIntent().getStringExtra("employeeName");

        // The types 潜客, 生日 and 结婚纪念日 take followtask_id and a title of "name - type". The types
        // 3天, 3周 and 3月 take invoice_no and append it to the title. Example: name "E", type "3周"
        // and invoice "INV1" give "E - 3周 - INV1", with followtask_id sent as "". A type that
        // matches no case leaves both ids empty and the title as the layout sets it.
        switch (type) {
            case "潜客":
                followTaskId = getIntent().getStringExtra("followtask_id");
                tvTitle.setText(employeeName + " - " + type);
                break;
            case "生日":
                followTaskId = getIntent().getStringExtra("followtask_id");
                tvTitle.setText(employeeName + " - " + type);
                break;
            case "结婚纪念日":
                followTaskId = getIntent().getStringExtra("followtask_id");
                tvTitle.setText(employeeName + " - " + type);
                break;
            case "3天":
                invoiceNo = getIntent().getStringExtra("invoice_no");
                tvTitle.setText(employeeName + " - " + type + " - " + invoiceNo);
                break;
            case "3周":
                invoiceNo = getIntent().getStringExtra("invoice_no");
                tvTitle.setText(employeeName + " - " + type + " - " + invoiceNo);
                break;
            case "3月":
                invoiceNo = getIntent().getStringExtra("invoice_no");
                tvTitle.setText(employeeName + " - " + type + " - " + invoiceNo);
                break;
        }


        rvDetail.setLayoutManager(new LinearLayoutManager(this));

        Map<String, String> params = new HashMap<>();
        params.put("sxUnionID", sxUnionID);
        params.put("access_token", accessToken);
        params.put("type", type);
        params.put("followtask_id", followTaskId);
        params.put("invoice_no", invoiceNo);

        Log.d("任务统计详情", "type = " + type + "\nfollowtask_id = " + followTaskId + "\ninvoice_no = " + invoiceNo);

        apiService.getFollowtaskContent(params)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FollowTaskContentBean>() {
                    @Override
                    public void accept(FollowTaskContentBean followTaskContentBean) throws Exception {

                        // Hidden in both callbacks, so it does not stay visible after the single
                        // request ends.
                        pbLoading.setVisibility(View.GONE);
                        // Success code "1" builds a new adapter over the returned rows. Any other
                        // code shows errmsg in an error dialog, and the list stays empty.
                        if(followTaskContentBean.getErrcode().equals("1")) {
                            FollowTaskContentAdapter adapter = new FollowTaskContentAdapter(R.layout.item_followtask_content,
                                                                                            followTaskContentBean.getData(),
                                                                                            FollowTaskContentActivity.this);
                            rvDetail.setAdapter(adapter);

                        } else {
                            LoadingDialog.showErrorWithStatus(FollowTaskContentActivity.this, followTaskContentBean.getErrmsg());
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures show the throwable's text in the same error
                        // dialog.
                        pbLoading.setVisibility(View.GONE);
                        LoadingDialog.showErrorWithStatus(FollowTaskContentActivity.this, throwable.toString());
                    }
                });

    }
}
