/*
 * Part of the plain stand-in of the app's business server (see StandInServer): the computed answers of the stock area
 * (routes-stock.tsv). Stock takes: sheets (stocktakes), the goods counted on them (stocktakeresults) and the result of
 * a sheet, worked out from what was counted against the stock of the sheet's shop (products); saved batches
 * (clouddata). Inventory checks: missions (verifymissions), their tasks and the check results (verifyresults). Shared
 * warehouse, head-office catalogue orders and repairs: see the sections below. Every answer comes from stored rows.
 */
package com.welsatix.standin;

import static com.welsatix.standin.Rows.copies;
import static com.welsatix.standin.Rows.firstTrimmed;
import static com.welsatix.standin.Rows.num;
import static com.welsatix.standin.Rows.plain;
import static com.welsatix.standin.Rows.today;
import static com.welsatix.standin.Rows.typeDesc;
import static com.welsatix.standin.Rows.unquote;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ComputedStock {

    private static final String ID = ComputedGoods.ID;
    private static final String BARCODE = ComputedGoods.BARCODE;
    private static final String CERT = "证书编号";
    private static final String LOC = ComputedGoods.LOCATION_CODE;
    private static final String QTY = ComputedGoods.QTY;

    /** What a counted or stocked item is on a sheet: counted and in the shop's stock, in stock but not counted, counted but not in stock. */
    private static final String NORMAL = "正常";
    private static final String SHORT = "盘亏";
    private static final String SURPLUS = "盘盈";

    private ComputedStock() {
    }

    // ---------------------------------------------------------------- helpers

    private static List<Map<String, Object>> all(List<Map<String, Object>> rows, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (Store.text(row, field).trim().equals(value)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The next number of a series: PREFIX + (highest number so far + 1), zero-padded to five digits. */
    private static String next(List<Map<String, Object>> rows, String field, String prefix) {
        long max = 0;
        for (Map<String, Object> r : rows) {
            String digits = Store.text(r, field).replaceAll("^.*?(\\d*)$", "$1");
            if (!digits.isEmpty()) {
                max = Math.max(max, Long.parseLong(digits));
            }
        }
        return prefix + String.format(Locale.ROOT, "%05d", max + 1);
    }

    private static Object json(String text) {
        try {
            JsonElement e = new JsonParser().parse(text);
            return Store.toJava(e);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- stock-take sheets

    /**
     * getStockTakeNumberV3 / V2 (Flag, Location, StockTakeMonth yyyy/MM/01, ForceCreateNew, type). Edit: the sheets of
     * the shop. New: a new sheet of the shop dated today; refused while the shop already has one of this month (and
     * type) unless ForceCreateNew is Y.
     */
    static Answer sheets(Call call) {
        String location = call.arg("Location");
        synchronized (call.store) {
            List<Map<String, Object>> sheets = call.store.table("stocktakes");
            if (!call.arg("Flag").equalsIgnoreCase("New")) {
                List<Map<String, Object>> out = copies(all(sheets, "locationCode", location));
                Collections.reverse(out);
                return Answer.rows(out);
            }
            String shop = shopName(call, location);
            if (shop == null) {
                return Answer.fail("找不到地点" + location);
            }
            String type = call.arg("type");
            String month = call.arg("StockTakeMonth");
            month = month.length() >= 7 ? month.substring(0, 7) : month;
            if (!call.arg("ForceCreateNew").equalsIgnoreCase("Y")) {
                for (Map<String, Object> s : all(sheets, "locationCode", location)) {
                    if (Store.text(s, "date").startsWith(month) && Store.text(s, "type").equals(type)) {
                        return Answer.fail("该地点当月已建立了盘点单号" + Store.text(s, "invNo"));
                    }
                }
            }
            Map<String, Object> sheet = newSheet(call, sheets, location, shop, type);
            return Answer.rows(Collections.singletonList((Map<String, Object>) new LinkedHashMap<>(sheet)));
        }
    }

    /** A shop's name: from the locations, else from the shops the employees manage (employee_locations). */
    private static String shopName(Call call, String code) {
        Map<String, Object> shop = firstTrimmed(call.store.table("locations"), "location_code", code);
        if (shop != null) {
            return Store.text(shop, "location_desc");
        }
        Map<String, Object> managed = firstTrimmed(call.store.table("employee_locations"), "code", code);
        return managed == null ? null : Store.text(managed, "locationdesc");
    }

    private static Map<String, Object> newSheet(Call call, List<Map<String, Object>> sheets, String location,
                                                String desc, String type) {
        Map<String, Object> sheet = new LinkedHashMap<>();
        sheet.put("invNo", next(sheets, "invNo", "PD"));
        sheet.put("state", "未审核");
        sheet.put("maker", Store.text(call.caller, "displayname"));
        sheet.put("locationdes", desc);
        sheet.put("date", today("yyyy/MM/dd"));
        sheet.put("type", type);
        sheet.put("locationCode", location);
        sheets.add(sheet);
        return sheet;
    }

    /**
     * The old getStockTakeNumber (Flag, Location, StockTakeMonth): New makes a sheet of the shop (the old screens ask
     * no confirmation), Edit lists the shop's sheets; both in the old keys 盘点单号, 地点描述, 操作人员, 盘点日期, 审核状态.
     */
    static Answer sheetsOld(Call call) {
        String location = call.arg("Location");
        synchronized (call.store) {
            List<Map<String, Object>> sheets = call.store.table("stocktakes");
            List<Map<String, Object>> chosen;
            if (call.arg("Flag").equalsIgnoreCase("New")) {
                String shop = shopName(call, location);
                if (shop == null) {
                    return Answer.fail("找不到地点" + location);
                }
                chosen = Collections.singletonList(newSheet(call, sheets, location, shop, "货品"));
            } else {
                chosen = all(sheets, "locationCode", location);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : chosen) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("盘点单号", s.get("invNo"));
                row.put("地点描述", s.get("locationdes"));
                row.put("操作人员", s.get("maker"));
                row.put("盘点日期", s.get("date"));
                row.put("审核状态", s.get("state"));
                out.add(row);
            }
            return Answer.rows(out);
        }
    }

    /** approval_stockTakeNumber (stockTakeNumber, approval_status approve | disapprove). */
    static Answer approve(Call call) {
        synchronized (call.store) {
            Map<String, Object> sheet = firstTrimmed(call.store.table("stocktakes"), "invNo", call.arg("stockTakeNumber"));
            if (sheet == null) {
                return Answer.fail("找不到盘点单号" + call.arg("stockTakeNumber"));
            }
            boolean approve = call.arg("approval_status").equals("approve");
            String want = approve ? "已审核" : "未审核";
            if (Store.text(sheet, "state").equals(want)) {
                return Answer.fail("盘点单" + Store.text(sheet, "invNo") + (approve ? "已审核，不能重复审核" : "未审核，不能取消审核"));
            }
            sheet.put("state", want);
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    // ---------------------------------------------------------------- counting

    /** The product field a match method compares (BarCode, GovBarCode, PartNo, OldBarCode). */
    private static String matchField(String matchMethod) {
        switch (matchMethod) {
            case "GovBarCode":
                return CERT;
            case "PartNo":
                return ComputedGoods.PARTNO;
            case "OldBarCode":
                return "旧条码号";
            default:
                return BARCODE;
        }
    }

    /** A product in the keys of the app's StockTakeResultBean.DataBean. */
    private static Map<String, Object> resultRow(Call call, Map<String, Object> p) {
        Map<String, Object> shop = firstTrimmed(call.store.table("locations"), "location_code", Store.text(p, LOC));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("location", Store.text(p, LOC));
        r.put("schiname", Store.text(p, ComputedGoods.LOCATION));
        r.put("sort", Store.text(p, ComputedGoods.SORT_CODE));
        r.put("productid", Store.text(p, ID));
        r.put("partno", Store.text(p, ComputedGoods.PARTNO));
        r.put("partnodesc", Store.text(p, ComputedGoods.DESC));
        r.put("barcode", Store.text(p, BARCODE));
        r.put("govbarcode", Store.text(p, CERT));
        r.put("oldbarcode", Store.text(p, "旧条码号"));
        r.put("shopprice", Store.text(p, ComputedGoods.PRICE));
        r.put("diamondno", Store.text(p, "主石粒数"));
        r.put("diamondweight", Store.text(p, "主石石重"));
        r.put("dmaterial", "");
        r.put("color", Store.text(p, "颜色"));
        r.put("clarity", Store.text(p, "净度"));
        r.put("area", shop == null ? "" : Store.text(shop, "area"));
        r.put("aread", shop == null ? "" : Store.text(shop, "region"));
        r.put("producttype", Store.text(p, "商品种类"));
        r.put("pno", "");
        r.put("pweight", Store.text(p, "副石石重"));
        r.put("pmaterial", "");
        r.put("goldweight", Store.text(p, ComputedGoods.GOLD));
        r.put("itemweight", Store.text(p, ComputedGoods.WEIGHT));
        r.put("stockqty", Store.text(p, QTY));
        r.put("stockweight", Store.text(p, ComputedGoods.GOLD));
        r.put("itemtype", Store.text(p, "销售类型"));
        r.put("specialcost", "");
        r.put("specialunitcost", "");
        r.put("imageurl", Store.text(p, ComputedGoods.IMAGE));
        return r;
    }

    /** The open sheet a count goes on, or the refusal. */
    private static Object openSheet(Call call, String number) {
        Map<String, Object> sheet = firstTrimmed(call.store.table("stocktakes"), "invNo", number);
        if (sheet == null) {
            return "找不到盘点单号" + number;
        }
        if (Store.text(sheet, "state").equals("已审核")) {
            return "盘点单" + number + "已审核，不能再盘点";
        }
        return sheet;
    }

    /**
     * save_stocktakeresultbyscan / save_stocktakeresult (stockTakeNumber, locationCode, matchMethod, itemCode): the
     * product whose barcode (or certificate…) is the code goes on the sheet as counted, one piece. Refused: no such
     * code; a code of several products (the rows to choose from); an accessory (its rows, for quantity or weight);
     * a product already counted on the sheet (its row).
     */
    static Answer countByCode(Call call) {
        String code = call.arg("itemCode");
        synchronized (call.store) {
            Object sheet = openSheet(call, call.arg("stockTakeNumber"));
            if (sheet instanceof String) {
                return Answer.fail((String) sheet);
            }
            List<Map<String, Object>> found = code.isEmpty() ? new ArrayList<Map<String, Object>>()
                    : all(call.store.table("products"), matchField(call.arg("matchMethod")), code);
            if (found.isEmpty()) {
                return Answer.fail("没有这个条码" + code);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : found) {
                rows.add(resultRow(call, p));
            }
            if (found.size() > 1) {
                return Answer.fail("条码重复，请选择货品", rows);
            }
            if (Store.text(found.get(0), "商品种类").equals("配件")) {
                return Answer.fail("此货品为配件，请输入数量或重量", rows);
            }
            return count(call, (Map<String, Object>) sheet, found.get(0), rows, "1", Store.text(found.get(0), ComputedGoods.GOLD));
        }
    }

    /** save_stocktakeresultByProductID (stockTakeNumber, productID, qty, weight): one chosen product, or an accessory weighed. */
    static Answer countById(Call call) {
        synchronized (call.store) {
            Object sheet = openSheet(call, call.arg("stockTakeNumber"));
            if (sheet instanceof String) {
                return Answer.fail((String) sheet);
            }
            Map<String, Object> p = firstTrimmed(call.store.table("products"), ID, call.arg("productID"));
            if (p == null) {
                return Answer.fail("找不到货品" + call.arg("productID"));
            }
            String qty = call.arg("qty");
            String weight = call.arg("weight");
            return count(call, (Map<String, Object>) sheet, p, Collections.singletonList(resultRow(call, p)),
                    qty.isEmpty() ? "1" : qty, weight.isEmpty() ? Store.text(p, ComputedGoods.GOLD) : weight);
        }
    }

    private static Answer count(Call call, Map<String, Object> sheet, Map<String, Object> p,
                                List<Map<String, Object>> rows, String qty, String weight) {
        String number = Store.text(sheet, "invNo");
        List<Map<String, Object>> counted = call.store.table("stocktakeresults");
        for (Map<String, Object> c : all(counted, "stockTakeNumber", number)) {
            if (Store.text(c, "productid").equals(Store.text(p, ID))) {
                return Answer.fail("已盘点", rows);
            }
        }
        counted.add(countRow(call, number, Store.text(p, ID), Store.text(p, BARCODE), qty, weight));
        return Answer.rows(rows);
    }

    private static Map<String, Object> countRow(Call call, String number, String productId, String barcode,
                                                String qty, String weight) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("stockTakeNumber", number);
        c.put("productid", productId);
        c.put("barcode", barcode);
        c.put("qty", qty);
        c.put("weight", weight);
        c.put("maker", Store.text(call.caller, "displayname"));
        c.put("date", today("yyyy/MM/dd HH:mm:ss"));
        return c;
    }

    /** delete_stockTakeItem (stockTakeNumber, productid): the product is no longer counted on the sheet. */
    static Answer uncount(Call call) {
        synchronized (call.store) {
            Object sheet = openSheet(call, call.arg("stockTakeNumber"));
            if (sheet instanceof String) {
                return Answer.fail((String) sheet);
            }
            List<Map<String, Object>> counted = call.store.table("stocktakeresults");
            for (Map<String, Object> c : all(counted, "stockTakeNumber", call.arg("stockTakeNumber"))) {
                if (Store.text(c, "productid").equals(call.arg("productid"))) {
                    counted.remove(c);
                    return Answer.rows(new ArrayList<Map<String, Object>>());
                }
            }
            return Answer.fail("该货品未盘点");
        }
    }

    /**
     * The old UploadStockTakeData (StockTakeNumber, MatchMethod, dataString {"Rows":[{itemCode, Qty, Weight}]},
     * Overwrite): each code goes on the sheet; a code of no product is kept as counted as it is (a surplus).
     */
    static Answer upload(Call call) {
        synchronized (call.store) {
            Object sheet = openSheet(call, call.arg("StockTakeNumber"));
            if (sheet instanceof String) {
                return Answer.fail((String) sheet);
            }
            Object data = json(call.arg("dataString"));
            if (!(data instanceof Map) || !(((Map<?, ?>) data).get("Rows") instanceof List)) {
                return Answer.fail("上传资料有误");
            }
            String number = Store.text((Map<String, Object>) sheet, "invNo");
            String field = matchField(call.arg("MatchMethod"));
            List<Map<String, Object>> counted = call.store.table("stocktakeresults");
            int n = 0;
            for (Object o : (List<?>) ((Map<?, ?>) data).get("Rows")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> line = (Map<String, Object>) o;
                String code = Store.text(line, "itemCode").trim();
                Map<String, Object> p = firstTrimmed(call.store.table("products"), field, code);
                String id = p == null ? "" : Store.text(p, ID);
                boolean again = false;
                for (Map<String, Object> c : all(counted, "stockTakeNumber", number)) {
                    again |= id.isEmpty() ? Store.text(c, "barcode").equals(code) : Store.text(c, "productid").equals(id);
                }
                if (!again) {
                    String weight = Store.text(line, "Weight");
                    counted.add(countRow(call, number, id, p == null ? code : Store.text(p, BARCODE),
                            Store.text(line, "Qty").isEmpty() ? "1" : Store.text(line, "Qty"),
                            weight.isEmpty() && p != null ? Store.text(p, ComputedGoods.GOLD) : weight));
                    n++;
                }
            }
            Map<String, Object> done = new LinkedHashMap<>();
            done.put("count", String.valueOf(n));
            return Answer.rows(Collections.singletonList(done));
        }
    }

    // ---------------------------------------------------------------- results

    /** One item of a sheet's result: the product (null for a code of no product), its tag, the counted qty and weight. */
    private static final class Item {
        final Map<String, Object> product;
        final Map<String, Object> counted;
        final String tag;

        Item(Map<String, Object> product, Map<String, Object> counted, String tag) {
            this.product = product;
            this.counted = counted;
            this.tag = tag;
        }

        String field(String name) {
            return product == null ? "" : Store.text(product, name);
        }

        String qty() {
            return counted == null ? field(QTY) : Store.text(counted, "qty");
        }

        String weight() {
            return counted == null ? field(ComputedGoods.GOLD) : Store.text(counted, "weight");
        }
    }

    /**
     * The result of a sheet: every item counted on it, tagged normal when it is in the stock of the sheet's shop and
     * surplus when not, then every item of that stock not counted, tagged shortage.
     */
    private static List<Item> result(Call call, Map<String, Object> sheet) {
        String number = Store.text(sheet, "invNo");
        String shop = Store.text(sheet, "locationCode");
        List<Map<String, Object>> products = call.store.table("products");
        List<Item> items = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, Object> c : all(call.store.table("stocktakeresults"), "stockTakeNumber", number)) {
            Map<String, Object> p = Store.text(c, "productid").isEmpty() ? null : firstTrimmed(products, ID, Store.text(c, "productid"));
            boolean stocked = p != null && Store.text(p, LOC).equals(shop) && num(Store.text(p, QTY)).signum() > 0;
            items.add(new Item(p, c, stocked ? NORMAL : SURPLUS));
            if (p != null) {
                seen.add(Store.text(p, ID));
            }
        }
        for (Map<String, Object> p : all(products, LOC, shop)) {
            if (num(Store.text(p, QTY)).signum() > 0 && !seen.contains(Store.text(p, ID))) {
                items.add(new Item(p, null, SHORT));
            }
        }
        return items;
    }

    /** The items of a result a V4 tab shows (已盘: all counted; 盘亏; 盘盈), less the kinds of goods left out. */
    private static List<Item> tab(Call call, Map<String, Object> sheet, String tag) {
        List<Item> out = new ArrayList<>();
        for (Item i : result(call, sheet)) {
            boolean wanted = tag.equals("已盘") ? !i.tag.equals(SHORT) : i.tag.equals(tag);
            if (wanted && included(call, i)) {
                out.add(i);
            }
        }
        return out;
    }

    /** include_TradeItem / include_FeeItem / include_MaterialItem "false" leave out the goods of that kind (商品种类). */
    private static boolean included(Call call, Item i) {
        String kind = i.field("商品种类");
        return !(call.arg("include_TradeItem").equals("false") && kind.equals("旧料")
                || call.arg("include_FeeItem").equals("false") && kind.equals("配件")
                || call.arg("include_MaterialItem").equals("false") && kind.equals("原料"));
    }

    private static Object sheetOrRefusal(Call call, String number) {
        Map<String, Object> sheet = firstTrimmed(call.store.table("stocktakes"), "invNo", number);
        return sheet == null ? "找不到盘点单号" + number : sheet;
    }

    /**
     * getStockTakeResultV4 (StockTakeNumber, Tag 已盘 | 盘亏 | 盘盈, include_…): the tab's items grouped by category and
     * style, pieces, gold weight and retail price summed.
     */
    static Answer resultV4(Call call) {
        synchronized (call.store) {
            Object sheet = sheetOrRefusal(call, call.arg("StockTakeNumber"));
            if (sheet instanceof String) {
                return Answer.fail((String) sheet);
            }
            String tag = call.arg("Tag");
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Item i : tab(call, (Map<String, Object>) sheet, tag)) {
                String key = i.field(ComputedGoods.SORT_CODE) + "|" + i.field(ComputedGoods.STYLE_CODE);
                Map<String, Object> g = groups.get(key);
                if (g == null) {
                    g = new LinkedHashMap<>();
                    g.put("标签", tag);
                    g.put("货品种类", i.field(ComputedGoods.SORT));
                    g.put("款式", i.field(ComputedGoods.STYLE));
                    g.put("旧料种类", "");
                    g.put("计价方式", i.field("计价方式"));
                    g.put("件数", "0");
                    g.put("金重", "0");
                    g.put("零售价格", "0");
                    g.put("sortcode", i.field(ComputedGoods.SORT_CODE));
                    g.put("stylecode", i.field(ComputedGoods.STYLE_CODE));
                    g.put("tradesortcode", "");
                    g.put("imageurl", i.field(ComputedGoods.IMAGE));
                    groups.put(key, g);
                }
                g.put("件数", plain(num(g.get("件数")).add(num(i.qty()))));
                g.put("金重", plain(num(g.get("金重")).add(num(i.weight()))));
                g.put("零售价格", plain(num(g.get("零售价格")).add(num(i.field(ComputedGoods.PRICE)))));
            }
            return Answer.rows(new ArrayList<>(groups.values()));
        }
    }

    /** getStockTakeResultDetailV4 (StockTakeNumber, Tag, Sort, Style, …): the items of one group of a tab. */
    static Answer resultDetailV4(Call call) {
        synchronized (call.store) {
            Object sheet = sheetOrRefusal(call, call.arg("StockTakeNumber"));
            if (sheet instanceof String) {
                return Answer.fail((String) sheet);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Item i : tab(call, (Map<String, Object>) sheet, call.arg("Tag"))) {
                if (!i.field(ComputedGoods.SORT_CODE).equals(call.arg("Sort"))
                        || !i.field(ComputedGoods.STYLE_CODE).equals(call.arg("Style"))) {
                    continue;
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("barcode", i.product == null ? Store.text(i.counted, "barcode") : i.field(BARCODE));
                r.put("productId", i.product == null ? "" : i.field(ID));
                r.put("stockweight", i.field(ComputedGoods.GOLD));
                r.put("weight", i.weight());
                r.put("stockqty", i.field(QTY));
                r.put("qty", i.counted == null ? "0" : i.qty());
                r.put("remark", i.field("备注"));
                r.put("reason", "");
                r.put("productDesc", i.field(ComputedGoods.DESC));
                r.put("tag", i.tag);
                r.put("location", i.field(ComputedGoods.LOCATION));
                r.put("goldWeight", i.field(ComputedGoods.GOLD));
                r.put("qtyNum", i.qty());
                r.put("govBarCode", i.field(CERT));
                r.put("salePrice", i.field(ComputedGoods.PRICE));
                r.put("maker", i.counted == null ? "" : Store.text(i.counted, "maker"));
                r.put("imageurl", i.field(ComputedGoods.IMAGE));
                out.add(r);
            }
            return Answer.rows(out);
        }
    }

    /** The old tags: 已盘点 (counted, in stock), 未盘点 (shortage), 盘盈 (surplus). */
    private static String oldTag(Item i) {
        return i.tag.equals(NORMAL) ? "已盘点" : i.tag.equals(SHORT) ? "未盘点" : "盘盈";
    }

    private static Map<String, Object> oldRow(Item i) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("条码号", i.product == null ? Store.text(i.counted, "barcode") : i.field(BARCODE));
        r.put("货品编码", i.field(ComputedGoods.PARTNO));
        r.put("货品种类", i.field(ComputedGoods.SORT));
        r.put("货品描述", i.field(ComputedGoods.DESC));
        r.put("标签", oldTag(i));
        r.put("款式", i.field(ComputedGoods.STYLE));
        r.put("金重", i.weight());
        r.put("件数", i.qty());
        r.put("零售价格", i.field(ComputedGoods.PRICE));
        r.put("计价方式", i.field("计价方式"));
        r.put("旧料种类", "");
        return r;
    }

    /** The old getStockTakeResult (StockTakeNumber): the result grouped by tag, category and style, summed. */
    static Answer resultOld(Call call) {
        synchronized (call.store) {
            Object sheet = sheetOrRefusal(call, call.arg("StockTakeNumber"));
            if (sheet instanceof String) {
                return Answer.fail((String) sheet);
            }
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Item i : result(call, (Map<String, Object>) sheet)) {
                Map<String, Object> row = oldRow(i);
                String key = row.get("标签") + "|" + row.get("货品种类") + "|" + row.get("款式");
                Map<String, Object> g = groups.get(key);
                if (g == null) {
                    row.put("条码号", "");
                    row.put("货品编码", "");
                    row.put("货品描述", "");
                    groups.put(key, row);
                } else {
                    g.put("件数", plain(num(g.get("件数")).add(num(row.get("件数")))));
                    g.put("金重", plain(num(g.get("金重")).add(num(row.get("金重")))));
                    g.put("零售价格", plain(num(g.get("零售价格")).add(num(row.get("零售价格")))));
                }
            }
            return Answer.rows(new ArrayList<>(groups.values()));
        }
    }

    /** The old getStockTakeResultDetail (StockTakeNumber, Tag, Sort = category code): the items of the tag and category. */
    static Answer resultDetailOld(Call call) {
        synchronized (call.store) {
            Object sheet = sheetOrRefusal(call, call.arg("StockTakeNumber"));
            if (sheet instanceof String) {
                return Answer.fail((String) sheet);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Item i : result(call, (Map<String, Object>) sheet)) {
                String sort = call.arg("Sort");
                if (oldTag(i).equals(call.arg("Tag")) && (sort.isEmpty() || i.field(ComputedGoods.SORT_CODE).equals(sort))) {
                    out.add(oldRow(i));
                }
            }
            return Answer.rows(out);
        }
    }

    // ---------------------------------------------------------------- saved batches (cloud storage)

    /**
     * save_dataV2 (function_name, seqnum, batch_id, json_data): keeps the JSON (a list, or one record such as the
     * revisit tabs' 回访记录) under the three keys, replacing what was kept under them.
     */
    static Answer saveData(Call call) {
        Object data = json(call.arg("json_data"));
        if (!(data instanceof List || data instanceof Map)) {
            return Answer.fail("json_data格式错误");
        }
        synchronized (call.store) {
            List<Map<String, Object>> rows = call.store.table("clouddata");
            Map<String, Object> row = null;
            for (Map<String, Object> r : rows) {
                if (Store.text(r, "function_name").equals(call.arg("function_name"))
                        && Store.text(r, "seqnum").equals(call.arg("seqnum"))
                        && Store.text(r, "batch_id").equals(call.arg("batch_id"))) {
                    row = r;
                }
            }
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("record_no", next(rows, "record_no", "CS"));
                row.put("function_name", call.arg("function_name"));
                row.put("seqnum", call.arg("seqnum"));
                row.put("batch_id", call.arg("batch_id"));
                row.put("sxunionid", Store.text(call.caller, "sxunionid"));
                rows.add(row);
            }
            row.put("json_data", data);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("record_no", row.get("record_no"));
            return Answer.rows(Collections.singletonList(out));
        }
    }

    /** get_dataV2 (function_name, seqnum, batch_id; an empty batch_id: every batch): the kept JSON, one list. */
    static Answer getData(Call call) {
        synchronized (call.store) {
            List<Map<String, Object>> data = new ArrayList<>();
            List<Object> json = new ArrayList<>();
            for (Map<String, Object> r : call.store.table("clouddata")) {
                if (Store.text(r, "function_name").equals(call.arg("function_name"))
                        && Store.text(r, "seqnum").equals(call.arg("seqnum"))
                        && (call.arg("batch_id").isEmpty() || Store.text(r, "batch_id").equals(call.arg("batch_id")))) {
                    Map<String, Object> d = new LinkedHashMap<>();
                    for (String k : new String[]{"seqnum", "function_name", "batch_id", "sxunionid"}) {
                        d.put(k, r.get(k));
                    }
                    data.add(d);
                    if (r.get("json_data") instanceof List) {
                        json.addAll((List<?>) r.get("json_data"));
                    }
                }
            }
            if (data.isEmpty()) {
                return Answer.fail("没有保存的资料");
            }
            return Answer.rows(data).with("json_data", json);
        }
    }

    // ---------------------------------------------------------------- inventory checks (missions, tasks, results)

    /**
     * save_verifydata (save_mode add | change, data: the app's CheckBean JSON): a mission is kept as sent, with its
     * shops, goods categories and staff; add numbers it, change replaces the one of its mission_id.
     */
    static Answer saveMission(Call call) {
        Object data = json(call.arg("data"));
        if (!(data instanceof Map)) {
            return Answer.fail("data格式错误");
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> mission = (Map<String, Object>) data;
        if (Store.text(mission, "start_date").compareTo(Store.text(mission, "end_date")) > 0) {
            return Answer.fail("结束日期不能早于开始日期");
        }
        synchronized (call.store) {
            List<Map<String, Object>> missions = call.store.table("verifymissions");
            if (call.arg("save_mode").equals("change")) {
                Map<String, Object> old = firstTrimmed(missions, "mission_id", Store.text(mission, "mission_id"));
                if (old == null) {
                    return Answer.fail("找不到任务" + Store.text(mission, "mission_id"));
                }
                old.putAll(mission);
            } else {
                mission.put("mission_id", next(missions, "mission_id", "M"));
                mission.put("creator", Store.text(call.caller, "displayname"));
                missions.add(mission);
            }
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    /** get_verify_admindata: every mission. */
    static Answer missions(Call call) {
        synchronized (call.store) {
            return Answer.rows(copies(call.store.table("verifymissions")));
        }
    }

    /** delete_verifydata (mission_id): the mission and the results of its tasks. */
    static Answer deleteMission(Call call) {
        String id = call.arg("mission_id");
        synchronized (call.store) {
            Map<String, Object> m = firstTrimmed(call.store.table("verifymissions"), "mission_id", id);
            if (m == null) {
                return Answer.fail("找不到任务" + id);
            }
            call.store.table("verifymissions").remove(m);
            List<Map<String, Object>> results = call.store.table("verifyresults");
            for (Map<String, Object> r : new ArrayList<>(results)) {
                if (Store.text(r, "task_id").startsWith(id + "-")) {
                    results.remove(r);
                }
            }
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> m, String field) {
        Object v = m.get(field);
        return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<Map<String, Object>>();
    }

    /** Whether a mission's list (shops, categories, staff) holds the code, or 全部. */
    private static boolean listed(Map<String, Object> m, String field, String code) {
        for (Map<String, Object> e : list(m, field)) {
            String c = Store.text(e, "code").trim();
            if (c.equals(code) || c.equals("全部")) {
                return true;
            }
        }
        return false;
    }

    /** A mission runs on a day between its dates whose weekday its period names (每天: every day). */
    private static boolean runsToday(Map<String, Object> m) {
        String day = today("yyyy-MM-dd");
        if (day.compareTo(Store.text(m, "start_date")) < 0 || day.compareTo(Store.text(m, "end_date")) > 0) {
            return false;
        }
        String period = Store.text(m, "period");
        String[] names = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        java.util.Calendar c = java.util.Calendar.getInstance();
        return period.isEmpty() || period.equals("每天") || period.equals(names[c.get(java.util.Calendar.DAY_OF_WEEK) - 1]);
    }

    /** The stock of a task: the goods in stock at its shop in the mission's categories, by product id. */
    private static List<Map<String, Object>> taskStock(Call call, Map<String, Object> m, String shop) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : all(call.store.table("products"), LOC, shop)) {
            if (num(Store.text(p, QTY)).signum() > 0 && listed(m, "sort_list", Store.text(p, ComputedGoods.SORT_CODE))) {
                out.add(p);
            }
        }
        Collections.sort(out, new java.util.Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Store.text(a, ID).compareTo(Store.text(b, ID));
            }
        });
        return out;
    }

    /** A 库存核查 task checks a sample: the first qty goods of its stock. */
    private static List<Map<String, Object>> sample(Call call, Map<String, Object> m, String shop) {
        List<Map<String, Object>> stock = taskStock(call, m, shop);
        int n = num(Store.text(m, "qty")).intValue();
        return stock.subList(0, Math.min(Math.max(n, 0), stock.size()));
    }

    /** A task of today: mission_id-shop-yyyyMMdd; {mission, shop} or null. */
    private static Object[] task(Call call, String taskId) {
        String[] parts = taskId.split("-");
        if (parts.length != 3 || !parts[2].equals(today("yyyyMMdd"))) {
            return null;
        }
        Map<String, Object> m = firstTrimmed(call.store.table("verifymissions"), "mission_id", parts[0]);
        return m == null || !listed(m, "location_list", parts[1]) ? null : new Object[]{m, parts[1]};
    }

    private static List<Map<String, Object>> results(Call call, String taskId) {
        return all(call.store.table("verifyresults"), "task_id", taskId);
    }

    private static boolean blind(Map<String, Object> m) {
        return Store.text(m, "mission_type").trim().equals("库存点数");
    }

    /**
     * get_verify_workdata: today's tasks of the caller: one a shop of each mission that runs today and lists the
     * caller's staff code (or 全部). task_qty: the sample (库存核查) or the pieces in stock (库存点数); total_verify_qty:
     * the goods checked or the pieces counted so far.
     */
    static Answer workData(Call call) {
        String me = Store.text(call.caller, "employeeid");
        synchronized (call.store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : call.store.table("verifymissions")) {
                if (!runsToday(m) || !listed(m, "employee_list", me)) {
                    continue;
                }
                for (Map<String, Object> shop : list(m, "location_list")) {
                    String code = Store.text(shop, "code").trim();
                    String id = Store.text(m, "mission_id") + "-" + code + "-" + today("yyyyMMdd");
                    BigDecimal done = BigDecimal.ZERO;
                    for (Map<String, Object> r : results(call, id)) {
                        done = done.add(blind(m) ? num(r.get("qty")) : BigDecimal.ONE);
                    }
                    BigDecimal qty = BigDecimal.ZERO;
                    for (Map<String, Object> p : blind(m) ? taskStock(call, m, code) : sample(call, m, code)) {
                        qty = qty.add(blind(m) ? num(Store.text(p, QTY)) : BigDecimal.ONE);
                    }
                    Map<String, Object> t = new LinkedHashMap<>();
                    t.put("task_id", id);
                    t.put("task_date", today("yyyy-MM-dd"));
                    t.put("mission_type", Store.text(m, "mission_type"));
                    t.put("location_desc", Store.text(shop, "description"));
                    t.put("task_qty", plain(qty));
                    t.put("total_verify_qty", plain(done));
                    out.add(t);
                }
            }
            return Answer.rows(out);
        }
    }

    private static Map<String, Object> missionRow() {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : new String[]{"sort_desc", "style_desc", "product_type", "material", "sort", "style", "inputQty",
                "material_desc", "stock_qty", "verify_qty", "verify_date", "verify_name", "partnodesc", "barcode",
                "govbarcode", "goldweight", "shopprice", "imageurl", "verify_status"}) {
            r.put(k, "");
        }
        return r;
    }

    /**
     * get_verify_missiondata (task_id): a 库存核查 task's sample, each good with its check; a 库存点数 task's stock
     * grouped by kind of goods, purity (when the mission shows it; else 全部), category and style, with the pieces in
     * stock and the count saved.
     */
    static Answer missionData(Call call) {
        String id = call.arg("task_id");
        synchronized (call.store) {
            Object[] task = task(call, id);
            if (task == null) {
                return Answer.fail("找不到任务" + id);
            }
            Map<String, Object> m = (Map<String, Object>) task[0];
            String shop = (String) task[1];
            List<Map<String, Object>> out = new ArrayList<>();
            if (!blind(m)) {
                for (Map<String, Object> p : sample(call, m, shop)) {
                    Map<String, Object> r = missionRow();
                    r.put("sort", Store.text(p, ComputedGoods.SORT_CODE));
                    r.put("sort_desc", Store.text(p, ComputedGoods.SORT));
                    r.put("style", Store.text(p, ComputedGoods.STYLE_CODE));
                    r.put("style_desc", Store.text(p, ComputedGoods.STYLE));
                    r.put("partnodesc", Store.text(p, ComputedGoods.DESC));
                    r.put("barcode", Store.text(p, BARCODE));
                    r.put("govbarcode", Store.text(p, CERT));
                    r.put("goldweight", Store.text(p, ComputedGoods.GOLD));
                    r.put("shopprice", Store.text(p, ComputedGoods.PRICE));
                    r.put("imageurl", Store.text(p, ComputedGoods.IMAGE));
                    r.put("stock_qty", Store.text(p, QTY));
                    Map<String, Object> done = firstTrimmed(results(call, id), "barcode", Store.text(p, BARCODE));
                    if (done != null) {
                        r.put("verify_qty", "1");
                        r.put("verify_date", done.get("verify_date"));
                        r.put("verify_name", done.get("verify_name"));
                        r.put("verify_status", "已核查");
                    }
                    out.add(r);
                }
                return Answer.rows(out);
            }
            boolean material = Store.text(m, "show_material").equals("是");
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> p : taskStock(call, m, shop)) {
                String kind = Store.text(p, "商品种类");
                String mat = material ? Store.text(p, ComputedGoods.PURITY_CODE) : "全部";
                String key = kind + "|" + mat + "|" + Store.text(p, ComputedGoods.SORT_CODE) + "|" + Store.text(p, ComputedGoods.STYLE_CODE);
                Map<String, Object> r = groups.get(key);
                if (r == null) {
                    r = missionRow();
                    r.put("product_type", kind);
                    r.put("material", mat);
                    r.put("material_desc", material ? Store.text(p, ComputedGoods.PURITY) : "全部");
                    r.put("sort", Store.text(p, ComputedGoods.SORT_CODE));
                    r.put("sort_desc", Store.text(p, ComputedGoods.SORT));
                    r.put("style", Store.text(p, ComputedGoods.STYLE_CODE));
                    r.put("style_desc", Store.text(p, ComputedGoods.STYLE));
                    r.put("stock_qty", "0");
                    for (Map<String, Object> c : results(call, id)) {
                        if (sameGroup(c, r)) {
                            r.put("verify_qty", Store.text(c, "qty"));
                            r.put("verify_date", c.get("verify_date"));
                            r.put("verify_name", c.get("verify_name"));
                            r.put("verify_status", "已点数");
                        }
                    }
                    groups.put(key, r);
                }
                r.put("stock_qty", plain(num(r.get("stock_qty")).add(num(Store.text(p, QTY)))));
            }
            return Answer.rows(new ArrayList<>(groups.values()));
        }
    }

    private static boolean sameGroup(Map<String, Object> a, Map<String, Object> b) {
        for (String k : new String[]{"product_type", "material", "sort", "style"}) {
            if (!Store.text(a, k).trim().equals(Store.text(b, k).trim())) {
                return false;
            }
        }
        return true;
    }

    /** scan_verifyresult (task_id, barcode): a good of a 库存核查 task's sample is checked. */
    static Answer scanCheck(Call call) {
        String id = call.arg("task_id");
        String barcode = call.arg("barcode");
        synchronized (call.store) {
            Object[] task = task(call, id);
            if (task == null) {
                return Answer.fail("找不到任务" + id);
            }
            if (firstTrimmed(sample(call, (Map<String, Object>) task[0], (String) task[1]), BARCODE, barcode) == null) {
                return Answer.fail(barcode + "不在本次核查任务中");
            }
            if (firstTrimmed(results(call, id), "barcode", barcode) != null) {
                return Answer.fail(barcode + "已核查");
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("task_id", id);
            r.put("barcode", barcode);
            r.put("verify_date", today("yyyy-MM-dd HH:mm"));
            r.put("verify_name", Store.text(call.caller, "displayname"));
            call.store.table("verifyresults").add(r);
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    /** The groups of a blind count sent as {"data":[{product_type, material, sort, style, qty}]}. */
    private static List<Map<String, Object>> groupsSent(Call call) {
        Object data = json(call.arg("data"));
        Object rows = data instanceof Map ? ((Map<?, ?>) data).get("data") : null;
        List<Map<String, Object>> out = new ArrayList<>();
        if (rows instanceof List) {
            for (Object o : (List<?>) rows) {
                @SuppressWarnings("unchecked")
                Map<String, Object> g = (Map<String, Object>) o;
                out.add(g);
            }
        }
        return out;
    }

    /** save_verifyresult (task_id, data): the pieces counted for each group of a 库存点数 task (a count again replaces it). */
    static Answer saveCount(Call call) {
        String id = call.arg("task_id");
        synchronized (call.store) {
            if (task(call, id) == null) {
                return Answer.fail("找不到任务" + id);
            }
            List<Map<String, Object>> sent = groupsSent(call);
            for (Map<String, Object> g : sent) {
                if (!Store.text(g, "qty").trim().matches("\\d+")) {
                    return Answer.fail("件数有误：" + Store.text(g, "qty"));
                }
            }
            List<Map<String, Object>> results = call.store.table("verifyresults");
            for (Map<String, Object> g : sent) {
                for (Map<String, Object> r : results(call, id)) {
                    if (sameGroup(r, g)) {
                        results.remove(r);
                    }
                }
                Map<String, Object> r = new LinkedHashMap<>(g);
                r.put("task_id", id);
                r.put("verify_date", today("yyyy-MM-dd HH:mm"));
                r.put("verify_name", Store.text(call.caller, "displayname"));
                results.add(r);
            }
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    /** delete_verifyresult (task_id, data): the counts of the groups sent are taken back. */
    static Answer deleteCount(Call call) {
        String id = call.arg("task_id");
        synchronized (call.store) {
            List<Map<String, Object>> results = call.store.table("verifyresults");
            int n = 0;
            for (Map<String, Object> g : groupsSent(call)) {
                for (Map<String, Object> r : results(call, id)) {
                    if (sameGroup(r, g)) {
                        results.remove(r);
                        n++;
                    }
                }
            }
            return n == 0 ? Answer.fail("没有可删除的点数结果") : Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    // ---------------------------------------------------------------- shared warehouse (goods shops offer each other)

    /** The menu names from the top down to a category: 戒指 > 钻石戒指 > 18K钻戒. */
    private static String navbar(Call call, String idno) {
        List<String> names = new ArrayList<>();
        Map<String, Object> m = firstTrimmed(call.store.table("sharemenus"), "idno", idno);
        while (m != null && names.size() < 10) {
            names.add(0, Store.text(m, "itemname"));
            m = firstTrimmed(call.store.table("sharemenus"), "idno", Store.text(m, "parentid"));
        }
        StringBuilder b = new StringBuilder();
        for (String n : names) {
            b.append(b.length() == 0 ? "" : " > ").append(n);
        }
        return b.toString();
    }

    /** A product in the keys of the app's share beans (ShareGoodItem, ShareCarItem, ShareOrderInfo). */
    private static Map<String, Object> shareRow(Call call, String idno, String productId) {
        Map<String, Object> p = firstTrimmed(call.store.table("products"), ID, productId);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("idno", idno);
        r.put("productid", productId);
        r.put("barcode", p == null ? "" : Store.text(p, BARCODE));
        r.put("partnodesc", p == null ? "" : Store.text(p, ComputedGoods.DESC));
        r.put("description", p == null ? "" : Store.text(p, ComputedGoods.DESC));
        r.put("shopprice", p == null ? "" : Store.text(p, ComputedGoods.PRICE));
        r.put("schiname", p == null ? "" : Store.text(p, ComputedGoods.LOCATION));
        r.put("manupartno", p == null ? "" : Store.text(p, ComputedGoods.MODEL));
        r.put("imageurl", p == null ? "" : Store.text(p, ComputedGoods.IMAGE));
        r.put("govbarcode", p == null ? "" : Store.text(p, CERT));
        r.put("diamondweight", p == null ? "" : Store.text(p, "主石石重"));
        r.put("color", p == null ? "" : Store.text(p, "颜色"));
        r.put("clarity", p == null ? "" : Store.text(p, "净度"));
        r.put("cirlenght", p == null ? "" : Store.text(p, "手寸"));
        r.put("certweight2", p == null ? "" : Store.text(p, ComputedGoods.GOLD));
        r.put("navbar", navbar(call, idno));
        return r;
    }

    private static Map<String, Object> shared(Call call, String productId) {
        return firstTrimmed(call.store.table("sharewhitems"), "productid", productId);
    }

    /**
     * getShareWHItem (IDNo): the goods offered in a category (of every shop); IDNo 0: the goods the caller's shop
     * offers, in every category.
     */
    static Answer shareItems(Call call) {
        String idno = call.arg("IDNo");
        String mine = Store.text(call.caller, "userlocation");
        synchronized (call.store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> item : call.store.table("sharewhitems")) {
                boolean wanted = idno.equals("0") ? Store.text(item, "location").equals(mine) : Store.text(item, "idno").equals(idno);
                if (wanted) {
                    Map<String, Object> r = shareRow(call, Store.text(item, "idno"), Store.text(item, "productid"));
                    r.put("remark", Store.text(item, "remark"));
                    r.put("starlevel", Store.text(item, "starlevel"));
                    out.add(r);
                }
            }
            return Answer.rows(out);
        }
    }

    /**
     * add_ShareWHItem (IDNo, ProductID, StarLevel, Remark): the caller's shop offers one of its goods in stock, in a
     * category of the last level; goods offered this way are surplus stock (stockrelated 是).
     */
    static Answer addShareItem(Call call) {
        String idno = call.arg("IDNo");
        String id = call.arg("ProductID");
        synchronized (call.store) {
            Map<String, Object> menu = firstTrimmed(call.store.table("sharemenus"), "idno", idno);
            if (menu == null || firstTrimmed(call.store.table("sharemenus"), "parentid", idno) != null) {
                return Answer.fail("请先选择货品的末级分类");
            }
            Map<String, Object> p = firstTrimmed(call.store.table("products"), ID, id);
            if (p == null || !Store.text(p, LOC).equals(Store.text(call.caller, "userlocation")) || num(Store.text(p, QTY)).signum() <= 0) {
                return Answer.fail("只能共享本店的在库货品");
            }
            if (shared(call, id) != null) {
                return Answer.fail("该货品已在共享仓库中");
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("idno", idno);
            item.put("productid", id);
            item.put("starlevel", call.arg("StarLevel"));
            item.put("remark", call.arg("Remark"));
            item.put("stockrelated", "是");
            item.put("location", Store.text(p, LOC));
            item.put("sharer", Store.text(call.caller, "displayname"));
            item.put("adddate", today("yyyy-MM-dd"));
            call.store.table("sharewhitems").add(item);
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    /** delete_ShareWHItem (IDNo, ProductID): the caller's shop takes back one of its goods. */
    static Answer deleteShareItem(Call call) {
        synchronized (call.store) {
            Map<String, Object> item = shared(call, call.arg("ProductID"));
            if (item == null || !Store.text(item, "location").equals(Store.text(call.caller, "userlocation"))) {
                return Answer.fail("只能删除本店共享的货品");
            }
            call.store.table("sharewhitems").remove(item);
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    private static List<Map<String, Object>> myCart(Call call) {
        return all(call.store.table("sharecart"), "employeeid", Store.text(call.caller, "employeeid"));
    }

    /** add_ShareWHShoppingCart (IDNo, ProductID): goods another shop offers go into the caller's cart, once. */
    static Answer addToCart(Call call) {
        String id = call.arg("ProductID");
        synchronized (call.store) {
            Map<String, Object> item = shared(call, id);
            if (item == null) {
                return Answer.fail("该货品不在共享仓库中");
            }
            if (Store.text(item, "location").equals(Store.text(call.caller, "userlocation"))) {
                return Answer.fail("不能订购本店共享的货品");
            }
            if (firstTrimmed(myCart(call), "productid", id) != null) {
                return Answer.fail("该货品已在购物车中");
            }
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("employeeid", Store.text(call.caller, "employeeid"));
            line.put("idno", Store.text(item, "idno"));
            line.put("productid", id);
            line.put("adddate", today("yyyy-MM-dd"));
            call.store.table("sharecart").add(line);
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    /** get_ShareWHShoppingCart: the caller's cart, each line with its goods and whether they are surplus stock. */
    static Answer cart(Call call) {
        synchronized (call.store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> line : myCart(call)) {
                Map<String, Object> r = shareRow(call, Store.text(line, "idno"), Store.text(line, "productid"));
                Map<String, Object> item = shared(call, Store.text(line, "productid"));
                r.put("adddate", Store.text(line, "adddate"));
                r.put("stockrelated", item == null ? "是" : Store.text(item, "stockrelated"));
                out.add(r);
            }
            return Answer.rows(out);
        }
    }

    /** delete_ShareWHShoppingCard (IDNo, ProductID): a line leaves the caller's cart. */
    static Answer deleteFromCart(Call call) {
        synchronized (call.store) {
            Map<String, Object> line = firstTrimmed(myCart(call), "productid", call.arg("ProductID"));
            if (line == null) {
                return Answer.fail("该货品不在购物车中");
            }
            call.store.table("sharecart").remove(line);
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    /**
     * save_ShareWHOrder (OrderType, jsonOrderList {"data":[{productid, orderInfo, orderQty}]}): an order of lines of the
     * caller's cart, numbered; the lines leave the cart.
     */
    static Answer saveShareOrder(Call call) {
        Object data = json(call.arg("jsonOrderList"));
        Object lines = data instanceof Map ? ((Map<?, ?>) data).get("data") : null;
        if (!(lines instanceof List) || ((List<?>) lines).isEmpty()) {
            return Answer.fail("请选择货品");
        }
        synchronized (call.store) {
            List<Map<String, Object>> order = new ArrayList<>();
            List<Map<String, Object>> taken = new ArrayList<>();
            for (Object o : (List<?>) lines) {
                @SuppressWarnings("unchecked")
                Map<String, Object> l = (Map<String, Object>) o;
                String id = plain(num(l.get("productid")));
                Map<String, Object> inCart = firstTrimmed(myCart(call), "productid", id);
                if (inCart == null) {
                    return Answer.fail("货品" + id + "不在购物车中");
                }
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("idno", Store.text(inCart, "idno"));
                line.put("productid", id);
                line.put("qty", plain(num(l.get("orderQty"))));
                line.put("orderInfo", Store.text(l, "orderInfo"));
                order.add(line);
                taken.add(inCart);
            }
            List<Map<String, Object>> orders = call.store.table("shareorders");
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("seqnum", next(orders, "seqnum", "GX"));
            o.put("orderdate", today("yyyy-MM-dd"));
            o.put("ordertype", call.arg("OrderType"));
            o.put("employeeid", Store.text(call.caller, "employeeid"));
            o.put("location", Store.text(call.caller, "userlocation"));
            o.put("lines", order);
            orders.add(o);
            call.store.table("sharecart").removeAll(taken);
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    /** getShareWHOrderInfo: the lines of the orders placed for goods the caller's shop offers, one row a line. */
    static Answer shareOrders(Call call) {
        String mine = Store.text(call.caller, "userlocation");
        synchronized (call.store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : call.store.table("shareorders")) {
                for (Map<String, Object> line : list(o, "lines")) {
                    Map<String, Object> p = firstTrimmed(call.store.table("products"), ID, Store.text(line, "productid"));
                    if (p == null || !Store.text(p, LOC).equals(mine)) {
                        continue;
                    }
                    Map<String, Object> r = shareRow(call, Store.text(line, "idno"), Store.text(line, "productid"));
                    r.put("qty", Store.text(line, "qty"));
                    r.put("seqnum", Store.text(o, "seqnum"));
                    r.put("orderdate", Store.text(o, "orderdate"));
                    // the order's type as ShareOrderAdapter reads it: 是 冗余款订单, else 畅销款订单
                    r.put("stockrelated", Store.text(o, "ordertype").equals("冗余款订单") ? "是" : "否");
                    out.add(r);
                }
            }
            return Answer.rows(out);
        }
    }

    // ---------------------------------------------------------------- store orders from the head-office catalogue

    /** The catalogue's models that match the parameters sent (CollectionName, CollectionDesc, Style). */
    private static List<Map<String, Object>> models(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : call.store.table("catalogue")) {
            boolean ok = true;
            for (String name : new String[]{"CollectionName", "CollectionDesc", "Style"}) {
                String v = call.param(name);
                ok &= v == null || Store.text(m, name).equals(unquote(v));
            }
            if (ok) {
                out.add(m);
            }
        }
        return out;
    }

    /** The distinct values of a field among the models that match (getCollectionName / Desc, getStyleList). */
    private static Answer distinct(Call call, String field) {
        synchronized (call.store) {
            return Answer.rows(Rows.distinct(models(call), field));
        }
    }

    static Answer collections(Call call) {
        return distinct(call, "collectionname");
    }

    static Answer collectionDescs(Call call) {
        return distinct(call, "collectiondesc");
    }

    static Answer styles(Call call) {
        return distinct(call, "style");
    }

    /** getProductList / getCollectionProductList / getCollectionDescProductList / getStyleProductList. */
    static Answer catalogue(Call call) {
        synchronized (call.store) {
            return Answer.rows(copies(models(call)));
        }
    }

    /** The old searchProductList (SearchValue): the models whose number, name or collection holds the text. */
    static Answer catalogueSearch(Call call) {
        String v = call.arg("SearchValue");
        synchronized (call.store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : call.store.table("catalogue")) {
                if (v.isEmpty() || !(Store.text(m, "modelno") + Store.text(m, "partnoname") + Store.text(m, "collectionname")).contains(v)) {
                    continue;
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("ModelNo", Store.text(m, "modelno"));
                r.put("Imageurl", Store.text(m, "imageurl"));
                r.put("CollectionName", Store.text(m, "collectionname"));
                r.put("CollectionDesc", Store.text(m, "collectiondesc"));
                r.put("Style", Store.text(m, "style"));
                r.put("AdvStyleDesc", Store.text(m, "advstyledesc"));
                r.put("PMaterial", Store.text(m, "pmaterial"));
                r.put("DMaterial", Store.text(m, "dmaterial"));
                r.put("PartNoName", Store.text(m, "partnoname"));
                r.put("PartNoDesc", Store.text(m, "partnodesc"));
                r.put("ShopPrice", Store.text(m, "shopprice"));
                r.put("StockQty", 0);
                out.add(r);
            }
            return Answer.rows(out);
        }
    }

    /**
     * SaveOrderInfoV2 (Location, OrderDate, EmployeeID, Remark, order_data {"data":[{model_no, qty, material, …}]}):
     * a store order of catalogue models, numbered, to be confirmed (N); its lines are numbered 1, 2, ….
     */
    static Answer saveStoreOrder(Call call) {
        Object data = json(call.arg("order_data"));
        Object lines = data instanceof Map ? ((Map<?, ?>) data).get("data") : null;
        if (!(lines instanceof List) || ((List<?>) lines).isEmpty()) {
            return Answer.fail("请选择要下单的货品");
        }
        synchronized (call.store) {
            List<Map<String, Object>> out = new ArrayList<>();
            int n = 0;
            for (Object o : (List<?>) lines) {
                @SuppressWarnings("unchecked")
                Map<String, Object> l = new LinkedHashMap<>((Map<String, Object>) o);
                if (firstTrimmed(call.store.table("catalogue"), "modelno", Store.text(l, "model_no")) == null) {
                    return Answer.fail("模号" + Store.text(l, "model_no") + "不存在");
                }
                if (num(l.get("qty")).signum() <= 0) {
                    return Answer.fail("下单件数有误");
                }
                l.put("xiangmu", ++n);
                l.put("status", "N");
                out.add(l);
            }
            Map<String, Object> shop = firstTrimmed(call.store.table("locations"), "location_code", call.arg("Location"));
            List<Map<String, Object>> orders = call.store.table("storeorders");
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("orderno", next(orders, "orderno", "MD"));
            order.put("location", call.arg("Location"));
            order.put("locationdesc", shop == null ? "" : Store.text(shop, "location_desc"));
            order.put("orderdate", call.arg("OrderDate"));
            order.put("employeeid", call.arg("EmployeeID"));
            order.put("employeename", Store.text(call.caller, "displayname"));
            order.put("remark", call.arg("Remark"));
            order.put("status", "N");
            order.put("lines", out);
            orders.add(order);
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    /** getOrderList (LocationCode, Status A | N | P | R | F): the shop's orders, with pieces ordered and received. */
    static Answer storeOrders(Call call) {
        String status = call.arg("Status");
        synchronized (call.store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : all(call.store.table("storeorders"), "location", call.arg("LocationCode"))) {
                if (!status.equals("A") && !Store.text(o, "status").equals(status)) {
                    continue;
                }
                BigDecimal qty = BigDecimal.ZERO;
                BigDecimal done = BigDecimal.ZERO;
                for (Map<String, Object> l : list(o, "lines")) {
                    qty = qty.add(num(l.get("qty")));
                    done = done.add(Store.text(l, "status").equals("F") ? num(l.get("qty")) : BigDecimal.ZERO);
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("地点描述", Store.text(o, "locationdesc"));
                r.put("下单日期", Store.text(o, "orderdate"));
                r.put("下单人", Store.text(o, "employeename"));
                r.put("订单编号", Store.text(o, "orderno"));
                r.put("下单数量", plain(qty));
                r.put("已处理件数", plain(done));
                r.put("备注", Store.text(o, "remark"));
                out.add(r);
            }
            Collections.reverse(out);
            return Answer.rows(out);
        }
    }

    /** getOrderDetail (OrderNumber): the order's lines with their catalogue models. */
    static Answer storeOrderDetail(Call call) {
        synchronized (call.store) {
            Map<String, Object> o = firstTrimmed(call.store.table("storeorders"), "orderno", call.arg("OrderNumber"));
            if (o == null) {
                return Answer.fail("找不到订单" + call.arg("OrderNumber"));
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> l : list(o, "lines")) {
                Map<String, Object> m = firstTrimmed(call.store.table("catalogue"), "modelno", Store.text(l, "model_no"));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("货品名称", m == null ? "" : Store.text(m, "partnoname"));
                r.put("模号", Store.text(l, "model_no"));
                r.put("图片连接", m == null ? "" : Store.text(m, "imageurl"));
                r.put("手寸", Store.text(l, "cir_lenght"));
                r.put("款式", m == null ? "" : Store.text(m, "style"));
                r.put("成色", Store.text(l, "material"));
                r.put("净度", Store.text(l, "clarity"));
                r.put("石料", m == null ? "" : Store.text(m, "dmaterial"));
                r.put("颜色", Store.text(l, "color"));
                r.put("主石石重", Store.text(l, "diamond_weight"));
                r.put("特别规则", Store.text(l, "specification"));
                r.put("系列名称", m == null ? "" : Store.text(m, "collectionname"));
                r.put("系列款式", m == null ? "" : Store.text(m, "collectiondesc"));
                r.put("下单件数", Store.text(l, "qty"));
                r.put("备注", Store.text(l, "remark"));
                r.put("项目", num(l.get("xiangmu")).intValue());
                out.add(r);
            }
            return Answer.rows(out);
        }
    }

    /**
     * updateOrderStatus (OrderNumber, LineNumber 1,2,…, Process F): the shop receives the lines of an order head
     * office has shipped (R); the order is done (F) once every line is.
     */
    static Answer receiveStoreOrder(Call call) {
        synchronized (call.store) {
            Map<String, Object> o = firstTrimmed(call.store.table("storeorders"), "orderno", call.arg("OrderNumber"));
            if (o == null) {
                return Answer.fail("找不到订单" + call.arg("OrderNumber"));
            }
            if (!Store.text(o, "status").equals("R") || !call.arg("Process").equals("F")) {
                return Answer.fail("订单" + Store.text(o, "orderno") + "未发货，不能收货");
            }
            List<String> numbers = java.util.Arrays.asList(call.arg("LineNumber").split(","));
            boolean allDone = true;
            for (Map<String, Object> l : list(o, "lines")) {
                if (numbers.contains(plain(num(l.get("xiangmu"))))) {
                    l.put("status", "F");
                }
                allDone &= Store.text(l, "status").equals("F");
            }
            if (allDone) {
                o.put("status", "F");
            }
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    // ---------------------------------------------------------------- repairs of customers' goods

    private static Map<String, Object> customer(Call call, String id) {
        return firstTrimmed(call.store.table("customers"), "顾客编码", id);
    }

    /** The keys of SearchCustomerBuyProductBean the repair screens show; each is answered (CustomerMaintainActivity trims them). */
    private static final String[] GOOD_KEYS = {"维修种类", "货品描述", "项目", "状况", "销售状况", "款式名称", "首饰编码", "条码号",
            "标签价", "折扣", "工费", "售价(不含工费)", "售价", "主石粒数", "主石石重", "副石粒数", "副石石重", "颜色", "净度", "金重",
            "件重", "证书编号", "手寸", "直径", "外观形状", "表面处理", "条码号1", "销售类别", "销售款式", "系列名称", "系列款式"};

    /** What a sold good's row takes from the good's product record. */
    private static final String[] PRODUCT_KEYS = {"主石粒数", "副石粒数", "副石石重", "颜色", "净度", "手寸", "外观形状", "系列名称"};

    /** The repair kinds marked 是 in the customer's repairs of a good, joined by 、 (empty when it had none). */
    private static String repairKinds(Call call, String customerId, String productId) {
        Set<String> kinds = new LinkedHashSet<>();
        for (Map<String, Object> r : all(call.store.table("repairs"), "顾客编号", customerId)) {
            if (!Store.text(r, ID).trim().equals(productId.trim())) {
                continue;
            }
            for (String k : REPAIR_KINDS) {
                if (Store.text(r, k).equals("是")) {
                    kinds.add(k);
                }
            }
        }
        return String.join("、", kinds);
    }

    /**
     * The goods of a customer the repair desk knows: those bought (the sold lines of the customer's invoices) and
     * those the customer brought in (repairgoods, kept under the names the add/edit screens send), in the keys of
     * SearchCustomerBuyProductBean.
     */
    private static List<Map<String, Object>> customerGoods(Call call, String customerId) {
        List<Map<String, Object>> out = new ArrayList<>();
        int item = 0;
        for (Map<String, Object> inv : all(call.store.table("invoices"), "customerid", customerId)) {
            for (Map<String, Object> l : all(call.store.table("invoice_lines"), "invoiceno", Store.text(inv, "invoiceno"))) {
                if (!Store.text(l, "tag").equals("销售") || Store.text(l, "productid").isEmpty()) {
                    continue;
                }
                Map<String, Object> p = firstTrimmed(call.store.table("products"), ID, Store.text(l, "productid"));
                Map<String, Object> r = new LinkedHashMap<>();
                for (String k : PRODUCT_KEYS) {
                    r.put(k, p == null ? "" : Store.text(p, k));
                }
                r.put("货品id", Store.text(l, "productid"));
                r.put("条码号", Store.text(l, "barcode"));
                r.put("货品描述", Store.text(l, "partnodesc"));
                r.put("货品种类", Store.text(l, "sort_desc"));
                r.put("证书编号", Store.text(l, "govbarcode"));
                r.put("金重", Store.text(l, "goldweight"));
                r.put("件重", Store.text(l, "itemweight"));
                r.put("主石石重", Store.text(l, "diamondweight"));
                r.put("标签价", Store.text(l, "invshopprice"));
                r.put("售价", Store.text(l, "salesprice"));
                r.put("折扣", Store.text(l, "discount"));
                r.put("销售类别", Store.text(l, "itemtype"));
                r.put("款式名称", Store.text(l, "itemstyle"));
                r.put("销售单号", Store.text(inv, "invoiceno"));
                r.put("销售状况", "已售");
                r.put("状况", "购买");
                r.put("项目", String.valueOf(++item));
                out.add(r);
            }
        }
        for (Map<String, Object> g : all(call.store.table("repairgoods"), "顾客编号", customerId)) {
            Map<String, Object> r = new LinkedHashMap<>(g);
            r.remove("顾客编号");
            r.put("副石石重", Store.text(r, "副石重量"));
            r.put("标签价", Store.text(r, "原标签价格"));
            r.remove("副石重量");
            r.remove("原标签价格");
            r.put("货品种类", typeDesc(call.store, "货品种类", Store.text(g, "货品种类编码")));
            r.put("款式名称", typeDesc(call.store, "款式", Store.text(g, "款式编码")));
            r.put("状况", "自携");
            r.put("项目", String.valueOf(++item));
            out.add(r);
        }
        for (Map<String, Object> r : out) {
            r.put("维修种类", repairKinds(call, customerId, Store.text(r, ID)));
            for (String k : GOOD_KEYS) {
                r.putIfAbsent(k, "");
            }
        }
        return out;
    }

    /** search_customer_buyproduct (customer_id). */
    static Answer customerGoods(Call call) {
        synchronized (call.store) {
            if (customer(call, call.arg("customer_id")) == null) {
                return Answer.fail("找不到顾客" + call.arg("customer_id"));
            }
            return Answer.rows(customerGoods(call, call.arg("customer_id")));
        }
    }

    private static Map<String, Object> jsonObject(Call call, String name) {
        Object data = json(call.arg(name));
        @SuppressWarnings("unchecked")
        Map<String, Object> m = data instanceof Map ? (Map<String, Object>) data : null;
        return m;
    }

    /**
     * save_repair_productinfo (customer_id, product_id, data: the good's fields by their Chinese names): a good the
     * customer brought in is kept (product_id empty) or its fields changed.
     */
    static Answer saveRepairGood(Call call) {
        Map<String, Object> data = jsonObject(call, "data");
        if (data == null) {
            return Answer.fail("data格式错误");
        }
        synchronized (call.store) {
            String customerId = call.arg("customer_id");
            if (customer(call, customerId) == null) {
                return Answer.fail("找不到顾客" + customerId);
            }
            if (Store.text(data, "货品描述").trim().isEmpty()) {
                return Answer.fail("请填写货品描述");
            }
            List<Map<String, Object>> goods = call.store.table("repairgoods");
            String id = call.arg("product_id");
            Map<String, Object> g = id.isEmpty() ? null : firstTrimmed(goods, "货品id", id);
            if (!id.isEmpty() && g == null) {
                return Answer.fail("找不到货品" + id);
            }
            if (g == null) {
                g = new LinkedHashMap<>();
                g.put("货品id", next(goods, "货品id", "ZX"));
                g.put("顾客编号", customerId);
                goods.add(g);
            }
            g.putAll(data);
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    private static final String[] REPAIR_KINDS = {"改圈", "松石", "翻新", "焊接", "刻字", "其他"};

    /**
     * save_repair_info (customer_id, product_id, line_number: empty to add, the 项目 to edit; data: the repair kinds
     * 是/否, 维修要求, 维修金额, 维修完成日期, 维修进度, 备注): a repair of one of the customer's goods.
     */
    static Answer saveRepair(Call call) {
        Map<String, Object> data = jsonObject(call, "data");
        if (data == null) {
            return Answer.fail("data格式错误");
        }
        boolean any = false;
        for (String k : REPAIR_KINDS) {
            any |= Store.text(data, k).equals("是");
        }
        if (!any) {
            return Answer.fail("请选择维修项目");
        }
        synchronized (call.store) {
            String customerId = call.arg("customer_id");
            Map<String, Object> good = firstTrimmed(customerGoods(call, customerId), "货品id", call.arg("product_id"));
            if (good == null) {
                return Answer.fail("该货品不属于此顾客");
            }
            List<Map<String, Object>> repairs = call.store.table("repairs");
            Map<String, Object> r;
            if (call.arg("line_number").isEmpty()) {
                r = new LinkedHashMap<>();
                r.put("顾客编号", customerId);
                r.put("项目", next(repairs, "项目", "WX"));
                r.put("货品id", Store.text(good, "货品id"));
                r.put("条码号", Store.text(good, "条码号"));
                r.put("货品描述", Store.text(good, "货品描述"));
                r.put("首饰编码", Store.text(good, "首饰编码"));
                r.put("主石粒数", Store.text(good, "主石粒数"));
                r.put("主石石重", Store.text(good, "主石石重"));
                r.put("副石粒数", Store.text(good, "副石粒数"));
                r.put("副石石重", Store.text(good, "副石石重"));
                r.put("颜色", Store.text(good, "颜色"));
                r.put("净度", Store.text(good, "净度"));
                r.put("金重", Store.text(good, "金重"));
                r.put("是否自携货品", Store.text(good, "状况").equals("自携") ? "是" : "否");
                Map<String, Object> shop = firstTrimmed(call.store.table("locations"), "location_code", Store.text(call.caller, "userlocation"));
                r.put("地点描述", shop == null ? Store.text(call.caller, "locationdesc") : Store.text(shop, "location_desc"));
                r.put("处理日期", today("yyyy/MM/dd"));
                r.put("经手人", Store.text(call.caller, "displayname"));
                r.put("操作员", Store.text(call.caller, "displayname"));
                r.put("维修评述", "");
                r.put("取货日期", "");
                r.put("维修图片", "");
                repairs.add(r);
            } else {
                r = null;
                for (Map<String, Object> x : all(repairs, "顾客编号", customerId)) {
                    if (Store.text(x, "项目").equals(call.arg("line_number"))) {
                        r = x;
                    }
                }
                if (r == null) {
                    return Answer.fail("找不到维修项目" + call.arg("line_number"));
                }
                if (!Store.text(r, "取货日期").isEmpty()) {
                    return Answer.fail("货品已取走，不能修改");
                }
            }
            r.putAll(data);
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    private static Map<String, Object> repair(Call call) {
        for (Map<String, Object> r : all(call.store.table("repairs"), "顾客编号", call.arg("customer_id"))) {
            if (Store.text(r, "项目").equals(call.arg("line_number"))) {
                return r;
            }
        }
        return null;
    }

    /**
     * get_repair_summary (data: {"移动电话" | "顾客姓名" | "条码号" | "会员卡" | "顾客编码": value}, or empty): the repairs
     * whose customer or good matches, newest first, with the customer's name, sex, phone and member type.
     */
    static Answer repairSummary(Call call) {
        Map<String, Object> criteria = jsonObject(call, "data");
        synchronized (call.store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : call.store.table("repairs")) {
                Map<String, Object> c = customer(call, Store.text(r, "顾客编号"));
                boolean ok = true;
                if (criteria != null) {
                    for (Map.Entry<String, Object> e : criteria.entrySet()) {
                        String v = String.valueOf(e.getValue()).trim();
                        String have = e.getKey().equals("条码号") ? Store.text(r, "条码号")
                                : e.getKey().equals("会员卡") ? (c == null ? "" : Store.text(c, "会员卡号"))
                                : c == null ? "" : Store.text(c, e.getKey());
                        ok &= v.isEmpty() || have.contains(v);
                    }
                }
                if (!ok) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>(r);
                row.put("顾客姓名", c == null ? "" : Store.text(c, "顾客姓名"));
                row.put("性别", c == null ? "" : Store.text(c, "性别"));
                row.put("移动电话", c == null ? "" : Store.text(c, "移动电话"));
                row.put("会员类型", c == null ? "" : Store.text(c, "会员类型"));
                out.add(row);
            }
            Collections.reverse(out);
            return Answer.rows(out);
        }
    }

    /** get_repair_detail (customer_id, line_number): the repair; its review can be changed until the good is taken. */
    static Answer repairDetail(Call call) {
        synchronized (call.store) {
            Map<String, Object> r = repair(call);
            if (r == null) {
                return Answer.fail("找不到维修项目" + call.arg("line_number"));
            }
            Map<String, Object> row = new LinkedHashMap<>(r);
            row.put("可修改维修评述", Store.text(r, "取货日期").isEmpty() ? "是" : "否");
            return Answer.rows(Collections.singletonList(row));
        }
    }

    /** save_repair_comment (customer_id, line_number, data {"维修评述"}). */
    static Answer repairComment(Call call) {
        Map<String, Object> data = jsonObject(call, "data");
        synchronized (call.store) {
            Map<String, Object> r = repair(call);
            if (r == null || data == null) {
                return Answer.fail("找不到维修项目" + call.arg("line_number"));
            }
            if (!Store.text(r, "取货日期").isEmpty()) {
                return Answer.fail("货品已取走，不能修改评述");
            }
            r.put("维修评述", Store.text(data, "维修评述"));
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    /** save_repair_takedate (customer_id, line_number, data {"取货日期"}): the customer took the good back, once. */
    static Answer repairTaken(Call call) {
        Map<String, Object> data = jsonObject(call, "data");
        synchronized (call.store) {
            Map<String, Object> r = repair(call);
            if (r == null || data == null) {
                return Answer.fail("找不到维修项目" + call.arg("line_number"));
            }
            if (!Store.text(r, "取货日期").isEmpty()) {
                return Answer.fail("该货品已于" + Store.text(r, "取货日期") + "取货");
            }
            String day = Store.text(data, "取货日期");
            if (day.compareTo(Store.text(r, "处理日期")) < 0) {
                return Answer.fail("取货日期不能早于处理日期" + Store.text(r, "处理日期"));
            }
            r.put("取货日期", day);
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }
}
