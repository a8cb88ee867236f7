/*
 * Drives the app under Robolectric to check two writes into StandIn's app_logs table. The first
 * test builds a confirmed sale with CounterSaleTest's helpers and then raises the shop's discount
 * limits, so checkout is refused. It then checks the logged invoice data and error text, and that
 * no invoice was added. The second test sets the isUpdate flag in shared preferences and logs in
 * twice. It expects exactly one update log and the flag cleared.
 */
package com.welsatix.app.jobs.logs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.jobs.sales.CounterSaleTest;
import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The error log of a refused checkout (CashierV2Activity.uploadToServer) and the update log (UpdateLog). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class LogsTest {

    @Test
    public void logsTheInvoiceDataOfARefusedCheckout() throws IOException {
        Activity cashier = CounterSaleTest.cashier(CounterSaleTest.confirmOrder(CounterSaleTest.openSale()));
        // Counted before checkout, so the last assertion can show that the refusal added no
        // invoice row.
        int invoices = StandIn.rows("invoices").size();
        // the shop's limit for gold members rises above the 95% both lines were priced at
        StandIn.call("/test/logs/set_discount_limit", "location_code", "SZ01", "custtype", "金卡会员", "free_rate", "0.98",
                "approval_rate", "0.96");
        // The checkout path is the cashier button, then OK in the dialog on top, then the 精品保单
        // option; the refusal comes back from that upload.
        App.click(cashier, R.id.btn_cashier);
        App.click(App.topWindow().findViewById(R.id.btn_ok));
        App.clickOnTop("精品保单");
        // The log arrives asynchronously, so the test polls for exactly one row instead of reading
        // at once.
        App.waitFor("the error log", () -> StandIn.rows("app_logs").size() == 1);
        assertTrue(App.dialogTexts(), App.dialogTexts().contains("折扣超出限制，不允许开单：18K金钻石女戒"));
        JsonObject log = StandIn.rows("app_logs").get(0).getAsJsonObject();
        // dbname is the StandIn DB name plus the _hpxs suffix; para_data holds the logged-in
        // user's name.
        assertEquals(StandIn.DB + "_hpxs", log.get("dbname").getAsString());
        assertEquals("张敏", log.get("para_data").getAsString());
        String text = log.get("log_data").getAsString();
        // log_data starts with the invoice JSON (customer id and both product names) and ends with
        // the error message and app version lines checked next.
        assertTrue(text, text.contains("\"customer_id\":\"C001\"") && text.contains("18K金钻石女戒") && text.contains("足金项链"));
        assertTrue(text, text.contains("errmsg = 折扣超出限制，不允许开单：18K金钻石女戒\nAPP版本 = 1.0"));
        // An unchanged count proves the refused checkout saved nothing.
        assertEquals(invoices, StandIn.rows("invoices").size());
    }

    @Test
    public void updateLog_sentOnceOnTheFirstHomeAfterAnUpdate() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the flag is stored before login reads it.
        prefs.edit().putBoolean("isUpdate", true).commit();
        App.login(StandIn.USER_V2);
        App.waitFor("the update log", () -> StandIn.rows("app_logs").size() > 0);
        // A second login on the running app must not send the log again.
        App.loginAs(StandIn.USER_V2);
        JsonArray logs = StandIn.rows("app_logs");
        // One row after two logins shows the update log is sent once.
        assertEquals(1, logs.size());
        JsonObject log = logs.get(0).getAsJsonObject();
        assertEquals("update", log.get("dbname").getAsString());
        assertEquals(StandIn.DB + "_张敏", log.get("para_data").getAsString());
        assertEquals("1.0版本，登录页面操作更新", log.get("log_data").getAsString());
        // The default is true, so a missing key would also fail; only a stored false passes.
        assertFalse(prefs.getBoolean("isUpdate", true));
    }
}
