package com.welsatix.app.jobs.members;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.potentialcustomer.NewPotentialActivity;
import com.welsatix.app.activitynew.potentialcustomer.fragment.PotentialCustomerFragmentV2;
import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The potential-customer and try-on jobs J53-J56, J57 from the v2 home's 潜在 block and the v1 潜在顾客 menu. */
@RunWith(RobolectricTestRunner.class)
public class PotentialJobsTest {

    @Test
    public void j53_registersAPotentialCustomerWithTwoLikedPieces() {
        Activity home = App.login(StandIn.USER_V2);
        Activity list = potentials(home);
        App.click(list, R.id.fab_add);
        Activity add = App.next(list);
        assertEquals(NewPotentialActivity.class, add.getClass());
        App.settle();
        App.type(add, R.id.et_name, "吴小美");
        App.type(add, R.id.et_phone, "13900000006");
        App.click(add, R.id.tv_save);
        Screens.waitToast("请选择回访日期");

        App.click(add, R.id.tv_revisit_date);
        Screens.pickTime(Screens.day(3));
        App.click(add, R.id.ll_channel);
        App.clickText(App.topWindow(), "朋友介绍");
        App.click(add, R.id.ll_barcode);
        android.app.Dialog codes = ShadowDialog.getLatestDialog();
        ((EditText) codes.findViewById(R.id.edt_code1)).setText("A0001001");
        ((EditText) codes.findViewById(R.id.edt_code2)).setText("A0001002");
        Screens.confirm();
        App.click(add, R.id.tv_save);
        Screens.waitToast("保存成功");

        JsonObject member = MembersJobsTest.member("吴小美");
        JsonObject potential = last(StandIn.rows("potentials").get(StandIn.rows("potentials").size() - 1).getAsJsonObject());
        assertEquals(member.get("顾客编码").getAsString(), potential.get("顾客编码").getAsString());
        assertEquals("未成交", potential.get("状态").getAsString());
        assertEquals(2, items(potential.get("潜客跟踪编号").getAsString()));
    }

    @Test
    public void j54_followsUpAPotentialCustomer() {
        Activity list = potentials(App.login(StandIn.USER_V2));
        RecyclerView open = Screens.rows(App.fragment(list, PotentialCustomerFragmentV2.class).getView()
                .findViewById(R.id.rv_potential), 2);
        String rows = Screens.rowTexts(open);
        assertTrue(rows, rows.contains("赵大伟") && rows.contains("周杰"));
        assertTrue(App.texts(list), App.texts(list).contains("今日回访：0  |  待回访：0  |  已超时：2"));

        Screens.clickRow(open, "赵大伟");
        Activity details = App.next(list);
        App.click(details, R.id.tv_barcode);
        Activity tried = App.next(details);
        rows = Screens.rowTexts(Screens.rows(tried, R.id.rv_try, 2));
        assertTrue(rows, rows.contains("18K金钻石女戒") && rows.contains("A0001002"));
        App.click(details, R.id.btn_save);
        Screens.waitToast("请选择回访方式");
        App.click(details, R.id.ll_way);
        Screens.pick("微信联系");
        App.type(details, R.id.et_revisit_content, "发了对戒新款的图片");
        App.click(details, R.id.ll_next_time);
        Screens.pickTime(Screens.day(7));
        App.click(details, R.id.btn_save);
        Screens.waitToast("提交成功");

        App.clickText(details, "回访记录");
        rows = Screens.rowTexts(Screens.rows(details, R.id.rv_potential_record, 2));
        assertTrue(rows, rows.contains("发了对戒新款的图片") && rows.contains("介绍新到对戒款式"));
        String next = String.format("%04d/%02d/%02d", Screens.day(7)[0], Screens.day(7)[1], Screens.day(7)[2]);
        assertEquals(next + " 00:00:00", potential("Q001").get("下次回访日期").getAsString());
    }

    @Test
    public void j55_approvesTheStatusOfAPotentialCustomerWithUnapprovedContacts() {
        Activity list = potentials(App.login(StandIn.USER_V2));
        App.click(list, R.id.tv_other);
        Activity unapproved = App.next(list);
        RecyclerView waiting = Screens.rowsShowing(unapproved, R.id.rv_contact, "周杰", "孙丽");
        int before = Screens.size(waiting);

        Screens.clickRow(waiting, "周杰");
        Activity details = App.next(unapproved);
        App.click(details, R.id.ll_status);
        App.clickText(App.topWindow(), "无需跟进");
        Screens.waitToast("状态修改成功");
        App.finishInto(unapproved, details);
        Screens.rows(waiting, before - 1);
        assertTrue(Screens.rowTexts(waiting), !Screens.rowTexts(waiting).contains("周杰"));
        JsonObject q002 = potential("Q002");
        assertEquals("已完成", q002.get("状态").getAsString());
        assertEquals("张敏", q002.get("审核人").getAsString());

        // v1: a contact's record is checked (next date not past) and approved with a status
        Activity register = Screens.openV1(App.login(StandIn.USER_V1), "潜在顾客");
        App.clickText(register, "孙丽");
        Activity revisit = App.next(register);
        App.settle();
        org.robolectric.Shadows.shadowOf(revisit).clickMenuItem(R.id.action_contact);
        Activity contacts = App.next(revisit);
        Screens.clickRow(Screens.rowsShowing(contacts, R.id.recy_list, "到店试戴吊坠"), 0);
        Activity approve = App.next(contacts);
        App.click(approve, R.id.btn_save);
        Screens.waitToast("回访日期不能小于今天日期");
        App.click(approve, R.id.tv_ok);
        Screens.pick("已完成");
        Screens.confirm();
        Screens.waitToast("状态修改成功");
        assertEquals("已完成", potential("Q003").get("状态").getAsString());
    }

