/*
 * Part of the plain stand-in of the app's business server (see StandInServer): the pictures at the links the stored
 * rows hold. On every reset each picture link found in a table (avatars, coupon, live-cover and ad pictures; the app's
 * own default avatars, listed in seed/default_pictures.json) is given the one plain placeholder picture of the seed,
 * seed/placeholder.jpg; an employee's QR link (employee_qrcodes.qrcode_url) is given a QR code, made with ZXing, of
 * that employee's card link (fansemployees link_list, type card), or of the employee id when there is none.
 * Uploaded pictures are kept beside them (Store.putFile).
 */
package com.welsatix.standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class Pictures {

    /** A picture link in a text (texts may hold several, comma-separated): group 1 is its path. */
    private static final Pattern LINK = Pattern.compile("(?i)(?:https?:)?//[^/\\s,\"]+(/[^\\s,\"?#]*\\.(?:jpg|jpeg|png|gif))");
    private static final int QR_SIZE = 240;

    private Pictures() {
    }

    /** Puts the pictures of the named tables' links into the store's files. */
    static void seed(Store store, Iterable<String> tables) throws IOException {
        byte[] placeholder = Store.seedBytes("placeholder.jpg");
        synchronized (store) {
            for (String table : tables) {
                for (Map<String, Object> row : store.table(table)) {
                    links(row, store, placeholder);
                }
            }
            for (Map<String, Object> row : store.table("employee_qrcodes")) {
                String id = Store.text(row, "employeeid");
                store.putFile(URI.create(Store.text(row, "qrcode_url")).getPath(), qr(cardLink(store, id)));
            }
        }
    }

    private static void links(Object value, Store store, byte[] placeholder) {
        if (value instanceof String) {
            Matcher m = LINK.matcher((String) value);
            while (m.find()) {
                store.putFile(m.group(1), placeholder);
            }
        } else if (value instanceof Map) {
            for (Object v : ((Map<?, ?>) value).values()) {
                links(v, store, placeholder);
            }
        } else if (value instanceof List) {
            for (Object v : (List<?>) value) {
                links(v, store, placeholder);
            }
        }
    }

    /** The employee's card link in fansemployees, else the employee id. */
    private static String cardLink(Store store, String employeeId) {
        for (Map<String, Object> e : store.table("fansemployees")) {
            if (Store.text(e, "employeeid").equals(employeeId) && e.get("link_list") instanceof List) {
                for (Object link : (List<?>) e.get("link_list")) {
                    if (link instanceof Map && "card".equals(((Map<?, ?>) link).get("type"))) {
                        return String.valueOf(((Map<?, ?>) link).get("link"));
                    }
                }
            }
        }
        return employeeId;
    }

    /** A PNG of the QR code of a text. */
    static byte[] qr(String text) throws IOException {
        BitMatrix m;
        try {
            m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
        } catch (WriterException e) {
            throw new IOException("no QR code for " + text, e);
        }
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                image.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
