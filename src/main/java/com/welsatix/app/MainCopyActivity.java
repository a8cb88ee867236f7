/*
 * Runs the login screen. It restores saved credentials and a customer database code from two
 * ACache stores, and enables the login button only while all three fields hold non-blank text. It
 * then sends the login through an Rx pipeline; on success it writes session values into both
 * caches, registers a JPush alias and opens one of two home screens chosen by the returned
 * appversion. Separately, when an earlier login left an sxUnionID, it asks the server for the
 * current program edition and can hand off to UpdateAppManager. The APK download and install path
 * runs in order: permission result 101, then DownloadFileService, then a completion broadcast that
 * fills pathUri, then the installer or the unknown-sources settings (result 10086), which later
 * reuses pathUri.
 */
package com.welsatix.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.os.Handler;
import android.os.Message;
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

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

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
import com.welsatix.app.receiver.ExampleUtil;
import com.welsatix.app.receiver.TagAliasOperatorHelper;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.ACache2;
import com.welsatix.app.utils.LoadingDialog;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.StrToMd5;
import com.welsatix.app.utils.ToastUtils;
import com.welsatix.app.utils.UpdateAppHttpUtil;
import com.vector.update_app.UpdateAppManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements EasyPermissions.PermissionCallbacks so that onRequestPermissionsResult can route
 * grant results to onPermissionsGranted and onPermissionsDenied.
 */
