/*
 * Part of the plain stand-in of the app's business server (see StandInServer): the computed answers of the sales
 * area (routes-sales.tsv, op computed:Sales.<method>). Each reads the stored tables (seeded or written by earlier
 * calls): employees with their shift groups, members, products priced per shop and customer type with the day's
 * gold cost, the discount limits, coupons, the invoice number and the stored invoice with its lines and payments,
 * the approval requests, the order history, refunds and reversals, old paper sales, quotations and gold prices.
 */
package com.welsatix.standin;

import static com.welsatix.standin.Rows.employeeName;
import static com.welsatix.standin.Rows.find;
import static com.welsatix.standin.Rows.num;
import static com.welsatix.standin.Rows.plain;
import static com.welsatix.standin.Rows.today;
import static com.welsatix.standin.Rows.typeDesc;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ComputedSales {

    private ComputedSales() {
    }

    /** A new answer record holding the given fields of a row under the names given (pairs: out, field). */
    private static Map<String, Object> pick(Map<String, Object> row, String... outAndField) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < outAndField.length; i += 2) {
            out.put(outAndField[i], Store.text(row, outAndField[i + 1]));
        }
        return out;
    }

    /** The parameter, or "" when absent; single quotes around a code ('SZ01') are dropped. */
    private static String arg(Call call, String name) {
        String v = call.param(name);
        return v == null ? "" : v.replace("'", "").trim();
    }

    /** The caller's shop: the location_code parameter, else the logged-in user's location. */
    private static String shop(Call call) {
        String code = arg(call, "location_code");
        return code.isEmpty() ? Store.text(call.caller, "userlocation") : code;
    }

    /** get_employeeInfobylocation / get_employeeInfo: the shop's employees, each with the shift group it saved. */
    static Answer employeesAt(Call call) {
        String shop = shop(call);
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> e : call.store.table("employees")) {
                if (!Store.text(e, "location_code").equals(shop) || !Store.text(e, "resigndate").isEmpty()) {
                    continue;
                }
                Map<String, Object> row = pick(e, "employeeid", "employeeid", "employeeno", "employeeno",
                        "displayname", "displayname");
                Map<String, Object> group = find(call.store, "shift_groups", "employeeid", Store.text(e, "employeeid"));
                row.put("shiftgroup", group == null ? "" : Store.text(group, "shiftgroup"));
                out.add(row);
            }
        }
        return Answer.rows(out);
    }

    // ---------------------------------------------------------------- shared

    /** The rows of a JSON parameter: {"data":[…]} or […]; none when absent. */
    static List<JsonObject> jsonRows(String json) {
        List<JsonObject> out = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return out;
        }
        JsonElement e = new JsonParser().parse(json);
        JsonArray a = e.isJsonArray() ? e.getAsJsonArray() : e.getAsJsonObject().getAsJsonArray("data");
        if (a != null) {
            for (JsonElement x : a) {
                out.add(x.getAsJsonObject());
            }
        }
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---------------------------------------------------------------- customers

    /**
     * A member record (customers, the members area's field names) as the sale screens read it (MemberBean);
     * newcusttype is the type a new member gets (customer_types.defaultCustType 是).
     */
    static Map<String, Object> member(Store store, Map<String, Object> c) {
        Map<String, Object> m = pick(c, "customerid", "顾客编码", "customername", "顾客姓名", "custtype", "会员类型",
                "mobile", "移动电话", "gender", "性别", "memberid", "会员卡号", "wechatid", "微信号",
                "location", "注册地点编码", "locationdesc", "注册地点描述", "avamarks", "可用积分");
        Map<String, Object> type = find(store, "customer_types", "defaultCustType", "是");
        m.put("newcusttype", type == null ? "" : Store.text(type, "custType"));
        return m;
    }

    /** get_defaultCustomerInfo: the walk-in customers of the caller's shop. */
    static Answer defaultCustomers(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        String shop = Store.text(call.caller, "userlocation");
        synchronized (call.store) {
            for (Map<String, Object> d : call.store.table("default_customers")) {
                Map<String, Object> c = find(call.store, "customers", "顾客编码", Store.text(d, "customerid"));
                if (c != null && Store.text(d, "location_code").equals(shop)) {
                    out.add(member(call.store, c));
                }
            }
        }
        return Answer.rows(out);
    }

    /** get_memberinfo: members whose phone, card number or code is the criteria, or whose name holds it. */
    static Answer members(Call call) {
        String q = arg(call, "criteria");
        List<Map<String, Object>> out = new ArrayList<>();
        if (q.isEmpty()) {
            return Answer.fail("请输入查询条件");
        }
        synchronized (call.store) {
            for (Map<String, Object> c : call.store.table("customers")) {
                if (q.equals(Store.text(c, "移动电话")) || q.equals(Store.text(c, "会员卡号"))
                        || q.equals(Store.text(c, "顾客编码")) || Store.text(c, "顾客姓名").contains(q)) {
                    out.add(member(call.store, c));
                }
            }
        }
        return Answer.rows(out);
    }

    /**
     * add_memberinfoV3: a new member at the caller's shop, opened by openCardEmployeeID; a phone already held by a
     * member is refused. Answers the new customer code.
     */
    static Answer addMember(Call call) {
        String mobile = arg(call, "mobile");
        String name = arg(call, "customerName");
        if (name.isEmpty() || mobile.isEmpty()) {
            return Answer.fail("会员姓名和手机号不能为空");
        }
        synchronized (call.store) {
            List<Map<String, Object>> customers = call.store.table("customers");
            long max = 0;
            for (Map<String, Object> c : customers) {
                if (mobile.equals(Store.text(c, "移动电话"))) {
                    return Answer.fail("该手机号已登记为会员：" + Store.text(c, "顾客姓名"));
                }
                String digits = Store.text(c, "顾客编码").replaceAll("\\D", "");
                if (!digits.isEmpty() && Long.parseLong(digits) < 900) {
                    max = Math.max(max, Long.parseLong(digits));
                }
            }
            String code = String.format(Locale.ROOT, "C%03d", max + 1);
            Map<String, Object> employee = find(call.store, "employees", "employeeid", arg(call, "openCardEmployeeID"));
            String shop = Store.text(call.caller, "userlocation");
            Map<String, Object> loc = find(call.store, "locations", "location_code", shop);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("顾客编码", code);
            c.put("顾客姓名", name);
            c.put("会员类型", arg(call, "custType"));
            c.put("会员卡号", arg(call, "memberid"));
            c.put("移动电话", mobile);
            c.put("mobile", mobile);
            c.put("hidden_mobile", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
            c.put("性别", arg(call, "gender"));
            c.put("开卡员工", arg(call, "openCardEmployeeID"));
            c.put("开卡员工姓名", employee == null ? "" : Store.text(employee, "displayname"));
            c.put("跟进员工", arg(call, "openCardEmployeeID"));
            c.put("跟进员工姓名", employee == null ? "" : Store.text(employee, "displayname"));
            c.put("顾客组别", new ArrayList<Object>());
            c.put("注册地点编码", shop);
            c.put("注册地点描述", loc == null ? "" : Store.text(loc, "location_desc"));
            c.put("出生日期", arg(call, "birthday"));
            c.put("农历生日", "是".equals(arg(call, "IsChineseCalendar")) ? arg(call, "LunarBirthday") : "0000-00-00");
            c.put("结婚纪念日", arg(call, "marryday"));
            c.put("会员建档日期", today());
            c.put("可用积分", "0");
            customers.add(c);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("customerid", code);
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(out);
            return Answer.rows(rows);
        }
    }

    // ---------------------------------------------------------------- products, prices, discount limit

    /** The gold cost row of a shop and material in force on a day: the latest gold_date not after it. */
    static Map<String, Object> goldCost(Store store, String shop, String material, String day) {
        Map<String, Object> best = null;
        for (Map<String, Object> g : store.table("gold_costs")) {
            String d = Store.text(g, "gold_date");
            if (Store.text(g, "location_code").equals(shop) && Store.text(g, "material_code").equals(material)
                    && d.compareTo(day) <= 0 && (best == null || d.compareTo(Store.text(best, "gold_date")) > 0)) {
                best = g;
            }
        }
        return best;
    }

    /** A customer type's discount rate (customer_types.discountrate; 1 when none). */
    static BigDecimal typeRate(Store store, String custType) {
        Map<String, Object> t = find(store, "customer_types", "custType", custType);
        BigDecimal r = t == null ? BigDecimal.ONE : num(Store.text(t, "discountrate"));
        return r.signum() == 0 ? BigDecimal.ONE : r;
    }

    /** The app's names of the pricing methods (计价方式 of the products table). */
    static String calMethod(String method) {
        if (method.equals("按件")) {
            return "件数";
        }
        return method.equals("按克") ? "重量" : method;
    }

    /**
     * A product (products, the goods area's field names) priced for a sale at its shop for a customer type: by the
     * piece its tag price; by weight the day's gold cost × gold weight + labour (工费单价 × gold weight); 金工石 adds
     * the main stone's price. shopprice is the tag price × the customer type's rate (ProductBean).
     */
    static Map<String, Object> priced(Store store, Map<String, Object> p, String custType) {
        String method = calMethod(Store.text(p, "计价方式"));
        BigDecimal gold = num(Store.text(p, "金重"));
        Map<String, Object> cost = goldCost(store, Store.text(p, "地点编码"), Store.text(p, "成色编码"), today());
        BigDecimal daily = method.equals("件数") || cost == null ? BigDecimal.ZERO : num(Store.text(cost, "gold_cost"));
        BigDecimal unitWork = num(Store.text(p, "工费单价"));
        BigDecimal work = unitWork.multiply(gold).setScale(2, RoundingMode.HALF_UP);
        BigDecimal stone = num(Store.text(p, "主石价格"));
        BigDecimal tag;
        if (method.equals("件数")) {
            tag = num(Store.text(p, "零售价格"));
        } else {
            tag = daily.multiply(gold).add(work).add(method.equals("金工石") ? stone : BigDecimal.ZERO);
        }
        tag = tag.setScale(2, RoundingMode.HALF_UP);
        BigDecimal rate = typeRate(store, custType);
        String type = Store.text(p, "商品种类");
        Map<String, Object> out = pick(p, "location_code", "地点编码", "schiname", "地点", "productid", "货品id",
                "sort", "货品种类编码", "sort_desc", "货品种类", "g5desc", "G5Desc", "material", "成色描述",
                "partnodesc", "货品描述", "barcode", "条码号", "oldbarcode", "旧条码号", "govbarcode", "证书编号",
                "goldweight", "金重", "itemweight", "件重", "diamondweight", "主石石重", "pweight", "副石石重",
                "specification", "手寸", "color", "颜色", "clarity", "净度", "itemtype", "销售类型", "itemstyle", "款式描述",
                "stockqty", "库存件数", "imageurl", "图片路径", "itemmarks", "积分", "auto_weight", "按件数计重量");
        out.put("diamondcost", plain(stone));
        out.put("specialunitcost", plain(unitWork));
        out.put("specialcost", plain(work));
        out.put("dailygoldcost", plain(daily));
        out.put("invshopprice", plain(tag));
        out.put("shopprice", plain(tag.multiply(rate).setScale(0, RoundingMode.HALF_UP)));
        out.put("discountmethod", "折扣");
        out.put("discount", plain(rate));
        out.put("workcostdiscountmethod", "折扣");
        out.put("workcostdiscount", "1");
        out.put("nomarksdiscountrate", "1");
        out.put("discountrate", plain(rate));
        out.put("producttype", type.isEmpty() ? "普货" : type);
        out.put("itemcalmethod", method);
        out.put("stockweight", plain(num(Store.text(p, "件重")).multiply(type.equals("配件") ? BigDecimal.ONE
                : num(Store.text(p, "库存件数")))));
        out.put("fix_shopprice", "False");
        if (Store.text(p, "积分").isEmpty()) {
            out.put("itemmarks", "0");
        }
        if (Store.text(p, "按件数计重量").isEmpty()) {
            out.put("auto_weight", "否");
        }
        return out;
    }

    /**
     * get_productInfoWithPrice: the in-stock products of the shop found by searchType 1 barcode, 2 gold weight,
     * 3 tag price (the criteria), 4 the 物料类 items (criteria: part of the name or barcode), priced for custtype.
     */
    static Answer productsWithPrice(Call call) {
        String shop = shop(call);
        String type = arg(call, "searchType");
        String q = arg(call, "criteria");
        String custType = arg(call, "custtype");
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> p : call.store.table("products")) {
                if (!Store.text(p, "地点编码").equals(shop) || num(Store.text(p, "库存件数")).signum() <= 0
                        || Store.text(p, "状态").equals("已售")) {
                    continue;
                }
                boolean wl = Store.text(p, "G5Desc").equals("物料类");
                Map<String, Object> priced = null;
                if (type.equals("4")) {
                    if (wl && (Store.text(p, "货品描述").contains(q) || Store.text(p, "条码号").contains(q))) {
                        priced = priced(call.store, p, custType);
                    }
                } else if (!wl && type.equals("1")) {
                    if (q.equalsIgnoreCase(Store.text(p, "条码号"))) {
                        priced = priced(call.store, p, custType);
                    }
                } else if (!wl && type.equals("2")) {
                    if (num(q).compareTo(num(Store.text(p, "金重"))) == 0) {
                        priced = priced(call.store, p, custType);
                    }
                } else if (!wl && type.equals("3")) {
                    Map<String, Object> x = priced(call.store, p, custType);
                    if (num(q).compareTo(num(Store.text(x, "invshopprice"))) == 0) {
                        priced = x;
                    }
                }
                if (priced != null) {
                    out.add(priced);
                }
            }
        }
        return Answer.rows(out);
    }

    /**
     * The discount limit of a sale at a shop for a customer type (discount_limits): the rate sale price / tag price at
     * or above free_rate is 允许, at or above approval_rate 需审核 (the checkout asks an approver), below it 不允许;
     * no limit row: 没有设定相应折扣权限.
     */
    static String discountMessage(Store store, String shop, String custType, BigDecimal tag, BigDecimal sale) {
        Map<String, Object> limit = null;
        for (Map<String, Object> l : store.table("discount_limits")) {
            if (Store.text(l, "location_code").equals(shop) && Store.text(l, "custtype").equals(custType)) {
                limit = l;
            }
        }
        if (limit == null) {
            return "没有设定相应折扣权限";
        }
        if (tag.signum() <= 0) {
            return "允许";
        }
        BigDecimal rate = sale.divide(tag, 4, RoundingMode.HALF_UP);
        if (rate.compareTo(num(Store.text(limit, "free_rate"))) >= 0) {
            return "允许";
        }
        return rate.compareTo(num(Store.text(limit, "approval_rate"))) >= 0 ? "需审核" : "不允许";
    }

    /** check_discountControlV3: the discount message of SalesPrice against InvShopPrice (discountMessage). */
    static Answer discountControl(Call call) {
        Map<String, Object> row = new LinkedHashMap<>();
        synchronized (call.store) {
            row.put("discountmessage", discountMessage(call.store, arg(call, "LocationCode"), arg(call, "CustType"),
                    num(arg(call, "InvShopPrice")), num(arg(call, "SalesPrice"))));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(row);
        return Answer.rows(rows);
    }

    // ---------------------------------------------------------------- old material, daily gold prices

    /**
     * get_goldcost: the shop's gold costs in force on gold_date: the prices of the latest day not after it, dated
     * gold_date (a day without its own prices goes on with the last ones entered).
     */
    static Answer goldCosts(Call call) {
        String shop = arg(call, "location_code");
        String day = arg(call, "gold_date");
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            String latest = "";
            for (Map<String, Object> g : call.store.table("gold_costs")) {
                String d = Store.text(g, "gold_date");
                if (Store.text(g, "location_code").equals(shop) && d.compareTo(day) <= 0 && d.compareTo(latest) > 0) {
                    latest = d;
                }
            }
            for (Map<String, Object> g : call.store.table("gold_costs")) {
                if (Store.text(g, "location_code").equals(shop) && Store.text(g, "gold_date").equals(latest)) {
                    Map<String, Object> r = new LinkedHashMap<>(g);
                    r.put("gold_date", day);
                    out.add(r);
                }
            }
        }
        return Answer.rows(out);
    }

    /**
     * get_productinfo: a product of ours, in stock or sold, by barcode (searchType 1) or certificate number (2), as
     * the old-material screens read it (OldProductBean).
     */
    static Answer productInfo(Call call) {
        String q = arg(call, "criteria");
        String field = arg(call, "searchType").equals("2") ? "证书编号" : "条码号";
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> p : call.store.table("products")) {
                if (!q.isEmpty() && q.equalsIgnoreCase(Store.text(p, field))) {
                    Map<String, Object> r = described(p);
                    out.add(r);
                }
            }
        }
        return Answer.rows(out);
    }

    /** A product as the old-material and quotation screens read it (OldProductBean, AllProductBean). */
    static Map<String, Object> described(Map<String, Object> p) {
        Map<String, Object> r = pick(p, "productid", "货品id", "partnodesc", "货品描述", "barcode", "条码号",
                "govbarcode", "证书编号", "goldweight", "金重", "itemweight", "件重", "diamondweight", "主石石重",
                "diamondno", "主石粒数", "dmaterial", "主石材质", "pweight", "副石石重", "pno", "副石粒数",
                "pmaterial", "副石材质", "color", "颜色", "clarity", "净度", "manupartno", "模号",
                "specification", "手寸", "itemtype", "销售类型", "itemstyle", "款式描述", "diamondcost", "主石价格",
                "specialunitcost", "工费单价", "shopprice", "零售价格", "sort", "货品种类编码", "sort_desc", "货品种类",
                "material", "成色编码", "style", "款式编码", "stockqty", "库存件数", "stockweight", "件重",
                "imageurl", "图片路径");
        r.put("specialcost", plain(num(Store.text(p, "工费单价")).multiply(num(Store.text(p, "金重")))));
        r.put("producttype", Store.text(p, "商品种类").isEmpty() ? "普货" : Store.text(p, "商品种类"));
        r.put("itemcalmethod", calMethod(Store.text(p, "计价方式")));
        return r;
    }

    /** get_tradePartNoDesc: a trade-in's description: its purity, [镶 stone material,] style (producttypes). */
    static Answer tradePartNoDesc(Call call) {
        StringBuilder d = new StringBuilder();
        synchronized (call.store) {
            d.append(typeDesc(call.store, "成色", arg(call, "materialCode")));
            String stone = arg(call, "dMaterial");
            if (!stone.isEmpty()) {
                d.append("镶").append(stone);
            }
            d.append(typeDesc(call.store, "款式", arg(call, "styleCode")));
        }
        if (d.length() == 0) {
            d.append(typeDesc(call.store, "货品种类", arg(call, "sortCode")));
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("partnodesc", "旧" + d);
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(row);
        return Answer.rows(rows);
    }

    // ---------------------------------------------------------------- exchange

    /**
     * get_exchangeInvoice: the sale lines of earlier invoices still held by the customer (customerId), or found by
     * criteria (invoice no., barcode or the customer's phone), less those already exchanged or refunded.
     */
    static Answer exchangeLines(Call call) {
        String customer = arg(call, "customerId");
        String invoiceNo = arg(call, "invoiceNo");
        String q = arg(call, "criteria");
        if (customer.isEmpty() && invoiceNo.isEmpty() && q.isEmpty()) {
            return Answer.fail("请输入查询条件");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> inv : call.store.table("invoices")) {
                String no = Store.text(inv, "invoiceno");
                if (!Store.text(inv, "confirmflag").equals("已审核")
                        || !customer.isEmpty() && !customer.equals(Store.text(inv, "customerid"))
                        || !invoiceNo.isEmpty() && !invoiceNo.equals(no)) {
                    continue;
                }
                for (Map<String, Object> line : call.store.table("invoice_lines")) {
                    if (!Store.text(line, "invoiceno").equals(no) || !Store.text(line, "tag").equals("销售")
                            || exchanged(call.store, no, Store.text(line, "productid"))) {
                        continue;
                    }
                    if (!q.isEmpty() && !q.equals(no) && !q.equalsIgnoreCase(Store.text(line, "barcode"))
                            && !q.equals(Store.text(inv, "invcustmobile"))) {
                        continue;
                    }
                    Map<String, Object> r = pick(line, "barcode", "barcode", "govbarcode", "govbarcode",
                            "diamondweight", "diamondweight", "color", "color", "clarity", "clarity",
                            "goldweight", "goldweight", "itemweight", "itemweight", "invshopprice", "invshopprice",
                            "dgoldunitcost", "goldunitcost", "price", "salesprice", "remark", "detail_remark",
                            "invqty", "invqty", "invweight", "invweight", "itemtype", "itemtype", "itemstyle", "itemstyle",
                            "imageurl", "imageurl", "linenumber", "linenumber", "productid", "productid",
                            "sortdesc", "sort_desc", "styledesc", "itemstyle", "material", "material",
                            "producttype", "producttype", "itemcalmethod", "itemcalmethod", "partnodesc", "partnodesc");
                    r.put("location", Store.text(inv, "location"));
                    r.put("locationdesc", Store.text(inv, "locationdesc"));
                    r.put("invoiceno", no);
                    r.put("invoicedate", Store.text(inv, "invoicedate"));
                    r.put("customerid", Store.text(inv, "customerid"));
                    out.add(r);
                }
            }
        }
        return Answer.rows(out);
    }

    /** Whether a later 换款 line took back the product of this invoice. */
    private static boolean exchanged(Store store, String invoiceNo, String productId) {
        for (Map<String, Object> l : store.table("invoice_lines")) {
            if (Store.text(l, "tag").equals("换款") && Store.text(l, "exchange_invoiceno").equals(invoiceNo)
                    && Store.text(l, "productid").equals(productId)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- order

    /** check_invoicedate: an invoice may not be dated after today. */
    static Answer checkInvoiceDate(Call call) {
        String day = arg(call, "invoice_date");
        if (day.isEmpty() || day.compareTo(today()) > 0) {
            return Answer.fail("开单日期不能晚于今天：" + day);
        }
        return Answer.rows(new ArrayList<Map<String, Object>>());
    }

    /**
     * get_validcoupon: the customer's unused coupons valid today whose threshold (salesamount) the sale lines of
     * sales_data reach (old material counted in only for coupons that include trade-ins).
     */
    static Answer validCoupons(Call call) {
        BigDecimal sold = BigDecimal.ZERO;
        BigDecimal traded = BigDecimal.ZERO;
        for (JsonObject line : jsonRows(call.param("sales_data"))) {
            if (str(line, "tag").equals("旧料")) {
                traded = traded.add(num(str(line, "sale_price")));
            } else {
                sold = sold.add(num(str(line, "sale_price")));
            }
        }
        String day = today();
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> c : call.store.table("member_coupons")) {
                BigDecimal amount = "是".equals(Store.text(c, "includetrade")) ? sold.subtract(traded.abs()) : sold;
                if (Store.text(c, "customerid").equals(arg(call, "CustomerID")) && Store.text(c, "state").equals("未使用")
                        && Store.text(c, "startdate").compareTo(day) <= 0 && Store.text(c, "enddate").compareTo(day) >= 0
                        && amount.compareTo(num(Store.text(c, "salesamount"))) >= 0) {
                    Map<String, Object> r = new LinkedHashMap<>(c);
                    r.remove("customerid");
                    r.remove("state");
                    out.add(r);
                }
            }
        }
        return Answer.rows(out);
    }

    // ---------------------------------------------------------------- checkout and its approval

    /**
     * add_invoiceV2: stores the invoice (invoice_data), its lines (sales_data: 销售, 换款, 礼品, 旧料, 优惠), its
     * payments (payment_data) and uses its coupons (coupon_data) and deposit; sold pieces leave the stock and used
     * points the member. The number is shop-yyyyMM + a running number. A sale line whose rate lies in the approval
     * band of the discount limits saves the invoice as 待审核: the answer is then a failure naming the limit, with
     * the invoice number, and the checkout asks an approver (send_apprvalmessage) and polls check_apprvalstatus.
     */
    static Answer addInvoice(Call call) {
        JsonObject order = new JsonParser().parse(String.valueOf(call.param("invoice_data"))).getAsJsonObject();
        List<JsonObject> lines = jsonRows(call.param("sales_data"));
        if (lines.isEmpty()) {
            return Answer.fail("销售数据不能为空");
        }
        synchronized (call.store) {
            String shop = str(order, "location_code");
            Map<String, Object> customer = find(call.store, "customers", "顾客编码", str(order, "customer_id"));
            if (customer == null) {
                return Answer.fail("顾客不存在：" + str(order, "customer_id"));
            }
            String sales = employeeName(call.store, str(order, "sales_id"));
            if (sales.isEmpty()) {
                return Answer.fail("主销员工不存在：" + str(order, "sales_id"));
            }
            String custType = Store.text(customer, "会员类型");
            boolean approval = false;
            for (JsonObject l : lines) {
                if (str(l, "tag").equals("销售")) {
                    String m = discountMessage(call.store, shop, custType, num(str(l, "inv_shopPrice")), num(str(l, "sale_price")));
                    if (m.equals("不允许")) {
                        return Answer.fail("折扣超出限制，不允许开单：" + str(l, "partno_desc"));
                    }
                    approval |= m.equals("需审核");
                }
            }
            String date = str(order, "invoice_date").isEmpty() ? today() : str(order, "invoice_date");
            String prefix = shop + "-" + date.replace("-", "").substring(0, 6);
            long max = 0;
            for (Map<String, Object> inv : call.store.table("invoices")) {
                String no = Store.text(inv, "invoiceno");
                if (no.startsWith(prefix)) {
                    max = Math.max(max, Long.parseLong(no.substring(prefix.length())));
                }
            }
            String invoiceNo = prefix + String.format(Locale.ROOT, "%04d", max + 1);
            Map<String, Object> loc = find(call.store, "locations", "location_code", shop);
            List<String> assistants = new ArrayList<>();
            for (String k : new String[]{"salesass1_id", "salesass2_id", "salesass3_id"}) {
                String n = employeeName(call.store, str(order, k));
                if (!n.isEmpty()) {
                    assistants.add(n);
                }
            }
            BigDecimal couponAmount = BigDecimal.ZERO;
            for (JsonObject c : jsonRows(call.param("coupon_data"))) {
                couponAmount = couponAmount.add(num(str(c, "amount")));
                Map<String, Object> mc = find(call.store, "member_coupons", "couponno", str(c, "coupon_no"));
                if (mc != null) {
                    mc.put("state", "已使用");
                    mc.put("invoiceno", invoiceNo);
                }
            }
            Map<String, Object> inv = new LinkedHashMap<>();
            inv.put("invoiceno", invoiceNo);
            inv.put("invoicedate", date);
            inv.put("createdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            inv.put("location", shop);
            inv.put("locationdesc", loc == null ? "" : Store.text(loc, "location_desc"));
            inv.put("customerid", Store.text(customer, "顾客编码"));
            inv.put("invcustname", Store.text(customer, "顾客姓名"));
            inv.put("invcustmobile", Store.text(customer, "移动电话"));
            inv.put("memberid", Store.text(customer, "会员卡号"));
            inv.put("custtype", custType);
            inv.put("sales_id", str(order, "sales_id"));
            inv.put("sales", sales);
            inv.put("salesass1_id", str(order, "salesass1_id"));
            inv.put("salesass2_id", str(order, "salesass2_id"));
            inv.put("salesass3_id", str(order, "salesass3_id"));
            inv.put("salesass", String.join("、", assistants));
            inv.put("shiftgroup", str(order, "shiftGroup"));
            inv.put("amount", str(order, "total_price"));
            inv.put("used_marks", str(order, "used_marks"));
            inv.put("coupon_amount", plain(couponAmount));
            inv.put("deposit_type", str(order, "deposit_type"));
            inv.put("deposit_no", str(order, "deposit_no"));
            inv.put("deposit_amount", str(order, "deposit_amount"));
            inv.put("master_remark", str(order, "remark"));
            inv.put("buying_purpose", str(order, "buying_purpose"));
            inv.put("work_status", str(order, "work_status"));
            inv.put("confirmflag", approval ? "待审核" : "已审核");
            inv.put("refinvoiceno", "");
            call.store.table("invoices").add(inv);
            int n = 0;
            for (JsonObject l : lines) {
                call.store.table("invoice_lines").add(line(call.store, invoiceNo, ++n, l));
            }
            for (JsonObject pay : jsonRows(call.param("payment_data"))) {
                if (num(str(pay, "amount")).signum() != 0) {
                    Map<String, Object> p = new LinkedHashMap<>();
                    p.put("invoiceno", invoiceNo);
                    p.put("payment_method", str(pay, "payment_method"));
                    p.put("amount", str(pay, "amount"));
                    p.put("remark", str(pay, "remark"));
                    call.store.table("invoice_payments").add(p);
                }
            }
            Map<String, Object> deposit = find(call.store, "deposits", "invoiceNo", str(order, "deposit_no"));
            if (deposit != null) {
                deposit.put("state", "已使用");
            }
            BigDecimal marks = num(Store.text(customer, "可用积分")).subtract(num(str(order, "used_marks")));
            customer.put(Store.field(customer, "可用积分") == null ? "可用积分" : Store.field(customer, "可用积分"), plain(marks));
            Map<String, Object> no = new LinkedHashMap<>();
            no.put("invoiceno", invoiceNo);
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(no);
            if (approval) {
                // the app reads the number from "data" of a failed answer too
                return Answer.fail("销售单超出折扣限制，需审核后才能生效", rows);
            }
            return Answer.rows(rows);
        }
    }

    /** One stored invoice line from a sales_data row; a sold product leaves the stock. */
    private static Map<String, Object> line(Store store, String invoiceNo, int n, JsonObject l) {
        String tag = str(l, "tag");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("invoiceno", invoiceNo);
        r.put("linenumber", String.valueOf(n));
        r.put("tag", tag);
        r.put("sales_status", str(l, "sales_status"));
        boolean gift = tag.equals("礼品");
        String productId = gift ? str(l, "gift_code") : str(l, "product_id");
        Map<String, Object> p = productId.isEmpty() ? null : find(store, "products", "货品id", productId);
        r.put("productid", productId);
        r.put("barcode", p == null ? str(l, "oldBarCode") : Store.text(p, "条码号"));
        r.put("govbarcode", p == null ? str(l, "gov_barCode") : Store.text(p, "证书编号"));
        r.put("partnodesc", gift ? str(l, "gift_name") : str(l, "partno_desc"));
        r.put("sort_desc", p == null ? "" : Store.text(p, "货品种类"));
        r.put("material", p == null ? str(l, "material_code") : Store.text(p, "成色描述"));
        r.put("producttype", p == null ? "" : Store.text(p, "商品种类").isEmpty() ? "普货" : Store.text(p, "商品种类"));
        r.put("itemtype", str(l, "item_type"));
        r.put("itemstyle", p == null ? str(l, "style_code") : Store.text(p, "款式描述"));
        r.put("itemcalmethod", p == null ? "" : calMethod(Store.text(p, "计价方式")));
        r.put("goldweight", str(l, "gold_weight"));
        r.put("itemweight", p == null ? str(l, "item_weight") : Store.text(p, "件重"));
        r.put("diamondweight", p == null ? str(l, "diamond_weight") : Store.text(p, "主石石重"));
        r.put("invqty", str(l, "qty"));
        r.put("invweight", str(l, "weight"));
        r.put("invshopprice", str(l, "inv_shopPrice"));
        r.put("invshopprice1", str(l, "inv_shopPrice"));
        r.put("discount", str(l, "discount_rate"));
        r.put("goldunitcost", str(l, "gold_unitPrice"));
        r.put("workunitcost", str(l, "work_UnitPrice"));
        r.put("workcost", str(l, "work_price"));
        r.put("diamondcost", str(l, "diamond_price"));
        r.put("salesprice", gift ? str(l, "sales_price") : str(l, "sale_price"));
        r.put("marks", gift ? str(l, "marks") : "");
        r.put("purity", str(l, "purity"));
        r.put("exchange_invoiceno", str(l, "exchange_invoiceno"));
        r.put("discount_message", str(l, "discount_message"));
        r.put("detail_remark", str(l, "detail_remark"));
        r.put("imageurl", p == null ? "" : Store.text(p, "图片路径"));
        if (p != null && tag.equals("销售")) {
            BigDecimal left = num(Store.text(p, "库存件数")).subtract(num(str(l, "qty")).max(BigDecimal.ONE));
            p.put(Store.field(p, "库存件数"), plain(left.max(BigDecimal.ZERO)));
            if (left.signum() <= 0) {
                p.put(Store.field(p, "状态") == null ? "状态" : Store.field(p, "状态"), "已售");
                p.put("销售日期", today());
            }
        }
        return r;
    }

    /** get_approvalcontractlist answers from approval_contacts; send_apprvalmessage records the request to one. */
    static Answer sendApproval(Call call) {
        String invoiceNo = arg(call, "invoiceno");
        synchronized (call.store) {
            Map<String, Object> inv = find(call.store, "invoices", "invoiceno", invoiceNo);
            if (inv == null) {
                return Answer.fail("找不到销售单：" + invoiceNo);
            }
            if (!Store.text(inv, "confirmflag").equals("待审核")) {
                return Answer.fail("该销售单无需审核");
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("invoiceno", invoiceNo);
            a.put("approval_sxunionid", arg(call, "approval_sxUnionID"));
            a.put("approval_employeeid", arg(call, "approval_employeeId"));
            a.put("approval_employeename", arg(call, "approval_employeeName"));
            a.put("requested_by", Store.text(call.caller, "employeeid"));
            a.put("status", "待审核");
            call.store.table("invoice_approvals").add(a);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> l : call.store.table("invoice_lines")) {
                if (Store.text(l, "invoiceno").equals(invoiceNo) && Store.text(l, "tag").equals("销售")) {
                    BigDecimal tag = num(Store.text(l, "invshopprice"));
                    BigDecimal price = num(Store.text(l, "salesprice"));
                    Map<String, Object> r = pick(l, "invoiceno", "invoiceno", "sort", "sort_desc", "partdesc", "partnodesc",
                            "linenumber", "linenumber", "totalweight", "goldweight", "iitemtype", "itemtype",
                            "invshopprice", "invshopprice", "price", "salesprice", "amount", "salesprice");
                    r.put("invcheckcode", Integer.toHexString((invoiceNo + Store.text(l, "linenumber")).hashCode()));
                    r.put("invcustname", Store.text(inv, "invcustname"));
                    r.put("custtype", Store.text(inv, "custtype"));
                    r.put("displayname", Store.text(inv, "sales"));
                    r.put("discount", tag.signum() == 0 ? "1" : plain(price.divide(tag, 4, RoundingMode.HALF_UP)));
                    r.put("discountvalue", plain(tag.subtract(price)));
                    r.put("discountstatus", discountMessage(call.store, Store.text(inv, "location"),
                            Store.text(inv, "custtype"), tag, price));
                    r.put("location", Store.text(inv, "location"));
                    out.add(r);
                }
            }
            return Answer.rows(out);
        }
    }

    /** check_apprvalstatus: success once the invoice is approved (confirmflag 已审核); else its state. */
    static Answer approvalStatus(Call call) {
        synchronized (call.store) {
            Map<String, Object> inv = find(call.store, "invoices", "invoiceno", arg(call, "invoiceno"));
            if (inv == null) {
                return Answer.fail("找不到销售单");
            }
            String state = Store.text(inv, "confirmflag");
            return state.equals("已审核") ? Answer.rows(new ArrayList<Map<String, Object>>()) : Answer.fail(state);
        }
    }

    /** print_invoiceV3: records the warranty print of an approved invoice in the chosen format. */
    static Answer printInvoice(Call call) {
        String invoiceNo = arg(call, "invoiceNo");
        synchronized (call.store) {
            Map<String, Object> inv = find(call.store, "invoices", "invoiceno", invoiceNo);
            if (inv == null) {
                return Answer.fail("找不到销售单：" + invoiceNo);
            }
            if (!Store.text(inv, "confirmflag").equals("已审核")) {
                return Answer.fail("销售单" + Store.text(inv, "confirmflag") + "，不能打印质保单");
            }
            Map<String, Object> print = new LinkedHashMap<>();
            print.put("invoiceno", invoiceNo);
            print.put("location_code", arg(call, "LocationCode"));
            print.put("format_name", arg(call, "FormatName"));
            print.put("employeeid", Store.text(call.caller, "employeeid"));
            print.put("printdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            call.store.table("invoice_prints").add(print);
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    // ---------------------------------------------------------------- order history, refunds

    /** Why an invoice can no longer be reversed, refunded or cancelled, or null. */
    private static String closed(Map<String, Object> inv) {
        if (inv == null) {
            return "找不到销售单";
        }
        String state = Store.text(inv, "confirmflag");
        if (state.equals("待审核")) {
            return "销售单待审核，不能操作";
        }
        return state.startsWith("已") && !state.equals("已审核") ? "该销售单" + state + "，不能重复操作" : null;
    }

    /**
     * get_invoicesummary: the invoices whose number, customer phone, name or code is the criteria (none given: those
     * of the caller's shop), of confirm_flag when given, newest first.
     */
    static Answer invoiceSummary(Call call) {
        String q = arg(call, "criteria");
        String flag = arg(call, "confirm_flag");
        String shop = Store.text(call.caller, "userlocation");
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> inv : call.store.table("invoices")) {
                boolean hit = q.isEmpty() ? flag.isEmpty() ? Store.text(inv, "location").equals(shop) : true
                        : q.equalsIgnoreCase(Store.text(inv, "invoiceno")) || q.equals(Store.text(inv, "invcustmobile"))
                        || q.equals(Store.text(inv, "invcustname")) || q.equals(Store.text(inv, "customerid"));
                if (hit && (flag.isEmpty() || flag.equals(Store.text(inv, "confirmflag")))) {
                    out.add(pick(inv, "invoiceno", "invoiceno", "confirmflag", "confirmflag", "customerid", "customerid",
                            "location", "location", "customername", "invcustname", "invoicedate", "invoicedate",
                            "salesass", "salesass", "sales", "sales", "mobile", "invcustmobile", "amount", "amount"));
                }
            }
        }
        out.sort((a, b) -> Store.text(b, "invoicedate").compareTo(Store.text(a, "invoicedate")));
        return Answer.rows(out);
    }

    /** get_invoicedetail: each line of the invoice with the invoice's own fields beside it (InvoiceDetailBean). */
    static Answer invoiceDetail(Call call) {
        return invoiceLines(call, arg(call, "invoice_no"),
                new String[]{"location", "location", "createdate", "createdate",
                        "invoicedate", "invoicedate", "invoiceno", "invoiceno", "amount", "amount",
                        "confirmflag", "confirmflag", "customerid", "customerid", "invcustname", "invcustname",
                        "invcustmobile", "invcustmobile", "memberid", "memberid", "custtype", "custtype",
                        "refinvoiceno", "refinvoiceno", "master_remark", "master_remark", "sales", "sales",
                        "salesass", "salesass"},
                new String[]{"tag", "tag", "linenumber", "linenumber", "invshopprice", "invshopprice",
                        "discount", "discount", "workunitcost", "workunitcost", "workcost", "workcost",
                        "goldunitcost", "goldunitcost", "salesprice", "salesprice", "invqty", "invqty",
                        "sort_desc", "sort_desc", "productid", "productid", "partnodesc", "partnodesc",
                        "barcode", "barcode", "govbarcode", "govbarcode", "goldweight", "goldweight",
                        "itemweight", "itemweight", "itemcalmethod", "itemcalmethod", "invshopprice1", "invshopprice1",
                        "detail_remark", "detail_remark", "imageurl", "imageurl"});
    }

    /** get_invoiceInfo: the lines of the invoice numbered criteria, as the refund screen reads them (HistoryBean). */
    static Answer invoiceInfo(Call call) {
        return invoiceLines(call, arg(call, "criteria"),
                new String[]{"invoiceno", "invoiceno", "invoicedate", "invoicedate",
                        "customerid", "customerid", "invcustname", "invcustname", "invcustmobile", "invcustmobile",
                        "custtype", "custtype", "master_remark", "master_remark"},
                new String[]{"tag", "tag", "price", "salesprice", "barcode", "barcode", "partdesc", "partnodesc",
                        "imageurl", "imageurl", "detail_remark", "detail_remark"});
    }

    /**
     * Each line of invoice no as a record of the invoice's fields (head) and then the line's (line), both picked as
     * pairs of out, field; the refusal when there is no such invoice.
     */
    private static Answer invoiceLines(Call call, String no, String[] head, String[] line) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            Map<String, Object> inv = find(call.store, "invoices", "invoiceno", no);
            if (inv == null) {
                return Answer.fail("找不到销售单：" + no);
            }
            for (Map<String, Object> l : call.store.table("invoice_lines")) {
                if (Store.text(l, "invoiceno").equals(no)) {
                    Map<String, Object> r = pick(inv, head);
                    r.putAll(pick(l, line));
                    out.add(r);
                }
            }
        }
        return Answer.rows(out);
    }

    /** The sold pieces of an invoice go back into stock. */
    private static void restock(Store store, String invoiceNo) {
        for (Map<String, Object> l : store.table("invoice_lines")) {
            if (!Store.text(l, "invoiceno").equals(invoiceNo) || !Store.text(l, "tag").equals("销售")) {
                continue;
            }
            Map<String, Object> p = find(store, "products", "货品id", Store.text(l, "productid"));
            if (p != null) {
                BigDecimal qty = num(Store.text(l, "invqty")).max(BigDecimal.ONE);
                p.put(Store.field(p, "库存件数"), plain(num(Store.text(p, "库存件数")).add(qty)));
                if (Store.text(p, "状态").equals("已售")) {
                    p.put(Store.field(p, "状态"), "在库");
                }
            }
        }
    }

    /** delete_invoice (冲单): the customer's invoice is reversed (已冲单) and its pieces go back into stock. */
    static Answer reverseInvoice(Call call) {
        synchronized (call.store) {
            Map<String, Object> inv = find(call.store, "invoices", "invoiceno", arg(call, "invoice_no"));
            String why = closed(inv);
            if (why == null && !Store.text(inv, "customerid").equals(arg(call, "customer_id"))) {
                why = "销售单不属于该顾客";
            }
            if (why != null) {
                return Answer.fail(why);
            }
            inv.put("confirmflag", "已冲单");
            restock(call.store, Store.text(inv, "invoiceno"));
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    /**
     * refund_invoiceV2: status 退单 cancels the invoice (已退单); 退款 refunds it: a refund invoice (refinvoiceno the
     * original) with the lines negated and tagged 退款 is stored, and the original becomes 已退款. Either way the
     * pieces go back into stock.
     */
    static Answer refundInvoice(Call call) {
        String status = arg(call, "status");
        synchronized (call.store) {
            Map<String, Object> inv = find(call.store, "invoices", "invoiceno", arg(call, "invoiceNo"));
            String why = closed(inv);
            if (why == null && !Store.text(inv, "customerid").equals(arg(call, "customerID"))) {
                why = "销售单不属于该顾客";
            }
            if (why == null && !status.equals("退单") && !status.equals("退款")) {
                why = "未知的退单类型：" + status;
            }
            if (why != null) {
                return Answer.fail(why);
            }
            String no = Store.text(inv, "invoiceno");
            restock(call.store, no);
            if (status.equals("退单")) {
                inv.put("confirmflag", "已退单");
                return Answer.rows(new ArrayList<Map<String, Object>>());
            }
            String shop = arg(call, "LocationCode").isEmpty() ? Store.text(inv, "location") : arg(call, "LocationCode");
            String prefix = shop + "-" + today().replace("-", "").substring(0, 6);
            long max = 0;
            for (Map<String, Object> i : call.store.table("invoices")) {
                String n = Store.text(i, "invoiceno");
                if (n.startsWith(prefix)) {
                    max = Math.max(max, Long.parseLong(n.substring(prefix.length())));
                }
            }
            String refundNo = prefix + String.format(Locale.ROOT, "%04d", max + 1);
            Map<String, Object> refund = new LinkedHashMap<>(inv);
            refund.put("invoiceno", refundNo);
            refund.put("invoicedate", today());
            refund.put("createdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            refund.put("location", shop);
            refund.put("amount", plain(num(Store.text(inv, "amount")).negate()));
            refund.put("shiftgroup", arg(call, "shiftGroup"));
            refund.put("sales_id", Store.text(call.caller, "employeeid"));
            refund.put("sales", Store.text(call.caller, "displayname"));
            refund.put("confirmflag", "已审核");
            refund.put("refinvoiceno", no);
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> l : call.store.table("invoice_lines")) {
                if (Store.text(l, "invoiceno").equals(no)) {
                    Map<String, Object> r = new LinkedHashMap<>(l);
                    r.put("invoiceno", refundNo);
                    r.put("tag", "退款");
                    r.put("salesprice", plain(num(Store.text(l, "salesprice")).negate()));
                    lines.add(r);
                }
            }
            call.store.table("invoices").add(refund);
            call.store.table("invoice_lines").addAll(lines);
            inv.put("confirmflag", "已退款");
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    // ---------------------------------------------------------------- old paper sales

    /** get_wxmemberinfo: whether the member with this phone follows the shop's WeChat account (关注微信). */
    static Answer wxMember(Call call) {
        synchronized (call.store) {
            Map<String, Object> c = find(call.store, "customers", "移动电话", arg(call, "criteria"));
            if (c == null) {
                return Answer.fail("未找到该会员");
            }
            if (!Store.text(c, "关注微信").equals("关注")) {
                return Answer.fail("该会员未关联微信");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(member(call.store, c));
            return Answer.rows(rows);
        }
    }

    /**
     * save_oldInvoice: a paper sale made before the app, bound to a member (old_invoices): its number (not used by
     * another invoice), date (not after today), amount, remark and the link of its uploaded photo.
     */
    static Answer saveOldInvoice(Call call) {
        String no = arg(call, "invoiceno");
        String day = arg(call, "invoicedate");
        synchronized (call.store) {
            if (find(call.store, "customers", "顾客编码", arg(call, "customerid")) == null) {
                return Answer.fail("找不到会员：" + arg(call, "customerid"));
            }
            if (find(call.store, "old_invoices", "invoiceno", no) != null || find(call.store, "invoices", "invoiceno", no) != null) {
                return Answer.fail("单据编号已存在：" + no);
            }
            if (day.isEmpty() || day.compareTo(today()) > 0) {
                return Answer.fail("单据日期不能晚于今天");
            }
            if (arg(call, "urllink").isEmpty()) {
                return Answer.fail("缺少单据照片");
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("invoiceno", no);
            r.put("customerid", arg(call, "customerid"));
            r.put("invoicedate", day);
            r.put("totalprice", arg(call, "totalprice"));
            r.put("remark", call.param("remark") == null ? "" : call.param("remark"));
            r.put("urllink", arg(call, "urllink"));
            r.put("location", Store.text(call.caller, "userlocation"));
            r.put("employeeid", Store.text(call.caller, "employeeid"));
            r.put("createdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            call.store.table("old_invoices").add(r);
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    // ---------------------------------------------------------------- quotation

    /** get_color / get_clarity: the colours and clarities the diamond rates are seeded for, in their order. */
    static Answer diamondColors(Call call) {
        return distinct(call, "color");
    }

    static Answer diamondClarities(Call call) {
        return distinct(call, "clarity");
    }

    private static Answer distinct(Call call, String field) {
        synchronized (call.store) {
            return Answer.rows(Rows.distinct(call.store.table("diamond_rates"), field));
        }
    }

    /** get_allproductinfo: the products in stock by barcode (searchType 1), gold weight (2) or tag price (3). */
    static Answer allProducts(Call call) {
        String type = arg(call, "searchType");
        String q = arg(call, "criteria");
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> p : call.store.table("products")) {
                if (num(Store.text(p, "库存件数")).signum() <= 0 || Store.text(p, "状态").equals("已售") || q.isEmpty()) {
                    continue;
                }
                boolean hit = type.equals("2") ? num(q).compareTo(num(Store.text(p, "金重"))) == 0
                        : type.equals("3") ? num(q).compareTo(num(Store.text(p, "零售价格"))) == 0
                        : q.equalsIgnoreCase(Store.text(p, "条码号"));
                if (hit) {
                    out.add(described(p));
                }
            }
        }
        return Answer.rows(out);
    }

    /**
     * get_quotationPrice: ring price = GoldWeight × the day's gold cost of the product's purity at its shop; diamond
     * price = DiamondWeight × the rate per carat seeded (diamond_rates) for Color, Clarity and the size of one stone
     * (DiamondWeight / DiamondNo); the quotation is their sum.
     */
    static Answer quotation(Call call) {
        synchronized (call.store) {
            Map<String, Object> p = find(call.store, "products", "货品id", arg(call, "ProductID"));
            if (p == null) {
                return Answer.fail("找不到货品：" + arg(call, "ProductID"));
            }
            Map<String, Object> cost = goldCost(call.store, Store.text(p, "地点编码"), Store.text(p, "成色编码"), today());
            if (cost == null) {
                return Answer.fail("没有" + Store.text(p, "成色描述") + "的当日金价");
            }
            BigDecimal ring = num(arg(call, "GoldWeight")).multiply(num(Store.text(cost, "gold_cost")));
            BigDecimal weight = num(arg(call, "DiamondWeight"));
            BigDecimal diamond = BigDecimal.ZERO;
            if (weight.signum() > 0) {
                BigDecimal stones = num(arg(call, "DiamondNo")).max(BigDecimal.ONE);
                BigDecimal size = weight.divide(stones, 3, RoundingMode.HALF_UP);
                Map<String, Object> rate = null;
                for (Map<String, Object> r : call.store.table("diamond_rates")) {
                    if (Store.text(r, "color").equals(arg(call, "Color")) && Store.text(r, "clarity").equals(arg(call, "Clarity"))
                            && size.compareTo(num(Store.text(r, "min_weight"))) >= 0
                            && size.compareTo(num(Store.text(r, "max_weight"))) <= 0) {
                        rate = r;
                    }
                }
                if (rate == null) {
                    return Answer.fail("没有" + arg(call, "Color") + "色" + arg(call, "Clarity") + "净度" + plain(size) + "克拉的钻石行情");
                }
                diamond = weight.multiply(num(Store.text(rate, "rate")));
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("ringprice", plain(ring.setScale(2, RoundingMode.HALF_UP)));
            r.put("diamondprice", plain(diamond.setScale(2, RoundingMode.HALF_UP)));
            r.put("quotationprice", plain(ring.add(diamond).setScale(2, RoundingMode.HALF_UP)));
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(r);
            return Answer.rows(rows);
        }
    }

    // ---------------------------------------------------------------- daily gold prices

    /**
     * save_goldcost: the day's prices (gold_data {"data":[{major_classes, material_code, gold_cost, trade_cost,
     * reclaim_cost}]}) stored for gold_date at every shop of location_list ('A','B'); a shop without a row for the
     * purity that day gets one (description as the purity's other rows).
     */
    static Answer saveGoldCost(Call call) {
        String day = arg(call, "gold_date");
        List<String> shops = new ArrayList<>();
        for (String s : arg(call, "location_list").split(",")) {
            if (!s.trim().isEmpty()) {
                shops.add(s.trim());
            }
        }
        List<JsonObject> prices = jsonRows(call.param("gold_data"));
        if (shops.isEmpty() || day.isEmpty() || prices.isEmpty()) {
            return Answer.fail("门店、日期和金价都不能为空");
        }
        synchronized (call.store) {
            List<Map<String, Object>> table = call.store.table("gold_costs");
            for (String shop : shops) {
                for (JsonObject price : prices) {
                    String material = str(price, "material_code");
                    Map<String, Object> row = null;
                    Map<String, Object> like = null;
                    for (Map<String, Object> g : table) {
                        if (Store.text(g, "material_code").equals(material)) {
                            like = like == null ? g : like;
                            if (Store.text(g, "location_code").equals(shop) && Store.text(g, "gold_date").equals(day)) {
                                row = g;
                            }
                        }
                    }
                    if (row == null) {
                        row = like == null ? new LinkedHashMap<String, Object>() : new LinkedHashMap<>(like);
                        row.put("gold_date", day);
                        row.put("location_code", shop);
                        row.put("major_classes", str(price, "major_classes"));
                        row.put("material_code", material);
                        table.add(row);
                    }
                    row.put("gold_cost", str(price, "gold_cost"));
                    row.put("trade_cost", str(price, "trade_cost"));
                    row.put("reclaim_cost", str(price, "reclaim_cost"));
                }
            }
        }
        return Answer.rows(new ArrayList<Map<String, Object>>());
    }

    /**
     * /test/sales/add_working_area (test support, never called by the app): a working area stored with only the
     * fields given, so one given without a code is answered without one, as the plain insert would store it empty.
     */
    static Answer addWorkingArea(Call call) {
        Map<String, Object> row = new LinkedHashMap<String, Object>(call.params);
        synchronized (call.store) {
            call.store.table("working_areas").add(row);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(row);
        return Answer.rows(rows);
    }
}
