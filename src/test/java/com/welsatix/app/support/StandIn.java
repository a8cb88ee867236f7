package com.welsatix.app.support;

import com.google.gson.JsonArray;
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
import java.nio.charset.StandardCharsets;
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
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
