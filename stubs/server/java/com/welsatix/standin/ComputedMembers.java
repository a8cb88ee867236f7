/*
 * Part of the plain stand-in of the app's business server (see StandInServer): the computed answers of the members
 * area (members, purchases, revisits, daily contact, potential customers, try-ons, visitor counts), named in
 * seed/routes-members.tsv as computed:Members.<method>. Each reads the stored tables (seeded or written by earlier
 * calls) and works its answer out of them. Members are the rows of "customers" (keys as the app's CustomerInfoBean
 * reads them); their purchases are the saved sales of the sales area ("invoices", "invoice_lines").
 */
package com.welsatix.standin;

import static com.welsatix.standin.Rows.categoryCode;
import static com.welsatix.standin.Rows.codes;
import static com.welsatix.standin.Rows.employeeName;
import static com.welsatix.standin.Rows.first;
import static com.welsatix.standin.Rows.now;
import static com.welsatix.standin.Rows.num;
import static com.welsatix.standin.Rows.one;
import static com.welsatix.standin.Rows.plain;
import static com.welsatix.standin.Rows.today;
import static com.welsatix.standin.Rows.total;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ComputedMembers {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** save_custInfo(V2) parameter -> member field. */
    private static final String[][] CUST_FIELDS = {
            {"CustomerName", "顾客姓名"}, {"Gender", "性别"}, {"CustTag", "顾客标签"}, {"CustType", "会员类型"},
            {"Birthday", "出生日期"}, {"LunarBirthday", "新版农历生日"}, {"Phone", "电话"}, {"Mobile", "移动电话"},
            {"Mobile1", "移动电话1"}, {"WeChatID", "微信号"}, {"Email", "邮箱地址"}, {"QQ", "qq"}, {"IDCard", "身份证号"},
            {"Address", "地址"}, {"MemberID", "会员卡号"}, {"SupervisorRemark", "店长评价"}, {"Remark", "备注"},
            {"MaritalStatus", "婚姻状况"}, {"Education", "学历"}, {"Job", "职业"}, {"MarryDate", "结婚纪念日"},
            {"EngagementDay", "订婚日期"}, {"SpouseBirth", "配偶生日"}, {"Nature", "喜好性格"}, {"Hate", "讨厌的事或禁忌"},
            {"BuyingPower", "消费力度评估"}, {"RefPersonID", "介绍人顾客编码"}, {"OpenEmployee", "开卡员工"},
            {"FollowEmployee", "跟进员工"}, {"ring_size", "戒指圈口"}, {"bracelet_size", "手镯圈口"}};

    private ComputedMembers() {
    }

    // ---------------------------------------------------------------- members

    /** getCustomerInfoV3: members whose code, name, card, phone or WeChat id holds the criteria text. */
    static Answer searchCustomers(Call call) {
        String criteria = call.arg("criteria");
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> c : call.store.table("customers")) {
                for (String f : new String[]{"顾客编码", "顾客姓名", "会员卡号", "移动电话", "微信号"}) {
                    if (!criteria.isEmpty() && Store.text(c, f).contains(criteria)) {
                        out.add(withPurchases(call.store, c));
                        break;
                    }
                }
            }
        }
        return Answer.rows(out);
    }

    /**
     * getCustomerInfo: the members matching every given one of CustomerName (part of the name), MemberID, Mobile and
     * WeChatID (whole values); none given: none found.
     */
    static Answer customerInfo(Call call) {
        String name = call.arg("CustomerName");
        String card = call.arg("MemberID");
        String mobile = call.arg("Mobile");
        String wx = call.arg("WeChatID");
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            if (name.isEmpty() && card.isEmpty() && mobile.isEmpty() && wx.isEmpty()) {
                return Answer.rows(out);
            }
            for (Map<String, Object> c : call.store.table("customers")) {
                if ((name.isEmpty() || Store.text(c, "顾客姓名").contains(name))
                        && (card.isEmpty() || Store.text(c, "会员卡号").equals(card))
                        && (mobile.isEmpty() || Store.text(c, "移动电话").equals(mobile))
                        && (wx.isEmpty() || Store.text(c, "微信号").equals(wx))) {
                    out.add(withPurchases(call.store, c));
                }
            }
        }
        return Answer.rows(out).with("summary_data", single("会员总数", String.valueOf(out.size())));
    }

    /** get_customerinfoBycustomerid: the one member with its purchase totals. */
    static Answer customerById(Call call) {
        synchronized (call.store) {
            Map<String, Object> c = customer(call.store, call.arg("customer_id"));
            if (c == null) {
                return Answer.fail("找不到该顾客");
            }
            return Answer.rows(one(withPurchases(call.store, c)));
        }
    }

    /**
     * save_custInfo / save_custInfoV2: CustomerID empty adds a member (code C + next number, the shop and staff of the
     * form, today's date), else changes that member's fields. A name and a mobile number are needed; another member
     * with the same mobile number is refused. Answers the member's code.
     */
    static Answer saveCustomer(Call call) {
        String id = call.arg("CustomerID");
        String mobile = call.arg("Mobile");
        synchronized (call.store) {
            List<Map<String, Object>> rows = call.store.table("customers");
            Map<String, Object> c = id.isEmpty() ? null : customer(call.store, id);
            if (!id.isEmpty() && c == null) {
                return Answer.fail("找不到该顾客");
            }
            if (call.arg("CustomerName").isEmpty() && c == null) {
                return Answer.fail("顾客姓名不能为空");
            }
            for (Map<String, Object> other : rows) {
                if (other != c && !mobile.isEmpty() && Store.text(other, "移动电话").equals(mobile)) {
                    return Answer.fail("移动电话已存在");
                }
            }
            if (c == null) {
                c = new LinkedHashMap<>();
                for (String key : rows.isEmpty() ? new HashSet<String>() : rows.get(0).keySet()) {
                    c.put(key, "");
                }
                c.put("顾客编码", next(rows, "顾客编码", "C"));
                c.put("顾客组别", new ArrayList<Object>());
                c.put("会员建档日期", LocalDate.now().format(DAY));
                c.put("可用积分", "0");
                c.put("关注微信", "未关注");
                String shop = call.arg("LocationCode");
                c.put("注册地点编码", shop);
                c.put("注册地点描述", locationDesc(call.store, shop));
                rows.add(c);
            }
            for (String[] f : CUST_FIELDS) {
                String v = call.param(f[0]);
                if (v != null) {
                    c.put(f[1], v.trim());
                }
            }
            c.put("mobile", Store.text(c, "移动电话"));
            c.put("hidden_mobile", hidden(Store.text(c, "移动电话")));
            c.put("开卡员工姓名", employeeName(call.store, Store.text(c, "开卡员工")));
            c.put("跟进员工姓名", employeeName(call.store, Store.text(c, "跟进员工")));
            Map<String, Object> ref = customer(call.store, Store.text(c, "介绍人顾客编码"));
            c.put("介绍人姓名", ref == null ? "" : Store.text(ref, "顾客姓名"));
            return Answer.rows(one(single1("customerid", Store.text(c, "顾客编码"))));
        }
    }

    /** save_tagandgroup: json_data {顾客编码, 顾客标签, 顾客组别:[{组别名称}]} written to the member. */
    static Answer saveTagAndGroup(Call call) {
        Map<String, Object> json = jsonObject(call.param("json_data"));
        synchronized (call.store) {
            Map<String, Object> c = json == null ? null : customer(call.store, Store.text(json, "顾客编码"));
            if (c == null) {
                return Answer.fail("找不到该顾客");
            }
            c.put("顾客标签", Store.text(json, "顾客标签"));
            Object groups = json.get("顾客组别");
            c.put("顾客组别", groups instanceof List ? groups : new ArrayList<Object>());
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    /** get_followemployee: the staff of the shops in location_list (employeeid, displayname). */
    static Answer followEmployees(Call call) {
        Set<String> shops = codes(call.param("location_list"));
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> e : call.store.table("employees")) {
                if (shops.isEmpty() || shops.contains(Store.text(e, "location_code"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("employeeid", Store.text(e, "employeeid"));
                    row.put("displayname", Store.text(e, "displayname"));
                    out.add(row);
                }
            }
        }
        return Answer.rows(out);
    }

    /**
     * search_customerInfoV3 (会员筛选): the members of the chosen shops (all shops when can_viewall is True and none
     * is chosen) that pass every filled criterion: level, gender, age, birthday (month-day), first and last purchase
     * date, number and sum of purchases, points, purchase category (its code), follow-up staff, file date.
     */
    static Answer screenCustomers(Call call) {
        Set<String> shops = codes(call.param("location_list"));
        Set<String> types = codes(call.param("member_type"));
        Set<String> genders = codes(call.param("gender"));
        Set<String> sorts = codes(call.param("buy_sortlist"));
        Set<String> staff = codes(call.param("follow_employeeids"));
        List<Map<String, Object>> out = new ArrayList<>();
        LocalDate today = LocalDate.now();
        synchronized (call.store) {
            for (Map<String, Object> c : membersOf(call.store, new HashSet<String>())) {
                String id = Store.text(c, "顾客编码");
                List<Map<String, Object>> sales = invoicesOf(call.store, id);
                String first = "";
                String last = "";
                BigDecimal sum = BigDecimal.ZERO;
                Set<String> bought = new HashSet<>();
                for (Map<String, Object> inv : sales) {
                    String d = day(Store.text(inv, "invoicedate"));
                    first = first.isEmpty() || d.compareTo(first) < 0 ? d : first;
                    last = d.compareTo(last) > 0 ? d : last;
                    sum = sum.add(num(Store.text(inv, "amount")));
                    for (Map<String, Object> line : linesOf(call.store, Store.text(inv, "invoiceno"))) {
                        bought.add(categoryCode(call.store, Store.text(line, "sort_desc")));
                    }
                }
                String birthday = Store.text(c, "出生日期");
                Integer age = birthday.length() >= 10
                        ? (int) ChronoUnit.YEARS.between(LocalDate.parse(birthday.substring(0, 10)), today) : null;
                boolean ok = (shops.isEmpty() || shops.contains(Store.text(c, "注册地点编码")))
                        && (types.isEmpty() || types.contains(Store.text(c, "会员类型")))
                        && (genders.isEmpty() || genders.contains(Store.text(c, "性别")))
                        && (staff.isEmpty() || staff.contains(Store.text(c, "跟进员工")))
                        && (sorts.isEmpty() || !java.util.Collections.disjoint(sorts, bought))
                        && between(age == null ? null : new BigDecimal(age), call.param("age_from"), call.param("age_to"))
                        && monthDayBetween(birthday, call.param("birthday_from"), call.param("birthday_to"))
                        && dateBetween(first, call.param("buydate_from"), call.param("buydate_to"))
                        && dateBetween(last, call.param("lastbuydate_from"), call.param("lastbuydate_to"))
                        && dateBetween(Store.text(c, "会员建档日期"), call.param("createdate_from"), call.param("createdate_to"))
                        && between(new BigDecimal(sales.size()), call.param("buytimes_from"), call.param("buytimes_to"))
                        && between(sum, call.param("buyamounts_from"), call.param("buyamounts_to"))
                        && between(num(Store.text(c, "可用积分")), call.param("ttlmarks_from"), call.param("ttlmarks_to"))
                        && between(num(Store.text(c, "可用积分")), call.param("avamarks_from"), call.param("avamarks_to"));
                if (ok) {
                    out.add(withPurchases(call.store, c));
                }
            }
        }
        return Answer.rows(out).with("summary_data", single("会员总数", String.valueOf(out.size())));
    }

    // ---------------------------------------------------------------- purchases

    /** get_customerbuyingsummary: the member's sales, (invoiceno, invoicedate, location_desc, displayname, amount). */
    static Answer buyingSummary(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> inv : invoicesOf(call.store, call.arg("customerid"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("invoiceno", Store.text(inv, "invoiceno"));
                row.put("invoicedate", Store.text(inv, "invoicedate"));
                row.put("location_desc", locationDesc(call.store, Store.text(inv, "location")));
                row.put("displayname", Store.text(inv, "sales"));
                row.put("amount", Store.text(inv, "amount"));
                out.add(row);
            }
        }
        return Answer.rows(out);
    }

    /** get_invoicedetail: the sale's lines, each with the sale's own fields. */
    static Answer invoiceDetail(Call call) {
        String no = call.arg("invoice_no");
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> inv : call.store.table("invoices")) {
                if (Store.text(inv, "invoiceno").equals(no)) {
                    for (Map<String, Object> line : linesOf(call.store, no)) {
                        Map<String, Object> row = new LinkedHashMap<>(inv);
                        row.putAll(line);
                        out.add(row);
                    }
                }
            }
        }
        if (out.isEmpty()) {
            return Answer.fail("找不到该单据");
        }
        return Answer.rows(out);
    }

    /**
     * issue_couponNoV2ByInvoiceNo (InvoiceNo; the caller's WeChat token): the cash coupon a sale earns, issued once into
     * member_coupons for the sale's customer: a copy of the cash-coupon promotion valid on the sale's date with the
     * highest threshold (salesamount) the sale's amount reaches. Asked again, the coupon issued is sent again.
     */
    static Answer issueCoupon(Call call) {
        String no = call.arg("InvoiceNo");
        synchronized (call.store) {
            Map<String, Object> inv = first(call.store.table("invoices"), "invoiceno", no);
            if (inv == null) {
                return Answer.fail("找不到该单据");
            }
            List<Map<String, Object>> coupons = call.store.table("member_coupons");
            if (first(coupons, "invoiceno", no) != null) {
                return Answer.ok("ok");
            }
            BigDecimal amount = num(Store.text(inv, "amount"));
            Map<String, Object> best = null;
            for (Map<String, Object> c : coupons) {
                BigDecimal threshold = num(Store.text(c, "salesamount"));
                if (Store.text(c, "coupontypename").equals("现金券") && threshold.compareTo(amount) <= 0
                        && dateBetween(Store.text(inv, "invoicedate"), Store.text(c, "startdate"), Store.text(c, "enddate"))
                        && (best == null || threshold.compareTo(num(Store.text(best, "salesamount"))) > 0)) {
                    best = c;
                }
            }
            if (best == null) {
                return Answer.fail("该单据没有可发放的现金券");
            }
            Map<String, Object> issued = new LinkedHashMap<>(best);
            issued.put("customerid", Store.text(inv, "customerid"));
            issued.put("couponno", next(coupons, "couponno", "CP"));
            issued.put("state", "未使用");
            issued.put("invoiceno", no);
            coupons.add(issued);
            return Answer.ok("ok");
        }
    }

    /** get_customerbuyinghistory (v1): one row a sold line of the member's sales, in the old Chinese keys. */
    static Answer buyingHistory(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> inv : invoicesOf(call.store, call.arg("customerid"))) {
                for (Map<String, Object> line : linesOf(call.store, Store.text(inv, "invoiceno"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("销售单号", Store.text(inv, "invoiceno"));
                    row.put("收据日期", Store.text(inv, "invoicedate"));
                    row.put("建单日期", Store.text(inv, "createdate"));
                    row.put("销售地点", locationDesc(call.store, Store.text(inv, "location")));
                    row.put("条码号", Store.text(line, "barcode"));
                    row.put("货品描述", Store.text(line, "partnodesc"));
                    row.put("金重", Store.text(line, "goldweight"));
                    row.put("标签价", Store.text(line, "invshopprice"));
                    row.put("折扣", Store.text(line, "discount"));
                    row.put("最终售价", Store.text(line, "salesprice"));
                    out.add(row);
                }
            }
        }
        return Answer.rows(out);
    }

    // ---------------------------------------------------------------- statistics

    /**
     * get_membersummarylist: the members (walk-in customers not counted) of the shops in location_list counted:
     * 总会员, 我的会员 (followed by the caller), 本日新增会员 (filed today), then per level (itemtype 会员级别) and per
     * group (itemtype 顾客组别), each with its share.
     */
    static Answer memberSummary(Call call) {
        Set<String> shops = codes(call.param("location_list"));
        String me = Store.text(call.caller, "employeeid");
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            List<Map<String, Object>> members = membersOf(call.store, shops);
            int mine = 0;
            int today = 0;
            Map<String, Integer> levels = new LinkedHashMap<>();
            Map<String, Integer> groups = new LinkedHashMap<>();
            for (Map<String, Object> c : members) {
                if (Store.text(c, "跟进员工").equals(me)) {
                    mine++;
                }
                if (Store.text(c, "会员建档日期").equals(today())) {
                    today++;
                }
                add(levels, Store.text(c, "会员类型"));
                for (String g : groupNames(c)) {
                    add(groups, g);
                }
            }
            out.add(summaryRow("总会员", "总会员", "", members.size(), members.size()));
            out.add(summaryRow("我的会员", "我的会员", "", mine, members.size()));
            out.add(summaryRow("本日新增会员", "本日新增会员", "", today, members.size()));
            for (Map.Entry<String, Integer> e : levels.entrySet()) {
                out.add(summaryRow("会员级别", e.getKey(), e.getKey(), e.getValue(), members.size()));
            }
            for (Map.Entry<String, Integer> e : groups.entrySet()) {
                out.add(summaryRow("顾客组别", e.getKey(), e.getKey(), e.getValue(), members.size()));
            }
        }
        return Answer.rows(out);
    }

    /** get_membersummarydetail: the members counted under itemtype/item, a page of them, with their purchases. */
    static Answer memberSummaryDetail(Call call) {
        Set<String> shops = codes(call.param("location_list"));
        String type = call.arg("itemtype");
        String item = call.arg("item");
        String me = Store.text(call.caller, "employeeid");
        int page = (int) num(call.arg("page_no")).longValue();
        int size = (int) num(call.arg("page_size")).longValue();
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> c : membersOf(call.store, shops)) {
                boolean in;
                switch (type) {
                    case "我的会员":
                        in = Store.text(c, "跟进员工").equals(me);
                        break;
                    case "本日新增会员":
                        in = Store.text(c, "会员建档日期").equals(today());
                        break;
                    case "会员级别":
                        in = Store.text(c, "会员类型").equals(item);
                        break;
                    case "顾客组别":
                        in = groupNames(c).contains(item);
                        break;
                    default:
                        in = true;
                }
                if (in) {
                    found.add(c);
                }
            }
            int from = page > 0 && size > 0 ? (page - 1) * size : 0;
            int to = page > 0 && size > 0 ? Math.min(found.size(), from + size) : found.size();
            for (int i = from; i < to; i++) {
                Map<String, Object> c = found.get(i);
                String id = Store.text(c, "顾客编码");
                String last = "";
                BigDecimal sum = BigDecimal.ZERO;
                List<Map<String, Object>> sales = invoicesOf(call.store, id);
                for (Map<String, Object> inv : sales) {
                    last = day(Store.text(inv, "invoicedate")).compareTo(last) > 0 ? day(Store.text(inv, "invoicedate")) : last;
                    sum = sum.add(num(Store.text(inv, "amount")));
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("rowno", String.valueOf(i + 1));
                row.put("location", Store.text(c, "注册地点描述"));
                row.put("customerid", id);
                row.put("customername", Store.text(c, "顾客姓名"));
                row.put("mobile", Store.text(c, "移动电话"));
                row.put("followemployeeid", Store.text(c, "跟进员工"));
                row.put("openemployeeid", Store.text(c, "开卡员工"));
                row.put("gender", Store.text(c, "性别"));
                row.put("custtype", Store.text(c, "会员类型"));
                row.put("birthday", Store.text(c, "出生日期"));
                row.put("ischinesecalendar", "");
                row.put("createdate", Store.text(c, "会员建档日期"));
                row.put("lastbuydate", last);
                row.put("wxjoindate", "");
                row.put("marrydate", Store.text(c, "结婚纪念日"));
                row.put("smallchinesecalendar", Store.text(c, "新版农历生日"));
                row.put("qty", String.valueOf(sales.size()));
                row.put("amount", plain(sum));
                row.put("folow_counter", String.valueOf(count(call.store, "revisit_logs", "customerid", id)
                        + count(call.store, "follows", "customerid", id)));
                row.put("memberid", Store.text(c, "会员卡号"));
                out.add(row);
            }
        }
        return Answer.rows(out);
    }

    /**
     * get_salesstatistics: the sales of the shops in location_list between start_date and end_date counted: all,
     * with a member (a customer on file, not a shop's walk-in one), with a WeChat member, of old members (filed
     * before start_date) and new ones, of members who bought more than once; each count, amount and share.
     */
    static Answer salesStatistics(Call call) {
        synchronized (call.store) {
            List<Map<String, Object>> sales = salesIn(call);
            Tally all = new Tally();
            Tally member = new Tally();
            Tally wx = new Tally();
            Tally old = new Tally();
            Tally fresh = new Tally();
            Tally repeat = new Tally();
            String start = call.arg("start_date");
            Map<String, Integer> perCustomer = new LinkedHashMap<>();
            for (Map<String, Object> inv : sales) {
                add(perCustomer, Store.text(inv, "customerid"));
            }
            for (Map<String, Object> inv : sales) {
                all.add(inv);
                Map<String, Object> c = member(call.store, Store.text(inv, "customerid"));
                if (c == null) {
                    continue;
                }
                member.add(inv);
                if (!Store.text(c, "微信号").isEmpty()) {
                    wx.add(inv);
                }
                if (Store.text(c, "会员建档日期").compareTo(start) < 0) {
                    old.add(inv);
                } else {
                    fresh.add(inv);
                }
                if (perCustomer.get(Store.text(inv, "customerid")) > 1) {
                    repeat.add(inv);
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("inv_count", String.valueOf(all.count));
            row.put("inv_amount", plain(all.amount));
            row.put("member_count", String.valueOf(member.count));
            row.put("member_amount", plain(member.amount));
            row.put("member_ratio", percent(member.count, all.count));
            row.put("member_ratio1", percent(member.amount, all.amount));
            row.put("wx_count", String.valueOf(wx.count));
            row.put("wx_amount", plain(wx.amount));
            row.put("wx_ratio", percent(wx.count, all.count));
            row.put("wx_ratio1", percent(wx.amount, all.amount));
            put(row, "oldmember", old, all);
            put(row, "newmember", fresh, all);
            put(row, "repeat", repeat, all);
            return Answer.rows(one(row));
        }
    }

    /** get_salesstatisticsdetail: the sales counted under itemtype (inv_count, member_count, ... as in the summary). */
    static Answer salesStatisticsDetail(Call call) {
        String type = call.arg("itemtype").replaceAll("_(count|amount|inv)$", "");
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            List<Map<String, Object>> sales = salesIn(call);
            Map<String, Integer> perCustomer = new LinkedHashMap<>();
            for (Map<String, Object> inv : sales) {
                add(perCustomer, Store.text(inv, "customerid"));
            }
            String start = call.arg("start_date");
            for (Map<String, Object> inv : sales) {
                Map<String, Object> c = member(call.store, Store.text(inv, "customerid"));
                boolean in;
                switch (type) {
                    case "member":
                        in = c != null;
                        break;
                    case "wx":
                        in = c != null && !Store.text(c, "微信号").isEmpty();
                        break;
                    case "oldmember":
                        in = c != null && Store.text(c, "会员建档日期").compareTo(start) < 0;
                        break;
                    case "newmember":
                        in = c != null && Store.text(c, "会员建档日期").compareTo(start) >= 0;
                        break;
                    case "repeat":
                        in = c != null && perCustomer.get(Store.text(inv, "customerid")) > 1;
                        break;
                    default:
                        in = true;
                }
                if (in) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("invoiceno", Store.text(inv, "invoiceno"));
                    row.put("customername", Store.text(inv, "invcustname"));
                    row.put("phone", Store.text(inv, "invcustmobile"));
                    row.put("loction_desc", locationDesc(call.store, Store.text(inv, "location")));
                    row.put("invoicedate", Store.text(inv, "invoicedate"));
                    row.put("realamount", Store.text(inv, "amount"));
                    row.put("inv_counter", String.valueOf(perCustomer.get(Store.text(inv, "customerid"))));
                    out.add(row);
                }
            }
        }
        return Answer.rows(out);
    }

    /** get_user_behavior_data_bylocation: the stored WeCom day rows of the shops in location_list between the dates. */
    static Answer behaviorData(Call call) {
        Set<String> shops = codes(call.param("location_list"));
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> r : call.store.table("wx_behavior")) {
                if ((shops.isEmpty() || shops.contains(Store.text(r, "location_code")))
                        && dateBetween(Store.text(r, "stat_time"), call.param("start_date"), call.param("end_date"))) {
                    out.add(r);
                }
            }
        }
        return Answer.rows(out);
    }

    // ---------------------------------------------------------------- revisits (顾客回访)

    /** The due periods after a sale, longest first: code, days from the sale, label. */
    private static final Object[][] PERIODS = {
            {"ThreeYear", 1095, "三年"}, {"TwoYear", 730, "两年"}, {"OneYear", 365, "一年"}, {"HalfYear", 182, "半年"},
            {"ThreeMonths", 90, "三个月"}, {"ThreeWeeks", 21, "三周"}, {"ThreeDays", 3, "三天"}};

    /** A visit type's label as the lists show it: ThreeDays -> 三天回访. */
    static String visitLabel(String code) {
        for (Object[] p : PERIODS) {
            if (p[0].equals(code)) {
                return p[2] + "回访";
            }
        }
        switch (code) {
            case "Birthday":
                return "生日回访";
            case "MarryDate":
                return "纪念日回访";
            case "VIP":
                return "VIP回访";
            default:
                return code;
        }
    }

    /**
     * getCustomerList / getCustomerListV2: by VisitType (one code or a quoted list):
     * ThreeDays … ThreeYear: the sales of EmployeeID whose latest reached period (days since the sale) is that one,
     * with no revisit logged for that sale and period; Birthday / MarryDate: the members followed by EmployeeID whose
     * day falls in the next 7 days and who had no such revisit this year; VIP: the employee's VIP customers;
     * History: the employee's logged revisits, newest first; VIPHistory: the logged revisits of CustomerID.
     */
    static Answer revisitList(Call call) {
        Set<String> types = codes(call.param("VisitType"));
        String employee = call.arg("EmployeeID");
        String customerId = call.arg("CustomerID");
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            List<Map<String, Object>> logs = call.store.table("revisit_logs");
            for (Map<String, Object> inv : call.store.table("invoices")) {
                Map<String, Object> c = member(call.store, Store.text(inv, "customerid"));
                if (c == null || (!employee.isEmpty() && !Store.text(inv, "sales_id").equals(employee))) {
                    continue;
                }
                long days = ChronoUnit.DAYS.between(LocalDate.parse(day(Store.text(inv, "invoicedate"))), today);
                for (Object[] p : PERIODS) {
                    if (days >= (Integer) p[1]) {
                        String code = (String) p[0];
                        if (types.contains(code) && !logged(logs, Store.text(inv, "invoiceno"), code, null)) {
                            Map<String, Object> row = revisitRow(c, code);
                            row.put("销售单号", Store.text(inv, "invoiceno"));
                            row.put("销售日期", day(Store.text(inv, "invoicedate")));
                            row.put("员工编码", Store.text(inv, "sales_id"));
                            row.put("导购员", Store.text(inv, "sales"));
                            row.put("实收金额", "实收金额：" + Store.text(inv, "amount"));
                            out.add(row);
                        }
                        break;
                    }
                }
            }
            for (String[] dated : new String[][]{{"Birthday", "出生日期", "生日："}, {"MarryDate", "结婚纪念日", "纪念日："}}) {
                if (!types.contains(dated[0])) {
                    continue;
                }
                for (Map<String, Object> c : call.store.table("customers")) {
                    String date = Store.text(c, dated[1]);
                    if (date.length() < 10 || (!employee.isEmpty() && !Store.text(c, "跟进员工").equals(employee))) {
                        continue;
                    }
                    LocalDate next = LocalDate.of(today.getYear(), Integer.parseInt(date.substring(5, 7)),
                            Integer.parseInt(date.substring(8, 10)));
                    long ahead = ChronoUnit.DAYS.between(today, next);
                    if (ahead >= 0 && ahead <= 7 && !logged(logs, "", dated[0], Store.text(c, "顾客编码"))) {
                        Map<String, Object> row = revisitRow(c, dated[0]);
                        row.put("销售日期", dated[2] + date.substring(5, 10));
                        out.add(row);
                    }
                }
            }
            if (types.contains("VIP")) {
                for (Map<String, Object> vip : call.store.table("sales_vips")) {
                    Map<String, Object> c = customer(call.store, Store.text(vip, "customerid"));
                    if (c != null && (employee.isEmpty() || Store.text(vip, "employeeid").equals(employee))) {
                        Map<String, Object> row = revisitRow(c, "VIP");
                        row.put("销售日期", Store.text(vip, "adddate"));
                        out.add(row);
                    }
                }
            }
            boolean history = types.contains("History");
            boolean vipHistory = types.contains("VIPHistory");
            if (history || vipHistory) {
                for (int i = logs.size() - 1; i >= 0; i--) {
                    Map<String, Object> log = logs.get(i);
                    if ((history && (employee.isEmpty() || Store.text(log, "员工编码").equals(employee)))
                            || (vipHistory && Store.text(log, "customerid").equals(customerId))) {
                        out.add(new LinkedHashMap<>(log));
                    }
                }
            }
        }
        return Answer.rows(out);
    }

    /** Whether a revisit of this type is logged for the sale (or, for a dated one, for the customer this year). */
    private static boolean logged(List<Map<String, Object>> logs, String invoiceNo, String type, String customerId) {
        for (Map<String, Object> log : logs) {
            if (!Store.text(log, "标签").equals(type)) {
                continue;
            }
            if (customerId == null ? Store.text(log, "invoiceno").equals(invoiceNo)
                    : Store.text(log, "customerid").equals(customerId)
                    && Store.text(log, "销售日期").startsWith(String.valueOf(LocalDate.now().getYear()))) {
                return true;
            }
        }
        return false;
    }

    /** A due-revisit row of a member (the keys GetCustomerListBean reads). */
    private static Map<String, Object> revisitRow(Map<String, Object> c, String type) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("顾客姓名", Store.text(c, "顾客姓名"));
        row.put("custname", Store.text(c, "顾客姓名"));
        row.put("customerid", Store.text(c, "顾客编码"));
        row.put("销售单号", "");
        row.put("移动电话", Store.text(c, "移动电话"));
        row.put("hidden_mobile", Store.text(c, "hidden_mobile"));
        row.put("销售日期", "");
        row.put("会员类型", Store.text(c, "会员类型"));
        row.put("标签", type);
        row.put("微信号", Store.text(c, "微信号"));
        row.put("备注", "");
        row.put("跟进方式", "");
        row.put("回访类型", visitLabel(type));
        row.put("性别", Store.text(c, "性别"));
        row.put("员工编码", Store.text(c, "跟进员工"));
        row.put("导购员", Store.text(c, "跟进员工姓名"));
        row.put("实收金额", "");
        row.put("回访内容", "");
        return row;
    }

    /**
     * SaveContractLog (v2 asmx and v1 IsxApp): logs one revisit of a customer (VisitType, InvoiceNo, ContactType,
     * Content: text or {"data":[{imageUrl}]}, Remark) by EmployeeID, now. A visit type and a customer are needed.
     */
    static Answer saveRevisit(Call call) {
        String type = call.arg("VisitType");
        synchronized (call.store) {
            Map<String, Object> c = customer(call.store, call.arg("CustomerID"));
            if (c == null) {
                return Answer.fail("找不到该顾客");
            }
            if (type.isEmpty()) {
                return Answer.fail("回访类型不能为空");
            }
            List<Map<String, Object>> logs = call.store.table("revisit_logs");
            Map<String, Object> log = revisitRow(c, type);
            log.put("contact_id", next(logs, "contact_id", "R"));
            log.put("invoiceno", call.arg("InvoiceNo"));
            log.put("销售单号", visitLabel(type));
            log.put("销售日期", now().substring(0, 16));
            log.put("跟进方式", call.arg("ContactType"));
            log.put("回访内容", call.arg("Content").isEmpty() ? call.arg("Remark") : call.arg("Content"));
            log.put("备注", call.arg("Remark"));
            log.put("员工编码", call.arg("EmployeeID"));
            log.put("导购员", call.arg("EmployeeName").isEmpty() ? employeeName(call.store, call.arg("EmployeeID"))
                    : call.arg("EmployeeName"));
            log.put("location_code", call.arg("userLocation"));
            logs.add(log);
            return Answer.rows(one(single1("contact_id", Store.text(log, "contact_id"))));
        }
    }

    /** AddSalesVIP: Flag ADD puts the customer among the employee's VIP customers (status 成功), once (else 失败). */
    static Answer addSalesVip(Call call) {
        String employee = call.arg("EmployeeID");
        String id = call.arg("CustomerID");
        synchronized (call.store) {
            List<Map<String, Object>> vips = call.store.table("sales_vips");
            String status = "成功";
            for (Map<String, Object> v : vips) {
                if (Store.text(v, "employeeid").equals(employee) && Store.text(v, "customerid").equals(id)) {
                    status = "失败";
                }
            }
            if (customer(call.store, id) == null) {
                status = "失败";
            }
            if (status.equals("成功") && call.arg("Flag").equalsIgnoreCase("ADD")) {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("employeeid", employee);
                v.put("customerid", id);
                v.put("adddate", today());
                vips.add(v);
            }
            return Answer.rows(one(single1("status", status)));
        }
    }

    // ---------------------------------------------------------------- daily contact (日常联系)

    /**
     * get_followinfo: the stored contacts, newest last, of the shops in location_list, of employee_id, of
     * customer_id, with status follow_status, made between start_date and end_date, next due between nta_start_date
     * and nta_end_date (each filter only when given).
     */
    static Answer followInfo(Call call) {
        Set<String> shops = codes(call.param("location_list"));
        String employee = call.arg("employee_id");
        String customerId = call.arg("customer_id");
        String status = call.arg("follow_status");
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> f : call.store.table("follows")) {
                if ((shops.isEmpty() || shops.contains(Store.text(f, "location_code")))
                        && (employee.isEmpty() || Store.text(f, "follow_employeeid").equals(employee))
                        && (customerId.isEmpty() || Store.text(f, "customerid").equals(customerId))
                        && (status.isEmpty() || Store.text(f, "status").equals(status))
                        && dateBetween(Store.text(f, "follow_date"), call.param("start_date"), call.param("end_date"))
                        && dateBetween(Store.text(f, "nexttimesalert").replace('/', '-'),
                                call.param("nta_start_date"), call.param("nta_end_date"))) {
                    out.add(f);
                }
            }
        }
        return Answer.rows(out);
    }

    /**
     * save_contact: one contact with a member (contact_method, follow_status, follow_content, follow_data,
     * nexttimesalert) by employee_id at location_code, now; the member's name, phone and level are kept with it.
     */
    static Answer saveContact(Call call) {
        synchronized (call.store) {
            Map<String, Object> c = customer(call.store, call.arg("customer_id"));
            if (c == null) {
                return Answer.fail("找不到该顾客");
            }
            if (call.arg("contact_method").isEmpty()) {
                return Answer.fail("联系方式不能为空");
            }
            List<Map<String, Object>> follows = call.store.table("follows");
            Map<String, Object> f = new LinkedHashMap<>();
            String id = next(follows, "follow_id", "F");
            f.put("follow_id", id);
            f.put("contact_id", id);
            f.put("customerid", Store.text(c, "顾客编码"));
            f.put("follow_employeeid", call.arg("employee_id"));
            f.put("follow_displayname", employeeName(call.store, call.arg("employee_id")));
            f.put("follow_type", call.arg("follow_type"));
            f.put("follow_date", now());
            f.put("contact_method", call.arg("contact_method"));
            f.put("follow_content", call.arg("follow_content"));
            f.put("follow_data", call.arg("follow_data"));
            f.put("nexttimesalert", call.arg("nexttimesalert"));
            f.put("is_reply", "否");
            f.put("reply_id", "");
            f.put("customername", Store.text(c, "顾客姓名"));
            f.put("gender", Store.text(c, "性别"));
            f.put("custtype", Store.text(c, "会员类型"));
            f.put("mobile", Store.text(c, "移动电话"));
            f.put("wechatid", Store.text(c, "微信号"));
            f.put("birthday", Store.text(c, "出生日期"));
            f.put("ischinesecalendar", "否");
            f.put("smallchinesecalendar", Store.text(c, "新版农历生日"));
            f.put("schiname", "");
            f.put("status", call.arg("follow_status"));
            f.put("location_code", call.arg("location_code"));
            follows.add(f);
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    /** delete_contact: the contact contact_id of follow follow_id, or with delete_all 是 every contact of that follow. */
    static Answer deleteContact(Call call) {
        String follow = call.arg("follow_id");
        String contact = call.arg("contact_id");
        boolean all = call.arg("delete_all").equals("是") || call.arg("delete_all").equalsIgnoreCase("true");
        synchronized (call.store) {
            boolean gone = call.store.table("follows").removeIf(f -> Store.text(f, "follow_id").equals(follow)
                    && (all || Store.text(f, "contact_id").equals(contact)));
            return gone ? Answer.rows(new ArrayList<Map<String, Object>>()) : Answer.fail("找不到记录");
        }
    }

    // ---------------------------------------------------------------- potential customers (潜在顾客)

    /** AddPotentialCustomer / EditPotentialCustomer parameter -> potential field. */
    private static final String[][] POTENTIAL_FIELDS = {
            {"BuyingReason", "不购买原因"}, {"Price", "价格"}, {"Style", "款式"}, {"Brand", "品牌"}, {"Services", "服务"},
            {"Gift", "礼品"}, {"Others", "其他"}, {"Remark", "备注"}, {"FollowSituation", "跟踪情况"},
            {"ImportLevel", "重要级别"}, {"Channel", "顾客渠道"}, {"Purpose", "购买意向"}};

    private static final DateTimeFormatter SLASH_TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");

    /** A date as the potential lists carry it: yyyy/MM/dd HH:mm:ss (a day alone gets 00:00:00); "" stays "". */
    static String slashTime(String date) {
        String d = date == null ? "" : date.trim().replace('-', '/');
        if (d.isEmpty()) {
            return "";
        }
        return d.length() <= 10 ? d + " 00:00:00" : d;
    }

    /**
     * getPotentialCustomerList: the potential customers followed by EmployeeID with status Status (未成交, 已成交,
     * 无需跟进, 已完成), registered between StartDate and EndDate (yyyy/MM/dd), with the member's name and phone and the
     * number of contacts.
     */
    static Answer potentialList(Call call) {
        String employee = call.arg("EmployeeID");
        String status = call.arg("Status");
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> p : call.store.table("potentials")) {
                if ((employee.isEmpty() || Store.text(p, "employeeid").equals(employee))
                        && (status.isEmpty() || Store.text(p, "状态").equals(status))
                        && dateBetween(Store.text(p, "日期").replace('/', '-'),
                                dashes(call.param("StartDate")), dashes(call.param("EndDate")))) {
                    out.add(potentialRow(call.store, p));
                }
            }
        }
        return Answer.rows(out);
    }

    /** get_unapprovalcontact: the potential customers with a contact not yet approved (contacts between the dates). */
    static Answer unapprovedPotentials(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> p : call.store.table("potentials")) {
                for (Map<String, Object> ct : call.store.table("potential_contacts")) {
                    if (Store.text(ct, "潜客跟踪编号").equals(Store.text(p, "潜客跟踪编号"))
                            && !Store.text(ct, "审核状态").equals("是")
                            && dateBetween(Store.text(ct, "联系日期").replace('/', '-'),
                                    call.param("start_date"), call.param("end_date"))) {
                        out.add(potentialRow(call.store, p));
                        break;
                    }
                }
            }
        }
        return Answer.rows(out);
    }

    /** getSinglePotential: the one potential customer. */
    static Answer singlePotential(Call call) {
        synchronized (call.store) {
            Map<String, Object> p = potential(call.store, call.arg("PotentialID"));
            return p == null ? Answer.fail("找不到该潜在顾客") : Answer.rows(one(potentialRow(call.store, p)));
        }
    }

    /**
     * AddPotentialCustomer(V3/V4): a potential customer for an existing member (CustomerID), followed by EmployeeID
     * at Location, status 未成交, with the liked goods of dataString {"Rows":[{"itemCode"}]} (goods codes).
     */
    static Answer addPotential(Call call) {
        synchronized (call.store) {
            Map<String, Object> c = customer(call.store, call.arg("CustomerID"));
            if (c == null) {
                return Answer.fail("找不到该顾客");
            }
            List<Map<String, Object>> rows = call.store.table("potentials");
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("潜客跟踪编号", next(rows, "潜客跟踪编号", "Q"));
            p.put("顾客编码", Store.text(c, "顾客编码"));
            p.put("employeeid", call.arg("EmployeeID"));
            p.put("跟踪员工", employeeName(call.store, call.arg("EmployeeID")));
            p.put("location", call.arg("Location"));
            p.put("日期", slashTime(call.arg("IssueDate").isEmpty() ? now() : call.arg("IssueDate")));
            p.put("下次回访日期", slashTime(call.arg("NextTimesAlert")));
            p.put("状态", "未成交");
            p.put("审核状态", "是");
            p.put("审核人", "");
            p.put("审核日期", "");
            for (String[] f : POTENTIAL_FIELDS) {
                p.put(f[1], call.arg(f[0]));
            }
            rows.add(p);
            putItems(call, Store.text(p, "潜客跟踪编号"));
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    /** EditPotentialCustomer(V3/V4): the potential PotentialID's fields, next date and liked goods as sent. */
    static Answer editPotential(Call call) {
        synchronized (call.store) {
            Map<String, Object> p = potential(call.store, call.arg("PotentialID"));
            if (p == null) {
                return Answer.fail("找不到该潜在顾客");
            }
            for (String[] f : POTENTIAL_FIELDS) {
                if (call.param(f[0]) != null) {
                    p.put(f[1], call.arg(f[0]));
                }
            }
            if (call.param("NextTimesAlert") != null) {
                p.put("下次回访日期", slashTime(call.arg("NextTimesAlert")));
            }
            if (call.param("dataString") != null) {
                putItems(call, Store.text(p, "潜客跟踪编号"));
            }
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    /** The potential's liked goods become those of dataString (goods codes looked up in the products). */
    private static void putItems(Call call, String potentialId) {
        List<Map<String, Object>> items = call.store.table("potential_items");
        items.removeIf(i -> Store.text(i, "潜客跟踪编号").equals(potentialId));
        Map<String, Object> data = jsonObject(call.param("dataString"));
        Object rows = data == null ? null : data.get("Rows");
        if (!(rows instanceof List)) {
            return;
        }
        for (Object o : (List<?>) rows) {
            @SuppressWarnings("unchecked")
            String code = o instanceof Map ? Store.text((Map<String, Object>) o, "itemCode") : "";
            for (Map<String, Object> prod : call.store.table("products")) {
                if (!code.isEmpty() && Store.text(prod, "货品编码").equals(code)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("潜客跟踪编号", potentialId);
                    item.put("条码号", Store.text(prod, "条码号"));
                    item.put("货品描述", Store.text(prod, "货品描述"));
                    item.put("销售类型", Store.text(prod, "销售类型"));
                    item.put("标签价", Store.text(prod, "零售价格"));
                    items.add(item);
                    break;
                }
            }
        }
    }

    /**
     * InsertPotentialContact(V2): a contact with the potential customer PotentialID (way, data, content, next date)
     * by EmployeeID (the caller when none is sent), awaiting approval; the potential's next date becomes the contact's.
     */
    static Answer insertPotentialContact(Call call) {
        synchronized (call.store) {
            Map<String, Object> p = potential(call.store, call.arg("PotentialID"));
            if (p == null) {
                return Answer.fail("找不到该潜在顾客");
            }
            if (call.arg("ContactMethod").isEmpty()) {
                return Answer.fail("联系方式不能为空");
            }
            List<Map<String, Object>> contacts = call.store.table("potential_contacts");
            Map<String, Object> ct = new LinkedHashMap<>();
            ct.put("联系跟踪编号", next(contacts, "联系跟踪编号", "L"));
            ct.put("潜客跟踪编号", Store.text(p, "潜客跟踪编号"));
            ct.put("联系日期", slashTime(call.arg("ContactDate")).replace(" 00:00:00", now().substring(10)));
            ct.put("联系方式", call.arg("ContactMethod"));
            String employee = call.arg("EmployeeID").isEmpty() ? Store.text(call.caller, "employeeid") : call.arg("EmployeeID");
            ct.put("跟踪员工", employeeName(call.store, employee));
            ct.put("employeeid", employee);
            ct.put("联系内容", call.arg("ContactContent"));
            ct.put("联系数据", call.arg("ContactData"));
            ct.put("下次回访日期", slashTime(call.arg("NextTimesAlert")));
            ct.put("顾客渠道", Store.text(p, "顾客渠道"));
            ct.put("购买意向", Store.text(p, "购买意向"));
            ct.put("重要级别", Store.text(p, "重要级别"));
            ct.put("状态", Store.text(p, "状态"));
            ct.put("审核状态", "否");
            ct.put("审核意见", "");
            contacts.add(ct);
            p.put("下次回访日期", Store.text(ct, "下次回访日期"));
            return Answer.rows(one(potentialRow(call.store, p)));
        }
    }

    /** EditPotentialContact(V2): the contact ContactID's way, date, content and next date. */
    static Answer editPotentialContact(Call call) {
        synchronized (call.store) {
            Map<String, Object> ct = row(call.store.table("potential_contacts"), "联系跟踪编号", call.arg("ContactID"));
            if (ct == null) {
                return Answer.fail("找不到该联系记录");
            }
            String[][] fields = {{"ContactMethod", "联系方式"}, {"ContactContent", "联系内容"}, {"ContactData", "联系数据"}};
            for (String[] f : fields) {
                if (call.param(f[0]) != null) {
                    ct.put(f[1], call.arg(f[0]));
                }
            }
            if (call.param("ContactDate") != null) {
                ct.put("联系日期", slashTime(call.arg("ContactDate")));
            }
            if (call.param("NextTimesAlert") != null) {
                ct.put("下次回访日期", slashTime(call.arg("NextTimesAlert")));
            }
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    /** ApprovePotential: the potential PotentialID gets status Status, approved by ApproveEmloyeeID, with all its contacts. */
    static Answer approvePotential(Call call) {
        synchronized (call.store) {
            Map<String, Object> p = potential(call.store, call.arg("PotentialID"));
            if (p == null) {
                return Answer.fail("找不到该潜在顾客");
            }
            approve(call, p);
            for (Map<String, Object> ct : call.store.table("potential_contacts")) {
                if (Store.text(ct, "潜客跟踪编号").equals(Store.text(p, "潜客跟踪编号"))) {
                    approve(call, ct);
                }
            }
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    /** ApprovePotentialContact: the contact ContactID approved with a comment; its potential gets status Status. */
    static Answer approvePotentialContact(Call call) {
        synchronized (call.store) {
            Map<String, Object> ct = row(call.store.table("potential_contacts"), "联系跟踪编号", call.arg("ContactID"));
            if (ct == null) {
                return Answer.fail("找不到该联系记录");
            }
            approve(call, ct);
            ct.put("审核意见", call.arg("Comment"));
            Map<String, Object> p = potential(call.store, Store.text(ct, "潜客跟踪编号"));
            if (p != null && !call.arg("Status").isEmpty()) {
                p.put("状态", call.arg("Status"));
            }
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    private static void approve(Call call, Map<String, Object> r) {
        r.put("审核状态", call.arg("ApproveStatus"));
        r.put("审核人", employeeName(call.store, call.arg("ApproveEmloyeeID")));
        r.put("审核日期", slashTime(call.arg("ApproveDate")));
        if (!call.arg("Status").isEmpty()) {
            r.put("状态", call.arg("Status"));
        }
    }

    /** getPotentialContactList: the potential's contacts, newest first. */
    static Answer potentialContacts(Call call) {
        String id = call.arg("PotentialID");
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> ct : call.store.table("potential_contacts")) {
                if (Store.text(ct, "潜客跟踪编号").equals(id)) {
                    out.add(0, ct);
                }
            }
        }
        return Answer.rows(out);
    }

    /** A potential customer as the lists read it: its fields with the member's name and phone and its contact count. */
    private static Map<String, Object> potentialRow(Store store, Map<String, Object> p) {
        Map<String, Object> row = new LinkedHashMap<>(p);
        Map<String, Object> c = customer(store, Store.text(p, "顾客编码"));
        row.put("顾客姓名", c == null ? "" : Store.text(c, "顾客姓名"));
        row.put("性别", c == null ? "" : Store.text(c, "性别"));
        row.put("移动电话", c == null ? "" : Store.text(c, "移动电话"));
        row.put("hidden_mobile", c == null ? "" : Store.text(c, "hidden_mobile"));
        row.put("微信号", c == null ? "" : Store.text(c, "微信号"));
        row.put("回访次数", String.valueOf(count(store, "potential_contacts", "潜客跟踪编号", Store.text(p, "潜客跟踪编号"))));
        return row;
    }

    private static Map<String, Object> potential(Store store, String id) {
        return row(store.table("potentials"), "潜客跟踪编号", id);
    }

    static Map<String, Object> row(List<Map<String, Object>> rows, String field, String value) {
        return value.isEmpty() ? null : first(rows, field, value);
    }

    private static String dashes(String date) {
        return date == null ? null : date.trim().replace('/', '-');
    }

    // ---------------------------------------------------------------- try-ons (试戴, v1)

    /**
     * SaveTryOn: one tried piece (SeqNum/LineNumber empty: a new try-on) of a customer, in the old keys the lists read
     * (试戴单号, 项目, 试戴日期, 经手人, 顾客姓名, 顾客电话, 首饰编码, 首饰描述, 原因, 顾客评估) with the form's marks as sent.
     * The piece (PartNo, a goods code) must be on file.
     */
    static Answer saveTryOn(Call call) {
        synchronized (call.store) {
            Map<String, Object> product = row(call.store.table("products"), "货品编码", call.arg("PartNo"));
            if (product == null) {
                return Answer.fail("找不到该首饰");
            }
            List<Map<String, Object>> rows = call.store.table("tryons");
            Map<String, Object> t = null;
            for (Map<String, Object> r : rows) {
                if (!call.arg("SeqNum").isEmpty() && Store.text(r, "试戴单号").equals(call.arg("SeqNum"))
                        && Store.text(r, "项目").equals(call.arg("LineNumber"))) {
                    t = r;
                }
            }
            if (t == null) {
                t = new LinkedHashMap<>();
                t.put("试戴单号", call.arg("SeqNum").isEmpty() ? next(rows, "试戴单号", "T") : call.arg("SeqNum"));
                t.put("项目", call.arg("LineNumber").isEmpty() ? "1" : call.arg("LineNumber"));
                t.put("试戴日期", today());
                rows.add(t);
            }
            for (String f : list("Location", "CustomerID", "Gender", "Price", "ExpectPrice", "Color", "Clarity", "Material",
                    "Cutting", "CustGift", "Style", "OtherBrand", "BrandName", "OtherChoice", "Fair", "Others", "Comment")) {
                t.put(f, call.arg(f));
            }
            t.put("Reason", call.arg("OthersReason"));
            t.put("经手人", call.arg("HandleBy"));
            t.put("顾客姓名", call.arg("CustomerName"));
            t.put("顾客电话", call.arg("CustomerMobile"));
            t.put("首饰编码", call.arg("PartNo"));
            t.put("首饰描述", Store.text(product, "货品描述"));
            t.put("原因", call.arg("OthersReason"));
            t.put("顾客评估", call.arg("Comment"));
            return Answer.rows(one(single1("SeqNum", Store.text(t, "试戴单号"))));
        }
    }

    /** getTryOnList: the try-ons between StartDate and EndDate. */
    static Answer tryOnList(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> t : call.store.table("tryons")) {
                if (dateBetween(Store.text(t, "试戴日期"), dashes(call.param("StartDate")), dashes(call.param("EndDate")))) {
                    out.add(t);
                }
            }
        }
        return Answer.rows(out);
    }

    /** getSingleTryOn: the try-on line SeqNum / LineNumber. */
    static Answer singleTryOn(Call call) {
        synchronized (call.store) {
            for (Map<String, Object> t : call.store.table("tryons")) {
                if (Store.text(t, "试戴单号").equals(call.arg("SeqNum"))
                        && Store.text(t, "项目").equals(call.arg("LineNumber"))) {
                    return Answer.rows(one(new LinkedHashMap<>(t)));
                }
            }
        }
        return Answer.rows(new ArrayList<Map<String, Object>>());
    }

    // ---------------------------------------------------------------- visitors (接待记录, 访客统计)

    /** save_receivelog … edit_receivelog parameter -> receive log field. */
    private static final String[][] RECEIVE_FIELDS = {
            {"receive_date", "receivedate"}, {"number_client", "numberclient"}, {"new_client", "newclient"},
            {"old_client", "oldclient"}, {"return_client", "returnclient"}, {"status", "status"},
            {"addon_sales", "addonsales"}, {"customer_id", "customerid"}, {"customer_name", "customername"},
            {"mobile", "mobile"}, {"wechat", "wechat"}, {"age_range", "agerange"}, {"sex", "sex"},
            {"relation", "relation"}, {"live_area", "livearea"}, {"sales_ass", "salesass"}, {"remark", "remark"},
            {"sales_qty", "salesqty"}, {"sales_amount", "salesamount"}, {"channel", "channel"}, {"purpose", "purpose"},
            {"data", "data"}};

    /**
     * save_receivelog(V1B/V4/V5): one reception at location_code on receive_date by the caller: the visitors (their
     * number, new/old/returning), who they are, how they came, what they touched and why they bought or did not
     * (data). At least one visitor is needed.
     */
    static Answer saveReceiveLog(Call call) {
        synchronized (call.store) {
            List<Map<String, Object>> logs = call.store.table("receive_logs");
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("idno", next(logs, "idno", "V"));
            log.put("employeeid", Store.text(call.caller, "employeeid"));
            for (String[] f : RECEIVE_FIELDS) {
                log.put(f[1], "");
            }
            String error = putReceive(call, log);
            if (error != null) {
                return Answer.fail(error);
            }
            logs.add(log);
            return Answer.rows(one(single1("idno", Store.text(log, "idno"))));
        }
    }

    /** edit_receivelog(V4/V5): the reception IDNo changed as sent. */
    static Answer editReceiveLog(Call call) {
        synchronized (call.store) {
            Map<String, Object> log = row(call.store.table("receive_logs"), "idno", call.arg("IDNo"));
            if (log == null) {
                return Answer.fail("找不到该接待记录");
            }
            Map<String, Object> copy = new LinkedHashMap<>(log);
            String error = putReceive(call, copy);
            if (error != null) {
                return Answer.fail(error);
            }
            log.putAll(copy);
            return Answer.rows(one(single1("idno", Store.text(log, "idno"))));
        }
    }

    private static String putReceive(Call call, Map<String, Object> log) {
        for (String[] f : RECEIVE_FIELDS) {
            if (call.param(f[0]) != null) {
                log.put(f[1], call.arg(f[0]));
            }
        }
        if (call.param("location_code") != null) {
            log.put("location", call.arg("location_code"));
            log.put("location_desc", locationDesc(call.store, call.arg("location_code")));
        }
        if (call.param("number_client") != null && call.param("new_client") == null) {
            log.put("newclient", call.arg("number_client"));
        }
        if (num(Store.text(log, "numberclient")).signum() <= 0) {
            return "接待人数不能为0";
        }
        if (Store.text(log, "receivedate").isEmpty()) {
            return "接待日期不能为空";
        }
        return null;
    }

    /** delete_receivelog: the reception idno. */
    static Answer deleteReceiveLog(Call call) {
        synchronized (call.store) {
            boolean gone = call.store.table("receive_logs").removeIf(l -> Store.text(l, "idno").equals(call.arg("idno")));
            return gone ? Answer.rows(new ArrayList<Map<String, Object>>()) : Answer.fail("找不到该接待记录");
        }
    }

    /**
     * get_receivelog(V2…V5): the receptions of location_code on the day receive_date (of employee_id: received or
     * entered by them), numbered in order (sortNum).
     */
    static Answer receiveLogs(Call call) {
        String shop = call.arg("location_code");
        String employee = call.arg("employee_id");
        String day = day(call.arg("receive_date").replace('/', '-'));
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> l : call.store.table("receive_logs")) {
                if ((shop.isEmpty() || Store.text(l, "location").equals(shop))
                        && (employee.isEmpty() || Store.text(l, "salesass").equals(employee)
                                || Store.text(l, "employeeid").equals(employee))
                        && (day.isEmpty() || day(Store.text(l, "receivedate").replace('/', '-')).equals(day))) {
                    Map<String, Object> row = new LinkedHashMap<>(l);
                    row.put("sortNum", String.valueOf(out.size() + 1));
                    out.add(row);
                }
            }
        }
        return Answer.rows(out);
    }

    /** get_SingleReceivelog(V2…V5): the reception IDNo, and what its data holds as json_data rows (type, description, value). */
    static Answer singleReceiveLog(Call call) {
        synchronized (call.store) {
            Map<String, Object> l = row(call.store.table("receive_logs"), "idno", call.arg("IDNo"));
            if (l == null) {
                return Answer.fail("找不到该接待记录");
            }
            List<Map<String, Object>> json = new ArrayList<>();
            for (Object[] item : touched(l)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("type", item[0]);
                r.put("description", item[1]);
                r.put("value", String.valueOf(item[2]));
                json.add(r);
            }
            return Answer.rows(one(new LinkedHashMap<>(l))).with("json_data", json);
        }
    }

    /** The data of a reception as (type, description, count): 接触货品 with its pieces, 接触款式/不购买原因/购买目的 once each. */
    private static List<Object[]> touched(Map<String, Object> log) {
        List<Object[]> out = new ArrayList<>();
        Map<String, Object> data = jsonObject(Store.text(log, "data"));
        Object parts = data == null ? null : data.get("data");
        if (!(parts instanceof List)) {
            return out;
        }
        for (Object part : (List<?>) parts) {
            if (!(part instanceof Map)) {
                continue;
            }
            for (Map.Entry<?, ?> e : ((Map<?, ?>) part).entrySet()) {
                String type = String.valueOf(e.getKey());
                if (e.getValue() instanceof Map) {
                    for (Map.Entry<?, ?> k : ((Map<?, ?>) e.getValue()).entrySet()) {
                        out.add(new Object[]{type, String.valueOf(k.getKey()), num(String.valueOf(k.getValue())).intValue()});
                    }
                } else if (e.getValue() instanceof List) {
                    for (Object v : (List<?>) e.getValue()) {
                        out.add(new Object[]{type, String.valueOf(v), 1});
                    }
                }
            }
        }
        return out;
    }

    /**
     * The receptions of the shops in location_list (or location_code) between receivedate_from and receivedate_to,
     * received by employee_id (else entered by them) of shift_group.
     */
    private static List<Map<String, Object>> receptionsIn(Call call) {
        Set<String> shops = codes(call.param("location_list") != null ? call.param("location_list")
                : call.param("location_code"));
        String employee = call.arg("employee_id");
        String shift = call.arg("shift_group");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : call.store.table("receive_logs")) {
            String who = Store.text(l, "salesass").isEmpty() ? Store.text(l, "employeeid") : Store.text(l, "salesass");
            if ((shops.isEmpty() || shops.contains(Store.text(l, "location")))
                    && (employee.isEmpty() || who.equals(employee))
                    && (shift.isEmpty() || shiftOf(call.store, who).equals(shift))
                    && dateBetween(Store.text(l, "receivedate").replace('/', '-'), dashes(call.param("receivedate_from")),
                    dashes(call.param("receivedate_to")))) {
                out.add(l);
            }
        }
        return out;
    }

    private static String shiftOf(Store store, String employee) {
        for (Map<String, Object> e : store.table("employees")) {
            if (Store.text(e, "employeeid").equals(employee)) {
                return Store.text(e, "shiftgroup");
            }
        }
        return "";
    }

    /**
     * get_statistics(V4/V5): the receptions counted: 客流进店分析 (总批次 receptions, 新顾客 / 老顾客 / 回头客 visitors),
     * then per value of each attribute (性别, 年龄段, 地址, 关系, 顾客渠道, 购买件数, 购买金额, 附加推销, 顾客成交分析 by
     * status) the receptions with it, and per 接触货品 the pieces, per 接触款式 / 不购买原因 / 购买目的 the receptions.
     */
    static Answer visitorStatistics(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            List<Map<String, Object>> logs = receptionsIn(call);
            out.addAll(countRows(logs));
        }
        return Answer.rows(out);
    }

    /**
     * get_statisticsV1A/V1B (v1 screen): per shop (location_desc), the counts of visitorStatistics for each receiving
     * employee (displayname) and for the shop (displayname 合计), with 客流进店分析 总批次 / 总人数 and 购买意向.
     */
    static Answer visitorStatisticsByShop(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store) {
            Map<String, List<Map<String, Object>>> byShop = new LinkedHashMap<>();
            for (Map<String, Object> l : receptionsIn(call)) {
                String shop = Store.text(l, "location_desc");
                if (!byShop.containsKey(shop)) {
                    byShop.put(shop, new ArrayList<Map<String, Object>>());
                }
                byShop.get(shop).add(l);
            }
            for (Map.Entry<String, List<Map<String, Object>>> shop : byShop.entrySet()) {
                Map<String, List<Map<String, Object>>> byEmployee = new LinkedHashMap<>();
                for (Map<String, Object> l : shop.getValue()) {
                    String who = employeeName(call.store, Store.text(l, "salesass").isEmpty()
                            ? Store.text(l, "employeeid") : Store.text(l, "salesass"));
                    if (!byEmployee.containsKey(who)) {
                        byEmployee.put(who, new ArrayList<Map<String, Object>>());
                    }
                    byEmployee.get(who).add(l);
                }
                byEmployee.put("合计", shop.getValue());
                for (Map.Entry<String, List<Map<String, Object>>> e : byEmployee.entrySet()) {
                    for (Map<String, Object> r : countRows(e.getValue())) {
                        r.put("location_desc", shop.getKey());
                        r.put("displayname", e.getKey());
                        out.add(r);
                    }
                }
            }
        }
        return Answer.rows(out);
    }

    /** The count rows (type, description, value) of a set of receptions; every 顾客成交分析 status is there, 0 or not. */
    private static List<Map<String, Object>> countRows(List<Map<String, Object>> logs) {
        Map<String, Map<String, Integer>> counts = new LinkedHashMap<>();
        for (String status : list("已成交", "潜在顾客", "交定金", "未成交")) {
            tally(counts, "顾客成交分析", status, 0);
        }
        int fresh = 0;
        int old = 0;
        int back = 0;
        for (Map<String, Object> l : logs) {
            fresh += num(Store.text(l, "newclient")).intValue();
            old += num(Store.text(l, "oldclient")).intValue();
            back += num(Store.text(l, "returnclient")).intValue();
            String[][] attributes = {{"性别", "sex"}, {"年龄段", "agerange"}, {"地址", "livearea"}, {"关系", "relation"},
                    {"顾客渠道", "channel"}, {"购买意向", "purpose"}, {"购买件数", "salesqty"}, {"购买金额", "salesamount"},
                    {"附加推销", "addonsales"}, {"顾客成交分析", "status"}};
            for (String[] a : attributes) {
                String v = Store.text(l, a[1]);
                if (!v.isEmpty() || a[0].equals("附加推销")) {
                    tally(counts, a[0], v, 1);
                }
            }
            for (Object[] t : touched(l)) {
                tally(counts, (String) t[0], (String) t[1], (Integer) t[2]);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(countRow("客流进店分析", "总批次", logs.size()));
        out.add(countRow("客流进店分析", "总人数", fresh + old + back));
        out.add(countRow("客流进店分析", "新顾客", fresh));
        out.add(countRow("客流进店分析", "老顾客", old));
        out.add(countRow("客流进店分析", "回头客", back));
        for (Map.Entry<String, Map<String, Integer>> type : counts.entrySet()) {
            for (Map.Entry<String, Integer> d : type.getValue().entrySet()) {
                out.add(countRow(type.getKey(), d.getKey(), d.getValue()));
            }
        }
        return out;
    }

    private static void tally(Map<String, Map<String, Integer>> counts, String type, String description, int n) {
        if (!counts.containsKey(type)) {
            counts.put(type, new LinkedHashMap<String, Integer>());
        }
        Integer have = counts.get(type).get(description);
        counts.get(type).put(description, (have == null ? 0 : have) + n);
    }

    private static Map<String, Object> countRow(String type, String description, int value) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("type", type);
        row.put("description", description);
        row.put("value", String.valueOf(value));
        return row;
    }

    // ---------------------------------------------------------------- helpers

    private static final class Tally {
        int count;
        BigDecimal amount = BigDecimal.ZERO;
        final Set<String> people = new HashSet<>();

        void add(Map<String, Object> inv) {
            count++;
            people.add(Store.text(inv, "customerid"));
            amount = amount.add(num(Store.text(inv, "amount")));
        }
    }

    private static void put(Map<String, Object> row, String prefix, Tally t, Tally all) {
        row.put(prefix + "_count", String.valueOf(t.people.size()));
        row.put(prefix + "_inv", String.valueOf(t.count));
        row.put(prefix + "_amount", plain(t.amount));
        row.put(prefix + "_ratio", percent(t.count, all.count));
        row.put(prefix + "_ratio1", percent(t.amount, all.amount));
    }

    /** The sales of the shops in location_list between start_date and end_date. */
    private static List<Map<String, Object>> salesIn(Call call) {
        Set<String> shops = codes(call.param("location_list"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> inv : call.store.table("invoices")) {
            if ((shops.isEmpty() || shops.contains(Store.text(inv, "location")))
                    && dateBetween(Store.text(inv, "invoicedate"), call.param("start_date"), call.param("end_date"))) {
                out.add(inv);
            }
        }
        return out;
    }

    static Map<String, Object> customer(Store store, String id) {
        return row(store.table("customers"), "顾客编码", id);
    }

    /** The member with this code; null for none and for a shop's default (walk-in) customer. */
    static Map<String, Object> member(Store store, String id) {
        for (Map<String, Object> d : store.table("default_customers")) {
            if (Store.text(d, "customerid").equals(id)) {
                return null;
            }
        }
        return customer(store, id);
    }

    private static List<Map<String, Object>> membersOf(Store store, Set<String> shops) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : store.table("customers")) {
            if ((shops.isEmpty() || shops.contains(Store.text(c, "注册地点编码"))) && member(store, Store.text(c, "顾客编码")) != null) {
                out.add(c);
            }
        }
        return out;
    }

    static List<Map<String, Object>> invoicesOf(Store store, String customerId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> inv : store.table("invoices")) {
            if (!customerId.isEmpty() && Store.text(inv, "customerid").equals(customerId)) {
                out.add(inv);
            }
        }
        return out;
    }

    static List<Map<String, Object>> linesOf(Store store, String invoiceNo) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> line : store.table("invoice_lines")) {
            if (Store.text(line, "invoiceno").equals(invoiceNo)) {
                out.add(line);
            }
        }
        return out;
    }

    /** A copy of the member with 总共消费金额 / 总共消费次数 summed over its stored sales and 回访次数 counted. */
    static Map<String, Object> withPurchases(Store store, Map<String, Object> c) {
        Map<String, Object> copy = new LinkedHashMap<>(c);
        String id = Store.text(c, "顾客编码");
        List<Map<String, Object>> sales = invoicesOf(store, id);
        copy.put("总共消费金额", total(sales, "amount"));
        copy.put("总共消费次数", String.valueOf(sales.size()));
        copy.put("回访次数", String.valueOf(count(store, "revisit_logs", "customerid", id)));
        return copy;
    }

    private static List<String> groupNames(Map<String, Object> c) {
        List<String> out = new ArrayList<>();
        Object groups = c.get("顾客组别");
        if (groups instanceof List) {
            for (Object g : (List<?>) groups) {
                if (g instanceof Map) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> m = (Map<String, Object>) g;
                    out.add(Store.text(m, "组别名称"));
                }
            }
        }
        return out;
    }

    private static Map<String, Object> summaryRow(String type, String name, String item, int counter, int total) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("itemtype", type);
        row.put("itemname", name);
        row.put("counter", String.valueOf(counter));
        row.put("percentage", percent(counter, total));
        row.put("description", type.equals(name) ? "" : type);
        row.put("item", item);
        return row;
    }

    static int count(Store store, String table, String field, String value) {
        int n = 0;
        for (Map<String, Object> r : store.table(table)) {
            if (Store.text(r, field).equals(value)) {
                n++;
            }
        }
        return n;
    }

    static String locationDesc(Store store, String code) {
        for (Map<String, Object> l : store.table("locations")) {
            if (Store.text(l, "location_code").equals(code)) {
                return Store.text(l, "location_desc");
            }
        }
        return "";
    }

    /** The next code of a table: prefix + (highest number used in field + 1), e.g. C005. */
    static String next(List<Map<String, Object>> rows, String field, String prefix) {
        long max = 0;
        int width = 3;
        for (Map<String, Object> r : rows) {
            String digits = Store.text(r, field).replaceAll("^.*?(\\d*)$", "$1");
            if (!digits.isEmpty()) {
                max = Math.max(max, Long.parseLong(digits));
                width = digits.length();
            }
        }
        return prefix + String.format("%0" + width + "d", max + 1);
    }

    static String day(String date) {
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    static boolean dateBetween(String value, String from, String to) {
        String v = day(value);
        if (from != null && !from.trim().isEmpty() && (v.isEmpty() || v.compareTo(day(from.trim())) < 0)) {
            return false;
        }
        return to == null || to.trim().isEmpty() || (!v.isEmpty() && v.compareTo(day(to.trim())) <= 0);
    }

    private static boolean monthDayBetween(String birthday, String from, String to) {
        if ((from == null || from.trim().isEmpty()) && (to == null || to.trim().isEmpty())) {
            return true;
        }
        if (birthday.length() < 10) {
            return false;
        }
        String md = birthday.substring(5, 10);
        return (from == null || from.trim().length() < 10 || md.compareTo(from.trim().substring(5, 10)) >= 0)
                && (to == null || to.trim().length() < 10 || md.compareTo(to.trim().substring(5, 10)) <= 0);
    }

    private static boolean between(BigDecimal value, String from, String to) {
        boolean hasFrom = from != null && !from.trim().isEmpty();
        boolean hasTo = to != null && !to.trim().isEmpty();
        if (!hasFrom && !hasTo) {
            return true;
        }
        if (value == null) {
            return false;
        }
        return (!hasFrom || value.compareTo(num(from)) >= 0) && (!hasTo || value.compareTo(num(to)) <= 0);
    }

    private static String percent(long part, long whole) {
        return percent(new BigDecimal(part), new BigDecimal(whole));
    }

    private static String percent(BigDecimal part, BigDecimal whole) {
        if (whole.signum() == 0) {
            return "0%";
        }
        return plain(part.multiply(new BigDecimal(100)).divide(whole, 2, RoundingMode.HALF_UP)) + "%";
    }

    private static void add(Map<String, Integer> counts, String key) {
        Integer n = counts.get(key);
        counts.put(key, n == null ? 1 : n + 1);
    }

    static String hidden(String mobile) {
        return mobile.length() >= 11 ? mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4) : mobile;
    }

    private static Map<String, Object> single1(String key, Object value) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(key, value);
        return row;
    }

    private static List<Map<String, Object>> single(String key, Object value) {
        return one(single1(key, value));
    }

    /** A JSON object parameter as a map (null when absent or not an object). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> jsonObject(String text) {
        if (text == null || !text.trim().startsWith("{")) {
            return null;
        }
        return (Map<String, Object>) Store.toJava(new com.google.gson.JsonParser().parse(text));
    }

    static List<String> list(String... values) {
        return Arrays.asList(values);
    }
}
