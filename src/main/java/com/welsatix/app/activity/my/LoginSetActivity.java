package com.welsatix.app.activity.my;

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

import com.welsatix.app.R;
import com.welsatix.app.activity.other.ScanQrActivity;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.ACache2;

/**
 * Login settings, opened from the login screen's 设置 (request 119). The two switches store the
 * "isSaveUser" / "isSavePwd" flags ("true" / "false") that the login screen reads when it saves the
 * user name and password. The scan row reads the login QR code and hands its text back to the
 * login screen as "QrResult" ("server:…,db:…[,…]"), which fills in the customer code.
 */
public class LoginSetActivity extends BaseActivity {

    private static final int REQUEST_SCAN = 120;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sw_save_user)
    Switch swSaveUser;
    @BindView(R.id.sw_save_pwd)
    Switch swSavePwd;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;

    private ACache2 loginCache2;
    private ACache loginCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_set);
        ButterKnife.bind(this);
        loginCache2 = ACache2.get(this, "LoginCache");
        loginCache = ACache.get(this, "LoginCache");
        // The login screen reads the ACache2 flag first and the older ACache one only when the
        // first is absent; the switches start from the same order.
        swSaveUser.setChecked("true".equals(readFlag("isSaveUser")));
        swSavePwd.setChecked("true".equals(readFlag("isSavePwd")));
        swSaveUser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                loginCache2.put("isSaveUser", String.valueOf(isChecked));
            }
        });
        swSavePwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                loginCache2.put("isSavePwd", String.valueOf(isChecked));
            }
        });
    }

    private String readFlag(String key) {
        String value = loginCache2.getAsString(key);
        if (value == null) {
            value = loginCache.getAsString(key);
        }
        return value;
    }

    @OnClick({R.id.ll_back, R.id.ll_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_scan:
                // "MainActivity" makes the scanner also offer reading the code from a photo.
                Intent intent = new Intent(this, ScanQrActivity.class);
                intent.putExtra("activity", "MainActivity");
                startActivityForResult(intent, REQUEST_SCAN);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            String qrResult = data.getStringExtra("QrResult");
            if (qrResult != null) {
                Intent intent = new Intent();
                intent.putExtra("QrResult", qrResult);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
