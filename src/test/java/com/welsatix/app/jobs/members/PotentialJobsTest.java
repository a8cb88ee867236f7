/*
 * Runs the potential-customer and try-on jobs under Robolectric, through the v2 home's 潜在 block
 * and the v1 潜在顾客 menu. Tests reuse MembersJobsTest's login and navigation helpers and StandIn's
 * seeded potentials Q001–Q003. They assert on the potentials, potential_items and tryons rows.
 * saveWithTwoPieces and codes fill the barcode dialog the same way on both forms. day() builds
 * future dates, so revisit dates stay valid on any run day.
 */
package com.welsatix.app.jobs.members;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.potentialcustomer.NewPotentialActivity;
import com.welsatix.app.activitynew.potentialcustomer.PotentialDetailsActivity;
import com.welsatix.app.activitynew.potentialcustomer.fragment.PotentialRecordFragment;
import com.welsatix.app.activitynew.potentialcustomer.fragment.PotentialCustomerFragmentV2;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The potential-customer and try-on jobs from the v2 home's 潜在 block and the v1 潜在顾客 menu. */
@RunWith(RobolectricTestRunner.class)
public class PotentialJobsTest {

    @Test
    public void registersAPotentialCustomerWithTwoLikedPieces() {
        Activity list = potentials(MembersJobsTest.homeV2());
        // The floating add button opens the new-potential form.
        Activity add = App.openBy(list, R.id.fab_add);
        assertEquals(NewPotentialActivity.class, add.getClass());
        App.type(add, R.id.et_name, "吴小美");
        App.type(add, R.id.et_phone, "13900000006");
        saveWithTwoPieces(add, 3, R.id.ll_channel, "朋友介绍");

        JsonObject member = MembersJobsTest.member("吴小美");
        JsonObject potential = StandIn.last("potentials");
        // Registering a new name also creates a member, whose code the potential row must carry.
        assertEquals(member.get("顾客编码").getAsString(), potential.get("顾客编码").getAsString());
        assertEquals("未成交", potential.get("状态").getAsString());
        // Both liked pieces are stored as items under the new potential's id.
        assertEquals(2, items(potential.get("潜客跟踪编号").getAsString()));
    }

    @Test
    public void registersTheCustomerTypedAfterASearch() {
        Activity add = App.openBy(potentials(MembersJobsTest.homeV2()), R.id.fab_add);
        App.click(add, R.id.ll_type);
        // The search type is switched to phone number before the search field is used.
        App.clickOnTop("电话号码");
        App.search(add, R.id.et_search, "13900000003");
        // The search fills the name with the found member's name.
        App.waitText(add, R.id.et_name, "孙丽");
        // Name and phone are then overwritten, so the saved potential belongs to the typed
        // customer.
        App.type(add, R.id.et_name, "吴小美");
        App.type(add, R.id.et_phone, "13900000006");
        App.click(add, R.id.tv_revisit_date);
        App.pick(day(3));
        App.click(add, R.id.tv_save);
        App.waitToast("保存成功");
        // The saved potential must carry the code of the member created for the typed name.
        assertEquals(MembersJobsTest.member("吴小美").get("顾客编码").getAsString(),
                StandIn.last("potentials").get("顾客编码").getAsString());
    }

    @Test
    public void savesAV1RegistrationOnlyOnceEveryBarcodeIsFound() {
        Activity register = App.openV1(MembersJobsTest.homeV1(), "潜在顾客");
        // Counted first to show that a refused submit saves nothing.
        int saved = StandIn.rows("potentials").size();
        App.type(register, R.id.edt_cus_name, "孙丽");
        App.type(register, R.id.edt_cus_phone, "13900000003");
        App.click(register, R.id.edt_alter_time);
        App.pick(day(3));
        // The second code has no stock row, so the submit is refused with 未查询到条码号.
        codes(register, "A0001001", "A0009999");
        App.click(register, R.id.btn_submit);
        App.waitToast("未查询到条码号");
        // settle lets any late answer land before the count is compared.
        App.settle();
        assertEquals(saved, StandIn.rows("potentials").size());

        // Both codes exist this time, so one registration with two items is saved.
        codes(register, "A0001001", "A0001002");
        App.click(register, R.id.btn_submit);
        App.waitToast("提交成功");
        assertEquals(saved + 1, StandIn.rows("potentials").size());
        assertEquals(2, items(StandIn.last("potentials").get("潜客跟踪编号").getAsString()));
    }

