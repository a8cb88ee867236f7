package com.welsatix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welsatix.app.common.OKHttpFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Small helpers shared by the screens: date text and timestamps (timestamps are in seconds),
 * number text, list order, screen size, QR codes and saving a picture.
 */
public class MyUtil {

    /**
     * A "yyyy-MM-dd" text as a date, e.g. "2020-05-01". Throws when the text does not parse.
     */
    public static Date converToDate(String text) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text);
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" text as a timestamp in seconds (used as a batch id).
     */
    public static int dateToStampV2(String text) throws ParseException {
        return toSeconds(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text));
    }

    /**
     * A "yyyy/MM/dd" text as a timestamp in seconds, so days can be compared.
     */
    public static int dateToStampV3(String text) throws ParseException {
        return toSeconds(new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).parse(text));
    }

    /**
     * A month-day text, "MM/dd" or "MM-dd", as seconds from the start of the (1970) year, so two
     * days of the year can be compared.
     */
    public static int dateToStampV4(String text) throws ParseException {
        return toSeconds(new SimpleDateFormat("MM/dd", Locale.CHINA).parse(text.replace('-', '/')));
    }

    private static int toSeconds(Date date) {
        return (int) (date.getTime() / 1000);
    }

    /**
     * A timestamp in seconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String stampToDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * A timestamp in seconds as "yyyy-MM-dd HH:mm".
     */
    public static String stampToDateV2(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * A timestamp in seconds given as text, as "yyyy-MM-dd HH:mm". A text that is not a number is
     * returned as it is.
     */
    public static String stampToDateV2(String seconds) {
        Long value = parseLong(seconds);
        return value == null ? seconds : stampToDateV2(value);
    }

    /**
     * A timestamp in seconds given as text, as "yyyy-MM-dd". A text that is not a number is
     * returned as it is.
     */
    public static String stampToDateV3(String seconds) {
        Long value = parseLong(seconds);
        return value == null ? seconds
                : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(value * 1000));
    }

    private static Long parseLong(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * v1 / v2 for two number texts, rounded half up to scale decimals, e.g. ("3", "8", 3) gives
     * 0.375. Throws when a text is not a number or v2 is zero; a negative scale is refused with the checked
     * IllegalAccessException the callers catch.
     */
    public static double div(String v1, String v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("scale < 0");
        }
        BigDecimal b1 = new BigDecimal(v1.trim());
        BigDecimal b2 = new BigDecimal(v2.trim());
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * A number text with a decimal point cut to two decimals, rounded half up, e.g. "128.5000"
     * gives "128.50". A text without a point, or not a number, is returned as it is; null gives "".
     */
    public static String processingPoint(String text) {
        if (text == null) {
            return "";
        }
        String value = text.trim();
        if (!value.contains(".")) {
            return value;
        }
        try {
            return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * True for an empty amount or one whose value is zero, such as "0" or "0.00".
     */
    public static boolean isZero(String str) {
        try {
            return str.trim().equals("") || Float.parseFloat(str.trim()) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * A new list with the entries of list in reverse order.
     */
    public static <T> List<T> invertOrderList(List<T> list) {
        List<T> result = new ArrayList<>(list.size());
        for (int i = list.size() - 1; i >= 0; i--) {
            result.add(list.get(i));
        }
        return result;
    }

    /**
     * A new list with the entries of list in reverse order (the order given is turned round
     * before it is split into due and overdue entries).
     */
    public static <T> List<T> invertOrderListV2(List<T> list) {
        return invertOrderList(list);
    }

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A QR code of content as a width x height bitmap. errorCorrection is "L", "M", "Q" or "H",
     * margin the quiet zone in modules; colorBlack and colorWhite colour the dark and light
     * modules. Null when content is empty or cannot be encoded.
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, String charset,
                                            String errorCorrection, String margin,
                                            int colorBlack, int colorWhite) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        if (charset != null && !charset.isEmpty()) {
            hints.put(EncodeHintType.CHARACTER_SET, charset);
        }
        if (errorCorrection != null && !errorCorrection.isEmpty()) {
            hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
        }
        if (margin != null && !margin.isEmpty()) {
            hints.put(EncodeHintType.MARGIN, margin);
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? colorBlack : colorWhite;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves the picture at url into the phone's Pictures folder, in the background through the
     * app's HTTP client, and tells the user where it went (or that it failed).
     */
    public static void getBitmap(final String url, final Context context) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Request request = new Request.Builder().url(url).build();
                    Response response = OKHttpFactory.INSTANCE.getOkHttpClient().newCall(request).execute();
                    Bitmap bitmap;
                    try {
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new IOException("HTTP " + response.code());
                        }
                        InputStream in = response.body().byteStream();
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        response.close();
                    }
                    if (bitmap == null) {
                        throw new IOException("not a picture");
                    }
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } finally {
                        out.close();
                    }
                    MediaScannerConnection.scanFile(appContext, new String[]{file.getAbsolutePath()}, null, null);
                    ToastUtils.displayToast(appContext, "图片已保存至" + file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.displayToast(appContext, "图片保存失败");
                }
            }
        }).start();
    }
}
