/*
 * Part of the plain stand-in of the app's business server (see StandInServer): the small helpers the area classes
 * (Computed*) share: figures and dates in the tables' text form, code lists, finding, copying, summing and paging
 * rows, and the employee names several areas show.
 */
package com.welsatix.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Rows {

    private Rows() {
    }

    // ---------------------------------------------------------------- figures

    /** A stored or sent figure as a number: 0 when absent, empty or not a number. */
    static BigDecimal num(Object value) {
        String s = value == null ? "" : String.valueOf(value).trim();
        try {
            return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** A record's field (by canonical name) as a number, 0 when absent, empty or not a number. */
    static BigDecimal num(Map<String, Object> row, String field) {
        return num(Store.text(row, field));
    }

    /** A number as the tables write it: no trailing zeros, no exponent (100, 2.5, 0). */
    static String plain(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString();
    }

    /** A figure as the report and home screens read it: at most two decimals (half up), no trailing zeros, 0 as "0". */
    static String text(BigDecimal v) {
        BigDecimal r = v.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return r.signum() == 0 ? "0" : r.toPlainString();
    }

    /** The sum of a field over the rows, as plain text. */
    static String total(List<Map<String, Object>> rows, String field) {
        BigDecimal t = BigDecimal.ZERO;
        for (Map<String, Object> r : rows) {
            t = t.add(num(Store.text(r, field)));
        }
        return plain(t);
    }

    // ---------------------------------------------------------------- texts and dates

    /** A quoted, comma-separated code list as the app sends it ('SZ01','SZ02' or SZ01,SZ02) as an ordered set; empty for none. */
    static Set<String> codes(String list) {
        Set<String> out = new LinkedHashSet<>();
        if (list != null) {
            for (String c : list.split(",")) {
                String code = c.replace("'", "").trim();
                if (!code.isEmpty()) {
                    out.add(code);
                }
            }
        }
        return out;
    }

    /** A value trimmed and without the single quotes around it ('星语' -> 星语); "" for null. */
    static String unquote(String v) {
        String t = v == null ? "" : v.trim();
        return t.length() >= 2 && t.startsWith("'") && t.endsWith("'") ? t.substring(1, t.length() - 1) : t;
    }

    /** A text member of a JSON object, trimmed; "" when absent or null. */
    static String jsonText(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    /** Now, written with the pattern given (yyyy/MM/dd HH:mm:ss, yyyyMMdd, …). */
    static String today(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    /** Today as the tables write it: yyyy-MM-dd. */
    static String today() {
        return today("yyyy-MM-dd");
    }

    /** Now as the tables write it: yyyy-MM-dd HH:mm:ss. */
    static String now() {
        return today("yyyy-MM-dd HH:mm:ss");
    }

    // ---------------------------------------------------------------- rows

    /** The first row whose field equals the value, or null. */
    static Map<String, Object> first(List<Map<String, Object>> rows, String field, String value) {
        for (Map<String, Object> row : rows) {
            if (Store.text(row, field).equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** The first row of a table whose field equals the value, or null. */
    static Map<String, Object> find(Store store, String table, String field, String value) {
        return first(store.table(table), field, value);
    }

    /** The first row whose field, trimmed, equals the value, or null. */
    static Map<String, Object> firstTrimmed(List<Map<String, Object>> rows, String field, String value) {
        for (Map<String, Object> row : rows) {
            if (Store.text(row, field).trim().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** A new (changeable) list of one row. */
    static List<Map<String, Object>> one(Map<String, Object> row) {
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(row);
        return out;
    }

    /** Copies of the rows, to answer without handing out the stored records. */
    static List<Map<String, Object>> copies(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            out.add(new LinkedHashMap<>(r));
        }
        return out;
    }

    /** The distinct values of a field among the rows, in first-seen order, each as a row of that one key. */
    static List<Map<String, Object>> distinct(List<Map<String, Object>> rows, String field) {
        List<String> seen = new ArrayList<>();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            String v = Store.text(r, field);
            if (!seen.contains(v)) {
                seen.add(v);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put(field, v);
                out.add(row);
            }
        }
        return out;
    }

    /** Page {@code page} (from 1) of {@code size} items (both at least 1): a new list, empty past the end. */
    static <T> List<T> page(List<T> items, int page, int size) {
        int from = Math.min(items.size(), (page - 1) * size);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    // ---------------------------------------------------------------- lookups several areas share

    /** The caller's rows of employee_locations; sales shops only (flag I) when asked. */
    static List<Map<String, Object>> shopsOf(Call call, boolean salesOnly) {
        List<Map<String, Object>> out = new ArrayList<>();
        String me = Store.text(call.caller, "employeeid");
        for (Map<String, Object> row : call.store.table("employee_locations")) {
            if (Store.text(row, "employeeid").equals(me)
                    && (!salesOnly || Store.text(row, "flag").trim().equals("I"))) {
                out.add(row);
            }
        }
        return out;
    }

    /** An employee's displayname; "" for none. */
    static String employeeName(Store store, String id) {
        Map<String, Object> e = id.isEmpty() ? null : find(store, "employees", "employeeid", id);
        return e == null ? "" : Store.text(e, "displayname");
    }

    /** The description of a producttypes code of the type (货品种类, 款式, 成色); "" for none. */
    static String typeDesc(Store store, String type, String code) {
        for (Map<String, Object> t : store.table("producttypes")) {
            if (Store.text(t, "type").equals(type) && Store.text(t, "code").trim().equals(code.trim())) {
                return Store.text(t, "description");
            }
        }
        return "";
    }

    /** The code of a goods category (producttypes 货品种类) by its description; "" for none. */
    static String categoryCode(Store store, String description) {
        for (Map<String, Object> t : store.table("producttypes")) {
            if (Store.text(t, "type").equals("货品种类") && Store.text(t, "description").trim().equals(description)) {
                return Store.text(t, "code").trim();
            }
        }
        return "";
    }
}
