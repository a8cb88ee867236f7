/*
 * Part of the plain stand-in of the app's business server (see StandInServer): the worked-out answers of the
 * fans area (routes-fans.tsv): WeChat fans and their chat and coupons, love-bank contracts and withdrawals,
 * head-office contact tasks, and the live rooms. Each reads and writes the stored tables only.
 */
package com.welsatix.standin;

import static com.welsatix.standin.Rows.first;
import static com.welsatix.standin.Rows.jsonText;
import static com.welsatix.standin.Rows.page;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

final class ComputedFans {

    private ComputedFans() {
    }

    // ---------------------------------------------------------------- fans (card/ and coupon/api_server, php)

    /** The caller's fans (employeeid), those whose mobile holds the mobile parameter, a page of them. */
    static Answer fansList(Call call) {
        String mobile = call.arg("mobile");
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (call.store) {
            for (Map<String, Object> fan : call.store.table("fans")) {
                if (Store.text(fan, "employeeid").equals(call.arg("employeeid"))
                        && Store.text(fan, "mobile").contains(mobile)) {
                    found.add(fan);
                }
            }
            return paged(found, call, "page_size");
        }
    }

    /** The employee's remark on one of the employee's fans. */
    static Answer fansRemarks(Call call) {
        synchronized (call.store) {
            Map<String, Object> fan = first(call.store.table("fans"), "uid", call.arg("fans_id"));
            if (fan == null || !Store.text(fan, "employeeid").equals(call.arg("employeeid"))) {
                return Answer.fail("粉丝不存在");
            }
            fan.put("remark", call.arg("remark"));
            return ok().with("msg", "设置成功");
        }
    }

