/*
 * Drives the contact-task screens under Robolectric: opening a task from the home's message tab,
 * viewing an existing contact record and its photos, saving a new contact, and the cases where a
 * save is refused. The App and Lists helpers click, type and wait on views, and StandIn.rows reads
 * what the server side stored. Each test therefore checks both the screen and the saved
 * contact_logs rows. The counts rely on two contact logs being present before any save.
 */
package com.welsatix.app.jobs.fans;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.customercontacttask.ContactRecordActivity;
import com.welsatix.app.activitynew.customercontacttask.CustomerContactActivity;
import com.welsatix.app.activitynew.customercontacttask.CustomerContactTaskActivity;
import com.welsatix.app.activitynew.customercontacttask.ReviewImagesActivity;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The contact-task job from the v2 home's 消息 tab against the stand-in's head-office contact tasks (https). */
@RunWith(RobolectricTestRunner.class)
public class ContactTaskJobTest {

    @Test
    public void contactsTheCustomersOfAHeadOfficeTaskAndReviewsARecord() {
        Activity home = App.login(StandIn.USER_V2);
        App.clickText(home, "消息");
        // Waits for three task rows. rowText joins a row's texts, so the checks look for the title
        // and the status tag anywhere in the row.
        RecyclerView tasks = Lists.rows(home, R.id.rv_task, 3);
        String first = Lists.rowText(tasks, 0);
        assertTrue(first, first.contains("双十二会员回访") && first.contains("【进行中】"));
        assertTrue(Lists.rowText(tasks, 1).contains("【已结束】"));
        Lists.clickRow(tasks, 0);
        Activity task = App.next(home);
        assertEquals(CustomerContactTaskActivity.class, task.getClass());
        RecyclerView customers = Lists.rows(task, R.id.rv_contact_task, 3);

        // Customer row 2 already has a record, so its button opens the record screen instead of a
        // new contact.
        Lists.clickInRow(customers, 2, R.id.btn_task);
        Activity record = App.next(task);
        assertEquals(ContactRecordActivity.class, record.getClass());
        App.waitText(record, R.id.tv_remark, "已邀请，周六到店");
        // Tapping the second of two photos opens the viewer at that photo, shown as 2/2.
        Lists.clickRow(Lists.rows(record, R.id.rv_picture, 2), 1);
        Activity images = App.next(record);
        assertEquals(ReviewImagesActivity.class, images.getClass());
        assertEquals("2/2", App.text(images, R.id.tv_index));

        Lists.clickInRow(customers, 0, R.id.btn_task);
        Activity contact = App.next(task);
        assertEquals(CustomerContactActivity.class, contact.getClass());
        App.type(contact, R.id.et_remark, "已邀约周六到店");
        // Saving before a contact way is chosen is refused with a prompt, and nothing is stored;
        // the final count of three proves this.
        App.click(contact, R.id.btn_save);
        App.waitToast("请选择联系方式");
        App.click(contact, R.id.ll_way);
        // Index 2 in the picker is the contact way that is later asserted as the stored
        // contact_type.
        App.pick(2);
        App.click(contact, R.id.btn_save);
        App.waitToast("联系记录已保存");
        // After returning to the task screen, row 0 now offers to view the record.
        App.finishInto(task, contact);
        assertTrue(Lists.rowText(customers, 0).contains("查看联系记录"));

        JsonArray logs = StandIn.rows("contact_logs");
        // Two logs existed before, so the new one is the third, at index 2.
        assertEquals(3, logs.size());
        JsonObject log = logs.get(2).getAsJsonObject();
        assertEquals("C001", log.get("customer_id").getAsString());
        assertEquals("微信联系", log.get("contact_type").getAsString());
        assertEquals("已邀约周六到店", log.get("remarks").getAsString());
    }

    @Test
    public void givesTheSaveBackWhenAPhotoUploadFails() throws IOException {
        Activity home = App.login(StandIn.USER_V2);
        App.clickText(home, "消息");
        Lists.clickRow(Lists.rows(home, R.id.rv_task, 3), 0);
        Activity task = App.next(home);
        Lists.clickInRow(Lists.rows(task, R.id.rv_contact_task, 3), 0, R.id.btn_task);
        Activity contact = App.next(task);
        App.click(contact, R.id.ll_way);
        App.pick(2);
        // Saves while the photo upload is made to fail. Afterwards the spinner must be hidden and
        // no log stored, and a second save must go through.
        App.saveWhileUploadFails(contact);
        assertEquals(View.GONE, contact.findViewById(R.id.pb_loading).getVisibility());
        assertEquals(2, StandIn.rows("contact_logs").size());
        App.click(contact, R.id.btn_save);
        App.waitToast("联系记录已保存");
    }

    @Test
    public void anEndedTaskTakesNoMoreContacts() {
        Activity home = App.login(StandIn.USER_V2);
        App.clickText(home, "消息");
        RecyclerView tasks = Lists.rows(home, R.id.rv_task, 3);
        assertTrue(Lists.rowText(tasks, 2).contains("【已取消】"));
        String ended = Lists.rowText(tasks, 1);
        // The row's text lines alternate between label and number: 2 to contact, 1 contacted, 1
        // left.
        assertTrue(ended, ended.contains("需联系：\n2\n已联系：\n1\n未完成：\n1"));
        Lists.clickRow(tasks, 1);
        Activity task = App.next(home);
        // The ended task lists two customers. The second one is given a contact way and a remark,
        // so only the task's state can refuse the save.
        Lists.clickInRow(Lists.rows(task, R.id.rv_contact_task, 2), 1, R.id.btn_task);
        Activity contact = App.next(task);
        App.click(contact, R.id.ll_way);
        App.pick(0);
        App.type(contact, R.id.et_remark, "补录");
        App.click(contact, R.id.btn_save);
        // The save is refused with the ended-or-canceled toast, and the log count stays at two.
        App.waitToast("任务已结束或已取消");
        assertEquals(2, StandIn.rows("contact_logs").size());
    }
}