    @Test
    public void filesAV1RegistrationUnderTheCustomerTypedAfterASearch() {
        Activity register = App.openV1(MembersJobsTest.homeV1(), "潜在顾客");
        App.search(register, R.id.edt_search_cus, "13900000003");
        App.waitText(register, R.id.edt_cus_name, "孙丽");
        // The typed customer replaces the searched one; the potential must be filed under C002.
        App.type(register, R.id.edt_cus_name, "赵大伟");
        App.type(register, R.id.edt_cus_phone, "13900000002");
        App.click(register, R.id.edt_alter_time);
        App.pick(day(3));
        App.click(register, R.id.btn_submit);
        App.waitToast("提交成功");
        assertEquals("C002", StandIn.last("potentials").get("顾客编码").getAsString());
    }

    @Test
    public void followsUpAPotentialCustomer() {
        Activity list = potentials(MembersJobsTest.homeV2());
        RecyclerView open = Lists.rows(App.fragment(list, PotentialCustomerFragmentV2.class).getView()
                .findViewById(R.id.rv_potential), 2);
        String rows = Lists.rowLines(open);
        assertTrue(rows, rows.contains("赵大伟") && rows.contains("周杰"));
        // Both seeded potentials are overdue, so only the overdue count is non-zero.
        assertTrue(App.texts(list), App.texts(list).contains("今日回访：0  |  待回访：0  |  已超时：2"));

        Lists.clickRow(open, "赵大伟");
        Activity details = App.next(list);
        // The barcode text opens the pieces tried on, listing the seeded ring and its code.
        App.click(details, R.id.tv_barcode);
        Activity tried = App.next(details);
        rows = Lists.rowLines(Lists.rows(tried, R.id.rv_try, 2));
        assertTrue(rows, rows.contains("18K金钻石女戒") && rows.contains("A0001002"));
        // The tried-on screen is left open; the form is still reached through the details
        // activity.
        MembersJobsTest.wayAndContent(details, "请选择回访方式", "微信联系", "发了对戒新款的图片");
        App.click(details, R.id.ll_next_time);
        App.pick(day(7));
        App.click(details, R.id.btn_save);
        App.waitToast("提交成功");

        App.clickText(details, "回访记录");
        rows = Lists.rowLines(Lists.rows(details, R.id.rv_potential_record, 2));
        assertTrue(rows, rows.contains("发了对戒新款的图片") && rows.contains("介绍新到对戒款式"));
        // The expected date is zero-padded: {2024, 6, 5} gives 2024/06/05, stored with a midnight
        // time.
        String next = String.format("%04d/%02d/%02d", day(7)[0], day(7)[1], day(7)[2]);
        assertEquals(next + " 00:00:00", potential("Q001").get("下次回访日期").getAsString());
    }

    @Test
    public void givesTheSaveBackWhenAPhotoUploadFails() throws IOException {
        Activity list = potentials(MembersJobsTest.homeV2());
        Lists.clickRow(Lists.rows(App.fragment(list, PotentialCustomerFragmentV2.class).getView()
                .findViewById(R.id.rv_potential), 2), "赵大伟");
        Activity details = App.next(list);
        MembersJobsTest.wayAndContent(details, "请选择回访方式", "微信联系", "发了对戒新款的图片");
        App.click(details, R.id.ll_next_time);
        App.pick(day(7));
        // saveWhileUploadFails saves while the photo upload fails; the saving dialog must then
        // close.
        App.saveWhileUploadFails(details);
        App.dialogClosed("the saving dialog closed");
        // With the dialog gone, a second save must be accepted.
        App.click(details, R.id.btn_save);
        App.waitToast("提交成功");
    }

    @Test
    public void showsAPotentialCustomersPreferencesAndRecordsAgainWhenTheScreenIsRecreated() {
        Activity list = potentials(MembersJobsTest.homeV2());
        Lists.clickRow(Lists.rows(App.fragment(list, PotentialCustomerFragmentV2.class).getView()
                .findViewById(R.id.rv_potential), 2), "赵大伟");
        // The details activity is built from the row's intent so it can be recreated.
        ActivityController<PotentialDetailsActivity> details = Robolectric.buildActivity(PotentialDetailsActivity.class,
                App.nextIntent(list)).setup();
        App.clickText(details.get(), "回访记录");
        App.clickText(details.get(), "顾客偏好");
        App.waitFor("the preferences", () -> App.texts(details.get()).contains("想买对戒"));
        details.recreate();
        // After recreation the preferences and the record tab must both load again.
        App.waitFor("the preferences again", () -> App.texts(details.get()).contains("想买对戒"));
        Lists.rowsShowing(App.fragment(details.get(), PotentialRecordFragment.class).getView()
                .findViewById(R.id.rv_potential_record), "介绍新到对戒款式");
    }

