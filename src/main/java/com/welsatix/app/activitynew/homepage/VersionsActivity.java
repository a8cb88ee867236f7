/*
 * Shows the installed app version and asks a remote service whether a different program edition
 * exists. onCreate binds the views, reads the login cache and the user's sxunionid, labels the
 * current version, and then runs a silent check that only updates labels. Tapping the versions row
 * repeats the check in click mode, which either opens the update dialog or shows a toast. The
 * patched row hands straight to UpdateAppManager with a different HTTP manager. Both checks
 * compare the server's edition string with the local versionName, so any difference counts as an
 * update, not only a higher one.
 */
package com.welsatix.app.activitynew.homepage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activity.updatelog.UpdateHistoryActivity;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.UpdateApp;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.utils.UpdateAppHttpV2Util;
import com.welsatix.app.utils.UpdateAppHttpV3Util;
import com.vector.update_app.UpdateAppManager;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class VersionsActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_versions)
    TextView tvVersions;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.ll_versions)
    LinearLayout llVersions;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_patched)
    LinearLayout llPatched;
    
    /**
     * Cache opened under the name "LoginCache". Its "sxUnionID" entry goes into the update URL,
     * while the Retrofit query uses the sxUnionID field taken from the logged-in user.
     */
    private ACache loginCache;
    private String sxUnionID;
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String dbName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_versions);
        // Binding must follow setContentView and come before the lines below, because the label
        // and the async callback write to tvVersion, tvVersions and llPatched.
        ButterKnife.bind(this);
        loginCache = ACache.get(this, "LoginCache");
        sxUnionID = MyApplication.getLoginUser().sxunionid;
        tvVersion.setText("V" + getVersionName());
        // false selects silent mode: the result only changes tvVersions and llPatched, with no
        // dialog and no toast.
        checkAppUpdate(false);
    }

    @OnClick({R.id.ll_back, R.id.ll_update, R.id.ll_versions, R.id.ll_patched})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Passes the edition URL and the V2 HTTP manager to UpdateAppManager. The library then
            // runs its own check, without the local version comparison done in checkAppUpdate.
            case R.id.ll_patched:
                new UpdateAppManager
                        .Builder()
                        //当前Activity
                        .setActivity(this)
                        .setHttpManager(new UpdateAppHttpV2Util())
                        .setTopPic(R.mipmap.top_3)
                        .setThemeColor(0xff40c5ec)
                        .setUpdateUrl("http://sxapp.example/IsxApp.asmx/getProgramEdition?sxUnionID=" + loginCache.getAsString("sxUnionID") + "&access_token=&OS=Android")
                        .build()
                        .update();
                break;
            case R.id.ll_update:
                startActivity(new Intent(this, UpdateHistoryActivity.class));
                break;
            // User-initiated check: a differing edition opens the update dialog, and a matching
            // one shows a toast.
            case R.id.ll_versions:
                checkAppUpdate(true);
                break;
        }
    }

    /**
     * Requests the program edition for sxUnionID with an empty access token and OS "Android".
     * Retrofit on Android delivers enqueue callbacks on the main thread, which is why the callback
     * can touch views directly.
     */
    private void checkAppUpdate(boolean isClickUpdate) {
        RetrofitClient.INSTANCE.getRetrofit()
                .create(APIService.class)
                .getProgramEdition(sxUnionID, "", "Android")
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // The body is XML-wrapped JSON, so OutXMLJson extracts the JSON before
                            // Gson parses it. A null body, a parse error or an empty rows list
                            // throws here, the catch below swallows it, and the screen stays
                            // unchanged.
                            String jsonstr = OutXMLJson.OutXmlJson(response.body().string());
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            UpdateApp updateApp = gson.fromJson(jsonstr, UpdateApp.class);
                            // Only the first row is read. A null status, or any status other than
                            // "success", leaves the UI untouched.
                            if (updateApp.getRows().get(0).getStatus() != null) {
                                if (updateApp.getRows().get(0).getStatus().equals("success")) {
                                    // This is a plain string inequality. Server "2.1.0" against
                                    // local "2.0.5" differs, so it is treated as an update. Server
                                    // "2.0.5" against local "2.0.5" is equal, so the version
                                    // counts as latest. A lower server version also counts as
                                    // different.
                                    if (!updateApp.getRows().get(0).getProgramEdition().equals(getVersionName())) {
                                        // Silent mode stops after labelling. It makes llPatched
                                        // visible so the user can start the update from that row.
                                        if (!isClickUpdate) {
                                            tvVersions.setText("有新版本可更新");
                                            llPatched.setVisibility(View.VISIBLE);
                                            return;
                                        }
                                        // Click mode opens the update flow with the V3 HTTP
                                        // manager, using the same URL as the patched row.
                                        new UpdateAppManager
                                                .Builder()
                                                //当前Activity
                                                .setActivity(VersionsActivity.this)
                                                .setHttpManager(new UpdateAppHttpV3Util())
                                                .setTopPic(R.mipmap.top_3)
                                                .setThemeColor(0xff40c5ec)
                                                .setUpdateUrl("http://sxapp.example/IsxApp.asmx/getProgramEdition?sxUnionID=" + loginCache.getAsString("sxUnionID") + "&access_token=&OS=Android")
                                                .build()
                                                .update();
                                    } else {
                                        // In silent mode a matching version only sets the "already
                                        // latest" label. In click mode it shows a toast instead.
                                        if (!isClickUpdate) {
                                            tvVersions.setText("已是最新版");
                                            return;
                                        }
                                        ToastUtils.displayToast(VersionsActivity.this, "已是最新的版本");
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A network failure changes nothing on screen.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    /**
     * Reads versionName for this app's own package with flags 0. The result is used both for the
     * "V" label and for the edition comparison.
     */
    private String getVersionName() {
        // 获取packagemanager的实例
        PackageInfo packInfo = null;
        PackageManager packageManager = getPackageManager();
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }
}
