/*
 * Part of the plain stand-in of the app's business server (see StandInServer): what an op answers, before the
 * route's envelope is put around it. A failure may still carry rows (fail(message, rows)): the asmx envelope
 * answers them as its data, the others leave them out.
 */
package com.welsatix.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Answer {

    final boolean ok;
    final String message;
    final List<Map<String, Object>> rows;
    /** Further top-level keys of the envelope (summary_data, row_count, json_data, …), in order. */
    final Map<String, Object> extra = new LinkedHashMap<>();

    private Answer(boolean ok, String message, List<Map<String, Object>> rows) {
        this.ok = ok;
        this.message = message;
        this.rows = rows;
    }

    static Answer rows(List<Map<String, Object>> rows) {
        return new Answer(true, "", rows);
    }

    /** A success that says something (the app shows its errmsg, or compares it with "ok"). */
    static Answer ok(String message) {
        return new Answer(true, message, new ArrayList<Map<String, Object>>());
    }

    static Answer fail(String message) {
        return new Answer(false, message, null);
    }

    /** A failure that still carries rows (the app reads the rows of some refusals, e.g. duplicates to choose from). */
    static Answer fail(String message, List<Map<String, Object>> rows) {
        return new Answer(false, message, rows);
    }

    Answer with(String key, Object value) {
        extra.put(key, value);
        return this;
    }
}
