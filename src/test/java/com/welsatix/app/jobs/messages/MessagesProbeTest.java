package com.welsatix.app.jobs.messages;

import android.app.Activity;
import android.support.design.widget.TabLayout;

import com.welsatix.app.R;
import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesProbeTest {
    static void tab(Activity home, int i) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(i).select();
        App.settle();
    }

    @Test
    public void v1() {
        Activity home = App.login(StandIn.USER_V1);
        System.out.println("PROBE v1 tab0:\n" + App.texts(home));
        tab(home, 1);
        System.out.println("PROBE v1 tab1:\n" + App.texts(home));
    }

    @Test
    public void v2() {
        Activity home = App.login(StandIn.USER_V2);
        for (int i = 0; i < 5; i++) {
            TabLayout t = home.findViewById(R.id.tab_layout);
            System.out.println("PROBE tab " + i + " " + App.texts(t.getTabAt(i).getCustomView()));
        }
        tab(home, 3);
        System.out.println("PROBE v2 msg:\n" + App.texts(home));
    }
}
