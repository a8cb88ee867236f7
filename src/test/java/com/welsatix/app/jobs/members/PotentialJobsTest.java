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
