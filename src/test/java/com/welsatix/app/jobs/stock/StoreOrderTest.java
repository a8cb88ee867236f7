/*
 * Robolectric tests of 门店下单. They walk the catalogue to a ring model, add two sets of conditions
 * to the order cache and settle them into one order, then follow orders through their status lists
 * and receipt. The private helpers build on each other: conditionsOfXingyuRing reaches the
 * order-condition screen, add picks spinner entries through spin and listIn and caches an entry,
 * and settle ticks all cached entries and submits them. One test swaps the shared OkHttpClient's
 * interceptor list for a watching copy, to record which thread sends the order's log, and restores
 * it afterwards. Orders are checked in StandIn's storeorders table.
 */
package com.welsatix.app.jobs.stock;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.activity.shopOption.OrderDetailActivity;
import com.welsatix.app.activity.shopOrder.AllOrderActivity;
import com.welsatix.app.activity.shopOrder.JiesuanActivity;
import com.welsatix.app.activity.shopOrder.MendianOrderListActivity;
import com.welsatix.app.activity.shopOrder.OrderConditionActivity;
import com.welsatix.app.activity.shopOrder.ProductInfoActivity;
import com.welsatix.app.network.OKHttpFactory;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Store orders from the head-office catalogue, from 门店下单: order, then track and confirm receipt. */
@RunWith(RobolectricTestRunner.class)
public class StoreOrderTest {

    /**
     * Picks the entry of an order-condition spinner (its choices drop down in a list of their own). The choices come
     * with the conditions' answer: till then a tap drops nothing down.
     */
    private static void spin(Activity screen, int id, int entry) {
        // A one-slot array lets the lambda pass the found list out, since a lambda can capture
        // only effectively final locals.
        final ListView[] choices = new ListView[1];
        App.waitFor("the choices of the order conditions", () -> {
            // The tap sits inside the waited condition, so every retry taps again until a list
            // appears on top.
            App.click(screen, id);
            choices[0] = listIn(App.topWindow());
            return choices[0] != null;
        });
        // The entry is passed as both position and id, with no view given.
        choices[0].performItemClick(null, entry, entry);
        App.settle();
    }