    @Test
    public void approvesTheStatusOfAPotentialCustomerWithUnapprovedContacts() {
        Activity list = potentials(MembersJobsTest.homeV2());
        App.click(list, R.id.tv_other);
        Activity unapproved = App.next(list);
        RecyclerView waiting = Lists.rowsShowing(unapproved, R.id.rv_contact, "周杰", "孙丽");
        // Kept to show that approving removes exactly one row.
        int before = Lists.size(waiting);

        Lists.clickRow(waiting, "周杰");
        Activity details = App.next(unapproved);
        App.click(details, R.id.ll_status);
        // Choosing 无需跟进 stores the status as 已完成, with the approver being the logged-in user.
        App.clickOnTop("无需跟进");
        App.waitToast("状态修改成功");
        App.finishInto(unapproved, details);
        // Back on the list, it reloads without the approved potential.
        Lists.rows(waiting, before - 1);
        assertTrue(Lists.rowLines(waiting), !Lists.rowLines(waiting).contains("周杰"));
        JsonObject q002 = potential("Q002");
        assertEquals("已完成", q002.get("状态").getAsString());
        assertEquals("张敏", q002.get("审核人").getAsString());

        // v1: a contact's record is checked (next date not past) and approved with a status
        // without putting the stand-in back to its seed: that would end the session of the v2 screens still open,
        // and their next answer (an expired session) would open the login screen in the middle of this login
        Activity register = App.openV1(MembersJobsTest.tokenKept(App.loginAs(StandIn.USER_V1)), "潜在顾客");
        App.clickWhenShown(register, "孙丽");
        Activity revisit = App.next(register);
        App.settle();
        // The contacts entry is a menu item, so it is clicked through Robolectric's activity
        // shadow.
        org.robolectric.Shadows.shadowOf(revisit).clickMenuItem(R.id.action_contact);
        Activity contacts = App.next(revisit);
        Lists.clickRow(Lists.rowsShowing(contacts, R.id.recy_list, "到店试戴吊坠"), 0);
        Activity approve = App.next(contacts);
        App.click(approve, R.id.btn_save);
        // The record's next revisit date is past, so a plain save is refused.
        App.waitToast("回访日期不能小于今天日期");
        // tv_ok instead opens the status picker, which approves without changing the date.
        App.click(approve, R.id.tv_ok);
        App.pick("已完成");
        App.confirm();
        App.waitToast("状态修改成功");
        assertEquals("已完成", potential("Q003").get("状态").getAsString());
    }

