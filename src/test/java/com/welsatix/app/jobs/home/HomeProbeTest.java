package com.welsatix.app.jobs.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welsatix.app.R;
import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeProbeTest {
    void open(Activity home, View v, String label) {
        App.click(v);
        Intent i = Shadows.shadowOf(home).getNextStartedActivity();
        if (i == null) { System.out.println("PROBE " + label + " -> nothing"); return; }
        String cls = i.getComponent() == null ? String.valueOf(i) : i.getComponent().getClassName();
        try {
            Activity a = App.start(i);
            App.settle();
            System.out.println("PROBE " + label + " -> " + cls + " OK " + App.lastToast());
            a.finish();
        } catch (Throwable t) {
            System.out.println("PROBE " + label + " -> " + cls + " CRASH " + t);
            t.printStackTrace(System.out);
        }
    }
    @Test
    public void v2() {
        Activity home = App.login(StandIn.USER_V2);
        for (int rvId : new int[]{R.id.rv_function_common, R.id.rv_function_other}) {
            RecyclerView rv = home.findViewById(rvId);
            List<String> labels = HomeSupport.cells(rv, R.id.tv_function);
            for (int i = 0; i < labels.size(); i++) open(home, HomeSupport.cell(rv, i), labels.get(i));
        }
    }
    @Test
    public void v1() {
        Activity home = App.login(StandIn.USER_V1);
        HomeSupport.tab(home, 2);
        RecyclerView rv = home.findViewById(R.id.recycler_1);
        int n = rv.getAdapter().getItemCount();
        for (int i = 0; i < n; i++) {
            View cell = HomeSupport.cell(rv, i);
            View t = cell.findViewById(R.id.tv_work_name);
            if (t == null) continue;
            String label = String.valueOf(((android.widget.TextView) t).getText());
            if (label.isEmpty()) continue;
            open(home, cell, label);
        }
    }
}
