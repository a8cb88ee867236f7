package com.welsatix.app.support;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welsatix.app.utils.OutXMLJson;
import com.welsatix.app.utils.StrToMd5;
import com.welsatix.standin.StandInServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in business server (stubs/server) for every test. Call {@link #start()} first in each test (before the
 * app builds its first OkHttp client): it starts one server per JVM on a free loopback port, points this JVM's
 * http/https proxy and trust store at it (see StandInServer), and puts every table back to its seed, so each test
 * begins from the seed data.
 * <p>
 * The port is kept in a system property, not a field: Robolectric loads this class once per sandbox, and all
 * sandboxes of the JVM must share the one server the proxy properties point at. So the helpers talk to the server
 * over HTTP (its /standin/ paths), never through an object.
 */
public final class StandIn {

    /** The seeded customer code (the login screen's DBName). */
    public static final String DB = "standard";
    /** Seeded user whose login answer has appversion and csflow_version "版本二" (opens HomePageActivity). */
    public static final String USER_V2 = "zhang";
    /** Seeded user with neither (opens HomeActivity). */
    public static final String USER_V1 = "li";
    /** The password of both seeded users. */
    public static final String PASSWORD = "123456";

    private static final String PORT = "standin.port";

    private StandIn() {
    }

    public static synchronized void start() {
        freshLocalDatabase();
        if (System.getProperty(PORT) == null) {
            try {
                StandInServer server = StandInServer.start(0);
                for (Map.Entry<String, String> e : server.jvmSettings().entrySet()) {
                    System.setProperty(e.getKey(), e.getValue());
                }
                System.setProperty(PORT, String.valueOf(server.port()));
            } catch (Exception e) {
                throw new IllegalStateException("stand-in did not start", e);
            }
        } else {
            reset();
        }
    }

    /**
     * The app keeps its greenDAO session in statics (DaoManger, DaoUtil), opened once on the first test's database
     * file; each test gets a fresh app with fresh files, so the statics are cleared for it to open its own.
     */
    private static void freshLocalDatabase() {
        try {
            for (String[] f : new String[][]{{"com.welsatix.app.dao.DaoManger", "mInstance"},
                    {"com.welsatix.app.utils.DaoUtil", "daoSession"}}) {
                java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every table back to its seed; open sessions end. */
    public static void reset() {
        admin("/standin/reset");
    }

    /** A table as the server holds it now (seed plus what earlier calls wrote). */
    public static JsonArray rows(String table) {
        return new JsonParser().parse(admin("/standin/table/" + table)).getAsJsonArray();
    }

    /** The row a table stored last. */
    public static JsonObject last(String table) {
        JsonArray rows = rows(table);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    /** The row (of a table, or of other rows such as pushed messages) whose field holds the value. */
    public static JsonObject row(String table, String field, String value) {
        return row(rows(table), field, value);
    }

    public static JsonObject row(Iterable<? extends JsonElement> rows, String field, String value) {
        for (JsonElement e : rows) {
            if (value.equals(field(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no row with " + field + " " + value + " in " + rows);
    }

    /** The rows of a table whose field holds the value. */
    public static List<JsonObject> rowsWhere(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows(table)) {
            if (value.equals(field(e.getAsJsonObject(), field))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static String field(JsonObject row, String name) {
        return row.has(name) && !row.get(name).isJsonNull() ? row.get(name).getAsString() : null;
    }

    /** A route of the stand-in (a test-support one, or an app call) through the JVM's proxy, with its parameters (name, value, …): its answer. */
    public static String call(String path, String... params) {
        StringBuilder url = new StringBuilder("http://app.example").append(path).append('?');
        try {
            for (int i = 0; i < params.length; i += 2) {
                url.append(i == 0 ? "" : "&").append(URLEncoder.encode(params[i], "UTF-8")).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
            String answer = read(c.getInputStream());
            if (c.getResponseCode() != 200) {
                throw new AssertionError(path + " answered " + c.getResponseCode());
            }
            return answer;
        } catch (IOException e) {
            throw new AssertionError(path, e);
        }
    }

    /**
     * Logs a seeded user in through the proxy, as the login screen does, and gives the login answer's user record
     * (access_token, sxunionid, employeeid, …) for tests that start past the login screen.
     */
    public static JsonObject login(String loginName) {
        String url = "http://app.example/sxapp/login/default.asmx/login?ServerName=&DBName=" + DB
                + "&LoginName=" + loginName + "&userPwdMD5=" + StrToMd5.stringToMD5(PASSWORD);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            JsonObject answer = new JsonParser().parse(OutXMLJson.OutXmlJson(read(c.getInputStream()))).getAsJsonObject();
            return answer.getAsJsonArray("data").get(0).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String admin(String path) {
        try {
            URL url = new URL("http://127.0.0.1:" + System.getProperty(PORT) + path);
            return read(url.openConnection(Proxy.NO_PROXY).getInputStream());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        return new String(bytes(in), StandardCharsets.UTF_8);
    }

    /** Everything a stream gives (it is closed after). */
    public static byte[] bytes(InputStream in) throws IOException {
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
}
