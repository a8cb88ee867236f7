package com.welsatix.app.jobs.reports;

import static com.welsatix.app.jobs.reports.ReportSteps.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.reportfragment.SaleReportFragment;
import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

@RunWith(RobolectricTestRunner.class)
public class SalesRecordsTest {

    /** Hands the photo picker's answer (one file) back to the screen that opened it. */
    private static void pickPhoto(Activity screen, String path) {
        Intent picker = App.nextIntent(screen);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(path);
        App.result(screen, picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
    }

    @Test
    public void j67_browsesTheMonthsSalesAndUploadsAPaperBill() throws Exception {
        Activity home = App.login(StandIn.USER_V2);
        App.clickText(home, "报表");
        View report = ReportSteps.fragmentView(home, SaleReportFragment.class);
        App.click(report.findViewById(R.id.tv_more));
        Activity chooser = App.next(home);
        ReportSteps.chooseDates(chooser, day(2025, 3, 1), day(2025, 3, 31));
        App.finishInto(home, chooser);
        App.click(report.findViewById(R.id.ll_species_analysis));
        Activity records = App.next(home);
        RecyclerView sales = ReportSteps.rows((RecyclerView) records.findViewById(R.id.rv_sale), 3);
        String shown = ReportSteps.rowTexts(sales);
        assertTrue(shown, shown.startsWith("销售单号：SZ02-2025030003|￥4300|销售日期：2025-03-20|"));
        assertTrue(shown, shown.contains("主销：张敏|副销：王芳|待审核|审核人：|新品|18K金钻石女戒|"));
        assertTrue(shown, shown.contains("销售单号：SZ01-2025030002|￥1500|") && shown.contains("|未审核|"));

        App.click(ReportSteps.row(sales, 1).findViewById(R.id.tv_check));
        Activity bills = App.next(records);
        assertEquals("SZ01-2025030002", ReportSteps.text(bills, R.id.tv_invoice_no));
        RecyclerView photos = ReportSteps.rows((RecyclerView) bills.findViewById(R.id.rv_picture), 1);
        App.click(ReportSteps.row(photos, 0));
        File photo = new File(bills.getCacheDir(), "bill.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        out.close();
        pickPhoto(bills, photo.getPath());
        ReportSteps.waitToast("上传成功");
        ReportSteps.rows(photos, 2);
        JsonArray stored = StandIn.rows("bill_images");
        assertEquals("sz01-2025030002", stored.get(stored.size() - 1).getAsJsonObject().get("seqnum").getAsString());

        App.click(ReportSteps.row(photos, 1));
        pickPhoto(bills, new File(bills.getCacheDir(), "missing.jpg").getPath());
        App.waitFor("the upload error", () -> App.dialogTexts().contains("上传失败"));
        assertEquals(stored.size(), StandIn.rows("bill_images").size());
    }
}
