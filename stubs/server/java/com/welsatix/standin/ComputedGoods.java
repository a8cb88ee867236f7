/*
 * Part of the plain stand-in of the app's business server (see StandInServer): the computed answers of the goods
 * and stock area (routes-goods.tsv): product searches with their summaries, product master data, price and picture
 * edits, stock summaries, stock-in summaries and stock transfers. Every answer is worked out from the stored tables
 * (products, producttypes, productimages, producthistory, stockins, transfers, locations).
 */
package com.welsatix.standin;

import static com.welsatix.standin.Rows.copies;
import static com.welsatix.standin.Rows.now;
import static com.welsatix.standin.Rows.num;
import static com.welsatix.standin.Rows.page;
import static com.welsatix.standin.Rows.plain;
import static com.welsatix.standin.Rows.today;
import static com.welsatix.standin.Rows.total;
import static com.welsatix.standin.Rows.unquote;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ComputedGoods {

    // the products table's fields (the keys of the app's SearchStockBean.DataBean)
    static final String ID = "货品id";
    static final String BARCODE = "条码号";
    static final String PARTNO = "货品编码";
    static final String DESC = "货品描述";
    static final String SORT = "货品种类";
    static final String SORT_CODE = "货品种类编码";
    static final String STYLE = "款式描述";
    static final String STYLE_CODE = "款式编码";
    static final String SECOND_STYLE = "二级款式";
    static final String PURITY = "成色描述";
    static final String PURITY_CODE = "成色编码";
    static final String GOLD = "金重";
    static final String WEIGHT = "件重";
    static final String PRICE = "零售价格";
    static final String COST = "成本价";
    static final String LOCATION = "地点";
    static final String LOCATION_CODE = "地点编码";
    static final String QTY = "库存件数";
    static final String MODEL = "模号";
    static final String IMAGE = "图片路径";
    static final String STATE = "状态";
    static final String SALE_DATE = "销售日期";

    /** The product fields a caller without the net-price right does not get. */
    private static final List<String> COST_FIELDS = Arrays.asList(COST, "成本工费", "成本金费");

    /** The columns of the app's search conditions (sql_where, table prefix dropped, lower case) and their fields. */
    private static final Map<String, String> COLUMNS = new HashMap<>();

    static {
        String[] pairs = {
                "barcode", BARCODE, "govbarcode", "证书编号", "certno", "证书编号", "partnodesc", DESC,
                "manupartno", MODEL, "oldbarcode", "旧条码号", "shape", "外观形状", "sort", SORT_CODE,
                "shopprice", PRICE, "certweight", GOLD, "certweight2", GOLD, "itemweight", WEIGHT, "cirlenght", "手寸",
                "diamondno", "主石粒数", "diamondweight", "主石石重", "diamondweigh", "主石石重", "peripheralno", "副石粒数",
                "peripheralweight", "副石石重", "style", STYLE_CODE, "material", PURITY_CODE, "color", "颜色",
                "clarity", "净度", "pairname", "车工", "itemtype", "销售类型", "collectionname", "系列名称",
                "orimanupartno", "原模号", "partno", PARTNO, "manuname", "工厂名称", "remark", "备注",
                "specification", "货品规格", "imageurl", IMAGE, "locationcode", LOCATION_CODE, "productid", ID};
        for (int i = 0; i < pairs.length; i += 2) {
            COLUMNS.put(pairs[i], pairs[i + 1]);
        }
    }

    private ComputedGoods() {
    }

    // ---------------------------------------------------------------- product search

    /**
     * search_productinfoV3 (json_data {"data":[{"sql_where":…}]}) and the older search_productinfo(V2) (one parameter
     * per condition): the products at the LocationCode_list locations (all when empty), in stock only when StockOnly
     * is Y, that meet the conditions; summary_data totals them, row_count counts them. Cost fields are left out unless
     * canViewNetPrice is Y.
     */
    static Answer search(Call call) {
        List<Map<String, Object>> found = new ArrayList<>();
        boolean stockOnly = "Y".equalsIgnoreCase(call.arg("StockOnly"));
        synchronized (call.store) {
            for (Map<String, Object> p : call.store.table("products")) {
                if (inList(call.param("LocationCode_list"), Store.text(p, LOCATION_CODE))
                        && (!stockOnly || num(Store.text(p, QTY)).signum() > 0)
                        && inList(call.param("Sort"), Store.text(p, SORT_CODE))
                        && meetsNamedConditions(p, call)
                        && meetsSql(p, sqlWhere(call.param("json_data")))) {
                    found.add(priced(p, call));
                }
            }
        }
        order(found, call.param("json_data"));
        Map<String, Object> sum = new LinkedHashMap<>();
        sum.put(QTY, total(found, QTY));
        BigDecimal stockWeight = BigDecimal.ZERO;
        for (Map<String, Object> p : found) {
            stockWeight = stockWeight.add(num(Store.text(p, WEIGHT)).multiply(num(Store.text(p, QTY))));
        }
        sum.put("库存重量", plain(stockWeight));
        sum.put(GOLD, total(found, GOLD));
        sum.put(WEIGHT, total(found, WEIGHT));
        sum.put("总成本", canView(call) ? total(found, COST) : "");
        sum.put("记录条数", String.valueOf(found.size()));
        return Answer.rows(found).with("row_count", String.valueOf(found.size()))
                .with("summary_data", Collections.singletonList(sum));
    }

    /**
     * search_productinfo, the oldest search (one parameter per condition): the rows of search alone, so that finding
     * nothing answers exactly the empty answer its callers compare with (MangerPhotoActivity, AddShareItem).
     */
    static Answer searchRows(Call call) {
        return Answer.rows(search(call).rows);
    }

    /**
     * search_invproductinfoV3: the products sold (state 已售) between start_date and end_date that meet the conditions,
     * with the sales totals; 原零售价格 is the tag price before any price edit.
     */
    static Answer searchSold(Call call) {
        List<Map<String, Object>> found = new ArrayList<>();
        String from = day(call.param("start_date"));
        String to = day(call.param("end_date"));
        synchronized (call.store) {
            for (Map<String, Object> p : call.store.table("products")) {
                String date = Store.text(p, SALE_DATE);
                if ("已售".equals(Store.text(p, STATE)) && (from.isEmpty() || date.compareTo(from) >= 0)
                        && (to.isEmpty() || date.substring(0, Math.min(date.length(), to.length())).compareTo(to) <= 0)
                        && inList(call.param("LocationCode_list"), Store.text(p, LOCATION_CODE))
                        && meetsSql(p, sqlWhere(call.param("json_data")))) {
                    Map<String, Object> row = priced(p, call);
                    if (Store.text(row, "原零售价格").isEmpty()) {
                        row.put("原零售价格", Store.text(p, PRICE));
                    }
                    row.put("销售件数", "1");
                    row.put("销售重量", Store.text(p, WEIGHT));
                    found.add(row);
                }
            }
        }
        Map<String, Object> sum = new LinkedHashMap<>();
        sum.put("销售件数", String.valueOf(found.size()));
        sum.put("销售重量", total(found, WEIGHT));
        sum.put("销售金重", total(found, GOLD));
        sum.put(WEIGHT, total(found, WEIGHT));
        sum.put("总成本", canView(call) ? total(found, COST) : "");
        sum.put("记录条数", String.valueOf(found.size()));
        return Answer.rows(found).with("row_count", String.valueOf(found.size()))
                .with("summary_data", Collections.singletonList(sum));
    }

    /** A copy of a product as answered: without the cost fields unless canViewNetPrice is Y. */
    private static Map<String, Object> priced(Map<String, Object> p, Call call) {
        Map<String, Object> row = new LinkedHashMap<>(p);
        row.put("库存重量", plain(num(Store.text(p, WEIGHT)).multiply(num(Store.text(p, QTY)))));
        if (!canView(call)) {
            for (String f : COST_FIELDS) {
                row.remove(f);
            }
        }
        return row;
    }

    /** The old search's one-parameter conditions: text ones match a part, ranges are bounds (…1 lower, …2 upper). */
    private static boolean meetsNamedConditions(Map<String, Object> p, Call call) {
        String[][] like = {{"PartNo", PARTNO}, {"BarCode", BARCODE}, {"CertNo", "证书编号"}, {"ManuName", "工厂名称"},
                {"ManuPartNo", MODEL}, {"Style", STYLE}, {"Material", PURITY}, {"Clarity", "净度"}, {"Color", "颜色"},
                {"PartNoDesc", DESC}};
        for (String[] c : like) {
            String want = call.arg(c[0]);
            if (!want.isEmpty() && !Store.text(p, c[1]).contains(want)) {
                return false;
            }
        }
        String[][] range = {{"CertWeight", GOLD}, {"ItemWeight", WEIGHT}, {"ShopPrice", PRICE}, {"DiamondNo", "主石粒数"},
                {"PeripheralNo", "副石粒数"}, {"PeripheralWeight", "副石石重"}, {"CirLenght", "手寸"}};
        for (String[] c : range) {
            String low = call.arg(c[0] + "1");
            String high = call.arg(c[0] + "2");
            BigDecimal have = num(Store.text(p, c[1]));
            if (!low.isEmpty() && have.compareTo(num(low)) < 0 || !high.isEmpty() && have.compareTo(num(high)) > 0) {
                return false;
            }
        }
        return true;
    }

    /** The sql_where of a json_data parameter ({"data":[{"sql_where":"…"}]}), or "". */
    static String sqlWhere(String jsonData) {
        if (jsonData == null || jsonData.trim().isEmpty()) {
            return "";
        }
        try {
            com.google.gson.JsonObject o = new com.google.gson.JsonParser().parse(jsonData).getAsJsonObject();
            com.google.gson.JsonElement w = o.getAsJsonArray("data").get(0).getAsJsonObject().get("sql_where");
            return w == null || w.isJsonNull() ? "" : w.getAsString();
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("json_data is not {\"data\":[{\"sql_where\":…}]}: " + jsonData, e);
        }
    }

    /** Sorts rows by the {"sql_order": field, "sort_order": Asc|Desc} entry of json_data, if any (numbers by value). */
    static void order(List<Map<String, Object>> rows, String jsonData) {
        if (jsonData == null || jsonData.trim().isEmpty()) {
            return;
        }
        for (com.google.gson.JsonElement e : new com.google.gson.JsonParser().parse(jsonData).getAsJsonObject().getAsJsonArray("data")) {
            com.google.gson.JsonObject o = e.getAsJsonObject();
            if (o.has("sql_order")) {
                final String field = o.get("sql_order").getAsString().trim();
                final int sign = o.has("sort_order") && o.get("sort_order").getAsString().trim().equalsIgnoreCase("Desc") ? -1 : 1;
                Collections.sort(rows, (a, b) -> sign * num(Store.text(a, field)).compareTo(num(Store.text(b, field))));
            }
        }
    }

    private static final Pattern CONDITION = Pattern.compile("^(\\S+)\\s+(in|like|>=|<=|<>|=|>|<)\\s+(.*)$",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /**
     * Whether a product meets a where clause as the app writes them: conditions joined by "and", each
     * {@code column op value} with = <> > < >= <= like ('%x%') and in ('a','b'); a column is the field its name
     * stands for (COLUMNS), an expression a+'/'+b joins two fields, isnull(c,'') is the column.
     */
    static boolean meetsSql(Map<String, Object> p, String where) {
        if (where == null || where.trim().isEmpty()) {
            return true;
        }
        for (String cond : where.split("(?i)\\s+and\\s+")) {
            cond = cond.trim();
            if (cond.isEmpty()) {
                continue;
            }
            Matcher m = CONDITION.matcher(cond);
            if (!m.matches()) {
                throw new IllegalArgumentException("condition not understood: " + cond);
            }
            String have = m.group(1).equalsIgnoreCase("c1.GBDesc") && m.group(3).trim().equals("'旧料'")
                    ? Store.text(p, "商品种类") : column(p, m.group(1));
            String op = m.group(2).toLowerCase(Locale.ROOT);
            String value = m.group(3).trim();
            boolean ok;
            if (op.equals("in")) {
                ok = inList(value.replaceAll("^\\(|\\)$", ""), have);
            } else if (op.equals("like")) {
                String pattern = unquote(value).replace("''", "'");
                StringBuilder regex = new StringBuilder();
                for (String part : pattern.split("%", -1)) {
                    regex.append(regex.length() == 0 ? "" : ".*").append(Pattern.quote(part));
                }
                ok = have.matches("(?s)" + regex);
            } else if (value.startsWith("'")) {
                int c = have.compareTo(unquote(value).replace("''", "'"));
                ok = compare(op, c);
            } else {
                ok = !have.isEmpty() && compare(op, num(have).compareTo(num(value)));
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static boolean compare(String op, int c) {
        switch (op) {
            case "=":
                return c == 0;
            case "<>":
                return c != 0;
            case ">":
                return c > 0;
            case "<":
                return c < 0;
            case ">=":
                return c >= 0;
            default:
                return c <= 0;
        }
    }

    /** The product's text for a column expression of a where clause. */
    private static String column(Map<String, Object> p, String expr) {
        Matcher isnull = Pattern.compile("(?i)^isnull\\((.*),''\\)$").matcher(expr);
        if (isnull.matches()) {
            return column(p, isnull.group(1));
        }
        if (expr.contains("+'/'+")) {
            String[] two = expr.split("\\+'/'\\+");
            return column(p, two[0]) + "/" + column(p, two[1]);
        }
        String name = expr.contains(".") ? expr.substring(expr.indexOf('.') + 1) : expr;
        String field = COLUMNS.get(name.toLowerCase(Locale.ROOT));
        if (name.equalsIgnoreCase("gbdesc")) {
            // c2: the style (beside AdvStyleDesc); c1 and c4: the category (c1 = '旧料' is the kind of goods, see meetsSql)
            field = expr.toLowerCase(Locale.ROOT).startsWith("c2.") ? STYLE : SORT;
        } else if (name.equalsIgnoreCase("advstyledesc")) {
            field = SECOND_STYLE;
        } else if (name.equalsIgnoreCase("trankstart")) {
            // A accessories, D ordinary goods (a product without the field is ordinary)
            return Store.text(p, "TrankStart").trim().isEmpty() ? "D" : Store.text(p, "TrankStart").trim();
        }
        return Store.text(p, field == null ? name : field).trim();
    }

    // ---------------------------------------------------------------- product details

    /**
     * get_produdcthistory: a product's in/out records, worked out from the stock-in orders that hold its barcode and
     * the transfer lines that move it, by date.
     */
    static Answer history(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            Map<String, Object> p = product(call, ID, call.param("product_id"));
            if (p == null) {
                p = product(call, PARTNO, call.param("part_no"));
            }
            if (p == null) {
                return Answer.fail("找不到该货品");
            }
            String barcode = Store.text(p, BARCODE);
            for (Map<String, Object> in : call.store.table("stockins")) {
                if (lines(in, "barcodes").contains(barcode)) {
                    out.add(historyRow(Store.text(in, "invoiceNo"), Store.text(in, "date"), in.get("way"),
                            in.get("manu_name"), in.get("locationDesc"), in.get("maker"), in.get("maker"),
                            Store.text(in, "date"), in.get("remark")));
                }
            }
            for (Map<String, Object> t : call.store.table("transfers")) {
                for (Map<String, Object> line : transferLines(t)) {
                    if (barcode.equals(Store.text(line, BARCODE))) {
                        out.add(historyRow(Store.text(t, "调货单号"), Store.text(t, "调货日期"), "调货" + Store.text(line, "确认状态"),
                                t.get("转出地点"), t.get("转入地点"), t.get("调货人"), line.get("确认人"),
                                Store.text(line, "确认日期"), t.get("备注")));
                    }
                }
            }
        }
        Collections.sort(out, (a, b) -> Store.text(a, "date").compareTo(Store.text(b, "date")));
        return Answer.rows(out);
    }

    private static Map<String, Object> historyRow(String no, String date, Object status, Object out, Object in,
                                                  Object taker, Object receiver, String checkDate, Object remark) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("no", no);
        row.put("date", date);
        row.put("status", status);
        row.put("outLocation", out);
        row.put("inLocation", in);
        row.put("taker", taker);
        row.put("receiver", receiver);
        row.put("checkDate", checkDate);
        row.put("remark", remark);
        return row;
    }

    /** A list field of a record as texts (a stock-in order's barcodes). */
    @SuppressWarnings("unchecked")
    static List<String> lines(Map<String, Object> row, String field) {
        List<String> out = new ArrayList<>();
        Object v = row.get(field);
        if (v instanceof List) {
            for (Object o : (List<Object>) v) {
                out.add(String.valueOf(o));
            }
        }
        return out;
    }

    /** The lines of a transfer order (its "lines" field), live. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> transferLines(Map<String, Object> t) {
        Object v = t.get("lines");
        if (!(v instanceof List)) {
            v = new ArrayList<Map<String, Object>>();
            t.put("lines", v);
        }
        return (List<Map<String, Object>>) v;
    }

    // ---------------------------------------------------------------- pictures and master data

    /**
     * upload.aspx (multipart; PartNo, LineNumber and ImageMD5Value in the query): the product's picture slot
     * LineNumber gets the link the stand-in keeps for it (images/PartNo_LineNumber_md5.jpg), the upload time and the
     * caller as taker; slot 1 is also the product's cover picture. The uploaded file is kept and served at that link.
     */
    static Answer upload(Call call) {
        String partNo = call.arg("PartNo");
        String line = call.arg("LineNumber");
        if (!line.matches("[1-6]")) {
            return Answer.fail("图片序号错误");
        }
        synchronized (call.store) {
            Map<String, Object> p = product(call, PARTNO, partNo);
            if (p == null) {
                return Answer.fail("找不到该货品");
            }
            String md5 = call.arg("ImageMD5Value");
            String url = "http://app.example/sxapp/product/images/" + partNo + "_" + line
                    + (md5.isEmpty() ? "" : "_" + md5.substring(0, Math.min(8, md5.length()))) + ".jpg";
            setImage(call, p, line, url, Store.text(call.caller, "displayname"));
            byte[] image = call.uploads.get("image");
            if (image != null) {
                call.store.putFile(java.net.URI.create(url).getPath(), image);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("url", url);
            return Answer.rows(Collections.singletonList(row));
        }
    }

    /** update_productimage: a picture slot (line_number) of the product (product_id) set to image_url ("" clears it). */
    static Answer updateImage(Call call) {
        String line = call.arg("line_number");
        if (!line.matches("[1-6]")) {
            return Answer.fail("图片序号错误");
        }
        synchronized (call.store) {
            Map<String, Object> p = product(call, ID, call.param("product_id"));
            if (p == null) {
                return Answer.fail("找不到该货品");
            }
            String url = call.arg("image_url");
            setImage(call, p, line, url, url.isEmpty() ? "" : Store.text(call.caller, "displayname"));
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    private static void setImage(Call call, Map<String, Object> p, String line, String url, String taker) {
        String partNo = Store.text(p, PARTNO);
        Map<String, Object> set = null;
        for (Map<String, Object> r : call.store.table("productimages")) {
            if (Store.text(r, PARTNO).equals(partNo)) {
                set = r;
            }
        }
        if (set == null) {
            set = new LinkedHashMap<>();
            set.put(PARTNO, partNo);
            for (int i = 1; i <= 6; i++) {
                set.put("图片路径" + i, "");
                set.put("上传时间" + i, "");
                set.put("经手人" + i, "");
            }
            call.store.table("productimages").add(set);
        }
        set.put("图片路径" + line, url);
        set.put("上传时间" + line, url.isEmpty() ? "" : now());
        set.put("经手人" + line, taker);
        if (line.equals("1")) {
            p.put(IMAGE, url);
        }
    }

    /** edit_simpleproductinfo: the picture screen's fields of a product (model, second style, size, shape, series). */
    static Answer editSimple(Call call) {
        synchronized (call.store) {
            Map<String, Object> p = product(call, ID, call.param("product_id"));
            if (p == null) {
                return Answer.fail("找不到该货品");
            }
            String[][] fields = {{"manupartno", MODEL}, {"advstyledesc", SECOND_STYLE}, {"cir_lenght", "手寸"},
                    {"shape", "外观形状"}, {"collection_name", "系列名称"}, {"collection_desc", "系列款式"}};
            for (String[] f : fields) {
                String v = call.param(f[0]);
                if (v != null) {
                    p.put(f[1], v.trim());
                }
            }
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    /** Old UpdateModelNo (PartNo, ModelNo): the product's model number; answers the product. */
    static Answer updateModelNo(Call call) {
        synchronized (call.store) {
            Map<String, Object> p = product(call, PARTNO, call.param("PartNo"));
            if (p == null) {
                return Answer.fail("找不到该货品");
            }
            p.put(MODEL, call.arg("ModelNo"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put(PARTNO, Store.text(p, PARTNO));
            row.put(MODEL, Store.text(p, MODEL));
            return Answer.rows(Collections.singletonList(row));
        }
    }

    /** edit_productinfo's keys that are stored under another field of the product (the rest keep their name). */
    private static final String[][] EDIT_FIELDS = {{"主石重量", "主石石重"}, {"副石重量", "副石石重"}, {"对称性", "对称"},
            {"GIA证书号", "gia证书号"}, {"原工厂", "原工厂名称"}};

    /**
     * edit_productinfo: the changed master data (data, a JSON map of the screen's keys) written to the product
     * (product_id); a style (款式) or purity (成色) comes as a code and brings its description from producttypes. The
     * remark is required and kept with the change in productedits.
     */
    static Answer editInfo(Call call) {
        if (call.arg("remark").isEmpty()) {
            return Answer.fail("修改备注不能为空");
        }
        Map<String, String> data = jsonMap(call.param("data"));
        synchronized (call.store) {
            Map<String, Object> p = product(call, ID, call.param("product_id"));
            if (p == null) {
                return Answer.fail("找不到该货品");
            }
            for (Map.Entry<String, String> e : data.entrySet()) {
                String key = e.getKey();
                if (key.equals("款式") || key.equals("成色")) {
                    String type = key;
                    p.put(key.equals("款式") ? STYLE_CODE : PURITY_CODE, e.getValue());
                    for (Map<String, Object> t : call.store.table("producttypes")) {
                        if (type.equals(Store.text(t, "type")) && e.getValue().equals(Store.text(t, "code"))) {
                            p.put(key.equals("款式") ? STYLE : PURITY, Store.text(t, "description"));
                        }
                    }
                    continue;
                }
                for (String[] f : EDIT_FIELDS) {
                    if (f[0].equals(key)) {
                        key = f[1];
                    }
                }
                p.put(key, e.getValue());
            }
            logEdit(call, p, "资料", call.param("data"));
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    private static final String[] SHOP_PRICE_FIELDS = {"零售价格", "原零售价格", "零售金费", "零售工费", "零售石价", "精品工费",
            "精品工费单价", "零售倍率", "金价成本", "主石成本", "副石成本", "工费成本", "成本倍率", "总成本"};
    private static final String[] NET_PRICE_FIELDS = {"金损耗率", "营运成本", "证书成本", "成本金重", "倍率", "成本金费单价",
            "成本金费", "成本工费单价", "成本工费", "副石成本", "副石2成本", "副石3成本", "副石4成本", "副石单价", "副石2单价",
            "副石3单价", "副石4单价", "副石2石重", "副石3石重", "副石4石重", "成品成本价", "总成本", "工艺费", "其他成本",
            "超镶嵌费", "主石成本", "主石单价", "配件成本"};

    /** get_productinfo_shopprice: a product's retail price parts (absent parts 0; 原零售价格 the price before edits). */
    static Answer shopPrice(Call call) {
        return priceParts(call, SHOP_PRICE_FIELDS);
    }

    /** get_productinfo_netprice: a product's cost parts (absent parts 0; 总成本 and 成品成本价 its cost). */
    static Answer netPrice(Call call) {
        return priceParts(call, NET_PRICE_FIELDS);
    }

    private static Answer priceParts(Call call, String[] fields) {
        synchronized (call.store) {
            Map<String, Object> p = product(call, ID, call.param("product_id"));
            if (p == null) {
                return Answer.fail("找不到该货品");
            }
            Map<String, Object> row = new LinkedHashMap<>(p);
            row.put("首饰描述", Store.text(p, DESC));
            for (String f : fields) {
                if (Store.text(p, f).isEmpty()) {
                    row.put(f, f.equals("总成本") || f.equals("成品成本价") ? Store.text(p, COST)
                            : f.equals("原零售价格") ? Store.text(p, PRICE) : "0");
                }
            }
            return Answer.rows(Collections.singletonList(row));
        }
    }

    /**
     * edit_productinfo_shopprice / _netprice: the price or cost parts (data, a JSON map of numbers) written to the
     * product; a new 总成本 is the product's cost. The remark is required and kept in productedits.
     */
    static Answer editPrice(Call call) {
        if (call.arg("remark").isEmpty()) {
            return Answer.fail("修改备注不能为空");
        }
        Map<String, String> data = jsonMap(call.param("data"));
        synchronized (call.store) {
            Map<String, Object> p = product(call, ID, call.param("product_id"));
            if (p == null) {
                return Answer.fail("找不到该货品");
            }
            if (data.containsKey(PRICE) && Store.text(p, "原零售价格").isEmpty()) {
                p.put("原零售价格", Store.text(p, PRICE));
            }
            for (Map.Entry<String, String> e : data.entrySet()) {
                String v = plain(num(e.getValue()));
                p.put(e.getKey(), v);
                if (e.getKey().equals("总成本")) {
                    p.put(COST, v);
                }
            }
            logEdit(call, p, data.containsKey(PRICE) ? "零售价格" : "成本", call.param("data"));
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    private static void logEdit(Call call, Map<String, Object> p, String what, String data) {
        Map<String, Object> edit = new LinkedHashMap<>();
        edit.put("product_id", Store.text(p, ID));
        edit.put("what", what);
        edit.put("data", data);
        edit.put("remark", call.arg("remark"));
        edit.put("sync_fixstock", call.arg("sync_fixstock"));
        edit.put("employeeid", Store.text(call.caller, "employeeid"));
        edit.put("date", now());
        call.store.table("productedits").add(edit);
    }

    /** A JSON object of texts or numbers as a map of texts (numbers as written). */
    static Map<String, String> jsonMap(String json) {
        Map<String, String> out = new LinkedHashMap<>();
        if (json == null || json.trim().isEmpty()) {
            return out;
        }
        for (Map.Entry<String, com.google.gson.JsonElement> e
                : new com.google.gson.JsonParser().parse(json).getAsJsonObject().entrySet()) {
            out.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString().trim());
        }
        return out;
    }

    // ---------------------------------------------------------------- stock levels

    /** The products in stock (库存件数 above 0) at the listed locations (all when empty) of the listed category codes. */
    private static List<Map<String, Object>> inStock(Call call, String locations, String sorts) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : call.store.table("products")) {
            if (num(Store.text(p, QTY)).signum() > 0 && inList(locations, Store.text(p, LOCATION_CODE))
                    && inList(sorts, Store.text(p, SORT_CODE))) {
                out.add(p);
            }
        }
        return out;
    }

    /** Products grouped by the values of some fields, in first-seen order. */
    private static Map<List<String>, List<Map<String, Object>>> group(List<Map<String, Object>> rows, String... fields) {
        Map<List<String>, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Map<String, Object> r : rows) {
            List<String> key = new ArrayList<>();
            for (String f : fields) {
                key.add(Store.text(r, f));
            }
            if (!groups.containsKey(key)) {
                groups.put(key, new ArrayList<Map<String, Object>>());
            }
            groups.get(key).add(r);
        }
        return groups;
    }

    private static String qtyTotal(List<Map<String, Object>> rows) {
        return total(rows, QTY);
    }

    /** Σ field × 库存件数 (a weight or price of all the pieces in stock). */
    private static String stockTotal(List<Map<String, Object>> rows, String field) {
        BigDecimal t = BigDecimal.ZERO;
        for (Map<String, Object> r : rows) {
            t = t.add(num(Store.text(r, field)).multiply(num(Store.text(r, QTY))));
        }
        return plain(t);
    }

    private static Object number(String s) {
        return num(s).doubleValue();
    }

    /**
     * Old getStockSummary (Location, Sort: quoted code lists): the stock per location, category, style and purity
     * (in that order) with pieces, gold and item weight, retail value and cost (0 without canViewNetPrice Y).
     */
    static Answer stockSummary(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        boolean cost = canView(call);
        synchronized (call.store) {
            Map<List<String>, List<Map<String, Object>>> groups =
                    group(inStock(call, call.param("Location"), call.param("Sort")), LOCATION_CODE, SORT, STYLE, PURITY);
            // by location, as the charts of these rows count a location's rows as one run
            List<Map.Entry<List<String>, List<Map<String, Object>>>> sorted = new ArrayList<>(groups.entrySet());
            Collections.sort(sorted, (a, b) -> String.join("\t", a.getKey()).compareTo(String.join("\t", b.getKey())));
            for (Map.Entry<List<String>, List<Map<String, Object>>> g : sorted) {
                List<Map<String, Object>> rows = g.getValue();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("地点编码", g.getKey().get(0));
                row.put("地点描述", Store.text(rows.get(0), LOCATION));
                row.put("货品种类", g.getKey().get(1));
                row.put("款式", g.getKey().get(2));
                row.put("成色", g.getKey().get(3));
                row.put("件数", number(qtyTotal(rows)));
                row.put("总金重", number(stockTotal(rows, GOLD)));
                row.put("总件重", number(stockTotal(rows, WEIGHT)));
                row.put("总零售价", number(stockTotal(rows, PRICE)));
                row.put("总成本", cost ? number(stockTotal(rows, COST)) : 0.0);
                out.add(row);
            }
        }
        return Answer.rows(out);
    }

    /** Old getStockDetail (Location, Sort): the products in stock, one row each. */
    static Answer stockDetail(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        boolean cost = canView(call);
        synchronized (call.store) {
            for (Map<String, Object> p : inStock(call, call.param("Location"), call.param("Sort"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("地点描述", Store.text(p, LOCATION));
                row.put("货品种类", Store.text(p, SORT));
                row.put("款式", Store.text(p, STYLE));
                row.put("货品编号", Store.text(p, PARTNO));
                row.put("货品描述", Store.text(p, DESC));
                row.put("证书金重", Store.text(p, GOLD));
                row.put("件重", Store.text(p, WEIGHT));
                row.put("零售格价", Store.text(p, PRICE));
                row.put("证书编号", Store.text(p, "证书编号"));
                row.put("条码号", Store.text(p, BARCODE));
                row.put("存放", Store.text(p, "存放地点"));
                row.put("位置", Store.text(p, "存放位置"));
                row.put("总成本", cost ? Store.text(p, COST) : "");
                out.add(row);
            }
        }
        return Answer.rows(out);
    }

    /** Whether a product is old material (TradeStock Y) or new goods (N, or no TradeStock). */
    private static boolean tradeStock(Map<String, Object> p, String tradeStock) {
        boolean old = "旧料".equals(Store.text(p, "商品种类"));
        return "Y".equalsIgnoreCase(text(tradeStock)) == old;
    }

    /**
     * get_stockvol_bysortV2 (location_list, TradeStock, sort_list): the stock totals per category (data) and per
     * category and style (json_data).
     */
    static Answer stockVolBySort(Call call) {
        boolean cost = canView(call);
        List<Map<String, Object>> stock = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> p : inStock(call, call.param("location_list"), call.param("sort_list"))) {
                if (tradeStock(p, call.param("TradeStock"))) {
                    stock.add(p);
                }
            }
        }
        List<Map<String, Object>> bySort = new ArrayList<>();
        for (Map.Entry<List<String>, List<Map<String, Object>>> g : group(stock, SORT).entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("货品种类", g.getKey().get(0));
            volume(row, g.getValue(), cost);
            bySort.add(row);
        }
        List<Map<String, Object>> byStyle = new ArrayList<>();
        for (Map.Entry<List<String>, List<Map<String, Object>>> g : group(stock, SORT, STYLE).entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("货品种类", g.getKey().get(0));
            row.put("款式", g.getKey().get(1));
            volume(row, g.getValue(), cost);
            byStyle.add(row);
        }
        return Answer.rows(bySort).with("json_data", byStyle);
    }

    private static void volume(Map<String, Object> row, List<Map<String, Object>> rows, boolean cost) {
        row.put("总金重", stockTotal(rows, GOLD));
        row.put("总件重", stockTotal(rows, WEIGHT));
        row.put("库存件数", qtyTotal(rows));
        row.put("库存重量", stockTotal(rows, WEIGHT));
        row.put("总零售价格", stockTotal(rows, PRICE));
        BigDecimal byPiece = BigDecimal.ZERO;
        BigDecimal byGram = BigDecimal.ZERO;
        for (Map<String, Object> r : rows) {
            BigDecimal c = num(Store.text(r, COST)).multiply(num(Store.text(r, QTY)));
            if ("重量".equals(Store.text(r, "计价方式"))) {
                byGram = byGram.add(c);
            } else {
                byPiece = byPiece.add(c);
            }
        }
        row.put("总成本", cost ? plain(byPiece.add(byGram)) : "");
        row.put("总成本(件)", cost ? plain(byPiece) : "");
        row.put("总成本(克)", cost ? plain(byGram) : "");
    }

    /** get_stockvoldetail (LocationCode, TradeStock, SortDesc, StyleDesc, page_no from 1, page_size): the pieces. */
    static Answer stockVolDetail(Call call) {
        boolean cost = canView(call);
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> p : inStock(call, call.param("LocationCode"), "")) {
                if (!tradeStock(p, call.param("TradeStock"))
                        || !call.arg("SortDesc").isEmpty() && !call.arg("SortDesc").equals(Store.text(p, SORT))
                        || !call.arg("StyleDesc").isEmpty() && !call.arg("StyleDesc").equals(Store.text(p, STYLE))) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("productid", Store.text(p, ID));
                row.put("partnodesc", Store.text(p, DESC));
                row.put("barcode", Store.text(p, BARCODE));
                row.put("goldweight", Store.text(p, GOLD));
                row.put("itemweight", Store.text(p, WEIGHT));
                row.put("govbarcode", Store.text(p, "证书编号"));
                row.put("specialunitcost", Store.text(p, "精品工费单价"));
                row.put("specialcost", Store.text(p, "精品工费"));
                row.put("shopprice", Store.text(p, PRICE));
                row.put("imageurl", Store.text(p, IMAGE));
                row.put("stockqty", Store.text(p, QTY));
                row.put("stockweight", stockTotal(Collections.singletonList(p), WEIGHT));
                row.put("netprice", cost ? Store.text(p, COST) : "");
                row.put("product_type", Store.text(p, "商品种类"));
                out.add(row);
            }
        }
        int size = (int) num(call.param("page_size")).longValue();
        int page = Math.max(1, (int) num(call.param("page_no")).longValue());
        if (size > 0) {
            out = page(out, page, size);
        }
        return Answer.rows(out);
    }

    // ---------------------------------------------------------------- goods received (stock-in orders)

    /** A stock-in order's products, in the order of its barcodes. */
    private static List<Map<String, Object>> stockInProducts(Call call, Map<String, Object> in) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String barcode : lines(in, "barcodes")) {
            Map<String, Object> p = product(call, BARCODE, barcode);
            if (p != null) {
                out.add(p);
            }
        }
        return out;
    }

    /**
     * get_stockinsummary (start_date, end_date, location_list, sort_list, manu_name): the stock-in orders of the
     * period with their pieces, gold weight, retail value and (canViewNetPrice Y) cost, worked out from their goods.
     */
    static Answer stockInSummary(Call call) {
        String from = day(call.param("start_date"));
        String to = day(call.param("end_date"));
        if (!from.isEmpty() && !to.isEmpty() && from.compareTo(to) > 0) {
            return Answer.fail("开始日期不能晚于结束日期");
        }
        boolean cost = canView(call);
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> in : call.store.table("stockins")) {
                String date = Store.text(in, "date");
                if ((!from.isEmpty() && date.compareTo(from) < 0) || (!to.isEmpty() && date.compareTo(to) > 0)
                        || !inList(call.param("location_list"), Store.text(in, "location_code"))
                        || !(inList(call.param("sort_list"), Store.text(in, "sort_code"))
                        || inList(call.param("sort_list"), Store.text(in, "sort")))
                        || !call.arg("manu_name").isEmpty() && !Store.text(in, "manu_name").contains(call.arg("manu_name"))) {
                    continue;
                }
                List<Map<String, Object>> goods = stockInProducts(call, in);
                Map<String, Object> row = new LinkedHashMap<>();
                for (String f : new String[]{"invoiceNo", "locationDesc", "sort", "state", "way", "maker", "date", "remark"}) {
                    row.put(f, Store.text(in, f));
                }
                row.put("qty", String.valueOf(goods.size()));
                row.put("goldWeight", total(goods, GOLD));
                row.put("price", total(goods, PRICE));
                row.put("totalCost", cost ? total(goods, COST) : "");
                out.add(row);
            }
        }
        return Answer.rows(out);
    }

    private static final String[] STOCK_IN_LINE_KEYS = {"订单号", "地点描述", "首饰编码", "货品种类", "序号", "成色", "款式", "首饰描述",
            "条码号", "证书类型", "证书编号", "工厂名称", "工厂模号", "主石粒数", "主石石重", "净度", "颜色", "副石粒数", "副石石重",
            "副石净度", "副石颜色", "证书金重", "件重", "手寸", "配件名称", "配件重量", "外观形状", "货品规格", "工艺", "工厂出货单号",
            "计价方式", "主石零售价", "副石零售价", "零售工费", "零售金费", "精品工费单价", "精品工费", "零售价格", "主石成本", "副石成本",
            "工费成本", "金费成本", "营运成本", "配件成本", "证书成本", "超镶嵌费", "工艺费", "其他成本单价", "其他成本", "总成本", "成本倍率",
            "销售类型", "销售款式", "备注", "建单人"};
    /** The line keys whose values come from a product field of another name. */
    private static final String[][] STOCK_IN_LINE_FIELDS = {{"首饰编码", PARTNO}, {"成色", PURITY}, {"款式", STYLE},
            {"首饰描述", DESC}, {"工厂模号", MODEL}, {"证书金重", GOLD}, {"总成本", COST}};
    /** The line keys the detail screen adds up, so they are numbers or "". */
    private static final List<String> STOCK_IN_NUMBERS = Arrays.asList("主石粒数", "主石石重", "副石粒数", "副石石重", "证书金重",
            "件重", "手寸", "配件重量", "主石零售价", "副石零售价", "零售工费", "零售金费", "精品工费", "零售价格");

    /** get_stockindetail (dingdan: the order number): the order's goods, one line each. */
    static Answer stockInDetail(Call call) {
        boolean cost = canView(call);
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> in : call.store.table("stockins")) {
                if (!Store.text(in, "invoiceNo").equals(call.arg("dingdan"))) {
                    continue;
                }
                int no = 0;
                for (Map<String, Object> p : stockInProducts(call, in)) {
                    Map<String, Object> line = new LinkedHashMap<>();
                    for (String key : STOCK_IN_LINE_KEYS) {
                        String field = key;
                        for (String[] f : STOCK_IN_LINE_FIELDS) {
                            if (f[0].equals(key)) {
                                field = f[1];
                            }
                        }
                        String v = Store.text(p, field).trim();
                        if (STOCK_IN_NUMBERS.contains(key) && !v.isEmpty() && !v.matches("-?[0-9.]+")) {
                            v = "";
                        }
                        line.put(key, v);
                    }
                    line.put("订单号", Store.text(in, "invoiceNo"));
                    line.put("地点描述", Store.text(in, "locationDesc"));
                    line.put("序号", String.valueOf(++no));
                    line.put("工厂名称", Store.text(in, "manu_name"));
                    line.put("建单人", Store.text(in, "maker"));
                    if (!cost) {
                        line.put("总成本", "");
                    }
                    out.add(line);
                }
            }
        }
        return Answer.rows(out);
    }

    // ---------------------------------------------------------------- transfers between shops

    /** The caller's shops: the login's own location and the locations the employee works at (employee_locations). */
    private static List<String> callerLocations(Call call) {
        List<String> out = new ArrayList<>();
        out.add(Store.text(call.caller, "userlocation"));
        for (Map<String, Object> r : call.store.table("employee_locations")) {
            if (Store.text(r, "employeeid").equals(Store.text(call.caller, "employeeid")) && !out.contains(Store.text(r, "code"))) {
                out.add(Store.text(r, "code"));
            }
        }
        return out;
    }

    private static String locationDesc(Call call, String code) {
        for (Map<String, Object> l : call.store.table("locations")) {
            if (Store.text(l, "location_code").equals(code)) {
                return Store.text(l, "location_desc");
            }
        }
        return null;
    }

    /** getTransferLocation: the shops the caller may send from (FmLocation) and every shop as a receiver (ToLocation). */
    static Answer transferLocations(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            List<String> mine = callerLocations(call);
            for (String tag : new String[]{"FmLocation", "ToLocation"}) {
                for (Map<String, Object> l : call.store.table("locations")) {
                    if (tag.equals("FmLocation") && !mine.contains(Store.text(l, "location_code"))) {
                        continue;
                    }
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("tag", tag);
                    row.put("locationcode", Store.text(l, "location_code"));
                    row.put("locationdesc", Store.text(l, "location_desc"));
                    out.add(row);
                }
            }
        }
        return Answer.rows(out);
    }

    /**
     * save_StockTransfer (TranDate, FmLocation, ToLocation, Remark, MatchMethod PartNo or BarCode, dataString
     * {"Rows":[{itemCode, Qty, Weight}]}): a new transfer order (DB + number) whose lines are the goods, each in
     * stock at the sending shop, waiting (未处理) for the receiving shop. Answers the order number.
     */
    static Answer saveTransfer(Call call) {
        String from = call.arg("FmLocation");
        String to = call.arg("ToLocation");
        com.google.gson.JsonArray items;
        try {
            items = new com.google.gson.JsonParser().parse(call.arg("dataString")).getAsJsonObject().getAsJsonArray("Rows");
        } catch (RuntimeException e) {
            return Answer.fail("调货数据格式错误");
        }
        synchronized (call.store) {
            if (locationDesc(call, from) == null || locationDesc(call, to) == null) {
                return Answer.fail("调货地点不存在");
            }
            if (from.equals(to)) {
                return Answer.fail("转出转入地点相同");
            }
            if (items == null || items.size() == 0) {
                return Answer.fail("没有调货货品");
            }
            String match = "BarCode".equalsIgnoreCase(call.arg("MatchMethod")) ? BARCODE : PARTNO;
            List<Map<String, Object>> lines = new ArrayList<>();
            for (com.google.gson.JsonElement e : items) {
                com.google.gson.JsonObject item = e.getAsJsonObject();
                String code = item.has("itemCode") ? item.get("itemCode").getAsString().trim() : "";
                Map<String, Object> p = product(call, match, code);
                if (p == null || !Store.text(p, LOCATION_CODE).equals(from) || num(Store.text(p, QTY)).signum() <= 0) {
                    return Answer.fail("货品" + code + "不在" + locationDesc(call, from) + "的库存中");
                }
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("项目", String.valueOf(lines.size() + 1));
                line.put(BARCODE, Store.text(p, BARCODE));
                line.put("调货件数", item.has("Qty") && !item.get("Qty").getAsString().trim().isEmpty() ? item.get("Qty").getAsString().trim() : "1");
                line.put("调货重量", item.has("Weight") && !item.get("Weight").getAsString().trim().isEmpty()
                        ? item.get("Weight").getAsString().trim() : Store.text(p, WEIGHT));
                line.put("确认状态", "未处理");
                line.put("确认人", "");
                line.put("确认日期", "");
                lines.add(line);
            }
            long max = 0;
            for (Map<String, Object> t : call.store.table("transfers")) {
                max = Math.max(max, num(Store.text(t, "调货单号").replaceAll("\\D", "")).longValue());
            }
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("调货单号", String.format(Locale.ROOT, "DB%04d", max + 1));
            t.put("调货日期", day(call.param("TranDate")).isEmpty() ? today() : day(call.param("TranDate")));
            t.put("转出地点编码", from);
            t.put("转出地点", locationDesc(call, from));
            t.put("转入地点编码", to);
            t.put("转入地点", locationDesc(call, to));
            t.put("调货人", Store.text(call.caller, "displayname"));
            t.put("接收人", "");
            t.put("备注", call.arg("Remark"));
            t.put("快递公司", "");
            t.put("快递单号", "");
            t.put("标签", "");
            t.put("顾客维修", "否");
            t.put("lines", lines);
            call.store.table("transfers").add(t);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("seqnum", t.get("调货单号"));
            return Answer.rows(Collections.singletonList(row));
        }
    }

    /** An order's state from its lines: 未处理 while a line waits, else 已回收 when every line came back, else 已点收. */
    private static String transferState(Map<String, Object> t) {
        boolean allReturned = true;
        for (Map<String, Object> line : transferLines(t)) {
            String st = Store.text(line, "确认状态");
            if (st.equals("未处理")) {
                return "未处理";
            }
            allReturned &= st.equals("已回收");
        }
        return allReturned ? "已回收" : "已点收";
    }

    /**
     * getStockTransferNumberV2 (ShowOSOnly, StartDate, EndDate): the transfer orders that send from or to the
     * caller's shops, in the period, only the waiting ones when ShowOSOnly is Y, with their totals and state (标签).
     */
    static Answer transferOrders(Call call) {
        String from = day(call.param("StartDate"));
        String to = day(call.param("EndDate"));
        boolean waitingOnly = "Y".equalsIgnoreCase(call.arg("ShowOSOnly"));
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            List<String> mine = callerLocations(call);
            for (Map<String, Object> t : call.store.table("transfers")) {
                String date = Store.text(t, "调货日期");
                String state = transferState(t);
                if (!mine.contains(Store.text(t, "转出地点编码")) && !mine.contains(Store.text(t, "转入地点编码"))
                        || waitingOnly && !state.equals("未处理")
                        || !from.isEmpty() && date.compareTo(from) < 0 || !to.isEmpty() && date.compareTo(to) > 0) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                for (String f : new String[]{"调货单号", "调货日期", "转出地点", "转入地点", "调货人", "接收人", "备注", "快递公司",
                        "快递单号", "顾客维修"}) {
                    row.put(f, Store.text(t, f));
                }
                BigDecimal qty = BigDecimal.ZERO;
                BigDecimal weight = BigDecimal.ZERO;
                BigDecimal price = BigDecimal.ZERO;
                for (Map<String, Object> line : transferLines(t)) {
                    qty = qty.add(num(Store.text(line, "调货件数")));
                    weight = weight.add(num(Store.text(line, "调货重量")));
                    Map<String, Object> p = product(call, BARCODE, Store.text(line, BARCODE));
                    if (p != null) {
                        price = price.add(num(Store.text(p, PRICE)));
                    }
                }
                row.put("调货数量", plain(qty));
                row.put("调货重量", plain(weight));
                row.put("标签价", plain(price));
                row.put("标签", state);
                out.add(row);
            }
        }
        return Answer.rows(out);
    }

    /** The keys of a transfer line as answered whose values come from a product field of another name. */
    private static final String[][] TRANSFER_LINE_FIELDS = {{"首饰编码", PARTNO}, {"物料描述", DESC}, {"款式", STYLE},
            {"材质", PURITY}, {"形状", "外观形状"}, {"地点描述", LOCATION}, {"商品类别", "商品种类"}, {"入库日期", "货品到店日期"}};
    private static final String[] TRANSFER_LINE_COPIED = {GOLD, WEIGHT, PRICE, SORT, "颜色", "净度", MODEL, IMAGE, "证书编号",
            QTY, "主石粒数", "主石石重", "副石粒数", "副石石重", "手寸", "工厂名称", "系列名称", "计价方式", "存放地点", "存放位置"};

    /** getStockTransferData (SeqNum, ViewNetPrice): an order's lines with their goods' details and states. */
    static Answer transferLinesOf(Call call) {
        boolean cost = call.arg("ViewNetPrice").equalsIgnoreCase("Y") || call.arg("ViewNetPrice").equalsIgnoreCase("true");
        synchronized (call.store) {
            Map<String, Object> t = transfer(call);
            if (t == null) {
                return Answer.fail("找不到调货单");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> line : transferLines(t)) {
                Map<String, Object> p = product(call, BARCODE, Store.text(line, BARCODE));
                Map<String, Object> row = new LinkedHashMap<>();
                for (String f : TRANSFER_LINE_COPIED) {
                    row.put(f, p == null ? "" : Store.text(p, f));
                }
                for (String[] f : TRANSFER_LINE_FIELDS) {
                    row.put(f[0], p == null ? "" : Store.text(p, f[1]));
                }
                row.put("库存重量", p == null ? "" : stockTotal(Collections.singletonList(p), WEIGHT));
                row.put("成本单价", cost && p != null ? Store.text(p, COST) : "");
                row.put("成本总价", cost && p != null ? plain(num(Store.text(p, COST)).multiply(num(Store.text(line, "调货件数")))) : "");
                for (String f : new String[]{"项目", BARCODE, "调货件数", "调货重量", "确认状态"}) {
                    row.put(f, Store.text(line, f));
                }
                row.put("状态", Store.text(line, "确认状态"));
                row.put("顾客维修", Store.text(t, "顾客维修"));
                out.add(row);
            }
            return Answer.rows(out);
        }
    }

    private static Map<String, Object> transfer(Call call) {
        for (Map<String, Object> t : call.store.table("transfers")) {
            if (Store.text(t, "调货单号").equals(call.arg("SeqNum"))) {
                return t;
            }
        }
        return null;
    }

    /** confirm_transfer_list / confirm_transfer_item: the chosen lines received (点收) by the receiving shop. */
    static Answer confirmTransfer(Call call) {
        return settleLines(call, "已点收");
    }

    /** return_transfer_list / return_transfer_item: the chosen lines sent back (回收) to the sending shop. */
    static Answer returnTransfer(Call call) {
        return settleLines(call, "已回收");
    }

    /**
     * The waiting lines of an order named by LineNumberList (1,2,…) or LineNumber take the new state, with ConfirmBy
     * and confirmDate; a received piece moves to the receiving shop. Only the caller's shops may settle an order.
     */
    private static Answer settleLines(Call call, String state) {
        String list = call.arg("LineNumberList");
        if (list.isEmpty()) {
            list = call.arg("LineNumber");
        }
        if (list.isEmpty()) {
            return Answer.fail("没有选择调货单项目");
        }
        synchronized (call.store) {
            Map<String, Object> t = transfer(call);
            if (t == null) {
                return Answer.fail("找不到调货单");
            }
            if (!callerLocations(call).contains(Store.text(t, "转入地点编码"))) {
                return Answer.fail("只有转入地点可以处理该调货单");
            }
            List<Map<String, Object>> chosen = new ArrayList<>();
            for (Map<String, Object> line : transferLines(t)) {
                if (inList(list, Store.text(line, "项目"))) {
                    if (!Store.text(line, "确认状态").equals("未处理")) {
                        return Answer.fail("项目" + Store.text(line, "项目") + "已处理（" + Store.text(line, "确认状态") + "）");
                    }
                    chosen.add(line);
                }
            }
            if (chosen.isEmpty()) {
                return Answer.fail("找不到调货单项目");
            }
            String by = call.arg("ConfirmBy").isEmpty() ? Store.text(call.caller, "displayname") : call.arg("ConfirmBy");
            for (Map<String, Object> line : chosen) {
                line.put("确认状态", state);
                line.put("确认人", by);
                line.put("确认日期", day(call.param("confirmDate")).isEmpty() ? today() : day(call.param("confirmDate")));
                if (state.equals("已点收")) {
                    Map<String, Object> p = product(call, BARCODE, Store.text(line, BARCODE));
                    if (p != null) {
                        p.put(LOCATION_CODE, Store.text(t, "转入地点编码"));
                        p.put(LOCATION, Store.text(t, "转入地点"));
                    }
                }
            }
            t.put("接收人", by);
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Whether value is one of a list written 'A','B' or A,B; an empty list holds everything. */
    static boolean inList(String list, String value) {
        if (list == null || list.trim().isEmpty()) {
            return true;
        }
        for (String want : list.split(",")) {
            if (unquote(want.trim()).equals(value.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the caller may see costs: canViewNetPrice Y (or True, as some screens send it). */
    static boolean canView(Call call) {
        String v = call.arg("canViewNetPrice");
        return v.equalsIgnoreCase("Y") || v.equalsIgnoreCase("true");
    }

    /** A date as the app sends it (2024/05/01 or 2024-05-01) in the tables' form (2024-05-01). */
    static String day(String s) {
        return text(s).replace('/', '-');
    }

    static String text(String s) {
        return s == null ? "" : s.trim();
    }

    /** The first product whose field equals the value, or null. */
    static Map<String, Object> product(Call call, String field, String value) {
        for (Map<String, Object> p : call.store.table("products")) {
            if (!text(value).isEmpty() && Store.text(p, field).trim().equals(text(value))) {
                return p;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- master data lists

    /** get_productTypeInfo: the categories, styles and purities (and any other typed rows) of producttypes. */
    static Answer productTypes(Call call) {
        synchronized (call.store) {
            return Answer.rows(copies(call.store.table("producttypes")));
        }
    }

    /** Old getSortList: the 货品种类 rows of producttypes in the old Rows keys. */
    static Answer sortList(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> t : call.store.table("producttypes")) {
                if ("货品种类".equals(Store.text(t, "type"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put(SORT, Store.text(t, "description"));
                    row.put(SORT_CODE, Store.text(t, "code"));
                    row.put("货品大类", Store.text(t, "majorclass"));
                    out.add(row);
                }
            }
        }
        return Answer.rows(out);
    }

}
