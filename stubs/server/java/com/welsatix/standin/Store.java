/*
 * Part of the plain stand-in of the app's business server (see StandInServer): the in-memory tables.
 * Each table is a list of records (field name -> String, number, nested list or object), loaded from
 * seed/<table>.json and put back to that seed on every reset.
 */
package com.welsatix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Store {

    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    /** Stored files (uploaded pictures) by URL path; served back by GET at that path. */
    private final Map<String, byte[]> files = new HashMap<>();

    /** The seed text of one file: from the folder in -Dstandin.seed, else from seed/ on the class path. */
    static String seedText(String name) throws IOException {
        byte[] bytes = seedBytes(name);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /** The bytes of one seed file (as seedText), or null. */
    static byte[] seedBytes(String name) throws IOException {
        String dir = System.getProperty("standin.seed");
        InputStream in;
        if (dir != null) {
            File f = new File(dir, name);
            in = f.exists() ? new FileInputStream(f) : null;
        } else {
            in = Store.class.getResourceAsStream("/seed/" + name);
        }
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Empties every table and loads each named one from its seed files: name.json, then every name@part.json
     * among {@code files} (an area adds its rows to a shared table in a file of its own). No file gives an empty table.
     */
    synchronized void reset(Iterable<String> names, List<String> files) throws IOException {
        tables.clear();
        this.files.clear();
        for (String name : names) {
            List<Map<String, Object>> rows = new ArrayList<>();
            List<String> parts = new ArrayList<>();
            parts.add(name + ".json");
            for (String f : files) {
                if (f.startsWith(name + "@") && f.endsWith(".json")) {
                    parts.add(f);
                }
            }
            for (String part : parts) {
                String text = seedText(part);
                if (text == null) {
                    continue;
                }
                for (JsonElement e : new JsonParser().parse(text).getAsJsonArray()) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> row = (Map<String, Object>) toJava(e);
                    rows.add(row);
                }
            }
            tables.put(name, rows);
        }
    }

    /** Keeps a file to be served at a URL path (host ignored). */
    synchronized void putFile(String path, byte[] bytes) {
        files.put(path.toLowerCase(Locale.ROOT), bytes);
    }

    /** The file stored at a URL path, or null. */
    synchronized byte[] file(String path) {
        return files.get(path.toLowerCase(Locale.ROOT));
    }

    /** The live rows of a table; callers synchronize on the store while they use them. */
    synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** Field names compare lower-cased with '_' removed: receive_date = receivedate = receiveDate. */
    static String canon(String name) {
        return name.toLowerCase(Locale.ROOT).replace("_", "");
    }

    /** The name under which a record holds a field, found by canonical name, or null. */
    static String field(Map<String, Object> row, String name) {
        String c = canon(name);
        for (String key : row.keySet()) {
            if (canon(key).equals(c)) {
                return key;
            }
        }
        return null;
    }

    /** A record's value for a field found by canonical name, as text ("" when absent). */
    static String text(Map<String, Object> row, String name) {
        String key = field(row, name);
        Object v = key == null ? null : row.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    /** Seed JSON to plain Java values; whole numbers stay whole (Long), so they are written back as 5, not 5.0. */
    static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> m : ((JsonObject) e).entrySet()) {
                map.put(m.getKey(), toJava(m.getValue()));
            }
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) {
                list.add(toJava(x));
            }
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) && !p.getAsString().contains(".") ? (Object) p.getAsLong() : (Object) d;
        }
        return p.getAsString();
    }
}
