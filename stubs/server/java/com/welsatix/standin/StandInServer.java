/*
 * StandInServer: a plain stand-in of the app's business server, written for this build (the real server can't be
 * had). It is not the product's server and holds no code of it; it answers from stored records only.
 *
 * How the app reaches it: not by any change to the app. The app's JVM gets
 *   -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=P -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=P
 *   -Djavax.net.ssl.trustStore=<made at start> -Djavax.net.ssl.trustStorePassword=standin
 * (see jvmSettings()), so every request of its OkHttp clients, whatever host it names, comes to port P:
 * plain http in absolute form, https as CONNECT (ended here with a certificate keytool makes at start), the
 * websockets as upgrades that are accepted and then kept open silently (Front).
 *
 * What answers: seed/routes.tsv maps a URL path (the host is ignored) to an op on a table and an envelope
 * (Route documents the columns and options). The tables live in memory, loaded from seed/<table>.json and
 * reloaded on reset (GET /standin/reset); GET /standin/table/<name> shows a table as JSON. Login (Computed)
 * checks the seeded users (MD5 password) and issues an access_token; every other route checks the caller's
 * token (auth option) and answers a bad one the way the app expects: errmsg "access token错误" in the errcode
 * envelope, status "fail" in the old Rows envelope.
 *
 * Start alone: java -cp <classes>:<gson.jar>:stubs/server com.welsatix.standin.StandInServer [port]
 * (or -Dstandin.seed=stubs/server/seed); it prints the JVM settings above. Tests use
 * com.welsatix.app.support.StandIn, which starts one per JVM.
 */
