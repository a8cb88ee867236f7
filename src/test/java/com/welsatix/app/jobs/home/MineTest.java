package com.welsatix.app.jobs.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welsatix.app.MainActivity;
import com.welsatix.app.R;
import com.welsatix.app.activity.my.FeedbackHelpActivity;
import com.welsatix.app.activity.my.SetActivity;
import com.welsatix.app.activity.my.UserInfoActivity;
import com.welsatix.app.activity.other.SqlMangerActivity;
import com.welsatix.app.activity.shopOrder.ImageActivity;
import com.welsatix.app.activitynew.PersonalActivity;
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
import static com.welsatix.app.jobs.home.HomeSupport.press;
import static com.welsatix.app.jobs.home.HomeSupport.sale;
import static com.welsatix.app.jobs.home.HomeSupport.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J04-J07: the v2 我的 tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static JsonObject row(String table, String field, String value) {
        for (com.google.gson.JsonElement e : StandIn.rows(table)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + field + " " + value + " in " + table);
    }

    private static Activity mine() {
        Activity home = App.loginAs(StandIn.USER_V2);
        HomeSupport.tab(home, 4);
        return home;
    }

    @Test
    public void j04_showsMyProfileSavesMySignatureAndShowsMyQrCode() {
        StandIn.start();
        Activity home = mine();
        App.waitFor("my profile", () -> text(home, R.id.tv_user_name).equals("张敏"));
        assertEquals("店长", text(home, R.id.tv_post));

        App.clickText(home, "张敏");
        Activity profile = App.next(home);
        assertTrue(profile instanceof UserInfoActivity);
        String shown = App.texts(profile);
        assertTrue(shown, shown.contains("用心服务每一位顾客") && shown.contains("手机：13800000001")
                && shown.contains("门店：深圳华强店"));
        App.click(profile, R.id.ll_user_define_name);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).setText("欢迎到店选购");
        press(DialogInterface.BUTTON_POSITIVE);
        App.waitFor("the saved signature", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("欢迎到店选购", text(profile, R.id.tv_user_define_name));
        assertEquals("欢迎到店选购", row("userinfos", "displayname", "张敏").get("userdefinename").getAsString());

        App.click(home, R.id.iv_qr_code);
        Intent qr = App.nextIntent(home);
        assertEquals(ImageActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("http://images.example/qrcode/E001.png", qr.getStringExtra("imgUrl"));
    }

    @Test
    public void j05_showsMyOwnSalesOfTodayAndOfAnotherPeriod() {
        StandIn.start();
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.DAY_OF_MONTH, -40);
        sale("T-1", "SZ01", "E001", today(), line("按重", "1", "5.2", "3380"), line("按件", "1", "0.3", "6620"));
        sale("T-2", "SZ01", "E003", today(), line("按件", "1", "0", "4000"));
        sale("T-3", "SZ02", "E001", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(earlier.getTime()),
                line("按件", "2", "0", "2000"));
        Activity home = mine();
        App.waitFor("today's sales", () -> text(home, R.id.tv_today).equals("10000"));

        App.click(home, R.id.ll_today);
        Activity mine = App.next(home);
        assertTrue(mine instanceof PersonalActivity);
        assertEquals("本日", text(mine, R.id.tv_date));
        assertEquals("10000", text(mine, R.id.tv_all_price));
        assertEquals("2", text(mine, R.id.tv_all_qty));
        assertEquals("5.5", text(mine, R.id.tv_all_gold_weight));
        assertEquals("1", text(mine, R.id.tv_all_poll));
        assertEquals("3380", text(mine, R.id.tv_plain_price));
        assertEquals("6620", text(mine, R.id.tv_un_plain_price));

        App.click(mine, R.id.ll_choose);
        App.clickText(App.topWindow(), "三个月");
        App.waitFor("the three months' figures", () -> text(mine, R.id.tv_all_price).equals("12000"));
        assertEquals("4", text(mine, R.id.tv_all_qty));
        assertEquals("8620", text(mine, R.id.tv_un_plain_price));
        assertEquals("2", text(mine, R.id.tv_all_poll));
    }

    @Test
    public void j06_changesThePasswordSendsFeedbackAndLogsOut() {
        StandIn.start();
        Activity home = mine();
        App.clickText(home, "设置");
        Activity settings = App.next(home);
        assertTrue(settings instanceof SetActivity);
        changePassword(settings, "000000", "654321", "654321");
        App.waitFor("the server's refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        changePassword(settings, StandIn.PASSWORD, "654321", "654322");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();
        changePassword(settings, StandIn.PASSWORD, "654321", "654321");
        App.waitFor("the change", () -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(StrToMd5.stringToMD5("654321"), row("users", "loginname", StandIn.USER_V2).get("passwordmd5").getAsString());

        App.clickText(home, "问题反馈与帮助");
        Activity feedback = App.next(home);
        assertTrue(feedback instanceof FeedbackHelpActivity);
        App.click(feedback, R.id.btn_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        App.type(feedback, R.id.et_content, "盘点页面希望能按柜台筛选");
        App.click(feedback, R.id.btn_submit);
        App.waitFor("the feedback sent", () -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(StandIn.DB + "_feedback", row("app_logs", "log_data", "盘点页面希望能按柜台筛选").get("dbname").getAsString());

        App.clickText(settings, "退出登录");
        press(DialogInterface.BUTTON_POSITIVE);
        Intent login = App.nextIntent(settings);
        assertEquals(MainActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    private static void changePassword(Activity settings, String old, String newOne, String again) {
        App.click(settings, R.id.ll_change_password);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) d.findViewById(R.id.et_new_password)).setText(newOne);
        ((EditText) d.findViewById(R.id.et_confirm_password)).setText(again);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void j07_closesTheCompanyDatabaseAfterConfirmation() {
        StandIn.start();
        Activity home = mine();
        App.clickText(home, "数据库管理");
        Activity sql = App.next(home);
        assertTrue(sql instanceof SqlMangerActivity);
        Switch onOff = sql.findViewById(R.id.switchBtn);
        assertEquals("服务器开启", text(sql, R.id.tv_switch_text));

        onOff.setChecked(false);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(onOff.isChecked());
        assertEquals("online", row("dbstatus", "dbname", StandIn.DB).get("status").getAsString());

        onOff.setChecked(false);
        press(DialogInterface.BUTTON_POSITIVE);
        App.waitFor("the closed database", () -> "数据库关闭成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("offline", row("dbstatus", "dbname", StandIn.DB).get("status").getAsString());
        assertEquals(MainActivity.class.getName(), App.nextIntent(sql).getComponent().getClassName());
    }
}
