/*
 * Runs the login screen. It refills the user name, password and database code from two key-value
 * caches and enables the login button only when all three fields have text. Login sends the user
 * name, database code and MD5-hashed password through an Rx call. On success it writes the
 * returned user data and tokens to both caches, adds the database code to a history list, and
 * opens one of two home screens. When a union ID is cached, it also checks for a newer version and
 * handles download and install, including the unknown-sources permission flow.
 */
package com.welsatix.app;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsatix.app.activity.HomeActivity;
import com.welsatix.app.activity.my.LoginSetActivity;
import com.welsatix.app.activitynew.HomePageActivity;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.LoginBean;
import com.welsatix.app.bean.UpdateApp;
import com.welsatix.app.common.APIService;
import com.welsatix.app.common.ChatStatus;
import com.welsatix.app.common.RetrofitClient;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.loadupdate.DownloadFileService;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.receiver.TagAliasOperatorHelper;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.ACache2;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.StrToMd5;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.utils.UpdateAppHttpUtil;
import com.vector.update_app.UpdateAppManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登陆界面
 */
public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * The logo changes with the database code, both on restore in onCreate and on every edit in
     * TextChange.
     */
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    /**
     * Holds the user name; login reads it and compares it with lastUserName.
     */
    @BindView(R.id.edt1)
    EditText edt1;
    /**
     * Holds the plain password; login sends only its MD5 hash.
     */
    @BindView(R.id.edt2)
    EditText edt2;
    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * Holds the database code; it is also the field a scanned result from the settings screen is
     * written into.
     */
    @BindView(R.id.edt3)
    EditText edt3;

    /**
     * Tapping this opens the history dialog of database codes used in earlier successful logins.
     */
    @BindView(R.id.iv_sql)
    ImageView ivSql;


    /**
     * Opens LoginSetActivity with request code 119, handled in onActivityResult.
     */
    @BindView(R.id.tv_login_set)
    TextView tvLoginSet;

    /**
     * Shows the installed version name, and tapping it reruns the update check.
     */
    @BindView(R.id.tv_update)
    TextView tvUpdate;


    /**
     * Both caches open under the same name. For user name and password, onCreate reads loginCache2
     * first. For dbName it reads loginCache first.
     */
    private ACache loginCache;
    private ACache2 loginCache2;
    /**
     * No shown code assigns anything but the empty string. It is sent with every login and saved
     * by saveDatas.
     */
    private String serverName = "";
    private String dbName;

    /**
     * Set at the end of onCreate from the restored user name. login compares against it to decide
     * whether to wipe the cached contact list.
     */
    private String lastUserName = "";

    /**
     * History of database codes, loaded from loginCache2. saveDatas appends to it without
     * duplicates and writes it back.
     */
    private ArrayList<String> sqlArr;
    private ArrayList<String> serverArr;
    /**
     * Chooses which list showListDialog shows and whether picking an item fills the database
     * field. Every assignment in this class uses the database label.
     */
    private String type = "数据库";

    /**
     * Filled by login and read later by saveDatas and isSavePwd in the response callback, so they
     * hold the values that were actually submitted.
     */
    private String userName;
    private String password;


    /**
     * Builds an alias bean with action 2 and the alias flag set, then hands it to
     * TagAliasOperatorHelper with that helper's shared sequence number.
     */
    private void setAlias(String alias) {
        Log.e("设置alias", alias);
        TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
        bean.action = 2;
        bean.alias = alias;
        bean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence,
                bean);
    }


    /**
     * Created fresh by each startUpdateService call. pathUri keeps the downloaded file path so
     * installApk can use it after returning from settings.
     */
    BroadcastReceiver receiver;
    String pathUri;

    /**
     * Default package address. parseData replaces it when the version check returns success, and
     * onPermissionsGranted downloads from it for request code 101.
     */
    private String downloadUrl = "http://download.appvendor.example/sxApp/sxApp.apk";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher intent that reaches a task which already has this app running would stack a
        // second login screen. Finishing before setContentView avoids building it at all.
        if (!isTaskRoot()) {
            // 如果当前的activity不是APP的根Activity，会导致App被启动两次
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && action.equals(Intent.ACTION_MAIN)) {
                // 如果当前Activity是被主页面调起的话，不重复创建，把这个Activity关闭
                finish();
                return;
            }
        }

        setContentView(R.layout.activity_new_login);
        // Binding must follow setContentView so the annotated views exist.
        ButterKnife.bind(this);
        loginCache = ACache.get(this, "LoginCache");
        loginCache2 = ACache2.get(this, "LoginCache");

        /**进入时候除掉已经连接的聊天服务器的切换变量*/
        loginCache2.remove("currentChat");
        loginCache2.remove("isChat");

        tvLoginSet.setText("设置");
        // 用户获取上次登录的用户名、密码、数据库
        if (loginCache2.getAsString("userName")
                != null) {
            // The button is enabled by hand here because the TextChange watchers are not attached
            // yet, so these setText calls do not recompute its state.
            edt1.setText(loginCache2.getAsString("userName"));
            edt2.setText(loginCache2.getAsString("password"));
            btnLogin.setEnabled(true);
        } else {
            if (loginCache.getAsString("userName")
                    != null) {
                edt1.setText(loginCache.getAsString("userName"));
                edt2.setText(loginCache.getAsString("password"));
                btnLogin.setEnabled(true);
            }
        }
        // Uses the same three case-insensitive codes as TextChange to pick a logo. A dbName found
        // only in loginCache2 fills the field but leaves the layout's logo unchanged.
        if (loginCache.getAsString("dbName") != null) {
            String logDbName = loginCache.getAsString("dbName");
            edt3.setText(logDbName);
            if (logDbName.equalsIgnoreCase("dlove")) {
                ivLogo.setImageResource(R.drawable.dlove);
            } else if (logDbName.equalsIgnoreCase("hnljfzb")) {
                ivLogo.setImageResource(R.drawable.hnljfzb);
            } else if (logDbName.equalsIgnoreCase("qzzgbs")) {
                ivLogo.setImageResource(R.drawable.qzzgbs);
            } else {
                ivLogo.setImageResource(R.mipmap.ic_new_sxlogo);
            }
        } else if (loginCache2.getAsString("dbName")
                != null) {
            edt3.setText(loginCache2.getAsString("dbName"));
        }
        // Watchers are attached after restoring so the restore does not fire them. Each field gets
        // its own instance, but all of them check the same three fields.
        edt1.addTextChangedListener(new TextChange());
        edt2.addTextChangedListener(new TextChange());
        edt3.addTextChangedListener(new TextChange());

        // Runs only when a previous login cached sxUnionID, so a first launch does no version
        // check.
        checkAppUpdate();
        tvUpdate.setText("当前版本" + getVersionName());
        // Captured before any user edit, so it holds the name restored from cache, or empty text
        // if none was restored.
        lastUserName = edt1.getText().toString();

        // Unchecked casts rely on saveDatas having stored ArrayList<String> values under these
        // keys.
        if (loginCache2.getAsObject("sqlArr") != null)
            sqlArr = (ArrayList<String>) loginCache2.getAsObject("sqlArr");
        if (loginCache2.getAsObject("serverArr") != null)
            serverArr = (ArrayList<String>) loginCache2.getAsObject("serverArr");
        // 申请权限
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Uses request code 111. onPermissionsGranted acts only on 101, so granting here
            // starts nothing by itself.
            EasyPermissions.requestPermissions(this, "需获取权限", 111, perms);
        }
    }


    @OnClick({
            R.id.btn_login, R.id.iv_sql, R.id.tv_login_set, R.id.tv_update})
    public void click(View view) {
        switch (view.getId()) {
            // 登录操作
            case R.id.btn_login:
                Log.d("登录", "点击登录");
                // Throttles taps. lastClickTime starts at 0, so the first tap always passes. For
                // example, if the last accepted tap was at 10000 ms, a tap at 11200 is dropped
                // (1200 < 1500), while one at 11600 is accepted and becomes the new reference.
                if (System.currentTimeMillis() - lastClickTime < 1500) {
                    return;
                } else {
                    lastClickTime = System.currentTimeMillis();
                }
                login();
                break;
            // 点击展示以前登录过的数据库
            case R.id.iv_sql:
                // A null or empty history shows a hint toast instead of an empty dialog.
                if (sqlArr != null && sqlArr.size() > 0) {
                    type = "数据库";
                    showListDialog();
                } else {
                    ToastUtils.displayToast2(this, "这里会记录您登录过的客户代码");
                }
                break;

            // 打开登录设置
            case R.id.tv_login_set:
                startActivityForResult(new Intent(this, LoginSetActivity.class), 119);
                break;
            case R.id.tv_update:
                // Sets the flag, then reruns the same cached-union-ID check that onCreate
                // performs.
                isClickUpdate = true;
                checkAppUpdate();
                break;
        }
    }

    private void showListDialog() {
        // Copies the chosen list into an array. finalItems points to the same array so the
        // anonymous listener can read it.
        String[] items = null;
        final String[] finalItems;
        if (type.equals("数据库")) {
            items = new String[sqlArr.size()];
            finalItems = items;
            for (int i = 0; i < sqlArr.size(); i++) {
                items[i] = sqlArr.get(i);
            }
        } else {
            items = new String[serverArr.size()];
            finalItems = items;
            for (int i = 0; i < serverArr.size(); i++) {
                items[i] = serverArr.get(i);
            }
        }

        android.app.AlertDialog.Builder listDialog =
                new android.app.AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT);
        listDialog.setTitle(type + "登录记录");
        // Filling edt3 fires TextChange, which updates the logo and button state for the picked
        // code.
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String getStr = finalItems[which];
                if (type.equals("数据库")) {
                    edt3.setText(getStr);
                }
                dialog.dismiss();
            }
        });

        listDialog.setNegativeButton("清除记录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type.equals("数据库")) {
                    // Clears only the in-memory list. The cache copy is overwritten the next time
                    // saveDatas runs.
                    sqlArr.clear();
                } else {
                    serverArr.clear();
                }
            }
        });
        listDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        listDialog.create().show();
    }


    /**
     * 判断数据内容是否可以登录
     */
    private class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Reads all three fields rather than s, so any field's change re-evaluates everything.
         * Each field is trimmed first: a password of three spaces counts as empty and disables the
         * button.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String trim = edt3.getText().toString().trim();
            boolean hasUserName = edt1.getText().toString().trim().length() > 0;
            boolean hasPassword = edt2.getText().toString().trim().length() > 0;
            boolean hasDbName = trim.length() > 0;

            if (trim.equalsIgnoreCase("dlove")) {
                ivLogo.setImageResource(R.drawable.dlove);
            } else if (trim.equalsIgnoreCase("hnljfzb")) {
                ivLogo.setImageResource(R.drawable.hnljfzb);
            } else if (trim.equalsIgnoreCase("qzzgbs")) {
                ivLogo.setImageResource(R.drawable.qzzgbs);
            } else {
                ivLogo.setImageResource(R.mipmap.ic_new_sxlogo);
            }

            if (hasUserName && hasPassword & hasDbName) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private void login() {
        userName = edt1.getText().toString();
        // Switching to a different user deletes every cached contact row without detaching loaded
        // entities. The same name keeps them.
        if (!userName.equals(lastUserName)) {
            EntityManager.getInstance().getContactlistDao().queryBuilder().buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }

        password = edt2.getText().toString();
        // Only the hash leaves the device in this call. The raw value stays in password for
        // isSavePwd and saveDatas.
        String MDPassword = StrToMd5.stringToMD5(password);
        dbName = edt3.getText().toString();

        // The loading dialog is dismissed on success and replaced by an error status on a server
        // error or a failure.
        LoadingDialog.showWithStatus(this, "正在登录...");
        Observable<LoginBean> observable = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .login(
                        serverName, dbName, userName, MDPassword
                );

        // The request runs on a new thread. Results are delivered on the main thread because both
        // consumers touch views and start activities.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginBean) throws Exception {
                        // errcode "1" means success, and only the first entry of data is used.
                        // appversion "版本二" routes to HomePageActivity, anything else to
                        // HomeActivity. finish removes the login screen from the back stack.
                        if (loginBean.errcode.equals("1")) {
                            LoginBean.DataBean loginDataBeans = loginBean.data.get(0);
                            saveDatas(loginDataBeans);
                            LoadingDialog.dismiss();
                            ToastUtils.displayToast(MainActivity.this, "登录成功");
                            Intent intent;
                            if (loginDataBeans.appversion.equals("版本二")) {
                                intent = new Intent(MainActivity.this, HomePageActivity.class);
                                startActivity(intent);
                            } else {
                                intent = new Intent(MainActivity.this, HomeActivity.class);
                                startActivity(intent);
                            }
                            finish();

                        } else {
                            LoadingDialog.showErrorWithStatus(MainActivity.this, loginBean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing errors both end here with one generic message.
                        LoadingDialog.showErrorWithStatus(MainActivity.this, "登录失败,请检查输入项或稍后再试");
                    }
                });

    }

    private void saveDatas(LoginBean.DataBean loginDataBeans) {
        // Publishes the user to the application before writing caches.
        MyApplication.setLoginUser(loginDataBeans);
        // Must run while password and userName still hold the submitted values.
        isSavePwd();
        loginCache.put("serverName", serverName);
        loginCache.put("reLogin", "false");
        loginCache.put("dbName", dbName);

        // 保存 dbname serverName 到 loginCache2
        loginCache2.put("serverName", serverName);
        loginCache2.put("dbName", dbName);
        loginCache2.put("sxUnionID", loginDataBeans.sxunionid);

        loginCache.put("sxUnionID", loginDataBeans.sxunionid);
        loginCache.put("access_token", loginDataBeans.access_token);

        loginCache2.put("access_token", loginDataBeans.access_token);

        loginCache.put("employeeID", loginDataBeans.employeeid);
        loginCache.put("DisplayName", loginDataBeans.displayname);
        loginCache.put("userLocation", loginDataBeans.userlocation);


        // These copies go into loginCache every time, whatever the remember settings are.
        loginCache.put("password2", password);
        loginCache.put("userName2", userName);

        if (sqlArr == null) {
            sqlArr = new ArrayList<>();
        }
        // Matching is exact text, so "ABC" and "abc", or a code with trailing spaces, become
        // separate entries.
        if (!sqlArr.contains(edt3.getText().toString())) {
            sqlArr.add(edt3.getText().toString());
        }
        loginCache2.put("sqlArr", sqlArr);

        if (serverArr == null) {
            serverArr = new ArrayList<>();
        }
        // Written even when empty, so later reads of serverArr find a list.
        loginCache2.put("serverArr", serverArr);

        // Removes any stored switch_open flag on each successful login.
        ACache2 switchCache = ACache2.get(this, "switch");
        if (switchCache.getAsString("switch_open") != null) {
            switchCache.remove("switch_open");
        }
    }


    long lastClickTime = 0;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 119 comes from the settings screen. The QrResult is split on commas and then
        // colons. For "a:srv,b:db", server is "srv" and db is "db", and "srv" goes into the
        // database field. A part without a colon, or fewer than two comma parts, throws and shows
        // the format toast.
        if (requestCode == 119 && data != null) {
            if (data.getExtras() == null) {
                return;
            }
            if (data.getExtras().getString("QrResult") != null) {
                try {
                    String result = data.getExtras().getString("QrResult");
                    String[] resultArr = result.split(",");
                    String[] serverEntry = resultArr[0].split(":");
                    String[] dbEntry = resultArr[1].split(":");
                    String server = serverEntry[1];
                    String db = dbEntry[1];
                    String xunID = "";
                    if (resultArr.length > 2) {
                        xunID = dbEntry[1] + "," + resultArr[2];
                    }

                    edt3.setText(server);
                } catch (Exception e) {
                    Toast.makeText(this, "二维码内容格式错误", Toast.LENGTH_LONG).show();
                }

            }

        }

        // Code 10086 returns from the unknown-sources settings page. installProcess checks the
        // permission again before installing.
        if (resultCode == RESULT_OK && requestCode == 10086) {
            installProcess();
        }
    }

    /**
     * 是否记住密码
     */
    private void isSavePwd() {
        // A flag in loginCache2 takes precedence, and loginCache is consulted only when
        // loginCache2 has no flag. Only the exact string "true" stores the password; any other
        // value removes it. With no flag in either cache, nothing changes.
        if (loginCache2.getAsString(
                "isSavePwd") != null) {
            boolean checked = "true".equals(loginCache2
                    .getAsString("isSavePwd"));
            if (checked) {
                loginCache2.put("password", password);
            } else {
                if (loginCache2.getAsString("password")
                        != null) {
                    loginCache2.remove("password");
                }
            }
        } else {
            if (loginCache.getAsString("isSavePwd") != null) {
                boolean checked = "true".equals(loginCache
                        .getAsString("isSavePwd"));
                if (checked) {
                    loginCache.put("password", password);
                } else {
                    if (loginCache.getAsString("password")
                            != null) {
                        loginCache.remove("password");
                    }
                }
            }
        }

        // Same precedence and rules as the password block, applied to the user name.
        if (loginCache2.getAsString(
                "isSaveUser") != null) {
            boolean checked = "true".equals(loginCache2
                    .getAsString("isSaveUser"));
            if (checked) {
                loginCache2.put("userName", userName);
            } else {
                if (loginCache2.getAsString("userName")
                        != null) {
                    loginCache2.remove("userName");
                }
            }
        } else {
            if (loginCache.getAsString("isSaveUser") != null) {
                boolean checked = "true".equals(loginCache
                        .getAsString("isSaveUser"));
                if (checked) {
                    loginCache.put("userName", userName);
                } else {
                    if (loginCache.getAsString("userName")
                            != null) {
                        loginCache.remove("userName");
                    }
                }
            }
        }
    }


    boolean isClickUpdate = false;

    private void checkAppUpdate() {
        // Without a cached sxUnionID no request is made, so a manual tap before any login does
        // nothing.
        if (loginCache.getAsString(
                "sxUnionID") != null) {
            updateApp(loginCache.getAsString("sxUnionID"));
        }
    }

    boolean isShowServer = false;


    private void updateApp(final String sxUnionID) {
        // Enqueued asynchronously with an empty token and OS "Android". The body is converted from
        // XML to JSON before parsing. Any exception, such as a null body or bad JSON, is printed,
        // and transport failures are ignored.
        APIService loginService = RetrofitClient.INSTANCE.getRetrofit().create(APIService.class);
        Call<ResponseBody> call = loginService.getProgramEdition(sxUnionID, "", "Android");
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = OutXMLJson.OutXmlJson(response.body().string());
                    parseData(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resets the shared chat status to 0 every time this screen comes to the front.
        ChatStatus.STATUS = 0;
    }

    private void parseData(String json) {

        // Only the first row is read. A status of "success" updates downloadUrl even when no
        // prompt follows.
        Gson gson = new GsonBuilder().serializeNulls().create();
        UpdateApp updateApp = gson.fromJson(json, UpdateApp.class);

        if (updateApp.getRows().get(0).getStatus() != null && updateApp.getRows().get(0).getStatus().equals("success")) {

            downloadUrl = updateApp.getRows().get(0).getDownloadURL();
            // Compares as plain strings, so any difference prompts. For example, server "1.2"
            // against installed "1.3" still opens the update dialog, which queries the version
            // endpoint with the cached union ID.
            if (!updateApp.getRows().get(0).getProgramEdition().equals(getVersionName())) {
                new UpdateAppManager
                        .Builder()
                        .setActivity(this)
                        .setHttpManager(new UpdateAppHttpUtil(this))
                        .setTopPic(R.mipmap.top_3)
                        .setThemeColor(0xff40c5ec)
                        .setUpdateUrl("http://api.appvendor.example/IsxApp.asmx/getProgramEdition?" +
                                "sxUnionID=" + loginCache.getAsString("sxUnionID")
                                + "&access_token=" +
                                "&OS=Android"
                        )
                        .build()
                        .update();
            }
        }

    }

    /**
     * 获取版本名
     *
     * @return 返回跨包版本名
     */
    private String getVersionName() {
        // Reads versionName from this package's own info with no extra flags.
        PackageManager pm = this.getPackageManager();
        PackageInfo pinfo = null;
        try {
            pinfo = pm.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pinfo.versionName;
    }


    /**
     * Storage read and write, requested in onCreate.
     */
    private String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only request code 101 starts a download, using whatever downloadUrl holds at that
        // moment.
        if (requestCode == 101) {
            Log.d("更新app", "开始下载");
            startUpdateService(downloadUrl);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


    /**
     * 启动下载服务
     *
     * @param url
     */
    private void startUpdateService(String url) {
        Log.d("更新app", "启动更新服务");
        // The service gets the address under key "url". The receiver listens for the completion
        // action, reads the file path from "downloadFile", stores it in pathUri, and opens the
        // package.
        Intent intent = new Intent(this, DownloadFileService.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        startService(intent);

        IntentFilter intentFilter = new IntentFilter("com.welsatix.app.service.downloadComplete");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String pathString = intent.getStringExtra("downloadFile");
                pathUri = pathString;
                Log.e("pathString", pathString);
                openAPKFile(MainActivity.this, pathString);
            }
        };
        registerReceiver(receiver, intentFilter);
    }

    public void openAPKFile(Activity act, String filePath) {
        // A null path does nothing. On Android N and later, a FileProvider content URI with a read
        // grant replaces the file URI. On O and later, missing install permission opens settings
        // (result 10086) and returns, so installing resumes through onActivityResult. The intent
        // starts only if some activity resolves it, and any throwable is printed.
        if (filePath != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File file = new File(filePath);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri apkUri = FileProvider.getUriForFile(act, "com.welsatix.app.provider", file);//在AndroidManifest中的android:authorities值
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    // 兼容8.0
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        boolean hasInstallPermission = act.getPackageManager().canRequestPackageInstalls();
                        if (!hasInstallPermission) {
                            startInstallPermissionSettingActivity();
                            return;
                        }
                    }
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                Log.d("更新app", "打开安装包");
                List<ResolveInfo> resInfoList = act.getPackageManager().queryIntentActivities(intent, 0);
                if (resInfoList.size() > 0) {
                    act.startActivity(intent);
                }

            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // Opens this package's unknown-sources page. The result arrives as 10086 in
        // onActivityResult.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 10086);
    }

    /**
     * 安装APK流程
     */
    private void installProcess() {
        // If permission is still missing, the dialog's button opens settings again. This repeats
        // the settings round trip until permission is granted or the dialog is dismissed.
        Log.d("更新app", "手动开启允许未知来源安装");

        // 先判断手机是否有安装未知来源应用的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                // 弹窗，并去设置页面授权
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("安装应用需要打开未知来源权限，请去设置中开启应用权限，以允许安装来自此来源的应用");
                builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startInstallPermissionSettingActivity();
                        }
                    }
                });
                builder.show();
                return;
            }
        }

        // 有权限，开始安装应用程序
        installApk();
    }

    /**
     * 安装应用
     */
    private void installApk() {
        // Reached only through installProcess after a 10086 result, so pathUri has already been
        // set by the download broadcast. It always uses a FileProvider URI with a read grant.
        Log.d("更新app", "开始安装");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(pathUri);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri apkUri = FileProvider.getUriForFile(this, "com.welsatix.app.provider", file);//在AndroidManifest中的android:authorities值
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

}
