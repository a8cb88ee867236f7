/*
 * Checks what the homes do after login besides their menus. This covers refilling the local
 * database tables, storing the service token and starting the customer-service clients, returning
 * to login when the token is refused, and marking the 消息 tab when an approval notice arrives. Each
 * test logs in through App, then waits on the EntityManager DAOs, the shared preferences, static
 * fields of MyApplication or the views. callsDone drains the shared OkHttp dispatcher, so answers
 * to calls started earlier cannot change what a test reads.
 */
package com.welsatix.app.jobs.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import com.welsatix.app.MainActivity;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.clientservice.MessagesActivity;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.ItemContent;
import com.welsatix.app.network.OKHttpFactory;
import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;
import com.welsatix.app.utils.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The reference-data refill, the token refresh, the expired-token return to login and the 消息 tab's unread marker:
 * what the homes do besides their menus.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    @Test
    public void theHomesRefillTheLocalReferenceTablesAfterLogin() {
        App.login(StandIn.USER_V2);
        EntityManager db = EntityManager.getInstance();
        // The tables count as filled when ItemContent holds exactly four lists and the
        // employee-all, customer-type and second-style tables match StandIn's row counts. The
        // other tables need only be non-empty.
        App.waitFor("the reference data", () -> db.getItemContentDao().count() == 4 && db.getSortDao().count() > 0
                && db.getEmployeeInfoDao().count() > 0 && db.getDefaultCustomerInfoDao().count() > 0
                && db.getEmployeeAllInfoDao().count() == StandIn.rows("employees").size()
                && db.getCustomerTypeDao().count() == StandIn.rows("customer_types").size()
                && db.getSecondStyleDescDao().count() == StandIn.rows("secondstyles").size());
        List<String> lists = new ArrayList<>();
        for (ItemContent c : db.getItemContentDao().loadAll()) {
            lists.add(c.getItemname());
        }
        // Sorting by natural String order makes the comparison independent of load order.
        lists.sort(null);
        assertEquals(Arrays.asList("净度", "车工", "销售类型", "颜色"), lists);
        // Counts after the first fill, for comparison after the second login.
        long[] counts = {db.getEmployeeInfoDao().count(), db.getDefaultCustomerInfoDao().count(), db.getSortDao().count()};

        // A second login as the same user must clear and refill rather than append, so every count
        // returns to its earlier value.
        App.loginAs(StandIn.USER_V2);
        callsDone();
        App.waitFor("the tables cleared and refilled once", () -> db.getItemContentDao().count() == 4
                && db.getEmployeeInfoDao().count() == counts[0] && db.getDefaultCustomerInfoDao().count() == counts[1]
                && db.getSortDao().count() == counts[2]);
    }

    @Test
    public void theTokenRefreshKeepsTheServiceTokenAndOpensTheSockets() {
        callsDone();
        // clientService is cleared first, so its still being null after the USER_V1 login shows
        // that login did not create it.
        MyApplication.clientService = null;
        SharedPreferences demo = RuntimeEnvironment.getApplication().getSharedPreferences("com.tencent.demo", 0);
        App.login(StandIn.USER_V1);
        // The preferences are written by the home's background calls, so each value is waited for
        // rather than read at once.
        App.waitFor("the service token", () -> demo.getString("accessToken", "").equals("sxb-4b8d20e6e002"));
        App.waitFor("the employee's base info", () -> demo.contains("isCustomerService"));
        // USER_V1 is stored as 0, not customer service. USER_V2 is stored as 1, and its login also
        // stores myUid and baseUrl and creates both clients.
        assertEquals(0, demo.getInt("isCustomerService", -1));
        assertNull(MyApplication.clientService);

        App.loginAs(StandIn.USER_V2);
        App.waitFor("the service token", () -> demo.getString("accessToken", "").equals("sxb-7f3a91c2e001"));
        App.waitFor("the customer-service login", () -> demo.getInt("myUid", 0) == 101);
        assertEquals("http://wx.appvendor.example/", demo.getString("baseUrl", ""));
        assertEquals(1, demo.getInt("isCustomerService", 0));
        assertNotNull(MyApplication.sxClientService);
        assertNotNull(MyApplication.clientService);
    }

    /**
     * Waits until no call of the app is under way (an earlier test's home may still be loading: its answers would open
     * that user's sockets during this test).
     */
    private static void callsDone() {
        Dispatcher calls = OKHttpFactory.INSTANCE.getOkHttpClient().dispatcher();
        App.waitFor("the calls under way", () -> {
            // A zero count is checked again after settle, since running pending work can start new
            // calls.
            if (calls.runningCallsCount() > 0) {
                return false;
            }
            App.settle();
            return calls.runningCallsCount() == 0;
        });
    }

    @Test
    public void anExpiredTokenSendsTheUserBackToTheLoginScreen() {
        Activity home = App.login(StandIn.USER_V2);
        // After reset, the home's token is refused, so the call made by opening tab 1 gets the
        // expired answer.
        StandIn.reset();
        App.tab(home, 1);
        Intent login = App.nextIntent(home);
        assertEquals(MainActivity.class.getName(), login.getComponent().getClassName());
        // Only the FLAG_ACTIVITY_CLEAR_TASK bit is compared, so other flags may be set as well.
        // LoginCache also records reLogin as true.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("true", ACache.get(home, "LoginCache").getAsString("reLogin"));
    }

    /** An approval request arriving on the notice socket marks the 消息 tab and its group until the approvals are opened. */
    @Test
    public void anApprovalNoticeMarksTheMessagesTabUntilTheApprovalsAreOpened() throws Exception {
        Activity home = App.login(StandIn.USER_V2);
        App.tab(home, 3);
        ImageView tabIcon = ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(3).getCustomView().findViewById(R.id.tab_image);
        // saveNotice is private and static, so it is reached by reflection and invoked with a null
        // receiver and the notice's JSON.
        Method onNotice = MyApplication.class.getDeclaredMethod("saveNotice", String.class);
        onNotice.setAccessible(true);
        onNotice.invoke(null, "{\"msgtype\":\"approval\",\"content\":\"SZ01-0001 折扣审批\",\"invoiceno\":\"SZ01-0001\"}");
        App.settle();
        // getCreatedFromResId tells which drawable the icon came from: ic_have_info while the
        // approval is unread, and ic_new_info once the approvals screen has started.
        assertEquals(R.drawable.ic_have_info, Shadows.shadowOf(tabIcon.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_approval_new).getVisibility());
        assertEquals("[1条待审核] SZ01-0001 折扣审批", App.text(home, R.id.tv_approval_msg));

        App.clickText(home, "审批与服务消息");
        Intent approvals = App.nextIntent(home);
        assertEquals(MessagesActivity.class.getName(), approvals.getComponent().getClassName());
        // The marks clear only once the approvals screen is actually started, not when its intent
        // is made.
        App.start(approvals);
        App.settle();
        assertEquals(R.drawable.ic_new_info, Shadows.shadowOf(tabIcon.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, home.findViewById(R.id.iv_approval_new).getVisibility());
    }
}
