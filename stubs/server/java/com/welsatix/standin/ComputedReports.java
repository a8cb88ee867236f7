/*
 * Part of the plain stand-in of the app's business server (see StandInServer): the computed answers of the reports
 * area (routes-reports.tsv, op computed:Reports.<method>): sales reports, sales records, store and employee
 * performance, the staff KPI (CCP) table, the shop journal of income and expense, the sales comparisons, the staff
 * follow-up task statistics and the potential-contact and daily-contact reports.
 * Every figure is worked out from the stored tables: the sales area's invoices / invoice_lines / invoice_payments
 * (seeded and saved by the app), producttypes, employees, locations, employee_locations, and the reports' own
 * journal_entries, journal_openings, journal_images, bill_images, payment_types, kpi_targets, follow_tasks,
 * follow_task_contents; the members area's potentials, potential_contacts, follows and receive_logs (visitors).
 * Each report filters the rows by date range, shops, employee and category, groups them by the report's key and sums.
 */
package com.welsatix.standin;

import static com.welsatix.standin.Rows.categoryCode;
import static com.welsatix.standin.Rows.codes;
import static com.welsatix.standin.Rows.employeeName;
import static com.welsatix.standin.Rows.firstTrimmed;
import static com.welsatix.standin.Rows.now;
import static com.welsatix.standin.Rows.num;
import static com.welsatix.standin.Rows.page;
import static com.welsatix.standin.Rows.shopsOf;
import static com.welsatix.standin.Rows.text;
import static com.welsatix.standin.Rows.today;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ComputedReports {

    /** Old-material statuses of a 旧料 line (sales_status), and what the reports call each. */
    private static final String EXCHANGE = "兑换";
    private static final String RECYCLE = "回收";
    private static final String BUYBACK = "回购";
    private static final Set<String> TRADE_TAGS = new HashSet<>(Arrays.asList("旧料", "兑换", "回收", "折短", "回购"));

    private ComputedReports() {
    }

    // ---------------------------------------------------------------- parameters and figures

    private static BigDecimal ratio(BigDecimal part, BigDecimal whole) {
        return whole.signum() == 0 ? BigDecimal.ZERO : part.divide(whole, 4, RoundingMode.HALF_UP);
    }

    /** 2025/03/05, 2025-03-05 or with a time, as 2025-03-05. */
    private static String day(String date) {
        String d = date.trim().replace('/', '-');
        return d.length() > 10 ? d.substring(0, 10) : d;
    }

    private static boolean within(String date, String from, String to) {
        String d = day(date);
        return (from.isEmpty() || d.compareTo(day(from)) >= 0) && (to.isEmpty() || d.compareTo(day(to)) <= 0);
    }

    private static final String DAY = "yyyy-MM-dd";

    private static Date parse(String date) {
        try {
            return new SimpleDateFormat(DAY, Locale.ROOT).parse(day(date));
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date d, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(d);
    }

    /** The date moved by the given years (for the periods of a year-on-year comparison). */
    private static String shiftYears(String date, int years) {
        Date d = parse(date);
        if (d == null) {
            return date;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.YEAR, years);
        return format(c.getTime(), DAY);
    }

    private static String shopName(Store store, String code) {
        Map<String, Object> l = firstTrimmed(store.table("locations"), "location_code", code);
        return l == null ? code : Store.text(l, "location_desc");
    }

    // ---------------------------------------------------------------- scope: shops and categories

    /** The shops asked for in the first present parameter; the caller's sales shops (else own shop) when none. */
    private static Set<String> shops(Call call, String... names) {
        Set<String> asked = codes(call.arg(names));
        if (!asked.isEmpty()) {
            return asked;
        }
        Set<String> all = new LinkedHashSet<>();
        for (Map<String, Object> row : shopsOf(call, true)) {
            all.add(Store.text(row, "code").trim());
        }
        if (all.isEmpty()) {
            all.add(Store.text(call.caller, "userlocation").trim());
        }
        return all;
    }

    /** The category descriptions (producttypes of type 货品种类) of the codes asked; null (all) when none asked. */
    private static Set<String> categories(Call call, String... names) {
        Set<String> asked = codes(call.arg(names));
        if (asked.isEmpty()) {
            return null;
        }
        Set<String> out = new HashSet<>();
        for (Map<String, Object> t : call.store.table("producttypes")) {
            if (Store.text(t, "type").equals("货品种类") && asked.contains(Store.text(t, "code").trim())) {
                out.add(Store.text(t, "description").trim());
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- the sold lines

    /** One stored invoice line with its invoice, and what kind of line it is. */
    private static final class Line {
        final Map<String, Object> invoice;
        final Map<String, Object> line;
        /** sale (销售), change (换款: an earlier sale taken back), trade (旧料), gift, other */
        final String kind;
        /** for trade lines: 兑换, 回收, 回购, 折短 */
        final String status;

        Line(Map<String, Object> invoice, Map<String, Object> line) {
            this.invoice = invoice;
            this.line = line;
            String tag = Store.text(line, "tag").trim();
            String st = Store.text(line, "sales_status").trim();
            if (tag.equals("销售")) {
                kind = "sale";
            } else if (tag.equals("换款")) {
                kind = "change";
            } else if (TRADE_TAGS.contains(tag)) {
                kind = "trade";
            } else if (tag.contains("礼") || tag.contains("积分")) {
                kind = "gift";
            } else {
                kind = "other";
            }
            status = kind.equals("trade") ? (st.isEmpty() ? (tag.equals("旧料") ? EXCHANGE : tag) : st) : "";
        }

        String category() {
            String s = Store.text(line, "sort_desc").trim();
            return s.isEmpty() ? Store.text(line, "itemtype").trim() : s;
        }

        /** 素金: sold by weight */
        boolean gold() {
            String m = Store.text(line, "itemcalmethod").trim();
            return m.equals("按重") || m.equals("重量") || m.equals("按克");
        }

        BigDecimal price() {
            return num(line, "salesprice").abs();
        }

        BigDecimal qty() {
            BigDecimal q = num(line, "invqty").abs();
            return q.signum() == 0 ? BigDecimal.ONE : q;
        }

        BigDecimal weight() {
            return num(line, "goldweight").abs();
        }

        BigDecimal label() {
            return num(line, "invshopprice").abs().multiply(qty());
        }

        /** what the line cost, from its stored gold, work and stone costs */
        BigDecimal cost() {
            return num(line, "goldunitcost").multiply(weight()).add(num(line, "workcost")).add(num(line, "diamondcost"));
        }

        String date() {
            return day(Store.text(invoice, "invoicedate"));
        }

        String shop() {
            return Store.text(invoice, "location").trim();
        }

        String no() {
            return Store.text(invoice, "invoiceno");
        }

        boolean soldBy(String employee) {
            return Store.text(invoice, "sales_id").trim().equals(employee);
        }

        boolean assistedBy(String employee) {
            for (String k : new String[]{"salesass1_id", "salesass2_id", "salesass3_id"}) {
                if (!employee.isEmpty() && Store.text(invoice, k).trim().equals(employee)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The lines of the stored invoices of the shops, dated from..to, of the categories (null: all) and, when
     * {@code employee} is not empty, of the invoices that employee sold (main sales).
     */
    private static List<Line> lines(Store store, Set<String> shops, String from, String to, Set<String> categories,
                                    String employee) {
        Map<String, Map<String, Object>> invoices = new LinkedHashMap<>();
        for (Map<String, Object> inv : store.table("invoices")) {
            if (shops.contains(Store.text(inv, "location").trim()) && within(Store.text(inv, "invoicedate"), from, to)
                    && (employee.isEmpty() || Store.text(inv, "sales_id").trim().equals(employee))) {
                invoices.put(Store.text(inv, "invoiceno"), inv);
            }
        }
        List<Line> out = new ArrayList<>();
        for (Map<String, Object> l : store.table("invoice_lines")) {
            Map<String, Object> inv = invoices.get(Store.text(l, "invoiceno"));
            if (inv == null) {
                continue;
            }
            Line line = new Line(inv, l);
            if (categories == null || categories.contains(line.category())) {
                out.add(line);
            }
        }
        Collections.sort(out, new Comparator<Line>() {
            @Override
            public int compare(Line a, Line b) {
                int c = a.date().compareTo(b.date());
                return c != 0 ? c : a.no().compareTo(b.no());
            }
        });
        return out;
    }

    /** Running sums of a group of lines: quantity, gold weight, stone weight, item weight, label, price, cost, work. */
    private static final class Sum {
        BigDecimal qty = BigDecimal.ZERO;
        BigDecimal weight = BigDecimal.ZERO;
        BigDecimal stone = BigDecimal.ZERO;
        BigDecimal itemWeight = BigDecimal.ZERO;
        BigDecimal label = BigDecimal.ZERO;
        BigDecimal price = BigDecimal.ZERO;
        BigDecimal cost = BigDecimal.ZERO;
        BigDecimal work = BigDecimal.ZERO;
        final Set<String> invoices = new LinkedHashSet<>();

        Sum add(Line l) {
            qty = qty.add(l.qty());
            weight = weight.add(l.weight());
            stone = stone.add(num(l.line, "diamondweight").abs());
            itemWeight = itemWeight.add(num(l.line, "itemweight").abs());
            label = label.add(l.label());
            price = price.add(l.price());
            cost = cost.add(l.cost());
            work = work.add(num(l.line, "workcost"));
            invoices.add(l.no());
            return this;
        }

        BigDecimal profit() {
            return price.subtract(cost);
        }
    }

    private static Sum sum(Map<String, Sum> groups, String key) {
        Sum s = groups.get(key);
        if (s == null) {
            s = new Sum();
            groups.put(key, s);
        }
        return s;
    }

    // ---------------------------------------------------------------- sales report

    /** A row of the type / style summaries (TypeSummaryBean.DataBean); trade: qty counts invoices (交易笔数). */
    private static Map<String, Object> summaryRow(String sort, String tsort, String style, String status, String location,
                                                  String tag, Sum s, boolean trade) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("sort", sort);
        r.put("tsort", tsort);
        r.put("style", style);
        r.put("status", status);
        r.put("location", location);
        r.put("tag", tag);
        r.put("qty", trade ? String.valueOf(s.invoices.size()) : text(s.qty));
        r.put("goldweight", text(s.weight));
        r.put("stoneweight", text(s.stone));
        r.put("itemweight", text(s.itemWeight));
        r.put("labelprice", text(s.label));
        r.put("salesprice", text(s.price));
        r.put("netprice", text(s.cost));
        r.put("profit", text(s.profit()));
        r.put("profitpoint", text(ratio(s.profit(), s.price).multiply(BigDecimal.valueOf(100))));
        r.put("workprice", text(s.work));
        return r;
    }

    /**
     * get_typesummaryV3: the new goods (销售 lines) per category, the old material (旧料 lines) per category and status,
     * a 合计 row of each, and the invoices' payments per payment method (json_data).
     */
    static Answer typeSummary(Call call) {
        synchronized (call.store) {
            boolean trade = call.arg("Trade").equalsIgnoreCase("Y");
            List<Line> lines = lines(call.store, shops(call, "location_list"), call.arg("StartDate"), call.arg("EndDate"),
                    categories(call, "sort_list"), "");
            Map<String, Sum> sold = new LinkedHashMap<>();
            Map<String, Sum> traded = new LinkedHashMap<>();
            Sum soldAll = new Sum();
            Sum tradedAll = new Sum();
            Set<String> invoices = new LinkedHashSet<>();
            for (Line l : lines) {
                if (l.kind.equals("sale")) {
                    sum(sold, l.category()).add(l);
                    soldAll.add(l);
                } else if (l.kind.equals("trade")) {
                    sum(traded, l.category() + "\t" + l.status).add(l);
                    tradedAll.add(l);
                }
                invoices.add(l.no());
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Sum> e : sold.entrySet()) {
                rows.add(summaryRow(e.getKey(), e.getKey(), "", "", "", "新品", e.getValue(), trade));
            }
            for (Map.Entry<String, Sum> e : traded.entrySet()) {
                String[] k = e.getKey().split("\t");
                rows.add(summaryRow("旧料", k[0], "", k[1], "", "旧料", e.getValue(), trade));
            }
            if (!lines.isEmpty()) {
                rows.add(summaryRow("", "", "", "", "合计", "新品", soldAll, trade));
                rows.add(summaryRow("", "", "", "", "合计", "旧料", tradedAll, trade));
            }
            Map<String, BigDecimal> pay = new LinkedHashMap<>();
            for (Map<String, Object> p : call.store.table("invoice_payments")) {
                if (invoices.contains(Store.text(p, "invoiceno"))) {
                    String m = Store.text(p, "payment_method").trim();
                    pay.put(m, (pay.containsKey(m) ? pay.get(m) : BigDecimal.ZERO).add(num(p, "amount")));
                }
            }
            List<Map<String, Object>> payments = new ArrayList<>();
            for (Map.Entry<String, BigDecimal> e : pay.entrySet()) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("paymenttype", e.getKey());
                r.put("payment", text(e.getValue()));
                r.put("location", "");
                payments.add(r);
            }
            return Answer.rows(rows).with("json_data", payments);
        }
    }

    /** get_style_summaryV3: one category (sort_code), its new goods (Trade N) or old material (Trade Y) per style. */
    static Answer styleSummary(Call call) {
        synchronized (call.store) {
            boolean old = call.arg("Trade").equalsIgnoreCase("Y");
            List<Line> lines = lines(call.store, shops(call, "location_list"), call.arg("StartDate"), call.arg("EndDate"),
                    categories(call, "sort_code"), "");
            Map<String, Sum> styles = new LinkedHashMap<>();
            Sum all = new Sum();
            for (Line l : lines) {
                if (l.kind.equals(old ? "trade" : "sale")) {
                    sum(styles, l.category() + "\t" + Store.text(l.line, "itemstyle").trim() + "\t" + l.status).add(l);
                    all.add(l);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Sum> e : styles.entrySet()) {
                String[] k = e.getKey().split("\t", -1);
                rows.add(summaryRow(old ? "旧料" : k[0], k[0], k[1], k[2], "", old ? "旧料" : "新品", e.getValue(), false));
            }
            if (!rows.isEmpty()) {
                rows.add(summaryRow("", "", "", "", "合计", old ? "旧料" : "新品", all, false));
            }
            return Answer.rows(rows);
        }
    }

    /** get_salesvolhistoryV3: the new goods sold on each day from StartDate to EndDate (invoicedate yyyy/MM/dd 00:00:00). */
    static Answer salesVolHistory(Call call) {
        synchronized (call.store) {
            String from = call.arg("StartDate");
            String to = call.arg("EndDate");
            boolean trade = call.arg("Trade").equalsIgnoreCase("Y");
            Map<String, Sum> days = new LinkedHashMap<>();
            Date d = parse(from);
            Date end = parse(to);
            Calendar c = Calendar.getInstance();
            for (int i = 0; d != null && end != null && !d.after(end) && i < 400; i++) {
                days.put(format(d, DAY), new Sum());
                c.setTime(d);
                c.add(Calendar.DATE, 1);
                d = c.getTime();
            }
            for (Line l : lines(call.store, shops(call, "location_list"), from, to, categories(call, "sort_list"), "")) {
                if (l.kind.equals("sale") && days.containsKey(l.date())) {
                    days.get(l.date()).add(l);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Sum> e : days.entrySet()) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("invoicedate", e.getKey().replace('-', '/') + " 00:00:00");
                r.put("salesprice", trade ? String.valueOf(e.getValue().invoices.size()) : text(e.getValue().price));
                rows.add(r);
            }
            return Answer.rows(rows);
        }
    }

    /** get_shopsalesdetail: per shop, the 素金 / 非素 sales and trade-ins, points, gift coupons and the total. */
    static Answer shopSalesDetail(Call call) {
        synchronized (call.store) {
            boolean includeTrade = !call.arg("include_trade").equalsIgnoreCase("false");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String shop : shops(call, "location_list")) {
                BigDecimal[] g = {BigDecimal.ZERO, BigDecimal.ZERO};
                BigDecimal[] n = {BigDecimal.ZERO, BigDecimal.ZERO};
                BigDecimal marks = BigDecimal.ZERO;
                BigDecimal coupons = BigDecimal.ZERO;
                Set<String> seen = new HashSet<>();
                for (Line l : lines(call.store, Collections.singleton(shop), call.arg("start_date"), call.arg("end_date"), null, "")) {
                    BigDecimal[] k = l.gold() ? g : n;
                    if (l.kind.equals("sale")) {
                        k[0] = k[0].add(l.price());
                    } else if (l.kind.equals("trade") && includeTrade) {
                        k[1] = k[1].add(l.price());
                    }
                    if (seen.add(l.no())) {
                        marks = marks.add(num(l.invoice, "used_marks"));
                        coupons = coupons.add(num(l.invoice, "coupon_amount"));
                    }
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("location", shopName(call.store, shop));
                r.put("gold_sales_amount", text(g[0]));
                // trade-ins are given as negative amounts, as in the store sales steps (their exports share the columns)
                r.put("gold_trade_amount", text(g[1].negate()));
                r.put("gold_total_amount", text(g[0].subtract(g[1])));
                r.put("nongold_sales_amount", text(n[0]));
                r.put("nongold_trade_amount", text(n[1].negate()));
                r.put("nongold_total_amount", text(n[0].subtract(n[1])));
                r.put("marks_amount", text(marks));
                r.put("gift_coupon_amount", text(coupons));
                r.put("total_amount", text(g[0].subtract(g[1]).add(n[0]).subtract(n[1])));
                rows.add(r);
            }
            return Answer.rows(rows);
        }
    }

    // ---------------------------------------------------------------- sales records and paper bills

    /** The check state of a sale's paper bill: 待审核 once a photo of it is uploaded, else 未审核. */
    private static String billState(Store store, String invoiceNo) {
        for (Map<String, Object> img : store.table("bill_images")) {
            if (Store.text(img, "image_type").equals("invoice") && Store.text(img, "seqnum").equalsIgnoreCase(invoiceNo)) {
                return "待审核";
            }
        }
        return "未审核";
    }

    /** get_salessummaryV3: the sales of the shops and dates, newest first, each with its lines; page_no / page_size. */
    static Answer salesRecords(Call call) {
        synchronized (call.store) {
            Map<String, List<Line>> byInvoice = new LinkedHashMap<>();
            for (Line l : lines(call.store, shops(call, "location_list"), call.arg("StartDate"), call.arg("EndDate"),
                    categories(call, "sort_list"), "")) {
                if (!byInvoice.containsKey(l.no())) {
                    byInvoice.put(l.no(), new ArrayList<Line>());
                }
                byInvoice.get(l.no()).add(l);
            }
            List<String> nos = new ArrayList<>(byInvoice.keySet());
            Collections.reverse(nos);
            int size = Math.max(1, num(call.arg("page_size")).intValue());
            int page = Math.max(1, num(call.arg("page_no")).intValue());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String no : page(nos, page, size)) {
                List<Line> ls = byInvoice.get(no);
                Map<String, Object> inv = ls.get(0).invoice;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("销售单号", Store.text(inv, "invoiceno"));
                r.put("建单日期", Store.text(inv, "createdate"));
                r.put("销售日期", Store.text(inv, "invoicedate"));
                r.put("销售金额", Store.text(inv, "amount"));
                r.put("主销", Store.text(inv, "sales"));
                r.put("副销", Store.text(inv, "salesass"));
                r.put("顾客姓名", Store.text(inv, "invcustname"));
                r.put("顾客电话", Store.text(inv, "invcustmobile"));
                r.put("审核状态", billState(call.store, Store.text(inv, "invoiceno")));
                r.put("审核人", "");
                List<Map<String, Object>> items = new ArrayList<>();
                for (Line l : ls) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    BigDecimal w = l.weight();
                    m.put("标签", Store.text(l.line, "tag"));
                    m.put("货品描述", Store.text(l.line, "partnodesc"));
                    m.put("条码号", Store.text(l.line, "barcode"));
                    m.put("旧条码号", "");
                    m.put("证书号", Store.text(l.line, "govbarcode"));
                    m.put("金含量", Store.text(l.line, "material"));
                    m.put("金重", text(w));
                    m.put("件重", Store.text(l.line, "itemweight"));
                    m.put("标签价", Store.text(l.line, "invshopprice"));
                    m.put("折扣", Store.text(l.line, "discount"));
                    m.put("工费", Store.text(l.line, "workcost"));
                    m.put("最终售价", Store.text(l.line, "salesprice"));
                    m.put("成本", text(l.cost()));
                    m.put("毛利", text(l.price().subtract(l.cost())));
                    m.put("货品种类", l.category());
                    m.put("计价方式", Store.text(l.line, "itemcalmethod"));
                    m.put("销售件数", text(l.qty()));
                    m.put("销售重量", Store.text(l.line, "invweight"));
                    m.put("成交金价", l.gold() && w.signum() != 0 ? text(l.price().divide(w, 2, RoundingMode.HALF_UP)) : "0");
                    m.put("工费单价", Store.text(l.line, "workunitcost"));
                    m.put("图片路径", Store.text(l.line, "imageurl"));
                    m.put("利润贡献点数", text(ratio(l.price().subtract(l.cost()), l.price()).multiply(BigDecimal.valueOf(100))));
                    m.put("销售备注", Store.text(l.line, "detail_remark"));
                    m.put("成本金费单价", Store.text(l.line, "goldunitcost"));
                    m.put("成本工费单价", "0");
                    items.add(m);
                }
                r.put("data", items);
                rows.add(r);
            }
            return Answer.rows(rows);
        }
    }

    /**
     * image.aspx (multipart; image_type, seqnum and line_number in the query, the photo in part "image"): a new photo of
     * a paper bill, kept and served back at its link.
     */
    static Answer uploadImage(Call call) {
        String type = call.arg("image_type");
        String seq = call.arg("seqnum").toLowerCase(Locale.ROOT);
        String line = call.arg("line_number");
        byte[] photo = call.uploads.get("image");
        if (type.isEmpty() || seq.isEmpty()) {
            return Answer.fail("图片参数错误");
        }
        if (photo == null || photo.length == 0) {
            return Answer.fail("请选择图片");
        }
        synchronized (call.store) {
            if (type.equals("invoice") && firstTrimmed(call.store.table("invoices"), "invoiceno", seq.toUpperCase(Locale.ROOT)) == null) {
                return Answer.fail("找不到销售单：" + seq);
            }
            int n = 0;
            for (Map<String, Object> img : call.store.table("bill_images")) {
                if (Store.text(img, "image_type").equals(type) && Store.text(img, "seqnum").equals(seq)
                        && Store.text(img, "line_number").equals(line)) {
                    n = Math.max(n, num(img, "image_lineno").intValue());
                }
            }
            Map<String, Object> img = new LinkedHashMap<>();
            img.put("image_type", type);
            img.put("seqnum", seq);
            img.put("line_number", line);
            img.put("image_lineno", String.valueOf(n + 1));
            String path = "/sxapp/upload/images/" + type + "_" + seq + "_" + (n + 1) + ".jpg";
            img.put("imageurl", "http://app.example" + path);
            call.store.table("bill_images").add(img);
            call.store.putFile(path, photo);
            return Answer.rows(Collections.singletonList(img));
        }
    }

    // ---------------------------------------------------------------- store sales (old-style steps)

    private static Map<String, Object> stepRow(Store store, String shop) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("地点描述", shopName(store, shop));
        r.put("地点编码", shop);
        return r;
    }

    /**
     * getSalesSummaryStep1 / get_SalesSummaryStep1: per shop, the 素金 (by weight) and 非素 sales, the 素金 and 非素 old
     * material taken in (negative), and the gifts for points; EmployeeID (when given) keeps that employee's sales.
     */
    static Answer step1(Call call) {
        synchronized (call.store) {
            Set<String> cats = categories(call, "sort_list", "SortCode");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String shop : shops(call, "location_list", "LocationCode")) {
                BigDecimal goldSale = BigDecimal.ZERO;
                BigDecimal otherSale = BigDecimal.ZERO;
                BigDecimal goldTrade = BigDecimal.ZERO;
                BigDecimal otherTrade = BigDecimal.ZERO;
                BigDecimal gifts = BigDecimal.ZERO;
                for (Line l : lines(call.store, Collections.singleton(shop), call.arg("StartDate"), call.arg("EndDate"), cats,
                        call.arg("EmployeeID"))) {
                    if (l.kind.equals("sale")) {
                        if (l.gold()) {
                            goldSale = goldSale.add(l.price());
                        } else {
                            otherSale = otherSale.add(l.price());
                        }
                    } else if (l.kind.equals("trade")) {
                        if (l.gold()) {
                            goldTrade = goldTrade.add(l.price());
                        } else {
                            otherTrade = otherTrade.add(l.price());
                        }
                    } else if (l.kind.equals("gift")) {
                        gifts = gifts.add(l.price());
                    }
                }
                Map<String, Object> r = stepRow(call.store, shop);
                r.put("素金销售", text(goldSale));
                r.put("非素销售", text(otherSale));
                // old material taken in lowers the shop's takings: the screens add it to the sales (素金合计 = 素金销售 + 素金旧料)
                r.put("素金旧料", text(goldTrade.negate()));
                r.put("非素旧料", text(otherTrade.negate()));
                r.put("积分礼品", text(gifts));
                rows.add(r);
            }
            return Answer.rows(rows);
        }
    }

    /** getSalesSummaryStep2A / get_SalesSummaryStep2A: per shop and category, sold, changed and recycled pieces, weight, amount. */
    static Answer step2A(Call call) {
        synchronized (call.store) {
            Map<String, Sum[]> groups = new LinkedHashMap<>();
            for (Line l : lines(call.store, shops(call, "location_list", "LocationCode"), call.arg("StartDate"), call.arg("EndDate"),
                    categories(call, "sort_list", "SortCode"), call.arg("EmployeeID"))) {
                int k = l.kind.equals("sale") ? 0 : l.kind.equals("change") ? 1 : l.kind.equals("trade") ? 2 : -1;
                if (k < 0) {
                    continue;
                }
                String key = l.shop() + "\t" + l.category();
                if (!groups.containsKey(key)) {
                    groups.put(key, new Sum[]{new Sum(), new Sum(), new Sum()});
                }
                groups.get(key)[k].add(l);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Sum[]> e : groups.entrySet()) {
                String[] k = e.getKey().split("\t", -1);
                Sum[] s = e.getValue();
                Map<String, Object> r = stepRow(call.store, k[0]);
                r.put("货品种类", k[1]);
                r.put("货品种类编码", categoryCode(call.store, k[1]));
                r.put("销售件数", s[0].qty.intValue());
                r.put("销售金重", text(s[0].weight));
                r.put("销售金额", text(s[0].price));
                r.put("换款件数", s[1].qty.intValue());
                r.put("换款金重", text(s[1].weight));
                r.put("换款金额", text(s[1].price));
                r.put("回收件数", s[2].qty.intValue());
                r.put("回收金重", text(s[2].weight));
                r.put("回收金额", text(s[2].price));
                r.put("回收金费", text(s[2].cost));
                r.put("回收工费", text(s[2].work));
                r.put("合计件数", text(s[0].qty.subtract(s[1].qty)));
                r.put("合计金重", text(s[0].weight.subtract(s[1].weight).subtract(s[2].weight)));
                r.put("合计金额", text(s[0].price.subtract(s[1].price).subtract(s[2].price)));
                rows.add(r);
            }
            return Answer.rows(rows);
        }
    }

    /** getSalesSummaryStep4 / get_SalesSummaryStep4: every line of the shop's sales in the category, as the detail table. */
    static Answer step4(Call call) {
        synchronized (call.store) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Line l : lines(call.store, shops(call, "location_list", "LocationCode"), call.arg("StartDate"), call.arg("EndDate"),
                    categories(call, "sort_list", "SortCode"), call.arg("EmployeeID"))) {
                Map<String, Object> r = stepRow(call.store, l.shop());
                BigDecimal w = l.weight();
                boolean trade = l.kind.equals("trade");
                r.put("收据日期", l.date());
                r.put("顾客姓名", Store.text(l.invoice, "invcustname"));
                r.put("主销", Store.text(l.invoice, "sales"));
                r.put("副销", Store.text(l.invoice, "salesass"));
                r.put("状态", Store.text(l.line, "tag"));
                r.put("首饰描述", Store.text(l.line, "partnodesc"));
                r.put("标签价", Store.text(l.line, "invshopprice"));
                r.put("折扣", Store.text(l.line, "discount"));
                r.put("最终售价", Store.text(l.line, "salesprice"));
                r.put("当天金价", Store.text(l.line, "goldunitcost"));
                r.put("实销金价", l.gold() && w.signum() != 0 ? text(l.price().divide(w, 2, RoundingMode.HALF_UP)) : "0");
                r.put("实销金价(不含工费)", l.gold() && w.signum() != 0
                        ? text(l.price().subtract(num(l.line, "workcost")).divide(w, 2, RoundingMode.HALF_UP)) : "0");
                r.put("零售工费", Store.text(l.line, "workcost"));
                r.put("旧金工费", trade ? Store.text(l.line, "workcost") : "0");
                r.put("旧金金费", trade ? text(l.price()) : "0");
                r.put("实销金额", text(l.price()));
                r.put("条码号", Store.text(l.line, "barcode"));
                r.put("证书编号", Store.text(l.line, "govbarcode"));
                r.put("主石粒数", "");
                r.put("主石石重", Store.text(l.line, "diamondweight"));
                r.put("副石粒数", "");
                r.put("副石石重", "");
                r.put("颜色", "");
                r.put("净度", "");
                r.put("件重", Store.text(l.line, "itemweight"));
                r.put("证书金重", Store.text(l.line, "goldweight"));
                r.put("旧料折后金重", trade ? text(w) : "0");
                r.put("旧金类别", trade ? l.category() : "");
                r.put("兑换类别", l.status);
                r.put("手寸", "");
                r.put("销售类型", Store.text(l.line, "tag"));
                r.put("销售情况", Store.text(l.line, "sales_status"));
                r.put("销售款式", Store.text(l.line, "itemstyle"));
                rows.add(r);
            }
            return Answer.rows(rows);
        }
    }

    // ---------------------------------------------------------------- employee sales

    /** An employee's main (own invoices) or deputy (assisted invoices) figures by kind. */
    private static final class Staff {
        final String id;
        final Sum[] main = {new Sum(), new Sum(), new Sum(), new Sum(), new Sum()};
        final Sum[] deputy = {new Sum(), new Sum(), new Sum(), new Sum(), new Sum()};
        final Sum goldMain = new Sum();
        final Sum otherMain = new Sum();

        Staff(String id) {
            this.id = id;
        }

        /** 0 sale, 1 change (换款), 2 recycle (回收/回购/折短), 3 exchange (兑换), -1 none */
        static int slot(Line l) {
            if (l.kind.equals("sale")) {
                return 0;
            }
            if (l.kind.equals("change")) {
                return 1;
            }
            if (l.kind.equals("trade")) {
                return l.status.equals(EXCHANGE) ? 3 : 2;
            }
            return -1;
        }

        BigDecimal total(Sum[] s) {
            return s[0].price.add(s[1].price).subtract(s[2].price).subtract(s[3].price);
        }
    }

    private static Map<String, Staff> staff(Call call, Set<String> shops, String from, String to, Set<String> cats) {
        Map<String, Staff> out = new LinkedHashMap<>();
        for (Line l : lines(call.store, shops, from, to, cats, "")) {
            int slot = Staff.slot(l);
            if (slot < 0) {
                continue;
            }
            String main = Store.text(l.invoice, "sales_id").trim();
            if (!main.isEmpty()) {
                Staff s = out.get(main);
                if (s == null) {
                    s = new Staff(main);
                    out.put(main, s);
                }
                s.main[slot].add(l);
                if (slot == 0) {
                    (l.gold() ? s.goldMain : s.otherMain).add(l);
                }
            }
            for (String k : new String[]{"salesass1_id", "salesass2_id", "salesass3_id"}) {
                String dep = Store.text(l.invoice, k).trim();
                if (!dep.isEmpty()) {
                    Staff s = out.get(dep);
                    if (s == null) {
                        s = new Staff(dep);
                        out.put(dep, s);
                    }
                    s.deputy[slot].add(l);
                }
            }
        }
        return out;
    }

    /** get_salesvolV2: the ranking of the employees by their own (main) sales, the best first. */
    static Answer salesVol(Call call) {
        synchronized (call.store) {
            final Map<String, Staff> all = staff(call, shops(call, "location_list"), call.arg("StartDate"), call.arg("EndDate"), null);
            List<Staff> list = new ArrayList<>();
            for (Staff s : all.values()) {
                if (!s.main[0].invoices.isEmpty()) {
                    list.add(s);
                }
            }
            Collections.sort(list, new Comparator<Staff>() {
                @Override
                public int compare(Staff a, Staff b) {
                    return b.main[0].price.compareTo(a.main[0].price);
                }
            });
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Staff s : list) {
                Map<String, Object> e = firstTrimmed(call.store.table("employees"), "employeeid", s.id);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("no", "");
                r.put("employeeid", s.id);
                r.put("displayname", e == null ? s.id : Store.text(e, "displayname"));
                r.put("sex", e == null ? "" : Store.text(e, "sex"));
                r.put("imageurl", e == null ? "" : Store.text(e, "imageurl"));
                r.put("totalsales", text(s.main[0].price));
                r.put("goldsales", text(s.goldMain.price));
                r.put("nongoldsales", text(s.otherMain.price));
                r.put("salesgoldweight", text(s.goldMain.weight));
                r.put("tradegoldweight", text(s.main[2].weight.add(s.main[3].weight)));
                rows.add(r);
            }
            return Answer.rows(rows);
        }
    }

    /** get_salesstatistics (employee.asmx) / SalesStatistics: each employee's main and deputy sales, changes, trade-ins. */
    static Answer staffStatistics(Call call) {
        synchronized (call.store) {
            Map<String, Staff> all = staff(call, shops(call, "location_list", "LocationCode"), call.arg("StartDate"),
                    call.arg("EndDate"), categories(call, "sort_list", "Sort"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Staff s : all.values()) {
                Map<String, Object> e = firstTrimmed(call.store.table("employees"), "employeeid", s.id);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("员工编号", s.id);
                r.put("员工名称", e == null ? s.id : Store.text(e, "displayname"));
                r.put("地点描述", e == null ? "" : Store.text(e, "location_desc"));
                String[] side = {"主销", "副销"};
                Sum[][] sums = {s.main, s.deputy};
                for (int i = 0; i < 2; i++) {
                    Sum[] m = sums[i];
                    String p = "(" + side[i] + ")";
                    r.put("总销售" + p, text(m[0].price));
                    r.put("销售件数" + p, text(m[0].qty));
                    r.put("销售金重" + p, text(m[0].weight));
                    r.put("换款件数" + p, text(m[1].qty));
                    r.put("总换款" + p, text(m[1].price));
                    r.put("换款金重" + p, text(m[1].weight));
                    r.put("总件数" + p, text(m[0].qty.add(m[1].qty)));
                    r.put("总回收" + p, text(m[2].price));
                    r.put("回收金重" + p, text(m[2].weight));
                    r.put("总兑换" + p, text(m[3].price));
                    r.put("兑换金重" + p, text(m[3].weight));
                    r.put(side[i] + "合计", text(s.total(m)));
                }
                rows.add(r);
            }
            return Answer.rows(rows);
        }
    }

    /**
     * get_salessummary (employee.asmx) / getSalesSummaryStep2: one employee's own sales (EmployeeID) per category:
     * sold, changed (退换), exchanged (兑换), recycled (回收) and bought back (回购), amounts and gold weights.
     */
    static Answer staffSummary(Call call) {
        synchronized (call.store) {
            String employee = call.arg("EmployeeID");
            if (employee.isEmpty()) {
                return Answer.fail("请选择员工");
            }
            Map<String, Sum[]> groups = new LinkedHashMap<>();
            for (Line l : lines(call.store, shops(call, "location_list", "LocationCode"), call.arg("StartDate"), call.arg("EndDate"),
                    categories(call, "sort_list", "SortCode"), employee)) {
                int k = l.kind.equals("sale") ? 0 : l.kind.equals("change") ? 1 : !l.kind.equals("trade") ? -1
                        : l.status.equals(EXCHANGE) ? 2 : l.status.equals(BUYBACK) ? 4 : 3;
                if (k < 0) {
                    continue;
                }
                if (!groups.containsKey(l.category())) {
                    groups.put(l.category(), new Sum[]{new Sum(), new Sum(), new Sum(), new Sum(), new Sum()});
                }
                groups.get(l.category())[k].add(l);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Sum[]> e : groups.entrySet()) {
                Sum[] s = e.getValue();
                Map<String, Object> r = new LinkedHashMap<>();
                BigDecimal saleExchange = s[0].price.subtract(s[2].price);
                BigDecimal saleExchangeWeight = s[0].weight.subtract(s[2].weight);
                r.put("货品种类", e.getKey());
                r.put("销售金额", text(s[0].price));
                r.put("销售金重", text(s[0].weight));
                r.put("退换金额", text(s[1].price));
                r.put("退换金重", text(s[1].weight));
                r.put("兑换金额", text(s[2].price));
                r.put("兑换金重", text(s[2].weight));
                r.put("销售兑换合计", text(saleExchange));
                r.put("销售兑换金重", text(saleExchangeWeight));
                r.put("回收金额", text(s[3].price));
                r.put("回收金重", text(s[3].weight));
                r.put("回购金额", text(s[4].price));
                r.put("回购金重", text(s[4].weight));
                r.put("总合计", text(saleExchange.subtract(s[1].price).subtract(s[3].price).subtract(s[4].price)));
                r.put("总金重", text(saleExchangeWeight.subtract(s[1].weight).subtract(s[3].weight).subtract(s[4].weight)));
                rows.add(r);
            }
            return Answer.rows(rows);
        }
    }

    // ---------------------------------------------------------------- staff KPI (CCP) table

    /** A count of the members area's rows of a table whose employee and date fields fall in scope (0 when absent). */
    private static int countOf(Store store, String table, String employeeField, String employee, String dateField,
                               String from, String to, String field, String value) {
        int n = 0;
        for (Map<String, Object> row : store.table(table)) {
            if (Store.text(row, employeeField).trim().equals(employee) && within(Store.text(row, dateField), from, to)
                    && (field == null || Store.text(row, field).trim().equals(value))) {
                n++;
            }
        }
        return n;
    }

    /** One CCP row from an employee's sales and targets (all figures of a group when employee is null). */
    private static Map<String, Object> ccpRow(String tag, Map<String, Object> employee, List<Line> lines, BigDecimal[] target,
                                              int receptions, int potentials, int won, int days) {
        Sum gold = new Sum();
        Sum jewel = new Sum();
        Set<String> customers = new HashSet<>();
        for (Line l : lines) {
            if (l.kind.equals("sale")) {
                (l.gold() ? gold : jewel).add(l);
                customers.add(Store.text(l.invoice, "customerid"));
            }
        }
        BigDecimal turnover = gold.price.add(jewel.price);
        BigDecimal qty = gold.qty.add(jewel.qty);
        BigDecimal label = gold.label.add(jewel.label);
        Set<String> invoices = new HashSet<>(gold.invoices);
        invoices.addAll(jewel.invoices);
        BigDecimal orders = BigDecimal.valueOf(invoices.size());
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("tag", tag);
        r.put("排序", "");
        r.put("position", "");
        r.put("地点描述", employee == null ? "" : Store.text(employee, "location_desc"));
        r.put("职位", employee == null ? "" : Store.text(employee, "title"));
        r.put("组别", employee == null ? "" : Store.text(employee, "shiftgroup"));
        r.put("员工编码", employee == null ? "" : Store.text(employee, "employeeid"));
        r.put("员工姓名", employee == null ? tag : Store.text(employee, "displayname"));
        r.put("总目标", text(target[0]));
        r.put("珠宝目标", text(target[1]));
        r.put("素金目标", text(target[2]));
        r.put("接待台数", String.valueOf(receptions));
        r.put("接待人数", String.valueOf(receptions));
        r.put("潜客数量", String.valueOf(potentials));
        r.put("已成交潜客", String.valueOf(won));
        r.put("命中率%", text(ratio(orders, BigDecimal.valueOf(receptions))));
        r.put("单数", text(orders));
        r.put("均天票数", text(ratio(orders, BigDecimal.valueOf(Math.max(days, 1)))));
        r.put("均票件数", text(ratio(qty, orders)));
        r.put("均件金額", text(ratio(turnover, qty)));
        r.put("珠宝均件金額", text(ratio(jewel.price, jewel.qty)));
        r.put("素金均件金額", text(ratio(gold.price, gold.qty)));
        r.put("折扣率", text(ratio(turnover, label)));
        r.put("客单价", text(ratio(turnover, BigDecimal.valueOf(customers.size()))));
        r.put("总标价", text(label));
        r.put("珠宝标价", text(jewel.label));
        r.put("珠宝营业额", text(jewel.price));
        r.put("珠宝件数", text(jewel.qty));
        r.put("素金标价", text(gold.label));
        r.put("素金营业额", text(gold.price));
        r.put("素金件数", text(gold.qty));
        r.put("总营业额", text(turnover));
        r.put("总件数", text(qty));
        r.put("顾客数量", String.valueOf(customers.size()));
        r.put("完成指标%", ratio(turnover, target[0]).stripTrailingZeros().toPlainString());
        r.put("珠宝完成指标%", ratio(jewel.price, target[1]).stripTrailingZeros().toPlainString());
        r.put("素金完成指标%", ratio(gold.price, target[2]).stripTrailingZeros().toPlainString());
        r.put("珠宝占营业额%", text(ratio(jewel.price, turnover)));
        r.put("素金占营业额%", text(ratio(gold.price, turnover)));
        return r;
    }

    /**
     * get_ccpinfo: per employee of the shops, the month targets (kpi_targets) of the months in the dates against the
     * employee's own sales (jewellery = sold by piece, 素金 = by weight), invoices, customers, the visitor groups and
     * visitors received (receive_logs) and the potential customers taken on (potentials); then a 总合计 row over them all.
     */
    static Answer ccpInfo(Call call) {
        synchronized (call.store) {
            Set<String> shops = shops(call, "location_list");
            String from = call.arg("StartDate");
            String to = call.arg("EndDate");
            Set<String> cats = categories(call, "sort_list");
            Date f = parse(from);
            Date t = parse(to);
            int days = f == null || t == null ? 1 : (int) ((t.getTime() - f.getTime()) / 86400000L) + 1;
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Line> allLines = new ArrayList<>();
            BigDecimal[] allTarget = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
            int allReceptions = 0;
            int allPotentials = 0;
            int allWon = 0;
            int allVisitors = 0;
            for (Map<String, Object> e : call.store.table("employees")) {
                String id = Store.text(e, "employeeid").trim();
                if (!shops.contains(Store.text(e, "location_code").trim())) {
                    continue;
                }
                List<Line> own = lines(call.store, shops, from, to, cats, id);
                BigDecimal[] target = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
                for (Map<String, Object> k : call.store.table("kpi_targets")) {
                    String month = Store.text(k, "month").trim();
                    if (Store.text(k, "employeeid").trim().equals(id)
                            && (from.isEmpty() || month.compareTo(day(from).substring(0, 7)) >= 0)
                            && (to.isEmpty() || month.compareTo(day(to).substring(0, 7)) <= 0)) {
                        target[0] = target[0].add(num(k, "总目标"));
                        target[1] = target[1].add(num(k, "珠宝目标"));
                        target[2] = target[2].add(num(k, "素金目标"));
                    }
                }
                int receptions = countOf(call.store, "receive_logs", "employeeid", id, "receivedate", from, to, null, null);
                int visitors = 0;
                for (Map<String, Object> v : call.store.table("receive_logs")) {
                    if (Store.text(v, "employeeid").trim().equals(id) && within(Store.text(v, "receivedate"), from, to)) {
                        visitors += num(v, "numberclient").intValue();
                    }
                }
                int potentials = countOf(call.store, "potentials", "employeeid", id, "日期", from, to, null, null);
                int won = countOf(call.store, "potentials", "employeeid", id, "日期", from, to, "状态", "已成交");
                Map<String, Object> row = ccpRow("员工", e, own, target, receptions, potentials, won, days);
                row.put("接待人数", String.valueOf(visitors));
                allVisitors += visitors;
                rows.add(row);
                allLines.addAll(own);
                for (int i = 0; i < 3; i++) {
                    allTarget[i] = allTarget[i].add(target[i]);
                }
                allReceptions += receptions;
                allPotentials += potentials;
                allWon += won;
            }
            if (rows.isEmpty()) {
                return Answer.fail("所选门店没有员工");
            }
            Map<String, Object> all = ccpRow("总合计", null, allLines, allTarget, allReceptions, allPotentials, allWon, days);
            all.put("接待人数", String.valueOf(allVisitors));
            rows.add(all);
            return Answer.rows(rows);
        }
    }

    // ---------------------------------------------------------------- income and expense (shop journal)

    /** get_journalaccount: the journal entries of the shops (Location / locationList) from StartDate to EndDate. */
    static Answer journal(Call call) {
        synchronized (call.store) {
            Set<String> shops = shops(call, "Location", "locationList", "location_list");
            String from = call.arg("StartDate");
            String to = call.arg("EndDate");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> j : call.store.table("journal_entries")) {
                if (shops.contains(Store.text(j, "地点编码").trim()) && within(Store.text(j, "日期"), from, to)) {
                    rows.add(new LinkedHashMap<>(j));
                }
            }
            Collections.sort(rows, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return Store.text(a, "日期").compareTo(Store.text(b, "日期"));
                }
            });
            return Answer.rows(rows);
        }
    }

    /**
     * get_openNcloseBalance: the cash of the shops on EndDate: the seeded opening balances plus the income less the
     * payout of every entry from the opening date on; openbalance before EndDate, closebalance at its end.
     */
    static Answer balance(Call call) {
        synchronized (call.store) {
            Set<String> shops = shops(call, "locationList", "Location", "location_list");
            String end = day(call.arg("EndDate").isEmpty() ? today() : call.arg("EndDate"));
            BigDecimal open = BigDecimal.ZERO;
            BigDecimal close = BigDecimal.ZERO;
            for (String shop : shops) {
                String since = "";
                BigDecimal opening = BigDecimal.ZERO;
                for (Map<String, Object> o : call.store.table("journal_openings")) {
                    String date = day(Store.text(o, "opening_date"));
                    if (Store.text(o, "location_code").trim().equals(shop) && date.compareTo(end) <= 0 && date.compareTo(since) >= 0) {
                        since = date;
                        opening = num(o, "openbalance");
                    }
                }
                open = open.add(opening);
                close = close.add(opening);
                for (Map<String, Object> j : call.store.table("journal_entries")) {
                    String date = day(Store.text(j, "日期"));
                    if (!Store.text(j, "地点编码").trim().equals(shop) || date.compareTo(since) < 0 || date.compareTo(end) > 0) {
                        continue;
                    }
                    BigDecimal net = num(j, "收入").subtract(num(j, "支出"));
                    close = close.add(net);
                    if (date.compareTo(end) < 0) {
                        open = open.add(net);
                    }
                }
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("openbalance", text(open));
            r.put("closebalance", text(close));
            return Answer.rows(Collections.singletonList(r));
        }
    }

    /** get_shopInfo: the shops the caller may keep a journal for (its sales shops). */
    static Answer journalShops(Call call) {
        synchronized (call.store) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> s : shopsOf(call, true)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("code", Store.text(s, "code").trim());
                r.put("locationdesc", Store.text(s, "locationdesc"));
                rows.add(r);
            }
            return Answer.rows(rows);
        }
    }

    /** get_main_paymenttype: the main types of payment_types, once each. */
    static Answer mainPaymentTypes(Call call) {
        synchronized (call.store) {
            Set<String> seen = new LinkedHashSet<>();
            for (Map<String, Object> t : call.store.table("payment_types")) {
                seen.add(Store.text(t, "payment_type").trim());
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String s : seen) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("payment_type", s);
                rows.add(r);
            }
            return Answer.rows(rows);
        }
    }

    /** save_paymentinfo: a new journal entry (not yet approved); answers its payment_id. */
    static Answer savePayment(Call call) {
        String shop = call.arg("location_code");
        String main = call.arg("payment_type");
        String sub = call.arg("sub_payment_type");
        BigDecimal income = num(call.arg("income"));
        BigDecimal payout = num(call.arg("payout"));
        if (income.signum() < 0 || payout.signum() < 0 || income.add(payout).signum() == 0) {
            return Answer.fail("金额必须大于0");
        }
        synchronized (call.store) {
            boolean typeKnown = false;
            for (Map<String, Object> t : call.store.table("payment_types")) {
                typeKnown |= Store.text(t, "payment_type").trim().equals(main) && Store.text(t, "sub_payment_type").trim().equals(sub);
            }
            if (!typeKnown) {
                return Answer.fail("类别不存在：" + main + " — " + sub);
            }
            long max = 0;
            for (Map<String, Object> j : call.store.table("journal_entries")) {
                max = Math.max(max, num(Store.text(j, "项目").replaceAll("\\D", "")).longValue());
            }
            String id = String.format(Locale.ROOT, "PAY%04d", max + 1);
            String date = call.arg("payment_date").isEmpty() ? today() : day(call.arg("payment_date"));
            Map<String, Object> j = new LinkedHashMap<>();
            j.put("项目", id);
            j.put("日期", date + " 00:00:00");
            j.put("地点编码", shop);
            j.put("地点描述", shopName(call.store, shop));
            j.put("类别", main);
            j.put("子类别", sub);
            j.put("收入", text(income));
            j.put("支出", text(payout));
            j.put("账户", call.arg("account"));
            j.put("审核状态", "否");
            j.put("审核人", "");
            j.put("审核日期", "");
            j.put("制单人", Store.text(call.caller, "displayname"));
            j.put("制单日期", now());
            j.put("修改人", "");
            j.put("修改日期", "");
            j.put("备注", call.arg("remark"));
            call.store.table("journal_entries").add(j);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("payment_id", id);
            return Answer.rows(Collections.singletonList(r));
        }
    }

    /** save_paymentimage: a photo (base64 JPEG text) of a journal entry, kept as the next line of its images and served. */
    static Answer savePaymentImage(Call call) {
        String id = call.arg("payment_id");
        byte[] photo;
        try {
            photo = java.util.Base64.getMimeDecoder().decode(call.arg("image"));
        } catch (IllegalArgumentException e) {
            photo = new byte[0];
        }
        if (photo.length == 0) {
            return Answer.fail("图片不能为空");
        }
        synchronized (call.store) {
            if (firstTrimmed(call.store.table("journal_entries"), "项目", id) == null) {
                return Answer.fail("找不到账单：" + id);
            }
            int n = 0;
            for (Map<String, Object> img : call.store.table("journal_images")) {
                if (Store.text(img, "payment_id").equals(id)) {
                    n = Math.max(n, num(img, "image_lineno").intValue());
                }
            }
            Map<String, Object> img = new LinkedHashMap<>();
            img.put("payment_id", id);
            img.put("image_lineno", String.valueOf(n + 1));
            String path = "/sxapp/journalaccount/images/" + id + "_" + (n + 1) + ".jpg";
            img.put("imageurl", "http://app.example" + path);
            call.store.table("journal_images").add(img);
            call.store.putFile(path, photo);
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    private static Answer approval(Call call, boolean approve) {
        Set<String> ids = codes(call.arg("PaymentID"));
        synchronized (call.store) {
            List<Map<String, Object>> found = new ArrayList<>();
            for (String id : ids) {
                Map<String, Object> j = firstTrimmed(call.store.table("journal_entries"), "项目", id);
                if (j == null) {
                    return Answer.fail("找不到账单：" + id);
                }
                found.add(j);
            }
            if (found.isEmpty()) {
                return Answer.fail("请选择账单");
            }
            for (Map<String, Object> j : found) {
                j.put("审核状态", approve ? "是" : "否");
                j.put("审核人", approve ? Store.text(call.caller, "displayname") : "");
                j.put("审核日期", approve ? today() : "");
            }
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    /** approval_journalaccount: the entries (PaymentID, comma-separated) approved by the caller today. */
    static Answer approve(Call call) {
        return approval(call, true);
    }

    /** disapproval_journalaccount: the entries' approval withdrawn. */
    static Answer disapprove(Call call) {
        return approval(call, false);
    }

    // ---------------------------------------------------------------- sales comparisons

    /** The sold, traded-in and changed amounts of a set of lines, as one ProportionBean row. */
    private static Map<String, Object> proportionRow(String counter, String date, String type, List<Line> lines,
                                                     boolean withTrade, boolean noRecycle, boolean noBuyback) {
        BigDecimal sales = BigDecimal.ZERO;
        BigDecimal trade = BigDecimal.ZERO;
        BigDecimal change = BigDecimal.ZERO;
        for (Line l : lines) {
            if (l.kind.equals("sale")) {
                sales = sales.add(l.price());
            } else if (l.kind.equals("change")) {
                change = change.add(l.price());
            } else if (l.kind.equals("trade") && withTrade && !(noRecycle && l.status.equals(RECYCLE))
                    && !(noBuyback && l.status.equals(BUYBACK))) {
                trade = trade.add(l.price());
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("counter", counter);
        r.put("invoice_date", date);
        r.put("type", type);
        r.put("total_amount", text(sales.subtract(trade).subtract(change)));
        r.put("sales_amount", text(sales));
        r.put("trade_amount", text(trade));
        r.put("change_amount", text(change));
        return r;
    }

    /** The rows of one period: one per day (period_type day) or month, then its total. */
    private static List<Map<String, Object>> periodRows(Call call, String counter, String from, String to) {
        boolean byDay = !call.arg("period_type").equals("month");
        boolean withTrade = !call.arg("trade_material").equalsIgnoreCase("false");
        String data = call.arg("data");
        boolean noRecycle = data.replace(" ", "").contains("\"不含回收\":true");
        boolean noBuyback = data.replace(" ", "").contains("\"不含回购\":true");
        List<Line> all = lines(call.store, shops(call, "location_list"), from, to, categories(call, "sort_list"), "");
        Map<String, List<Line>> keys = new LinkedHashMap<>();
        Date d = parse(from);
        Date end = parse(to);
        Calendar c = Calendar.getInstance();
        for (int i = 0; d != null && end != null && !d.after(end) && i < 400; i++) {
            String key = byDay ? format(d, "yyyy/MM/dd") : format(d, "yyyy/MM") + "/01";
            if (!keys.containsKey(key)) {
                keys.put(key, new ArrayList<Line>());
            }
            c.setTime(d);
            c.add(Calendar.DATE, 1);
            d = c.getTime();
        }
        for (Line l : all) {
            String key = byDay ? l.date().replace('-', '/') : l.date().substring(0, 7).replace('-', '/') + "/01";
            if (keys.containsKey(key)) {
                keys.get(key).add(l);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, List<Line>> e : keys.entrySet()) {
            rows.add(proportionRow(counter, e.getKey() + " 00:00:00", byDay ? "day" : "month", e.getValue(), withTrade,
                    noRecycle, noBuyback));
        }
        // the total row carries the period's last day: the screens split every row's date of period 1 into y/m/d
        rows.add(proportionRow(counter, day(to).replace('-', '/') + " 00:00:00", "total", all, withTrade, noRecycle, noBuyback));
        return rows;
    }

    /** get_SalesMoMV2: the period (start_date..end_date) day by day or month by month, with its total. */
    static Answer salesMoM(Call call) {
        if (call.arg("start_date").isEmpty() || call.arg("end_date").isEmpty()) {
            return Answer.fail("请选择日期");
        }
        synchronized (call.store) {
            return Answer.rows(periodRows(call, "1", call.arg("start_date"), call.arg("end_date")));
        }
    }

    /** get_SalesYoYV2: the period and the same period of each of the counter − 1 years before it (counter 1, 2, …). */
    static Answer salesYoY(Call call) {
        int count = num(call.arg("counter")).intValue();
        if (count < 2) {
            return Answer.fail("对比期数至少为2");
        }
        if (call.arg("start_date").isEmpty() || call.arg("end_date").isEmpty()) {
            return Answer.fail("请选择日期");
        }
        synchronized (call.store) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                rows.addAll(periodRows(call, String.valueOf(i + 1), shiftYears(call.arg("start_date"), -i),
                        shiftYears(call.arg("end_date"), -i)));
            }
            return Answer.rows(rows);
        }
    }

    private static List<Map<String, Object>> ratioRows(Map<String, BigDecimal> amounts) {
        BigDecimal all = BigDecimal.ZERO;
        for (BigDecimal v : amounts.values()) {
            all = all.add(v);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> e : amounts.entrySet()) {
            String[] k = e.getKey().split("\t", -1);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("sort", k[0]);
            r.put("tsort", k[1]);
            r.put("amount", text(e.getValue()));
            r.put("proportion", text(ratio(e.getValue(), all).multiply(BigDecimal.valueOf(100))) + "%");
            rows.add(r);
        }
        return rows;
    }

    private static Map<String, BigDecimal> ratioAmounts(Call call, boolean split) {
        String data = call.arg("data").replace(" ", "");
        boolean noRecycle = data.contains("\"不含回收\":true");
        boolean noBuyback = data.contains("\"不含回购\":true");
        Map<String, BigDecimal> amounts = new LinkedHashMap<>();
        for (Line l : lines(call.store, shops(call, "location_list"), call.arg("start_date"), call.arg("end_date"), null, "")) {
            String key;
            if (l.kind.equals("sale")) {
                key = l.category() + "\t";
            } else if (l.kind.equals("trade") && !(noRecycle && l.status.equals(RECYCLE)) && !(noBuyback && l.status.equals(BUYBACK))) {
                key = split ? "旧料\t" + l.category() : l.category() + "\t";
            } else {
                continue;
            }
            amounts.put(key, (amounts.containsKey(key) ? amounts.get(key) : BigDecimal.ZERO).add(l.price()));
        }
        return amounts;
    }

    /** get_sortratioV2: the new goods per category and the old material per category (sort 旧料), amount and share. */
    static Answer sortRatio(Call call) {
        synchronized (call.store) {
            return Answer.rows(ratioRows(ratioAmounts(call, true)));
        }
    }

    /** get_totalsortratioV2: every category, new goods and old material alike, amount and share. */
    static Answer totalSortRatio(Call call) {
        synchronized (call.store) {
            return Answer.rows(ratioRows(ratioAmounts(call, false)));
        }
    }

    // ---------------------------------------------------------------- follow-up tasks

    private static boolean finished(Map<String, Object> task) {
        return Store.text(task, "status").trim().equals("已完成");
    }

    /** The follow tasks of the employees of the shops due from..to, of one type (工作任务 / 会员任务) when given. */
    private static List<Map<String, Object>> tasks(Call call, Set<String> shops, String from, String to) {
        Set<String> staff = new HashSet<>();
        for (Map<String, Object> e : call.store.table("employees")) {
            if (shops.contains(Store.text(e, "location_code").trim())) {
                staff.add(Store.text(e, "employeeid").trim());
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : call.store.table("follow_tasks")) {
            if (staff.contains(Store.text(t, "employeeid").trim()) && within(Store.text(t, "issuedate"), from, to)) {
                out.add(t);
            }
        }
        return out;
    }

    /** Per task type, description and employee: the tasks due (counter), done (finish), overdue (os), done %. */
    private static Answer taskSummary(Call call, boolean workOnly) {
        synchronized (call.store) {
            String today = today();
            Map<String, int[]> groups = new LinkedHashMap<>();
            for (Map<String, Object> t : tasks(call, shops(call, "location_list"), call.arg("StartDate"), call.arg("EndDate"))) {
                String type = Store.text(t, "type").trim();
                if (workOnly && !type.equals("工作任务")) {
                    continue;
                }
                String key = type + "\t" + Store.text(t, "description").trim() + "\t" + Store.text(t, "employeeid").trim();
                int[] c = groups.get(key);
                if (c == null) {
                    c = new int[3];
                    groups.put(key, c);
                }
                c[0]++;
                if (finished(t)) {
                    c[1]++;
                } else if (day(Store.text(t, "issuedate")).compareTo(today) < 0) {
                    c[2]++;
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, int[]> e : groups.entrySet()) {
                String[] k = e.getKey().split("\t", -1);
                int[] c = e.getValue();
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("type", k[0]);
                r.put("description", k[1]);
                r.put("employeeid", k[2]);
                r.put("displayname", employeeName(call.store, k[2]));
                r.put("counter", String.valueOf(c[0]));
                r.put("finish", String.valueOf(c[1]));
                r.put("os", String.valueOf(c[2]));
                r.put("percentage", text(ratio(BigDecimal.valueOf(c[1]), BigDecimal.valueOf(c[0])).multiply(BigDecimal.valueOf(100))));
                rows.add(r);
            }
            return Answer.rows(rows);
        }
    }

    /** get_followtasksummaryV2: the work and member tasks of the staff of the shops due in the dates. */
    static Answer followTaskSummary(Call call) {
        return taskSummary(call, false);
    }

    /** get_customersummary: the work tasks only (the summary screen's one-day view). */
    static Answer customerSummary(Call call) {
        return taskSummary(call, true);
    }

    /** get_followtaskdetail: one employee's tasks of a description (type) due in the dates. */
    static Answer followTaskDetail(Call call) {
        String employee = call.arg("employee_id");
        String desc = call.arg("type");
        synchronized (call.store) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : call.store.table("follow_tasks")) {
                if (Store.text(t, "employeeid").trim().equals(employee) && Store.text(t, "description").trim().equals(desc)
                        && within(Store.text(t, "issuedate"), call.arg("start_date"), call.arg("end_date"))) {
                    Map<String, Object> r = new LinkedHashMap<>(t);
                    r.remove("employeeid");
                    r.remove("type");
                    r.remove("description");
                    rows.add(r);
                }
            }
            return Answer.rows(rows);
        }
    }

    /** get_followtask_content: what was recorded for a task (followtask_id) or for the revisits of a sale (invoice_no). */
    static Answer followTaskContent(Call call) {
        String task = call.arg("followtask_id");
        String invoice = call.arg("invoice_no");
        synchronized (call.store) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : call.store.table("follow_task_contents")) {
                if ((!task.isEmpty() && Store.text(c, "followtask_id").equals(task))
                        || (!invoice.isEmpty() && Store.text(c, "invoiceno").equals(invoice))) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("contactdate", Store.text(c, "contactdate"));
                    r.put("content", Store.text(c, "content"));
                    r.put("data", Store.text(c, "data"));
                    rows.add(r);
                }
            }
            return Answer.rows(rows);
        }
    }

    // ---------------------------------------------------------------- potential-contact and daily-contact reports

    private static Set<String> staffOf(Store store, Set<String> shops) {
        Set<String> staff = new LinkedHashSet<>();
        for (Map<String, Object> e : store.table("employees")) {
            if (shops.contains(Store.text(e, "location_code").trim())) {
                staff.add(Store.text(e, "employeeid").trim());
            }
        }
        return staff;
    }

    /**
     * get_followsummary: per employee of the shops, the potential customers taken on from start_date to end_date
     * (新建数), still to revisit with a next revisit date from nta_start_date to nta_end_date (else in the dates) and not
     * yet won (需回访), their contacts (已回访), won (已成交) and closed (无需跟进); and the daily contacts (follows):
     * customers contacted (联系人数), of them first contacted in the dates (新建数), contacts (联系总次数).
     */
    static Answer followSummary(Call call) {
        String from = call.arg("start_date");
        String to = call.arg("end_date");
        String nextFrom = call.arg("nta_start_date").isEmpty() ? from : call.arg("nta_start_date");
        String nextTo = call.arg("nta_end_date").isEmpty() ? to : call.arg("nta_end_date");
        if ((!from.isEmpty() && !to.isEmpty() && day(from).compareTo(day(to)) > 0)
                || (!nextFrom.isEmpty() && !nextTo.isEmpty() && day(nextFrom).compareTo(day(nextTo)) > 0)) {
            return Answer.fail("开始日期不能晚于结束日期");
        }
        synchronized (call.store) {
            Set<String> staff = staffOf(call.store, shops(call, "location_list"));
            List<Map<String, Object>> potential = new ArrayList<>();
            List<Map<String, Object>> follow = new ArrayList<>();
            int potentialCount = 0;
            int followCount = 0;
            for (String id : staff) {
                int created = 0;
                int due = 0;
                int won = 0;
                int closed = 0;
                for (Map<String, Object> p : call.store.table("potentials")) {
                    if (!Store.text(p, "employeeid").trim().equals(id)) {
                        continue;
                    }
                    String state = Store.text(p, "状态").trim();
                    if (within(Store.text(p, "日期"), from, to)) {
                        created++;
                        won += state.equals("已成交") ? 1 : 0;
                        closed += state.equals("无需跟进") ? 1 : 0;
                    }
                    if (state.equals("未成交") && !Store.text(p, "下次回访日期").trim().isEmpty()
                            && within(Store.text(p, "下次回访日期"), nextFrom, nextTo)) {
                        due++;
                    }
                }
                int revisited = countOf(call.store, "potential_contacts", "employeeid", id, "联系日期", from, to, null, null);
                Set<String> contacted = new HashSet<>();
                Set<String> earlier = new HashSet<>();
                int contacts = 0;
                for (Map<String, Object> f : call.store.table("follows")) {
                    if (!Store.text(f, "follow_employeeid").trim().equals(id)) {
                        continue;
                    }
                    String customer = Store.text(f, "customerid").trim();
                    if (within(Store.text(f, "follow_date"), from, to)) {
                        contacts++;
                        contacted.add(customer);
                    } else if (!from.isEmpty() && day(Store.text(f, "follow_date")).compareTo(day(from)) < 0) {
                        earlier.add(customer);
                    }
                }
                String name = employeeName(call.store, id);
                if (created + due + revisited > 0) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("员工编码", id);
                    r.put("员工名称", name);
                    r.put("新建数", String.valueOf(created));
                    r.put("需回访", String.valueOf(due));
                    r.put("已回访", String.valueOf(revisited));
                    r.put("已成交", String.valueOf(won));
                    r.put("无需跟进", String.valueOf(closed));
                    potential.add(r);
                    potentialCount += created;
                }
                if (contacts > 0) {
                    Set<String> fresh = new HashSet<>(contacted);
                    fresh.removeAll(earlier);
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("员工编码", id);
                    r.put("员工名称", name);
                    r.put("联系人数", String.valueOf(contacted.size()));
                    r.put("新建数", String.valueOf(fresh.size()));
                    r.put("联系总次数", String.valueOf(contacts));
                    follow.add(r);
                    followCount += contacts;
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("follow_count", String.valueOf(followCount));
            row.put("potential_count", String.valueOf(potentialCount));
            row.put("follow", follow);
            row.put("potential", potential);
            return Answer.rows(Collections.singletonList(row));
        }
    }

    /**
     * get_followdetail: the records behind an employee's cell: search_type 潜客 = the contacts with the employee's
     * potential customers in the dates, each with its customer; 日常回访 = the employee's daily contacts in the dates.
     */
    static Answer followDetail(Call call) {
        String type = call.arg("search_type");
        String employee = call.arg("employee_id");
        String from = call.arg("start_date");
        String to = call.arg("end_date");
        synchronized (call.store) {
            List<Map<String, Object>> rows = new ArrayList<>();
            if (type.equals("日常回访")) {
                for (Map<String, Object> f : call.store.table("follows")) {
                    if (Store.text(f, "follow_employeeid").trim().equals(employee) && within(Store.text(f, "follow_date"), from, to)) {
                        rows.add(new LinkedHashMap<>(f));
                    }
                }
            } else if (type.equals("潜客")) {
                for (Map<String, Object> c : call.store.table("potential_contacts")) {
                    if (!Store.text(c, "employeeid").trim().equals(employee) || !within(Store.text(c, "联系日期"), from, to)) {
                        continue;
                    }
                    Map<String, Object> p = firstTrimmed(call.store.table("potentials"), "潜客跟踪编号", Store.text(c, "潜客跟踪编号").trim());
                    Map<String, Object> customer = p == null ? null : firstTrimmed(call.store.table("customers"), "顾客编码", Store.text(p, "顾客编码").trim());
                    Map<String, Object> r = new LinkedHashMap<>(c);
                    r.put("状态", p == null ? Store.text(c, "状态") : Store.text(p, "状态"));
                    r.put("顾客姓名", customer == null ? "" : Store.text(customer, "顾客姓名"));
                    r.put("性别", customer == null ? "" : Store.text(customer, "性别"));
                    r.put("会员级别", customer == null ? "" : Store.text(customer, "会员类型"));
                    r.put("移动电话", customer == null ? "" : Store.text(customer, "移动电话"));
                    r.put("微信号", customer == null ? "" : Store.text(customer, "微信号"));
                    r.put("出生日期", customer == null ? "" : Store.text(customer, "出生日期"));
                    r.put("农历生日", customer == null ? "" : Store.text(customer, "农历生日"));
                    rows.add(r);
                }
            } else {
                return Answer.fail("查询类型错误：" + type);
            }
            return Answer.rows(rows).with("json_data", new ArrayList<Object>());
        }
    }
}
