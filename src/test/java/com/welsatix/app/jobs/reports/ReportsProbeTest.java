package com.welsatix.app.jobs.reports;

import android.app.Activity;

import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportsProbeTest {
    @Test
    public void v2() {
        Activity home = App.login(StandIn.USER_V2);
        System.out.println("PROBE home:\n" + App.texts(home));
        App.clickText(home, "报表");
        App.settle();
        System.out.println("PROBE report tab:\n" + App.texts(home));
    }
}
