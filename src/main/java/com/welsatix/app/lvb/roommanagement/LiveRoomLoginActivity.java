/*
 * Shows a progress overlay and logs in to the live rooms with the token from the intent and the
 * logged-in user's id and name. On success it places the room list in the fragment container. It
 * also serves its fragments through LiveRoomLoginActivityInterface: they write to the on-screen
 * log, change or hide the title, and reach the live room and the user from here. Both Back and the
 * title's back row pop the fragment back stack before leaving the activity.
 */
package com.welsatix.app.lvb.roommanagement;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.lvb.liveroom.IMLVBLiveRoomListener;
import com.welsatix.app.lvb.liveroom.MLVBLiveRoom;
import com.welsatix.app.lvb.liveroom.roomutil.misc.HintDialog;
import com.welsatix.app.view.SVProgressHUD;

import java.util.Locale;

/**
 * Entry of the room managers (我的 → 直播间管理; the caller passes the live server's token under
 * "sxbaccess_token"). Logs the user in to the live rooms, then shows the rooms the user manages
 * (RoomManagmentListFragment), from which a room's chat (RoomManagmentChatFragment) opens in the
 * same container; Back returns to the list.
 */
public class LiveRoomLoginActivity extends BaseActivity implements LiveRoomLoginActivityInterface {

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_global_log)
    TextView tvGlobalLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room_login);
        ButterKnife.bind(this);
        // The overlay is dismissed in both the error and the success callback.
        SVProgressHUD.showWithStatus(this, "登录中...");
        // Null when the caller passes no such extra; it is handed to login as is.
        String accessToken = getIntent().getStringExtra("sxbaccess_token");
        getLiveRoom().login(accessToken, getSelfUserID(), getSelfUserName(), new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                SVProgressHUD.dismiss(LiveRoomLoginActivity.this);
                printGlobalLog("登录直播间失败[%d]：%s", errCode, errInfo);
                // On failure no fragment is added, so the screen keeps only the title and the log.
                new HintDialog.Builder(LiveRoomLoginActivity.this).setTittle("登录直播间失败").setContent(errInfo).show();
            }

            @Override
            public void onSuccess() {
                SVProgressHUD.dismiss(LiveRoomLoginActivity.this);
                // A restored activity may already have the list in its container, and this check
                // keeps a login success from stacking a second list on top.
                if (getFragmentManager().findFragmentById(R.id.rtmproom_fragment_container) == null) {
                    getFragmentManager().beginTransaction()
                            .add(R.id.rtmproom_fragment_container, RoomManagmentListFragment.newInstance(getSelfUserID()))
                            .commit();
                }
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Pops one back-stack entry per press, for example from a room's chat back to the list;
        // Back finishes the activity only when the stack is empty.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showGlobalLog(boolean bShow) {
        tvGlobalLog.setVisibility(bShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void printGlobalLog(String format, Object... args) {
        // Locale.CHINA fixes how numbers in the format are written; every call adds exactly one
        // line to the log view.
        tvGlobalLog.append(String.format(Locale.CHINA, format, args) + "\n");
    }

    @Override
    public void hideTitle(boolean bHide) {
        llTitle.setVisibility(bHide ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public MLVBLiveRoom getLiveRoom() {
        return MLVBLiveRoom.sharedInstance(this);
    }

    @Override
    public String getSelfUserID() {
        return MyApplication.getLoginUser().user_id;
    }

    @Override
    public String getSelfUserName() {
        return MyApplication.getLoginUser().displayname;
    }
}
