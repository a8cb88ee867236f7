/*
 * Exercises the goods screens reached from the v2 home and, in one test, the v1 home: searching
 * and sorting goods, uploading pictures into a product's slots, editing master data, and changing
 * price and cost. Tests move between screens with App.open, App.next and finishInto, then compare
 * what screens and adapters show with the rows StandIn holds. openAlterGoods is the shared route
 * to the master-data screen and waits until the description is filled. saveWithRemark covers a
 * save that is refused until a remark is typed. pick taps a picture slot, hands the picker one
 * file and settles so the upload's result can be checked.
 */
package com.welsatix.app.jobs.goods;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodsmanage.adapter.GoodsManageAdapter;
import com.welsatix.app.activitynew.goodsmanage.GoodsInfoActivity;
import com.welsatix.app.activitynew.goodsmanage.ProductHistoryActivity;
import com.welsatix.app.activitynew.goodsmanage.SameModelActivity;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The goods jobs (search, pictures, master data, prices) from the v2 and v1 homes against the stand-in's seeded products. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    @Test
    public void searchesGoodsAndOpensAProductsDetailsHistoryAndSameModel() {
        Activity search = App.open(App.login(StandIn.USER_V2), "货品搜寻");

        App.search(search, R.id.et_search, "ZZ9");
        // An unknown code gets a toast instead of rows.
        App.waitToast("查询暂无此货品");

        // The prefix A000100 matches the seven seeded products, and the summary line totals them.
        App.search(search, R.id.et_search, "A000100");
        RecyclerView list = search.findViewById(R.id.rv_all_goods);
        Lists.rows(list, 7);
        String summary = App.texts(search);
        assertTrue(summary, summary.contains("库存件数：6  |  库存重量：48.43  |  金重：50.15  |  件重：51.53  |  记录条数：7  |  显示条数：7  |  总成本：32880"));

        Lists.clickRow(list, 0);
        Activity info = App.next(search);
        assertEquals(GoodsInfoActivity.class, info.getClass());
        assertTrue(App.texts(info).contains("18K金钻石女戒"));

        // The product's history lists one record (RK0001), and the same-model screen lists two.
        App.click(info, R.id.ll_history);
        Activity history = App.next(info);
        assertEquals(ProductHistoryActivity.class, history.getClass());
        Lists.rows((RecyclerView) history.findViewById(R.id.rv_history), 1);
        assertTrue(App.texts(history).contains("单号：RK0001"));

        App.click(info, R.id.ll_model_no);
        Activity same = App.next(info);
        assertEquals(SameModelActivity.class, same.getClass());
        Lists.rows((RecyclerView) same.findViewById(R.id.rv_model), 2);

        // Sorting by description changes the sort label; the later search by text then lists
        // exactly two products.
        App.click(search, R.id.ll_sort);
        App.click(App.waitView(R.id.tv_description));
        assertEquals("描述", App.text(search, R.id.tv_sort));
        App.search(search, R.id.et_search, "足金手镯");
        Lists.rowsShowing(list, "A0001004", "C0003003");
        assertEquals(2, Lists.size(list));

        App.click(search, R.id.tv_sale);
        App.click(search, R.id.ll_filter);
        // The filter's kinds (sortList) must be loaded before OK, or the filter would have nothing
        // to apply.
        App.waitFor("the kinds of goods", () -> App.filled(search, "sortList"));
        App.click(search, R.id.btn_ok);
        // After tapping tv_sale and applying the filter, the list shows A0001007 with its retail
        // price of 7980.
        Lists.rowsShowing(list, "A0001007");
        assertEquals("7980", App.text(Lists.row(list, Lists.rowWith(list, "A0001007")), R.id.tv_price));
    }

    @Test
    public void uploadsPicturesIntoAProductsSlotsAndTheProductShowsThem() throws Exception {
        Activity manage = App.open(App.login(StandIn.USER_V2), "货品拍照");
        App.search(manage, R.id.et_search, "A000100");
        RecyclerView list = manage.findViewById(R.id.rv_all_goods);
        Lists.rows(list, 7);
        Lists.clickRow(list, 1);
        Activity take = App.next(manage);
        App.settle();
        assertTrue(App.texts(take).contains("A0001002"));

        // A 9 MiB file is rejected at once, so the latest toast is read directly without waiting.
        File tooLarge = File.createTempFile("big", ".jpg");
        RandomAccessFile f = new RandomAccessFile(tooLarge, "rw");
        f.setLength(9L * 1024 * 1024);
        f.close();
        pick(take, R.id.iv_one, tooLarge);
        assertEquals("您选择的图片太大无法上传", ShadowToast.getTextOfLatestToast());

        File photo = File.createTempFile("ring", ".jpg");
        // A seven-byte file is small enough; it is uploaded into slots one and two, each answered
        // by 上传成功.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        pick(take, R.id.iv_one, photo);
        App.waitToast("上传成功");
        pick(take, R.id.iv_two, photo);
        App.waitToast("上传成功");

        // Row 1 of the list is A0001002, whose images row is keyed by product code JZ-18K-002;
        // both slots record the uploader.
        JsonObject images = StandIn.row("productimages", "货品编码", "JZ-18K-002");
        assertEquals("张敏", images.get("经手人1").getAsString());
        assertEquals("张敏", images.get("经手人2").getAsString());
        String cover = images.get("图片路径1").getAsString();
        assertTrue(cover, cover.startsWith("http://app.example/sxapp/product/images/JZ-18K-002_1_"));

        App.finishInto(manage, take);
        App.search(manage, R.id.et_search, "A0001002");
        Lists.rows(list, 1);
        // After a fresh search, the adapter's data carries the same cover path the upload stored.
        assertEquals(cover, ((GoodsManageAdapter) list.getAdapter()).getData().get(0).tupianlujing);
    }

    /** An upload the server refuses (the session ended: HTTP 200, errcode 0) leaves the slot and the cover empty on both picture screens, and the v1 photo screen shows the refusal. */
    @Test
    public void aRefusedUploadLeavesTheSlotEmpty() throws Exception {
        Activity home = App.login(StandIn.USER_V2);
        Activity manage = App.open(home, "货品拍照");
        App.search(manage, R.id.et_search, "A0001002");
        Lists.rows((RecyclerView) manage.findViewById(R.id.rv_all_goods), 1);
        Lists.clickRow((RecyclerView) manage.findViewById(R.id.rv_all_goods), 0);
        Activity take = App.next(manage);
        Activity search = App.open(home, "货品搜寻");
        App.search(search, R.id.et_search, "A0001002");
        Lists.rows((RecyclerView) search.findViewById(R.id.rv_all_goods), 1);
        Lists.clickRow((RecyclerView) search.findViewById(R.id.rv_all_goods), 0);
        Activity v2 = App.openBy(App.next(search), R.id.ll_manager);
        App.settle();
        // The reset comes after both screens have loaded, so only the uploads meet the ended
        // session.
        StandIn.reset();
        File photo = File.createTempFile("ring", ".jpg");
        for (Activity screen : new Activity[]{take, v2}) {
            pick(screen, R.id.iv_one, photo);
            App.waitToast("access token错误");
            assertEquals(View.GONE, screen.findViewById(R.id.iv_one_delete).getVisibility());
            // App.field reads the screen's pictures array; slot 0 stays an empty string after the
            // refusal.
            assertEquals("", ((String[]) App.field(screen, "pictures"))[0]);
        }
        Activity goods = App.openV1(App.loginAs(StandIn.USER_V1), "货品查询");
        // The v1 screen searches by code through a dialog, and the product screen it opens is
        // loaded before the reset.
        App.click(goods, R.id.rl_condition_search3);
        ((EditText) App.waitView(R.id.code)).setText("A0001002");
        App.click(App.waitView(R.id.dialog_btn));
        Activity manger = App.next(goods);
        App.settle();
        StandIn.reset();
        App.click(manger, R.id.iv_photo1);
        // The photo is taken without cropping and uploaded straight away, so the refusal's toast
        // follows.
        App.chooseItem("不要裁剪");
        App.pickPhotos(manger, photo.getPath());
        App.waitToast("access token错误");
    }

    @Test
    public void editsAProductsMasterDataWithARemark() {
        Activity alter = openAlterGoods(App.login(StandIn.USER_V2), 1);
        App.type(alter, R.id.et_description, "18K金钻石男戒（改）");
        App.type(alter, R.id.et_shou_cun, "19");
        // A remark of one space gets past the screen's own check and is refused by the server's
        // dialog; an empty remark is refused by the screen with a toast.
        App.type(alter, R.id.et_remark, " ");
        App.click(alter, R.id.tv_save);
        App.waitFor("the server's refusal", () -> App.dialogTexts().contains("修改备注不能为空"));
        App.type(alter, R.id.et_remark, "");
        saveWithRemark(alter, R.id.tv_save, "请下拉到底部，修改备注不能为空", R.id.et_remark, "手寸改码");
        // Both the product row and the edit log carry the change.
        JsonObject p = StandIn.row("products", "条码号", "A0001002");
        assertEquals("18K金钻石男戒（改）", p.get("货品描述").getAsString());
        assertEquals("19", p.get("手寸").getAsString());
        assertEquals("手寸改码", StandIn.row("productedits", "product_id", "P1002").get("remark").getAsString());
    }

    @Test
    public void changesARetailPriceAndCostAndTheSearchShowsTheNewPrice() {
        Activity home = App.login(StandIn.USER_V2);
        Activity alter = openAlterGoods(home, 1);
        App.click(alter, R.id.tv_price_cost);
        final Activity price = App.next(alter);
        App.waitText(price, R.id.et_total_price, "9880");
        // A lone "." is refused as a number before anything is saved, so no edit row exists.
        App.type(price, R.id.et_total_price, ".");
        App.type(price, R.id.et_price_remark, "调价");
        App.click(price, R.id.btn_save_price);
        assertEquals("数值格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(0, StandIn.rows("productedits").size());
        App.type(price, R.id.et_price_remark, "");
        App.type(price, R.id.et_total_price, "10880");
        saveWithRemark(price, R.id.btn_save_price, "修改备注不能为空", R.id.et_price_remark, "调价");

        // The cost save adds a second edit row next to the price one.
        App.click(price, R.id.tv_cost);
        App.type(price, R.id.et_cost_remark, "成本复核");
        App.click(price, R.id.btn_save_cost);
        App.waitFor("the cost save", () -> StandIn.rows("productedits").size() == 2);

        Activity search = App.open(home, "货品搜寻");
        App.search(search, R.id.et_search, "A0001002");
        RecyclerView list = search.findViewById(R.id.rv_all_goods);
        Lists.rows(list, 1);
        // The new 10880 reaches both the search adapter's data and the details' 标签价.
        assertEquals("10880", ((GoodsManageAdapter) list.getAdapter()).getData().get(0).lingshoujiage);
        Lists.clickRow(list, 0);
        assertTrue(App.texts(App.next(search)).contains("标签价：10880"));
    }

    /** A 金工石 piece (main stone 1800, fine wage 90.00): a retail wage typed keeps the main stone price in the total. */
    @Test
    public void aGoldWorkStonePiecesTotalKeepsItsMainStonePrice() {
        Activity alter = openAlterGoods(App.login(StandIn.USER_V2), "K0002003", 1, 0);
        App.click(alter, R.id.tv_price_cost);
        Activity price = App.next(alter);
        App.waitText(price, R.id.et_main_price, "1800");
        // the fields are set up for the price type once the cost has come too: 金工石 locks the total
        App.waitFor("the 金工石 fields", () -> !price.findViewById(R.id.et_total_price).isFocusable());
        price.findViewById(R.id.et_inv_wage).requestFocus();
        App.type(price, R.id.et_inv_wage, "50");
        assertEquals("1940.00", App.text(price, R.id.et_total_price));
    }

    /** The v2 home → 货品资料管理 → search the seeded goods → the row at position → its master-data screen, loaded. */
    static Activity openAlterGoods(Activity home, int position) {
        // Uses the A000100 search, which lists the seven seeded products.
        return openAlterGoods(home, "A000100", 7, position);
    }

    /** As {@link #openAlterGoods(Activity, int)}, for the search text given and the rows it finds. */
    static Activity openAlterGoods(Activity home, String search, int rows, int position) {
        Activity manage = App.open(home, "货品资料管理");
        App.search(manage, R.id.et_search, search);
        RecyclerView list = manage.findViewById(R.id.rv_all_goods);
        Lists.rows(list, rows);
        Lists.clickRow(list, position);
        Activity alter = App.next(manage);
        // A filled description shows the master data has arrived, so the fields are not typed over
        // by the load.
        App.waitFor("the master data", () -> App.text(alter, R.id.et_description).length() > 0);
        return alter;
    }

    /** 保存 is refused (the toast) until a remark is typed, then saves. */
    private static void saveWithRemark(Activity screen, int save, String refusal, int remark, String text) {
        App.click(screen, save);
        // The refusal is checked on the latest toast right after the click, so it comes before any
        // request is answered.
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        App.type(screen, remark, text);
        App.click(screen, save);
        // A success comes back in a dialog, not a toast.
        App.waitFor("the save", () -> App.dialogTexts().contains("保存成功"));
    }

    /** Taps a picture slot and hands the picker's answer (one photo) back. */
    static void pick(Activity screen, int slot, File photo) {
        App.click(screen, slot);
        App.pickPhotos(screen, photo.getPath());
        // Settling lets the upload started by the pick run before the caller checks its toast or
        // the slot.
        App.settle();
    }
}
