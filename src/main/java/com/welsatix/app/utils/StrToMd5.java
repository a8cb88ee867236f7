package com.welsatix.app.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string, as the login screen sends the password.
 */
public class StrToMd5 {

    /**
     * The 32-character lower-case hex MD5 of the UTF-8 bytes of text, e.g. "123456" gives
     * "e10adc3949ba59abbe56e057f20f883e". A null text is taken as "".
     */
    public static String stringToMD5(String text) {
        if (text == null) {
            text = "";
        }
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16));
            hex.append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }
}