    @Test
    public void j56_recordsATryOnAndListsTheTryOnsOfAPeriod() {
        Activity home = App.login(StandIn.USER_V1);
        Activity register = Screens.openV1(home, "潜在顾客");
        App.clickText(register, "旧版");
        Activity tryOn = App.next(register);
        App.type(tryOn, R.id.tv_customer_phone, "1390000000");
        App.click(tryOn, R.id.iv_search);
        Screens.waitToast("请输入有效的手机号");
        App.type(tryOn, R.id.tv_customer_phone, "13900000003");
        App.click(tryOn, R.id.iv_search);
        App.waitFor("the customer", () -> "孙丽".equals(((EditText) tryOn.findViewById(R.id.edt_customer_name)).getText().toString()));
        App.click(tryOn, R.id.edt_handlerBy);
        App.waitFor("the staff picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Screens.pick("李华");
        App.type(tryOn, R.id.edt_code, "A0001002");
        App.click(tryOn, R.id.cb_price2);
        App.type(tryOn, R.id.edt_expect_price, "6000");
        App.click(tryOn, R.id.btn_sure);
        Screens.waitToast("提交成功");
        JsonObject saved = StandIn.rows("tryons").get(StandIn.rows("tryons").size() - 1).getAsJsonObject();
        assertEquals("JZ-18K-002", saved.get("首饰编码").getAsString());
        assertEquals("李华", saved.get("经手人").getAsString());

        App.clickText(tryOn, "潜在客户");
        Activity query = App.next(tryOn);
        App.click(query, R.id.tv_start_date);
        Screens.pickTime(2024, 6, 1);
        App.click(query, R.id.btn_get_sales);
        Activity found = App.next(query);
        App.waitFor("the try-ons", () -> App.texts(found).contains("周杰") && App.texts(found).contains("孙丽"));
        assertTrue(App.texts(found), App.texts(found).contains("18K金钻石男戒"));
    }

    @Test
    public void j57_turnsAMemberIntoAPotentialCustomer() {
        Activity details = MembersJobsTest.open(MembersJobsTest.search(MembersJobsTest.searchScreen(), "孙丽", 1), "孙丽");
        App.click(details, R.id.btn_add_vip);
        Activity convert = App.next(details);
        App.settle();
        App.click(convert, R.id.tv_save);
        Screens.waitToast("请选择回访日期");

        App.click(convert, R.id.tv_revisit_date);
        Screens.pickTime(Screens.day(2));
        App.click(convert, R.id.ll_purpose);
        App.clickText(App.topWindow(), "婚戒");
        App.click(convert, R.id.ll_barcode);
        android.app.Dialog codes = ShadowDialog.getLatestDialog();
        ((EditText) codes.findViewById(R.id.edt_code1)).setText("A0001001");
        ((EditText) codes.findViewById(R.id.edt_code2)).setText("A0001002");
        Screens.confirm();
        App.click(convert, R.id.tv_save);
        Screens.waitToast("保存成功");

        JsonObject potential = StandIn.rows("potentials").get(StandIn.rows("potentials").size() - 1).getAsJsonObject();
        assertEquals("C003", potential.get("顾客编码").getAsString());
        assertEquals("张敏", potential.get("跟踪员工").getAsString());
        assertEquals(2, items(potential.get("潜客跟踪编号").getAsString()));
    }

    // ---- steps

    /** The v2 home's 潜在 block: the potential customers screen. */
    static Activity potentials(Activity home) {
        App.waitFor("the potential block", () -> App.findText(home.getWindow().getDecorView(), "潜在顾客") != null);
        App.click(home, R.id.ll_potential);
        Activity list = App.next(home);
        App.settle();
        return list;
    }

    static JsonObject last(JsonObject row) {
        return row;
    }

    static JsonObject potential(String id) {
        for (int i = 0; i < StandIn.rows("potentials").size(); i++) {
            JsonObject p = StandIn.rows("potentials").get(i).getAsJsonObject();
            if (p.get("潜客跟踪编号").getAsString().equals(id)) {
                return p;
            }
        }
        throw new AssertionError("no potential " + id);
    }

    static int items(String potentialId) {
        int n = 0;
        for (int i = 0; i < StandIn.rows("potential_items").size(); i++) {
            if (StandIn.rows("potential_items").get(i).getAsJsonObject().get("潜客跟踪编号").getAsString().equals(potentialId)) {
                n++;
            }
        }
        return n;
    }
}
