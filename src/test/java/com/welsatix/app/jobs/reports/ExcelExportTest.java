/*
 * Checks that report screens write what they show to an Excel workbook in the 0_AndroidSxAppExcel
 * folder of external storage. exported() reads back the newest workbook there, so each export is
 * checked right after the click that made it. The store sales part first clicks without the
 * storage permission and expects a permission request and no folder. It then grants the permission
 * and compares the header and rows with the table on screen. The 销售对比 part exports the 环比 and 占比
 * screens.
 */
package com.welsatix.app.jobs.reports;

import static com.welsatix.app.jobs.reports.ReportSteps.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welsatix.app.R;
import com.welsatix.app.activitynew.proportion.fragment.SortRatioV2Fragment;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
public class ExcelExportTest {

    /** The rows of the first sheet of the newest workbook in the export folder, cells joined by '|'. */
    static String exported() throws Exception {
        // listFiles gives null while the folder does not exist yet, and the assertion reports that
        // case as no export.
        File[] files = new File(Environment.getExternalStorageDirectory(), "0_AndroidSxAppExcel").listFiles();
        assertTrue("no exported file", files != null && files.length > 0);
        // Picks the latest lastModified; on a tie, the file met first in the listing is kept.
        File newest = files[0];
        for (File f : files) {
            newest = f.lastModified() > newest.lastModified() ? f : newest;
        }
        Workbook book = Workbook.getWorkbook(newest);
        Sheet sheet = book.getSheet(0);
        StringBuilder b = new StringBuilder();
        for (int r = 0; r < sheet.getRows(); r++) {
            for (int c = 0; c < sheet.getColumns(); c++) {
                // No separator goes before the first cell, so each row reads in the same a|b|c
                // form that the table lines on screen are compared in.
                b.append(c == 0 ? "" : "|").append(sheet.getCell(c, r).getContents());
            }
            b.append('\n');
        }
        book.close();
        return b.toString();
    }

    @Test
    public void exportsTheStoreSalesTableShownToAnExcelFile() throws Exception {
        Activity home = App.login(StandIn.USER_V1);
        Activity form = App.openV1(home, "门店销售统计");
        StoreSalesTest.query(form, new int[]{2025, 3, 1}, new int[]{2025, 3, 31});
        Activity result = App.next(form);
        RecyclerView table = ReportSteps.tableRows(result.findViewById(R.id.contentView), 5);
        App.click(result, R.id.tv_excel);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Shadows.shadowOf(result).getLastRequestedPermission().requestedPermissions[0]);
        // Without the permission nothing was written, so the folder does not exist and listFiles
        // gives null.
        assertEquals(null, new File(Environment.getExternalStorageDirectory(), "0_AndroidSxAppExcel").listFiles());

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        App.click(result, R.id.tv_excel);
        String[] rows = exported().split("\n");
        // One header row plus the five shop rows.
        assertEquals(6, rows.length);
        assertEquals("门店|非素销售|非素旧料|非素合计|素金销售|素金旧料|素金合计|积分礼品|合计（不含积分）|合计（含积分）", rows[0]);
        for (int i = 0; i < 5; i++) {
            assertEquals(Lists.rowLine(table, i), rows[i + 1]);
        }
        // Net figures: 5800 - 2000 = 3800 for gold, and 7700 + 3800 = 11500 in total.
        assertEquals("深圳华强店|7700.00|0.00|7700.00|5800.00|-2000.00|3800.00|0.00|11500.00|11500.00", rows[1]);

        // 销售对比: the 环比 and 占比 files hold the rows as the screens show them, their total rows last
        Activity compare = App.open(App.login(StandIn.USER_V2), "销售对比");
        RecyclerView days = (RecyclerView) ReportSteps.daysOfMarch2025(compare).findViewById(R.id.rv_mom);
        App.click(compare, R.id.ll_excel);
        assertEquals(Lists.rowLines(days), exported());
        // Reads the same file again; its last row must be the grand total.
        assertTrue(exported().endsWith("\n总合计|15800|17800|2000|0\n"));
        App.clickText(compare, "占比");
        View shares = ReportSteps.period(compare, SortRatioV2Fragment.class, day(2025, 3, 1), day(2025, 3, 31));
        Lists.rows((RecyclerView) shares.findViewById(R.id.rv_ratio), 6);
        App.click(compare, R.id.ll_excel);
        // Each share is the category's sales over the 19800 total, e.g. 10100 / 19800 = 51.01% and
        // 1500 / 19800 = 7.58%.
        assertEquals("货品种类|旧料类别|总销售额|占比\n黄金||10100|51.01%\n钻石||6200|31.31%\n黄金旧料||2000|10.1%\n珍珠||1500|7.58%\n"
                + "总合计|合计|19800.00|100%\n", exported());
    }
}
