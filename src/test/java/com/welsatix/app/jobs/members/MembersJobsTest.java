/*
 * Runs the member jobs of the v2 home's 会员 tab, and a few of the v1 menus, under Robolectric
 * against members and sales seeded in StandIn. Each test walks screens with App and Lists helpers,
 * waiting on toasts, texts or row counts because every load answers asynchronously. It then checks
 * StandIn's rows for what was saved. The static helpers at the end chain together: homeV2 leads to
 * memberTab, then searchScreen, search and open. PotentialJobsTest and MemberRulesTest reuse them.
 * Several tests rebuild a screen with ActivityController.recreate() to check that its data shows
 * again.
 */
package com.welsatix.app.jobs.members;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.activity.cusRevisit.CusVisitActivity;
import com.welsatix.app.activitynew.customerrevisit.fragment.CustomerRevisitFragment;
import com.welsatix.app.activitynew.customerrevisit.fragment.HaveBeenVisitFragment;
import com.welsatix.app.activitynew.dailycontact.DailyContactDetailsActivity;
import com.welsatix.app.activitynew.homepage.fragment.MemberFragment;
import com.welsatix.app.activitynew.member.AlterMemberActivity;
import com.welsatix.app.activitynew.member.BuyingSummaryActivity;
import com.welsatix.app.activitynew.member.CustomerGroupActivity;
import com.welsatix.app.activitynew.member.MemberDetailsActivity;
import com.welsatix.app.activitynew.member.fragment.BuyRecordFragment;
import com.welsatix.app.activitynew.member.fragment.RevisitRecordFragment;
import com.welsatix.app.fragment.cusRevisit.Tab1Fragment;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The member jobs from the v2 home's 会员 tab, against the stand-in's seeded members and sales. */
@RunWith(RobolectricTestRunner.class)
public class MembersJobsTest {

    @Test
    public void findsAMemberByPhoneAndViewsTheProfile() {
        // Searching with an empty field must be refused before any list appears.
        Activity search = searchScreen();
        App.click(search, R.id.btn_search);
        App.waitToast("请输入需要搜寻的会员信息");

        // The phone prefix matches four members; Lists.rows waits for exactly that many rows.
        RecyclerView list = search(search, "1390000", 4);
        String rows = Lists.rowLines(list);
        assertTrue(rows, rows.contains("林小红") && rows.contains("赵大伟") && rows.contains("孙丽"));

        Activity details = open(list, "林小红");
        String shown = App.texts(details);
        // The profile must show level, card number, points, tags and registering shop of the
        // seeded member.
        assertTrue(shown, shown.contains("金卡会员") && shown.contains("VIP001") && shown.contains("1200")
                && shown.contains("顾客标签：爱黄金") && shown.contains("爱黄金、高消费") && shown.contains("深圳华强店"));
    }

