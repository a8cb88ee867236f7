/*
 * Part of the plain stand-in of the app's business server (see StandInServer): one row of seed/routes.tsv
 * and the generic table operations it names.
 *
 * routes.tsv columns (tab-separated; '#' starts a comment line):
 *   path      the URL path, matched without the host and ignoring case (/sxapp/login/default.asmx/login)
 *   op        list | get | insert | update | delete | status | computed:<name> (a handler in Computed)
 *   table     the table the op works on (seed/<table>.json)
 *   envelope  asmx (XML-wrapped {"errcode","errmsg", "data"}) | rows (XML-wrapped {"Rows":[…]}) |
 *             php ({"code":1,"msg",…}) | openapi ({"code":0,"msg","data"}) |
 *             text (a bare value in the XML wrapping: the first field of the first row, else false)
 *   options   name=value pairs separated by ';':
 *     filter=Param[:field],…      rows whose field equals the request parameter (field defaults to the parameter's
 *                                 name, compared by canonical name); an absent or empty parameter does not filter;
 *                                 a value may be a list: 'A','B' or A,B
 *     range=From:To:field,…       rows whose field (a date text) lies between the two parameters, both inclusive
 *     mine=field,…                rows whose field equals the caller's (the record the token was found in)
 *     view=out[:field],…          answer only these keys, each taken from field (default: out) by canonical name
 *     hide=field,…                leave these fields out of the answer
 *     counter=field:PREFIX        insert: the new record's field gets PREFIX + (highest number so far + 1)
 *     set=field:value,…           status: the value written to each matching record
 *     auth=none | table.field     where the caller's token must be found (default sessions.access_token)
 *     notfound=message            get: the error answered when nothing matches (default: an empty answer)
 *     into=key                    php/openapi: the key the rows go under (default: the first row's fields are merged
 *                                 into the top level for php, and are the "data" object for openapi)
 *     statuskey=Status            rows: the name of the per-row success flag (default status)
 */
