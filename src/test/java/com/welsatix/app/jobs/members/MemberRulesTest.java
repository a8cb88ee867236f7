/*
 * Checks two rules from the member jobs through the UI, reusing MembersJobsTest's navigation
 * helpers. On the new-member form, a phone matching a seeded member makes the app offer that
 * member in a dialog. Picking it loads the member, so saving edits that row and the customers
 * count stays put. On the v1 revisit screen, a revisit saved from the two-year tab is logged with
 * the tab label TwoYear and the row's invoice number.
 */
package com.welsatix.app.jobs.members;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welsatix.app.fragment.cusRevisit.TwoYearFragment;

import com.welsatix.app.R;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Rules the member jobs rest on: a known phone number edits its member instead of adding one; the old revisit tabs
 * log a revisit under the period of the tab it was opened from.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberRulesTest {

    @Test
    public void aNewMemberWithAKnownPhoneEditsThatMemberInstead() {
        Activity add = MembersJobsTest.newMemberForm(MembersJobsTest.memberTab());
        // Counted first, so the end of the test can prove no member was added.
        int members = StandIn.rows("customers").size();
        App.type(add, R.id.et_name, "林红");
        App.type(add, R.id.et_phone, "13900000001");
        App.click(add, R.id.btn_save);
        // The offer is a dialog item formed as name:phone, shown only after the phone lookup
        // answers.
        App.waitFor("the known member", () -> App.dialogTexts().contains("林小红:13900000001"));
        App.chooseItem("林小红:13900000001");
        // Picking the offered member overwrites the typed name with the stored one.
        assertEquals("林小红", App.text(add, R.id.et_name));

        // A changed field is typed after the pick to show that saving writes into the existing
        // member.
        App.type(add, R.id.et_job, "医生");
        App.click(add, R.id.btn_save);
        App.waitToast("保存成功");
        // Same row count and the new job on the existing member together show an edit, not an
        // insert.
        assertEquals(members, StandIn.rows("customers").size());
        assertEquals("医生", MembersJobsTest.member("林小红").get("职业").getAsString());
    }

    @Test
    public void theOldRevisitTabsLogARevisitUnderTheTabsPeriod() {
        Activity visits = App.openV1(MembersJobsTest.homeV1(), "顾客回访");
        App.clickText(visits, "已成交顾客(2年)");
        // rowsShowing waits until the TwoYearFragment list has the member's row before it is
        // tapped.
        RecyclerView due = Lists.rowsShowing(App.fragment(visits, TwoYearFragment.class).getView()
                .findViewById(R.id.list_data), "孙丽");
        Lists.clickRow(due, "孙丽");
        Activity detail = App.next(visits);
        // The first save has no revisit way chosen and must be refused with the shown toast.
        App.click(detail, R.id.btn_save_visit);
        App.waitToast("请选择回访方式");
        App.click(detail, R.id.ll_choose_item);
        App.chooseItem("到店回访");
        App.type(detail, R.id.edt_remark, "到店清洗了吊坠");
        App.click(detail, R.id.btn_save_visit);
        App.waitToast("保存成功");
        JsonObject log = StandIn.last("revisit_logs");
        // The tab the detail was opened from becomes the 标签 value, with the invoice of the tapped
        // row.
        assertEquals("TwoYear", log.get("标签").getAsString());
        assertEquals("SZ02-2024040004", log.get("invoiceno").getAsString());
        assertEquals("到店回访", log.get("跟进方式").getAsString());
    }
}