    /** The chat between the employee and one fan, newest first, a page of it. */
    static Answer fansChat(Call call) {
        synchronized (call.store) {
            Map<String, Object> me = employee(call.store, "employeeid", call.arg("employeeid"));
            if (me == null) {
                return Answer.fail("没有该员工相关的资料");
            }
            String my = Store.text(me, "uid");
            String fan = call.arg("fans_id");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> m : call.store.table("fanchats")) {
                String from = Store.text(m, "uid");
                String to = Store.text(m, "to_uid");
                if (from.equals(fan) && to.equals(my) || from.equals(my) && to.equals(fan)) {
                    found.add(m);
                }
            }
            Collections.sort(found, byNumber("create_at", true));
            return paged(found, call, "page_size");
        }
    }

    /** Marks the fan's messages to the employee read. */
    static Answer chatIsRead(Call call) {
        synchronized (call.store) {
            Map<String, Object> me = employee(call.store, "employeeid", call.arg("employeeid"));
            if (me == null) {
                return Answer.fail("没有该员工相关的资料");
            }
            for (Map<String, Object> m : call.store.table("fanchats")) {
                if (Store.text(m, "uid").equals(call.arg("fans_id")) && Store.text(m, "to_uid").equals(Store.text(me, "uid"))) {
                    m.put("is_read", 1L);
                }
            }
            return ok();
        }
    }

    /** A text or picture (msg_type) from the employee to the chosen fans, or to all of them (all_seletion 1). */
    static Answer sendGroupMsg(Call call) {
        synchronized (call.store) {
            Map<String, Object> me = employee(call.store, "employeeid", call.arg("employeeid"));
            if (me == null) {
                return Answer.fail("没有该员工相关的资料");
            }
            if (call.arg("content").trim().isEmpty()) {
                return Answer.fail("请输入有效内容");
            }
            return send(call, me, number(call, "msg_type"), call.arg("content"));
        }
    }

    /** A coupon from the employee (uid) to one fan (to_uid). */
    static Answer chatSendCoupon(Call call) {
        synchronized (call.store) {
            Map<String, Object> me = employee(call.store, "uid", call.arg("uid"));
            Map<String, Object> coupon = first(call.store.table("coupons"), "promotionid", call.arg("promotionid"));
            if (me == null || coupon == null) {
                return Answer.fail(me == null ? "没有该员工相关的资料" : "优惠券不存在");
            }
            return send(call, me, 0, couponContent(coupon), call.arg("to_uid"));
        }
    }

    /** A coupon from the employee (uid) to the chosen fans, or to all of them. */
    static Answer chatGroupSendCoupon(Call call) {
        synchronized (call.store) {
            Map<String, Object> me = employee(call.store, "uid", call.arg("uid"));
            Map<String, Object> coupon = first(call.store.table("coupons"), "promotionid", call.arg("promotionid"));
            if (me == null || coupon == null) {
                return Answer.fail(me == null ? "没有该员工相关的资料" : "优惠券不存在");
            }
            return send(call, me, 0, couponContent(coupon));
        }
    }

    private static String couponContent(Map<String, Object> coupon) {
        JsonObject json = new JsonObject();
        json.addProperty("promotionid", Long.parseLong(Store.text(coupon, "promotionid")));
        json.addProperty("image_url", Store.text(coupon, "image_url"));
        return json.toString();
    }

    /** To all the employee's fans (all_seletion 1) or to those in seletion_uid. */
    private static Answer send(Call call, Map<String, Object> me, long msgType, String content) {
        List<String> to = new ArrayList<>();
        if (number(call, "all_seletion") == 1) {
            for (Map<String, Object> fan : call.store.table("fans")) {
                if (Store.text(fan, "employeeid").equals(Store.text(me, "employeeid"))) {
                    to.add(Store.text(fan, "uid"));
                }
            }
        } else {
            for (String uid : call.arg("seletion_uid").split(",")) {
                if (!uid.trim().isEmpty()) {
                    to.add(uid.trim());
                }
            }
        }
        return send(call, me, msgType, content, to.toArray(new String[0]));
    }

    private static Answer send(Call call, Map<String, Object> me, long msgType, String content, String... fanUids) {
        List<Map<String, Object>> sent = new ArrayList<>();
        for (String uid : fanUids) {
            Map<String, Object> fan = first(call.store.table("fans"), "uid", uid);
            if (fan == null || !Store.text(fan, "employeeid").equals(Store.text(me, "employeeid"))) {
                return Answer.fail("粉丝不存在：" + uid);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", me.get("uid"));
            m.put("to_uid", fan.get("uid"));
            m.put("msg_type", msgType);
            m.put("content", content);
            m.put("create_at", nowSeconds());
            m.put("come_from", "app");
            m.put("is_read", 0L);
            sent.add(m);
        }
        if (sent.isEmpty()) {
            return Answer.fail("请选择粉丝");
        }
        call.store.table("fanchats").addAll(sent);
        return ok().with("msg", "发送成功").with("count", sent.size());
    }

    private static Map<String, Object> employee(Store store, String field, String value) {
        return first(store.table("fansemployees"), field, value);
    }

    // ---------------------------------------------------------------- love bank (sxapp/bol/default.asmx, asmx)

    private static final String DAY = "yyyy/MM/dd";

    /** Every contract, as the lists show it. */
    static Answer accountList(Call call) {
        synchronized (call.store) {
            return Answer.rows(accountRows(call.store, ""));
        }
    }

    /** The contracts whose number, names, phones or barcode hold the criteria. */
    static Answer searchAccount(Call call) {
        synchronized (call.store) {
            return Answer.rows(accountRows(call.store, call.arg("criteria")));
        }
    }

    private static List<Map<String, Object>> accountRows(Store store, String criteria) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : store.table("lovebank_accounts")) {
            if (!holds(a, criteria, "account_no", "customer_name", "share_customer_name", "mobile", "share_mobile", "barcode")) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("account_no", a.get("account_no"));
            row.put("account_name", Store.text(a, "customer_name") + "&" + Store.text(a, "share_customer_name"));
            row.put("account_date", a.get("account_date"));
            row.put("group_photo_url", a.get("group_photo_url"));
            row.put("status", a.get("status"));
            row.put("withdraw_status", withdrawStatus(store, a));
            out.add(row);
        }
        return out;
    }

    /**
     * 可取款 while an approved contract has a due year not taken out, 已取完 once every year is taken, else 未到期
     * (or the contract's status while it is not approved).
     */
    private static String withdrawStatus(Store store, Map<String, Object> account) {
        if (!Store.text(account, "status").equals("已审核")) {
            return Store.text(account, "status");
        }
        List<Map<String, Object>> open = notTaken(store, account);
        if (open.isEmpty()) {
            return "已取完";
        }
        return Store.text(open.get(0), "date").compareTo(today()) <= 0 ? "可取款" : "未到期";
    }

    /**
     * The due withdrawals of a contract: one a year on the contract's day for the commitment party's
     * withdraw_years, each salesprice x withdraw_rate.
     */
    private static List<Map<String, Object>> dues(Store store, Map<String, Object> account) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> party = first(store.table("commitmentparties"), "commitmentparty",
                Store.text(account, "commitmentparty"));
        Date start = day(Store.text(account, "account_date"));
        if (party == null || start == null) {
            return out;
        }
        BigDecimal amount = new BigDecimal(Store.text(account, "salesprice").trim())
                .multiply(new BigDecimal(Store.text(party, "withdraw_rate").trim()))
                .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        Calendar c = Calendar.getInstance();
        for (int k = 1; k <= Integer.parseInt(Store.text(party, "withdraw_years")); k++) {
            c.setTime(start);
            c.add(Calendar.YEAR, k);
            Map<String, Object> due = new LinkedHashMap<>();
            due.put("date", new SimpleDateFormat(DAY, Locale.CHINA).format(c.getTime()));
            due.put("amount", amount.toPlainString());
            out.add(due);
        }
        return out;
    }

    private static List<Map<String, Object>> notTaken(Store store, Map<String, Object> account) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> due : dues(store, account)) {
            if (withdrawal(store, Store.text(account, "account_no"), Store.text(due, "date").substring(0, 4)) == null) {
                out.add(due);
            }
        }
        return out;
    }

    private static Map<String, Object> withdrawal(Store store, String accountNo, String year) {
        for (Map<String, Object> w : store.table("lovebank_withdrawals")) {
            if (Store.text(w, "account_no").equals(accountNo) && Store.text(w, "withdraw_year").equals(year)) {
                return w;
            }
        }
        return null;
    }

    /** The withdrawals of a contract and its due years not taken out yet. */
    static Answer withdraw(Call call) {
        synchronized (call.store) {
            Map<String, Object> account = first(call.store.table("lovebank_accounts"), "account_no", call.arg("account_no"));
            if (account == null) {
                return Answer.fail("找不到合约");
            }
            List<Map<String, Object>> taken = new ArrayList<>();
            for (Map<String, Object> w : call.store.table("lovebank_withdrawals")) {
                if (Store.text(w, "account_no").equals(Store.text(account, "account_no"))) {
                    taken.add(w);
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("withdraw_list", taken);
            row.put("notake_list", notTaken(call.store, account));
            return Answer.rows(Collections.singletonList(row));
        }
    }

    /** A validation code for the withdrawal of one year, "sent" to one of the couple's phones. */
    static Answer sendValidCode(Call call) {
        synchronized (call.store) {
            Map<String, Object> account = first(call.store.table("lovebank_accounts"), "account_no", call.arg("account_no"));
            if (account == null) {
                return Answer.fail("找不到合约");
            }
            String mobile = call.arg("mobile");
            if (!mobile.equals(Store.text(account, "mobile")) && !mobile.equals(Store.text(account, "share_mobile"))) {
                return Answer.fail("该手机号码不属于此合约");
            }
            Map<String, Object> code = new LinkedHashMap<>();
            code.put("account_no", account.get("account_no"));
            code.put("withdraw_year", call.arg("withdraw_year"));
            code.put("mobile", mobile);
            code.put("valid_code", String.format(Locale.ROOT, "%06d", new Random().nextInt(1000000)));
            call.store.table("lovebank_validcodes").add(code);
            return ok();
        }
    }

    /**
     * withdraw_data (JSON): the withdrawal of a due year of an approved contract, with the last code sent for it
     * to that phone; the amount is the contract's.
     */
    static Answer saveWithdraw(Call call) {
        JsonObject data;
        try {
            data = new JsonParser().parse(call.arg("withdraw_data")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Answer.fail("取款资料有误");
        }
        String accountNo = jsonText(data, "account_no");
        String year = jsonText(data, "withdraw_year");
        String mobile = jsonText(data, "mobile");
        synchronized (call.store) {
            Map<String, Object> account = first(call.store.table("lovebank_accounts"), "account_no", accountNo);
            if (account == null || !Store.text(account, "status").equals("已审核")) {
                return Answer.fail(account == null ? "找不到合约" : "合约未审核，不能取款");
            }
            Map<String, Object> due = null;
            for (Map<String, Object> d : notTaken(call.store, account)) {
                if (Store.text(d, "date").startsWith(year)) {
                    due = d;
                }
            }
            if (due == null || Store.text(due, "date").compareTo(today()) > 0) {
                return Answer.fail(due == null ? "该年度已取款" : "未到可取款时间");
            }
            String sent = null;
            for (Map<String, Object> c : call.store.table("lovebank_validcodes")) {
                if (Store.text(c, "account_no").equals(accountNo) && Store.text(c, "withdraw_year").equals(year)
                        && Store.text(c, "mobile").equals(mobile)) {
                    sent = Store.text(c, "valid_code");
                }
            }
            if (sent == null || !sent.equals(jsonText(data, "valid_code"))) {
                return Answer.fail("验证码错误");
            }
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("account_no", accountNo);
            w.put("withdraw_year", year);
            w.put("date", due.get("date"));
            w.put("amount", due.get("amount"));
            w.put("mobile", mobile);
            w.put("image_url", jsonText(data, "image_url"));
            w.put("employee_id", jsonText(data, "employee_id"));
            w.put("location_code", jsonText(data, "location_code"));
            call.store.table("lovebank_withdrawals").add(w);
            return Answer.rows(Collections.singletonList(w));
        }
    }

    /** The sold goods whose barcode, invoice, customer or phone hold the criteria. */
    static Answer salesInfo(Call call) {
        synchronized (call.store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : call.store.table("lovebank_sales")) {
                if (holds(s, call.arg("criteria"), "barcode", "invoiceno", "customername", "mobile")) {
                    out.add(s);
                }
            }
            return out.isEmpty() ? Answer.fail("找不到销售记录") : Answer.rows(out);
        }
    }

    /**
     * A new contract (status 待审核, number LB + the next number) for a sold piece not yet under contract, with the
     * piece's details from its sale.
     */
    static Answer addAccount(Call call) {
        synchronized (call.store) {
            String error = checkAccount(call);
            if (error != null) {
                return Answer.fail(error);
            }
            List<Map<String, Object>> accounts = call.store.table("lovebank_accounts");
            if (first(accounts, "barcode", call.arg("barcode")) != null) {
                return Answer.fail("该商品已登记合约");
            }
            int next = 0;
            for (Map<String, Object> a : accounts) {
                next = Math.max(next, Integer.parseInt(Store.text(a, "account_no").replaceAll("\\D", "")));
            }
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("account_no", String.format(Locale.ROOT, "LB%04d", next + 1));
            fillAccount(call, account);
            accounts.add(account);
            return Answer.rows(Collections.singletonList(account));
        }
    }

    /** The changed contract goes back to 待审核. */
    static Answer editAccount(Call call) {
        synchronized (call.store) {
            Map<String, Object> account = first(call.store.table("lovebank_accounts"), "account_no", call.arg("account_no"));
            String error = account == null ? "找不到合约" : checkAccount(call);
            if (error != null) {
                return Answer.fail(error);
            }
            Map<String, Object> other = first(call.store.table("lovebank_accounts"), "barcode", call.arg("barcode"));
            if (other != null && other != account) {
                return Answer.fail("该商品已登记合约");
            }
            fillAccount(call, account);
            return Answer.rows(Collections.singletonList(account));
        }
    }

    private static String checkAccount(Call call) {
        if (call.arg("customer_name").isEmpty() || call.arg("share_customer_name").isEmpty()
                || call.arg("mobile").isEmpty() || call.arg("share_mobile").isEmpty()) {
            return "请填写双方的姓名和电话";
        }
        if (first(call.store.table("commitmentparties"), "commitmentparty", call.arg("commitmentparty")) == null) {
            return "请选择承诺方";
        }
        if (first(call.store.table("lovebank_sales"), "barcode", call.arg("barcode")) == null) {
            return "找不到该商品的销售记录";
        }
        return day(call.arg("account_date")) == null ? "合约日期有误" : null;
    }

    private static void fillAccount(Call call, Map<String, Object> account) {
        for (String f : Arrays.asList("account_date", "commitmentparty", "barcode", "invoiceno", "customer_id", "customer_name",
                "gender", "mobile", "idcard", "share_customer_id", "share_customer_name", "share_gender", "share_mobile",
                "share_idcard", "group_photo_url", "marriage_photo_url", "product_image_url", "employee_id", "location_code")) {
            account.put(f, call.arg(f));
        }
        Map<String, Object> sale = first(call.store.table("lovebank_sales"), "barcode", call.arg("barcode"));
        account.put("invoiceno", sale.get("invoiceno"));
        account.put("partnodesc", sale.get("partnodesc"));
        account.put("diamond_weight", sale.get("diamondweight"));
        account.put("color", sale.get("color"));
        account.put("clarity", sale.get("clarity"));
        account.put("salesprice", sale.get("salesprice"));
        account.put("status", "待审核");
    }

    private static boolean holds(Map<String, Object> row, String criteria, String... fields) {
        if (criteria.isEmpty()) {
            return true;
        }
        for (String f : fields) {
            if (Store.text(row, f).contains(criteria)) {
                return true;
            }
        }
        return false;
    }

    private static Date day(String text) {
        SimpleDateFormat f = new SimpleDateFormat(DAY, Locale.CHINA);
        f.setLenient(false);
        try {
            return f.parse(text.trim().split(" ")[0]);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String today() {
        return new SimpleDateFormat(DAY, Locale.CHINA).format(new Date());
    }

    // ---------------------------------------------------------------- contact tasks (openapi sxapp/customer_contact_task, https)

    /**
     * The head office's contact tasks (of a task_status, or all), a page of them (page, limit), each with the caller's
     * counts: customers to contact, contacted, not yet contacted.
     */
    static Answer taskLists(Call call) {
        synchronized (call.store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> task : call.store.table("contact_tasks")) {
                if (!call.arg("task_status").isEmpty() && !Store.text(task, "task_status").equals(call.param("task_status"))) {
                    continue;
                }
                List<Map<String, Object>> customers = taskCustomers(call, Store.text(task, "id"));
                int need = customers.size();
                int done = 0;
                for (Map<String, Object> c : customers) {
                    done += contactLog(call, Store.text(task, "id"), Store.text(c, "customer_id")) == null ? 0 : 1;
                }
                Map<String, Object> row = new LinkedHashMap<>(task);
                row.put("need_contact_total", String.valueOf(need));
                row.put("contact_count", String.valueOf(done));
                row.put("not_final_count", String.valueOf(need - done));
                out.add(row);
            }
            return paged(out, call, "limit");
        }
    }

    /** The caller's customers of one task, a page of them, finish_contact 1 for those with a contact log. */
    static Answer taskCustomerList(Call call) {
        synchronized (call.store) {
            if (first(call.store.table("contact_tasks"), "id", call.arg("task_id")) == null) {
                return Answer.fail("任务不存在");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : taskCustomers(call, call.arg("task_id"))) {
                Map<String, Object> row = new LinkedHashMap<>(c);
                boolean done = contactLog(call, call.arg("task_id"), Store.text(c, "customer_id")) != null;
                row.put("finish_contact", done ? 1L : 0L);
                out.add(row);
            }
            return paged(out, call, "limit");
        }
    }

    /** The caller's contact log of one customer of a task. */
    static Answer contactLog(Call call) {
        synchronized (call.store) {
            Map<String, Object> log = contactLog(call, call.arg("task_id"), call.arg("customer_id"));
            return log == null ? Answer.fail("暂无联系记录") : Answer.rows(Collections.singletonList(log));
        }
    }

    /** The contact of one customer of a task that is on (publish): the way is required, one log a customer. */
    static Answer saveContactLog(Call call) {
        synchronized (call.store) {
            Map<String, Object> task = first(call.store.table("contact_tasks"), "id", call.arg("task_id"));
            if (task == null || !Store.text(task, "task_status").equals("publish")) {
                return Answer.fail(task == null ? "任务不存在" : "任务已结束或已取消");
            }
            boolean mine = false;
            for (Map<String, Object> c : taskCustomers(call, call.arg("task_id"))) {
                mine |= Store.text(c, "customer_id").equals(call.arg("customer_id"));
            }
            if (!mine) {
                return Answer.fail("该顾客不在此任务中");
            }
            if (contactLog(call, call.arg("task_id"), call.arg("customer_id")) != null) {
                return Answer.fail("该顾客已联系");
            }
            if (call.arg("contact_type").isEmpty()) {
                return Answer.fail("请选择联系方式");
            }
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("task_id", call.arg("task_id"));
            log.put("employeeid", Store.text(call.caller, "employeeid"));
            log.put("customer_id", call.arg("customer_id"));
            log.put("contact_type", call.arg("contact_type"));
            log.put("remarks", call.arg("remarks"));
            log.put("content", call.arg("content"));
            log.put("image_link_list", call.arg("image_link_list"));
            log.put("create_time", String.valueOf(nowSeconds()));
            call.store.table("contact_logs").add(log);
            return Answer.rows(Collections.singletonList(log));
        }
    }

    private static List<Map<String, Object>> taskCustomers(Call call, String taskId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : call.store.table("contact_task_customers")) {
            if (Store.text(c, "task_id").equals(taskId)
                    && Store.text(c, "employeeid").equals(Store.text(call.caller, "employeeid"))) {
                out.add(c);
            }
        }
        return out;
    }

    private static Map<String, Object> contactLog(Call call, String taskId, String customerId) {
        for (Map<String, Object> log : call.store.table("contact_logs")) {
            if (Store.text(log, "task_id").equals(taskId) && Store.text(log, "customer_id").equals(customerId)
                    && Store.text(log, "employeeid").equals(Store.text(call.caller, "employeeid"))) {
                return log;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- live rooms (shop/api_server, php, https)

    private static final long LIVE_NOT_STARTED = 0;
    private static final long LIVE_ON = 1;
    private static final long LIVE_ENDED = 2;

    /** Whether the caller's employee has a live anchor account. */
    static Answer isUseLive(Call call) {
        synchronized (call.store) {
            return first(call.store.table("live_anchors"), "employeeid", Store.text(call.caller, "employeeid")) == null
                    ? Answer.fail("未开通直播") : ok();
        }
    }

    /** The signature of the caller's user for the streaming service: a digest of the app id and the user. */
    static Answer genUserSig(Call call) {
        synchronized (call.store) {
            String error = notSelf(call, "user_id");
            if (error != null) {
                return Answer.fail(error);
            }
        }
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(
                    (call.arg("sdkappid") + ":" + call.arg("user_id")).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return ok().with("user_sig", hex.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The caller's user entering the live rooms. */
    static Answer loginRoom(Call call) {
        synchronized (call.store) {
            String error = notSelf(call, "user_id");
            return error != null ? Answer.fail(error) : ok();
        }
    }

    static Answer liveAnchorInfo(Call call) {
        synchronized (call.store) {
            Map<String, Object> anchor = first(call.store.table("live_anchors"), "user_id", call.arg("user_id"));
            return anchor == null ? Answer.fail("未开通直播") : ok().with("info", anchor);
        }
    }

    /** One live with its anchor. */
    static Answer liveInfo(Call call) {
        synchronized (call.store) {
            Map<String, Object> live = first(call.store.table("lives"), "id", call.arg("live_id"));
            return live == null ? Answer.fail("直播不存在") : ok().with("info", withAnchor(call, live));
        }
    }

    /** A new live of the caller (not started): a title and an end after the start. */
    static Answer createLiveInfo(Call call) {
        synchronized (call.store) {
            String error = notSelf(call, "user_id");
            if (error == null) {
                error = liveFormError(call);
            }
            if (error != null) {
                return Answer.fail(error);
            }
            List<Map<String, Object>> lives = call.store.table("lives");
            long id = 0;
            for (Map<String, Object> l : lives) {
                id = Math.max(id, Long.parseLong(Store.text(l, "id")));
            }
            Map<String, Object> live = new LinkedHashMap<>();
            live.put("id", id + 1);
            live.put("user_id", call.arg("user_id"));
            live.put("wpid", 1L);
            live.put("room_name", call.arg("room_name"));
            live.put("cover_url", call.arg("cover_url"));
            live.put("qrcode_url", "");
            live.put("start_time", number(call, "start_time"));
            live.put("end_time", number(call, "end_time"));
            live.put("product_ids", call.arg("product_ids"));
            live.put("type", number(call, "type"));
            live.put("is_cance", 0L);
            live.put("play_num", 0L);
            live.put("state", LIVE_NOT_STARTED);
            live.put("is_delete", 0L);
            live.put("create_time", nowSeconds());
            live.put("update_time", nowSeconds());
            live.put("follow_num", 0L);
            live.put("base_play_num", number(call, "base_play_num"));
            live.put("start_live_time", 0L);
            live.put("end_live_time", 0L);
            live.put("recom_productid", 0L);
            lives.add(live);
            return ok().with("live_id", id + 1);
        }
    }

    /** The title, times and products of the caller's live that has not started. */
    static Answer updateLiveInfo(Call call) {
        synchronized (call.store) {
            Map<String, Object> live = ownLive(call);
            String error = live == null ? "直播不存在" : liveFormError(call);
            if (error == null && (number(live, "state") != LIVE_NOT_STARTED || number(live, "is_cance") == 1)) {
                error = "直播已开始或已取消，不能修改";
            }
            if (error != null) {
                return Answer.fail(error);
            }
            live.put("room_name", call.arg("room_name"));
            live.put("start_time", number(call, "start_time"));
            live.put("end_time", number(call, "end_time"));
            live.put("product_ids", call.arg("product_ids"));
            live.put("update_time", nowSeconds());
            return ok();
        }
    }

    /** Cancels the caller's live that has not started. */
    static Answer cancelLive(Call call) {
        synchronized (call.store) {
            Map<String, Object> live = ownLive(call);
            if (live == null || number(live, "state") != LIVE_NOT_STARTED || number(live, "is_cance") == 1) {
                return Answer.fail(live == null ? "直播不存在" : "直播已开始或已取消");
            }
            live.put("is_cance", 1L);
            return ok();
        }
    }

    /** Starts (not started → on) or ends (on → ended) the caller's live. */
    static Answer setLiveState(Call call) {
        synchronized (call.store) {
            Map<String, Object> live = ownLive(call);
            long to = number(call, "state");
            if (live == null || number(live, "is_cance") == 1) {
                return Answer.fail(live == null ? "直播不存在" : "直播已取消");
            }
            long from = number(live, "state");
            if (!(to == LIVE_ON && from == LIVE_NOT_STARTED || to == LIVE_ENDED && from == LIVE_ON)) {
                return Answer.fail("直播状态不能改为" + to);
            }
            live.put("state", to);
            live.put(to == LIVE_ON ? "start_live_time" : "end_live_time", nowSeconds());
            return ok();
        }
    }

    /** The shop's goods on sale whose name and barcode hold the parameters, a page of them. */
    static Answer productList(Call call) {
        synchronized (call.store) {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> p : call.store.table("live_products")) {
                if (Store.text(p, "title").contains(call.arg("name"))
                        && Store.text(p, "barcode").contains(call.arg("barcode"))) {
                    found.add(p);
                }
            }
            Answer page = paged(found, call, "page_size");
            return ok().with("product_list", page.rows);
        }
    }

    /** The goods of product_ids, in that order. */
    static Answer productListByIds(Call call) {
        synchronized (call.store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : call.arg("product_ids").split(",")) {
                Map<String, Object> p = first(call.store.table("live_products"), "id", id.trim());
                if (p != null) {
                    out.add(p);
                }
            }
            return Answer.rows(out);
        }
    }

    static Answer recomProd(Call call) {
        synchronized (call.store) {
            Map<String, Object> live = first(call.store.table("lives"), "id", call.arg("live_id"));
            return live == null ? Answer.fail("直播不存在") : ok().with("productid", number(live, "recom_productid"));
        }
    }

    /** The recommended product of a live that is on: one of its products. */
    static Answer setRecomProd(Call call) {
        synchronized (call.store) {
            Map<String, Object> live = first(call.store.table("lives"), "id", call.arg("live_id"));
            if (live == null || number(live, "state") != LIVE_ON) {
                return Answer.fail(live == null ? "直播不存在" : "直播未开始");
            }
            if (!Arrays.asList(Store.text(live, "product_ids").split(",")).contains(call.arg("productid"))) {
                return Answer.fail("该商品不在本场直播中");
            }
            live.put("recom_productid", number(call, "productid"));
            return ok();
        }
    }

    /** The newest page of a live's messages (page_size of them, page from 1), oldest first. */
    static Answer liveMsg(Call call) {
        synchronized (call.store) {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> m : call.store.table("live_msgs")) {
                if (Store.text(m, "live_id").equals(call.arg("live_id"))) {
                    found.add(m);
                }
            }
            Collections.sort(found, byNumber("time", true));
            Answer page = paged(found, call, "page_size");
            List<Map<String, Object>> msgs = new ArrayList<>(page.rows);
            Collections.reverse(msgs);
            return ok().with("msg_list", msgs).with("page", call.arg("page"))
                    .with("page_size", call.arg("page_size")).with("total_page", page.extra.get("total_pages"));
        }
    }

    /** A message to a live that is on, from a sender not muted in it. */
    static Answer sendLiveMsg(Call call) {
        synchronized (call.store) {
            Map<String, Object> live = first(call.store.table("lives"), "id", call.arg("live_id"));
            if (live == null || number(live, "state") != LIVE_ON) {
                return Answer.fail(live == null ? "直播不存在" : "直播未开始");
            }
            for (Map<String, Object> m : call.store.table("live_mutes")) {
                if (Store.text(m, "live_id").equals(call.arg("live_id"))
                        && Store.text(m, "audience_user_id").equals(call.arg("user_id"))) {
                    return Answer.fail("您已被禁言");
                }
            }
            if (call.arg("content").isEmpty()) {
                return Answer.fail("请输入内容");
            }
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("live_id", call.arg("live_id"));
            msg.put("user_id", call.arg("user_id"));
            msg.put("nickname", call.arg("nickname"));
            msg.put("content", call.arg("content"));
            msg.put("time", nowSeconds());
            msg.put("type", number(call, "type"));
            call.store.table("live_msgs").add(msg);
            return ok();
        }
    }

    /** The lives that are on of the anchors who made the user a room manager, with their anchors. */
    static Answer manageLiveList(Call call) {
        synchronized (call.store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> live : call.store.table("lives")) {
                if (number(live, "state") == LIVE_ON && number(live, "is_cance") == 0
                        && manages(call.store, call.arg("user_id"), Store.text(live, "user_id"))) {
                    out.add(withAnchor(call, live));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", out.size());
            data.put("current_page", 1);
            data.put("total_page", 1);
            data.put("page_size", out.size());
            data.put("live_list", out);
            return ok().with("data", data);
        }
    }

    /** The senders the manager muted in the live. */
    static Answer rejectSendMsgUserids(Call call) {
        synchronized (call.store) {
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> m : call.store.table("live_mutes")) {
                if (Store.text(m, "live_id").equals(call.arg("live_id"))
                        && Store.text(m, "manage_user_id").equals(call.arg("manage_user_id"))) {
                    ids.add(Store.text(m, "audience_user_id"));
                }
            }
            return ok().with("ids", ids);
        }
    }

    /** A room manager of the live's anchor mutes (cancel 0) or unmutes (cancel 1) a sender, never the anchor. */
    static Answer liveRejectSendMsg(Call call) {
        synchronized (call.store) {
            Map<String, Object> live = first(call.store.table("lives"), "id", call.arg("live_id"));
            String manager = call.arg("manage_user_id");
            String audience = call.arg("audience_user_id");
            if (live == null || !manages(call.store, manager, Store.text(live, "user_id"))) {
                return Answer.fail(live == null ? "直播不存在" : "您不是该直播间的房管");
            }
            if (audience.equals(Store.text(live, "user_id")) || audience.equals(manager)) {
                return Answer.fail("不能禁言主播或自己");
            }
            List<Map<String, Object>> mutes = call.store.table("live_mutes");
            Map<String, Object> found = null;
            for (Map<String, Object> m : mutes) {
                if (Store.text(m, "live_id").equals(call.arg("live_id")) && Store.text(m, "manage_user_id").equals(manager)
                        && Store.text(m, "audience_user_id").equals(audience)) {
                    found = m;
                }
            }
            if (number(call, "cancel") == 1) {
                mutes.remove(found);
            } else if (found == null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("live_id", call.arg("live_id"));
                m.put("manage_user_id", manager);
                m.put("audience_user_id", audience);
                mutes.add(m);
            }
            return ok();
        }
    }

    /** The caller's room managers. */
    static Answer bindManageIds(Call call) {
        synchronized (call.store) {
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> m : call.store.table("live_managers")) {
                if (Store.text(m, "user_id").equals(call.arg("user_id"))) {
                    ids.add(Store.text(m, "manage_user_id"));
                }
            }
            return ok().with("ids", ids);
        }
    }

    /** Makes a user the caller's room manager (bind 1) or no longer (bind 0); not the caller. */
    static Answer bindManageUser(Call call) {
        synchronized (call.store) {
            String error = notSelf(call, "user_id");
            if (error == null && call.arg("manage_user_id").equals(call.arg("user_id"))) {
                error = "不能设置自己为房管";
            }
            if (error != null) {
                return Answer.fail(error);
            }
            List<Map<String, Object>> managers = call.store.table("live_managers");
            boolean bound = manages(call.store, call.arg("manage_user_id"), call.arg("user_id"));
            if (number(call, "bind") == 1 && !bound) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("user_id", call.arg("user_id"));
                m.put("manage_user_id", call.arg("manage_user_id"));
                managers.add(m);
            } else if (number(call, "bind") == 0) {
                for (int i = managers.size() - 1; i >= 0; i--) {
                    if (Store.text(managers.get(i), "user_id").equals(call.arg("user_id"))
                            && Store.text(managers.get(i), "manage_user_id").equals(call.arg("manage_user_id"))) {
                        managers.remove(i);
                    }
                }
            }
            return ok();
        }
    }

    private static boolean manages(Store store, String manager, String anchor) {
        for (Map<String, Object> m : store.table("live_managers")) {
            if (Store.text(m, "user_id").equals(anchor) && Store.text(m, "manage_user_id").equals(manager)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> withAnchor(Call call, Map<String, Object> live) {
        Map<String, Object> out = new LinkedHashMap<>(live);
        out.put("anchor_info", first(call.store.table("live_anchors"), "user_id", Store.text(live, "user_id")));
        return out;
    }

    /** The live of live_id, when it is the caller's (user_id). */
    private static Map<String, Object> ownLive(Call call) {
        Map<String, Object> live = first(call.store.table("lives"), "id", call.arg("live_id"));
        boolean own = live != null && notSelf(call, "user_id") == null && Store.text(live, "user_id").equals(call.arg("user_id"));
        return own ? live : null;
    }

    private static String liveFormError(Call call) {
        if (call.arg("room_name").isEmpty()) {
            return "请输入直播标题";
        }
        return number(call, "end_time") <= number(call, "start_time") ? "结束时间必须晚于开始时间" : null;
    }

    /** null when the user named by the parameter is the caller's (the user of the token's employee). */
    private static String notSelf(Call call, String param) {
        for (Map<String, Object> user : call.store.table("users")) {
            if (Store.text(user, "user_id").equals(call.arg(param))) {
                boolean mine = Store.text(user, "employeeid").equals(Store.text(call.caller, "employeeid"));
                return mine ? null : "用户与令牌不符";
            }
        }
        return "用户不存在";
    }

    private static long number(Map<String, Object> row, String field) {
        String v = Store.text(row, field);
        return v.isEmpty() ? 0 : Long.parseLong(v);
    }

    // ---------------------------------------------------------------- shared

    /** One page of the rows (page from 1, the size in the named parameter) and the paging keys of the fans server. */
    private static Answer paged(List<Map<String, Object>> rows, Call call, String sizeParam) {
        int size = (int) Math.max(1, number(call, sizeParam));
        int page = (int) Math.max(1, number(call, "page"));
        return Answer.rows(page(rows, page, size)).with("current_page", page).with("total", rows.size())
                .with("total_pages", (rows.size() + size - 1) / size);
    }

    /** A success without rows (the keys of the answer follow through with()). */
    private static Answer ok() {
        return Answer.rows(new ArrayList<Map<String, Object>>());
    }

    private static long number(Call call, String name) {
        try {
            return Long.parseLong(call.arg(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Comparator<Map<String, Object>> byNumber(final String field, final boolean descending) {
        return new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                int c = Long.compare(Long.parseLong(Store.text(a, field)), Long.parseLong(Store.text(b, field)));
                return descending ? -c : c;
            }
        };
    }

    private static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
