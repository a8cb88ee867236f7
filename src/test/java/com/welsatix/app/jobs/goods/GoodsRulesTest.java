/*
 * Drives the app's Retrofit service interfaces directly against StandIn, with no screen, to check
 * the rules the server side keeps for condition searches, stock totals and transfers. setUp starts
 * StandIn and logs in USER_V2 before every test, and keeps that session in two fields that params
 * puts into each request map. search wraps a raw sql_where fragment in the json_data that the
 * stock search takes, and barcodes reduces the answer to its barcodes in answer order. Every call
 * ends in blockingFirst, so each assertion sees a finished answer.
 */
package com.welsatix.app.jobs.goods;

import com.google.gson.JsonObject;
import com.welsatix.app.activitynew.homepage.bean.StockVolBean;
import com.welsatix.app.bean.CommonResult;
import com.welsatix.app.bean.SearchStockBean;
import com.welsatix.app.network.NewApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.network.ReportApiService;
import com.welsatix.app.network.TransferApiService;
import com.welsatix.app.support.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The rules the goods and stock jobs rest on, through the app's own clients against the stand-in: the search
 * conditions as the screens write them (sql_where), stock totals per category and style, and the transfer rules.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsRulesTest {

    /**
     * Session of the USER_V2 login, set afresh before each test from the login answer.
     */
    private String union;
    private String token;

    @Before
    public void setUp() {
        // StandIn is started before the login that the session fields are read from.
        StandIn.start();
        JsonObject zhang = StandIn.login(StandIn.USER_V2);
        union = zhang.get("sxunionid").getAsString();
        token = zhang.get("access_token").getAsString();
    }

    /** A call's parameters: the user's session, then these names and values. */
    private Map<String, String> params(String... pairs) {
        Map<String, String> map = new HashMap<>();
        map.put("sxUnionID", union);
        map.put("access_token", token);
        // Names and values are read two at a time, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last name. A repeated name, sxUnionID or
        // access_token included, keeps the later value.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private SearchStockBean search(String where, String stockOnly, String netPrice) {
        // Locations are fixed to SZ01 and SZ02 as a quoted list, and results are ordered by 金重,
        // largest first. The where text goes into the JSON string unescaped, so it must hold no
        // double quote or backslash.
        Map<String, String> map = params("LocationCode_list", "'SZ01','SZ02'", "canViewNetPrice", netPrice, "StockOnly", stockOnly,
                "json_data", "{\"data\":[{\"sql_where\":\"" + where + "\"},{\"sql_order\":\"金重\",\"sort_order\":\"Desc\"}]}");
        // blockingFirst waits for the first answer, so a failed call throws here rather than in
        // the assertions.
        return NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class).searchProductInfoV3(map).blockingFirst();
    }

    private static List<String> barcodes(SearchStockBean answer) {
        List<String> out = new ArrayList<>();
        // Keeps the order of answer.data, which the assertions compare as a string.
        for (SearchStockBean.DataBean d : answer.data) {
            out.add(d.tiaomahao);
        }
        return out;
    }

    @Test
    public void conditionSearchesCombineRangesListsAndPartsAndHideCostsWithoutTheRight() {
        // All five conditions must hold together: category ZS, shop price at least 6000, style JZ,
        // the joined category/style text in either ring name, and a barcode containing A00010.
        // canViewNetPrice Y keeps the cost totals. row_count gives the two listed rows, while the
        // summary's inventoryQty is 1.
        SearchStockBean rings = search("Sort in ('ZS') and ShopPrice >= 6000 and i.Style in ('JZ') and c2.GBDesc+'/'+i.AdvStyleDesc in ('戒指/女戒','戒指/对戒') and BarCode like '%A00010%'", "N", "Y");
        assertEquals("[A0001007, A0001001]", barcodes(rings).toString());
        assertEquals("2", rings.row_count);
        assertEquals("6800", rings.summary_data.get(0).totalCost);
        assertEquals("1", rings.summary_data.get(0).inventoryQty);

        // isnull(i.ImageURL,'') = '' matches a missing and an empty image URL alike. With
        // canViewNetPrice N, the row cost zongchengben comes back null and the summary totalCost
        // is an empty string, not a number.
        SearchStockBean inStock = search("isnull(i.ImageURL,'') = '' and PartNoDesc like '%钻石%' and i.Style in ('JZ','XL')", "Y", "N");
        assertEquals("[A0001002, A0001003]", barcodes(inStock).toString());
        assertNull(inStock.data.get(0).zongchengben);
        assertEquals("", inStock.summary_data.get(0).totalCost);
    }

    @Test
    public void stockTotalsGoByCategoryAndByStyleForNewGoodsOnly() {
        // The only argument changed in the second call below is the fifth, from N to Y. That turns
        // the answer from three categories into none.
        StockVolBean v = NewRetrofitClient.INSTANCE.getRetrofit().create(ReportApiService.class)
                .getStockVolBySortV2(union, token, "Y", "SZ02,GZ01", "N", "").blockingFirst();
        // getData holds the per-category totals, with 钻石 first, and getJson_data holds the
        // per-style totals.
        assertEquals(3, v.getData().size());
        assertEquals("钻石", v.getData().get(0).getSort());
        assertEquals("1", v.getData().get(0).getInventoryQty());
        assertEquals("项链", v.getJson_data().get(0).getStyle());
        assertEquals(0, NewRetrofitClient.INSTANCE.getRetrofit().create(ReportApiService.class)
                .getStockVolBySortV2(union, token, "Y", "SZ02,GZ01", "Y", "").blockingFirst().getData().size());
    }

    @Test
    public void transfersTakeOnlyStockOfTheSendingShopAndOnlyTheReceiverSettlesEachLineOnce() {
        TransferApiService transfers = NewRetrofitClient.INSTANCE.getRetrofit().create(TransferApiService.class);
        Map<String, String> order = params("TranDate", "2024/07/01", "FmLocation", "SZ01", "ToLocation", "GZ01", "MatchMethod", "BarCode",
                "dataString", "{\"Rows\":[{\"itemCode\":\"A0001003\",\"Qty\":\"1\",\"Weight\":\"\"}]}");
        // The order names A0001003 by barcode but sends from SZ01, so it is refused with a message
        // in errmsg and nothing is saved.
        assertEquals("货品A0001003不在深圳华强店的库存中", transfers.saveStockTransfer(order).blockingFirst().errmsg);

        // Line number 2 of DB0003 is confirmed with errcode 1. The return of the same line that
        // follows is refused, because that line is already received, so each line is settled once.
        Map<String, String> settle = params("SeqNum", "DB0003", "LineNumberList", "2", "ConfirmBy", "张敏", "confirmDate", "2024/07/02");
        assertEquals("1", transfers.confirmTransferList(settle).blockingFirst().errcode);
        CommonResult again = transfers.returnTransferList(settle).blockingFirst();
        assertEquals("项目2已处理（已点收）", again.errmsg);

        // The same request under the USER_V1 token, for line number 1, is refused because only the
        // receiving location may settle the order.
        JsonObject li = StandIn.login(StandIn.USER_V1);
        settle.put("access_token", li.get("access_token").getAsString());
        settle.put("LineNumberList", "1");
        assertEquals("只有转入地点可以处理该调货单", transfers.confirmTransferList(settle).blockingFirst().errmsg);
    }
}