    @Test
    public void recordsATryOnAndListsTheTryOnsOfAPeriod() {
        Activity register = App.openV1(MembersJobsTest.homeV1(), "潜在顾客");
        App.clickText(register, "旧版");
        Activity tryOn = App.next(register);
        App.type(tryOn, R.id.tv_customer_phone, "1390000000");
        App.click(tryOn, R.id.iv_search);
        // Ten digits are refused by the phone search before any lookup.
        App.waitToast("请输入有效的手机号");
        App.type(tryOn, R.id.tv_customer_phone, "13900000003");
        App.click(tryOn, R.id.iv_search);
        App.waitText(tryOn, R.id.edt_customer_name, "孙丽");
        App.click(tryOn, R.id.edt_handlerBy);
        // The staff picker is a dialog that shows only after its list loads.
        App.waitFor("the staff picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        App.pick("李华");
        App.type(tryOn, R.id.edt_code, "A0001002");
        // cb_price2 enables the expected-price field filled next.
        App.click(tryOn, R.id.cb_price2);
        App.type(tryOn, R.id.edt_expect_price, "6000");
        App.click(tryOn, R.id.btn_sure);
        App.waitToast("提交成功");
        JsonObject saved = StandIn.last("tryons");
        // The barcode typed is stored as the piece's jewellery code.
        assertEquals("JZ-18K-002", saved.get("首饰编码").getAsString());
        assertEquals("李华", saved.get("经手人").getAsString());

        App.clickText(tryOn, "潜在客户");
        Activity query = App.next(tryOn);
        App.click(query, R.id.tv_start_date);
        // A start date of 1 June 2024 covers the seeded try-ons listed next.
        App.pick(2024, 6, 1);
        App.click(query, R.id.btn_get_sales);
        Activity found = App.next(query);
        App.waitFor("the try-ons", () -> App.texts(found).contains("周杰") && App.texts(found).contains("孙丽"));
        assertTrue(App.texts(found), App.texts(found).contains("18K金钻石男戒"));
    }

    @Test
    public void refusesATryOnWhosePhoneIsADigitShort() {
        Activity register = App.openV1(MembersJobsTest.homeV1(), "潜在顾客");
        App.clickText(register, "旧版");
        Activity tryOn = App.next(register);
        int saved = StandIn.rows("tryons").size();
        App.type(tryOn, R.id.edt_customer_name, "孙丽");
        App.type(tryOn, R.id.edt_code, "A0001002");
        // A ten-digit phone blocks the submit even with name and code filled.
        App.type(tryOn, R.id.tv_customer_phone, "1390000000");
        App.click(tryOn, R.id.btn_sure);
        App.waitToast("请输入正确的号码");
        App.settle();
        // An unchanged tryons count shows nothing was saved.
        assertEquals(saved, StandIn.rows("tryons").size());
    }

    @Test
    public void turnsAMemberIntoAPotentialCustomer() {
        Activity details = MembersJobsTest.open(MembersJobsTest.search(MembersJobsTest.searchScreen(), "孙丽", 1), "孙丽");
        Activity convert = App.openBy(details, R.id.btn_add_vip);
        // Converting uses the purpose popup instead of the channel one, with a two-day revisit
        // date.
        saveWithTwoPieces(convert, 2, R.id.ll_purpose, "婚戒");

        JsonObject potential = StandIn.last("potentials");
        assertEquals("C003", potential.get("顾客编码").getAsString());
        // The member's code and the user as following staff are copied into the potential.
        assertEquals("张敏", potential.get("跟踪员工").getAsString());
        assertEquals(2, items(potential.get("潜客跟踪编号").getAsString()));
    }

    // ---- steps

    /**
     * On the new-potential form: 保存 refused without a revisit date, then the date (today plus some days), an option of
     * a popup row (channel or purpose), the two liked pieces A0001001 and A0001002, and 保存.
     */
    private static void saveWithTwoPieces(Activity form, int revisitInDays, int optionRow, String option) {
        // The option popup is empty until the channels load, so the form waits for wayList first.
        MembersJobsTest.channelsLoaded(form);
        App.click(form, R.id.tv_save);
        App.waitToast("请选择回访日期");
        App.click(form, R.id.tv_revisit_date);
        App.pick(day(revisitInDays));
        App.click(form, optionRow);
        App.clickOnTop(option);
        App.click(form, R.id.ll_barcode);
        // The barcode dialog is the latest one shown; its two fields are filled directly.
        android.app.Dialog codes = ShadowDialog.getLatestDialog();
        ((EditText) codes.findViewById(R.id.edt_code1)).setText("A0001001");
        ((EditText) codes.findViewById(R.id.edt_code2)).setText("A0001002");
        App.confirm();
        App.click(form, R.id.tv_save);
        App.waitToast("保存成功");
    }

    /** The barcode dialog of the v1 registration form: two codes, confirmed. */
    private static void codes(Activity form, String first, String second) {
        App.click(form, R.id.edt_codes);
        android.app.Dialog codes = ShadowDialog.getLatestDialog();
        ((EditText) codes.findViewById(R.id.edt_code1)).setText(first);
        ((EditText) codes.findViewById(R.id.edt_code2)).setText(second);
        App.confirm();
    }

    /** Today plus some days, as year, month, day. */
    private static Integer[] day(int plusDays) {
        // Calendar.add rolls over month and year ends: 30 January plus 3 days gives 2 February.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, plusDays);
        // Calendar months start at 0, so 1 is added to give 1 to 12.
        return new Integer[]{c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH)};
    }

    /** The v2 home's 潜在 block (it opens once the home's menus are built): the potential customers screen. */
    static Activity potentials(Activity home) {
        // The block opens only after the home's menus are built, which homeV2 waits for.
        return App.openBy(home, R.id.ll_potential);
    }

    /**
     * Looks up a potential by its tracking id, such as Q001.
     */
    static JsonObject potential(String id) {
        return StandIn.row("potentials", "潜客跟踪编号", id);
    }

    /**
     * Counts the liked pieces stored under a potential's tracking id.
     */
    static int items(String potentialId) {
        return StandIn.rowsWhere("potential_items", "潜客跟踪编号", potentialId).size();
    }
}
