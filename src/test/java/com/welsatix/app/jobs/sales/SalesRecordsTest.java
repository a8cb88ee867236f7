package com.welsatix.app.jobs.sales;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.welsatix.app.jobs.sales.CounterSaleTest.cashier;
import static com.welsatix.app.jobs.sales.CounterSaleTest.confirmOrder;
import static com.welsatix.app.jobs.sales.CounterSaleTest.invoice;
import static com.welsatix.app.jobs.sales.CounterSaleTest.later;
import static com.welsatix.app.jobs.sales.CounterSaleTest.openSale;
import static com.welsatix.app.jobs.sales.CounterSaleTest.pick;
import static com.welsatix.app.jobs.sales.CounterSaleTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 8: sales records and pricing — order history, refunds, old paper sales, quotations, daily gold prices. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SalesRecordsTest {

    /** 历史 on the sale screen, searched by the text given. */
    static Activity history(Activity sale, String search) {
        App.clickText(sale, "历史");
        Activity history = App.next(sale);
        App.type(history, R.id.et_search_history_order, search);
        App.click(history, R.id.btn_search_history);
        App.waitFor("the orders found", () -> App.texts(history).contains("订单编号："));
        return history;
    }

    @Test
    public void j17_looksUpPastOrdersReprintsAndReverses() {
        Activity sale = openSale();
        Activity cashier = cashier(confirmOrder(sale));
        App.click(cashier, R.id.btn_cashier);
        App.click(App.topWindow().findViewById(R.id.btn_cancel));
        App.waitFor("the invoice saved", () -> App.dialogTexts().contains("支付成功"));

        JsonArray invoices = StandIn.rows("invoices");
        String saved = invoices.get(invoices.size() - 1).getAsJsonObject().get("invoiceno").getAsString();
        Activity history = history(sale, "13900000001");
        assertTrue(App.texts(row(history, "订单编号：" + saved)).contains("11764.0"));
        App.click(row(history, "订单编号：SZ01-2024050001"));
        Activity lines = App.next(history);
        App.waitFor("the invoice's lines", () -> App.texts(lines).contains("足金耳钉"));
        assertTrue(App.texts(lines).contains("18K金钻石女戒"));
        assertTrue(App.texts(lines).contains("￥7840"));

        App.click(row(history, "订单编号：SZ01-2024050001").findViewById(R.id.btn_print));
        App.waitFor("the warranty formats", () -> App.texts(App.topWindow()).contains("精品保单"));
        pick("标准保单");
        App.waitFor("the warranty printed", () -> App.dialogTexts().contains("打单成功"));
        assertEquals("标准保单", StandIn.rows("invoice_prints").get(0).getAsJsonObject().get("format_name").getAsString());

        App.click(row(history, "订单编号：SZ01-2024050001").findViewById(R.id.btn_delete));
        App.waitFor("the invoice reversed", () -> App.dialogTexts().contains("冲单成功"));
        later();
        App.waitFor("the history reloaded", () -> App.texts(row(history, "订单编号：SZ01-2024050001")).contains("已冲单"));
        App.click(row(history, "订单编号：SZ01-2024050001").findViewById(R.id.btn_delete));
        App.waitFor("the refusal", () -> App.dialogTexts().contains("该销售单已冲单，不能重复操作"));
    }

    /** 退单/退款 on a history row: the invoice's lines on the chargeback screen. */
    static Activity chargeback(Activity history, String invoiceNo) {
        App.click(row(history, "订单编号：" + invoiceNo).findViewById(R.id.btn_charge_back));
        App.waitFor("the invoice's lines", () -> {
            later();
            return org.robolectric.Shadows.shadowOf(history).peekNextStartedActivity() != null;
        });
        android.content.Intent i = org.robolectric.Shadows.shadowOf(history).peekNextStartedActivity();
        System.out.println("PEEK " + i + " " + App.dialogTexts());
        Activity details = App.next(history);
        App.settle();
        return details;
    }

    static String product(String id, String field) {
        for (JsonElement e : StandIn.rows("products")) {
            if (e.getAsJsonObject().get("货品id").getAsString().equals(id)) {
                return e.getAsJsonObject().get(field).getAsString();
            }
        }
        throw new AssertionError("no product " + id + StandIn.rows("products"));
    }

    @Test
    public void j18_refundsOrCancelsAnOrder() {
        Activity sale = openSale();
        Activity history = history(sale, "13900000001");
        Activity details = chargeback(history, "SZ01-2024050001");
        assertTrue(App.texts(details).contains("18K金钻石女戒") && App.texts(details).contains("足金耳钉"));
        App.click(details, R.id.btn_refund);
        App.waitFor("the refund", () -> App.dialogTexts().contains("退款成功"));
        later();
        assertTrue(details.isFinishing());
        assertEquals("已退款", invoice("SZ01-2024050001").get("confirmflag").getAsString());
        assertEquals("在库", product("P0901", "状态"));

        App.click(history, R.id.btn_search_history);
        App.waitFor("the refund shown", () -> App.texts(row(history, "订单编号：SZ01-2024050001")).contains("已退款")
                && App.texts(history).contains("-7840"));
        Activity again = chargeback(history, "SZ01-2024050001");
        App.click(again, R.id.btn_charge_back);
        App.waitFor("the refusal", () -> App.dialogTexts().contains("该销售单已退款，不能重复操作"));

        Activity other = chargeback(history, "SZ01-2024040003");
        App.click(other, R.id.btn_charge_back);
        App.waitFor("the cancel", () -> App.dialogTexts().contains("退单成功"));
        assertEquals("已退单", invoice("SZ01-2024040003").get("confirmflag").getAsString());
    }
}
