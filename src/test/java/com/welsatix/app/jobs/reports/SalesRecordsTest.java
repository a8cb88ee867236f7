/*
 * Opens the sales records behind the 销售报表 for March 2025 and checks the listed invoices. It then
 * attaches a photo to one invoice's paper bill twice. An existing file adds a bill_images row,
 * while a path with no file shows 上传失败 and adds nothing.
 */
package com.welsatix.app.jobs.reports;

import static com.welsatix.app.jobs.reports.ReportSteps.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.reportfragment.SaleReportFragment;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SalesRecordsTest {

    @Test
    public void browsesTheMonthsSalesAndUploadsAPaperBill() throws Exception {
        Activity home = ReportSteps.reportsTab();
        // period waits for the report's first load before picking the month, so a late answer for
        // today cannot show over March.
        View report = ReportSteps.period(home, SaleReportFragment.class, day(2025, 3, 1), day(2025, 3, 31));
        App.click(report.findViewById(R.id.ll_species_analysis));
        Activity records = App.next(home);
        RecyclerView sales = Lists.rows((RecyclerView) records.findViewById(R.id.rv_sale), 3);
        String shown = Lists.rowLines(sales);
        assertTrue(shown, shown.startsWith("销售单号：SZ02-2025030003|￥4300|销售日期：2025-03-20|"));
        assertTrue(shown, shown.contains("主销：张敏|副销：王芳|待审核|审核人：|新品|18K金钻石女戒|"));
        assertTrue(shown, shown.contains("销售单号：SZ01-2025030002|￥1500|") && shown.contains("|未审核|"));

        // tv_check in the second row opens the bills screen of that invoice, SZ01-2025030002.
        Lists.clickInRow(sales, 1, R.id.tv_check);
        Activity bills = App.next(records);
        assertEquals("SZ01-2025030002", App.text(bills, R.id.tv_invoice_no));
        RecyclerView photos = Lists.rows((RecyclerView) bills.findViewById(R.id.rv_picture), 1);
        // Clicking the first photo cell starts the pick that App.pickPhotos then answers with a
        // file path.
        Lists.clickRow(photos, 0);
        // A small file is written into the cache directory so the first upload gets a path that
        // exists, unlike missing.jpg below.
        File photo = new File(bills.getCacheDir(), "bill.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        out.close();
        App.pickPhotos(bills, photo.getPath());
        App.waitToast("上传成功");
        // After a successful upload the photo list grows from one cell to two.
        Lists.rows(photos, 2);
        JsonArray stored = StandIn.rows("bill_images");
        // The newest stored row carries the invoice number in lower case.
        assertEquals("sz01-2025030002", stored.get(stored.size() - 1).getAsJsonObject().get("seqnum").getAsString());

        Lists.clickRow(photos, 1);
        App.pickPhotos(bills, new File(bills.getCacheDir(), "missing.jpg").getPath());
        App.waitFor("the upload error", () -> App.dialogTexts().contains("上传失败"));
        // The size read after the first upload is compared with a fresh read, so equal sizes mean
        // the failed upload stored no row.
        assertEquals(stored.size(), StandIn.rows("bill_images").size());
    }
}
