package com.welsatix.app.utils;

/**
 * The server's ASMX replies wrap their JSON in one XML element:
 * {@code <?xml version="1.0" encoding="utf-8"?><string xmlns="http://tempuri.org/">…</string>}, the JSON
 * XML-escaped. OutXmlJson gives back the text inside that element exactly as sent (entities decoded), so callers
 * can parse it or compare it with exact strings such as {"Rows":[]}. A text that is not XML comes back unchanged.
 */
public class OutXMLJson {

    public static String OutXmlJson(String xml) {
        String s = xml.trim();
        if (!s.startsWith("<")) {
            return xml;
        }
        int start = 0;
        while (s.startsWith("<?", start)) {
            start = s.indexOf("?>", start) + 2;
            while (Character.isWhitespace(s.charAt(start))) {
                start++;
            }
        }
        int open = s.indexOf('>', start);
        if (s.charAt(open - 1) == '/') {
            return "";
        }
        int close = s.lastIndexOf("</");
        return unescape(s.substring(open + 1, close));
    }

    private static String unescape(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int semi = c == '&' ? text.indexOf(';', i) : -1;
            if (semi < 0) {
                out.append(c);
                continue;
            }
            String entity = text.substring(i + 1, semi);
            if (entity.equals("lt")) {
                out.append('<');
            } else if (entity.equals("gt")) {
                out.append('>');
            } else if (entity.equals("amp")) {
                out.append('&');
            } else if (entity.equals("quot")) {
                out.append('"');
            } else if (entity.equals("apos")) {
                out.append('\'');
            } else if (entity.startsWith("#x") || entity.startsWith("#X")) {
                out.appendCodePoint(Integer.parseInt(entity.substring(2), 16));
            } else if (entity.startsWith("#")) {
                out.appendCodePoint(Integer.parseInt(entity.substring(1)));
            } else {
                out.append(c);
                continue;
            }
            i = semi;
        }
        return out.toString();
    }
}