package com.welsatix.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class StandInServer {

    /** The app's own https host (TaskRetrofitClient); the live/fans hosts come from the seeded wxserverurl values. */
    private static final String OPENAPI_HOST = "openapi.example";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> tableNames = new LinkedHashSet<>();
    /** The seed files of the tables: table.json and table@part.json. */
    private final List<String> seedJson = seedFiles(".json");
    private final HttpServer http;
    private final Front front;

    private StandInServer(int port) throws Exception {
        List<Route> all = new ArrayList<>();
        for (String file : seedFiles(".tsv")) {
            all.addAll(Route.parse(Store.seedText(file)));
        }
        for (Route r : all) {
            routes.put(r.path.toLowerCase(Locale.ROOT), r);
            tableNames.add(r.table);
            String auth = r.option("auth", "sessions.access_token");
            if (auth.contains(".")) {
                tableNames.add(auth.substring(0, auth.indexOf('.')));
            }
        }
        for (String file : seedJson) {
            String name = file.substring(0, file.length() - ".json".length());
            tableNames.add(name.contains("@") ? name.substring(0, name.indexOf('@')) : name);
        }
        reset();
        List<String> tlsHosts = new ArrayList<>();
        tlsHosts.add(OPENAPI_HOST);
        synchronized (store) {
            for (Map<String, Object> row : store.table("sxbtokens")) {
                String host = URI.create(Store.text(row, "wxserverurl")).getHost();
                if (host != null && !tlsHosts.contains(host)) {
                    tlsHosts.add(host);
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                StandInServer.this.handle(exchange);
            }
        });
        http.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stand-in-http");
                t.setDaemon(true);
                return t;
            }
        }));
        http.start();
        front = new Front(port, http.getAddress().getPort(), tlsHosts);
        Front.daemon(front);
    }

    /** Starts a stand-in on the loopback port given (0: a free one). */
    public static StandInServer start(int port) throws Exception {
        return new StandInServer(port);
    }

    public int port() {
        return front.port();
    }

    /** The system properties that send a JVM's http, https and websocket traffic here. */
    public Map<String, String> jvmSettings() {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("http.proxyHost", "127.0.0.1");
        p.put("http.proxyPort", String.valueOf(port()));
        p.put("https.proxyHost", "127.0.0.1");
        p.put("https.proxyPort", String.valueOf(port()));
        p.put("http.nonProxyHosts", "localhost|127.*|[::1]");
        p.put("javax.net.ssl.trustStore", front.trustStore.getPath());
        p.put("javax.net.ssl.trustStorePassword", Front.STORE_PASSWORD);
        p.put("javax.net.ssl.trustStoreType", "PKCS12");
        return p;
    }

    /** Puts every table back to its seed, with the pictures at its links (Pictures); open sessions end. */
    public void reset() throws IOException {
        store.reset(tableNames, seedJson);
        Pictures.seed(store, tableNames);
    }

    public void stop() throws IOException {
        front.close();
        http.stop(0);
    }

    /**
     * The names of the seed files ending in {@code suffix} (routes*.tsv: the routing tables of the areas;
     * *.json: the tables), when the seed folder can be listed (a folder, not a jar).
     */
    private static List<String> seedFiles(String suffix) {
        List<String> names = new ArrayList<>();
        String dir = System.getProperty("standin.seed");
        File folder = null;
        if (dir != null) {
            folder = new File(dir);
        } else {
            URL url = Store.class.getResource("/seed/routes.tsv");
            if (url != null && "file".equals(url.getProtocol())) {
                folder = new File(URI.create(url.toString())).getParentFile();
            }
        }
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(suffix)) {
                    names.add(f.getName());
                }
            }
        }
        if (names.isEmpty() && suffix.equals(".tsv")) {
            names.add("routes.tsv");
        }
        Collections.sort(names);
        return names;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, byte[]> uploads = new LinkedHashMap<>();
            byte[] raw = Front.readAll(ex.getRequestBody());
            Map<String, String> params = params(ex, raw, uploads);
            if (path.startsWith("/standin/")) {
                admin(ex, path);
                return;
            }
            Route r = routes.get(path.toLowerCase(Locale.ROOT));
            byte[] file = store.file(path);
            if (r == null && file != null && ex.getRequestMethod().equals("GET")) {
                sendBytes(ex, 200, file.length > 0 && file[0] == (byte) 0x89 ? "image/png" : "image/jpeg", file);
                return;
            }
            if (r == null && ex.getRequestMethod().equals("PUT")) {
                // a storage endpoint (the picture uploads of utils.OssService): keep the body, serve it back by GET
                store.putFile(path, raw);
                send(ex, 200, "text/plain; charset=utf-8", "");
                return;
            }
            if (r == null) {
                System.err.println("stand-in: no route for " + ex.getRequestMethod() + " "
                        + ex.getRequestHeaders().getFirst("Host") + path + " " + params.keySet());
                send(ex, 404, "text/plain; charset=utf-8", "no route for " + path);
                return;
            }
            Map<String, Object> caller = caller(r, params);
            Answer a = caller == null ? Answer.fail("access token错误") : r.run(new Call(r, params, store, caller, uploads));
            String body = render(r, a);
            send(ex, 200, body.startsWith("<") ? "text/xml; charset=utf-8" : "application/json; charset=utf-8", body);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
        }
    }

    private void admin(HttpExchange ex, String path) throws IOException {
        if (path.equals("/standin/reset")) {
            reset();
            send(ex, 200, "text/plain; charset=utf-8", "ok");
        } else if (path.startsWith("/standin/table/")) {
            String json;
            synchronized (store) {
                json = gson.toJson(store.table(path.substring("/standin/table/".length())));
            }
            send(ex, 200, "application/json; charset=utf-8", json);
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "no admin path " + path);
        }
    }

    /** The record the caller's token is found in (auth option), an empty one for auth=none, null for a bad token. */
    private Map<String, Object> caller(Route r, Map<String, String> params) {
        String auth = r.option("auth", "sessions.access_token");
        if (auth.equals("none")) {
            return new LinkedHashMap<>();
        }
        String token = Call.param(params, "access_token");
        if (token == null) {
            token = Call.param(params, "erp_access_token");
        }
        if (token == null || token.trim().isEmpty()) {
            return null;
        }
        String table = auth.substring(0, auth.indexOf('.'));
        String field = auth.substring(auth.indexOf('.') + 1);
        synchronized (store) {
            for (Map<String, Object> row : store.table(table)) {
                if (Store.text(row, field).equals(token.trim())) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The answer in the route's envelope, in the exact text the app parses or compares. */
    private String render(Route r, Answer a) {
        List<Map<String, Object>> none = new ArrayList<>();
        switch (r.envelope) {
            case "asmx": {
                // hand-formatted: the app compares the empty answer with {"errcode":"1","errmsg":"", "data":[]};
                // a failure answers the rows it carries (Answer.fail(message, rows)), else none
                StringBuilder b = new StringBuilder("{\"errcode\":\"").append(a.ok ? "1" : "0")
                        .append("\",\"errmsg\":").append(gson.toJson(a.message))
                        .append(", \"data\":").append(gson.toJson(a.ok || a.rows != null ? a.rows : none));
                for (Map.Entry<String, Object> e : a.extra.entrySet()) {
                    b.append(",").append(gson.toJson(e.getKey())).append(":").append(gson.toJson(e.getValue()));
                }
                return xml(b.append("}").toString());
            }
            case "rows": {
                // the empty answer is exactly {"Rows":[]}
                String flag = r.option("statuskey", "status");
                List<Map<String, Object>> rows = new ArrayList<>();
                if (a.ok) {
                    for (Map<String, Object> row : a.rows) {
                        row.put(flag, "success");
                        rows.add(row);
                    }
                } else {
                    Map<String, Object> fail = new LinkedHashMap<>();
                    fail.put(flag, "fail");
                    fail.put("errmsg", a.message);
                    rows.add(fail);
                }
                return xml("{\"Rows\":" + gson.toJson(rows) + "}");
            }
            case "php":
            case "openapi": {
                boolean php = r.envelope.equals("php");
                Map<String, Object> top = new LinkedHashMap<>();
                top.put("code", a.ok == php ? 1 : 0);
                top.put("msg", a.message);
                if (a.ok) {
                    Map<String, Object> payload = php ? top : new LinkedHashMap<String, Object>();
                    String into = r.option("into", null);
                    if (into != null) {
                        payload.put(into, a.rows);
                    } else if (!a.rows.isEmpty()) {
                        payload.putAll(a.rows.get(0));
                    }
                    payload.putAll(a.extra);
                    if (!php) {
                        top.put("data", payload);
                    }
                }
                return gson.toJson(top);
            }
            case "text":
                // a bare value in the ASMX wrapping (SetDBStatus answers true): the first field of the first row
                return xml(a.ok && !a.rows.isEmpty() && !a.rows.get(0).isEmpty()
                        ? String.valueOf(a.rows.get(0).values().iterator().next()) : "false");
            default:
                throw new IllegalStateException("unknown envelope " + r.envelope + " for " + r.path);
        }
    }

    /** The ASMX reply: the text inside <string>, XML-escaped. */
    private static String xml(String json) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<string xmlns=\"http://tempuri.org/\">"
                + json.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</string>";
    }

    /** Query string, url-encoded form body and the text parts of a multipart body, as one map; file parts go to uploads. */
    private static Map<String, String> params(HttpExchange ex, byte[] body, Map<String, byte[]> uploads) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        decode(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(body, StandardCharsets.UTF_8), params);
        } else if (lower.startsWith("multipart/") && lower.contains("boundary=")) {
            multipart(body, type.substring(lower.indexOf("boundary=") + "boundary=".length()).replace("\"", ""), params, uploads);
        }
        return params;
    }

    /** Splits a multipart body on its boundary: parts with a filename are files, the others text parameters. */
    private static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> uploads) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary;
        int at = text.indexOf(sep);
        while (at >= 0) {
            int start = at + sep.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int next = text.indexOf(sep, start);
            if (next < 0) {
                break;
            }
            String part = text.substring(start, next);
            int head = part.indexOf("\r\n\r\n");
            if (head >= 0) {
                String headers = part.substring(0, head);
                String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                String name = headerValue(headers, "name");
                String fileName = headerValue(headers, "filename");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (name != null && fileName != null) {
                    uploads.put(name, bytes);
                    params.put(name, fileName);
                } else if (name != null) {
                    params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static void decode(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        sendBytes(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in listening on 127.0.0.1:" + server.port());
        StringBuilder settings = new StringBuilder();
        for (Map.Entry<String, String> e : server.jvmSettings().entrySet()) {
            settings.append(" -D").append(e.getKey()).append('=').append(e.getValue());
        }
        System.out.println("JVM settings for the app:" + settings);
        Thread.currentThread().join();
    }
}
