// Replacement of the AppUpdate library (UpdateAppManager), written for this app from its callers.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

/**
 * Checks the update URL for a newer version and offers it. update() asks the HttpManager for the URL's
 * JSON, {"Rows":[{"OS", "ProgramEdition", "DownloadURL", "status"}]}; when status is "success" and
 * ProgramEdition differs from the running version name, a dialog offers the new version. Accepting it
 * downloads DownloadURL through the HttpManager into the app's files and starts the install.
 */
public class UpdateAppManager {

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final int themeColor;
    private final int topPic;

    private UpdateAppManager(Builder builder) {
        this.activity = builder.activity;
        this.httpManager = builder.httpManager;
        this.updateUrl = builder.updateUrl;
        this.themeColor = builder.themeColor;
        this.topPic = builder.topPic;
    }

    /** Asks for the version information and offers a newer version; nothing is shown when there is none or the check fails. */
    public void update() {
        if (activity == null || httpManager == null || updateUrl == null) {
            return;
        }
        httpManager.asyncGet(updateUrl, new HashMap<String, String>(), new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONArray rows = new JSONObject(result).optJSONArray("Rows");
                    if (rows == null || rows.length() == 0) {
                        return;
                    }
                    JSONObject row = rows.getJSONObject(0);
                    String newVersion = row.optString("ProgramEdition", "");
                    String apkUrl = row.optString("DownloadURL", "");
                    if ("success".equals(row.optString("status")) && !newVersion.isEmpty() && !apkUrl.isEmpty()
                            && !newVersion.equals(currentVersionName())) {
                        showUpdateDialog(newVersion, apkUrl);
                    }
                } catch (JSONException e) {
                    // not the version answer: nothing to offer
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private String currentVersionName() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private int dp(float value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void showUpdateDialog(String newVersion, final String apkUrl) {
        if (activity.isFinishing()) {
            return;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        if (topPic != 0) {
            ImageView top = new ImageView(activity);
            top.setAdjustViewBounds(true);
            top.setImageResource(topPic);
            content.addView(top, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        TextView message = new TextView(activity);
        message.setText("发现新版本 " + newVersion + "，是否升级？");
        message.setPadding(dp(20), dp(16), dp(20), dp(8));
        content.addView(message);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(content)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        download(apkUrl);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        tint(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        tint(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
    }

    private void tint(Button button) {
        if (button != null && themeColor != 0) {
            button.setTextColor(themeColor);
        }
    }

    /** Downloads the APK into files/update/, showing the progress, then starts the install. */
    private void download(String apkUrl) {
        String fileName = Uri.parse(apkUrl).getLastPathSegment();
        if (fileName == null || !fileName.endsWith(".apk")) {
            fileName = "update.apk";
        }
        File dir = new File(activity.getFilesDir(), "update");
        dir.mkdirs();

        final ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        bar.setPadding(dp(20), dp(16), dp(20), dp(16));
        final AlertDialog progressDialog = new AlertDialog.Builder(activity)
                .setTitle("正在下载新版本")
                .setView(bar)
                .setCancelable(false)
                .create();

        httpManager.download(apkUrl, dir.getAbsolutePath(), fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                if (!activity.isFinishing()) {
                    progressDialog.show();
                }
            }

            @Override
            public void onProgress(float progress, long total) {
                bar.setIndeterminate(total <= 0);
                bar.setProgress((int) (progress * 100));
            }

            @Override
            public void onResponse(File file) {
                progressDialog.dismiss();
                install(file);
            }

            @Override
            public void onError(String error) {
                progressDialog.dismiss();
                Toast.makeText(activity, "下载失败：" + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // the app's FileProvider shares its files with the installer
            String authority = activity.getPackageName() + ".provider";
            if (activity.getPackageManager().resolveContentProvider(authority, 0) == null) {
                Toast.makeText(activity, "无法安装：" + apk.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                return;
            }
            uri = FileProvider.getUriForFile(activity, authority, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, APK_TYPE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "无法安装：" + apk.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        }
    }

    /** Collects the manager's settings. */
    public static class Builder {

        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private int themeColor;
        private int topPic;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /** The colour of the dialog's buttons (ARGB). */
        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        /** A drawable shown at the top of the dialog. */
        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