public class MainCopyActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.edt1)
    EditText edt1;
    @BindView(R.id.edt2)
    EditText edt2;
    @BindView(R.id.edt3)
    EditText edt3;
    @BindView(R.id.iv_sql)
    ImageView ivSql;
    @BindView(R.id.tv_update)
    TextView tvUpdate;

    @BindView(R.id.tv_login_set)
    TextView tvLoginSet;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    /**
     * Set from edt3 on each login and read later by the MSG_SET_TAGS branch, which sends it as the
     * only tag.
     */
    private String dbName;
    /**
     * Nothing in this class assigns another value, so the login request and both caches receive an
     * empty server name.
     */
    private String serverName = "";
    private String userName,password;
    /**
     * Snapshot of the user field taken at the end of onCreate; login compares against it to decide
     * whether to wipe the stored contact list.
     */
    private String lastUserName = "";
    /**
     * Login history lists restored from loginCache2 in onCreate and written back in saveDatas;
     * serverArr is only ever created empty and saved.
     */
    private ArrayList<String> sqlArr, serverArr;
    /**
     * Selects which history list showListDialog shows and how its buttons act; the history icon
     * always sets it to the database marker.
     */
    private String type = "数据库";
    private static final String TAG = "JPush";
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;
    private ACache loginCache;
    private ACache2 loginCache2;


    /**
     * Created in a field initializer, so it binds to the main looper and the JPush calls run on
     * the UI thread; for MSG_SET_ALIAS, msg.obj must hold the alias string.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAlias(getApplicationContext(), (String) msg.obj, mAliasCallback);
                    break;
                case MSG_SET_TAGS:
                    Set<String> tag = new LinkedHashSet<String>();
                    // dbName is read when the message is handled, not when it is posted, so a
                    // later login changes the tag sent.
                    tag.add(dbName);
                    JPushInterface.setTags(getApplicationContext(), tag, mAliasCallback);
                    break;
                default:

            }
        }
    };
    /**
     * Default download location; parseData overwrites it with the server's URL, and
     * onPermissionsGranted passes whatever value it holds at that moment.
     */
    private String downloadUrl = "http://download.app.example/sxApp/sxApp.apk";
    /**
     * Shared by both setAlias and setTags calls; every result is only logged, except the timeout
     * code named in the log text.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs = null;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.e(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.e(TAG, logs);
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        // Re-posts MSG_SET_ALIAS with the returned alias after 60 * 1000 = 60000
                        // ms, and only while a network is connected; each further timeout
                        // schedules another try.
                        handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.e(TAG, "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }

        }
    };
    /**
     * Created and registered in startUpdateService; each call replaces the reference with a new
     * receiver.
     */
    BroadcastReceiver receiver;
    boolean isClickUpdate = false;
    boolean isShowServer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is not the task root and was started as the launcher's MAIN entry, it
        // finishes at once. Tapping the app icon then returns to the existing task instead of
        // stacking a second login screen.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_new_login);
        ButterKnife.bind(this);

        // Both caches use the same name; user name and password are read from loginCache2 first,
        // while dbName is read from loginCache first.
        loginCache = ACache.get(this, "LoginCache");
        loginCache2 = ACache2.get(this, "LoginCache");
        // Chat state keys are cleared every time the login screen is created.
        loginCache2.remove("currentChat");
        loginCache2.remove("isChat");

        tvLoginSet.setText("设置");
        // The button is enabled by hand here because the TextWatchers are attached only
        // afterwards, so these setText calls do not run them.
        if (loginCache2.getAsString("userName") != null) {
            edt1.setText(loginCache2.getAsString("userName"));
            edt2.setText(loginCache2.getAsString("password"));
            btnLogin.setEnabled(true);
        } else if (loginCache.getAsString("userName") != null) {
            edt1.setText(loginCache.getAsString("userName"));
            edt2.setText(loginCache.getAsString("password"));
            btnLogin.setEnabled(true);
        }
        // The logo is picked by a case-insensitive match on three codes, e.g. a saved "DLOVE"
        // shows the dlove drawable; any other code shows the default logo. TextChange repeats this
        // mapping.
        if (loginCache.getAsString("dbName") != null) {
            String dbname = loginCache.getAsString("dbName");
            edt3.setText(dbname);
            if (dbname.equalsIgnoreCase("dlove")) {
                ivLogo.setImageResource(R.drawable.dlove);
            } else if (dbname.equalsIgnoreCase("hnljfzb")) {
                ivLogo.setImageResource(R.drawable.hnljfzb);
            } else if (dbname.equalsIgnoreCase("qzzgbs")) {
                ivLogo.setImageResource(R.drawable.qzzgbs);
            } else {
                ivLogo.setImageResource(R.mipmap.ic_new_sxlogo);
            }
        } else if (loginCache2.getAsString("dbName") != null) {
            edt3.setText(loginCache2.getAsString("dbName"));
        }
        // One watcher class serves all three fields, and each change recomputes the button state
        // from all of them.
        edt1.addTextChangedListener(new TextChange());
        edt2.addTextChangedListener(new TextChange());
        edt3.addTextChangedListener(new TextChange());
        // This runs only when an earlier login stored sxUnionID in loginCache; otherwise no
        // version request is made.
        checkAppUpdate();
        tvUpdate.setText("当前版本" + getVersionName());
        // Captured after the restored text is in place, so it holds the remembered user name or an
        // empty string.
        lastUserName = edt1.getText().toString();

        // These unchecked casts rely on saveDatas having stored ArrayList<String> values under
        // these keys.
        if (loginCache2.getAsObject("sqlArr") != null)
            sqlArr = (ArrayList<String>) loginCache2.getAsObject("sqlArr");

        if (loginCache2.getAsObject("serverArr") != null)
            serverArr = (ArrayList<String>) loginCache2.getAsObject("serverArr");
    }

    /**
     * Posts to the handler instead of calling JPush directly, so the first call and the timeout
     * retry go through the same handleMessage branch.
     */
    private void setAlias2(String sxunionid) {
        handler.sendMessage(handler.obtainMessage(MSG_SET_ALIAS, sxunionid));
    }

    @OnClick({R.id.btn_login, R.id.iv_sql, R.id.tv_login_set, R.id.tv_update})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            //历史记录
            case R.id.iv_sql:
                //客户代码
                if (sqlArr != null && sqlArr.size() > 0) {
                    type = "数据库";
                    showListDialog();
                } else {
                    ToastUtils.displayToast2(MainCopyActivity.this, "这里会记录您登录过的客户代码");
                }
                break;

            case R.id.tv_login_set:
                Intent intent = new Intent(MainCopyActivity.this, LoginSetActivity.class);
                // Request code 119 makes onActivityResult look for a QrResult extra in the
                // returned intent.
                startActivityForResult(intent, 119);
                break;
            case R.id.tv_update:
                isClickUpdate = true;
                // Uses the same path as the check in onCreate, so nothing happens when no
                // sxUnionID has been cached.
                checkAppUpdate();
                break;
            default:
                break;
        }
    }

    /**
     * Copies the chosen list into an array for the dialog; picking an item fills edt3 only for the
     * database type.
     */
    private void showListDialog() {
        String[] list = new String[type.equals("数据库") ? sqlArr.size() : serverArr.size()];
        if (type.equals("数据库")) {
            for (int i = 0; i < sqlArr.size(); i++) {
                list[i] = sqlArr.get(i);
            }
        } else {
            for (int i = 0; i < serverArr.size(); i++) {
                list[i] = serverArr.get(i);
            }
        }
        final AlertDialog.Builder listDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        listDialog.setTitle(type + "登录记录");
        listDialog.setItems(list, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String str = list[which];
                if (type.equals("数据库")) {
                    edt3.setText(str);
                }
                dialog.dismiss();
            }
        });

        // Empties only the in-memory list; loginCache2 still holds the old one until saveDatas
        // writes sqlArr again after the next successful login.
        listDialog.setNegativeButton("清除记录", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (type.equals("数据库")) {
                    sqlArr.clear();
                } else {
                    serverArr.clear();
                }
            }
        });
        listDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        listDialog.create().show();
    }

    /**
     * Reads the three fields, sends the login request and, on success, passes the first data entry
     * to saveDatas.
     */
    private void login() {
        userName = edt1.getText().toString();

        // When the typed user differs from the one shown at start, every contact-list row is
        // deleted before the request is sent, even if the login then fails.
        if (!userName.equals(lastUserName)) {
            EntityManager
                    .getInstance().getContactlistDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        }
        password = edt2.getText().toString();
        // The server gets the MD5 of the password; the plain text stays in the field for the
        // caches written in saveDatas.
        String md5Password = StrToMd5.stringToMD5(password);
        dbName = edt3.getText().toString();

        LoadingDialog.showWithStatus(this, "正在登录...");
        // The request runs on a new thread and results come back on the main thread, so the
        // dialog, caches and navigation are handled on the UI thread.
        NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class)
                .login(serverName, dbName, userName, md5Password)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean bean) throws Exception {
                        // errcode "1" means success, and only the first element of data is used.
                        if (bean.errcode.equals("1")) {
                            saveDatas(bean.data.get(0));
                        } else {
                            LoadingDialog.showErrorWithStatus(MainCopyActivity.this, bean.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error, network or parsing alike, ends in the same generic failure
                        // message.
                        LoadingDialog.showErrorWithStatus(MainCopyActivity.this, "登录失败,请检查输入项或稍后再试");
                    }
                });
    }

    /**
     * Order of steps: set the global user, post the alias, apply the save-password and save-user
     * flags, then write the session keys. Some keys go to both caches and others only to
     * loginCache. password2 and userName2 are stored whatever the save flags say.
     */
    private void saveDatas(LoginBean.DataBean bean) {

        MyApplication.setLoginUser(bean);
        setAlias2(bean.sxunionid);
        isSavePwd();
        loginCache.put("serverName", serverName);
        loginCache.put("reLogin", "false");
        loginCache.put("dbName", dbName);
        loginCache2.put("serverName", serverName);
        loginCache2.put("dbName", dbName);
        loginCache2.put("sxUnionID", bean.sxunionid);
        loginCache.put("sxUnionID", bean.sxunionid);
        loginCache.put("access_token", bean.access_token);
        loginCache2.put("access_token", bean.access_token);
        loginCache.put("employeeID", bean.employeeid);
        loginCache.put("DisplayName", bean.displayname);
        loginCache.put("userLocation", bean.userlocation);
        loginCache.put("password2", password);
        loginCache.put("userName2", userName);
        if (sqlArr == null) {
            sqlArr = new ArrayList<>();
        }
        // The history is deduplicated with contains, so it keeps first-use order; for example,
        // logins to "a", "b", then "a" leave [a, b].
        if (!sqlArr.contains(edt3.getText().toString())) {
            sqlArr.add(edt3.getText().toString());
        }

        loginCache2.put("sqlArr", sqlArr);
        if (serverArr == null) {
            serverArr = new ArrayList<>();
        }
        loginCache2.put("serverArr", serverArr);

        // A switch_open entry in the separate "switch" cache is removed on every successful login.
        ACache2 switch1 = ACache2.get(MainCopyActivity.this, "switch");
        if (switch1.getAsString("switch_open") != null) {
            switch1.remove("switch_open");
        }
        LoadingDialog.dismiss();
        ToastUtils.displayToast(this, "登录成功");

        // Only that exact appversion marker opens HomePageActivity; any other value opens
        // HomeActivity.
        if(bean.appversion.equals("版本二")){
            startActivity(new Intent(this, HomePageActivity.class));
        }else{
            startActivity(new Intent(this, HomeActivity.class));
        }

        // Finishing removes the login screen from the back stack, so Back from the home screen
        // does not return here.
        finish();

    }

    // 扫描结果回调方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Parses a settings result shaped like "S:host,D:name": split on commas, then each of the
        // first two parts on a colon. That example gives server "host" and db "name", and a third
        // comma part is appended to db. Any missing part throws into the catch, which shows the
        // format-error toast.
        if (requestCode == 119 && data != null) {
            if (null == data.getExtras()) { // 为空返回
                return;
            }
            if (data.getExtras().getString("QrResult") != null) {
                try {
                    String s_employeeid = data.getExtras().getString("QrResult");
                    // 解析
                    String[] arrStr = s_employeeid.split(",");
                    String[] serverEntry = arrStr[0].split(":");
                    String[] dbEntry = arrStr[1].split(":");
                    String server = serverEntry[1];
                    String db = dbEntry[1];
                    if (arrStr.length > 2) {
                        db = dbEntry[1] + "," + arrStr[2];
                    }
                    edt3.setText(server);
                } catch (Exception e) {
                    Toast.makeText(this, "二维码内容格式错误", Toast.LENGTH_LONG).show();
                }

            }
        }

        // 10086 is the return from the unknown-sources settings page; installProcess checks the
        // permission again before installing.
        if(resultCode == Activity.RESULT_OK && requestCode== 10086) {
            installProcess();
        }
    }

    /**
     * Sets the alias through TagAliasOperatorHelper, passing its shared sequence field and a bean
     * marked as an alias action.
     */
    private void setAlias(String alias) {
        Log.e("设置alias", alias);
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // 设置别名
        int action = 2;
        tagAliasBean.action = action;
        tagAliasBean.alias = alias;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    /**
     * A flag in loginCache2 takes precedence; loginCache is consulted only when loginCache2 has no
     * flag, and with neither flag nothing changes. Only the string "true" saves the value, and any
     * other stored value removes it.
     */
    private void isSavePwd() {
        //按设置存入或清除密码和用户名
        if (loginCache2.getAsString("isSavePwd") != null) {
            if ("true".equals(loginCache2.getAsString("isSavePwd"))) {
                loginCache2.put("password", password);
            } else {
                if (loginCache2.getAsString("password") != null) {
                    loginCache2.remove("password");
                }
            }
        } else if (loginCache.getAsString("isSavePwd") != null) {
            if ("true".equals(loginCache.getAsString("isSavePwd"))) {
                loginCache.put("password", password);
            } else {
                if (loginCache.getAsString("password") != null) {
                    loginCache.remove("password");
                }
            }
        }
        // The user name follows the same precedence and "true"-only rule as the password above.
        if (loginCache2.getAsString("isSaveUser") != null) {
            if ("true".equals(loginCache2.getAsString("isSaveUser"))) {
                loginCache2.put("userName", userName);
            } else {
                if (loginCache2.getAsString("userName") != null) {
                    loginCache2.remove("userName");
                }
            }
        } else if (loginCache.getAsString("isSaveUser") != null) {
            if ("true".equals(loginCache.getAsString("isSaveUser"))) {
                loginCache.put("userName", userName);
            } else {
                if (loginCache.getAsString("userName") != null) {
                    loginCache.remove("userName");
                }
            }
        }
    }
    /*
     * app版本检测更新
     */
    private void checkAppUpdate() {
        if (loginCache.getAsString("sxUnionID") != null)
            updateApp(loginCache.getAsString("sxUnionID"));
    }

    private void updateApp(String sxunionID) {
        // Asynchronous; the XML body is converted to JSON by OutXMLJson and then parsed. Any
        // exception, such as a null body or bad JSON, is printed and ignored, and network failures
        // are ignored silently.
        RetrofitClient.INSTANCE.getRetrofit().create(APIService.class).getProgramEdition(sxunionID, "", "Android").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    parseData(OutXMLJson.OutXmlJson(response.body().string()));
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
        // Resets the shared chat status to 0 each time this screen comes to the front.
        ChatStatus.STATUS = 0;
    }

    //解析版本信息
    private void parseData(String result) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        UpdateApp bean = gson.fromJson(result, UpdateApp.class);
        // Only the first row is checked. The download URL is stored whenever its status is
        // "success", even if no update follows.
        if (bean.getRows().get(0).getStatus() != null && bean.getRows().get(0).getStatus().equals("success")) {
            downloadUrl= bean.getRows().get(0).getDownloadURL();
            // Any difference in the version strings triggers the update flow, not only a newer
            // one; for example, a server "2.0" against a local "2.1" still calls
            // updateSixinVersion.
            if (!bean.getRows().get(0).getProgramEdition().equals(getVersionName())) {
                updateSixinVersion();
            }
        }
    }


    private void updateSixinVersion() {
        // Hands the check and its dialog to UpdateAppManager, which queries the update URL built
        // from the cached sxUnionID; the theme colour is an opaque ARGB value.
        UpdateAppManager app =new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(this)
                .setHttpManager(new UpdateAppHttpUtil(this))
                .setTopPic(R.mipmap.top_3)
                //主题颜色
                .setThemeColor(0xff40c5ec)
                //更新地址
                .setUpdateUrl("http://api.app.example/IsxApp.asmx/getProgramEdition?sxUnionID="+loginCache.getAsString("sxUnionID")+"&access_token=&OS=Android")
                .build();
        app.update();
    }
    //获取当前版本的versionName
    private String getVersionName() {
        // Flags 0 asks only for basic package info; the versionName returned is compared with the
        // server edition and shown under the login form.
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }

    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions,grantResults ,this);
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only request code 101 starts the download, using downloadUrl as it stands when
        // permission is granted.
        if (requestCode == 101)
        {
            Log.d("更新app","开始下载");
            startUpdateService(downloadUrl);
        }
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    String pathUri ;

    /**
     * Starts DownloadFileService with the URL in the "url" extra, then listens for the completion
     * action. The receiver stores the file path in pathUri, which installApk later reads after the
     * settings round trip, and opens the installer.
     */
    private void startUpdateService(String url) {
        Log.d("更新app","启动更新服务");
        // 启动Service
        Intent intent = new Intent(this, DownloadFileService.class);
        Bundle b = new Bundle();

        b.putString("url", url);
        intent.putExtras(b);
        startService(intent);
        IntentFilter filter = new IntentFilter("com.welsatix.app.service.downloadComplete");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String pathString = intent.getStringExtra("downloadFile");
                pathUri=pathString;
                Log.e("pathString",pathString);
                openAPKFile(MainCopyActivity.this,pathString);
            }
        };
        registerReceiver(receiver, filter);

    }



    /**
     * On N and later the file is shared as a content Uri through FileProvider, whose authority
     * must match the provider declaration, with read permission granted. On O and later without
     * install permission, it opens the settings page and returns; installing then resumes through
     * onActivityResult. Below N a plain file Uri with NEW_TASK is used.
     */
    public void openAPKFile(Activity activity, String filePath) {
        if (filePath != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File file = new File(filePath);
                // 由于没有在Activity环境下启动Activity,设置下面的标签
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri apkUri = FileProvider.getUriForFile(activity, "com.welsatix.app.provider", file);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    //兼容8.0
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        boolean hasInstallPermission = activity.getPackageManager().canRequestPackageInstalls();
                        if (!hasInstallPermission) {
                            startInstallPermissionSettingActivity();
                            return;
                        }
                    }
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                Log.d("更新app","打开安装包");
                List<ResolveInfo> resInfoList = activity.getPackageManager()
                        .queryIntentActivities(intent, 0);
                // The installer starts only if some activity resolves the intent; any Throwable in
                // this method is printed and swallowed.
                if (resInfoList.size() > 0) {
                    activity.startActivity(intent);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Opens the unknown-sources page for this package; its result comes back with request code
     * 10086 and goes to installProcess.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent,10086);
    }

    /**
     * If permission is still missing, it shows a dialog whose button reopens the settings page,
     * which repeats the round trip; once granted it installs.
     */
    private void installProcess() {
        Log.d("更新app","手动开启允许未知来源安装");
        //兼容8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!hasInstallPermission) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainCopyActivity.this);
                builder.setTitle("提示");
                builder.setMessage("安装应用需要打开未知来源权限，请去设置中开启应用权限，以允许安装来自此来源的应用");
                builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            startInstallPermissionSettingActivity();
                        else return;
                    }
                });
                builder.show();
                return;
            }
        }
        installApk();
    }

    /**
     * Depends on pathUri having been set by the download receiver, and always uses a FileProvider
     * Uri; it is reached only through installProcess on the 10086 result.
     */
    private void installApk() {
        Log.d("更新app","开始安装");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(pathUri);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri apkUri = FileProvider.getUriForFile(MainCopyActivity.this, "com.welsatix.app.provider", file);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
    /**
     * Recomputes the logo and the login button state on every edit to any of the three fields.
     */
    private class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Values are trimmed, so a whitespace-only field counts as empty; for example, a user
            // of "  " keeps the button disabled.
            String db = edt3.getText().toString().trim();
            String user = edt1.getText().toString().trim();
            String pwd = edt2.getText().toString().trim();
            boolean hasUser = user.length() > 0;
            boolean hasPwd = pwd.length() > 0;
            boolean hasDb = db.length() > 0;
            if (db.equalsIgnoreCase("dlove")) {
                ivLogo.setImageResource(R.drawable.dlove);
            } else if (db.equalsIgnoreCase("hnljfzb")) {
                ivLogo.setImageResource(R.drawable.hnljfzb);
            } else if (db.equalsIgnoreCase("qzzgbs")) {
                ivLogo.setImageResource(R.drawable.qzzgbs);
            } else {
                ivLogo.setImageResource(R.mipmap.ic_new_sxlogo);
            }
            // Non-short-circuit & on booleans gives the same result as && here, since all three
            // values are already computed.
            boolean result = hasUser & hasPwd & hasDb;
            if (result) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
