/*
 * Lets the user switch the server-side database on or off, asking for confirmation before sending
 * the new state. The switch's starting position comes from the local "switch" cache: a stored
 * switch_open value means off, and its absence means on. A flip goes to onCheckedChanged, which
 * either confirms and calls changeState or puts the switch back. changeState's callback then
 * updates the cache and label on success, or reverts the switch. Every setChecked made by code
 * detaches and reattaches the listener so it does not start another round.
 */
package com.welsatix.app.activity.other;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.MainActivity;
import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.ACache2;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 数据库管理：服务器开启或关闭
 */
public class SqlMangerActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_switch_text)
    TextView tvSwitchText;
    @BindView(R.id.switchBtn)
    Switch switchBtn;

    /**
     * Holds the switch_open flag; only changeState writes or removes it, after the server accepts
     * the change.
     */
    private ACache2 aSwitch;
    /**
     * The state the user last confirmed, set just before changeState so its callback and
     * revertSwitch know which way the request went.
     */
    private boolean isAllChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sql_manger);
        ButterKnife.bind(this);
        tvTitle.setText("数据库管理");

        aSwitch = ACache2.get(this, "switch");
        // Detaching the listener before setting the initial state keeps onCheckedChanged, and its
        // dialog, from firing when the screen opens.
        switchBtn.setOnCheckedChangeListener(null);
        if (aSwitch.getAsString("switch_open") != null) {
            switchBtn.setChecked(false);
            tvSwitchText.setText("服务器关闭");
        } else {
            switchBtn.setChecked(true);
            tvSwitchText.setText("服务器开启");
        }
        switchBtn.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.ll_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        // The switch has already moved when this runs; each branch below either keeps it until the
        // server replies or moves it back.
        if (isNetWorkAvailable(SqlMangerActivity.this)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(SqlMangerActivity.this);
            dialog.setTitle("提示!");
            dialog.setMessage("您确定要关闭服务器吗?");
            dialog.setNegativeButton("取消操作", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel restores the position held before the tap, which is the opposite of
                    // isChecked.
                    switchBtn.setOnCheckedChangeListener(null);
                    if (isChecked) {
                        switchBtn.setChecked(false);
                    } else {
                        switchBtn.setChecked(true);
                    }
                    switchBtn.setOnCheckedChangeListener(SqlMangerActivity.this);
                    dialog.dismiss();
                }
            });
            dialog.setPositiveButton("马上关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // isChecked is copied to the field because the request callback runs later,
                    // outside this method.
                    isAllChecked = isChecked;
                    if (isChecked) {
                        changeState("online");
                    } else {
                        changeState("offline");
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            // Without a network no request is made, so the flip is undone at once.
            switchBtn.setOnCheckedChangeListener(null);
            ToastUtils.displayToast(SqlMangerActivity.this, "网络连接失败");
            if (isChecked) {
                switchBtn.setChecked(false);
            } else {
                switchBtn.setChecked(true);
            }
            switchBtn.setOnCheckedChangeListener(SqlMangerActivity.this);
        }
    }

    /**
     * Sends the requested state with the stored union id and token. The body, once passed through
     * OutXmlJson, must be exactly "true" to count as success.
     */
    private void changeState(String changeWhich) {
        Retrofit retrofit = RetrofitClient.INSTANCE.getRetrofit();
        APIService apiService = retrofit.create(APIService.class);
        Call<ResponseBody> loginCall = apiService.setDBStatus(getsxUnionID(SqlMangerActivity.this),
                getaccess_token(SqlMangerActivity.this), changeWhich);
        loginCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String str = response.body().string();
                    String backDate = OutXMLJson.OutXmlJson(str);
                    if (backDate.equals("true")) {
                        // Turning on removes the off flag, so the next onCreate starts checked.
                        if (isAllChecked) {
                            aSwitch.remove("switch_open");
                            tvSwitchText.setText("服务器开启");
                            ToastUtils.displayToast(SqlMangerActivity.this, "数据库开启成功");
                        } else {
                            // Turning off stores the flag, then opens MainActivity and closes this
                            // screen.
                            aSwitch.put("switch_open", "false");
                            tvSwitchText.setText("服务器关闭");
                            ToastUtils.displayToast(SqlMangerActivity.this, "数据库关闭成功");
                            startActivity(new Intent(SqlMangerActivity.this, MainActivity.class));
                            finish();
                        }
                    } else {
                        // Any other reply moves the switch back to its position before the
                        // request; for example, a rejected turn-on (isAllChecked true) leaves it
                        // unchecked.
                        switchBtn.setOnCheckedChangeListener(null);
                        if (isAllChecked) {
                            switchBtn.setChecked(false);
                        } else {
                            switchBtn.setChecked(true);
                        }
                        ToastUtils.displayToast(SqlMangerActivity.this, "修改失败");
                        switchBtn.setOnCheckedChangeListener(SqlMangerActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    revertSwitch();
                }
            }

            // A network failure changes nothing on the server, so the switch is put back.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                revertSwitch();
            }
        });
    }

    private void revertSwitch() {
        switchBtn.setOnCheckedChangeListener(null);
        // Sets the opposite of the confirmed state, which is the position before the user's tap; a
        // failed turn-off (false) checks the switch again.
        switchBtn.setChecked(!isAllChecked);
        ToastUtils.displayToast(SqlMangerActivity.this, "修改失败");
        switchBtn.setOnCheckedChangeListener(SqlMangerActivity.this);
    }
}
