/*
 * Checks the update offer on the login and versions screens, the download service, and the update
 * log. Raising the server's Android edition to 1.1 switches the offer on. upgrade waits for the
 * offer dialog, presses 升级 and polls the started activities until an ACTION_VIEW install intent
 * appears. The download service is built directly with Robolectric, and its outcome is read from
 * notification 1024 and from the downloadComplete broadcasts.
 */
package com.welsatix.app.jobs.home;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.welsatix.app.R;
import com.welsatix.app.activity.updatelog.UpdateHistoryActivity;
import com.welsatix.app.activity.updatelog.UpdateHistoryInfoActivity;
import com.welsatix.app.activitynew.homepage.VersionsActivity;
import com.welsatix.app.loadupdate.DownloadFileService;
import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The update check and download, the download service and the update log. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private static final Intent LOGIN = new Intent(Intent.ACTION_MAIN).setClassName("com.welsatix.app", "com.welsatix.app.MainActivity");

    @Test
    public void offersANewerVersionOnlyAndDownloadsIt() {
        // With the server still at 1.0, the label reads 当前版本1.0 and clicking it offers nothing.
        App.login(StandIn.USER_V2);
        Activity main = App.start(LOGIN);
        App.settle();
        assertEquals("当前版本1.0", App.text(main, R.id.tv_update));
        App.click(main, R.id.tv_update);
        App.settle();
        assertFalse(App.dialogTexts().contains("发现新版本"));

        // Once ProgramEdition is 1.1, the next login screen offers the update by itself, and the
        // download lands in files/update/sxApp.apk.
        StandIn.call("/test/home/set_programedition", "OS", "Android", "ProgramEdition", "1.1");
        Activity again = App.start(LOGIN);
        assertEquals("application/vnd.android.package-archive", upgrade(again).getType());
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "update/sxApp.apk").length() > 0);

        // The versions screen shows the same offer behind ll_patched, which is visible only while
        // a newer version exists.
        Activity versions = App.start(new Intent(again, VersionsActivity.class));
        App.waitText(versions, R.id.tv_versions, "有新版本可更新");
        assertEquals(View.VISIBLE, versions.findViewById(R.id.ll_patched).getVisibility());
        App.click(versions, R.id.ll_patched);
        assertEquals("application/vnd.android.package-archive", upgrade(versions).getType());

        // the next v2 login after the login page's update sends the update log
        App.loginAs(StandIn.USER_V2);
        // Exactly one app_logs row is expected, and its log_data names the version and the
        // login-page update.
        App.waitFor("the update log", () -> StandIn.rows("app_logs").size() == 1);
        assertEquals("1.0版本，登录页面操作更新", StandIn.rows("app_logs").get(0).getAsJsonObject().get("log_data").getAsString());
    }

    /** Waits for the offer of 1.1 that the screen shows, takes it (升级), and gives the install the download ends in. */
    private static Intent upgrade(Activity screen) {
        App.waitFor("the update offer", () -> App.dialogTexts().contains("发现新版本 1.1，是否升级？"));
        App.press(DialogInterface.BUTTON_POSITIVE);
        // A one-element array lets the lambda keep the install intent across polls.
        Intent[] install = new Intent[1];
        App.waitFor("the install", () -> {
            Intent i = Shadows.shadowOf(screen).getNextStartedActivity();
            // Each poll takes one started intent. A non-VIEW one is passed over and any install
            // already found is kept.
            install[0] = i != null && Intent.ACTION_VIEW.equals(i.getAction()) ? i : install[0];
            return install[0] != null;
        });
        return install[0];
    }

    /** The download service saves the package from its URL and announces the file; one the server lacks fails unannounced. */
    @Test
    public void theDownloadServiceSavesThePackageAndAnnouncesIt() {
        StandIn.start();
        // none.apk is a file the server lacks, so notification 1024 must end in 下载失败 and no
        // downloadComplete broadcast is sent. sxApp.apk is then saved under the external Download
        // folder, and its path is announced in the downloadFile extra.
        download("none.apk");
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        String[] text = new String[1];
        App.waitFor("the end of the download", () -> {
            Notification n = Shadows.shadowOf(manager).getNotification(1024);
            // The notification text is polled until it reaches one of the two end texts; any other
            // text is waited past.
            text[0] = n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
            return "下载失败".equals(text[0]) || "下载完成".equals(text[0]);
        });
        assertEquals("下载失败", text[0]);
        assertTrue(announced().isEmpty());

        download("sxApp.apk");
        App.waitFor("the finished download", () -> !announced().isEmpty());
        String path = announced().get(0).getStringExtra("downloadFile");
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Download/sxApp.apk").getPath(), path);
        assertTrue(new File(path).length() > 0);
    }

    private static void download(String file) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DownloadFileService.class)
                .putExtra("url", "http://download.appvendor.example/sxApp/" + file);
        // The intent carries the url extra, built by appending the file name to the same download
        // base, and startCommand hands it to the service that create() built.
        Robolectric.buildIntentService(DownloadFileService.class, start).create().startCommand(0, 1);
    }

    private static List<Intent> announced() {
        List<Intent> out = new java.util.ArrayList<>();
        // Keeps only the broadcasts with the downloadComplete action. All broadcasts sent so far
        // are scanned, so the list only ever grows within a test.
        for (Intent i : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.welsatix.app.service.downloadComplete".equals(i.getAction())) {
                out.add(i);
            }
        }
        return out;
    }

    @Test
    public void readsTheUpdateLogOfAPlatformAndOneEntry() {
        // Goes tab 4 → 版本信息 → 更新日志. The log opens on the ERP entries, shown by 5.2, then the 安卓
        // platform leads to its 1.0 entry, and 公众号 makes ll_url visible.
        Activity home = App.login(StandIn.USER_V2);
        App.tab(home, 4);
        App.clickText(home, "版本信息");
        Activity versions = App.next(home);
        App.waitText(versions, R.id.tv_versions, "已是最新版");
        App.clickText(versions, "更新日志");
        Activity log = App.next(versions);
        assertTrue(log instanceof UpdateHistoryActivity);
        App.waitFor("the ERP entries", () -> App.texts(log).contains("5.2"));
        assertTrue(App.texts(log).contains("5.2"));

        Activity entry = androidEntry(log);
        assertTrue(entry instanceof UpdateHistoryInfoActivity);
        String shown = App.texts(entry);
        assertTrue(shown, shown.contains("安卓版本") && shown.contains("首页与报表改版"));

        App.clickText(log, "公众号");
        assertEquals(View.VISIBLE, log.findViewById(R.id.ll_url).getVisibility());
    }

    /** The update log's 安卓 platform → its entry 1.0 (after the ERP entries it opens with: they could else come last). */
    private static Activity androidEntry(Activity log) {
        App.waitFor("the ERP entries", () -> App.texts(log).contains("5.2"));
        App.clickText(log, "安卓");
        App.clickWhenShown(log, "1.0");
        return App.next(log);
    }

    /** A 版本一 user asks for the platform by its Chinese name (安卓), and gets that platform's entries. */
    @Test
    public void theUpdateLogOfAVersionOneUserUsesTheChinesePlatformName() {
        // On the v1 home, 更新日志 sits on tab 3. The 1.0 entry of 安卓 must show that platform's text
        // 货品盘点支持批量扫描.
        Activity home = App.login(StandIn.USER_V1);
        App.tab(home, 3);
        App.clickText(home, "更新日志");
        Activity log = App.next(home);
        assertTrue(App.texts(androidEntry(log)).contains("货品盘点支持批量扫描"));
    }
}
