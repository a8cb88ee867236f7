/*
 * Part of the plain stand-in of the app's business server (see StandInServer): the port the app's JVM uses as
 * its http and https proxy. Per connection it reads the first request head and
 *   - CONNECT host:443: answers 200, ends TLS there with the stand-in's certificate and goes on with the
 *     decrypted stream as below;
 *   - a websocket upgrade (OkHttp's handshake): answers 101 and keeps the socket open, saying nothing
 *     (pings get pongs, a close gets a close);
 *   - anything else: pipes the connection to the JDK HttpServer that answers the routes.
 * The certificate is made at start by the JDK's keytool into a temporary folder, for the given host names;
 * the trust store beside it holds only that certificate.
 */
package com.welsatix.standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

final class Front implements Runnable {

    static final String STORE_PASSWORD = "standin";

    private final ServerSocket listener;
    private final int backendPort;
    private final SSLContext tls;
    /** The trust store file for the app's JVM (javax.net.ssl.trustStore). */
    final File trustStore;

    Front(int port, int backendPort, List<String> tlsHosts) throws Exception {
        this.backendPort = backendPort;
        File dir = Files.createTempDirectory("standin-tls").toFile();
        File keyStore = new File(dir, "standin-key.p12");
        trustStore = new File(dir, "standin-trust.p12");
        StringBuilder san = new StringBuilder();
        for (String host : tlsHosts) {
            san.append(san.length() == 0 ? "SAN=" : ",").append("dns:").append(host);
        }
        List<String> cmd = new ArrayList<>();
        String[] args = {new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
                "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=stand-in", "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", keyStore.getPath(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD};
        for (String a : args) {
            cmd.add(a);
        }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + out);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("standin", keys.getCertificate("standin"));
        try (OutputStream o = new FileOutputStream(trustStore)) {
            trust.store(o, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(keys, STORE_PASSWORD.toCharArray());
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    int port() {
        return listener.getLocalPort();
    }

    void close() throws IOException {
        listener.close();
    }

    @Override
    public void run() {
        while (!listener.isClosed()) {
            try {
                final Socket s = listener.accept();
                daemon(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            serve(s, new BufferedInputStream(s.getInputStream()));
                        } catch (IOException ignored) {
                            // the app dropped the connection
                        } finally {
                            quietClose(s);
                        }
                    }
                });
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void serve(Socket s, InputStream in) throws IOException {
        byte[] head = readHead(in);
        if (head == null) {
            return;
        }
        String text = new String(head, StandardCharsets.ISO_8859_1);
        OutputStream out = s.getOutputStream();
        if (text.startsWith("CONNECT ")) {
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, "localhost", s.getPort(), true);
            ssl.setUseClientMode(false);
            try {
                ssl.startHandshake();
                serve(ssl, new BufferedInputStream(ssl.getInputStream()));
            } finally {
                quietClose(ssl);
            }
            return;
        }
        String key = header(text, "sec-websocket-key");
        if (key != null && "websocket".equalsIgnoreCase(header(text, "upgrade"))) {
            holdWebSocket(key, in, out);
            return;
        }
        final Socket back = new Socket(InetAddress.getLoopbackAddress(), backendPort);
        try {
            final OutputStream toBack = back.getOutputStream();
            toBack.write(head);
            final InputStream rest = in;
            daemon(new Runnable() {
                @Override
                public void run() {
                    copy(rest, toBack);
                    quietClose(back);
                }
            });
            copy(back.getInputStream(), out);
        } finally {
            quietClose(back);
        }
    }

    /** 101 with the accept value of RFC 6455, then reads frames until the app closes; nothing is ever pushed. */
    private static void holdWebSocket(String key, InputStream in, OutputStream out) throws IOException {
        String accept;
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            accept = Base64.getEncoder().encodeToString(sha1.digest(
                    (key.trim() + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        while (true) {
            int b0 = in.read();
            int b1 = in.read();
            if (b0 < 0 || b1 < 0) {
                return;
            }
            long len = b1 & 0x7f;
            if (len >= 126) {
                int n = len == 126 ? 2 : 8;
                len = 0;
                for (int i = 0; i < n; i++) {
                    len = (len << 8) | in.read();
                }
            }
            byte[] mask = new byte[(b1 & 0x80) != 0 ? 4 : 0];
            readFully(in, mask);
            byte[] payload = new byte[(int) len];
            readFully(in, payload);
            for (int i = 0; i < payload.length && mask.length > 0; i++) {
                payload[i] ^= mask[i % 4];
            }
            int opcode = b0 & 0x0f;
            if (opcode == 0x9 || opcode == 0x8) {
                out.write(0x80 | (opcode == 0x9 ? 0xA : 0x8));
                out.write(payload.length);
                out.write(payload);
                out.flush();
                if (opcode == 0x8) {
                    return;
                }
            }
        }
    }

    /** The request line and headers, up to and with the blank line; null at once-closed streams. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.read();
            if (b < 0) {
                return null;
            }
            head.write(b);
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toByteArray();
    }

    private static String header(String head, String name) {
        for (String line : head.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().toLowerCase(Locale.ROOT).equals(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    private static void copy(InputStream in, OutputStream out) {
        byte[] buf = new byte[16384];
        try {
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // one side closed
        }
    }

    private static void readFully(InputStream in, byte[] b) throws IOException {
        for (int off = 0; off < b.length; ) {
            int n = in.read(b, off, b.length - off);
            if (n < 0) {
                throw new IOException("closed");
            }
            off += n;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void daemon(Runnable r) {
        Thread t = new Thread(r, "stand-in");
        t.setDaemon(true);
        t.start();
    }

    private static void quietClose(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
