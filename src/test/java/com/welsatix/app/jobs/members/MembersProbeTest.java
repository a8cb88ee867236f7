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
        Activity home = App.login(StandIn.USER_V1);
        App.settle();
        App.clickText(home, "我的一天");
        App.settle();
        System.out.println("PROBE1 " + home.getClass() + App.texts(home).replace("\n", " | "));
    }
}
