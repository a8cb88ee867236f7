/*
 * Sends a log record to the server as a blocking call on the calling thread. The request map
 * combines the login user's credentials, fixed dbname and platform values, and the caller's data,
 * with the app version name prefixed to log_data.
 */
package com.welsatix.app.activitynew;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.StrictMode;
import android.util.Log;

import com.welsatix.app.MyApplication;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UpdateLog {

    public static void uploadLogToServer(Context context, String para_data, String log_data) {
        Log.d("版本更新","进入");
        Map<String, String> map = new HashMap<>(6);
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("dbname", "update");
        // The version name is joined directly to log_data with no separator.
        map.put("log_data", getVersionName(context) + log_data);
        map.put("para_data", para_data);
        map.put("platform", "ANDROID");

        // 允许在主线程中同步发起网络请求
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        NewApiService bookService = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
        try {
            // execute() blocks until the server responds; the response is discarded, and an
            // IOException is only printed.
            bookService.saveLog(map).execute();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the installed package's versionName through the package manager.
     */
    private static String getVersionName(Context context) {
        PackageInfo packageInfo = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            //获取安装包信息
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }
}
