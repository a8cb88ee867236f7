package com.welsatix.app.jobs.home;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welsatix.app.R;
import com.welsatix.app.support.App;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * What the home tests share: the stand-in's test-support routes of routes-home.tsv (state a test gives itself before
 * the app starts), the home's tabs, and the cells of a menu grid.
 */
final class HomeSupport {

    private HomeSupport() {
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** A test-support route of the stand-in with its parameters (name, value, …), through the JVM's proxy. */
    static void call(String path, String... params) {
        StringBuilder url = new StringBuilder("http://app.example").append(path).append('?');
        try {
            for (int i = 0; i < params.length; i += 2) {
                url.append(i == 0 ? "" : "&").append(URLEncoder.encode(params[i], "UTF-8")).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
            InputStream in = c.getInputStream();
            in.close();
            if (c.getResponseCode() != 200) {
                throw new AssertionError(path + " answered " + c.getResponseCode());
            }
        } catch (IOException e) {
            throw new AssertionError(path, e);
        }
    }

    /** A sale stored as the checkout stores it: the invoice and its lines (itemcalmethod, qty, gold weight, price). */
    static void sale(String invoiceNo, String shop, String seller, String date, String[]... lines) {
        java.math.BigDecimal amount = java.math.BigDecimal.ZERO;
        for (String[] line : lines) {
            amount = amount.add(new java.math.BigDecimal(line[3]));
            call("/test/home/add_invoice_line", "invoiceno", invoiceNo, "tag", "销售", "itemcalmethod", line[0],
                    "invqty", line[1], "goldweight", line[2], "salesprice", line[3]);
        }
        call("/test/home/add_invoice", "invoiceno", invoiceNo, "invoicedate", date, "location", shop,
                "sales_id", seller, "amount", amount.toPlainString());
    }

    static String[] line(String calcMethod, String qty, String goldWeight, String price) {
        return new String[]{calcMethod, qty, goldWeight, price};
    }

    static void tab(Activity home, int index) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(index).select();
        App.settle();
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE …) of the dialog shown last. */
    static void press(int which) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.Button b = d instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) d).getButton(which) : ((android.app.AlertDialog) d).getButton(which);
        App.click(b);
    }

    /** The texts of a grid's cells, every cell (the list is scrolled to each in turn). */
    static List<String> cells(RecyclerView grid, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            out.add(String.valueOf(((android.widget.TextView) cell(grid, i).findViewById(textId)).getText()));
        }
        return out;
    }

    /** The view of one cell, scrolled into sight. */
    static View cell(RecyclerView grid, int position) {
        grid.scrollToPosition(position);
        App.settle();
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("cell " + position + " not shown");
        }
        return holder.itemView;
    }
}
