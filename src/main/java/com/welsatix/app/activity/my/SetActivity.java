/*
 * onCreate binds the views, opens the two login caches under one name and wires the sound switch;
 * every later tap comes through onClick. A password change first passes the dialog's own checks,
 * then the server call in changePassword, and only after the server reports success does
 * savePassword rewrite the stored copies. Logging out asks for confirmation and then replaces the
 * whole task with MainActivity.
 */
package com.welsatix.app.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welsatix.app.MainActivity;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.SimpleMsg;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.ACache2;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.StrToMd5;
import com.welsatix.app.utils.ToastUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Settings of the 我的 tabs: change the password (checked by the server against the old one),
 * the new-message sound that the push receiver reads ("sound" in the login cache), and logging
 * out to the login screen.
 */
public class SetActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_change_password)
    LinearLayout llChangePassword;
    @BindView(R.id.sw_sound)
    Switch swSound;
    @BindView(R.id.btn_logout)
    Button btnLogout;

    /**
     * Both caches are opened under the name "LoginCache". This one holds the sound flag and
     * possibly a "password" copy; loginCache holds "password2" and possibly its own "password"
     * copy.
     */
    private ACache2 loginCache2;
    private ACache loginCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        loginCache2 = ACache2.get(this, "LoginCache");
        loginCache = ACache.get(this, "LoginCache");
        // The receiver plays the tone only for exactly "true", so an unset value shows as off.
        swSound.setChecked("true".equals(loginCache2.getAsString("sound")));
        // The listener is attached after setChecked, so showing the stored value does not write it
        // back. Each toggle stores "true" or "false" at once, with no save step.
        swSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                loginCache2.put("sound", String.valueOf(isChecked));
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_change_password, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_change_password:
                showPasswordDialog();
                break;
            case R.id.btn_logout:
                new AlertDialog.Builder(this)
                        .setMessage("确定要退出登录吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        })
                        .show();
                break;
        }
    }

    private void showPasswordDialog() {
        View dialogView = View.inflate(this, R.layout.dialog_change_password, null);
        final EditText etOld = (EditText) dialogView.findViewById(R.id.et_old_password);
        final EditText etNew = (EditText) dialogView.findViewById(R.id.et_new_password);
        final EditText etConfirm = (EditText) dialogView.findViewById(R.id.et_confirm_password);
        // The positive button is given a null listener here so that the builder's dismiss-on-click
        // does not run.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("修改密码")
                .setView(dialogView)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        // Set after show so a wrong entry keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPassword = etOld.getText().toString();
                String newPassword = etNew.getText().toString();
                String confirmPassword = etConfirm.getText().toString();
                // The old password is only checked for being empty, while the new one is trimmed
                // for the check. A new password of spaces alone is refused, but " ab " passes and
                // is sent with its spaces.
                if (oldPassword.isEmpty() || newPassword.trim().isEmpty()) {
                    ToastUtils.displayToast(SetActivity.this, "请输入原密码和新密码");
                } else if (!newPassword.equals(confirmPassword)) {
                    ToastUtils.displayToast(SetActivity.this, "两次输入的新密码不一致");
                } else {
                    // The dialog closes before the request is sent, so after any failure the user
                    // has to open it again and retype all three fields.
                    dialog.dismiss();
                    changePassword(oldPassword, newPassword);
                }
            }
        });
    }

    /**
     * Both passwords go as MD5, as at login. The answer is the legacy Rows form: Rows[0].status
     * "success" means changed; "fail" with an access-token message means the session expired.
     */
    private void changePassword(String oldPassword, final String newPassword) {
        // Stays up until the reply is parsed; the error paths replace it with an error status
        // instead.
        LoadingDialog.showWithStatus(this, "提交中...");
        APIService apiService = RetrofitClient.INSTANCE.getRetrofit().create(APIService.class);
        apiService.changePassword(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token,
                StrToMd5.stringToMD5(oldPassword), StrToMd5.stringToMD5(newPassword)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit gives a null body for a non-success HTTP status, so such a reply
                    // throws here and ends in the catch below. Unparseable text and an empty Rows
                    // list end there as well.
                    String json = OutXMLJson.OutXmlJson(response.body().string());
                    SimpleMsg simpleMsg = new Gson().fromJson(json, SimpleMsg.class);
                    // Dismissed only after parsing succeeds, so every branch below runs with the
                    // loading dialog already gone.
                    LoadingDialog.dismiss();
                    SimpleMsg.RowsBean row = simpleMsg.Rows.get(0);
                    if ("success".equals(row.status)) {
                        // Runs before the toast, so the stored copies match the server as soon as
                        // it reports success.
                        savePassword(newPassword);
                        ToastUtils.displayToast(SetActivity.this, "密码修改成功");
                    } else if (row.errmsg != null && row.errmsg.contains("access")) {
                        AccessToken.reLogin(SetActivity.this);
                    } else {
                        // Falls back to a fixed text when the server gives no message, so the
                        // toast is never blank.
                        ToastUtils.displayToast(SetActivity.this, row.errmsg == null || row.errmsg.isEmpty() ? "密码修改失败" : row.errmsg);
                    }
                } catch (Exception e) {
                    LoadingDialog.showErrorWithStatus(SetActivity.this, "密码修改异常：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only transport failures land here, and the stored passwords are left as they
                // were.
                LoadingDialog.showErrorWithStatus(SetActivity.this, "网络连接失败");
            }
        });
    }

    /**
     * Keeps the stored passwords in step with the server: the one used to log in again after an
     * expired token, and the remembered one of the login screen where one is kept.
     */
    private void savePassword(String newPassword) {
        // The re-login copy is written unconditionally. The two remembered copies are replaced
        // only where one already exists, so a user who was not remembered does not become
        // remembered.
        loginCache.put("password2", newPassword);
        if (loginCache2.getAsString("password") != null) {
            loginCache2.put("password", newPassword);
        }
        if (loginCache.getAsString("password") != null) {
            loginCache.put("password", newPassword);
        }
    }

    /**
     * Back to the login screen in a fresh task, so the home screen and its sockets close.
     */
    private void logout() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity of the current task before
        // MainActivity starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