package com.welsatix.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Route {

    /** Request parameters that identify the caller and are never stored or used as filters. */
    static final Set<String> CALLER_PARAMS = new HashSet<>(Arrays.asList(
            "sxunionid", "accesstoken", "erpaccesstoken", "erpsxunionid"));

    final String path;
    final String op;
    final String table;
    final String envelope;
    private final Map<String, String> options = new LinkedHashMap<>();

    private Route(String[] cols) {
        path = cols[0].trim();
        op = cols[1].trim();
        table = cols[2].trim();
        envelope = cols[3].trim();
        if (cols.length > 4) {
            for (String pair : cols[4].split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    options.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
    }

    static List<Route> parse(String tsv) {
        List<Route> routes = new ArrayList<>();
        for (String line : tsv.split("\r?\n")) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            routes.add(new Route(line.split("\t")));
        }
        return routes;
    }

    String option(String name, String otherwise) {
        String v = options.get(name);
        return v == null || v.isEmpty() ? otherwise : v;
    }

    private List<String[]> specs(String name) {
        List<String[]> specs = new ArrayList<>();
        String v = options.get(name);
        if (v != null) {
            for (String s : v.split(",")) {
                if (!s.trim().isEmpty()) {
                    specs.add(s.trim().split(":"));
                }
            }
        }
        return specs;
    }

    /** Runs the op. The caller has checked the token. */
    Answer run(Call call) {
        if (op.startsWith("computed:")) {
            return Computed.run(op.substring("computed:".length()), call);
        }
        synchronized (call.store) {
            List<Map<String, Object>> rows = call.store.table(table);
            switch (op) {
                case "list":
                    return Answer.rows(view(matching(rows, call)));
                case "get": {
                    List<Map<String, Object>> found = matching(rows, call);
                    if (found.isEmpty() && options.containsKey("notfound")) {
                        return Answer.fail(options.get("notfound"));
                    }
                    return Answer.rows(view(found.isEmpty() ? found : found.subList(0, 1)));
                }
                case "insert":
                    return Answer.rows(view(Collections.singletonList(insert(rows, call))));
                case "update":
                case "status": {
                    List<Map<String, Object>> found = matching(rows, call);
                    if (found.isEmpty()) {
                        return Answer.fail("找不到记录");
                    }
                    for (Map<String, Object> row : found) {
                        if (op.equals("update")) {
                            merge(row, call.params);
                        } else {
                            for (String[] s : specs("set")) {
                                String key = Store.field(row, s[0]);
                                row.put(key == null ? s[0] : key, s.length > 1 ? s[1] : "");
                            }
                        }
                    }
                    return Answer.rows(view(found));
                }
                case "delete": {
                    List<Map<String, Object>> found = matching(rows, call);
                    if (found.isEmpty()) {
                        return Answer.fail("找不到记录");
                    }
                    Set<Map<String, Object>> gone = Collections.newSetFromMap(new IdentityHashMap<Map<String, Object>, Boolean>());
                    gone.addAll(found);
                    for (Iterator<Map<String, Object>> it = rows.iterator(); it.hasNext(); ) {
                        if (gone.contains(it.next())) {
                            it.remove();
                        }
                    }
                    return Answer.rows(new ArrayList<Map<String, Object>>());
                }
                default:
                    throw new IllegalStateException("unknown op " + op + " for " + path);
            }
        }
    }

    /** The rows that pass the route's filter, range and mine options. */
    List<Map<String, Object>> matching(List<Map<String, Object>> rows, Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (matches(row, call)) {
                out.add(row);
            }
        }
        return out;
    }

    private boolean matches(Map<String, Object> row, Call call) {
        for (String[] s : specs("filter")) {
            String v = call.param(s[0]);
            if (v == null || v.trim().isEmpty()) {
                continue;
            }
            String have = Store.text(row, s.length > 1 ? s[1] : s[0]).trim();
            boolean any = false;
            for (String want : v.split(",")) {
                if (want.trim().replace("'", "").equals(have)) {
                    any = true;
                }
            }
            if (!any) {
                return false;
            }
        }
        for (String[] s : specs("range")) {
            String have = Store.text(row, s[2]);
            String from = call.param(s[0]);
            String to = call.param(s[1]);
            if (from != null && !from.isEmpty() && cut(have, from).compareTo(from) < 0) {
                return false;
            }
            if (to != null && !to.isEmpty() && cut(have, to).compareTo(to) > 0) {
                return false;
            }
        }
        for (String[] s : specs("mine")) {
            if (!Store.text(row, s[0]).equals(Store.text(call.caller, s[0]))) {
                return false;
            }
        }
        return true;
    }

    /** A date text cut to the length of the bound it is compared with (2024-05-01 10:00 against 2024-05-01). */
    private static String cut(String value, String bound) {
        return value.length() > bound.length() ? value.substring(0, bound.length()) : value;
    }

    private Map<String, Object> insert(List<Map<String, Object>> rows, Call call) {
        Map<String, Object> row = new LinkedHashMap<>();
        if (!rows.isEmpty()) {
            for (String key : rows.get(0).keySet()) {
                row.put(key, "");
            }
        }
        merge(row, call.params);
        for (String[] s : specs("counter")) {
            long max = 0;
            for (Map<String, Object> r : rows) {
                String digits = Store.text(r, s[0]).replaceAll("^.*?(\\d*)$", "$1");
                if (!digits.isEmpty()) {
                    max = Math.max(max, Long.parseLong(digits));
                }
            }
            String key = Store.field(row, s[0]);
            row.put(key == null ? s[0] : key, (s.length > 1 ? s[1] : "") + (max + 1));
        }
        rows.add(row);
        return row;
    }

    /** Writes the request parameters into a record, each under the record's own spelling of its name. */
    private static void merge(Map<String, Object> row, Map<String, String> params) {
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (CALLER_PARAMS.contains(Store.canon(p.getKey()))) {
                continue;
            }
            String key = Store.field(row, p.getKey());
            row.put(key == null ? p.getKey() : key, p.getValue());
        }
    }

    /** Copies of the rows as answered: the view's keys, or all fields less the hidden ones. */
    List<Map<String, Object>> view(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<String[]> view = specs("view");
        Set<String> hide = new HashSet<>();
        for (String[] s : specs("hide")) {
            hide.add(Store.canon(s[0]));
        }
        for (Map<String, Object> row : rows) {
            Map<String, Object> copy = new LinkedHashMap<>();
            if (view.isEmpty()) {
                for (Map.Entry<String, Object> e : row.entrySet()) {
                    if (!hide.contains(Store.canon(e.getKey()))) {
                        copy.put(e.getKey(), e.getValue());
                    }
                }
            } else {
                for (String[] s : view) {
                    String key = Store.field(row, s.length > 1 ? s[1] : s[0]);
                    copy.put(s[0], key == null ? "" : row.get(key));
                }
            }
            out.add(copy);
        }
        return out;
    }
}
