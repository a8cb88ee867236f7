/*
 * Shows fixed help text and sends user feedback to the server's log endpoint. onCreate binds the
 * views and fills the help text. The submit click rejects blank content, then submit builds a form
 * from the logged-in user's identity, the stored customer code and the two inputs, and posts it
 * asynchronously. A loading dialog covers the request. The callbacks clear the form on success and
 * otherwise leave it for another try.
 */
package com.welsatix.app.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.ACache2;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 问题反馈与帮助 of the v2 我的 tab: a short help text and a feedback form. There is no feedback
 * API, so the text goes to the server's log (save_log) like the app's other reports, under the
 * customer code with "_feedback" appended, the user's name and the optional phone number.
 */
public class FeedbackHelpActivity extends BaseActivity {

    /**
     * Shown as one block in tvHelp; each numbered point is separated by a newline.
     */
    private static final String HELP_TEXT =
            "1. 登录：输入用户名、密码和客户代码；客户代码也可在登录页“设置”中扫描二维码填入。\n"
            + "2. 首页的功能按您的权限显示，如缺少功能请联系管理员开通权限。\n"
            + "3. 报表、会员页可点“更多”自定义查询日期，门店可选“自定义”多选。\n"
            + "4. 登录过期时会回到登录页，重新登录即可。\n"
            + "5. 在“我的”-“设置”中可修改密码、开关消息提示音或退出登录。";

    /**
     * Assigned by the generated binding during ButterKnife.bind and set back to null when it
     * unbinds.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_help);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // until then every @BindView field is null.
        ButterKnife.bind(this);
        tvHelp.setText(HELP_TEXT);
    }

    @OnClick({R.id.ll_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit:
                // Trimmed, so input that is only whitespace counts as empty and is refused before
                // any request is made.
                String content = etContent.getText().toString().trim();
                if (content.isEmpty()) {
                    ToastUtils.displayToast(this, "请输入反馈内容");
                    return;
                }
                // Contact is optional and is passed trimmed, possibly as an empty string.
                submit(content, etContact.getText().toString().trim());
                break;
        }
    }

    private void submit(String content, String contact) {
        // The customer code saved by the login screen becomes the log's dbname once the suffix is
        // added; for example, code "ABC" is sent as "ABC_feedback".
        String dbName = ACache2.get(this, "LoginCache").getAsString("dbName");
        Map<String, String> map = new HashMap<>(6);
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("dbname", dbName + "_feedback");
        map.put("log_data", content);
        // Display name, trimmed, then a space and the contact only when one was typed: name "Amy"
        // with contact "138" gives "Amy 138", and an empty contact gives "Amy".
        map.put("para_data", MyApplication.getLoginUser().displayname.trim() + (contact.isEmpty() ? "" : " " + contact));
        map.put("platform", "ANDROID");
        // Shown before enqueue; each callback path below either dismisses it or switches it to an
        // error.
        LoadingDialog.showWithStatus(this, "提交中...");
        NewApiService apiService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        apiService.saveLog(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.dismiss();
                // Success is judged only by the HTTP status; the response body is never read.
                if (response.isSuccessful()) {
                    ToastUtils.displayToast(FeedbackHelpActivity.this, "提交成功，感谢您的反馈");
                    // Both fields are cleared only on success, so a failed submit keeps the typed
                    // text for another try.
                    etContent.setText("");
                    etContact.setText("");
                } else {
                    ToastUtils.displayToast(FeedbackHelpActivity.this, "提交失败，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure turns the loading dialog into an error state instead of
                // showing a toast; the form keeps its contents.
                LoadingDialog.showErrorWithStatus(FeedbackHelpActivity.this, "网络连接失败");
            }
        });
    }
}