    /**
     * A depth-first search that returns the first ListView met, checking a view before its
     * children; a view that is not a group skips the loop and gives null.
     */
    private static ListView listIn(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            ListView found = listIn(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The catalogue → 星语 → 钻石 → 戒指 → the model M-XY01 → its order conditions. */
    private static Activity conditionsOfXingyuRing(Activity shop) {
        // The grid must first hold four models and the first level three entries; clicking the
        // second first-level entry narrows the grid to two.
        RecyclerView grid = Lists.rows(shop, R.id.recyclerview_shop, 4);
        RecyclerView first = Lists.rows(shop, R.id.rv_first, 3);
        Lists.clickRow(first, 1);
        Lists.rows(grid, 2);
        RecyclerView.Adapter<?> ofXingyu = grid.getAdapter();
        Lists.clickRow(Lists.rows(shop, R.id.rv_second, 1), 0);
        // 钻石 shows the same two models anew (a new list): let it come before 戒指's, not after
        App.waitFor("the models of 钻石", () -> grid.getAdapter() != ofXingyu);
        // Picking the first third-level entry leaves one model, which must be M-XY01.
        Lists.clickRow(Lists.rows(shop, R.id.rv_third, 2), 0);
        Lists.rows(grid, 1);
        assertTrue(Lists.rowText(grid, 0).contains("模号：M-XY01"));
        Lists.clickRow(grid, 0);
        Activity info = App.next(shop);
        assertEquals(ProductInfoActivity.class, info.getClass());
        App.waitText(info, R.id.tv_model_num, "M-XY01");
        Activity conditions = App.openBy(info, R.id.btn_buy);
        assertEquals(OrderConditionActivity.class, conditions.getClass());
        return conditions;
    }

    /** Adds the conditions chosen (purity entry, size entry, pieces) to the order cache. */
    private static void add(Activity conditions, int purity, int size, int pieces) {
        // The arguments are indices into the spinners' choices, not values.
        spin(conditions, R.id.psv_chengse, purity);
        spin(conditions, R.id.psv_shoucun, size);
        App.type(conditions, R.id.edt_item_car, String.valueOf(pieces));
        App.click(conditions, R.id.btn_add_car);
        // Success is read from the screen's texts rather than from a toast.
        App.waitFor("the entry added", () -> App.texts(conditions).contains("添加成功"));
    }

    /** The cached entries → all ticked → settled: the order goes to head office. */
    private static void settle(Activity conditions) {
        App.click(conditions, R.id.tv_image);
        Activity cart = App.next(conditions);
        assertEquals(AllOrderActivity.class, cart.getClass());
        // Two cached entries are expected, one for each add call; cb_all ticks both before
        // tv_tijiao.
        Lists.rows(cart, R.id.recycler_view, 2);
        App.click(cart, R.id.cb_all);
        App.click(cart, R.id.tv_tijiao);
        Activity pay = App.next(cart);
        assertEquals(JiesuanActivity.class, pay.getClass());
        // The settle screen's total for both lines must read 20640.00 before paying.
        assertEquals("20640.00", App.text(pay, R.id.tv_allPrice));
        App.click(pay, R.id.tv_jiesuan);
        // The pay screen finishes once the order is saved; finishInto then returns to the cart,
        // where the 提交成功 toast is awaited.
        App.waitFor("the order saved", () -> pay.isFinishing());
        App.finishInto(cart, pay);
        App.waitToast("提交成功");
    }

    @Test
    public void ordersAModelOfTheCatalogueInTwoPuritiesAndSettlesTheOrder() throws Exception {
        Activity shop = Steps.openFromHome(StandIn.USER_V2, "门店下单");
        Activity conditions = conditionsOfXingyuRing(shop);
        // A remark containing | is refused with 发现无效字符| before anything is cached; the remark is
        // then retyped without it and is in place for both adds.
        App.type(conditions, R.id.edt_remark, "加急|");
        App.click(conditions, R.id.btn_add_car);
        App.waitToast("发现无效字符|");
        App.type(conditions, R.id.edt_remark, "加急");
        add(conditions, 0, 0, 1);
        add(conditions, 1, 1, 2);
        // the order's log goes beside the order, off the main thread: a slow network can't freeze the screen
        Set<Thread> logThreads = ConcurrentHashMap.newKeySet();
        OkHttpClient client = OKHttpFactory.INSTANCE.getOkHttpClient();
        // The field is set through reflection. The watcher goes into a new list after the kept
        // interceptors, and finally puts the kept list back so the shared client is left unchanged
        // even if settling fails.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> kept = client.interceptors();
        List<Interceptor> watched = new ArrayList<>(kept);
        // Records the thread of each request whose path ends in /save_log, and passes every
        // request on unchanged.
        watched.add(chain -> {
            if (chain.request().url().encodedPath().endsWith("/save_log")) {
                logThreads.add(Thread.currentThread());
            }
            return chain.proceed(chain.request());
        });
        interceptors.set(client, watched);
        try {
            settle(conditions);
            App.waitFor("the order's log sent", () -> !logThreads.isEmpty());
        } finally {
            interceptors.set(client, kept);
        }
        // Once the log has been sent, none of the recorded threads may be the main looper's.
        assertFalse(logThreads.contains(Looper.getMainLooper().getThread()));

        // MD00003 is saved with status N and two lines in the order they were added. The first is
        // 18K白; the second's cir_lenght 14 and qty 2 come from the second add call.
        JsonObject order = StandIn.rowsWhere("storeorders", "orderno", "MD00003").get(0);
        assertEquals("N", order.get("status").getAsString());
        JsonArray lines = order.getAsJsonArray("lines");
        assertEquals(2, lines.size());
        assertEquals("18K白", lines.get(0).getAsJsonObject().get("material").getAsString());
        assertEquals("14", lines.get(1).getAsJsonObject().get("cir_lenght").getAsString());
        assertEquals("2", lines.get(1).getAsJsonObject().get("qty").getAsString());
    }

    /** An employee with a second working area that the server answers without a code picks that area in 门店下单's first popup. */
    @Test
    public void picksAWorkingAreaAnsweredWithoutACode() {
        // StandIn is started here rather than through Steps.openFromHome, so the extra working
        // area can be added for E001 before login.
        StandIn.start();
        StandIn.call("/test/sales/add_working_area", "employeeid", "E001", "locationdesc", "总部展厅");
        Activity shop = App.open(App.loginAs(StandIn.USER_V2), "门店下单");
        App.waitFor("the working areas", () -> App.texts(App.topWindow()).contains("总部展厅"));
        App.clickOnTop("总部展厅");
        // After the pick, the popup no longer shows the area and the shop screen stays open.
        assertFalse(App.texts(App.topWindow()).contains("总部展厅"));
        assertFalse(shop.isFinishing());
    }

    @Test
    public void tracksTheNewOrderAndConfirmsReceiptOfAShippedOne() {
        Activity shop = Steps.openFromHome(StandIn.USER_V2, "门店下单");
        Activity conditions = conditionsOfXingyuRing(shop);
        add(conditions, 0, 0, 1);
        add(conditions, 1, 1, 2);
        settle(conditions);

        // The new order MD00003 is listed under ll_dqr, and confirming its receipt is refused with
        // 收货失败.
        App.click(shop, R.id.ll_dqr);
        Activity orders = App.next(shop);
        assertEquals(MendianOrderListActivity.class, orders.getClass());
        RecyclerView toConfirm = Lists.rows(orders, R.id.order_recyclerview, 1);
        assertTrue(Lists.rowText(toConfirm, 0).contains("MD00003"));
        Lists.clickRow(toConfirm, 0);
        Activity fresh = App.next(orders);
        Lists.rows(fresh, R.id.recycler_view, 2);
        App.click(fresh, R.id.tv_ok);
        App.confirm();
        App.waitToast("收货失败");

        // MD00001, listed under ll_dsh, is received from its detail screen, and StandIn's row
        // changes to status F.
        App.click(orders, R.id.ll_dsh);
        RecyclerView toReceive = Lists.rows(orders, R.id.order_recyclerview, 1);
        assertTrue(Lists.rowText(toReceive, 0).contains("MD00001"));
        Lists.clickRow(toReceive, 0);
        Activity shipped = App.next(orders);
        assertEquals(OrderDetailActivity.class, shipped.getClass());
        Lists.rows(shipped, R.id.recycler_view, 2);
        App.click(shipped, R.id.tv_ok);
        App.confirm();
        App.waitToast("收货成功");
        assertEquals("F", StandIn.rowsWhere("storeorders", "orderno", "MD00001").get(0).get("status").getAsString());

        // The list under ll_ywc must then hold two orders.
        App.click(orders, R.id.ll_ywc);
        Lists.rows(orders, R.id.order_recyclerview, 2);
    }
}
