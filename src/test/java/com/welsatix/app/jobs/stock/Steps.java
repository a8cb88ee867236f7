package com.welsatix.app.jobs.stock;

import android.Manifest;
import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.welsatix.app.Items.ItemBean;
import com.welsatix.app.Items.TreeNode;
import com.welsatix.app.R;
import com.welsatix.app.activity.makeinventory.InventoryScansActivity;
import com.welsatix.app.support.App;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** Steps the stock-area tests share: the home's tiles with the stock screens' permissions, the location tree. */
final class Steps {

    private Steps() {
    }

    /** The stock taker of 珠海拱北店 (ZH01, the shop whose stock the stock area seeds), a v2 user. */
    static final String STOCK_TAKER = "zhao";

    /** Logs the user in (camera and storage granted, as the stock screens ask) and opens a tile of the home's grids. */
    static Activity openFromHome(String user, String label) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return App.open(App.login(user), label);
    }

    /** The counting screen {@code from} opens next (its sheet checked) → its typed search (no camera here), loaded. */
    static Activity typedSearch(Activity from, String sheet) {
        Activity scans = App.next(from);
        assertEquals(InventoryScansActivity.class, scans.getClass());
        App.dialogClosed("the loading dialog to close");
        assertEquals(sheet, App.text(scans, R.id.tv_inventory_no));
        Activity search = App.openBy(scans, R.id.ll_goods_search);
        // the kinds of goods it shows a counted good by come after the user's info: a count before them fails
        App.dialogClosed("the loading dialog to close");
        return search;
    }

    /** Taps the row of the location tree (ChooseAddress) that shows {@code name}: a region opens, a shop is checked. */
    static void treeClick(ListView tree, String name) {
        ListAdapter a = tree.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (((ItemBean) ((TreeNode) a.getItem(i)).getData()).getName().equals(name)) {
                tree.performItemClick(null, i, i);
                App.settle();
                return;
            }
        }
        throw new AssertionError("no " + name + " in the tree");
    }
}
