/*
 * Part of the plain stand-in of the app's business server (see StandInServer): one request as the ops see it.
 */
package com.welsatix.standin;

import java.util.Map;

final class Call {

    final Route route;
    /** Query string and form body together, names as sent. */
    final Map<String, String> params;
    final Store store;
    /** The record the caller's token was found in (a session made by login, or a seeded token row); empty for auth=none. */
    final Map<String, Object> caller;
    /** The file parts of a multipart body, by part name (their file names are in params). */
    final Map<String, byte[]> uploads;

    Call(Route route, Map<String, String> params, Store store, Map<String, Object> caller, Map<String, byte[]> uploads) {
        this.route = route;
        this.params = params;
        this.store = store;
        this.caller = caller;
        this.uploads = uploads;
    }

    /** A parameter by canonical name (ASMX names are not case-sensitive), or null. */
    String param(String name) {
        return param(params, name);
    }

    /** The first of the named parameters that is present, trimmed; "" when none is. */
    String arg(String... names) {
        for (String n : names) {
            String v = param(n);
            if (v != null) {
                return v.trim();
            }
        }
        return "";
    }

    static String param(Map<String, String> params, String name) {
        String c = Store.canon(name);
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (Store.canon(p.getKey()).equals(c)) {
                return p.getValue();
            }
        }
        return null;
    }
}
