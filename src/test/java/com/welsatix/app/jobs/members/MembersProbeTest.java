package com.welsatix.app.jobs.members;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.welsatix.app.R;
import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MembersProbeTest {
    @Test
    public void probe() {
        Activity home = App.login(StandIn.USER_V2);
        App.clickText(home, "会员");
        App.settle();
        System.out.println("PROBE1 " + App.texts(home).replace("\n", " | "));
        App.click(home, R.id.ll_search);
        Activity search = App.next(home);
        App.click(search, R.id.btn_search);
        System.out.println("PROBE2 " + App.lastToast());
        App.type(search, R.id.et_member_card, "1390000");
        App.click(search, R.id.btn_search);
        RecyclerView list = Screens.rows(search, R.id.rv_search, 4);
        System.out.println("PROBE3 " + Screens.rowTexts(list));
        Screens.clickRow(list, "林小红");
        Activity details = App.next(search);
        App.settle();
        System.out.println("PROBE4 " + App.texts(details).replace("\n", " | "));
        App.clickText(details, "购买记录");
        App.settle();
        System.out.println("PROBE5 " + App.texts(details).replace("\n", " | "));
    }
}