    @Test
    public void textsTheTappedMemberOnceThePhonePermissionsAreGranted() {
        Activity search = searchScreen();
        RecyclerView list = search(search, "林小红", 1);
        // Tapping the message icon triggers the phone permission request instead of sending at
        // once.
        Lists.clickInRow(list, 0, R.id.tv_send_msg);
        String[] phone = {Manifest.permission.SEND_SMS, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE};
        // The shadow grants the permissions first, so checks made inside the callback see them
        // granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(phone);
        int[] granted = new int[phone.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The grant result is delivered directly, as the system would after its dialog, with
        // request code 102 passed as it stands.
        search.onRequestPermissionsResult(102, phone, granted);
        Intent sms = Shadows.shadowOf(search).getNextStartedActivity();
        // Other activities may have been started first, so intents are skipped until one has
        // ACTION_SENDTO; null means none was found.
        while (sms != null && !Intent.ACTION_SENDTO.equals(sms.getAction())) {
            sms = Shadows.shadowOf(search).getNextStartedActivity();
        }
        // String.valueOf turns a missing intent into "null", so the assertion fails with a message
        // instead of throwing.
        assertEquals("smsto:13900000001", String.valueOf(sms == null ? null : sms.getData()));
    }

    @Test
    public void seesAMembersPurchasesTheLinesOfOneAndItsPaperBills() {
        Activity details = open(search(searchScreen(), "林小红", 1), "林小红");
        App.clickText(details, "购买记录");
        RecyclerView bought = Lists.rows(details, R.id.rv_buy_record, 2);
        String rows = Lists.rowLines(bought);
        assertTrue(rows, rows.contains("SZ01-2024050001") && rows.contains("4280") && rows.contains("SZ01-2024040003"));
        // tv_retry on the row of the newer sale resends its coupon, which StandIn records under
        // that invoice number.
        Lists.clickInRow(bought, Lists.rowWith(bought, "SZ01-2024050001"), R.id.tv_retry);
        App.waitToast("发送成功");
        JsonObject coupon = StandIn.row("member_coupons", "invoiceno", "SZ01-2024050001");
        // Customer id and coupon name are joined, so one assertion checks both.
        assertEquals("C001 满5000减300", coupon.get("customerid").getAsString() + " " + coupon.get("couponname").getAsString());

        // A tap on the row itself, not on its button, opens the sale's line summary.
        Lists.clickRow(bought, "SZ01-2024040003");
        Activity sale = App.next(details);
        assertEquals(BuyingSummaryActivity.class, sale.getClass());
        RecyclerView lines = Lists.rows(sale, R.id.rv_buying, 2);
        String shown = App.texts(sale) + Lists.rowLines(lines);
        assertTrue(shown, shown.contains("销售单号：SZ01-2024040003") && shown.contains("足金转运珠手链"));

        App.click(sale, R.id.tv_check);
        Activity bills = App.next(sale);
        // The bill photos screen must list two pictures; Lists.rows fails otherwise.
        Lists.rows(bills, R.id.rv_picture, 2);
    }

    @Test
    public void afterAddingAMemberOnTheOldFormPicksItsReferrer() {
        Activity entry = App.openV1(homeV1(), "会员资料管理");
        // Typing is only reliable once the form's loading indicator is gone.
        App.hudGone(entry);
        App.type(entry, R.id.edt_customer_name, "孙小燕");
        App.type(entry, R.id.edt_phone, "13900000077");
        App.click(entry, R.id.tv_ok);
        App.waitToast("提交成功");
        // The referrer field opens a search dialog; its name field is filled directly and then
        // confirmed.
        App.click(entry, R.id.tv_ref_personID);
        ((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(R.id.customer_name)).setText("林小红");
        App.confirm();
        // The chosen referrer's name is written back into the field once the lookup answers.
        App.waitText(entry, R.id.tv_ref_personID, "林小红");
    }

    @Test
    public void addsANewMemberWhomTheSearchThenFinds() {
        Activity home = memberTab();
        Activity add = newMemberForm(home);
        App.type(add, R.id.et_name, "钱多多");
        // Ten digits are refused with 请输入正确号码; eleven digits are accepted next.
        App.type(add, R.id.et_phone, "1390000005");
        App.click(add, R.id.btn_save);
        App.waitToast("请输入正确号码");

        App.type(add, R.id.et_phone, "13900000005");
        App.click(add, R.id.btn_save);
        App.waitToast("保存成功");
        // finishInto closes the form and returns to the home, so the search starts from the same
        // home.
        App.finishInto(home, add);

        Activity details = open(search(searchScreen(home), "13900000005", 1), "钱多多");
        assertTrue(App.texts(details).contains("普通会员"));
        // The new member is registered at the logged-in user's shop description.
        assertEquals("深圳华强店", member("钱多多").get("注册地点描述").getAsString());
    }

    @Test
    public void aPhoneOfAMemberOnTheNewFormEditsThatMemberWithItsOwnStaff() {
        Activity add = newMemberForm(memberTab());
        App.type(add, R.id.et_name, "赵大伟");
        App.type(add, R.id.et_phone, "13900000002");
        App.click(add, R.id.btn_save);
        // A phone of an existing member triggers the same offer dialog as in MemberRulesTest.
        App.waitFor("the known member", () -> App.dialogTexts().contains("赵大伟:13900000002"));
        App.chooseItem("赵大伟:13900000002");
        // Picking the member loads its own opening staff into the form, replacing the user preset
        // there.
        assertEquals("王芳", App.text(add, R.id.tv_opened_employees));
        App.click(add, R.id.btn_save);
        App.waitToast("保存成功");
        // Both staff columns keep the member's own code E003 after the save.
        assertEquals("E003 E003", member("赵大伟").get("开卡员工").getAsString() + " " + member("赵大伟").get("跟进员工").getAsString());
    }

    @Test
    public void editsAMembersDataTagsAndGroups() {
        Activity details = open(search(searchScreen(), "赵大伟", 1), "赵大伟");
        Activity alter = App.openBy(details, R.id.ll_alter);
        assertEquals(AlterMemberActivity.class, alter.getClass());
        // Clearing the phone must block saving with 请输入联系号码.
        App.type(alter, R.id.et_phone, "");
        App.click(alter, R.id.btn_save_date);
        App.waitToast("请输入联系号码");
        App.type(alter, R.id.et_phone, "13900000002");
        App.type(alter, R.id.et_job, "律师");
        App.click(alter, R.id.btn_save_date);
        App.waitToast("保存修改成功");
        App.finishInto(details, alter);
        // settle lets the save's answer land before StandIn's row is read.
        App.settle();
        assertEquals("律师", member("赵大伟").get("职业").getAsString());

        App.click(details, R.id.ll_customer_group);
        Activity groups = App.next(details);
        assertEquals(CustomerGroupActivity.class, groups.getClass());
        // The tag list must hold three rows before tapping; each tap on a row toggles it.
        Lists.rows(groups, R.id.rv_tag, 3);
        Lists.clickRow((RecyclerView) groups.findViewById(R.id.rv_tag), "钻石");
        Lists.clickRow((RecyclerView) groups.findViewById(R.id.rv_tag), "高端客户");
        Lists.clickRow((RecyclerView) groups.findViewById(R.id.rv_group), "未消费");
        // Tapping 未消费 and then 婚庆 leaves only 婚庆 as the stored group, as the JSON assertion below
        // shows.
        Lists.clickRow((RecyclerView) groups.findViewById(R.id.rv_group), "婚庆");
        App.click(groups, R.id.btn_save);
        App.waitToast("保存成功");
        App.finishInto(details, groups);
        App.waitFor("the new tags", () -> App.texts(details).contains("钻石、高端客户、婚庆"));
        // 顾客组别 is stored as a JSON array of objects, so it is compared as serialized text.
        assertEquals("[{\"组别名称\":\"婚庆\"}]", member("赵大伟").get("顾客组别").toString());
    }

    @Test
    public void aMembersRelatedInfoIsShownAgainWhenTheScreenIsRecreated() {
        RecyclerView found = search(searchScreen(), "赵大伟", 1);
        Lists.clickRow(found, "赵大伟");
        // The details activity is rebuilt from the intent the row tap started, so the test can
        // control its lifecycle.
        ActivityController<MemberDetailsActivity> details = Robolectric.buildActivity(MemberDetailsActivity.class,
                App.nextIntent((Activity) found.getContext())).setup();
        App.waitFor("the related info", () -> App.texts(details.get()).contains("教师"));
        // recreate() destroys and rebuilds the screen; the related info must load again
        // afterwards.
        details.recreate();
        App.waitFor("the related info again", () -> App.texts(details.get()).contains("教师"));
    }

    @Test
    public void seesTheShopsMemberAndSalesStatisticsAndTheirLists() {
        Activity home = memberTab();
        // Texts are joined with newlines: two shop members, then one of the user's own.
        assertTrue(App.texts(home), App.texts(home).contains("2\n门店会员\n1\n我的会员"));
        App.clickText(home, "更多");
        Activity dates = App.next(home);
        // An end date before the start date is refused first; then a valid April–May range is
        // applied.
        App.chooseDates(dates, new int[]{2024, 6, 1}, new int[]{2024, 4, 1});
        App.waitToast("开始日期不能晚于结束日期");
        App.chooseDates(dates, new int[]{2024, 4, 1}, new int[]{2024, 5, 31});
        App.finishInto(home, dates);
        // The three counts for the chosen range are shown only after the home reloads on return.
        App.waitFor("the sales counts", () -> App.texts(home).contains("3\n成交单数\n3\n会员成交单数\n2\n微信会员成交单数"));

        App.clickText(home, "成交单数");
        Activity sales = App.next(home);
        String rows = Lists.rowLines(Lists.rows(sales, R.id.rv_detail, 3));
        assertTrue(rows, rows.contains("SZ01-2024040003") && rows.contains("赵大伟") && rows.contains("4280"));

        App.clickText(home, "门店会员");
        Activity members = App.next(home);
        rows = Lists.rowLines(Lists.rows(members, R.id.rv_member, 2));
        assertTrue(rows, rows.contains("林小红") && rows.contains("赵大伟"));
    }

    @Test
    public void filtersMembersByGenderAndNumberOfPurchases() {
        Activity home = memberTab();
        App.clickText(home, "会员筛选");
        Activity filter = App.next(home);
        // The location list must load its three rows before filters are applied.
        Lists.rows(filter, R.id.rv_location, 3);
        App.clickText(filter, "女");
        App.type(filter, R.id.et_start_buy_no, "5");
        App.click(filter, R.id.btn_ok);
        // Five or more purchases for women match nobody, so the result screen shows its empty
        // view.
        Activity none = App.next(filter);
        App.waitFor("the empty result", () -> none.findViewById(R.id.ll_nothing).getVisibility() == android.view.View.VISIBLE);

        // The filter screen keeps its other choices, so only the count is lowered to one.
        App.type(filter, R.id.et_start_buy_no, "1");
        App.click(filter, R.id.btn_ok);
        Activity found = App.next(filter);
        String rows = Lists.rowLines(Lists.rows(found, R.id.rv_result, 2));
        assertTrue(rows, rows.contains("林小红") && rows.contains("孙丽"));
        Lists.clickRow((RecyclerView) found.findViewById(R.id.rv_result), "孙丽");
        assertEquals(MemberDetailsActivity.class, App.next(found).getClass());

        // Reset clears gender and count before the kind filter is tried on its own.
        App.click(filter, R.id.btn_reset);
        Lists.clickRow(Lists.rows(filter, R.id.rv_kind, 6), "钻石");
        App.click(filter, R.id.btn_ok);
        Activity diamonds = App.next(filter);
        rows = Lists.rowLines(Lists.rows(diamonds, R.id.rv_result, 2));
        assertTrue(rows, rows.contains("林小红") && rows.contains("孙丽"));
    }

    @Test
    public void revisitsACustomerAfterAPurchase() {
        Activity home = App.login(StandIn.USER_V2);
        // The revisit badge shows two due revisits before the list is opened.
        App.waitText(home, R.id.tv_revisit, "2");
        App.click(home, R.id.ll_revisit);
        Activity revisit = App.next(home);
        RecyclerView due = Lists.rows(App.fragment(revisit, CustomerRevisitFragment.class).getView()
                .findViewById(R.id.rv_revisit), 2);
        String rows = Lists.rowLines(due);
        assertTrue(rows, rows.contains("SZ01-2024050001") && rows.contains("SZ01-2024040003") && rows.contains("4280"));

        Lists.clickRow(due, "SZ01-2024040003");
        phoneRevisit(revisit, "顾客说手链很好看");
        // After one revisit, the due list shrinks to one row.
        Lists.rows(due, 1);

        App.clickText(revisit, "已回访记录");
        RecyclerView done = Lists.rows(App.fragment(revisit, HaveBeenVisitFragment.class).getView()
                .findViewById(R.id.rv_revisit), 2);
        rows = Lists.rowLines(done);
        // The history shows the new revisit alongside the seeded one.
        assertTrue(rows, rows.contains("顾客说手链很好看") && rows.contains("顾客对戒指很满意"));
    }

    @Test
    public void theRevisitFormAndTheRecordsAreShownAgainWhenTheScreenIsRecreated() {
        Activity home = App.login(StandIn.USER_V2);
        App.click(home, R.id.ll_revisit);
        Activity revisit = App.next(home);
        Lists.clickRow(Lists.rows(App.fragment(revisit, CustomerRevisitFragment.class).getView()
                .findViewById(R.id.rv_revisit), 2), "SZ01-2024040003");
        // The details activity is built from the revisit row's intent so it can be recreated.
        ActivityController<MemberDetailsActivity> details = Robolectric.buildActivity(MemberDetailsActivity.class,
                App.nextIntent(revisit)).setup();
        App.waitFor("the revisit form", () -> App.texts(details.get()).contains("单号：SZ01-2024040003"));
        // Both tabs are opened first so their fragments exist before recreation.
        App.clickText(details.get(), "回访记录");
        App.clickText(details.get(), "购买记录");
        // After recreation the form and both tab lists must fill again.
        details.recreate();
        App.waitFor("the revisit form again", () -> App.texts(details.get()).contains("单号：SZ01-2024040003"));
        Lists.rowsShowing(App.fragment(details.get(), RevisitRecordFragment.class).getView()
                .findViewById(R.id.rv_revisit_record), "顾客对戒指很满意");
        Lists.rowsShowing(App.fragment(details.get(), BuyRecordFragment.class).getView()
                .findViewById(R.id.rv_buy_record), "SZ01-2024050001");
    }

    @Test
    public void pullsUpTheEmptyRevisitListOnceEveryCustomerIsRevisited() {
        Activity home = App.login(StandIn.USER_V2);
        App.waitText(home, R.id.tv_revisit, "2");
        App.click(home, R.id.ll_revisit);
        Activity revisit = App.next(home);
        RecyclerView due = Lists.rows(App.fragment(revisit, CustomerRevisitFragment.class).getView()
                .findViewById(R.id.rv_revisit), 2);
        // Two passes for two due rows: each revisits the first row and expects left rows, 1 and
        // then 0.
        for (int left = 1; left >= 0; left--) {
            Lists.clickRow(due, 0);
            phoneRevisit(revisit, "顾客很满意");
            Lists.rows(due, left);
        }

        App.click(home, R.id.ll_revisit);
        // Reopening the revisit screen gives a fresh fragment whose first load comes back empty.
        View empty = App.fragment(App.next(home), CustomerRevisitFragment.class).getView();
        App.waitFor("the empty list", () -> empty.findViewById(R.id.ll_nothing).getVisibility() == View.VISIBLE);
        // A load-more on the empty list must keep the empty view shown.
        pullUp(empty);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_nothing).getVisibility());
    }

