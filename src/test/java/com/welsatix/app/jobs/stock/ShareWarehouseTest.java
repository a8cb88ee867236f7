/*
 * Tests the shared warehouse from both sides: ordering offered goods through the cart, and
 * offering the shop's own good and reading the orders placed for its goods. ringsOffered walks
 * from the home tile through the first style's first sub-style and its single category to the
 * goods list, where both of those tests start. Results are read back from the server through
 * StandIn.rowsWhere. A separate test adds a style with no sub-styles through StandIn.call before
 * login and checks that the styles list shows it.
 */
package com.welsatix.app.jobs.stock;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.activity.share.AddShareItem;
import com.welsatix.app.activity.share.MyShareActivity;
import com.welsatix.app.activity.share.ShareCarActivity;
import com.welsatix.app.activity.share.ShareOrderActivity;
import com.welsatix.app.activity.share.ShareStore2Activity;
import com.welsatix.app.activity.share.ShareWHItemActivity;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shared warehouse: order other shops' goods; offer own goods and follow their orders. */
@RunWith(RobolectricTestRunner.class)
public class ShareWarehouseTest {

    /** 共享仓库 → the sub-style 钻石戒指 of 戒指 → the category 18K钻戒: the goods offered there. */
    private static Activity ringsOffered(String user) {
        Activity store = Steps.openFromHome(user, "共享仓库");
        RecyclerView styles = Lists.rows(store, R.id.list_style, 2);
        // The sub-styles are a nested list inside row 0 of the styles list, so they are found
        // through that row rather than the screen.
        RecyclerView subs = Lists.row(styles, 0).findViewById(R.id.secondary_style);
        assertTrue(Lists.rowText(subs, 0).contains("钻石戒指"));
        Lists.clickRow(subs, 0);
        Activity sub = App.next(store);
        assertEquals(ShareStore2Activity.class, sub.getClass());
        Lists.clickRow(Lists.rows(sub, R.id.list_style, 1), 0);
        Activity goods = App.next(sub);
        assertEquals(ShareWHItemActivity.class, goods.getClass());
        return goods;
    }

    @Test
    public void showsTheStylesWhenOneHasNoSubStyles() {
        StandIn.start();
        // The style is added with parentid 0 and nothing under it before login, so the home lists
        // it as the third style. This test logs in with App.loginAs and grants no permissions.
        StandIn.call("/test/stock/add_share_menu", "idno", "3", "parentid", "0", "itemname", "铂金");
        Activity store = App.open(App.loginAs(StandIn.USER_V2), "共享仓库");
        RecyclerView styles = Lists.rows(store, R.id.list_style, 3);
        assertTrue(Lists.rowText(Lists.row(styles, 0).findViewById(R.id.secondary_style), 0).contains("钻石戒指"));
        assertTrue(Lists.rowText(styles, 2).contains("铂金"));
    }

    @Test
    public void ordersTwoRingsOfAnotherShopThroughTheCart() {
        Activity goods = ringsOffered(StandIn.USER_V2);
        RecyclerView offered = Lists.rows(goods, R.id.recycler_list, 2);
        assertTrue(Lists.rowText(offered, 0).contains("珠海拱北店"));
        // Row 0 is added twice, and the second add is refused as already in the cart, so the cart
        // holds two lines.
        Lists.clickInRow(offered, 0, R.id.iv_share_add_car);
        App.waitToast("添加成功");
        Lists.clickInRow(offered, 1, R.id.iv_share_add_car);
        App.waitToast("添加成功");
        Lists.clickInRow(offered, 0, R.id.iv_share_add_car);
        App.waitToast("该货品已在购物车中");

        App.click(goods, R.id.ll_share_car);
        Activity cart = App.next(goods);
        assertEquals(ShareCarActivity.class, cart.getClass());
        RecyclerView lines = Lists.rows(cart, R.id.recy_item, 2);
        assertTrue(Lists.rowText(lines, 0).contains("类型：冗余款"));
        App.click(cart, R.id.btn_all_submit);
        App.waitToast("请先选择货品");
        Lists.clickInRow(lines, 0, R.id.tv_add);
        App.click(cart, R.id.cb_all);
        assertTrue(((CheckBox) cart.findViewById(R.id.cb_all)).isChecked());
        App.click(cart, R.id.btn_all_submit);
        App.waitToast("提交成功");

        JsonObject order = StandIn.rowsWhere("shareorders", "employeeid", "E001").get(1);
        assertEquals("冗余款订单", order.get("ordertype").getAsString());
        JsonArray ordered = order.getAsJsonArray("lines");
        assertEquals("3001", ordered.get(0).getAsJsonObject().get("productid").getAsString());
        assertEquals("2", ordered.get(0).getAsJsonObject().get("qty").getAsString());
        assertEquals("1", ordered.get(1).getAsJsonObject().get("qty").getAsString());
        assertEquals(0, StandIn.rowsWhere("sharecart", "employeeid", "E001").size());
    }

