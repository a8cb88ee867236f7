/*
 * Logs the seeded v1 and v2 users into their homes and checks the function grids that the
 * permissions build, plus the screen each home entry opens. The screens helper turns alternating
 * label/class pairs into an ordered map. Each opens overload clicks an entry, takes the next
 * started intent and compares its component class. The grid tests collect every cell's label while
 * opening it, then compare the collected list with the map's key order, so membership and order
 * are checked together. The index passed to App.tab picks the home page whose entries are clicked
 * next.
 */
package com.welsatix.app.jobs.home;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;
import com.welsatix.app.utils.ACache;
import com.welsatix.app.view.SVProgressHUD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The permission-built menus and the joins of both homes: the function grids hold exactly the entries the
 * permissions allow, and every entry of the grids and of the home's tabs opens its screen (the screens' own jobs are
 * tested in their areas).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMenusTest {

    /** label, screen class (below com.welsatix.app.) … */
    private static Map<String, String> screens(String... pairs) {
        // LinkedHashMap keeps insertion order, which the grid tests need when they compare
        // keySet() with the labels in display order. Arguments must come in pairs: with an odd
        // count, pairs[i + 1] throws ArrayIndexOutOfBoundsException on the last label. A repeated
        // label replaces the earlier class but keeps its first position.
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            // Only the package root is prefixed, e.g. ("爱情银行", "lovebank.LoveBankActivity") maps
            // to com.welsatix.app.lovebank.LoveBankActivity.
            m.put(pairs[i], "com.welsatix.app." + pairs[i + 1]);
        }
        return m;
    }

    /** Clicks the view and checks the screen it opens; a grid entry's screen is also started. */
    private static void opens(Activity home, View entry, String screen, boolean start) {
        App.click(entry);
        // The started intent must name its component: an intent without one has a null
        // getComponent(), and the next line then throws instead of failing the assertion.
        Intent started = App.nextIntent(home);
        assertEquals(screen, started.getComponent().getClassName());
        // Grid entries are also started from that intent and finished at once, so a screen that
        // fails while being created fails the test. Entries checked through the text overload are
        // compared by class only.
        if (start) {
            App.start(started).finish();
        }
    }

    /**
     * Overload for entries found by their text. The label doubles as the assertion message, so a
     * failure names the entry.
     */
    private static void opens(Activity home, String text, String screen) {
        App.clickWhenShown(home, text);
        assertEquals(text, screen, App.nextIntent(home).getComponent().getClassName());
    }

    /**
     * The expected lists match the full v2 grid of the next test with 货品盘点 and 销售对比 left out,
     * after two permissions are denied.
     */
    @Test
    public void theV2GridShowsExactlyTheEntriesThePermissionsAllowAndTheirFlags() {
        StandIn.start();
        // Both permissions are changed before loginAs so that the login sees them.
        StandIn.call("/test/home/set_permission", "FunctionName", "APP_货品盘点", "access", "False");
        StandIn.call("/test/home/set_permission", "FunctionName", "ERP_frmRptSaleReportDetail", "access", "False");
        Activity home = App.loginAs(StandIn.USER_V2);

        assertEquals(Arrays.asList("货品销售", "货品搜寻", "货品调配", "每日金价", "货品拍照", "入库报表查询", "货品资料管理"),
                HomeSupport.cells(home.findViewById(R.id.rv_function_common), R.id.tv_function));
        assertEquals(Arrays.asList("爱情银行", "员工任务统计", "门店下单", "企微用户码", "绑定历史单据", "货品报价", "共享仓库",
                "库存核查管理", "货品维修", "潜在联系报表", "日常联系报表"),
                HomeSupport.cells(home.findViewById(R.id.rv_function_other), R.id.tv_function));
        // A denied permission leaves no entry in the application's map, so getPermission gives
        // null. APP_隐藏销售报表内统计及分类部份, by contrast, stays in the map with access "False", which makes
        // absence and a False access two distinct cases.
        assertNull(MyApplication.getPermission("APP_货品盘点"));
        assertNull(MyApplication.getPermission("ERP_frmRptSaleReportDetail"));
        assertEquals("False", MyApplication.getPermission("APP_隐藏销售报表内统计及分类部份").getAccess());
        assertNotNull(MyApplication.getPermission("POS_frmSaleOrder_Refund"));
        // The login leaves this flag in the LoginCache store as the string "true".
        assertEquals("true", ACache.get(home, "LoginCache").getAsString("货品查询Change"));
    }

    @Test
    public void everyEntryOfTheV2HomeOpensItsScreen() {
        Activity home = App.login(StandIn.USER_V2);
        // The map lists the whole grid in display order: the common grid's entries first, then the
        // other grid's. A change of order on screen therefore fails the final comparison.
        Map<String, String> grid = screens("货品销售", "activity.sales.GoodsSaleV7Activity",
                "货品搜寻", "activitynew.goodsmanage.GoodsManageV2Activity", "货品调配", "activitynew.goodstransfer.GoodsTransferActivity",
                "货品盘点", "activity.makeinventory.MakeInventoryActivity", "每日金价", "activity.dailygoldmanage.DailyGoldManageActivity",
                "货品拍照", "activitynew.goodpicturemanage.PictureManageActivity", "入库报表查询", "activitynew.goodswarehouse.GoodsWarehouseActivity",
                "货品资料管理", "activitynew.goodsAlterManage.AlterManageActivity", "爱情银行", "lovebank.LoveBankActivity",
                "销售对比", "activitynew.proportion.SalesProportionActivity", "员工任务统计", "activitynew.followtask.FollowTaskSummaryActivity",
                "门店下单", "activity.shopOrder.ShopOrderActivityV2", "企微用户码", "activitynew.qwusercode.QwUserCodeActivity",
                "绑定历史单据", "activity.olddocument.BindOldDocumentActivity", "货品报价", "activity.offer.MakeOffersActivity",
                "共享仓库", "activity.share.ShareStoreActivity", "库存核查管理", "activitynew.inventorycheck.InventoryCheckActivity",
                "货品维修", "activitynew.goodsmaintain.GoodsMaintainActivity", "潜在联系报表", "activitynew.potentialreport.PotentialReportActivity",
                "日常联系报表", "activitynew.potentialreport.DailyContactReportActivity");
        List<String> shown = new ArrayList<>();
        // Labels are looked up in the map. A label missing from it gives a null screen and fails
        // the class check. The equality after the loop then catches entries that are missing,
        // extra or out of order.
        for (int id : new int[]{R.id.rv_function_common, R.id.rv_function_other}) {
            RecyclerView rv = home.findViewById(id);
            List<String> labels = HomeSupport.cells(rv, R.id.tv_function);
            for (int i = 0; i < labels.size(); i++) {
                // Lists.row gives the view at position i, which is clicked. Each screen is started
                // and finished before the next cell is clicked.
                opens(home, Lists.row(rv, i), grid.get(labels.get(i)), true);
            }
            shown.addAll(labels);
        }
        assertEquals(new ArrayList<>(grid.keySet()), shown);

        // These entries are found by text on the tab the home opens with, before any App.tab call.
        for (Map.Entry<String, String> e : screens("接待批次", "activity.visitorcounts.VisitorCountsV2Activity",
                "潜在顾客", "activitynew.potentialcustomer.PotentialCustomerActivity", "待回访", "activitynew.customerrevisit.CustomerRevisitActivity",
                "我的粉丝", "activitynew.myfans.MyFansActivity", "旧版门店销售", "activitynew.shopsales.ShopSalesActivity").entrySet()) {
            opens(home, e.getKey(), e.getValue());
        }
        App.tab(home, 2);
        // 门店会员 opens only once the member counts came (a count of 0 opens nothing)
        App.waitFor("the member counts", () -> ((RecyclerView) home.findViewById(R.id.rv_member)).getAdapter() != null);
        for (Map.Entry<String, String> e : screens("搜索会员", "activitynew.homepage.SearchAllMemberActivity",
                "新增会员", "activitynew.member.NewMembersActivity", "门店会员", "activitynew.member.MemberStatisticsActivity",
                "会员筛选", "activitynew.member.ScreeningMembersActivity", "更多", "activitynew.homepage.ChooseDateActivity").entrySet()) {
            opens(home, e.getKey(), e.getValue());
        }
        // The full class names are spelled out from here on, because this overload of opens takes
        // them without the screens prefix.
        App.tab(home, 3);
        opens(home, "审批与服务消息", "com.welsatix.app.activitynew.clientservice.MessagesActivity");
        opens(home, "系统消息", "com.welsatix.app.activitynew.homepage.SystemMessagesActivity");
        App.tab(home, 4);
        // Tab 4's entries are clicked only once ll_live_room is visible, so the 直播间 and 直播间管理 rows
        // can be found by their text.
        App.waitFor("the live rows", () -> home.findViewById(R.id.ll_live_room).getVisibility() == View.VISIBLE);
        // The first key is the user's display name, which opens the profile. 本日 opens the personal
        // sales screen.
        for (Map.Entry<String, String> e : screens("张敏", "activity.my.UserInfoActivity", "本日", "activitynew.PersonalActivity",
                "我的粉丝", "activitynew.myfans.MyFansActivity", "直播间", "lvb.liveroom.ui.LiveRoomActivity",
                "直播间管理", "lvb.roommanagement.LiveRoomLoginActivity", "数据库管理", "activity.other.SqlMangerActivity",
                "版本信息", "activitynew.homepage.VersionsActivity", "设置", "activity.my.SetActivity",
                "问题反馈与帮助", "activity.my.FeedbackHelpActivity").entrySet()) {
            opens(home, e.getKey(), e.getValue());
        }
    }

    /**
     * The v1 home has a single grid, recycler_1, on tab 2. The map again lists its entries in
     * display order, and three labels (门店销售统计, 员工销售统计, 收入与支出) all lead to ShopSaleActivity.
     */
    @Test
    public void everyEntryOfTheV1HomeOpensItsScreenAndOnlyTheAllowedOnesAreShown() {
        Activity home = App.login(StandIn.USER_V1);
        App.tab(home, 2);
        Map<String, String> grid = screens("潜在顾客", "activity.tryOn.PotentialRegisterActivity", "我的粉丝", "activitynew.myfans.MyFansActivity",
                "顾客回访", "activity.cusRevisit.CusVisitActivity", "会员资料管理", "activity.memberManger.MemberEntryActivity",
                "货品盘点", "activity.makeinventory.MakeInventoryActivity", "货品销售", "activity.sales.GoodsSaleV7Activity",
                "货品查询", "activity.goodsManger.GoodSearchActivity", "货品调配", "activity.stockTransfer.StockTransferActivity",
                "绑定旧单据", "activity.olddocument.BindOldDocumentActivity", "货品报价", "activity.offer.MakeOffersActivity",
                "爱情银行", "lovebank.LoveBankActivity", "库存查询", "activity.inventoryManger.InventorySearchActivity",
                "门店销售统计", "activity.shopSale.ShopSaleActivity", "员工销售统计", "activity.shopSale.ShopSaleActivity",
                "门店下单系统", "activity.shopOrder.ShopOrderActivityV2", "共享仓库", "activity.share.ShareStoreActivity",
                "每日金价", "activity.dailygoldmanage.DailyGoldManageActivity", "访客统计", "activity.visitorcounts.VisitorCountsActivity",
                "数据库管理", "activity.other.SqlMangerActivity", "收入与支出", "activity.shopSale.ShopSaleActivity");
        RecyclerView rv = home.findViewById(R.id.recycler_1);
        // The adapter is set only once the grid's answer has come. Reading getItemCount() before
        // that would dereference a null adapter.
        App.waitFor("the grid", () -> rv.getAdapter() != null);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View cell = Lists.row(rv, i);
            TextView name = cell.findViewById(R.id.tv_work_name);
            // Cells with no name view or an empty name are neither collected nor clicked, so only
            // labelled cells count against the map. For example, 22 items of which 2 are blank
            // must yield exactly the map's 20 labels.
            if (name != null && name.getText().length() > 0) {
                shown.add(name.getText().toString());
                opens(home, cell, grid.get(name.getText().toString()), true);
            }
        }
        assertEquals(new ArrayList<>(grid.keySet()), shown);

        // On the v1 home, tab 3 holds the profile, 更新日志 and 设置. Tabs 0 and 1 hold 群组 and 企业号.
        App.tab(home, 3);
        for (Map.Entry<String, String> e : screens("李华", "activity.my.UserInfoActivity", "更新日志", "activity.updatelog.UpdateHistoryActivity",
                "设置", "activity.my.SetActivity").entrySet()) {
            opens(home, e.getKey(), e.getValue());
        }
        App.tab(home, 0);
        opens(home, "群组", "com.welsatix.app.activity.shengXin.GroupActivity");
        App.tab(home, 1);
        opens(home, "企业号", "com.welsatix.app.activity.shengXin.PublicActivity");
    }

    /**
     * Clears the permission map and leaves the work tab at once, so its answers arrive while
     * another tab is showing.
     */
    @Test
    public void leavingTheV1WorkTabBeforeItsAnswersComeShowsNoErrorAndItsGridComesBack() {
        Activity home = App.login(StandIn.USER_V1);
        // With the map null, the later wait for POS_frmSaleOrder_Refund can only succeed once a
        // new answer has filled the map again.
        MyApplication.setPermissionMap(null);
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(2).select();
        App.tab(home, 0);
        App.waitFor("the permissions", () -> MyApplication.getPermission("POS_frmSaleOrder_Refund") != null);
        App.settle();
        // The home's texts serve as the assertion message, so a failure shows what was on screen.
        assertFalse(App.texts(home), App.texts(home).contains("✕"));
        assertFalse("a loading box still covers the home", SVProgressHUD.isShowing(home));
        App.tab(home, 2);
        // Returning to tab 2 must still set the grid's adapter after the interrupted load.
        App.waitFor("the grid", () -> ((RecyclerView) home.findViewById(R.id.recycler_1)).getAdapter() != null);
    }
}
