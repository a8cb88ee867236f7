/*
 * Walks the repair screens and confirms each step both in the views and in the repairs rows read
 * back through StandIn.rowsWhere. The first test finds a member by phone and registers repairs of
 * two of the member's goods through repairOf and save. The second opens an existing repair, edits
 * its price, adds a review and records the pickup. repairOf and save work as a pair: save brings
 * the test back to the customer screen that the next repairOf taps a row on.
 */
package com.welsatix.app.jobs.stock;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodsmaintain.AddMaintainInfoActivity;
import com.welsatix.app.activitynew.goodsmaintain.AlterMaintainInfoActivity;
import com.welsatix.app.activitynew.goodsmaintain.CustomerMaintainActivity;
import com.welsatix.app.activitynew.goodsmaintain.MaintainManageActivity;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Repairs of customers' goods from the v2 home's 货品维修: register them, then follow them (edit, review, pickup). */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {

    /** Opens the repair form of the customer's good showing the barcode. */
    private static Activity repairOf(Activity customer, RecyclerView goods, String barcode) {
        // The good is found by its barcode text among the customer's rows, and the form it opens
        // must be the add-repair screen.
        Lists.clickRow(goods, barcode);
        Activity form = App.next(customer);
        assertEquals(AddMaintainInfoActivity.class, form.getClass());
        return form;
    }

    private static void save(Activity customer, Activity form) {
        App.click(form, R.id.btn_save);
        App.waitToast("保存成功");
        // App.finishInto and App.settle return the test to the customer screen before the next
        // good is opened.
        App.finishInto(customer, form);
        App.settle();
    }

    @Test
    public void registersRepairsOfTwoGoodsAMemberBought() {
        Activity repairs = Steps.openFromHome(StandIn.USER_V2, "货品维修");
        Lists.rows(repairs, R.id.rv_maintain, 2);
        App.click(repairs, R.id.tv_search);
        Activity search = App.next(repairs);
        // An empty search is refused with a toast before the phone number is typed.
        App.click(search, R.id.btn_search);
        App.waitToast("请输入需要搜寻的会员信息");
        App.type(search, R.id.et_member_card, "13900000001");
        App.click(search, R.id.btn_search);
        Lists.clickRow(Lists.rows(search, R.id.rv_search, 1), 0);
        Activity customer = App.next(search);
        assertEquals(CustomerMaintainActivity.class, customer.getClass());
        RecyclerView goods = (RecyclerView) customer.findViewById(R.id.rv_maintain);
        // The member's goods load after the screen opens, so the test waits for at least the two
        // rows it repairs.
        App.waitFor("the member's goods", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() >= 2);

        Activity form = repairOf(customer, goods, "A0000901");
        // A save with no repair item ticked is refused. The first good then gets change,
        // lettering, a request and a price of 80, and the second gets only welding.
        App.click(form, R.id.btn_save);
        App.waitToast("请选择维修项目");
        App.click(form, R.id.cb_change);
        App.click(form, R.id.cb_lettering);
        App.type(form, R.id.et_request, "改14号圈并刻字");
        App.type(form, R.id.et_maintain_price, "80");
        save(customer, form);
        form = repairOf(customer, goods, "B0000903");
        App.click(form, R.id.cb_weld);
        save(customer, form);

        // C001 has three repairs after the two saves. The assertions read the new ones at indexes
        // 1 and 2, so index 0 is a repair C001 already had.
        List<JsonObject> made = StandIn.rowsWhere("repairs", "顾客编号", "C001");
        assertEquals(3, made.size());
        assertEquals("是", made.get(1).get("刻字").getAsString());
        assertEquals("80", made.get(1).get("维修金额").getAsString());
        assertEquals("B0000903", made.get(2).get("条码号").getAsString());
        assertEquals("是", made.get(2).get("焊接").getAsString());
    }

    @Test
    public void editsReviewsAndHandsBackARepairedGood() {
        Activity repairs = Steps.openFromHome(StandIn.USER_V2, "货品维修");
        RecyclerView list = Lists.rows(repairs, R.id.rv_maintain, 2);
        assertTrue(Lists.rowText(list, 1).contains("赵大伟"));
        Lists.clickRow(list, 1);
        Activity repair = App.next(repairs);
        assertEquals(MaintainManageActivity.class, repair.getClass());
        // The repair's details load after the screen opens, so the test waits for tv_alter_review
        // to become visible before reading cb_weld.
        App.waitFor("the repair shown", () -> repair.findViewById(R.id.tv_alter_review).getVisibility() == View.VISIBLE);
        assertTrue(((CheckBox) repair.findViewById(R.id.cb_weld)).isChecked());

        App.click(repair, R.id.tv_alter);
        Activity edit = App.next(repair);
        assertEquals(AlterMaintainInfoActivity.class, edit.getClass());
        App.type(edit, R.id.et_maintain_price, "150");
        App.click(edit, R.id.btn_save);
        App.waitToast("修改成功");
        // Back on the repair screen, tv_price must come to show the edited 150.
        App.finishInto(repair, edit);
        App.waitText(repair, R.id.tv_price, "150");

        App.click(repair, R.id.tv_alter_review);
        View review = App.waitView(R.id.et_review).getRootView();
        ((EditText) review.findViewById(R.id.et_review)).setText("焊口已抛光");
        App.click(review.findViewById(R.id.btn_ok));
        App.waitWindow("修改成功");

        // Recording the pickup without a pickup date is refused, so a date is picked from
        // tv_take_date first.
        App.click(repair, R.id.tv_alter_date);
        App.waitToast("请先选择取货日期");
        App.click(repair, R.id.tv_take_date);
        App.pick();
        App.click(repair, R.id.tv_alter_date);
        App.waitWindow("取货成功");

        JsonObject saved = StandIn.rowsWhere("repairs", "项目", "WX00001").get(0);
        assertEquals("150", saved.get("维修金额").getAsString());
        assertEquals("焊口已抛光", saved.get("维修评述").getAsString());
        // Only the year is compared, because the pickup date is formatted yyyy/MM/dd and its first
        // four characters are the year.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date()).substring(0, 4),
                saved.get("取货日期").getAsString().substring(0, 4));
    }
}
