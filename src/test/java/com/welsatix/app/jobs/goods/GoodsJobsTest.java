package com.welsatix.app.jobs.goods;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.activitynew.goodsmanage.adapter.GoodsManageAdapter;
import com.welsatix.app.activitynew.goodsmanage.GoodsInfoActivity;
import com.welsatix.app.activitynew.goodsmanage.ProductHistoryActivity;
import com.welsatix.app.activitynew.goodsmanage.SameModelActivity;
import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import me.iwf.photopicker.PhotoPicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The goods jobs J23-J26 from the v2 and v1 homes against the stand-in's seeded products. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    @Test
    public void j23_searchesGoodsAndOpensAProductsDetailsHistoryAndSameModel() {
        Activity home = App.login(StandIn.USER_V2);
        open(home, "货品搜寻");
        Activity search = App.next(home);
        App.settle();

        searchFor(search, "ZZ9");
        App.waitFor("the empty answer's toast", toast("查询暂无此货品"));

        searchFor(search, "A000100");
        RecyclerView list = search.findViewById(R.id.rv_all_goods);
        waitForRows(list, 7);
        String summary = App.texts(search);
        assertTrue(summary, summary.contains("库存件数：6  |  库存重量：48.43  |  金重：50.15  |  件重：51.53  |  记录条数：7  |  显示条数：7  |  总成本：32880"));

        clickRow(list, 0);
        Activity info = App.next(search);
        assertEquals(GoodsInfoActivity.class, info.getClass());
        assertTrue(App.texts(info).contains("18K金钻石女戒"));

        App.click(info, R.id.ll_history);
        Activity history = App.next(info);
        assertEquals(ProductHistoryActivity.class, history.getClass());
        waitForRows((RecyclerView) history.findViewById(R.id.rv_history), 1);
        assertTrue(App.texts(history).contains("单号：RK0001"));

        App.click(info, R.id.ll_model_no);
        Activity same = App.next(info);
        assertEquals(SameModelActivity.class, same.getClass());
        waitForRows((RecyclerView) same.findViewById(R.id.rv_model), 2);
    }

    @Test
    public void j24_uploadsPicturesIntoAProductsSlotsAndTheProductShowsThem() throws Exception {
        Activity home = App.login(StandIn.USER_V2);
        open(home, "货品拍照");
        Activity manage = App.next(home);
        App.settle();
        searchFor(manage, "A000100");
        RecyclerView list = manage.findViewById(R.id.rv_all_goods);
        waitForRows(list, 7);
        clickRow(list, 1);
        Activity take = App.next(manage);
        App.settle();
        assertTrue(App.texts(take).contains("A0001002"));

        File tooLarge = File.createTempFile("big", ".jpg");
        RandomAccessFile f = new RandomAccessFile(tooLarge, "rw");
        f.setLength(9L * 1024 * 1024);
        f.close();
        pick(take, R.id.iv_one, tooLarge);
        assertEquals("您选择的图片太大无法上传", ShadowToast.getTextOfLatestToast());

        File photo = File.createTempFile("ring", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        pick(take, R.id.iv_one, photo);
        App.waitFor("the first upload", toast("上传成功"));
        ShadowToast.reset();
        pick(take, R.id.iv_two, photo);
        App.waitFor("the second upload", toast("上传成功"));

        JsonObject images = row(StandIn.rows("productimages"), "货品编码", "JZ-18K-002");
        assertEquals("张敏", images.get("经手人1").getAsString());
        assertEquals("张敏", images.get("经手人2").getAsString());
        String cover = images.get("图片路径1").getAsString();
        assertTrue(cover, cover.startsWith("http://app.example/sxapp/product/images/JZ-18K-002_1_"));

        App.finishInto(manage, take);
        searchFor(manage, "A0001002");
        waitForRows(list, 1);
        assertEquals(cover, ((GoodsManageAdapter) list.getAdapter()).getData().get(0).tupianlujing);
    }

    @Test
    public void j25_editsAProductsMasterDataWithARemark() {
        Activity alter = openAlterGoods(App.login(StandIn.USER_V2), 1);
        App.type(alter, R.id.et_description, "18K金钻石男戒（改）");
        App.type(alter, R.id.et_shou_cun, "19");
        App.click(alter, R.id.tv_save);
        assertEquals("请下拉到底部，修改备注不能为空", ShadowToast.getTextOfLatestToast());

        App.type(alter, R.id.et_remark, "手寸改码");
        App.click(alter, R.id.tv_save);
        App.waitFor("the save", dialogShows("保存成功"));
        JsonObject p = row(StandIn.rows("products"), "条码号", "A0001002");
        assertEquals("18K金钻石男戒（改）", p.get("货品描述").getAsString());
        assertEquals("19", p.get("手寸").getAsString());
        assertEquals("手寸改码", row(StandIn.rows("productedits"), "product_id", "P1002").get("remark").getAsString());
    }

    @Test
    public void j26_changesARetailPriceAndCostAndTheSearchShowsTheNewPrice() {
        Activity home = App.login(StandIn.USER_V2);
        Activity alter = openAlterGoods(home, 1);
        App.click(alter, R.id.tv_price_cost);
        final Activity price = App.next(alter);
        App.waitFor("the price parts", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "9880".equals(((TextView) price.findViewById(R.id.et_total_price)).getText().toString());
            }
        });
        App.type(price, R.id.et_total_price, "10880");
        App.click(price, R.id.btn_save_price);
        assertEquals("修改备注不能为空", ShadowToast.getTextOfLatestToast());
        App.type(price, R.id.et_price_remark, "调价");
        App.click(price, R.id.btn_save_price);
        App.waitFor("the price save", dialogShows("保存成功"));

        App.click(price, R.id.tv_cost);
        App.type(price, R.id.et_cost_remark, "成本复核");
        App.click(price, R.id.btn_save_cost);
        App.waitFor("the cost save", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StandIn.rows("productedits").size() == 2;
            }
        });

        open(home, "货品搜寻");
        Activity search = App.next(home);
        App.settle();
        searchFor(search, "A0001002");
        RecyclerView list = search.findViewById(R.id.rv_all_goods);
        waitForRows(list, 1);
        assertEquals("10880", ((GoodsManageAdapter) list.getAdapter()).getData().get(0).lingshoujiage);
        clickRow(list, 0);
        assertTrue(App.texts(App.next(search)).contains("标签价：10880"));
    }

    /** The v2 home → 货品资料管理 → search the seeded goods → the row at position → its master-data screen, loaded. */
    static Activity openAlterGoods(Activity home, int position) {
        open(home, "货品资料管理");
        Activity manage = App.next(home);
        App.settle();
        searchFor(manage, "A000100");
        RecyclerView list = manage.findViewById(R.id.rv_all_goods);
        waitForRows(list, 7);
        clickRow(list, position);
        final Activity alter = App.next(manage);
        App.waitFor("the master data", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) alter.findViewById(R.id.et_description)).getText().length() > 0;
            }
        });
        return alter;
    }

    static Callable<Boolean> dialogShows(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.dialogTexts().contains(text);
            }
        };
    }

    /** Taps a picture slot and hands the picker's answer (one photo) back. */
    static void pick(Activity screen, int slot, File photo) {
        App.click(screen, slot);
        Intent picker = App.nextIntent(screen);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getPath());
        App.result(screen, picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        App.settle();
    }

    static JsonObject row(JsonArray rows, String field, String value) {
        for (int i = 0; i < rows.size(); i++) {
            JsonObject o = rows.get(i).getAsJsonObject();
            if (o.has(field) && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        throw new AssertionError("no row with " + field + " " + value + " in " + rows);
    }

    /** Clicks a home menu entry once the permission list has shown it. */
    static void open(final Activity home, final String label) {
        App.waitFor("the menu entry " + label, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.findText(home.getWindow().getDecorView(), label) != null;
            }
        });
        App.clickText(home, label);
    }

    static void searchFor(Activity screen, String key) {
        EditText et = screen.findViewById(R.id.et_search);
        et.setText(key);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.settle();
    }

    static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    static void waitForRows(final RecyclerView list, final int count) {
        App.waitFor(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        App.click(list.findViewHolderForAdapterPosition(position).itemView);
    }
}
