package com.welsatix.app.jobs.reports;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welsatix.app.R;
import com.welsatix.app.activitynew.homepage.fragment.HomePageFragment;
import com.welsatix.app.activitynew.homepage.reportfragment.CrashAndDashFragment;
import com.welsatix.app.activitynew.homepage.reportfragment.SaleReportFragment;
import com.welsatix.app.activitynew.proportion.fragment.SalesMoMFragment;
import com.welsatix.app.activitynew.proportion.fragment.SortRatioV2Fragment;
import com.welsatix.app.activitynew.shopsales.ShopSalesActivity;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

/** Steps the report tests share: the 报表 tab and its reports' periods, the v1 query forms, LockTableView tables. */
public final class ReportSteps {

    private ReportSteps() {
    }

    static int[] day(int y, int m, int d) {
        return new int[]{y, m, d};
    }

    /**
     * Logs the v2 user in and opens the home's 报表 tab (its first report shown, or the one named, once built), once
     * the 首页 has the user's permissions (its menu): the reports' tabs and links are built from them.
     */
    static Activity reportsTab() {
        Activity home = App.login(StandIn.USER_V2);
        final Fragment first = App.fragment(home, HomePageFragment.class);
        App.waitFor("the user's permissions" + App.lastToast(), () -> App.filled(first, "accessFunctionName"));
        App.clickText(home, "报表");
        return home;
    }

    public static Activity reportsTab(String report) {
        Activity home = reportsTab();
        App.clickWhenShown(home, report);
        return home;
    }

    /** The view of a fragment of a tabbed screen, once the screen has made it (tabs are built after answers arrive). */
    public static View fragmentView(final Activity screen, final Class<? extends Fragment> type) {
        App.waitFor(type.getSimpleName() + App.lastToast(), () -> {
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        return App.fragment(screen, type).getView();
    }

    /** 销售对比's 环比 report (its fragment's view) once it shows the days of March 2025 and their total row. */
    static View daysOfMarch2025(Activity compare) {
        View mom = fragmentView(compare, SalesMoMFragment.class);
        App.click(mom.findViewById(R.id.tv_value));
        App.pick(2025, 3);
        App.click(mom.findViewById(R.id.btn_search));
        Lists.rows((RecyclerView) mom.findViewById(R.id.rv_mom), 33);
        return mom;
    }

    /**
     * A report of a tabbed screen (its fragment's view) for the days picked through the report's 更多, once the
     * report's first load (today's, asked for as it opens) is in: come after the days' answer, it would show over it.
     */
    static View period(Activity screen, Class<? extends Fragment> report, int[] from, int[] to) {
        final View view = fragmentView(screen, report);
        App.waitFor(report.getSimpleName() + "'s first load" + App.lastToast(), () -> firstLoadShown(report, view));
        choosePeriod(screen, view.findViewById(R.id.tv_more), from, to);
        return view;
    }

    /**
     * Whether a report shows its first answer: a total it leaves empty until then, or (占比) its chart hidden for
     * no sales or its table. (The employee report's first load, come late, only hides its empty chart.)
     */
    private static boolean firstLoadShown(Class<?> report, View view) {
        if (report == SaleReportFragment.class) {
            return App.text(view, R.id.tv_real_total).length() > 0;
        }
        if (report == CrashAndDashFragment.class) {
            return App.text(view, R.id.tv_income).length() > 0;
        }
        if (report == SortRatioV2Fragment.class) {
            return view.findViewById(R.id.bc_ratio).getVisibility() == View.GONE
                    || ((RecyclerView) view.findViewById(R.id.rv_ratio)).getAdapter() != null;
        }
        return true;
    }

    /** Clicks the view that opens ChooseDateActivity, picks both days (y, m, d) there and hands them back. */
    static void choosePeriod(Activity screen, View opener, int[] from, int[] to) {
        App.click(opener);
        Activity chooser = App.next(screen);
        App.chooseDates(chooser, from, to);
        App.finishInto(screen, chooser);
    }

    /**
     * On a v1 query form (销售业绩查询, 收入与支出), once the shops and kinds it asks for on start are in (a query
     * sent before goes out without them): the start and end days (y, m, d), picked on the wheels.
     */
    static void days(final Activity form, int[] from, int[] to) {
        final String[] lists = form instanceof ShopSalesActivity ? new String[]{"locationList", "sortList"}
                : new String[]{"locationListStr", "groupListStr"};
        App.waitFor("the form's shops and kinds" + App.lastToast(), () -> App.filled(form, lists[0]) && App.filled(form, lists[1]));
        App.click(form, R.id.tv_start_date);
        App.pick(from[0], from[1], from[2]);
        App.click(form, R.id.tv_end_date);
        App.pick(to[0], to[1], to[2]);
    }

    /** The list a LockTableView put into its container (the rows below the locked header). */
    static RecyclerView table(View container) {
        if (container instanceof RecyclerView) {
            return (RecyclerView) container;
        }
        if (container instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) container).getChildCount(); i++) {
                RecyclerView found = table(((ViewGroup) container).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a LockTableView shows {@code rows} rows below its header, and gives them. */
    static RecyclerView tableRows(final View container, final int rows) {
        App.waitFor(rows + " table rows" + App.lastToast(), () -> {
            RecyclerView list = table(container);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        });
        return table(container);
    }
}
