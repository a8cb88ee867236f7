/*
 * Robolectric tests drive the sales screens through the App helpers and the shared counter-sale
 * steps of CounterSaleTest, then check dialog texts, toasts and the rows StandIn holds. Covered
 * flows: order history search, reprint and reversal; refund and cancel from the chargeback screen;
 * binding old paper invoices to members; diamond-piece quotations; and entering the day's gold
 * prices and copying them to shops. Static helpers hold the screen steps that tests repeat, and
 * the ones that open a screen return it so the caller can keep tapping on it.
 */
package com.welsatix.app.jobs.sales;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static com.welsatix.app.jobs.sales.CounterSaleTest.cashier;
import static com.welsatix.app.jobs.sales.CounterSaleTest.confirmOrder;
import static com.welsatix.app.jobs.sales.CounterSaleTest.invoice;
import static com.welsatix.app.jobs.sales.CounterSaleTest.later;
import static com.welsatix.app.jobs.sales.CounterSaleTest.openSale;
import static com.welsatix.app.jobs.sales.CounterSaleTest.row;
import static com.welsatix.app.jobs.sales.CounterSaleTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sales records and pricing — order history, refunds, old paper sales, quotations, daily gold prices. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class OrderRecordsAndPricesTest {

    /** 历史 on the sale screen, searched by the text given. */
    static Activity history(Activity sale, String search) {
        App.clickText(sale, "历史");
        Activity history = App.next(sale);
        App.type(history, R.id.et_search_history_order, search);
        App.click(history, R.id.btn_search_history);
        // Waits until at least one result row carries 订单编号：, so callers can look rows up right
        // after this returns.
        App.waitFor("the orders found", () -> App.texts(history).contains("订单编号："));
        return history;
    }

    @Test
    public void looksUpPastOrdersReprintsAndReverses() {
        Activity sale = openSale();
        Activity cashier = cashier(confirmOrder(sale));
        App.click(cashier, R.id.btn_cashier);
        // The cashier tap opens a window that is dismissed with its cancel button; only after that
        // does 支付成功 appear.
        App.click(App.topWindow().findViewById(R.id.btn_cancel));
        App.waitFor("the invoice saved", () -> App.dialogTexts().contains("支付成功"));

        // The newest invoices row is the one this payment just saved, so its number identifies the
        // new order in the history list.
        String saved = StandIn.last("invoices").get("invoiceno").getAsString();
        Activity history = history(sale, "13900000001");
        assertTrue(App.texts(row(history, "订单编号：" + saved)).contains("11764.0"));
        // SZ01-2024050001 is an order that exists before the test, not the one just paid; its
        // lines are 足金耳钉 and 18K金钻石女戒 with ￥7840 shown.
        App.click(row(history, "订单编号：SZ01-2024050001"));
        Activity lines = App.next(history);
        App.waitFor("the invoice's lines", () -> App.texts(lines).contains("足金耳钉"));
        assertTrue(App.texts(lines).contains("18K金钻石女戒"));
        assertTrue(App.texts(lines).contains("￥7840"));

        App.click(row(history, "订单编号：SZ01-2024050001").findViewById(R.id.btn_print));
        App.waitFor("the warranty formats", () -> App.texts(App.topWindow()).contains("精品保单"));
        App.clickOnTop("标准保单");
        App.waitFor("the warranty printed", () -> App.dialogTexts().contains("打单成功"));
        // Checks that the print row stored first records the format picked on the top window, not
        // the first one listed.
        assertEquals("标准保单", StandIn.rows("invoice_prints").get(0).getAsJsonObject().get("format_name").getAsString());

        App.click(row(history, "订单编号：SZ01-2024050001").findViewById(R.id.btn_delete));
        App.waitFor("the invoice reversed", () -> App.dialogTexts().contains("冲单成功"));
        // Reversal reloads the history asynchronously, so later() runs before the row is polled
        // for 已冲单.
        later();
        App.waitFor("the history reloaded", () -> App.texts(row(history, "订单编号：SZ01-2024050001")).contains("已冲单"));
        // A second reversal of the same invoice must be refused with the repeat-operation message
        // rather than succeed again.
        App.click(row(history, "订单编号：SZ01-2024050001").findViewById(R.id.btn_delete));
        App.waitFor("the refusal", () -> App.dialogTexts().contains("该销售单已冲单，不能重复操作"));
    }

    /** 退单/退款 on a history row: the invoice's lines on the chargeback screen. */
    static Activity chargeback(Activity history, String invoiceNo) {
        App.click(row(history, "订单编号：" + invoiceNo).findViewById(R.id.btn_charge_back));
        // A one-slot array lets the lambda below store the intent while the local itself stays
        // effectively final.
        Intent[] started = new Intent[1];
        App.waitFor("the chargeback screen", () -> {
            later();
            Intent i = Shadows.shadowOf(history).getNextStartedActivity();
            // getNextStartedActivity removes each intent it returns, so intents for other screens
            // are dropped here and only the chargeback one is kept.
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().endsWith("ChargebackDetailsActivity")) {
                started[0] = i;
            }
            return started[0] != null;
        });
        Activity details = App.start(started[0]);
        // its 退款/退单 need the user's shift group, the screen's one answer on start
        App.waitFor("the user's shift group", () -> App.field(details, "shiftGroup") != null);
        return details;
    }

    /**
     * Looks up one product row by its 货品id and returns the named column as a string.
     */
    static String product(String id, String field) {
        return StandIn.row("products", "货品id", id).get(field).getAsString();
    }

    @Test
    public void refundsOrCancelsAnOrder() {
        Activity sale = openSale();
        Activity history = history(sale, "13900000001");
        Activity details = chargeback(history, "SZ01-2024050001");
        assertTrue(App.texts(details).contains("18K金钻石女戒") && App.texts(details).contains("足金耳钉"));
        App.click(details, R.id.btn_refund);
        App.waitFor("the refund", () -> App.dialogTexts().contains("退款成功"));
        later();
        // After 退款成功 and later(), the chargeback screen must be finishing on its own.
        assertTrue(details.isFinishing());
        assertEquals("已退款", invoice("SZ01-2024050001").get("confirmflag").getAsString());
        // A refund also puts product P0901 back to 在库, besides marking the invoice 已退款.
        assertEquals("在库", product("P0901", "状态"));

        // Searching again refreshes the list, which must then show the 已退款 state and the negative
        // amount -7840 of the refund.
        App.click(history, R.id.btn_search_history);
        App.waitFor("the refund shown", () -> App.texts(row(history, "订单编号：SZ01-2024050001")).contains("已退款")
                && App.texts(history).contains("-7840"));
        Activity again = chargeback(history, "SZ01-2024050001");
        // On an invoice already refunded, the charge-back button must be refused with the 已退款
        // message.
        App.click(again, R.id.btn_charge_back);
        App.waitFor("the refusal", () -> App.dialogTexts().contains("该销售单已退款，不能重复操作"));

        // A second invoice, SZ01-2024040003, takes the cancel path, ending as 已退单 rather than 已退款.
        Activity other = chargeback(history, "SZ01-2024040003");
        App.click(other, R.id.btn_charge_back);
        App.waitFor("the cancel", () -> App.dialogTexts().contains("退单成功"));
        assertEquals("已退单", invoice("SZ01-2024040003").get("confirmflag").getAsString());
    }

    /** 绑定旧单据 for the member with this phone: number, today's date, amount, a photo of the paper record. */
    static Activity bindOldDocument(Activity home, String phone, String name, String invoiceNo, String amount) throws IOException {
        Activity bind = App.open(home, "绑定历史单据");
        App.click(bind, R.id.ll_member);
        CounterSaleTest.pickFound(bind, App.next(bind), R.id.et_member_card, phone, name);
        // The WeChat status label fills in after the member is picked; waiting for it keeps later
        // typing from racing that load.
        App.waitFor("the member's WeChat state", () -> !App.text(bind, R.id.tv_wx_status).isEmpty());
        App.type(bind, R.id.et_invoice_no, invoiceNo);
        App.click(bind, R.id.ll_invoice_date);
        // Confirms the date picker with its submit-tagged button, leaving the date it opened with.
        App.click(App.topWindow().findViewWithTag("submit"));
        App.type(bind, R.id.et_total_price, amount);
        App.click(bind, R.id.iv_bill);
        File photo = File.createTempFile("bill", ".jpg");
        // Writes a four-byte file so the photo picker gets an existing file with a .jpg name.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        App.pickPhotos(bind, photo.getPath());
        return bind;
    }

    @Test
    public void bindsOldPaperSalesToMembers() throws IOException {
        Activity home = App.login(StandIn.USER_V2);
        Activity empty = App.open(home, "绑定历史单据");
        // Saving before a member is chosen must stop at the 请先选择会员 toast.
        App.click(empty, R.id.btn_save);
        assertEquals("请先选择会员", toast());

        Activity bind = bindOldDocument(home, "13900000001", "林小红", "ZD-20230815", "3680");
        // The two members differ in WeChat link state, so both label texts are checked, and saving
        // works in both cases.
        assertEquals("已关联微信会员", App.text(bind, R.id.tv_wx_status));
        App.click(bind, R.id.btn_save);
        App.waitFor("the old sale bound", () -> bind.isFinishing());
        Activity second = bindOldDocument(home, "13900000002", "赵大伟", "ZD-20230902", "1280");
        assertEquals("该会员未关联微信", App.text(second, R.id.tv_wx_status));
        App.click(second, R.id.btn_save);
        App.waitFor("the second old sale bound", () -> second.isFinishing());

        JsonArray bound = StandIn.rows("old_invoices");
        // Exactly two rows are expected, one per bind in this test.
        assertEquals(2, bound.size());
        JsonObject first = bound.get(0).getAsJsonObject();
        assertEquals("C001", first.get("customerid").getAsString());
        assertEquals("3680", first.get("totalprice").getAsString());
        // The stored link holds the invoice number in lower case, so ZD-20230815 appears as
        // oldinvoice_zd-20230815.
        assertTrue(first.get("urllink").getAsString().contains("oldinvoice_zd-20230815"));
    }

    /** 选择报价货品 by barcode, and 计算报价. */
    static void quote(Activity offers, String barcode, String name) {
        App.click(offers, R.id.ll_goods_search);
        CounterSaleTest.pickFound(offers, App.next(offers), R.id.et_context, barcode, name);
        App.click(offers, R.id.btn_ok);
        App.waitFor("the quotation", () -> App.dialogTexts().contains("计算成功"));
    }

    @Test
    public void quotesDiamondPiecesFromGoldAndStone() {
        Activity home = App.login(StandIn.USER_V2);
        Activity offers = App.open(home, "货品报价");
        // Tapping 计算 with no product chosen must stop at the 请选择需报价货品 toast.
        App.click(offers, R.id.btn_ok);
        assertEquals("请选择需报价货品", toast());
        quote(offers, "A0001001", "18K金钻石女戒");
        // The quotation is the sum of the two parts: 1,057.5 + 5,499 = 6,556.5 here, and 1,845 +
        // 7,920 = 9,765 for the second piece.
        assertEquals("￥1,057.5", App.text(offers, R.id.tv_ringprice));
        assertEquals("￥5,499", App.text(offers, R.id.tv_diamondprice));
        assertEquals("￥6,556.5", App.text(offers, R.id.tv_quotation));
        // Clearing the gold weight and tapping 计算 must give 请填写金重 instead of a quotation.
        App.type(offers, R.id.et_gold_weight, "");
        App.click(offers, R.id.btn_ok);
        assertEquals("请填写金重", toast());
        quote(offers, "A0001002", "18K金钻石男戒");
        assertEquals("￥1,845", App.text(offers, R.id.tv_ringprice));
        assertEquals("￥7,920", App.text(offers, R.id.tv_diamondprice));
        assertEquals("￥9,765", App.text(offers, R.id.tv_quotation));
    }

    /** Sets one of the day's prices of a purity: a tap on the price opens the price dialog. */
    static void setPrice(Activity gold, String purity, int field, String price) {
        // The field argument is the id of the price cell in the purity's row, such as tv_gold_cost
        // or tv_trade_cost.
        App.click(row(gold, purity).findViewById(field));
        View dialog = App.topWindow();
        ((EditText) dialog.findViewById(R.id.et_price)).setText(price);
        App.click(dialog.findViewById(R.id.btn_ok));
    }

    @Test
    public void entersTheDaysGoldPricesAndCopiesThemToShops() {
        Activity home = App.login(StandIn.USER_V2);
        Activity gold = App.open(home, "每日金价");
        App.waitFor("the day's prices", () -> App.texts(gold).contains("黄金"));
        // Opens the 黄金 group so its purity rows, such as 足金, can be found.
        App.clickText(gold, "黄金");
        setPrice(gold, "足金", R.id.tv_gold_cost, "620");
        setPrice(gold, "足金", R.id.tv_trade_cost, "540");
        App.click(gold, R.id.btn_save);
        App.waitFor("the prices saved", () -> App.dialogTexts().contains("保存成功"));

        App.click(gold, R.id.btn_synchronization);
        Activity shops = App.next(gold);
        App.waitFor("the managed shops", () -> App.texts(shops).contains("华南"));
        App.click(shops, R.id.btn_save);
        // Saving with no shop checked must give the 请先选择需同步门店 toast.
        assertEquals("请先选择需同步门店", toast());
        App.dialogClosed("the spinner of 保存 taken away");
        // Expands the region 华南, then its sub-region 华南区, so the shop row 广州天河店 can be checked.
        App.click(row(shops, "华南"));
        App.click(row(shops, "华南区"));
        App.click(row(shops, "广州天河店").findViewById(R.id.btn_check));
        App.click(shops, R.id.btn_save);
        App.waitToast("保存成功");
        // The date shown on the gold screen selects which gold_costs rows belong to this save.
        String day = App.text(gold, R.id.tv_date);
        int copied = 0;
        for (JsonElement e : StandIn.rows("gold_costs")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("gold_date").getAsString().equals(day) && g.get("material_code").getAsString().equals("AU999")) {
                assertEquals("620", g.get("gold_cost").getAsString());
                assertEquals("540", g.get("trade_cost").getAsString());
                // matches needs the whole code to equal SZ01 or GZ01, so a code like SZ011 is not
                // counted; two matching AU999 rows are expected in total.
                copied += g.get("location_code").getAsString().matches("SZ01|GZ01") ? 1 : 0;
            }
        }
        assertEquals(2, copied);

        Activity sale = CounterSaleTest.openSale(home);
        CounterSaleTest.chooseMember(sale, "13900000001", "林小红");
        CounterSaleTest.findProduct(sale, "金重", "8.50", "足金项链");
        // After the new prices are saved, the counter sale must price the 8.50 gold-weight 足金项链 at
        // 5397.5.
        assertEquals("5397.5", App.text(sale, R.id.tv_price));
    }

    /** A place with no prices of the day (总部仓库) shows none; 保存 and 同步 there have nothing to send. */
    @Test
    public void aPlaceWithoutPricesOfTheDayHasNothingToSaveOrCopy() {
        Activity home = App.login(StandIn.USER_V2);
        Activity gold = App.open(home, "每日金价");
        App.waitFor("the day's prices", () -> App.texts(gold).contains("黄金"));
        App.click(gold, R.id.ll_choose_shop);
        App.clickOnTop("总部仓库");
        // Waits for the 黄金 group to vanish, which shows the place's empty list has loaded.
        App.waitFor("the place's empty price list", () -> !App.texts(gold).contains("黄金"));
        App.click(gold, R.id.btn_save);
        App.click(gold, R.id.btn_synchronization);
        // Lets pending work finish before checking that neither tap started a new screen.
        App.settle();
        Intent next = Shadows.shadowOf(gold).getNextStartedActivity();
        while (next != null && next.getComponent() == null) { // a runtime-permission request is no screen
            next = Shadows.shadowOf(gold).getNextStartedActivity();
        }
        assertEquals(null, next);
        // The gold_costs table must hold nine rows after the taps on 保存 and 同步.
        assertEquals(9, StandIn.rows("gold_costs").size());
    }
}
