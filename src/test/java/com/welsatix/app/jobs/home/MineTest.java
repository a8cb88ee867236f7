/*
 * Checks the v2 我的 tab, reached by logging in and switching to tab 4. It covers the profile with
 * its signature and QR image, the personal sales totals, password change, feedback and logout from
 * settings, and closing the database. Each test calls StandIn.start() and seeds its data, through
 * HomeSupport.sale or StandIn, before the app starts. Results are checked both on screen and in
 * StandIn rows, such as the MD5 stored for a new password.
 */
package com.welsatix.app.jobs.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;

import com.welsatix.app.MainActivity;
import com.welsatix.app.R;
import com.welsatix.app.activity.my.FeedbackHelpActivity;
import com.welsatix.app.activity.my.SetActivity;
import com.welsatix.app.activity.my.UserInfoActivity;
import com.welsatix.app.activity.other.SqlMangerActivity;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.activitynew.PersonalActivity;
import com.welsatix.app.activitynew.homepage.fragment.MineFragment;
import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;
import com.welsatix.app.utils.StrToMd5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static com.welsatix.app.jobs.home.HomeSupport.line;
import static com.welsatix.app.support.App.press;
import static com.welsatix.app.jobs.home.HomeSupport.sale;
import static com.welsatix.app.jobs.home.HomeSupport.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The v2 我的 tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Each test here calls StandIn.start() before this, so the login sees the data the test
     * seeded.
     */
    private static Activity mine() {
        Activity home = App.loginAs(StandIn.USER_V2);
        App.tab(home, 4);
        return home;
    }

    /** Clicks an entry of the 我的 tab and checks the screen it opens. */
    private static Activity opens(Activity home, String entry, Class<? extends Activity> screen) {
        App.clickText(home, entry);
        Activity opened = App.next(home);
        assertTrue(screen.isInstance(opened));
        return opened;
    }

    @Test
    public void showsMyProfileSavesMySignatureAndShowsMyQrCode() {
        StandIn.start();
        Activity home = mine();
        // The test waits for the name because the profile arrives after login; the post is read
        // only after that.
        App.waitText(home, R.id.tv_user_name, "张敏");
        assertEquals("店长", App.text(home, R.id.tv_post));

        Activity profile = opens(home, "张敏", UserInfoActivity.class);
        App.waitText(profile, R.id.tv_mobile, "手机：13800000001");
        String shown = App.texts(profile);
        assertTrue(shown, shown.contains("用心服务每一位顾客") && shown.contains("手机：13800000001")
                && shown.contains("门店：深圳华强店"));
        // ll_user_define_name asks for the signature. The confirmed text must then show on the
        // profile and also be saved in that user's userinfos row.
        App.click(profile, R.id.ll_user_define_name);
        App.confirm("欢迎到店选购");
        App.waitToast("修改成功");
        assertEquals("欢迎到店选购", App.text(profile, R.id.tv_user_define_name));
        assertEquals("欢迎到店选购", StandIn.row("userinfos", "displayname", "张敏").get("userdefinename").getAsString());

        // The QR click waits until the fragment's imageUrl, read through App.field, is no longer
        // empty.
        App.waitFor("the QR code's address", () -> !"".equals(qrCodeUrl(home)));
        App.click(home, R.id.iv_qr_code);
        Intent qr = App.nextIntent(home);
        assertEquals(ImageActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("http://images.example/qrcode/E001.png", qr.getStringExtra("imgUrl"));
    }

    /** The address the 我的 tab opens its QR code with: it comes after the service token's answer, "" until then. */
    private static String qrCodeUrl(Activity home) {
        return (String) App.field(App.fragment(home, MineFragment.class), "imageUrl");
    }

    /**
     * Seeds three sales so that the personal screen's totals can be traced: today's sales, another
     * seller's sale, and a sale 40 days back.
     */
    @Test
    public void showsMyOwnSalesOfTodayAndOfAnotherPeriod() {
        StandIn.start();
        Calendar earlier = Calendar.getInstance();
        // Forty days back falls outside 本日 but inside the 三个月 period chosen later.
        earlier.add(Calendar.DAY_OF_MONTH, -40);
        // Today the user E001 sold T-1: 3380 by weight plus 6620 by piece makes 10000, with 2
        // pieces, gold 5.2 + 0.3 = 5.5 and one invoice. T-2 belongs to E003 and is never counted.
        sale("T-1", "SZ01", "E001", today(), line("按重", "1", "5.2", "3380"), line("按件", "1", "0.3", "6620"));
        sale("T-2", "SZ01", "E003", today(), line("按件", "1", "0", "4000"));
        sale("T-3", "SZ02", "E001", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(earlier.getTime()),
                line("按件", "2", "0", "2000"));
        Activity home = mine();
        App.waitText(home, R.id.tv_today, "10000");

        App.click(home, R.id.ll_today);
        Activity mine = App.next(home);
        assertTrue(mine instanceof PersonalActivity);
        assertEquals("本日", App.text(mine, R.id.tv_date));
        assertEquals("10000", App.text(mine, R.id.tv_all_price));
        assertEquals("2", App.text(mine, R.id.tv_all_qty));
        assertEquals("5.5", App.text(mine, R.id.tv_all_gold_weight));
        assertEquals("1", App.text(mine, R.id.tv_all_poll));
        assertEquals("3380", App.text(mine, R.id.tv_plain_price));
        assertEquals("6620", App.text(mine, R.id.tv_un_plain_price));

        App.click(mine, R.id.ll_choose);
        App.clickOnTop("三个月");
        // 三个月 adds T-3 (2 pieces, 2000). That gives 12000, qty 4, piece-priced 6620 + 2000 = 8620,
        // and 2 invoices.
        App.waitText(mine, R.id.tv_all_price, "12000");
        assertEquals("4", App.text(mine, R.id.tv_all_qty));
        assertEquals("8620", App.text(mine, R.id.tv_un_plain_price));
        assertEquals("2", App.text(mine, R.id.tv_all_poll));
    }

    @Test
    public void changesThePasswordSendsFeedbackAndLogsOut() {
        StandIn.start();
        Activity home = mine();
        Activity settings = opens(home, "设置", SetActivity.class);
        // A wrong old password is refused by the server, so its toast is waited for. A mismatched
        // confirmation is refused at once, so its toast is already the latest.
        changePassword(settings, "000000", "654321", "654321");
        App.waitToast("原密码错误");
        changePassword(settings, StandIn.PASSWORD, "654321", "654322");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        // The dialog left open by the mismatch is dismissed before changePassword opens a fresh
        // one.
        ShadowDialog.getLatestDialog().dismiss();
        changePassword(settings, StandIn.PASSWORD, "654321", "654321");
        App.waitToast("密码修改成功");
        // The row holds the StrToMd5 digest of the new password, not the password itself.
        assertEquals(StrToMd5.stringToMD5("654321"), StandIn.row("users", "loginname", StandIn.USER_V2).get("passwordmd5").getAsString());

        Activity feedback = opens(home, "问题反馈与帮助", FeedbackHelpActivity.class);
        App.click(feedback, R.id.btn_submit);
        // An empty feedback is refused at once with a toast, before anything is sent.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        App.type(feedback, R.id.et_content, "盘点页面希望能按柜台筛选");
        App.click(feedback, R.id.btn_submit);
        App.waitToast("提交成功，感谢您的反馈");
        // The feedback row is found by its text and filed under the company database name with
        // _feedback appended.
        assertEquals(StandIn.DB + "_feedback", StandIn.row("app_logs", "log_data", "盘点页面希望能按柜台筛选").get("dbname").getAsString());

        App.clickText(settings, "退出登录");
        // 退出登录 asks first. The positive button starts MainActivity and finishes the settings
        // screen.
        press(DialogInterface.BUTTON_POSITIVE);
        Intent login = App.nextIntent(settings);
        assertEquals(MainActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    /**
     * Each call clicks ll_change_password again, fills the three fields of the newest dialog and
     * presses its positive button.
     */
    private static void changePassword(Activity settings, String old, String newOne, String again) {
        App.click(settings, R.id.ll_change_password);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) d.findViewById(R.id.et_new_password)).setText(newOne);
        ((EditText) d.findViewById(R.id.et_confirm_password)).setText(again);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void closesTheCompanyDatabaseAfterConfirmation() {
        StandIn.start();
        Activity home = mine();
        Activity sql = opens(home, "数据库管理", SqlMangerActivity.class);
        Switch onOff = sql.findViewById(R.id.switchBtn);
        assertEquals("服务器开启", App.text(sql, R.id.tv_switch_text));

        // Unchecking asks for confirmation. The negative button puts the switch back on and leaves
        // dbstatus online, while the positive one sets it offline and returns to MainActivity.
        onOff.setChecked(false);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(onOff.isChecked());
        assertEquals("online", StandIn.row("dbstatus", "dbname", StandIn.DB).get("status").getAsString());

        onOff.setChecked(false);
        press(DialogInterface.BUTTON_POSITIVE);
        App.waitToast("数据库关闭成功");
        assertEquals("offline", StandIn.row("dbstatus", "dbname", StandIn.DB).get("status").getAsString());
        assertEquals(MainActivity.class.getName(), App.nextIntent(sql).getComponent().getClassName());
    }
}