    @Test
    public void pullsUpTheRevisitListThatCameBackEmptyAfterMoreThanAPage() {
        StandIn.start();
        // Nineteen invoices dated five days back, added to the seeded ones, give more rows than
        // the first load's 20.
        for (int i = 0; i < 19; i++) {
            StandIn.call("/test/home/add_invoice", "invoiceno", "SZ01-T" + i, "invoicedate", LocalDate.now().minusDays(5).toString(),
                    "location", "SZ01", "customerid", "C001", "sales_id", "E001", "sales", "张敏", "amount", "1000");
        }
        Activity home = App.loginAs(StandIn.USER_V2);
        App.click(home, R.id.ll_revisit);
        Activity revisit = App.next(home);
        View list = App.fragment(revisit, CustomerRevisitFragment.class).getView();
        RecyclerView due = Lists.rows(list, R.id.rv_revisit, 20);
        // Removing the salesperson's sales makes the next reload return nothing.
        StandIn.call("/test/members/drop_sales", "sales_id", "E001");
        Lists.clickRow(due, 0);
        Activity details = App.next(revisit);
        // Going back from the details reloads the list, which now comes back empty.
        details.onBackPressed();
        App.finishInto(revisit, details);
        Lists.rows(due, 0);
        // A load-more after an empty reload must not bring rows back.
        pullUp(list);
        assertEquals(0, Lists.size(due));
    }

