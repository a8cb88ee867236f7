/*
 * Part of the plain stand-in of the app's business server (see StandInServer): the computed answers of the log-in and
 * home screens (routes-home.tsv, op computed:Home.<method>): the shops an employee works for, today's dashboard and
 * per-shop ranking, an employee's own sales for a period, the password change and the database switch. Every figure
 * is worked out from the stored tables: invoices with their invoice_lines (written by the sales screens), customers,
 * receive_logs, potentials, follows, fans, employees, employee_locations, users.
 */
package com.welsatix.standin;

import static com.welsatix.standin.Rows.codes;
import static com.welsatix.standin.Rows.num;
import static com.welsatix.standin.Rows.shopsOf;
import static com.welsatix.standin.Rows.text;
import static com.welsatix.standin.Rows.today;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ComputedHome {

    /** Lines of old gold taken in (trade-in, recycle, cut, buy-back): they count as 以旧换新, not as sales. */
    private static final Set<String> TRADE_TAGS = new HashSet<>(Arrays.asList("旧料", "兑换", "回收", "折短", "回购"));

    private ComputedHome() {
    }

    private static String average(BigDecimal total, BigDecimal count) {
        return count.signum() == 0 ? "0" : text(total.divide(count, 2, RoundingMode.HALF_UP));
    }

    /** A date text (2024-05-02, 2024/05/02 or with a time) between two bounds, both inclusive; empty bounds are open. */
    private static boolean within(String date, String from, String to) {
        String d = date.replace('/', '-');
        if (d.length() > 10) {
            d = d.substring(0, 10);
        }
        return (from.isEmpty() || d.compareTo(from.replace('/', '-')) >= 0)
                && (to.isEmpty() || d.compareTo(to.replace('/', '-')) <= 0);
    }

    // ---------------------------------------------------------------- shops of the employee

    private static Answer shops(Call call, boolean salesOnly) {
        synchronized (call.store) {
            List<Map<String, Object>> rows = shopsOf(call, salesOnly);
            if (rows.isEmpty()) {
                return Answer.fail("没有管理范围");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : rows) {
                Map<String, Object> shop = new LinkedHashMap<>(row);
                shop.remove("employeeid");
                out.add(shop);
            }
            return Answer.rows(out);
        }
    }

    /** get_saleslocation: the shops whose sales the employee sees (flag I). */
    static Answer salesLocations(Call call) {
        return shops(call, true);
    }

    /** get_adminlocation: every place the employee manages (shops flagged I and the others). */
    static Answer adminLocations(Call call) {
        return shops(call, false);
    }

    /** The shops asked for (LocationCode / location_code, a code or a quoted list); all the caller's sales shops when empty. */
    private static Set<String> scope(Call call, String param) {
        Set<String> asked = codes(call.arg(param));
        if (!asked.isEmpty()) {
            return asked;
        }
        Set<String> all = new HashSet<>();
        for (Map<String, Object> row : shopsOf(call, true)) {
            all.add(Store.text(row, "code").trim());
        }
        return all;
    }

    // ---------------------------------------------------------------- sales figures

    /** The sums of a set of invoices: amount, invoices, and per kind (素金 按重 / 非素) the sold and the traded-in lines. */
    private static final class Sums {
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal invoices = BigDecimal.ZERO;
        /** [gold, nongold] x [amount, qty, goldweight], sold lines and trade-in lines */
        final BigDecimal[][] sold = new BigDecimal[2][3];
        final BigDecimal[][] traded = new BigDecimal[2][3];

        Sums() {
            for (BigDecimal[][] part : Arrays.asList(sold, traded)) {
                for (BigDecimal[] kind : part) {
                    Arrays.fill(kind, BigDecimal.ZERO);
                }
            }
        }

        void add(Store store, Map<String, Object> invoice) {
            amount = amount.add(num(invoice, "amount"));
            invoices = invoices.add(BigDecimal.ONE);
            String no = Store.text(invoice, "invoiceno");
            for (Map<String, Object> line : store.table("invoice_lines")) {
                if (!Store.text(line, "invoiceno").equals(no)) {
                    continue;
                }
                BigDecimal[][] part = TRADE_TAGS.contains(Store.text(line, "tag").trim()) ? traded : sold;
                BigDecimal[] kind = part[Store.text(line, "itemcalmethod").trim().equals("按重") ? 0 : 1];
                kind[0] = kind[0].add(num(line, "salesprice"));
                kind[1] = kind[1].add(num(line, "invqty"));
                kind[2] = kind[2].add(num(line, "goldweight"));
            }
        }

        BigDecimal qty() {
            return sold[0][1].add(sold[1][1]);
        }
    }

    /** The stored invoices of the shops in scope dated from..to, of one salesperson when {@code sales} is not null. */
    private static List<Map<String, Object>> invoices(Store store, Set<String> shops, String from, String to, String sales) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> inv : store.table("invoices")) {
            if ((shops == null || shops.contains(Store.text(inv, "location").trim()))
                    && within(Store.text(inv, "invoicedate"), from, to)
                    && (sales == null || Store.text(inv, "sales_id").equals(sales))) {
                out.add(inv);
            }
        }
        return out;
    }

    /**
     * get_salesstatistics (the 首页 dashboard): for the shops in scope and the dates asked, the sales amount and its
     * 素金 / 非素 split, the invoices, the receptions and their visitors (receive_logs), the members who joined
     * (customers' 会员建档日期 and 注册地点编码); and the caller's open potential customers (potentials 未成交), the
     * follow-ups due by the end date (follows 继续跟进 whose next alert has come) and fans.
     */
    static Answer salesStatistics(Call call) {
        String from = call.arg("StartDate");
        String to = call.arg("EndDate");
        synchronized (call.store) {
            Set<String> shops = scope(call, "LocationCode");
            Sums sums = new Sums();
            for (Map<String, Object> inv : invoices(call.store, shops, from, to, null)) {
                sums.add(call.store, inv);
            }
            int batches = 0;
            BigDecimal visitors = BigDecimal.ZERO;
            for (Map<String, Object> v : call.store.table("receive_logs")) {
                if (shops.contains(Store.text(v, "location_code").trim()) && within(Store.text(v, "receivedate"), from, to)) {
                    batches++;
                    visitors = visitors.add(num(v, "numberclient"));
                }
            }
            int members = 0;
            for (Map<String, Object> c : call.store.table("customers")) {
                if (shops.contains(Store.text(c, "注册地点编码").trim()) && within(Store.text(c, "会员建档日期"), from, to)) {
                    members++;
                }
            }
            String me = Store.text(call.caller, "employeeid");
            int potentials = 0;
            for (Map<String, Object> p : call.store.table("potentials")) {
                if (Store.text(p, "employeeid").equals(me) && Store.text(p, "状态").equals("未成交")) {
                    potentials++;
                }
            }
            int due = 0;
            for (Map<String, Object> f : call.store.table("follows")) {
                if (Store.text(f, "follow_employeeid").equals(me) && Store.text(f, "status").equals("继续跟进")
                        && within(Store.text(f, "nexttimesalert"), "", to)) {
                    due++;
                }
            }
            int fans = 0;
            for (Map<String, Object> f : call.store.table("fans")) {
                if (Store.text(f, "employeeid").equals(me)) {
                    fans++;
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sales_amount", text(sums.amount));
            row.put("gold_amount", text(sums.sold[0][0]));
            row.put("nongold_amount", text(sums.sold[1][0]));
            row.put("invoice_count", text(sums.invoices));
            row.put("visitor_batch", String.valueOf(batches));
            row.put("visitor_count", text(visitors));
            row.put("member_count", String.valueOf(members));
            row.put("potential_count", String.valueOf(potentials));
            row.put("follow_count", String.valueOf(due));
            row.put("fans_count", String.valueOf(fans));
            return Answer.rows(Collections.singletonList(row));
        }
    }

    /** get_dailysalesvol: today's sales of each of the caller's shops, the best first (location, salesqty, salesprice). */
    static Answer dailySalesVol(Call call) {
        String day = today();
        synchronized (call.store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> shop : shopsOf(call, true)) {
                Sums sums = new Sums();
                String code = Store.text(shop, "code").trim();
                for (Map<String, Object> inv : invoices(call.store, Collections.singleton(code), day, day, null)) {
                    sums.add(call.store, inv);
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("location", Store.text(shop, "locationdesc"));
                row.put("salesqty", text(sums.qty()));
                row.put("salesprice", text(sums.amount));
                out.add(row);
            }
            Collections.sort(out, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return num(b, "salesprice").compareTo(num(a, "salesprice"));
                }
            });
            return Answer.rows(out);
        }
    }

    /**
     * get_mysalesvol: the caller's own sales (invoices whose main salesperson is the caller) from start_date to
     * end_date, at location_code when given: totals, averages, and per kind the sold and the traded-in figures
     * (trade-in amounts, pieces and weights are negative, as the old gold is paid out).
     */
    static Answer mySalesVol(Call call) {
        String me = Store.text(call.caller, "employeeid");
        String shop = call.arg("location_code").replace("'", "");
        synchronized (call.store) {
            Sums s = new Sums();
            for (Map<String, Object> inv : invoices(call.store, shop.isEmpty() ? null : Collections.singleton(shop),
                    call.arg("start_date"), call.arg("end_date"), me)) {
                s.add(call.store, inv);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("employee_id", me);
            row.put("display_name", Store.text(call.caller, "displayname"));
            row.put("total_amount", text(s.amount));
            row.put("total_qty", text(s.qty()));
            row.put("total_goldweight", text(s.sold[0][2].add(s.sold[1][2])));
            row.put("total_invoice", text(s.invoices));
            row.put("item_average_amount", average(s.amount, s.qty()));
            row.put("invoice_average_amount", average(s.amount, s.invoices));
            String[] kinds = {"gold", "nongold"};
            for (int k = 0; k < 2; k++) {
                row.put(kinds[k] + "_amount", text(s.sold[k][0]));
                row.put(kinds[k] + "_qty", text(s.sold[k][1]));
                row.put(kinds[k] + "_goldweight", text(s.sold[k][2]));
                row.put(kinds[k] + "_average_amount", average(s.sold[k][0], s.sold[k][1]));
                row.put(kinds[k] + "_trade_amount", text(s.traded[k][0]));
                row.put(kinds[k] + "_trade_qty", text(s.traded[k][1]));
                row.put(kinds[k] + "_trade_goldweight", text(s.traded[k][2]));
                row.put(kinds[k] + "_trade_average_amount", average(s.traded[k][0], s.traded[k][1]));
            }
            return Answer.rows(Collections.singletonList(row));
        }
    }

    // ---------------------------------------------------------------- employees, password, database switch

    /**
     * employee/get_employeeInfo: the employees of the shops in location_list (all when empty); is_resign 否 leaves out
     * those with a resign date, 是 gives only them.
     */
    static Answer employees(Call call) {
        Set<String> shops = codes(call.arg("location_list"));
        String resign = call.arg("is_resign");
        synchronized (call.store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : call.store.table("employees")) {
                boolean resigned = !Store.text(e, "resigndate").trim().isEmpty();
                if ((shops.isEmpty() || shops.contains(Store.text(e, "location_code").trim()))
                        && !(resign.equals("否") && resigned) && !(resign.equals("是") && !resigned)) {
                    out.add(new LinkedHashMap<>(e));
                }
            }
            return Answer.rows(out);
        }
    }

    /**
     * ChangePassword: the old MD5 password must be the caller's stored one; the new one replaces it (in the users table,
     * so the next login takes it).
     */
    static Answer changePassword(Call call) {
        String oldMd5 = call.arg("oldMD5Password");
        String newMd5 = call.arg("NewMD5Password");
        synchronized (call.store) {
            for (Map<String, Object> user : call.store.table("users")) {
                if (!Store.text(user, "employeeid").equals(Store.text(call.caller, "employeeid"))
                        || !Store.text(user, "dbname").equalsIgnoreCase(Store.text(call.caller, "dbname"))) {
                    continue;
                }
                if (!Store.text(user, "passwordmd5").equalsIgnoreCase(oldMd5)) {
                    return Answer.fail("原密码错误");
                }
                if (newMd5.isEmpty()) {
                    return Answer.fail("新密码不能为空");
                }
                user.put(Store.field(user, "passwordmd5"), newMd5);
                // the old Rows answer: one row, its status success
                Map<String, Object> done = new LinkedHashMap<>();
                done.put("errmsg", "");
                return Answer.rows(Collections.singletonList(done));
            }
            return Answer.fail("用户不存在");
        }
    }

    /**
     * SetDBStatus: status online / offline of the caller's company database (dbstatus table, one row per dbname); the
     * answer is the bare result, true.
     */
    static Answer setDBStatus(Call call) {
        String status = call.arg("status");
        if (!status.equals("online") && !status.equals("offline")) {
            return Answer.fail("false");
        }
        String db = Store.text(call.caller, "dbname");
        synchronized (call.store) {
            List<Map<String, Object>> rows = call.store.table(call.route.table);
            Map<String, Object> found = null;
            for (Map<String, Object> row : rows) {
                if (Store.text(row, "dbname").equalsIgnoreCase(db)) {
                    found = row;
                }
            }
            if (found == null) {
                found = new LinkedHashMap<>();
                found.put("dbname", db);
                rows.add(found);
            }
            found.put("status", status);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("result", "true");
            return Answer.rows(Collections.singletonList(answer));
        }
    }

    // ---------------------------------------------------------------- chat

    /** get_UnreadMessage: the messages kept for the caller (receiver = the caller's sxunionid) not yet acknowledged. */
    static Answer unreadMessages(Call call) {
        String me = Store.text(call.caller, "sxunionid");
        synchronized (call.store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : call.store.table(call.route.table)) {
                if (Store.text(m, "receiver").equals(me) && !Store.text(m, "status").equals("read")) {
                    Map<String, Object> row = new LinkedHashMap<>(m);
                    row.remove("receiver");
                    row.remove("status");
                    out.add(row);
                }
            }
            return Answer.rows(out);
        }
    }
}
