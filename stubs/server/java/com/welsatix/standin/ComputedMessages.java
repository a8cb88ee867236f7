/*
 * Part of the plain stand-in of the app's business server (see StandInServer): the computed answers of the chat and
 * message screens (routes-messages.tsv, op computed:Messages.<method>): chat groups and their members, pictures (the
 * file itself is kept by the stand-in's PUT storage) and messages sent to colleagues or groups (stored as the
 * receivers' waiting messages in chatmessages, which get_UnreadMessage answers), the goods of a sale waiting for a
 * discount approval and the approval or rejection of it. An approval changes the state the checkout's poll reads: the
 * invoice's confirmflag (check_apprvalstatus) and the requests in invoice_approvals (written by send_apprvalmessage,
 * see ComputedSales).
 * The push service and the notice socket can't be stood in: the test-support call /test/messages/pushes answers the
 * messages the server would push to a user now (waiting chat messages, and one approval message per open approval
 * request), in the lower-case form of a push message, for a test to hand to the app's receiver or notice socket.
 */
package com.welsatix.standin;

import static com.welsatix.standin.Rows.find;
import static com.welsatix.standin.Rows.jsonText;
import static com.welsatix.standin.Rows.num;
import static com.welsatix.standin.Rows.one;
import static com.welsatix.standin.Rows.plain;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ComputedMessages {

    /** The enterprise account the approval requests come from (seed contacts@messages.json). */
    static final String APPROVAL_ACCOUNT = "sxpub002";
    /** Where an approval message's para points; the app adds access_token and sxUnionID. */
    static final String APPROVE_URL = "http://app.example/sxapp/approval/default.asmx/approval_invoice";
    /** The storage address of chat pictures: the bucket and endpoint the chat screens upload to. */
    static final String PICTURE_URL = "http://sxapp.oss-cn-shenzhen.aliyuncs.com/appImages/";

    private ComputedMessages() {
    }

    private static String me(Call call) {
        return Store.text(call.caller, "sxunionid");
    }

    /** PREFIX + (highest number after PREFIX in the field so far + 1), zero-padded to four digits. */
    private static String next(Store store, String table, String field, String prefix) {
        long max = 0;
        for (Map<String, Object> row : store.table(table)) {
            String v = Store.text(row, field);
            if (v.startsWith(prefix)) {
                try {
                    max = Math.max(max, Long.parseLong(v.substring(prefix.length())));
                } catch (NumberFormatException ignored) {
                    // another numbering
                }
            }
        }
        return prefix + String.format(Locale.ROOT, prefix.isEmpty() ? "%d" : "%04d", max + 1);
    }

    // ---------------------------------------------------------------- groups

    private static boolean member(Store store, String groupId, String sxunionid) {
        for (Map<String, Object> m : store.table("chat_group_members")) {
            if (Store.text(m, "groupid").equals(groupId) && Store.text(m, "sxunionid").equals(sxunionid)) {
                return true;
            }
        }
        return false;
    }

    /** get_grouplist: the groups the caller belongs to. */
    static Answer groups(Call call) {
        synchronized (call.store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : call.store.table("chat_groups")) {
                if (member(call.store, Store.text(g, "groupid"), me(call))) {
                    Map<String, Object> row = new LinkedHashMap<>(g);
                    row.remove("owner");
                    out.add(row);
                }
            }
            return Answer.rows(out);
        }
    }

    /** get_groupMember: the members of GroupID, for a caller who is one of them. */
    static Answer groupMembers(Call call) {
        String groupId = call.arg("GroupID");
        synchronized (call.store) {
            if (find(call.store, "chat_groups", "groupid", groupId) == null) {
                return Answer.fail("群组不存在");
            }
            if (!member(call.store, groupId, me(call))) {
                return Answer.fail("你不是该群组的成员");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : call.store.table("chat_group_members")) {
                if (Store.text(m, "groupid").equals(groupId)) {
                    out.add(new LinkedHashMap<>(m));
                }
            }
            return Answer.rows(out);
        }
    }

    /** add_group: a new group without a name yet, the caller its owner and first member. */
    static Answer addGroup(Call call) {
        synchronized (call.store) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("groupid", next(call.store, "chat_groups", "groupid", ""));
            g.put("groupname", "");
            g.put("groupdesc", "");
            g.put("groupimageurl", call.arg("GroupImageURL"));
            g.put("owner", me(call));
            call.store.table("chat_groups").add(g);
            addMemberRow(call.store, Store.text(g, "groupid"), me(call), Store.text(call.caller, "displayname"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("groupid", g.get("groupid"));
            out.put("groupimageurl", g.get("groupimageurl"));
            return Answer.rows(one(out));
        }
    }

    /** edit_groupinfo: name, description and picture of a group the caller belongs to. */
    static Answer editGroup(Call call) {
        String groupId = call.arg("GroupID");
        synchronized (call.store) {
            Map<String, Object> g = find(call.store, "chat_groups", "groupid", groupId);
            if (g == null) {
                return Answer.fail("群组不存在");
            }
            if (!member(call.store, groupId, me(call))) {
                return Answer.fail("你不是该群组的成员");
            }
            if (call.arg("GroupName").isEmpty()) {
                return Answer.fail("群名不能为空");
            }
            g.put("groupname", call.arg("GroupName"));
            g.put("groupdesc", call.arg("GroupDesc"));
            g.put("groupimageurl", call.arg("GroupImageURL"));
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    private static void addMemberRow(Store store, String groupId, String sxunionid, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("groupid", groupId);
        m.put("sxunionid", sxunionid);
        m.put("displayname", name);
        m.put("userdefinename", "");
        store.table("chat_group_members").add(m);
    }

    /** add_user: a contact (addsxUnionID) joins the group. */
    static Answer addMember(Call call) {
        String groupId = call.arg("GroupID");
        String who = call.arg("addsxUnionID");
        synchronized (call.store) {
            if (find(call.store, "chat_groups", "groupid", groupId) == null) {
                return Answer.fail("群组不存在");
            }
            Map<String, Object> contact = find(call.store, "contacts", "sxunionid", who);
            if (contact == null || Store.text(contact, "type").equals("public")) {
                return Answer.fail("联系人不存在");
            }
            if (member(call.store, groupId, who)) {
                return Answer.fail(Store.text(contact, "displayname") + "已在群组中");
            }
            addMemberRow(call.store, groupId, who, Store.text(contact, "displayname"));
            return Answer.rows(new ArrayList<Map<String, Object>>());
        }
    }

    /** delete_user: a member (delsxUnionID) leaves the group; the owner stays. */
    static Answer deleteMember(Call call) {
        String groupId = call.arg("GroupID");
        String who = call.arg("delsxUnionID");
        synchronized (call.store) {
            Map<String, Object> g = find(call.store, "chat_groups", "groupid", groupId);
            if (g == null) {
                return Answer.fail("群组不存在");
            }
            if (Store.text(g, "owner").equals(who)) {
                return Answer.fail("不能移除群主");
            }
            List<Map<String, Object>> rows = call.store.table("chat_group_members");
            for (int i = 0; i < rows.size(); i++) {
                if (Store.text(rows.get(i), "groupid").equals(groupId) && Store.text(rows.get(i), "sxunionid").equals(who)) {
                    rows.remove(i);
                    return Answer.rows(new ArrayList<Map<String, Object>>());
                }
            }
            return Answer.fail("该成员不在群组中");
        }
    }

    // ---------------------------------------------------------------- messages

    /** save_mediaInfo: records a picture by its MD5; the app uploads it under filename and sends url. */
    static Answer saveMedia(Call call) {
        String md5 = call.arg("md5");
        if (md5.isEmpty()) {
            return Answer.fail("md5不能为空");
        }
        synchronized (call.store) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("mediaid", next(call.store, "chat_media", "mediaid", "MD"));
            m.put("mediatype", call.arg("Mediatype"));
            m.put("md5", md5);
            m.put("filename", md5 + "." + (call.arg("extension").isEmpty() ? "jpg" : call.arg("extension")));
            m.put("url", PICTURE_URL + m.get("filename"));
            m.put("owner", me(call));
            call.store.table("chat_media").add(m);
            Map<String, Object> out = new LinkedHashMap<>(m);
            out.remove("owner");
            return Answer.rows(one(out));
        }
    }

    /**
     * sendmessage: each message of jsonMessage ({"data":[{MsgType, ToUserName, FromUserName, CreateTime, Content |
     * Mediaid, Url}]}) waits for its receivers in chatmessages: the colleague (TargetType user) or every other member
     * of the group ("group" + id, TargetType group). Answers the message ids.
     */
    static Answer send(Call call) {
        List<JsonObject> messages = new ArrayList<>();
        try {
            for (JsonElement e : new JsonParser().parse(call.arg("jsonMessage")).getAsJsonObject().getAsJsonArray("data")) {
                messages.add(e.getAsJsonObject());
            }
        } catch (RuntimeException e) {
            return Answer.fail("消息格式错误");
        }
        boolean group = call.arg("TargetType").equals("group");
        synchronized (call.store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject msg : messages) {
                String type = jsonText(msg, "MsgType");
                String to = jsonText(msg, "ToUserName");
                List<String> receivers = new ArrayList<>();
                if (group) {
                    String groupId = to.startsWith("group") ? to.substring("group".length()) : to;
                    if (!member(call.store, groupId, me(call))) {
                        return Answer.fail("你不是该群组的成员");
                    }
                    for (Map<String, Object> m : call.store.table("chat_group_members")) {
                        if (Store.text(m, "groupid").equals(groupId) && !Store.text(m, "sxunionid").equals(me(call))) {
                            receivers.add(Store.text(m, "sxunionid"));
                        }
                    }
                } else {
                    if (find(call.store, "contacts", "sxunionid", to) == null) {
                        return Answer.fail("接收人不存在");
                    }
                    receivers.add(to);
                }
                if (type.equals("text") && jsonText(msg, "Content").isEmpty()) {
                    return Answer.fail("消息内容不能为空");
                }
                if (type.equals("image") && find(call.store, "chat_media", "mediaid", jsonText(msg, "Mediaid")) == null) {
                    return Answer.fail("图片不存在");
                }
                String msgId = next(call.store, "chatmessages", "msgid", "MS");
                for (String receiver : receivers) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("msgid", msgId);
                    row.put("receiver", receiver);
                    row.put("fromusername", me(call));
                    row.put("tousername", to);
                    row.put("msgtype", type);
                    row.put("content", jsonText(msg, "Content"));
                    row.put("createtime", jsonText(msg, "CreateTime"));
                    row.put("url", jsonText(msg, "Url"));
                    row.put("mediaid", jsonText(msg, "Mediaid"));
                    // a message holds only the fields it has (a text has no url: the chat shows a url as a picture)
                    row.values().removeAll(java.util.Collections.singleton(""));
                    row.put("status", "unread");
                    call.store.table("chatmessages").add(row);
                }
                Map<String, Object> sent = new LinkedHashMap<>();
                sent.put("msgid", msgId);
                sent.put("createtime", jsonText(msg, "CreateTime"));
                sent.put("sendid", me(call));
                out.add(sent);
            }
            return Answer.rows(out);
        }
    }

    // ---------------------------------------------------------------- discount approval

    /** A code of the sale's lines as they are now: an approval of a changed sale is refused. */
    static String checkCode(Store store, String invoiceNo) {
        StringBuilder b = new StringBuilder(invoiceNo);
        for (Map<String, Object> l : store.table("invoice_lines")) {
            if (Store.text(l, "invoiceno").equals(invoiceNo)) {
                b.append('|').append(Store.text(l, "linenumber")).append(',').append(Store.text(l, "productid"))
                        .append(',').append(Store.text(l, "salesprice"));
            }
        }
        return Integer.toHexString(b.toString().hashCode());
    }

    /** get_approval_message: the sale lines of invoice_no and its summary, for the approver to look at. */
    static Answer approvalGoods(Call call) {
        String invoiceNo = call.arg("invoice_no");
        synchronized (call.store) {
            Map<String, Object> inv = find(call.store, "invoices", "invoiceno", invoiceNo);
            if (inv == null) {
                return Answer.fail("找不到销售单记录");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> l : call.store.table("invoice_lines")) {
                if (!Store.text(l, "invoiceno").equals(invoiceNo)) {
                    continue;
                }
                BigDecimal tag = num(l, "invshopprice");
                BigDecimal price = num(l, "salesprice");
                String rate = tag.signum() == 0 ? "1" : plain(price.divide(tag, 4, RoundingMode.HALF_UP));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("标签", Store.text(l, "tag"));
                r.put("项目", Store.text(l, "itemstyle"));
                r.put("是否需要审核", ComputedSales.discountMessage(call.store, Store.text(inv, "location"),
                        Store.text(inv, "custtype"), tag, price).equals("需审核") ? "是" : "否");
                r.put("货品种类", Store.text(l, "sort_desc"));
                r.put("货品描述", Store.text(l, "partnodesc"));
                r.put("条码号", Store.text(l, "barcode"));
                r.put("计价方式", Store.text(l, "itemcalmethod"));
                r.put("金重", Store.text(l, "goldweight"));
                r.put("图片", Store.text(l, "imageurl"));
                r.put("标签工费单价", Store.text(l, "workunitcost"));
                r.put("标签工费", Store.text(l, "workcost"));
                r.put("当天金价", Store.text(l, "goldunitcost"));
                r.put("标签石费", Store.text(l, "diamondcost"));
                r.put("标签价", Store.text(l, "invshopprice"));
                r.put("工费折扣", "1");
                r.put("金价折扣", "1");
                r.put("折扣", rate);
                r.put("实收工费单价", Store.text(l, "workunitcost"));
                r.put("实收工费", Store.text(l, "workcost"));
                r.put("实收金价", Store.text(l, "goldunitcost"));
                r.put("实收石费", Store.text(l, "diamondcost"));
                r.put("实收金额", Store.text(l, "salesprice"));
                r.put("销售明细备注", Store.text(l, "detail_remark"));
                out.add(r);
            }
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("销售单号", invoiceNo);
            summary.put("销售备注", Store.text(inv, "master_remark"));
            summary.put("销售日期", Store.text(inv, "invoicedate"));
            return Answer.rows(out).with("summary_data", one(summary));
        }
    }

    /** Why an invoice can't be approved or rejected now, or null. */
    private static String closed(Map<String, Object> inv) {
        if (inv == null) {
            return "找不到销售单记录";
        }
        String state = Store.text(inv, "confirmflag");
        if (state.equals("已审核")) {
            return "销售单已经被审核完成";
        }
        return state.equals("待审核") ? null : "销售单已" + state;
    }

    /** Gives the invoice the approver's answer (status, by) and ends its open requests with it. */
    private static Answer decide(Call call, Map<String, Object> inv, String invoiceNo, String status, String by) {
        inv.put("confirmflag", status);
        inv.put("confirm_by", by);
        for (Map<String, Object> a : call.store.table("invoice_approvals")) {
            if (Store.text(a, "invoiceno").equals(invoiceNo) && Store.text(a, "status").equals("待审核")) {
                a.put("status", status);
                a.put("confirm_by", by);
            }
        }
        return Answer.rows(new ArrayList<Map<String, Object>>());
    }

    /** approval_invoice (the para of an approval message): the sale becomes 已审核 unless it changed meanwhile. */
    static Answer approve(Call call) {
        String invoiceNo = call.arg("InvoiceNo");
        synchronized (call.store) {
            Map<String, Object> inv = find(call.store, "invoices", "invoiceno", invoiceNo);
            String why = closed(inv);
            if (why != null) {
                return Answer.fail(why);
            }
            if (!checkCode(call.store, invoiceNo).equals(call.arg("checkcode"))) {
                return Answer.fail("销售单内容已被修改，请重新发送审核申请");
            }
            return decide(call, inv, invoiceNo, "已审核", Store.text(call.caller, "displayname"));
        }
    }

    /** unapproval_invoice: the approver refuses; the sale becomes 不通过. */
    static Answer reject(Call call) {
        String invoiceNo = call.arg("InvoiceNo");
        synchronized (call.store) {
            Map<String, Object> inv = find(call.store, "invoices", "invoiceno", invoiceNo);
            String why = closed(inv);
            if (why != null) {
                return Answer.fail(why);
            }
            return decide(call, inv, invoiceNo, "不通过", call.arg("ConfirmBy"));
        }
    }

    // ---------------------------------------------------------------- pushes (test support)

    private static long millis(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The messages the server would push to receiver now, filtered by fromusername and msgtype when given: its
     * waiting chat messages, then one approval message per open request in invoice_approvals (msgid AP + the
     * request's place in that table). Empty fields are left out, as in a push.
     */
    static Answer pushes(Call call) {
        String receiver = call.arg("receiver");
        synchronized (call.store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : call.store.table("chatmessages")) {
                if (Store.text(m, "receiver").equals(receiver) && !Store.text(m, "status").equals("read")) {
                    Map<String, Object> row = new LinkedHashMap<>(m);
                    row.remove("receiver");
                    row.remove("status");
                    out.add(row);
                }
            }
            List<Map<String, Object>> requests = call.store.table("invoice_approvals");
            for (int i = 0; i < requests.size(); i++) {
                Map<String, Object> a = requests.get(i);
                Map<String, Object> inv = find(call.store, "invoices", "invoiceno", Store.text(a, "invoiceno"));
                if (inv == null || !Store.text(a, "approval_sxunionid").equals(receiver) || !Store.text(a, "status").equals("待审核")) {
                    continue;
                }
                String invoiceNo = Store.text(inv, "invoiceno");
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("msgid", String.format(Locale.ROOT, "AP%04d", i + 1));
                row.put("fromusername", APPROVAL_ACCOUNT);
                row.put("tousername", receiver);
                row.put("msgtype", "approval");
                row.put("title", "折扣审核");
                row.put("content", Store.text(inv, "sales") + "申请折扣审核：销售单" + invoiceNo + "，顾客"
                        + Store.text(inv, "invcustname") + "（" + Store.text(inv, "custtype") + "），金额" + Store.text(inv, "amount"));
                row.put("description", "");
                row.put("createtime", String.valueOf(millis(Store.text(inv, "createdate"))));
                row.put("url", "");
                row.put("link", "");
                row.put("mediaid", "");
                row.put("para", APPROVE_URL + "?InvoiceNo=" + invoiceNo + "&checkcode=" + checkCode(call.store, invoiceNo));
                row.put("invoiceno", invoiceNo);
                out.add(row);
            }
            List<Map<String, Object>> picked = new ArrayList<>();
            for (Map<String, Object> row : out) {
                if ((call.arg("fromusername").isEmpty() || Store.text(row, "fromusername").equals(call.arg("fromusername")))
                        && (call.arg("msgtype").isEmpty() || Store.text(row, "msgtype").equals(call.arg("msgtype")))) {
                    // a push leaves out the fields a message doesn't have
                    row.values().removeAll(java.util.Collections.singleton(""));
                    picked.add(row);
                }
            }
            return Answer.rows(picked);
        }
    }
}