    @Test
    public void pullsUpTheEmptyRevisitHistoryOfAUserWhoRevisitedNobody() {
        final Activity home = App.login("zhao");
        // The revisit block opens only after the home's menu list has its adapter.
        App.waitFor("the home's menus", () -> ((RecyclerView) home.findViewById(R.id.rv_function_common)).getAdapter() != null);
        App.click(home, R.id.ll_revisit);
        Activity revisit = App.next(home);
        App.clickText(revisit, "已回访记录");
        View empty = App.fragment(revisit, HaveBeenVisitFragment.class).getView();
        // pb_loading gone means the first history load finished, so the pull does not race it.
        App.waitFor("the empty history", () -> empty.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        pullUp(empty);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_nothing).getVisibility());
    }

    @Test
    public void oldRevisitTabsClosedWhileRefreshingLeaveTheAppRunning() {
        Activity home = homeV1();
        App.clickText(home, "我的一天");
        App.clickWhenShown(home, "顾客回访");
        // The visits activity is built from the menu's intent so it can be destroyed mid-refresh.
        ActivityController<CusVisitActivity> visits = Robolectric.buildActivity(CusVisitActivity.class, App.nextIntent(home)).setup();
        App.clickText(visits.get(), "已成交顾客(3周)");
        View pulled = App.fragment(visits.get(), Tab1Fragment.class).getView().findViewById(R.id.refreshLayout);
        // Touches drag the refresh layout down from 0 to 1000 and release, starting a
        // pull-to-refresh.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 1000}, {MotionEvent.ACTION_UP, 1000}}) {
            pulled.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        }
        // closed within the second the pulled tab waits before it asks for its list again
        visits.pause().stop().destroy();
        // Two seconds of idling run the delayed reload after destroy; the test passes if nothing
        // throws.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void keepsInDailyContactWithAMember() {
        Activity home = memberTab();
        App.clickText(home, "我的会员");
        Activity mine = App.next(home);
        App.click(mine, R.id.tv_contact);
        Activity contacts = App.next(mine);
        // rowsShowing waits until rows with both seeded contact contents are in the list.
        RecyclerView list = Lists.rowsShowing(contacts, R.id.rv_contact, "提醒会员日活动", "介绍新款手镯");

        Lists.clickRow(list, "林小红");
        Activity details = App.next(contacts);
        // The form is ready only once the contact count text and the save button are both present.
        App.waitFor("the contact form", () -> App.texts(details).contains("个人联系次数：1")
                && details.findViewById(R.id.btn_save) != null);
        wayAndContent(details, "请选择联系方式", "到店面谈", "邀请参加周末新品品鉴会");
        App.click(details, R.id.btn_save);
        App.waitToast("保存成功");

        App.clickText(details, "联系记录");
        String rows = Lists.rowLines(Lists.rows(details, R.id.rv_records, 2));
        // The new record appears together with the seeded one.
        assertTrue(rows, rows.contains("邀请参加周末新品品鉴会") && rows.contains("到店面谈") && rows.contains("提醒会员日活动"));
    }

    @Test
    public void aMembersContactRecordsAreShownAgainWhenTheScreenIsRecreated() {
        Activity home = memberTab();
        App.clickText(home, "我的会员");
        Activity mine = App.next(home);
        App.click(mine, R.id.tv_contact);
        Activity contacts = App.next(mine);
        Lists.clickRow(Lists.rowsShowing(contacts, R.id.rv_contact, "提醒会员日活动"), "林小红");
        ActivityController<DailyContactDetailsActivity> details = Robolectric.buildActivity(DailyContactDetailsActivity.class,
                App.nextIntent(contacts)).setup();
        // The tab text appears only once the details have loaded.
        App.waitFor("the tabs", () -> App.findText(details.get().getWindow().getDecorView(), "联系记录") != null);
        App.clickText(details.get(), "联系记录");
        Lists.rowsShowing(details.get(), R.id.rv_records, "提醒会员日活动");
        // The contact records must show again after the screen is rebuilt.
        details.recreate();
        Lists.rowsShowing(details.get(), R.id.rv_records, "提醒会员日活动");
    }

    // ---- steps

    /** Saves a phone revisit with this content in the revisit form the list just opened, and comes back to the list. */
    static void phoneRevisit(Activity revisit, String content) {
        Activity details = App.next(revisit);
        // The form's title text shows it has inflated before saving is attempted.
        App.waitFor("the revisit form", () -> App.findText(details.getWindow().getDecorView(), "顾客回访") != null);
        wayAndContent(details, "请选择回访方式", "电话联系", content);
        App.click(details, R.id.btn_save);
        App.waitToast("保存成功");
        // Returning to the list lets callers assert the due list's new size.
        App.finishInto(revisit, details);
    }

    /** Pulls a list screen's refreshLayout up past its bottom and lets its delayed load-more step run. */
    static void pullUp(View screen) {
        View pulled = screen.findViewById(R.id.refreshLayout);
        // The events drag upward from y 400 to 0, past the list's bottom, which starts the
        // load-more.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            pulled.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        }
        // One second of idling runs the load-more step posted with a delay.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** On a revisit or contact form: 保存 refused without a way (the refusal shown), then the way picked and the content typed. */
    static void wayAndContent(Activity form, String refusal, String way, String content) {
        // The first save without a way must show the refusal toast.
        App.click(form, R.id.btn_save);
        App.waitToast(refusal);
        App.click(form, R.id.ll_way);
        App.pick(way);
        App.type(form, R.id.et_revisit_content, content);
    }

    /** Logs the v2 user in and gives the home once its menus are built (the blocks open only after the permissions came). */
    static Activity homeV2() {
        final Activity home = App.login(StandIn.USER_V2);
        // The menu adapter appears only after the home's permission flow ends.
        App.waitFor("the home's menus", () -> ((RecyclerView) home.findViewById(R.id.rv_function_common)).getAdapter() != null);
        return home;
    }

    /**
     * Logs the v1 user in and gives the home once its token answer is kept: the 我的一天 menus are built with the
     * address that answer gives, and fail without it.
     */
    static Activity homeV1() {
        // The v1 menus read the base address from the token answer, so callers must wait for it.
        return tokenKept(App.login(StandIn.USER_V1));
    }

    /** Waits until the v1 home keeps its token answer (see {@link #homeV1()}), and gives it. */
    static Activity tokenKept(final Activity home) {
        // A non-empty baseUrl in the preferences means the token answer was stored.
        App.waitFor("the home's token answer", () -> home.getSharedPreferences("com.tencent.demo", Context.MODE_PRIVATE)
                .getString("baseUrl", "").length() > 0);
        return home;
    }

    /** The v2 home's 会员 tab, once its member and sales counts came (its entries open on them). */
    static Activity memberTab() {
        Activity home = homeV2();
        App.clickText(home, "会员");
        final View tab = App.fragment(home, MemberFragment.class).getView();
        // Both count lists must have adapters; entries tapped before that do nothing.
        App.waitFor("the member and sales counts", () -> ((RecyclerView) tab.findViewById(R.id.rv_member)).getAdapter() != null
                && ((RecyclerView) tab.findViewById(R.id.rv_sales)).getAdapter() != null);
        return home;
    }

    /** The new-member form (新增会员) once its loads came: the staff (the user preset as opening one) and a new member's level. */
    static Activity newMemberForm(Activity home) {
        App.clickText(home, "新增会员");
        final Activity add = App.next(home);
        // Both the staff and the level fields must be filled before the form is used.
        App.waitFor("the staff and the level of a new member", () -> App.text(add, R.id.tv_opened_employees).length() > 0
                && App.text(add, R.id.tv_level).length() > 0);
        return add;
    }

    /** Waits until the loading dialog a screen shows while it loads (its option lists) is gone. */
    static void loaded(final Activity screen) {
        // The wait ends once there is no dialog, or the latest one belongs to another activity, or
        // it is no longer showing.
        App.waitFor("the loads of " + screen.getClass().getSimpleName(), () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || d.getOwnerActivity() != screen || !d.isShowing();
        });
    }

    /**
     * Waits until a form's channels (and purposes) came with its settings answer, which shows nothing until their
     * popup opens (a tap before finds none): its list wayList is filled.
     */
    static void channelsLoaded(final Activity form) {
        // App.field gives the form's wayList; the wait ends once it holds an entry.
        App.waitFor("the channels of " + form.getClass().getSimpleName(), () -> !((List<?>) App.field(form, "wayList")).isEmpty());
    }

    /**
     * Opens the member search from a fresh 会员 tab.
     */
    static Activity searchScreen() {
        return searchScreen(memberTab());
    }

    /**
     * Opens the member search from a home already on its 会员 tab, without logging in again.
     */
    static Activity searchScreen(Activity home) {
        App.clickText(home, "搜索会员");
        return App.next(home);
    }

    /**
     * Runs a search and waits for exactly count rows; a different count fails.
     */
    static RecyclerView search(Activity search, String text, int count) {
        App.type(search, R.id.et_member_card, text);
        App.click(search, R.id.btn_search);
        return Lists.rows(search, R.id.rv_search, count);
    }

    /**
     * Taps the named row and returns the member details activity it started.
     */
    static Activity open(RecyclerView list, String name) {
        Lists.clickRow(list, name);
        // The list's context is its hosting activity, which started the details screen.
        Activity details = App.next((Activity) list.getContext());
        assertEquals(MemberDetailsActivity.class, details.getClass());
        // The profile loads asynchronously; the name appearing shows it has arrived.
        App.waitFor("the member's profile", () -> App.texts(details).contains(name));
        return details;
    }

    /**
     * Looks a member up in StandIn's customers table by name.
     */
    static JsonObject member(String name) {
        return StandIn.row("customers", "顾客姓名", name);
    }
}
