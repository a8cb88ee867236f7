package com.welsatix.app.jobs.sales;

import android.app.Activity;

import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SalesProbeTest {
    @Test
    public void probe() {
        Activity home = App.login(StandIn.USER_V2);
        Activity sale = App.start(new android.content.Intent(home, com.welsatix.app.activity.sales.GoodsSaleV7Activity.class));
        App.settle();
        System.out.println("SALE " + sale.getClass() + "\n" + App.texts(sale));
        System.out.println("TOP\n" + App.texts(App.topWindow()));
        App.clickText(App.topWindow(), "A");
        App.settle();
        System.out.println("SALE2\n" + App.texts(sale) + App.lastToast());
    }
}
