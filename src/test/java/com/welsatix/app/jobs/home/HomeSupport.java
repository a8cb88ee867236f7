package com.welsatix.app.jobs.home;

import android.support.v7.widget.RecyclerView;

import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * What the home tests share: sales stored through the stand-in's test-support routes of routes-home.tsv (state a test
 * gives itself before the app starts), and the cells of a menu grid.
 */
final class HomeSupport {

    private HomeSupport() {
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** A sale stored as the checkout stores it: the invoice and its lines (itemcalmethod, qty, gold weight, price). */
    static void sale(String invoiceNo, String shop, String seller, String date, String[]... lines) {
        java.math.BigDecimal amount = java.math.BigDecimal.ZERO;
        for (String[] line : lines) {
            amount = amount.add(new java.math.BigDecimal(line[3]));
            StandIn.call("/test/home/add_invoice_line", "invoiceno", invoiceNo, "tag", "销售", "itemcalmethod", line[0],
                    "invqty", line[1], "goldweight", line[2], "salesprice", line[3]);
        }
        StandIn.call("/test/home/add_invoice", "invoiceno", invoiceNo, "invoicedate", date, "location", shop,
                "sales_id", seller, "amount", amount.toPlainString());
    }

    static String[] line(String calcMethod, String qty, String goldWeight, String price) {
        return new String[]{calcMethod, qty, goldWeight, price};
    }

    /** The texts of a grid's cells, every cell (once the grid has its cells: they come with an answer). */
    static List<String> cells(RecyclerView grid, int textId) {
        App.waitFor("the cells of " + grid.getResources().getResourceEntryName(grid.getId()), () -> grid.getAdapter() != null);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            out.add(App.text(Lists.row(grid, i), textId));
        }
        return out;
    }
}
