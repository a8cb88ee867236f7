package com.welsatix.app.jobs.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.welsatix.app.R;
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
        File[] files = new File(Environment.getExternalStorageDirectory(), "0_AndroidSxAppExcel").listFiles();
        assertTrue("no exported file", files != null && files.length > 0);
        File newest = files[0];
        for (File f : files) {
            newest = f.lastModified() > newest.lastModified() ? f : newest;
        }
        Workbook book = Workbook.getWorkbook(newest);
        Sheet sheet = book.getSheet(0);
        StringBuilder b = new StringBuilder();
        for (int r = 0; r < sheet.getRows(); r++) {
            for (int c = 0; c < sheet.getColumns(); c++) {
                b.append(c == 0 ? "" : "|").append(sheet.getCell(c, r).getContents());
            }
            b.append('\n');
        }
        book.close();
        return b.toString();
    }

    @Test
    public void n8_exportsTheStoreSalesTableShownToAnExcelFile() throws Exception {
        Activity home = App.login(StandIn.USER_V1);
        Activity form = App.openV1(home, "门店销售统计");
        StoreSalesTest.query(form, new int[]{2025, 3, 1}, new int[]{2025, 3, 31});
        Activity result = App.next(form);
        RecyclerView table = ReportSteps.tableRows(result.findViewById(R.id.contentView), 5);
        App.click(result, R.id.tv_excel);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Shadows.shadowOf(result).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(null, new File(Environment.getExternalStorageDirectory(), "0_AndroidSxAppExcel").listFiles());

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        App.click(result, R.id.tv_excel);
        String[] rows = exported().split("\n");
        assertEquals(6, rows.length);
        assertEquals("门店|非素销售|非素旧料|非素合计|素金销售|素金旧料|素金合计|积分礼品|合计（不含积分）|合计（含积分）", rows[0]);
        for (int i = 0; i < 5; i++) {
            assertEquals(Lists.rowLine(table, i), rows[i + 1]);
        }
        assertEquals("深圳华强店|7700.00|0.00|7700.00|5800.00|-2000.00|3800.00|0.00|11500.00|11500.00", rows[1]);
    }
}