    @Test
    public void offersAGoodOfItsOwnWithAPictureAndFollowsTheOrdersOfItsGoods() throws Exception {
        Activity goods = ringsOffered(Steps.STOCK_TAKER);
        Activity mine = App.openBy(goods, R.id.ll_my_share);
        assertEquals(MyShareActivity.class, mine.getClass());

        App.click(mine, R.id.iv_add);
        Activity add = App.next(mine);
        assertEquals(AddShareItem.class, add.getClass());
        // Adding before any search is refused. The second search, C0003003, replaces the first
        // result, and that good is the one offered.
        App.click(add, R.id.btn_add_good);
        App.waitToast("请先搜寻货品");
        App.type(add, R.id.edt_sear, "A0001003");
        App.click(add, R.id.tv_search);
        App.waitText(add, R.id.tv_goods_govbarcode, "证书号：GIA2201003");
        assertEquals("主石重量：0.25", App.text(add, R.id.tv_stone_weight));
        App.type(add, R.id.edt_sear, "C0003003");
        App.click(add, R.id.tv_search);
        App.waitText(add, R.id.tv_goods_barcode, "C0003003");

        // A small temporary .jpg is written and handed to the picker through App.pickPhotos. The
        // upload toast is awaited before the remark is typed and the good added.
        File photo = File.createTempFile("ring", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        App.click(add, R.id.ll_upload);
        App.pickPhotos(add, photo.getPath());
        App.waitToast("图片上传成功,请继续");
        ((EditText) add.findViewById(R.id.edt_add_remark)).setText("手寸56");
        App.click(add, R.id.btn_add_good);
        App.waitToast("添加到共享仓库成功");
        // The offered row for product 3003 keeps idno 111 and the remark, and the product's
        // picture path now contains ZH-SZ-001_1.
        JsonObject offered = StandIn.rowsWhere("sharewhitems", "productid", "3003").get(0);
        assertEquals("111", offered.get("idno").getAsString());
        assertEquals("手寸56", offered.get("remark").getAsString());
        assertTrue(StandIn.rowsWhere("products", "货品id", "3003").get(0).get("图片路径").getAsString().contains("ZH-SZ-001_1"));

        // the orders other shops placed for this shop's goods
        App.click(mine, R.id.ll_share_my_order);
        RecyclerView orders = Lists.rows(mine, R.id.recycler_order, 1);
        assertTrue(Lists.rowText(orders, 0).contains("GX00001"));
        Lists.clickRow(orders, 0);
        Activity order = App.next(mine);
        assertEquals(ShareOrderActivity.class, order.getClass());
        // Lists.data returns the order screen's row objects, which are read as
        // ShareOrderInfo.DataBean to check the ordered quantity 2.
        List<?> lines = Lists.data(Lists.rows(order, R.id.recycler_order, 1));
        assertEquals("2", ((com.welsatix.app.bean.ShareOrderInfo.DataBean) lines.get(0)).qty);
    }
}
