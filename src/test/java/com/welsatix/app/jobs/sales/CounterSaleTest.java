package com.welsatix.app.jobs.sales;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;

import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.activity.sales.CashierActivity;
import com.welsatix.app.activity.sales.CashierV2Activity;
import com.welsatix.app.activity.sales.alterview.AlterSaleActivity;
import com.welsatix.app.activity.sales.alterview.AlterSaleV2Activity;
import com.welsatix.app.activity.sales.alterview.AlterSaleV3Activity;
import com.welsatix.app.activity.sales.bean.Cashier;
import com.welsatix.app.activity.sales.bean.Coupon;
import com.welsatix.app.activity.sales.bean.GoodsInfo;
import com.welsatix.app.activity.sales.bean.StoreInfo;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.ShoppingCar;
import com.welsatix.app.dao.ShoppingCarDao;
import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The counter sale from 货品销售 (GoodsSaleV7Activity), from choosing the customer to checkout, and the discount-approval poll. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class CounterSaleTest {

    /** Logs the v2 user in, opens 货品销售 from the home's menu and picks shift group A in its first popup. */
    public static Activity openSale() {
        return openSale(App.login(StandIn.USER_V2));
    }

    /**
     * 货品销售 on the v2 home already shown. The popup comes with the answer on the shift group; once a group is saved
     * the screen loads the shop's settings, payment methods and staff into the local tables the later screens read.
     */
    static Activity openSale(Activity home) {
        Activity sale = startSale(home);
        EntityManager db = EntityManager.getInstance();
        App.waitFor("the shop's settings, payment methods and staff", () -> db.getLocationSettingInfoDao().count() == 1
                && db.getPaymentMethodDao().count() > 0 && db.getEmployeeAllInfoDao().count() > 0);
        App.settle();
        return sale;
    }

    /** 货品销售 on the v2 home already shown, with shift group A saved in its first popup (the loads it starts may be under way). */
    static Activity startSale(Activity home) {
        Activity sale = App.open(home, "货品销售");
        View groupA = App.waitView(R.id.btn_A);
        App.clickOnTop("A");
        App.waitFor("the shift group saved", () -> !groupA.isShown());
        return sale;
    }

    /** Whether the request being built now (its Schedulers.newThread() is asked for) is built in the method of that name. */
    static boolean askedIn(String method) {
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            if (e.getMethodName().equals(method)) {
                return true;
            }
        }
        return false;
    }

    /** Runs what the screens post for later (a Handler.postDelayed of up to 1.5 s). */
    static void later() {
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choosesOrRegistersTheCustomerForASale() {
        Activity sale = openSale();
        App.clickText(sale, "选择顾客");
        Activity search = App.next(sale);
        App.settle();
        assertTrue(App.texts(search), App.texts(search).contains("华强店散客") && App.texts(search).contains("华强店游客"));
        App.click(search, R.id.btn_search);
        assertEquals("请输入需要搜寻的会员信息", toast());
        App.type(search, R.id.et_member_card, "13900000001");
        App.click(search, R.id.btn_search);
        App.waitFor("the member found", () -> App.texts(search).contains("林小红"));
        App.clickText(search, "林小红");
        App.finishInto(sale, search);
        assertEquals("林小红", App.text(sale, R.id.tv_item_name));
        assertEquals("金卡会员", App.text(sale, R.id.tv_item_member));
        assertEquals("1200", App.text(sale, R.id.tv_integral));

        Activity add = App.openBy(sale, R.id.iv_add_member);
        App.type(add, R.id.et_add_name, "何琳");
        App.type(add, R.id.et_add_phone, "1390000");
        App.click(add, R.id.btn_ok);
        assertEquals("请输入有效的手机号码", toast());
        App.type(add, R.id.et_add_phone, "13900000099");
        App.click(add, R.id.ll_sex);
        App.clickOnTop("女");
        App.click(add, R.id.btn_ok);
        App.waitFor("the member saved", () -> add.isFinishing());
        App.finishInto(sale, add);
        assertEquals("何琳", App.text(sale, R.id.tv_item_name));
    }

    /** An employee with a second working area that the server answers without a code picks that area once 货品销售 saved the shift group. */
    @Test
    public void picksAWorkingAreaAnsweredWithoutACode() {
        StandIn.start();
        StandIn.call("/test/sales/add_working_area", "employeeid", "E001", "locationdesc", "总部展厅");
        Activity sale = startSale(App.loginAs(StandIn.USER_V2));
        App.waitFor("the working areas", () -> App.texts(App.topWindow()).contains("总部展厅"));
        App.clickOnTop("总部展厅");
        assertFalse(App.texts(App.topWindow()).contains("总部展厅"));
        assertFalse(sale.isFinishing());
    }

    @Test
    public void aNewMemberDoesNotKeepThePointsOfTheMemberBefore() {
        Activity sale = openSale();
        chooseMember(sale, "13900000001", "林小红");
        Activity add = App.openBy(sale, R.id.iv_add_member);
        App.type(add, R.id.et_add_name, "何琳");
        App.type(add, R.id.et_add_phone, "13900000099");
        App.click(add, R.id.btn_ok);
        App.waitFor("the member saved", () -> add.isFinishing());
        App.finishInto(sale, add);
        assertEquals("何琳", App.text(sale, R.id.tv_item_name));
        assertEquals("0", App.text(sale, R.id.tv_integral));
    }

    /** Picks a member through 选择顾客 by phone. */
    static void chooseMember(Activity sale, String phone, String name) {
        App.clickText(sale, "选择顾客");
        pickFound(sale, App.next(sale), R.id.et_member_card, phone, name);
    }

    /** On a search screen (members, products) opened from another: types into its box, 搜索, picks the row showing the name. */
    static void pickFound(Activity from, Activity search, int box, String value, String name) {
        App.type(search, box, value);
        App.click(search, R.id.btn_search);
        App.waitFor(name + " found", () -> App.texts(search).contains(name));
        App.clickText(search, name);
        App.finishInto(from, search);
    }

    /** 搜索货品: searches by the sort given (条码号 / 金重 / 标价) and picks the product shown. */
    static void findProduct(Activity sale, String sort, String value, String name) {
        App.clickText(sale, "搜索货品");
        Activity search = App.next(sale);
        if (!sort.equals("条码号")) {
            App.click(search, R.id.ll_sort);
            App.clickOnTop(sort);
        }
        pickFound(sale, search, R.id.et_context, value, name);
    }

    /** Types into a field of the sale form as the user does: focus first (the form recomputes after the focused field). */
    static void enter(Activity a, int id, String value) {
        a.findViewById(id).requestFocus();
        App.type(a, id, value);
    }

    /** The member's cart rows as stored now (the DAO's cached copies are dropped first). */
    static List<ShoppingCar> cart(String customerId) {
        ShoppingCarDao dao = EntityManager.getInstance().getShoppingCarDao();
        dao.detachAll();
        return dao.queryBuilder().where(ShoppingCarDao.Properties.MemberId.eq(customerId)).list();
    }

    /** The list row (the child of its RecyclerView) that shows the text. */
    static View row(Activity a, String text) {
        View v = App.findText(a.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no row shows " + text + ":\n" + App.texts(a));
        }
        while (!(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof AbsListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Opens one of the fab menu's entries (旧料, 换款, 礼品, 优惠, 物料) by its image's id. */
    static Activity fabMenu(Activity sale, int id) {
        App.click(sale, R.id.fab_add);
        App.click(App.topWindow().findViewById(id));
        Activity opened = App.next(sale);
        App.settle();
        return opened;
    }

    @Test
    public void addsAProductWithItsPriceToTheCart() {
        Activity sale = openSale();
        chooseMember(sale, "13900000001", "林小红");
        findProduct(sale, "条码号", "A0001001", "18K金钻石女戒");
        assertEquals("6880", App.text(sale, R.id.tv_price));
        assertEquals("6536", App.text(sale, R.id.et_final_price));
        enter(sale, R.id.et_final_price, "5000");
        App.click(sale, R.id.btn_add_car);
        App.waitToast("暂无折扣权限");
        assertEquals(0, cart("C001").size());
        enter(sale, R.id.et_final_price, "6536");
        App.click(sale, R.id.btn_add_car);
        App.waitFor("the line added", () -> cart("C001").size() == 1);

        findProduct(sale, "金重", "8.50", "足金项链");
        assertEquals("5227.5", App.text(sale, R.id.tv_price));
        assertEquals("600", App.text(sale, R.id.et_gram_other_price));
        assertEquals("127.5", App.text(sale, R.id.et_gram_other_all_wage));
        assertEquals("4966", App.text(sale, R.id.et_final_price));
        App.click(sale, R.id.btn_add_car);
        App.waitFor("the second line added", () -> cart("C001").size() == 2);
        assertEquals("4966", cart("C001").get(1).getSale_price());
        assertEquals("允许", cart("C001").get(1).getDiscount_message());
    }

    @Test
    public void addsGiftsForTheMembersPoints() {
        Activity sale = openSale();
        chooseMember(sale, "13900000001", "林小红");
        Activity gifts = fabMenu(sale, R.id.iv_lipin);
        App.waitFor("the gifts", () -> App.texts(gifts).contains("首饰收纳盒"));
        assertTrue(App.texts(gifts).contains("首饰收纳盒"));
        App.click(row(gifts, "定制红绳").findViewById(R.id.btn_add));
        App.click(row(gifts, "纯银手链").findViewById(R.id.btn_add));
        App.click(gifts, R.id.btn_add_car);
        assertTrue(App.dialogTexts(), App.dialogTexts().contains("个人积分不足"));
        App.click(row(gifts, "定制红绳").findViewById(R.id.btn_subtract));
        App.click(row(gifts, "首饰收纳盒").findViewById(R.id.btn_add));
        App.click(gifts, R.id.btn_add_car);
        App.waitFor("the gifts added", () -> gifts.isFinishing());
        List<ShoppingCar> lines = cart("C001");
        assertEquals(2, lines.size());
        assertEquals("纯银手链", lines.get(0).getGift_name());
        assertEquals("200.0", lines.get(1).getExchangeMark());
    }

    @Test
    public void takesInOldGoldAtTheDaysPrice() {
        Activity sale = openSale();
        chooseMember(sale, "13900000001", "林小红");
        Activity old = oldGold(sale);
        App.click(old, R.id.btn_ok);
        assertEquals("请先完善旧料信息", toast());
        App.clickText(old, "旧料类别");
        App.clickOnTop("黄金旧料");
        App.clickText(old, "成色");
        App.clickOnTop("足金");
        assertEquals("520", App.text(old, R.id.et_recycle));
        enter(old, R.id.et_before_weight, "10");
        assertEquals("5200", App.text(old, R.id.et_recycle_wage));
        App.click(old, R.id.btn_ok);
        App.waitFor("the trade-in added", () -> old.isFinishing());

        Activity own = oldGold(sale);
        App.click(own, R.id.tv_search);
        Activity info = App.next(own);
        App.type(info, R.id.et_search, "A0000901");
        App.click(info, R.id.btn_search);
        Activity found = App.next(info);
        App.waitFor("our sold ring", () -> App.texts(found).contains("18K金钻石女戒"));
        App.click(row(found, "18K金钻石女戒"));
        App.finishInto(info, found);
        assertEquals("2.35", App.text(info, R.id.et_weight));
        App.click(info, R.id.btn_ok);
        App.finishInto(own, info);
        App.clickText(own, "旧料类别");
        App.clickOnTop("K金旧料");
        App.clickText(own, "成色");
        App.clickOnTop("18K金");
        enter(own, R.id.et_before_weight, "2.35");
        App.click(own, R.id.btn_ok);
        App.waitFor("the second trade-in added", () -> own.isFinishing());
        Activity alter = alterInCart(sale, "旧足金");
        enter(alter, R.id.et_before_weight, "12");
        App.click(alter, R.id.btn_alter);
        App.waitFor("the trade-in changed", () -> App.dialogTexts().contains("修改成功"));
        List<ShoppingCar> lines = cart("C001");
        assertEquals("旧足金", lines.get(0).getPartno_desc());
        assertEquals("-6240.0", lines.get(0).getSale_price());
        assertEquals("A0000901", lines.get(1).getOldBarCode());
        assertEquals("330", lines.get(1).getGold_unitPrice());
        assertEquals("-776.0", lines.get(1).getSale_price());
    }

    /** 旧料: the trade-in screen, once it has the day's gold prices (a purity picked before they came gets no price). */
    static Activity oldGold(Activity sale) {
        Activity old = fabMenu(sale, R.id.iv_jiuliao);
        App.waitFor("the day's gold prices", () -> !((List<?>) App.field(old, "goldCoatDataBeans")).isEmpty());
        return old;
    }

    /** Waits until no loading dialog is shown (a screen shows one while the answers it starts with are under way). */
    static void loaded(String what) {
        App.waitFor(what, () -> {
            for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
                View progress = w.findViewById(R.id.loading_progress);
                if (progress != null && progress.isShown()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** 购物车 → 修改 on the line showing the product: its edit screen, loaded. */
    static Activity alterInCart(Activity sale, String product) {
        App.clickText(sale, "购物车");
        Activity car = App.next(sale);
        App.click(row(car, product).findViewById(R.id.tv_alter));
        Activity alter = App.next(car);
        loaded("the line's edit screen");
        return alter;
    }

    /** 换款: picks the member's earlier line showing the product and confirms the amount. */
    static Activity exchange(Activity sale, String product) {
        Activity orders = fabMenu(sale, R.id.iv_huankuang);
        App.waitFor("the member's orders", () -> App.texts(orders).contains(product));
        App.click(row(orders, product));
        Activity replace = App.next(orders);
        return replace;
    }

    @Test
    public void exchangesItemsBoughtEarlier() {
        Activity sale = openSale();
        chooseMember(sale, "13900000001", "林小红");
        Activity replace = exchange(sale, "18K金钻石女戒");
        assertEquals("6536", App.text(replace, R.id.et_replace_price));
        App.type(replace, R.id.et_replace_price, "");
        App.click(replace, R.id.btn_ok);
        assertEquals("请先输入换款金额", toast());
        App.type(replace, R.id.et_replace_price, "6536");
        App.click(replace, R.id.btn_ok);
        App.waitFor("the exchange added", () -> replace.isFinishing());

        Activity second = exchange(sale, "足金耳钉");
        App.click(second, R.id.btn_ok);
        App.waitFor("the second exchange added", () -> second.isFinishing());
        Activity again = exchange(sale, "18K金钻石女戒");
        App.click(again, R.id.btn_ok);
        assertEquals("该换款货品已在购物车", toast());
        Activity alter = alterInCart(sale, "足金耳钉");
        App.type(alter, R.id.et_replace_price, "1200");
        App.click(alter, R.id.btn_alter);
        App.waitFor("the exchange changed", () -> App.dialogTexts().contains("修改成功"));
        List<ShoppingCar> lines = cart("C001");
        assertEquals(2, lines.size());
        assertEquals("-6536.00", lines.get(0).getSale_price());
        assertEquals("-1200.00", lines.get(1).getSale_price());
        assertEquals("SZ01-2024050001", lines.get(1).getExchange_invoiceno());
    }

    /** Finds a product and adds it to the member's cart at the price the screen gives it. */
    static void addProduct(Activity sale, String sort, String value, String name, int linesAfter, String customerId) {
        findProduct(sale, sort, value, name);
        App.click(sale, R.id.btn_add_car);
        App.waitFor(name + " added", () -> cart(customerId).size() == linesAfter);
    }

    @Test
    public void reviewsAndEditsTheCart() {
        Activity sale = openSale();
        chooseMember(sale, "13900000001", "林小红");
        addProduct(sale, "条码号", "A0001001", "18K金钻石女戒", 1, "C001");
        addProduct(sale, "金重", "8.50", "足金项链", 2, "C001");
        Activity offers = fabMenu(sale, R.id.iv_youhui);
        App.waitFor("the discount items", () -> App.texts(offers).contains("会员日优惠"));
        App.click(row(offers, "会员日优惠"));
        App.finishInto(sale, offers);
        App.type(sale, R.id.et_you_hui, "100");
        App.click(sale, R.id.btn_add_car);
        App.waitFor("the discount added", () -> cart("C001").size() == 3);
        assertEquals("-100", cart("C001").get(2).getSale_price());
        App.clickText(sale, "购物车");
        Activity car = App.next(sale);
        assertTrue(App.texts(car), App.texts(car).contains("¥6536") && App.texts(car).contains("足金项链"));
        App.click(car, R.id.btn_create_order);
        assertEquals("请选择需生成的顾客订单", toast());

        App.click(row(car, "18K金钻石女戒").findViewById(R.id.tv_alter));
        Activity alter = App.next(car);
        App.settle();
        enter(alter, R.id.et_final_price, "6200");
        App.click(alter, R.id.btn_alter);
        App.waitFor("the line changed", () -> toast().equals("修改成功") || App.dialogTexts().contains("修改成功"));
        later();
        assertTrue(alter.isFinishing());
        App.finishInto(car, alter);
        assertTrue(App.texts(car), App.texts(car).contains("¥6200"));

        App.click(car, R.id.tv_edit);
        App.click(row(car, "足金项链").findViewById(R.id.cb_product));
        App.click(car, R.id.tv_del_goods);
        App.clickOnTop("确定");
        App.settle();
        assertEquals(2, cart("C001").size());
        assertEquals("6200", cart("C001").get(0).getSale_price());
    }

    /** A rate typed on the edit screen of a line sold by weight prices it at label price × rate and stays. */
    @Test
    public void appliesARateTypedForALineSoldByWeight() {
        Activity sale = openSale();
        chooseMember(sale, "13900000001", "林小红");
        addProduct(sale, "金重", "8.50", "足金项链", 1, "C001");
        Activity alter = alterInCart(sale, "足金项链");
        enter(alter, R.id.et_discount, "0.9");
        assertEquals("0.9", App.text(alter, R.id.et_discount));
        assertEquals("4705", App.text(alter, R.id.et_final_price));
        App.click(alter, R.id.btn_alter);
        App.waitFor("the line changed", () -> toast().equals("修改成功") || App.dialogTexts().contains("修改成功"));
        assertEquals("4705", cart("C001").get(0).getSale_price());
    }

    /**
     * An edit saved before the shop's settings answer (none stored yet) is still checked against the discount limit,
     * on the line's edit screen and on its older forms (AlterSaleActivity, AlterSaleV2Activity and AlterSaleV3Activity,
     * opened with the same extras).
     */
    @Test
    public void checksAnEditSavedBeforeTheShopsSettingsAnswer() {
        Activity sale = openSale();
        chooseMember(sale, "13900000001", "林小红");
        addProduct(sale, "条码号", "A0001001", "18K金钻石女戒", 1, "C001");
        App.clickText(sale, "购物车");
        Activity car = App.next(sale);
        App.click(row(car, "18K金钻石女戒").findViewById(R.id.tv_alter));
        Intent edit = App.nextIntent(car);
        EntityManager.getInstance().getLocationSettingInfoDao().deleteAll();
        for (Intent screen : new Intent[]{edit, new Intent(edit).setClass(car, AlterSaleActivity.class),
                new Intent(edit).setClass(car, AlterSaleV2Activity.class), new Intent(edit).setClass(car, AlterSaleV3Activity.class)}) {
            // the screen's requests on start (its settings among them) wait on a clock that never moves
            RxJavaPlugins.setNewThreadSchedulerHandler(s -> new TestScheduler());
            Activity alter;
            try {
                alter = App.start(screen);
            } finally {
                RxJavaPlugins.reset();
            }
            enter(alter, R.id.et_final_price, "5000");
            App.click(alter, R.id.btn_alter);
            App.settle();
            assertEquals("6536", cart("C001").get(0).getSale_price());
        }
        App.waitToast("暂无折扣权限");
    }

    /** A product added before the shop's settings answer is still checked against the discount limit. */
    @Test
    public void checksAProductAddedBeforeTheShopsSettingsAnswer() {
        Activity home = App.login(StandIn.USER_V2);
        // the sale screen's settings request waits on a clock that never moves; its other requests answer
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> askedIn("getLocationSettingInfo") ? new TestScheduler() : s);
        try {
            Activity sale = startSale(home);
            chooseMember(sale, "13900000001", "林小红");
            findProduct(sale, "条码号", "A0001001", "18K金钻石女戒");
            enter(sale, R.id.et_final_price, "5000");
            App.click(sale, R.id.btn_add_car);
            App.waitToast("暂无折扣权限");
            assertEquals(0, cart("C001").size());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** From the sale screen with the member's first line in the cart: the second product goes straight to 生成订单. */
    public static Activity confirmOrder(Activity sale) {
        chooseMember(sale, "13900000001", "林小红");
        addProduct(sale, "条码号", "A0001001", "18K金钻石女戒", 1, "C001");
        findProduct(sale, "金重", "8.50", "足金项链");
        App.click(sale, R.id.btn_create_order);
        Activity order = App.next(sale);
        App.waitText(order, R.id.tv_num, "2");
        return order;
    }

    @Test
    public void confirmsTheOrderWithCouponPointsAndDeposit() {
        Activity order = confirmOrder(openSale());
        assertEquals("11764.0", App.text(order, R.id.tv_price));
        App.click(order, R.id.ll_discount_coupon);
        View coupons = App.topWindow();
        App.clickText(coupons, "满5000减300");
        App.click(coupons.findViewById(R.id.btn_choose));
        assertEquals("300.0", App.text(order, R.id.tv_discount_price));
        App.type(order, R.id.et_integral, "2000");
        App.click(order, R.id.btn_pay_for);
        App.waitFor("the points check", () -> App.dialogTexts().contains("可用积分不足"));
        assertEquals("0", App.text(order, R.id.et_integral));
        App.type(order, R.id.et_integral, "");
        App.type(order, R.id.et_integral, "1000");
        App.click(order, R.id.ll_dj);
        Activity deposits = App.next(order);
        App.waitFor("the member's deposits", () -> App.texts(deposits).contains("DJ-SZ01-240520"));
        App.click(row(deposits, "订单号：DJ-SZ01-240520").findViewById(R.id.btn_choose));
        App.finishInto(order, deposits);
        assertEquals("-1000", App.text(order, R.id.tv_dj));
        App.type(order, R.id.et_remark, "刻字：LXH");
        App.click(order, R.id.btn_pay_for);
        Intent cashier = App.nextIntent(order);
        assertEquals("10454.0", cashier.getStringExtra("price"));
        assertEquals("1000", cashier.getStringExtra("useMark"));
        assertEquals("DJ-SZ01-240520", cashier.getStringExtra("deposit_no"));
    }

    @Test
    public void aCouponConfirmedAgainComesOffTheOrderOnce() {
        Activity order = confirmOrder(openSale());
        App.click(order, R.id.ll_discount_coupon);
        View coupons = App.topWindow();
        App.clickText(coupons, "满5000减300");
        App.click(coupons.findViewById(R.id.btn_choose));
        App.click(order, R.id.ll_discount_coupon);
        App.click(App.topWindow().findViewById(R.id.btn_choose));
        assertEquals("300.0", App.text(order, R.id.tv_discount_price));
        assertEquals("11464.0", App.text(order, R.id.tv_price));
    }

    /** 结算 on the order screen: the cashier screen with its payment methods and employees loaded. */
    public static Activity cashier(Activity order) {
        Activity cashier = App.openBy(order, R.id.btn_pay_for);
        // its loading dialog stays up until the last answer of its setup (shift group, payments, staff, print formats)
        loaded("the cashier's setup");
        return cashier;
    }

    /** The stored invoice of that number. */
    static JsonObject invoice(String invoiceNo) {
        return StandIn.row("invoices", "invoiceno", invoiceNo);
    }

    @Test
    public void checksOutWithPaymentsSalespeopleAndPrint() {
        Activity order = confirmOrder(openSale());
        Activity cashier = cashier(order);
        assertEquals("11764.0", App.text(cashier, R.id.tv_pay_price));
        assertEquals("张敏", App.text(cashier, R.id.et_master_pin));
        App.type(cashier, R.id.et_master_pin, "");
        App.click(cashier, R.id.btn_cashier);
        assertEquals("主销员工不能为空", toast());
        App.click(cashier, R.id.tv_master_pin);
        App.clickOnTop("张敏");
        App.click(cashier, R.id.tv_deputy1_pin);
        App.clickOnTop("王芳");
        App.click(cashier, R.id.ll_weixin);
        App.clickOnTop("微信支付");
        enter(cashier, R.id.et_xianjin_price, "5000");
        enter(cashier, R.id.et_weixin_price, "6764");
        App.click(cashier, R.id.tv_shift_group);
        App.clickOnTop("B");
        App.click(cashier, R.id.btn_cashier);
        App.click(App.topWindow().findViewById(R.id.btn_ok));
        App.clickOnTop("精品保单");
        App.waitFor("the warranty printed", () -> StandIn.rows("invoice_prints").size() == 1);
        JsonObject print = StandIn.rows("invoice_prints").get(0).getAsJsonObject();
        assertEquals("精品保单", print.get("format_name").getAsString());
        JsonObject saved = invoice(print.get("invoiceno").getAsString());
        assertEquals("C001", saved.get("customerid").getAsString());
        assertEquals("11764.0", saved.get("amount").getAsString());
        assertEquals("王芳", saved.get("salesass").getAsString());
        assertEquals("B", saved.get("shiftgroup").getAsString());
        assertEquals("已审核", saved.get("confirmflag").getAsString());
        assertEquals(2, StandIn.rowsWhere("invoice_lines", "invoiceno", saved.get("invoiceno").getAsString()).size());
        assertEquals(2, StandIn.rowsWhere("invoice_payments", "invoiceno", saved.get("invoiceno").getAsString()).size());
        assertEquals(0, cart("C001").size());
        App.waitFor("the sale's screens closed after the print", cashier::isFinishing);
    }

    /**
     * The older cashier (CashierActivity, as CreateOrderActivity opens it): cash typed while WeChat and Alipay are
     * still empty leaves the rest to WeChat, and a payment method without a picture link can be chosen.
     */
    @Test
    public void theOlderCashierSplitsTheAmountAndTakesAMethodWithoutAPicture() {
        Activity cashier = cashierFor1000(CashierActivity.class);
        enter(cashier, R.id.et_xianjin_price, "300");
        assertEquals("700.00", App.text(cashier, R.id.et_weixin_price));
        choosesAMethodWithoutAPicture(cashier);
    }

    /** The cashier (CashierV2Activity, opened with the older one's extras) takes a payment method answered without a picture link. */
    @Test
    public void theCashierTakesAMethodWithoutAPicture() {
        choosesAMethodWithoutAPicture(cashierFor1000(CashierV2Activity.class));
    }

    @Test
    public void theOlderCashierTakesANegativeOrderWithZeroAndEmptyFields() {
        takesANegativeOrderWithZeroAndEmptyFields(CashierActivity.class);
    }

    @Test
    public void theCashierTakesANegativeOrderWithZeroAndEmptyFields() {
        takesANegativeOrderWithZeroAndEmptyFields(CashierV2Activity.class);
    }

    /**
     * A negative order of -200 (goods taken back): all of it typed in cash leaves WeChat a recomputed 0.00 and Alipay
     * empty, and 结算 goes on to the print question.
     */
    static void takesANegativeOrderWithZeroAndEmptyFields(Class<? extends Activity> screen) {
        Activity cashier = cashierFor(screen, "-200");
        enter(cashier, R.id.et_xianjin_price, "-200");
        assertEquals("0.00", App.text(cashier, R.id.et_weixin_price));
        App.click(cashier, R.id.btn_cashier);
        assertTrue(toast(), App.topWindow().findViewById(R.id.btn_ok) != null);
    }

    /** That cashier screen, opened as CreateOrderActivity opens the older one for 1000 of 林小红's, with its payment methods loaded. */
    static Activity cashierFor1000(Class<? extends Activity> screen) {
        return cashierFor(screen, "1000");
    }

    /** As {@link #cashierFor1000}, for the order amount given. */
    static Activity cashierFor(Class<? extends Activity> screen, String price) {
        Activity home = App.login(StandIn.USER_V2);
        ArrayList<StoreInfo> member = new ArrayList<>();
        member.add(new StoreInfo("C001", "林小红", "1200", "金卡会员", "13900000001", "女"));
        Activity cashier = App.start(new Intent(home, screen).putExtra("price", price)
                .putExtra("createMember", member).putExtra("createGoods", new ArrayList<GoodsInfo>())
                .putExtra("coupons", new ArrayList<Coupon>()));
        App.waitFor("the payment methods", () -> App.filled(cashier, "cashiers"));
        return cashier;
    }

    /** Adds a payment method without a picture link to the cashier's list and chooses it for the Alipay slot. */
    static void choosesAMethodWithoutAPicture(Activity cashier) {
        @SuppressWarnings("unchecked")
        List<Cashier> methods = (List<Cashier>) App.field(cashier, "cashiers");
        methods.add(new Cashier("储值卡", null)); // as getCashierType keeps a method answered without imageurl
        App.click(cashier, R.id.ll_zhifubao);
        App.clickOnTop("储值卡");
        assertEquals("储值卡", App.text(cashier, R.id.tv_zhifubao));
    }

    @Test
    public void pollsTheDiscountApprovalWhileItWaits() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            Activity sale = openSale();
            chooseMember(sale, "13900000001", "林小红");
            findProduct(sale, "条码号", "A0001001", "18K金钻石女戒");
            enter(sale, R.id.et_final_price, "5800");
            App.click(sale, R.id.btn_add_car);
            App.waitFor("the line added", () -> cart("C001").size() == 1);
            assertEquals("需审核", cart("C001").get(0).getDiscount_message());
            findProduct(sale, "金重", "8.50", "足金项链");
            Activity order = App.openBy(sale, R.id.btn_create_order);
            Activity cashier = cashier(order);
            App.click(cashier, R.id.btn_cashier);
            App.click(App.topWindow().findViewById(R.id.btn_ok));
            App.clickOnTop("精品保单");
            App.waitFor("the approvers", () -> App.texts(App.topWindow()).contains("王芳"));
            App.clickOnTop("需要审核,请选择一个审核人");
            App.settle();
            assertEquals(0, StandIn.rows("invoice_approvals").size());
            App.clickOnTop("王芳");
            App.waitFor("the approval asked", () -> App.texts(App.topWindow()).contains("已发送审核，等待审核结果…"));
            JsonObject asked = StandIn.rows("invoice_approvals").get(0).getAsJsonObject();
            assertEquals("王芳", asked.get("approval_employeename").getAsString());
            assertEquals("待审核", invoice(asked.get("invoiceno").getAsString()).get("confirmflag").getAsString());
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            App.settle();
            assertTrue(App.texts(App.topWindow()).contains("已发送审核，等待审核结果…"));
            assertEquals(0, StandIn.rows("invoice_prints").size());
            assertEquals(2, cart("C001").size());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** 物料: picks a material item from the fab menu's list into the form. */
    static void material(Activity sale, String name) {
        Activity list = fabMenu(sale, R.id.iv_wuliao);
        App.waitFor("the material items", () -> App.texts(list).contains(name));
        App.click(row(list, name));
        App.finishInto(sale, list);
    }

    @Test
    public void saleRules_materialPointsDuplicatesAndGiftOnlyOrders() {
        Activity sale = openSale();
        chooseMember(sale, "13900000002", "赵大伟");
        material(sale, "首饰盒");
        App.click(sale, R.id.btn_add_car);
        assertEquals("积分不足以销售该货品", toast());

        App.click(sale, R.id.tv_new);
        chooseMember(sale, "13900000001", "林小红");
        material(sale, "首饰盒");
        App.click(sale, R.id.btn_add_car);
        App.waitFor("the material added", () -> cart("C001").size() == 1);
        material(sale, "首饰盒");
        App.click(sale, R.id.btn_add_car);
        App.waitToast("同个货品只能添加一次");
        App.click(sale, R.id.btn_create_order);
        App.waitToast("礼品或物料类货品不能单独销售");
        assertEquals(1, cart("C001").size());
    }
}
